/* Stand-in for the GL image view library (an OpenGL renderer that cannot run here): never starts EGL. */
package com.aviary.glimageview;

import android.graphics.Bitmap;

/**
 * Receives the rendered picture.
 */
public interface f {
    void a(Bitmap bitmap);
}
