/*
 * Settings screen for the wind turbine scene: three seek bars set the turbine count, the
 * closest-turbine value and the spin speed, and a check box sets the spin direction. All four are
 * kept in one FinalSettings object that is shared with the base activity. initControls looks up
 * the views and attaches the listeners. setValues copies the stored settings into the controls.
 * Each user edit writes back to the settings and calls saveSettings.
 */
package com.fenrovo.windpower;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import com.fenrovo.flowers.FlowerActivity;

public class GLActivity extends FlowerActivity {
    public SeekBar sbWindTurbineCount;
    public TextView txtWindTurbineCount;
    public SeekBar sbClosestWindTurbine;
    public TextView txtClosestWindTurbine;
    public SeekBar sbWindTurbineSpeed;
    public TextView txtWindTurbineSpeed;
    public CheckBox cbClockwiseSpinning;
    /**
     * Created in onCreate and registered with the base class; every control reads from and writes
     * to this same object.
     */
    public FinalSettings s;

    public void onCreate(Bundle savedInstanceState) {
        // s and the helper are registered before super.onCreate, so anything the base onCreate
        // triggers finds them set. The later setValues call needs the controls that initControls
        // assigns.
        s = new FinalSettings(this);
        registerSettings(s);
        registerHelper(new FinalHelper(this));
        fullVersionURL = "https://play.google.com/store/apps/details?id=com.fenrovo.windpowerfull&referrer=utm_source%3Dwallpaper%26utm_medium%3Dfull_version_button%26utm_campaign%3Dfull_version_click";
        super.onCreate(savedInstanceState);
        setValues();
    }

    public void initControls() {
        super.initControls();
        cbClockwiseSpinning = findViewById(R.id.cbClockwiseSpinning);
        txtWindTurbineCount = findViewById(R.id.txtWindTurbineCount);
        // The listener is attached only the first time. If initControls runs again, the seek bar
        // and its listener are kept, while the label is looked up again and the listener uses that
        // newest label.
        if (sbWindTurbineCount==null) {
            sbWindTurbineCount=findViewById(R.id.sbWindTurbineCount);
            sbWindTurbineCount.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                // Fires for programmatic setProgress as well, so setValues also refreshes the
                // label; progress 7 shows the localized label followed by ": 7".
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    txtWindTurbineCount.setText(getString(R.string.windTurbineCount)+": "+progress);
                }

                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                // Saves only when the user releases the thumb, not on every intermediate step.
                public void onStopTrackingTouch(SeekBar seekBar) {
                    s.windTurbineCount = seekBar.getProgress();
                    saveSettings();
                }
            });
        }
        txtClosestWindTurbine = findViewById(R.id.txtClosestWindTurbine);
        if (sbClosestWindTurbine==null) {
            sbClosestWindTurbine=findViewById(R.id.sbClosestWindTurbine);
            sbClosestWindTurbine.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    txtClosestWindTurbine.setText(getString(R.string.closestWindTurbine)+": "+progress);
                }

                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                public void onStopTrackingTouch(SeekBar seekBar) {
                    s.closestWindTurbine = seekBar.getProgress();
                    saveSettings();
                }
            });
        }
        txtWindTurbineSpeed = findViewById(R.id.txtWindTurbineSpeed);
        if (sbWindTurbineSpeed==null) {
            sbWindTurbineSpeed=findViewById(R.id.sbWindTurbineSpeed);
            sbWindTurbineSpeed.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    txtWindTurbineSpeed.setText(getString(R.string.windTurbineSpeed)+": "+progress);
                }

                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                public void onStopTrackingTouch(SeekBar seekBar) {
                    s.windTurbineSpeed = seekBar.getProgress();
                    saveSettings();
                }
            });
        }
        setValues();
    }

    /**
     * Has the signature of a view click handler; it reads the box's state after the toggle and
     * persists it.
     */
    public void cbClockwiseSpinningClick(View v) {
        s.clockwiseSpinning = cbClockwiseSpinning.isChecked();
        saveSettings();
    }

    /**
     * Pushes the stored values into the controls. The setProgress calls update the labels but
     * never save, since saving happens only on touch release.
     */
    public void setValues() {
        super.setValues();
        sbWindTurbineCount.setProgress(s.windTurbineCount);
        sbClosestWindTurbine.setProgress(s.closestWindTurbine);
        sbWindTurbineSpeed.setProgress(s.windTurbineSpeed);
        cbClockwiseSpinning.setChecked(s.clockwiseSpinning);
    }
}
