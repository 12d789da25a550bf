package com.fenrovo.opengl;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Settings stored in one SharedPreferences file that the settings screen and the wallpaper share.
 * Subclasses must not give their stored fields initializers: those would run after the load here.
 */
public class OpenGLSettings implements SharedPreferences.OnSharedPreferenceChangeListener {
    public SharedPreferences prefs;
    /**
     * Set when anything saves the settings; checkChangedSettings then reloads them.
     */
    public volatile boolean changed;

    public OpenGLSettings(Context c) {
        prefs = c.getSharedPreferences("settings", Context.MODE_PRIVATE);
        prefs.registerOnSharedPreferenceChangeListener(this);
        loadCustom(prefs);
    }

    public void loadCustom(SharedPreferences p) {
    }

    public void saveCustom(SharedPreferences.Editor e) {
    }

    public void save() {
        SharedPreferences.Editor e = prefs.edit();
        saveCustom(e);
        e.apply();
    }

    public void onSharedPreferenceChanged(SharedPreferences p, String key) {
        changed = true;
    }
}
