/* Stand-in for the hair render core (a native OpenGL renderer that cannot run here): keeps the hair data, draws nothing. */
package com.ralvaro.hair.core.render;

import android.graphics.Bitmap;

/**
 * The picture the renderers draw the hair on.
 */
public class RenderTarget {
    public final Bitmap image;

    public RenderTarget(Bitmap image) {
        this.image = image;
    }
}
