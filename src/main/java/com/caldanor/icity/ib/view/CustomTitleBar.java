/*
 * When the view is created from XML, it inflates its layout into itself and keeps the title text
 * and the back button. Screens then set the title and the back action through the two setters
 * instead of looking the views up themselves.
 */
package com.caldanor.icity.ib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caldanor.playwork.R;

/**
 * The title bar that each screen draws itself: a back button (id ib_left) and a centred title.
 */
public class CustomTitleBar extends RelativeLayout {
    private final TextView titleText;
    private final View leftButton;

    public CustomTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot set to true makes this RelativeLayout the parent of the inflated views.
        LayoutInflater.from(context).inflate(R.layout.custom_title_bar, this, true);
        titleText = findViewById(R.id.tv_title_bar_content);
        leftButton = findViewById(R.id.ib_left);
    }

    public void setTitleContent(String title) {
        titleText.setText(title);
    }

    public void setLeftButtonClickListener(OnClickListener listener) {
        leftButton.setOnClickListener(listener);
    }
}
