/*
 * Positions 0 to size-1 map to entries of the list passed in, and position size is always the
 * footer. getItemViewType, onCreateViewHolder and onBindViewHolder all test that same boundary to
 * pick the footer layout and its text. The adapter reads the caller's list on every call, so
 * changes to that list show only after the adapter is notified. setLoadState rebinds the footer
 * alone, leaving the entry rows as they are.
 */
package com.caldanor.playwork.chat.mvp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.caldanor.playwork.R;
import com.caldanor.playwork.view.message.chat.NotificationBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Rows of to-do notices (title, time, link title) and a footer row that shows the load state:
 * 1 loading, 2 nothing, 3 no more. A tap on a row opens its link, a long press its menu.
 */
public class MyTodoNotificationsRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface NotificationEventListener {
        void onDetailClick(NotificationBean messageBean);

        void onItemLongClick(View v, NotificationBean messageBean, int position);
    }

    /**
     * View type of the footer; every entry row uses 0.
     */
    private static final int TYPE_FOOTER = 1;
    private final Context context;
    private final List<NotificationBean> dataList;
    private NotificationEventListener listener;
    /**
     * Starts at 2, which binds the footer to empty text; only 1 and 3 produce any text.
     */
    private int loadState = 2;

    public MyTodoNotificationsRecyclerAdapter(Context context, List<NotificationBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    public void setNotificationListener(NotificationEventListener listener) {
        this.listener = listener;
    }

    public void setLoadState(int loadState) {
        this.loadState = loadState;
        // The footer sits at index dataList.size(), e.g. index 5 with five notices, so only that
        // position is rebound.
        notifyItemChanged(dataList.size());
    }

    @Override
    public int getItemCount() {
        // One extra position for the footer, so an empty list still shows one row, the footer at
        // position 0.
        return dataList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == dataList.size() ? TYPE_FOOTER : 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The footer layout's root must be a TextView, because onBindViewHolder casts itemView to
        // one; the empty anonymous subclass exists because ViewHolder is abstract.
        int layout = viewType == TYPE_FOOTER ? R.layout.item_mytodo_footer : R.layout.item_mytodo_notification;
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        View view = holder.itemView;
        // Any loadState other than 1 or 3 leaves the footer blank.
        if (position == dataList.size()) {
            ((TextView) view).setText(loadState == 1 ? context.getString(R.string.todo_loading) : loadState == 3 ? context.getString(R.string.todo_load_end) : "");
            return;
        }
        // The time line formats getShowTime as epoch milliseconds through Date, with the device's
        // default locale.
        NotificationBean bean = dataList.get(position);
        ((TextView) view.findViewById(R.id.tv_title)).setText(bean.getTitle());
        ((TextView) view.findViewById(R.id.tv_time)).setText(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(bean.getShowTime())));
        ((TextView) view.findViewById(R.id.tv_detail)).setText(bean.getDetailTitle());
        // The handler captures this bind's bean and passes it to the listener set by
        // setNotificationListener.
        view.setOnClickListener(v -> listener.onDetailClick(bean));
        view.setOnLongClickListener(v -> {
            // The position is read from the holder at press time, so it stays right after rows
            // above it move; returning true consumes the press so no click follows.
            listener.onItemLongClick(v, bean, holder.getAdapterPosition());
            return true;
        });
    }
}
