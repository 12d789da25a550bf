package com.fenrovo.flowers;

import android.content.Context;

import com.fenrovo.opengl.Image;

/**
 * What a flower scene is made of: the names of its flower and background types and their images.
 */
public abstract class FlowerHelper {
    public FlowerHelper(Context c) {
    }

    public abstract String[] getFlowerStrings();

    public abstract String[] getBackgroundStrings();

    public abstract Image[] getFlowerImages(int type);

    public abstract Image getBackgroundImage(int type);

    public abstract Image[] getButterflyImages(int type);
}
