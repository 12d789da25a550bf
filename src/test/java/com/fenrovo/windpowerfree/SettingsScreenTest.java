/*
 * Robolectric tests of the free app's settings screen. Each test opens a fresh LWPActivity, and
 * reopening one after a save shows what was stored. The tests cover the shown values, that seek
 * bars save only when a drag ends while the check box saves on each click, that the choosers list
 * the helper's names and store the choice, and the intents the two buttons start.
 */
package com.fenrovo.windpowerfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.SeekBar;

import com.fenrovo.windpower.FinalSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {
    LWPActivity open() {
        // setup runs the activity through creation and resume, so its controls are built and
        // filled.
        return Robolectric.buildActivity(LWPActivity.class).setup().get();
    }

    @Test
    public void showsTheStoredSettings() {
        LWPActivity a = open();
        // These are the values shown while nothing has been saved in this test.
        assertEquals(6, a.sbWindTurbineCount.getProgress());
        assertEquals("Wind turbines: 6", a.txtWindTurbineCount.getText().toString());
        assertEquals(32, a.sbClosestWindTurbine.getProgress());
        assertEquals(30, a.sbWindTurbineSpeed.getProgress());
        assertTrue(a.cbClockwiseSpinning.isChecked());
        a.s.windTurbineSpeed = 0;
        a.s.clockwiseSpinning = false;
        a.s.backgroundType = 1;
        a.saveSettings();
        // A new activity reads the saved preferences, so the changes show in its controls.
        a = open();
        assertEquals(0, a.sbWindTurbineSpeed.getProgress());
        // At speed 0 the label shows no number.
        assertEquals("Wind turbine speed", a.txtWindTurbineSpeed.getText().toString());
        assertFalse(a.cbClockwiseSpinning.isChecked());
        assertEquals("Bushes", a.spBackgroundType.getSelectedItem());
    }

    @Test
    public void barsSaveWhenTheDragEndsAndTheBoxOnEachClick() {
        LWPActivity a = open();
        SeekBar[] bars = {a.sbWindTurbineCount, a.sbClosestWindTurbine, a.sbWindTurbineSpeed};
        for (SeekBar b : bars)
            b.setProgress(10);
        assertEquals("Closest wind turbine: 10", a.txtClosestWindTurbine.getText().toString());
        // A new FinalSettings reads the preferences file, so it still sees the old value: moving a
        // bar only updates its label.
        assertEquals(32, new FinalSettings(a).closestWindTurbine);
        for (SeekBar b : bars)
            shadowOf(b).getOnSeekBarChangeListener().onStopTrackingTouch(b);
        FinalSettings s = new FinalSettings(a);
        assertEquals(10, s.windTurbineCount);
        assertEquals(10, s.closestWindTurbine);
        assertEquals(10, s.windTurbineSpeed);
        a.cbClockwiseSpinning.performClick();
        assertFalse(new FinalSettings(a).clockwiseSpinning);
    }

    @Test
    public void choosersListFinalHelpersNamesAndSaveTheChoice() {
        LWPActivity a = open();
        assertEquals(2, a.spFlowerType.getCount());
        assertEquals("Yellow Rapeseed Field", a.spFlowerType.getItemAtPosition(1));
        assertEquals("Forest", a.spBackgroundType.getItemAtPosition(0));
        a.spFlowerType.setSelection(1);
        // Idling the main looper delivers the selection callback that setSelection leaves queued.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, new FinalSettings(a).flowerType);
    }

    @Test
    public void buttonsOpenTheWallpaperChooserAndTheStorePage() {
        LWPActivity a = open();
        a.findViewById(R.id.btnSetWallpaper).performClick();
        // Robolectric records started intents instead of launching them and returns them in order.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, i.getAction());
        assertEquals(new ComponentName(a, LWPService.class), i.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        a.findViewById(R.id.btnFullVersion).performClick();
        i = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals(a.fullVersionURL, i.getDataString());
    }
}
