/*
 * Wallpaper service that renders the wind turbine scene with FinalEngine as its engine.
 */
package com.fenrovo.windpowerfree;

import com.fenrovo.glwallpaper.GLLWPService;
import com.fenrovo.windpower.FinalEngine;

public class LWPService extends GLLWPService {
    public void init() {
        engineClass = FinalEngine.class;
    }
}
