/*
 * Adds a non-selectable refreshing label as the first header when built, and removes it when told
 * the refresh is done.
 */
package com.ralvaro.magic_hair.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvaro.magic_hair.R;

/**
 * A list that shows that it is refreshing above its items until onRefreshComplete().
 */
public class RefreshListView extends ListView {

    private final TextView refreshingView;

    public RefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshingView = new TextView(context);
        refreshingView.setText(R.string.refreshing);
        addHeaderView(refreshingView, null, false);
    }

    public void onRefreshComplete() {
        // Nothing here adds the header back, so the label appears only for the first refresh.
        removeHeaderView(refreshingView);
    }
}
