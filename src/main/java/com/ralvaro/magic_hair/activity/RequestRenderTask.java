/*
 * Asks the hair editor's GL surface to draw a new frame, and skips the call when the surface is
 * null.
 */
package com.ralvaro.magic_hair.activity;

/**
 * request render frame
 */
class RequestRenderTask implements Runnable {
    final HairRenderTask renderTask;

    RequestRenderTask(HairRenderTask renderTask) {
        this.renderTask = renderTask;
    }

    @Override
    public void run() {
        if (this.renderTask.activity.glSurfaceView != null) {
            this.renderTask.activity.glSurfaceView.requestRender();
        }
    }
}
