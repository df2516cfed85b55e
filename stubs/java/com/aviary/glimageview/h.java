/* Stand-in for the GL image view library (an OpenGL renderer that cannot run here): never starts EGL. */
package com.aviary.glimageview;

/**
 * Receives view pixels, x and y for each point.
 */
public interface h {
    void a(int[] points);
}
