package com.ralvaro.magic_hair.activity;

import android.view.View;
import android.widget.AdapterView;

import com.ralvaro.makeup.model.ColorItem;

class MakeupColorClickListenerTwo implements AdapterView.OnItemClickListener {
    final MakeupEditorActivity activity;
    MakeupColorClickListenerTwo(MakeupEditorActivity makeupEditorActivity) {
        this.activity = makeupEditorActivity;
    }


    @SuppressWarnings("rawtypes")
    public void onItemClick(AdapterView adapterView, View view, int i, long l) {
        // Marks the clicked blush color and shows the intensity bar at the session's stored blush
        // intensity, converted by toProgress. The adapter item must be a ColorItem.
        this.activity.blushColorAdapter.selectItem(i, view);
        this.activity.intensitySeekBar.setVisibility(View.VISIBLE);
        this.activity.intensitySeekBar.setProgress(MakeupEditorActivity.toProgress(this.activity, this.activity.makeupSession.settings.blush.getIntensity()));
        ColorItem colorItem = (ColorItem) this.activity.blushColorAdapter.getItem(i);
        this.activity.makeupRenderer.setBlushColor(colorItem.color);
    }
}
