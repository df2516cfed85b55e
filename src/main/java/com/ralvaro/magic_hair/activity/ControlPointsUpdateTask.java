/*
 * Runs on the UI thread and passes the received point array to the updater's ControlPointsView,
 * using the updater's pointIndex for both index arguments of updatePixels. A null view is skipped.
 */
package com.ralvaro.magic_hair.activity;

class ControlPointsUpdateTask implements Runnable {
    final ControlPointsUpdater updater;
    final int[] points;

    ControlPointsUpdateTask(ControlPointsUpdater updater, int[] points) {
        this.updater = updater;
        this.points = points;
    }

    @Override
    public void run() {
        if (this.updater.pointsView != null) {
            this.updater.pointsView.updatePixels(this.points, this.updater.pointIndex, this.updater.pointIndex);
        }
    }
}
