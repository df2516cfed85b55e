/*
 * Builds the renderers for a render target at the GL surface's current size and replaces the root
 * renderer's children with them. It then has the UI thread request a frame through
 * RequestRenderTask.
 */
package com.ralvaro.magic_hair.activity;

import com.ralvaro.hair.core.render.BaseRenderer;
import com.ralvaro.hair.core.render.RenderEngine;
import com.ralvaro.hair.core.render.RenderTarget;

import java.util.List;

class HairRenderTask implements Runnable {
    final RenderTarget renderTarget;
    final HairStyleEditorActivity activity;

    HairRenderTask(HairStyleEditorActivity activity, RenderTarget renderTarget) {
        this.activity = activity;
        this.renderTarget = renderTarget;
    }

    @Override
    public void run() {
        List<BaseRenderer> renderers = RenderEngine.createRenderers(this.activity, this.renderTarget,
                this.activity.glSurfaceView.getWidth(), this.activity.glSurfaceView.getHeight());

        // Clearing first keeps renderers from an earlier target from being drawn alongside the new
        // ones.
        this.activity.rootRenderer.clearRenderers();

        for (BaseRenderer renderer : renderers) {
            this.activity.rootRenderer.addRenderer(renderer);
        }

        // The frame request is posted to the UI thread, where RequestRenderTask also checks that
        // the surface still exists.
        this.activity.runOnUiThread(new RequestRenderTask(this));
    }
}
