package com.fenrovo.windpowerfree;

import android.opengl.GLSurfaceView;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.fenrovo.glwallpaper.GLLWPService;
import com.fenrovo.opengl.Sprite;
import com.fenrovo.windpower.FinalEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Plays the phone, which Robolectric stands for: opens the settings screen, creates the wallpaper
 * the way the wallpaper host does and, since Robolectric has no EGL for GLSurfaceView's own GL
 * thread, plays that thread on RecordingGL. Run by mvn -q test -Dtest=Launcher alone.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    @Test
    public void run() {
        System.out.println("Settings screen:");
        print(Robolectric.buildActivity(LWPActivity.class).setup().get().findViewById(android.R.id.content));

        GLLWPService.GLEngine wallpaper = startWallpaper();
        wallpaper.onOffsetsChanged(0.5f, 0f, 0.25f, 0f, 0, 0);
        FinalEngine e = (FinalEngine)wallpaper.renderer;
        RecordingGL gl = startGL(e);
        frames(e, gl, 120);
        System.out.println("Wallpaper, last of 120 frames on 1080x1920, sprites drawn:");
        Map<Integer, String> kinds = new TreeMap<Integer, String>();
        for (Sprite s : e.sprites)
            kinds.put(s.plane.texture, s.getClass().getSimpleName());
        Map<String, Integer> counts = new TreeMap<String, Integer>();
        for (Object[] c : gl.calls)
            if (c[0].equals("glBindTexture") && kinds.containsKey(c[2]))
                counts.merge(kinds.get(c[2]), 1, Integer::sum);
        System.out.println("  " + counts);
        for (float[] t : turbines(gl, e))
            System.out.printf("  wind turbine at x %.2f (in the view), z %.2f, blade angle %.1f%n", t[0], t[1], t[2]);
    }

    static void print(View v) {
        if (v instanceof Spinner)
            System.out.println("  chooser: " + ((Spinner)v).getSelectedItem());
        else if (v instanceof CheckBox)
            System.out.println("  check box: " + ((CheckBox)v).getText() + " " + ((CheckBox)v).isChecked());
        else if (v instanceof Button)
            System.out.println("  button: " + ((Button)v).getText());
        else if (v instanceof TextView)
            System.out.println("  label: " + ((TextView)v).getText());
        else if (v instanceof SeekBar)
            System.out.println("  bar: " + ((SeekBar)v).getProgress() + " of " + ((SeekBar)v).getMax());
        else if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup)v).getChildCount(); i++)
                print(((ViewGroup)v).getChildAt(i));
    }

    /**
     * LWPService's wallpaper engine, created, shown and scrolled to the first home screen as the
     * wallpaper host does.
     */
    public static GLLWPService.GLEngine startWallpaper() {
        GLLWPService.GLEngine engine = (GLLWPService.GLEngine)Robolectric.setupService(LWPService.class).onCreateEngine();
        engine.onCreate(engine.getSurfaceHolder());
        engine.onVisibilityChanged(true);
        engine.onOffsetsChanged(0f, 0f, 0.25f, 0f, 0, 0);
        return engine;
    }

    /**
     * The GL thread's start on a portrait surface.
     */
    public static RecordingGL startGL(GLSurfaceView.Renderer r) {
        RecordingGL gl = new RecordingGL();
        r.onSurfaceCreated(gl.gl, null);
        r.onSurfaceChanged(gl.gl, 1080, 1920);
        return gl;
    }

    /**
     * Draws n frames, 16 ms apart; gl keeps the calls of the last one.
     */
    public static void frames(GLSurfaceView.Renderer r, RecordingGL gl, int n) {
        for (int i = 0; i < n; i++) {
            SystemClock.sleep(16);
            gl.calls.clear();
            r.onDrawFrame(gl.gl);
        }
    }

    /**
     * Each wind turbine of gl's calls as {x in the view, z, blade angle}: the translation after a
     * push, the pike's texture, then the blade's rotation.
     */
    public static List<float[]> turbines(RecordingGL gl, FinalEngine e) {
        List<float[]> out = new ArrayList<float[]>();
        float[] at = null, turbine = null;
        boolean pushed = false;
        for (Object[] c : gl.calls) {
            if (c[0].equals("glPushMatrix"))
                pushed = true;
            else if (c[0].equals("glTranslatef") && pushed) {
                at = new float[] {(Float)c[1], (Float)c[3]};
                pushed = false;
            } else if (c[0].equals("glBindTexture") && c[2].equals(e.pike.texture))
                out.add(turbine = new float[] {at[0], at[1], 0f});
            else if (c[0].equals("glRotatef") && turbine != null) {
                turbine[2] = (Float)c[1];
                turbine = null;
            }
        }
        return out;
    }
}
