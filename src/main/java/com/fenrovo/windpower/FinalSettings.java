/*
 * Adds four wind turbine options to the flower settings and stores them in SharedPreferences next
 * to the base values.
 */
package com.fenrovo.windpower;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenrovo.flowers.FlowerSettings;

public class FinalSettings extends FlowerSettings {

    public int windTurbineCount;
    public int closestWindTurbine;
    public int windTurbineSpeed;
    public boolean clockwiseSpinning;

    public FinalSettings(Context c) {
        super(c);
    }

    public void loadCustom(SharedPreferences p) {
        super.loadCustom(p);
        // Defaults are 6 turbines, a closest distance of 32, a speed of 30 (the engine reads this
        // as 0.3) and clockwise spinning.
        windTurbineCount = p.getInt("wind_turbine_count", 6);
        closestWindTurbine = p.getInt("closest_wind_turbine", 32);
        windTurbineSpeed = p.getInt("wind_turbine_speed", 30);
        clockwiseSpinning = p.getBoolean("clockwise_spinning", true);   
    }

    public void saveCustom(SharedPreferences.Editor e) {
        super.saveCustom(e);
        // These keys must match the ones in loadCustom, or saved values will not load back.
        e.putInt("wind_turbine_count", windTurbineCount);
        e.putInt("closest_wind_turbine", closestWindTurbine);
        e.putInt("wind_turbine_speed", windTurbineSpeed);
        e.putBoolean("clockwise_spinning", clockwiseSpinning);
    }   
}
