/* Stand-in for the hair render core (a native OpenGL renderer that cannot run here): keeps the hair data, draws nothing. */
package com.ralvaro.hair.core;

import com.ralvaro.magic_hair.dao.HairStyleItem;

/**
 * The hair laid on the photo: its control points in photo pixels and its colour.
 */
public class HairDataCache {
    private int imageWidth;
    private int imageHeight;
    private float[] controlPoints = new float[0];
    private int hairColor;

    public synchronized void setImageSize(int width, int height) {
        imageWidth = width;
        imageHeight = height;
    }

    /**
     * Takes the style's control points, given as fractions of the photo; the style brings its own
     * colour, so a chosen one is dropped.
     */
    public synchronized void loadHairStyle(HairStyleItem item) {
        float[] points = item.getPoints();
        controlPoints = new float[points.length];
        for (int i = 0; i < points.length; i++) {
            controlPoints[i] = points[i] * (i % 2 == 0 ? imageWidth : imageHeight);
        }
        hairColor = 0;
    }

    public synchronized float[] getControlPoints() {
        return controlPoints.clone();
    }

    /**
     * Moves a control point, kept inside the photo, and returns where it now stands.
     */
    public synchronized float[] fitControlPoint(int index, float x, float y) {
        controlPoints[index * 2] = Math.max(0, Math.min(x, imageWidth - 1));
        controlPoints[index * 2 + 1] = Math.max(0, Math.min(y, imageHeight - 1));
        return new float[] {controlPoints[index * 2], controlPoints[index * 2 + 1]};
    }

    public synchronized void setHairColor(int color) {
        hairColor = color;
    }

    public synchronized int getHairColor() {
        return hairColor;
    }
}
