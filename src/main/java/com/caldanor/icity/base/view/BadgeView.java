package com.caldanor.icity.base.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.caldanor.icity.base.util.DensityUtil;

/**
 * A small red badge (width x height in dp) drawn over the top end corner of its target view, which
 * sits in a FrameLayout.
 */
public class BadgeView extends TextView {

    public BadgeView(Context context, int width, int height) {
        super(context);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(Color.parseColor("#F23030"));
        setBackground(dot);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        setLayoutParams(new FrameLayout.LayoutParams(DensityUtil.dip2px(width), DensityUtil.dip2px(height), Gravity.END | Gravity.TOP));
    }

    public void setTargetView(View target) {
        ((ViewGroup) target.getParent()).addView(this);
    }

    public void setBadgeMargin(int left, int top, int right, int bottom) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        params.setMargins(left, top, right, bottom);
        setLayoutParams(params);
    }

    /**
     * A dot without a number.
     */
    public void setBadgeCountNull() {
        setText("");
    }
}
