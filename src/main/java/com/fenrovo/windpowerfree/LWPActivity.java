/*
 * Launches the shared settings screen wired to this package's wallpaper service.
 */
package com.fenrovo.windpowerfree;

import android.os.Bundle;

import com.fenrovo.windpower.GLActivity;

public class LWPActivity extends GLActivity {
    public void onCreate(Bundle savedInstanceState) {
        serviceClass = LWPService.class;
        super.onCreate(savedInstanceState);
    }
}
