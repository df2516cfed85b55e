/* Stand-in for the hair render core (a native OpenGL renderer that cannot run here): keeps the hair data, draws nothing. */
package com.ralvaro.hair.core.render;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The head of the render chain: draws its renderers in order.
 */
public class RootRenderer {
    public final List<BaseRenderer> renderers = new CopyOnWriteArrayList<BaseRenderer>();

    public void clearRenderers() {
        renderers.clear();
    }

    public void addRenderer(BaseRenderer renderer) {
        renderers.add(renderer);
    }
}
