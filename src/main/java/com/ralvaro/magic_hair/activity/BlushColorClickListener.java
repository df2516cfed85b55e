/*
 * Handles a tap in the blush color list. It marks the tapped item selected, shows the intensity
 * seek bar set to the session's current blush intensity, and sends the tapped ColorItem's color to
 * the makeup renderer.
 */
package com.ralvaro.magic_hair.activity;

import android.view.View;
import android.widget.AdapterView;

import com.ralvaro.makeup.model.ColorItem;

class BlushColorClickListener implements AdapterView.OnItemClickListener {
    final MakeupEditorActivity activity;
    BlushColorClickListener(MakeupEditorActivity makeupEditorActivity) {
        this.activity = makeupEditorActivity;
    }


    @SuppressWarnings("rawtypes")
    public void onItemClick(AdapterView adapterView, View view, int position, long id) {
        this.activity.blushColorAdapter.selectItem(position, view);
        this.activity.intensitySeekBar.setVisibility(View.VISIBLE);
        // The seek bar takes the stored blush intensity, converted by
        // MakeupEditorActivity.toProgress, so changing color keeps showing the existing strength.
        this.activity.intensitySeekBar.setProgress(MakeupEditorActivity.toProgress(this.activity, this.activity.makeupSession.settings.blush.getIntensity()));
        ColorItem colorItem = (ColorItem) this.activity.blushColorAdapter.getItem(position);
        this.activity.makeupRenderer.setBlushColor(colorItem.color);
    }
}
