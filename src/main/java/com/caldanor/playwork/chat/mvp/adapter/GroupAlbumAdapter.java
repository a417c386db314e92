/*
 * The day keys are copied once, in the map's iteration order, so rows follow the order of the map
 * passed in, such as a LinkedHashMap from GroupUtils. Keys added to the map later do not appear.
 * Binding rebuilds a row's grid from scratch with one ImageView per message, and loads each image
 * from the server base address followed by the message's image path. Taps go to the listener set
 * through setOnGroupAlbumClickListener.
 */
package com.caldanor.playwork.chat.mvp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.caldanor.icity.ib.config.AppConfig;
import com.caldanor.playwork.R;
import com.caldanor.playwork.chat.mvp.view.GroupAlbumActivity;
import com.caldanor.playwork.model.message.MessageBean;
import com.caldanor.playwork.view.common.viewimage.ImageViewActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The album's rows: one a day, its date heading above a grid of that day's images. A tap on an
 * image reports its path, its address and its message.
 */
public class GroupAlbumAdapter extends RecyclerView.Adapter<GroupAlbumAdapter.DayHolder> {
    private final Context context;
    private final List<String> days;
    private final Map<String, List<MessageBean>> imagesByDay;
    private GroupAlbumActivity.OnGroupAlbumClickListener listener;

    public GroupAlbumAdapter(Context context, Map<String, List<MessageBean>> imagesByDay) {
        this.context = context;
        this.imagesByDay = imagesByDay;
        // Position n maps to the n-th key in this list, and onBindViewHolder looks that key up in
        // the live map.
        this.days = new ArrayList<>(imagesByDay.keySet());
    }

    public void setOnGroupAlbumClickListener(GroupAlbumActivity.OnGroupAlbumClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public DayHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DayHolder(LayoutInflater.from(context).inflate(R.layout.chat_item_group_album, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DayHolder holder, int position) {
        String day = days.get(position);
        holder.dayText.setText(day);
        // A recycled holder still shows the previous day's images, so the grid is cleared before
        // new images are added.
        holder.imageGrid.removeAllViews();
        // Each image is a quarter of the screen width, so on a screen 1080 pixels wide each image
        // is 270 pixels square.
        int size = context.getResources().getDisplayMetrics().widthPixels / 4;
        for (final MessageBean message : imagesByDay.get(day)) {
            // HTTP_SERVER_IP already ends with "/", so the relative imgSrc is appended directly to
            // it.
            final String url = AppConfig.getInstance().HTTP_SERVER_IP + message.imgSrc;
            ImageView imageView = new ImageView(context);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(size, size));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setBackgroundColor(0xFFEEEEEE);
            // The listener receives both the relative imgSrc and the full address, along with the
            // message itself.
            imageView.setOnClickListener(v -> listener.onGroupAlbumClick(v, message.imgSrc, url, message));
            ImageViewActivity.showImage(imageView, url);
            holder.imageGrid.addView(imageView);
        }
    }

    @Override
    public int getItemCount() {
        return days.size();
    }

    static class DayHolder extends RecyclerView.ViewHolder {
        final TextView dayText;
        final GridLayout imageGrid;

        DayHolder(View itemView) {
            super(itemView);
            dayText = itemView.findViewById(R.id.tv_album_date);
            imageGrid = itemView.findViewById(R.id.grid_album_images);
        }
    }
}
