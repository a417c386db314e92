/*
 * Shows a list that the caller owns and hands in with setvChatList. Click handlers are attached
 * once, when a row view is made. Each tap asks the RecyclerView for that view's current position,
 * so a recycled view reports the row it shows now. onBindViewHolder only copies a bean's fields
 * into the holder's cached views.
 */
package com.caldanor.playwork.view.message;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.caldanor.playwork.R;
import com.caldanor.playwork.model.message.VChatBean;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Rows of a chat list: subject, last message, time and unread count (hidden at 0). A tap reports
 * the chat and its place in the list.
 */
public class VChatRecylerAdapter extends RecyclerView.Adapter<VChatRecylerAdapter.ChatHolder> {
    private final Context context;
    private final RecyclerView recyclerView;
    /**
     * Starts empty, so the adapter shows no rows before setvChatList is called.
     */
    private List<VChatBean> vChatList = new ArrayList<>();
    private ItemClickListener listener;
    private boolean showServiceNum;

    public interface ItemClickListener {
        void onItemClick(VChatBean chatBean, int position);

        void onItemLongClick(VChatBean chatBean, int position);
    }

    public VChatRecylerAdapter(Context context, RecyclerView recyclerView) {
        this.context = context;
        this.recyclerView = recyclerView;
    }

    /**
     * Whether service accounts' chats are counted in; this list holds none, so the flag is only kept.
     */
    public void setShowServiceNum(boolean showServiceNum) {
        this.showServiceNum = showServiceNum;
    }

    /**
     * The list is shown as it is, not copied, so changes to it show after notifyDataSetChanged.
     */
    public void setvChatList(List<VChatBean> vChatList) {
        this.vChatList = vChatList;
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ChatHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row to the parent itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_vchat, parent, false);
        itemView.setOnClickListener(v -> {
            // The position is looked up at tap time because this view is reused for other rows.
            // The recyclerView given to the constructor must be the one this adapter is attached
            // to.
            int position = recyclerView.getChildAdapterPosition(v);
            listener.onItemClick(vChatList.get(position), position);
        });
        itemView.setOnLongClickListener(v -> {
            int position = recyclerView.getChildAdapterPosition(v);
            listener.onItemLongClick(vChatList.get(position), position);
            // Returning true consumes the long press, so the plain click does not fire as well
            // when the finger lifts.
            return true;
        });
        return new ChatHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ChatHolder holder, int position) {
        VChatBean bean = vChatList.get(position);
        holder.subject.setText(bean.subject);
        holder.lastMsg.setText(bean.lastMsg);
        // A lastChatTime of 0, the bean's default when lastTime is missing, leaves the time blank.
        // Otherwise formatSameDayTime gives only the short time for a message sent today and the
        // short date for an earlier day.
        holder.time.setText(bean.lastChatTime == 0 ? "" : DateUtils.formatSameDayTime(bean.lastChatTime,
                System.currentTimeMillis(), DateFormat.SHORT, DateFormat.SHORT));
        holder.unread.setText(String.valueOf(bean.unReadMsgNum));
        // The count text is always set, even to 0, but the view is hidden unless the count is
        // positive.
        holder.unread.setVisibility(bean.unReadMsgNum > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return vChatList.size();
    }

    /**
     * Finds the four text views once per inflated row, so binding does no view lookups.
     */
    static class ChatHolder extends RecyclerView.ViewHolder {
        final TextView subject;
        final TextView lastMsg;
        final TextView time;
        final TextView unread;

        ChatHolder(View itemView) {
            super(itemView);
            subject = itemView.findViewById(R.id.tv_chat_subject);
            lastMsg = itemView.findViewById(R.id.tv_chat_last_msg);
            time = itemView.findViewById(R.id.tv_chat_time);
            unread = itemView.findViewById(R.id.tv_chat_unread);
        }
    }
}
