package com.fenrovo.flowers;

import android.graphics.Bitmap;

import com.fenrovo.opengl.Image;

/**
 * A flower's image with the sway values each Flower planted from it starts with.
 */
public class FlowerImage extends Image {
    public int swayLevelX;
    public int swayLevelZ;
    public float swaySpeed;

    public FlowerImage(int resId, float width, float height, Bitmap.Config config, int swayLevelX, int swayLevelZ, float swaySpeed) {
        super(resId, width, height, config);
        this.swayLevelX = swayLevelX;
        this.swayLevelZ = swayLevelZ;
        this.swaySpeed = swaySpeed;
    }
}
