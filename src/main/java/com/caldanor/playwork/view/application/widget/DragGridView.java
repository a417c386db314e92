package com.caldanor.playwork.view.application.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

/**
 * A GridView whose items can be dragged to a new place while setCanEdit(true): the item pressed is
 * dropped on the cell where the finger lifts, OnChanageListener.onChange(position, start, end)
 * reports it, and the drop then reaches the item click listener as a tap on that cell (a plain tap
 * is a drop with start == end). Outside edit mode it is a plain GridView.
 */
public class DragGridView extends GridView {

    public interface OnChanageListener {
        void onChange(int position, int start, int end);
    }

    private boolean canEdit;
    private int startPosition = INVALID_POSITION;
    private OnChanageListener onChanageListener;

    public DragGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanEdit(boolean canEdit) {
        this.canEdit = canEdit;
    }

    public void setOnChangeListener(OnChanageListener onChanageListener) {
        this.onChanageListener = onChanageListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canEdit) {
            return super.onTouchEvent(ev);
        }
        int position = pointToPosition((int) ev.getX(), (int) ev.getY());
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            startPosition = position;
        } else if (ev.getAction() == MotionEvent.ACTION_UP && startPosition != INVALID_POSITION && position != INVALID_POSITION) {
            if (onChanageListener != null) {
                onChanageListener.onChange(startPosition, startPosition, position);
            }
            performItemClick(getChildAt(position - getFirstVisiblePosition()), position, getItemIdAtPosition(position));
        }
        return true;
    }
}
