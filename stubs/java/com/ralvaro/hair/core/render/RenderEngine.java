/* Stand-in for the hair render core (a native OpenGL renderer that cannot run here): keeps the hair data, draws nothing. */
package com.ralvaro.hair.core.render;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class RenderEngine {
    /**
     * The passes that draw hair on the target at the given surface size; here a single one.
     */
    public static List<BaseRenderer> createRenderers(Context context, RenderTarget target, int width, int height) {
        List<BaseRenderer> renderers = new ArrayList<BaseRenderer>();
        renderers.add(new BaseRenderer(target, width, height));
        return renderers;
    }
}
