/*
 * Handles a tap in the lip color list. It marks the item selected, shows the intensity seek bar at
 * the session's current lip intensity, and sends the tapped ColorItem's color to the makeup
 * renderer.
 */
package com.ralvaro.magic_hair.activity;

import android.view.View;
import android.widget.AdapterView;

import com.ralvaro.makeup.model.ColorItem;

class LipColorClickListener implements AdapterView.OnItemClickListener {
    final MakeupEditorActivity activity;
    LipColorClickListener(MakeupEditorActivity makeupEditorActivity) {
        this.activity = makeupEditorActivity;
    }


    @SuppressWarnings("rawtypes")
    public void onItemClick(AdapterView adapterView, View view, int position, long id) {
        this.activity.lipColorAdapter.selectItem(position, view);
        this.activity.intensitySeekBar.setVisibility(View.VISIBLE);
        // The progress comes from the stored lip settings through MakeupEditorActivity.toProgress,
        // so changing color keeps showing the existing strength.
        this.activity.intensitySeekBar.setProgress(MakeupEditorActivity.toProgress(this.activity, this.activity.makeupSession.settings.lip.getIntensity()));
        ColorItem colorItem = (ColorItem) this.activity.lipColorAdapter.getItem(position);
        this.activity.makeupRenderer.setLipColor(colorItem.color);

    }
}
