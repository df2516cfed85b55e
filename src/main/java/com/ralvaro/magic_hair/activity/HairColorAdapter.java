/*
 * Offers the colours of the hair_colors integer array as square swatches for the editor's colour
 * grid. getSelection gives the colour at a clicked position.
 */
package com.ralvaro.magic_hair.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.ralvaro.magic_hair.R;

/**
 * The hair colours to choose from, each shown as a swatch.
 */
class HairColorAdapter extends BaseAdapter {

    private final Context context;
    private final int[] colors;

    HairColorAdapter(Context context) {
        this.context = context;
        this.colors = context.getResources().getIntArray(R.array.hair_colors);
    }

    /**
     * Returns the same value as getItem, without boxing; position must be from 0 to getCount()-1.
     */
    int getSelection(int position) {
        return colors[position];
    }

    @Override
    public int getCount() {
        return colors.length;
    }

    @Override
    public Object getItem(int position) {
        return colors[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused, and its size and colour are set again below, so no old swatch
        // state shows through.
        View swatch = convertView != null ? convertView : new View(context);
        int size = context.getResources().getDimensionPixelSize(R.dimen.swatch_size);
        swatch.setLayoutParams(new AbsListView.LayoutParams(size, size));
        swatch.setBackgroundColor(colors[position]);
        return swatch;
    }
}
