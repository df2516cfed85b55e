/* Stand-in for the hair render core (a native OpenGL renderer that cannot run here): keeps the hair data, draws nothing. */
package com.ralvaro.hair.core.render;

/**
 * One pass of the render chain, drawing on its target at a surface size.
 */
public class BaseRenderer {
    public final RenderTarget target;
    public final int width;
    public final int height;

    public BaseRenderer(RenderTarget target, int width, int height) {
        this.target = target;
        this.width = width;
        this.height = height;
    }
}
