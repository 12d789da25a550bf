/*
 * Supplies the wind power scene's assets to the base flower helper. It gives the names of two crop
 * fields and two backgrounds, and hands out images by type index. Type 0 picks the first entry and
 * any other value picks the second.
 */
package com.fenrovo.windpower;

import android.content.Context;
import android.graphics.Bitmap;

import com.fenrovo.flowers.FlowerHelper;
import com.fenrovo.flowers.FlowerImage;
import com.fenrovo.opengl.Image;

public class FinalHelper extends FlowerHelper {
    public FinalHelper(Context c) {
        super(c);
    }

    @Override
    public String[] getFlowerStrings() {
        return new String[] {"Green Corn Field", "Yellow Rapeseed Field"
        };
    }

    @Override
    public String[] getBackgroundStrings() {
        return new String[] {"Forest", "Bushes"
        };
    }

    @Override
    public Image[] getFlowerImages(int type) {
        return type == 0 ? new Image[] {new FlowerImage(R.drawable.corn3, 1.5f, 0.7f, Bitmap.Config.ARGB_4444, 10, 100, 0.0012f)} :
            new Image[] {new FlowerImage(R.drawable.rape, 1f, 0.5f, Bitmap.Config.ARGB_4444, 10, 100, 0.0012f)};
    }

    @Override
    public Image getBackgroundImage(int type) {
        return type == 0 ? new Image(R.drawable.forest1, 1f, 0.25f, Bitmap.Config.ARGB_4444) :
            new Image(R.drawable.forest2, 1f, 0.1f, Bitmap.Config.ARGB_4444);
    }

    @Override
    public Image[] getButterflyImages(int type) {
        // The same three butterflies are returned whatever type is asked for.
        return new Image[] { new Image(R.drawable.butterfly1, 0.12f, 0.1212f, Bitmap.Config.ARGB_4444), new Image(R.drawable.butterfly3, 0.12f, 0.072f, Bitmap.Config.ARGB_4444), new Image(R.drawable.butterfly5, 0.12f, 0.0756f, Bitmap.Config.ARGB_4444) };
    }

}
