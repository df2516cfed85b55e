/*
 * Handles a tap in the eye shadow color list. It marks the item selected, shows the intensity seek
 * bar at the session's current eye shadow intensity, and sends the tapped ColorItem's color to the
 * makeup renderer.
 */
package com.ralvaro.magic_hair.activity;

import android.view.View;
import android.widget.AdapterView;

import com.ralvaro.makeup.model.ColorItem;

class EyeShadowColorClickListener implements AdapterView.OnItemClickListener {
    final MakeupEditorActivity activity;
    EyeShadowColorClickListener(MakeupEditorActivity makeupEditorActivity) {
        this.activity = makeupEditorActivity;
    }

    public void onItemClick(AdapterView adapterView, View view, int position, long id) {
        this.activity.eyeShadowColorAdapter.selectItem(position, view);
        this.activity.intensitySeekBar.setVisibility(View.VISIBLE);
        // The progress comes from the stored eye shadow settings through
        // MakeupEditorActivity.toProgress, so the seek bar shows the existing strength.
        this.activity.intensitySeekBar.setProgress(MakeupEditorActivity.toProgress(this.activity, this.activity.makeupSession.settings.eyeShadow.getIntensity()));
        ColorItem colorItem = (ColorItem) this.activity.eyeShadowColorAdapter.getItem(position);
        this.activity.makeupRenderer.setEyeShadowColor(colorItem.color);
    }
}
