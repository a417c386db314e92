/*
 * The selection is a list of VolumeFileInfo, matched by id through VolumeFileInfo.equals, and each
 * bind checks its row against it. Click handlers are set once per holder and report the holder's
 * current position, leaving the listener to change the selection through setVolumeFileSelect or
 * setSelectAll. Switching multi-select resets the selection. setVolumeFileList swaps the list
 * without notifying, so the caller must refresh the adapter itself.
 */
package com.caldanor.playwork.cloudDriver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldanor.playwork.R;
import com.caldanor.playwork.cloudDriver.bean.VolumeFileInfo;
import com.caldanor.playwork.cloudDriver.util.FileTypeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a volume folder: type icon, name and a select mark. It keeps the selection; a tap,
 * a tap on the mark (or any tap in multi-select mode) and a long press go to MyItemClickListener.
 */
public class VolumeFileAdapter extends RecyclerView.Adapter<VolumeFileAdapter.ViewHolder> {
    private final Context context;
    /**
     * Listener positions index into this list; it can be replaced by setVolumeFileList.
     */
    private List<VolumeFileInfo> volumeFileList;
    /**
     * Check marks are derived from this list on every bind, not stored per row.
     */
    private final List<VolumeFileInfo> selectVolumeFileList = new ArrayList<>();
    private boolean multiselect;
    private MyItemClickListener itemClickListener;

    public VolumeFileAdapter(Context context, List<VolumeFileInfo> volumeFileList) {
        this.context = context;
        this.volumeFileList = volumeFileList;
    }

    public interface MyItemClickListener {
        void onSelectedItemClick(View view, int position);

        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    public void setItemClickListener(MyItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setVolumeFileList(List<VolumeFileInfo> volumeFileList) {
        this.volumeFileList = volumeFileList;
    }

    public List<VolumeFileInfo> getSelectVolumeFileList() {
        return selectVolumeFileList;
    }

    public void clearSelectedVolumeFileList() {
        // No refresh here; marks change on the next bind.
        selectVolumeFileList.clear();
    }

    public void setVolumeFileSelect(int position) {
        // No check for an entry already in the list, so a repeat adds it again; contains still
        // finds it.
        selectVolumeFileList.add(volumeFileList.get(position));
        // A full refresh, so every row's mark is redrawn.
        notifyDataSetChanged();
    }

    public void setSelectAll(boolean isSelectAll) {
        selectVolumeFileList.clear();
        if (isSelectAll) {
            // Select-all copies every entry of the current list.
            selectVolumeFileList.addAll(volumeFileList);
        }
        notifyDataSetChanged();
    }

    public boolean getMultiselect() {
        return multiselect;
    }

    public void setMultiselect(boolean multiselect) {
        this.multiselect = multiselect;
        // Entering or leaving multi-select always clears the selection and redraws all rows.
        setSelectAll(false);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.volume_item_file, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        VolumeFileInfo file = volumeFileList.get(position);
        // Folders are recognized only by the exact, case-sensitive extType "folder".
        boolean folder = file.getExtType().equals("folder");
        // Files get their icon from the extension with a leading dot, e.g. extType pdf is looked
        // up as ".pdf".
        holder.icon.setImageResource(folder ? R.drawable.volume_ic_folder : FileTypeUtil.getFileRType("." + file.getExtType()));
        // Files with an extension show name and extension, e.g. report and pdf give report.pdf;
        // folders and files without one show the bare name.
        holder.name.setText(folder || file.getExtType().isEmpty() ? file.getName() : file.getName() + "." + file.getExtType());
        holder.select.setChecked(selectVolumeFileList.contains(file));
    }

    @Override
    public int getItemCount() {
        return volumeFileList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;
        final CheckBox select;

        ViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.iv_file_icon);
            name = view.findViewById(R.id.tv_file_name);
            select = view.findViewById(R.id.cb_select);
            // A tap on the mark reports a select tap in either mode; the checkbox's own toggle is
            // replaced by the selection's state on the next bind.
            select.setOnClickListener(v -> itemClickListener.onSelectedItemClick(v, getAdapterPosition()));
            view.setOnClickListener(v -> {
                // multiselect is read at tap time, so switching modes needs no new listeners.
                if (multiselect) {
                    itemClickListener.onSelectedItemClick(v, getAdapterPosition());
                } else {
                    itemClickListener.onItemClick(v, getAdapterPosition());
                }
            });
            view.setOnLongClickListener(v -> {
                itemClickListener.onItemLongClick(v, getAdapterPosition());
                // Returning true consumes the long press, so no click follows it.
                return true;
            });
        }
    }
}
