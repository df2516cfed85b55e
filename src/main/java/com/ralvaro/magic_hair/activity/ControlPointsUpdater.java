/*
 * Receives an int array through method a and reposts it with runOnUiThread as a
 * ControlPointsUpdateTask. The ControlPointsView is therefore changed on the UI thread, whichever
 * thread delivers the array.
 */
package com.ralvaro.magic_hair.activity;

import com.ralvaro.magic_hair.view.ControlPointsView;

class ControlPointsUpdater implements com.aviary.glimageview.h {
    final int pointIndex;
    final HairStyleEditorActivity activity;
    final ControlPointsView pointsView;

    ControlPointsUpdater(HairStyleEditorActivity activity, ControlPointsView pointsView,
            int index) {
        this.activity = activity;
        this.pointsView = pointsView;
        this.pointIndex = index;
    }

    @Override
    public void a(int[] points) {
        this.activity.runOnUiThread(new ControlPointsUpdateTask(this, points));
    }
}
