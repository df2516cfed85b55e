/*
 * Handles a tap in the eyebrow color list. It marks the item selected, shows the intensity seek
 * bar at the session's current eyebrow intensity, and sends the tapped ColorItem's color to the
 * makeup renderer.
 */
package com.ralvaro.magic_hair.activity;

import android.view.View;
import android.widget.AdapterView;

import com.ralvaro.makeup.model.ColorItem;

class EyeBrowColorClickListener implements AdapterView.OnItemClickListener {
    final MakeupEditorActivity activity;
    EyeBrowColorClickListener(MakeupEditorActivity makeupEditorActivity) {
        activity = makeupEditorActivity;
    }

    @SuppressWarnings("rawtypes")
    public void onItemClick(AdapterView adapterView, View view, int position, long id) {
        this.activity.eyeBrowColorAdapter.selectItem(position, view);
        this.activity.intensitySeekBar.setVisibility(View.VISIBLE);
        // The progress comes from the stored eyebrow settings through
        // MakeupEditorActivity.toProgress, not from the tapped color, so the strength shown is the
        // existing one.
        this.activity.intensitySeekBar.setProgress(MakeupEditorActivity.toProgress(this.activity, this.activity.makeupSession.settings.eyeBrow.getIntensity()));
        ColorItem colorItem = (ColorItem) this.activity.eyeBrowColorAdapter.getItem(position);
        this.activity.makeupRenderer.setEyeBrowColor(colorItem.color);
    }
}
