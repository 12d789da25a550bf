/*
 * Inflates the settings layout, fills two spinners with the helper's names and wires the two
 * buttons. Any spinner choice is written into the settings as its position and saved straight
 * away, which is how the running wallpaper learns of it. registerHelper and registerSettings need
 * to have run before onCreate, since initControls reads helper and every selection writes
 * settings. setValues moves the spinners to the stored indexes.
 */
package com.fenrovo.flowers;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

/**
 * The settings screen: choosers of the flower field and the background, a button that sets the
 * wallpaper (serviceClass) and one that opens fullVersionURL. Subclasses add their own controls in
 * initControls and setValues.
 */
public class FlowerActivity extends Activity implements AdapterView.OnItemSelectedListener {
    public Class<?> serviceClass;
    public String fullVersionURL;
    public FlowerSettings settings;
    public FlowerHelper helper;
    public Spinner spFlowerType;
    public Spinner spBackgroundType;

    public void registerSettings(FlowerSettings s) {
        settings = s;
    }

    public void registerHelper(FlowerHelper h) {
        helper = h;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings);
        // Runs after setContentView because every control is looked up in the inflated layout.
        initControls();
    }

    public void initControls() {
        spFlowerType = initChooser(R.id.spFlowerType, helper.getFlowerStrings());
        spBackgroundType = initChooser(R.id.spBackgroundType, helper.getBackgroundStrings());
        findViewById(R.id.btnSetWallpaper).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // serviceClass needs to be set by the time of the click, since the component is
                // built only then.
                startActivity(new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER).putExtra(
                    WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(FlowerActivity.this, serviceClass)));
            }
        });
        findViewById(R.id.btnFullVersion).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(fullVersionURL)));
            }
        });
    }

    /**
     * The activity itself listens to each spinner, so onItemSelected tells them apart by parent.
     */
    Spinner initChooser(int id, String[] items) {
        Spinner sp = findViewById(id);
        ArrayAdapter<String> a = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, items);
        a.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp.setAdapter(a);
        sp.setOnItemSelectedListener(this);
        return sp;
    }

    /**
     * A choice stores its index in the settings.
     */
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Any parent other than spFlowerType counts as the background chooser.
        if (parent == spFlowerType)
            settings.flowerType = position;
        else
            settings.backgroundType = position;
        saveSettings();
    }

    public void onNothingSelected(AdapterView<?> parent) {
    }

    public void setValues() {
        // The stored indexes need to lie within each adapter's item count.
        spFlowerType.setSelection(settings.flowerType);
        spBackgroundType.setSelection(settings.backgroundType);
    }

    /**
     * The running wallpaper picks up what is saved here.
     */
    public void saveSettings() {
        // Saving through the shared preferences file fires the listener in OpenGLSettings, which
        // sets changed for the engine's next frame.
        settings.save();
    }
}
