package com.ralvaro.magic_hair.dao;

/**
 * A hair style of the server: its thumbnail and the control points that fit it on a face, x and
 * y for each point, as fractions of the photo.
 */
public class HairStyleItem {
    private long styleId;
    private String name;
    private String thumbnail;
    private float[] points;

    public long getStyleId() {
        return styleId;
    }

    public void setStyleId(long styleId) {
        this.styleId = styleId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public float[] getPoints() {
        return points;
    }

    public void setPoints(float[] points) {
        this.points = points;
    }
}
