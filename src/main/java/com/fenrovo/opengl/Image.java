package com.fenrovo.opengl;

import android.graphics.Bitmap;

/**
 * A drawable and its size in the scene.
 */
public class Image {
    public int resId;
    public float width;
    public float height;
    public Bitmap.Config config;

    public Image(int resId, float width, float height, Bitmap.Config config) {
        this.resId = resId;
        this.width = width;
        this.height = height;
        this.config = config;
    }
}
