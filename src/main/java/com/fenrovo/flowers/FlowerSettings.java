package com.fenrovo.flowers;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenrovo.opengl.OpenGLSettings;

public class FlowerSettings extends OpenGLSettings {
    /**
     * How far flowers sway; the engine sets it, so it is not stored and a reload keeps it.
     */
    public int swayLevel;
    /**
     * Indexes into the helper's flower and background strings.
     */
    public int flowerType;
    public int backgroundType;

    public FlowerSettings(Context c) {
        super(c);
    }

    public void loadCustom(SharedPreferences p) {
        super.loadCustom(p);
        flowerType = p.getInt("flower_type", 0);
        backgroundType = p.getInt("background_type", 0);
    }

    public void saveCustom(SharedPreferences.Editor e) {
        super.saveCustom(e);
        e.putInt("flower_type", flowerType);
        e.putInt("background_type", backgroundType);
    }
}
