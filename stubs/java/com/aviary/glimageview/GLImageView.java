/* Stand-in for the GL image view library (an OpenGL renderer that cannot run here): never starts EGL. */
package com.aviary.glimageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shows an image stretched over the view; queued events run on one stand-in GL thread.
 */
public class GLImageView extends GLSurfaceView {

    private final ExecutorService glThread = Executors.newSingleThreadExecutor();
    private volatile Bitmap image;

    public GLImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageBitmap(Bitmap image) {
        this.image = image;
    }

    /**
     * As with a real GL thread, the event runs once the view is attached and laid out.
     */
    @Override
    public void queueEvent(final Runnable event) {
        post(new Runnable() {
            @Override
            public void run() {
                glThread.execute(event);
            }
        });
    }

    /**
     * Nothing to draw without EGL.
     */
    @Override
    public void requestRender() {
    }

    /**
     * Hands a copy of the rendered picture, here the image itself, to the callback on the GL thread.
     */
    public void getRenderedBitmap(final f callback) {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                callback.a(image.copy(image.getConfig(), false));
            }
        });
    }

    /**
     * Maps image pixels, x and y for each point, to view pixels; call it on the GL thread.
     */
    public void mapToView(float[] points, h callback) {
        int[] pixels = new int[points.length];
        for (int i = 0; i < points.length; i++) {
            float scale = i % 2 == 0 ? getWidth() / (float) image.getWidth() : getHeight() / (float) image.getHeight();
            pixels[i] = Math.round(points[i] * scale);
        }
        callback.a(pixels);
    }
}
