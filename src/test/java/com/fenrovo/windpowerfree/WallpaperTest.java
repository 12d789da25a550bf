/*
 * Robolectric tests that run FinalEngine inside a GLLWPService wallpaper on a recording GL,
 * stepping frames by hand; each test begins after 60 frames, so the sprites have ticked. They
 * check the built scene, that saves from the settings screen reach the running engine, that
 * scrolling eases the view and brings turbines back in at the right edge, and where isVisible
 * switches at the screen's edges.
 */
package com.fenrovo.windpowerfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenrovo.flowers.Background;
import com.fenrovo.flowers.Flower;
import com.fenrovo.flowers.FlowerEngine;
import com.fenrovo.glwallpaper.GLLWPService;
import com.fenrovo.opengl.OpenGLEngine;
import com.fenrovo.opengl.Sprite;
import com.fenrovo.windpower.FinalEngine;
import com.fenrovo.windpower.FinalSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {
    GLLWPService.GLEngine wallpaper;
    FinalEngine e;
    RecordingGL gl;

    @Before
    public void start() {
        wallpaper = Launcher.startWallpaper();
        e = (FinalEngine)wallpaper.renderer;
        gl = Launcher.startGL(e);
        Launcher.frames(e, gl, 60);
    }

    <T> List<T> sprites(Class<T> c) {
        List<T> l = new ArrayList<T>();
        for (Sprite s : e.sprites)
            if (c.isInstance(s))
                l.add(c.cast(s));
        return l;
    }

    /**
     * Exact comparison works because rows are planted at startZ and then back in whole steps of 1.
     * The first match in list order is returned.
     */
    Flower flowerAt(float z) {
        for (Flower f : sprites(Flower.class))
            if (f.z == z)
                return f;
        throw new AssertionError("no flower at " + z);
    }

    @Test
    public void drawsTheScene() {
        assertEquals(0.25f, sprites(Background.class).get(0).plane.height, 0f);
        assertEquals(3, sprites(FlowerEngine.Butterfly.class).size());
        Flower first = flowerAt(e.startZ), near = flowerAt(e.startZ - 1), far = flowerAt(e.startZ - 30);
        assertEquals(1.5f, first.plane.width, 0f);
        assertEquals(0f, first.angleX + first.angleZ + first.phase, 0f);
        assertTrue(near.phase > 0 && far.swaySpeed > near.swaySpeed && near.swaySpeed > 0.0012f);
        List<float[]> turbines = Launcher.turbines(gl, e);
        assertEquals(6, turbines.size());
        for (float[] t : turbines) {
            // Each recorded turbine stands from 32 units away out to less than getMaxDistance.
            assertTrue(t[1] <= -32 && t[1] > -e.getMaxDistance());
            assertTrue(t[2] < 0); // clockwise
        }
        for (FinalEngine.WindTurbine t : sprites(FinalEngine.WindTurbine.class))
            assertEquals(e.getPlantY(t), t.y, 0f);
    }

    @Test
    public void followsWhatTheSettingsScreenSaves() {
        // The screen and the engine share one preferences file, so this save sets changed, and the
        // following frames reload the settings and rebuild the scene for the new types.
        LWPActivity a = Robolectric.buildActivity(LWPActivity.class).setup().get();
        a.s.windTurbineCount = 3;
        a.s.closestWindTurbine = 50;
        a.s.clockwiseSpinning = false;
        a.s.flowerType = 1;
        a.s.backgroundType = 1;
        a.saveSettings();
        Launcher.frames(e, gl, 10);
        List<float[]> turbines = Launcher.turbines(gl, e);
        assertEquals(3, turbines.size());
        assertEquals(-50f, turbines.get(turbines.size() - 1)[1], 0f);
        assertTrue(turbines.get(0)[2] > 0);
        // Flower type 1 plants 1-wide flowers, and background type 1 gives a 0.1-high backdrop.
        assertEquals(1f, flowerAt(e.startZ).plane.width, 0f);
        assertEquals(0.1f, sprites(Background.class).get(0).plane.height, 0f);
        a.s.windTurbineSpeed = 0;
        a.saveSettings();
        Launcher.frames(e, gl, 1);
        float angle = Launcher.turbines(gl, e).get(0)[2];
        Launcher.frames(e, gl, 10);
        assertEquals(angle, Launcher.turbines(gl, e).get(0)[2], 0f);
    }

    @Test
    public void followsHomeScreenScrolling() {
        // An xOffset of 1 sets offsetX to OFFSET_WIDTH, 20 units, toward which realOffsetX eases
        // frame by frame.
        wallpaper.onOffsetsChanged(1f, 0f, 0.25f, 0f, 0, 0);
        int reentered = 0;
        for (int i = 0; i < 300; i++) {
            float before = e.realOffsetX;
            List<Float> xs = new ArrayList<Float>();
            for (FinalEngine.WindTurbine t : sprites(FinalEngine.WindTurbine.class))
                xs.add(t.x);
            Launcher.frames(e, gl, 1);
            // The easing factor is capped at 1, so the view approaches offsetX without passing it.
            assertTrue(e.realOffsetX >= before && e.realOffsetX <= e.offsetX);
            List<FinalEngine.WindTurbine> turbines = sprites(FinalEngine.WindTurbine.class);
            for (int j = 0; j < turbines.size(); j++) {
                FinalEngine.WindTurbine t = turbines.get(j);
                // A turbine whose x changed has been moved back in, and it is expected at the
                // right edge of the view at its depth.
                if (t.x != xs.get(j)) {
                    reentered++;
                    assertEquals(e.getX(1f, t.z, e.blade.width), t.x - e.realOffsetX, 1e-4f);
                }
            }
        }
        assertEquals(OpenGLEngine.OFFSET_WIDTH, e.realOffsetX, 0.01f);
        assertTrue(reentered > 0);
    }

    @Test
    public void aSpriteShowsUntilItsSidePassesTheScreensEdge() {
        float w = e.blade.width, z = -40f, h = OpenGLEngine.VIEW_TAN * 40f;
        // isVisible needs |x - realOffsetX| under h*aspect + w/2. getX(1) gives exactly that, so
        // right fails the strict test. left mirrors it, since getX(0) - w gives -h*aspect - w/2.
        float right = e.getX(1f, z, w) + e.realOffsetX, left = e.getX(0f, z, w) - w + e.realOffsetX;
        assertFalse(e.isVisible(right, 0f, z, w, 1f));
        assertTrue(e.isVisible(right - 0.01f, 0f, z, w, 1f));
        assertFalse(e.isVisible(left, 0f, z, w, 1f));
        assertTrue(e.isVisible(left + 0.01f, 0f, z, w, 1f));
        // Vertically the limit is h plus half of height 1, so y at h + 0.5 misses and y at h +
        // 0.49 shows.
        assertFalse(e.isVisible(e.realOffsetX, h + 0.5f, z, w, 1f));
        assertTrue(e.isVisible(e.realOffsetX, h + 0.49f, z, w, 1f));
    }
}
