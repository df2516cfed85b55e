/*
 * Lays out a back button and then a title text, in that child order, which ShareTest relies on.
 * Clicks on the button go to the navigation listener's goBack.
 */
package com.ralvaro.magic_hair.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvaro.magic_hair.R;

/**
 * A screen's title with a back button that calls the listener's goBack().
 */
public class TitleBar extends LinearLayout implements View.OnClickListener {

    private final TextView titleView;
    private OnNavigationListener listener;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        Button backButton = new Button(context);
        backButton.setText(R.string.back);
        // The bar itself is the click listener, so onClick serves only this button.
        backButton.setOnClickListener(this);
        addView(backButton);
        titleView = new TextView(context);
        addView(titleView);
    }

    public void setTitle(int resId) {
        titleView.setText(resId);
    }

    public void setOnNavigationListener(OnNavigationListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // Without a listener the back click does nothing.
        if (listener != null) {
            listener.goBack();
        }
    }
}
