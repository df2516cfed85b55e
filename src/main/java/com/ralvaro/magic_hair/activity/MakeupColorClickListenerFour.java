package com.ralvaro.magic_hair.activity;

import android.view.View;
import android.widget.AdapterView;

import com.ralvaro.makeup.model.ColorItem;

class MakeupColorClickListenerFour implements AdapterView.OnItemClickListener {
    final MakeupEditorActivity activity;
    MakeupColorClickListenerFour(MakeupEditorActivity makeupEditorActivity) {
        activity = makeupEditorActivity;
    }

    @SuppressWarnings("rawtypes")
    public void onItemClick(AdapterView adapterView, View view, int i, long l) {
        // Marks the clicked eyebrow color and shows the intensity bar at the session's stored
        // eyebrow intensity, converted by toProgress. The adapter item must be a ColorItem.
        this.activity.eyeBrowColorAdapter.selectItem(i, view);
        this.activity.intensitySeekBar.setVisibility(View.VISIBLE);
        this.activity.intensitySeekBar.setProgress(MakeupEditorActivity.toProgress(this.activity, this.activity.makeupSession.settings.eyeBrow.getIntensity()));
        ColorItem colorItem = (ColorItem) this.activity.eyeBrowColorAdapter.getItem(i);
        this.activity.makeupRenderer.setEyeBrowColor(colorItem.color);
    }
}
