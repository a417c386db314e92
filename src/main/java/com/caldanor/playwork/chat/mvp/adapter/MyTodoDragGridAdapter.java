/*
 * Serves a list of app beans to an AdapterView, and the edit flag together with the removable
 * setting decides whether the remove mark shows. setEdit only stores the flag, so cells change
 * once something redraws them, for example setMyDoingAppInfoBeans, which swaps in a new list and
 * notifies. Item ids are positions, so an id changes whenever the list does.
 */
package com.caldanor.playwork.chat.mvp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldanor.playwork.R;
import com.caldanor.playwork.chat.mvp.model.MyDoingAppInfoBean;

import java.util.ArrayList;

/**
 * Cells of a to-do app grid: name and count on the given background. In edit mode the cells of a
 * removable grid show a "−" mark, since a tap then hides the app.
 */
public class MyTodoDragGridAdapter extends BaseAdapter {
    private final Context context;
    private ArrayList<MyDoingAppInfoBean> myDoingAppInfoBeans;
    private final boolean removable;
    private final int backgroundResId;
    private boolean edit;

    public MyTodoDragGridAdapter(Context context, ArrayList<MyDoingAppInfoBean> myDoingAppInfoBeans, boolean removable, int backgroundResId) {
        this.context = context;
        this.myDoingAppInfoBeans = myDoingAppInfoBeans;
        this.removable = removable;
        this.backgroundResId = backgroundResId;
    }

    public boolean isEdit() {
        return edit;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
    }

    public void setMyDoingAppInfoBeans(ArrayList<MyDoingAppInfoBean> myDoingAppInfoBeans) {
        this.myDoingAppInfoBeans = myDoingAppInfoBeans;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Counts the current list, including one swapped in through setMyDoingAppInfoBeans.
        return myDoingAppInfoBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return myDoingAppInfoBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is fully rebound below, including the visibility of the remove mark, so
        // no state carries over from another position.
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.item_mytodo_app, parent, false);
        MyDoingAppInfoBean bean = myDoingAppInfoBeans.get(position);
        // Every cell uses the single background given at construction.
        view.setBackgroundResource(backgroundResId);
        ((TextView) view.findViewById(R.id.tv_app_name)).setText(bean.getAppName());
        ((TextView) view.findViewById(R.id.tv_app_count)).setText(String.valueOf(bean.getCount()));
        // Both conditions must hold, so a grid built with removable set to false never shows the
        // mark, even in edit mode.
        view.findViewById(R.id.tv_app_remove).setVisibility(edit && removable ? View.VISIBLE : View.GONE);
        return view;
    }
}
