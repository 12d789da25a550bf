package com.fenrovo.opengl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLSurfaceView;
import android.opengl.GLU;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Renderer of a scene of sprites, seen from the origin down the negative z axis with a vertical
 * field of view of 45 degrees. Each frame reloads changed settings, ticks and draws.
 */
public class OpenGLEngine implements GLSurfaceView.Renderer {
    /**
     * tan(22.5 degrees): half the view's height at depth z is VIEW_TAN * |z|.
     */
    public static final float VIEW_TAN = (float)Math.tan(Math.toRadians(22.5));
    /**
     * How far the view moves, in scene units, when the wallpaper offset goes from 0 to 1.
     */
    public static final float OFFSET_WIDTH = 20f;

    public boolean initialized;
    public List<Sprite> sprites = new ArrayList<Sprite>();
    public Random rand = new Random();
    public float aspect = 1f;
    public float offsetX;
    public float realOffsetX;
    public float tf = 1f;
    public Context context;
    public OpenGLSettings settings;
    long lastTick;

    public void start(Context c) {
        context = c;
    }

    public void registerSettings(OpenGLSettings settings) {
        this.settings = settings;
    }

    public void init(GL10 gl) {
        initialized = true;
        gl.glClearColor(0.55f, 0.75f, 1f, 1f);
        gl.glEnable(GL10.GL_TEXTURE_2D);
        gl.glEnable(GL10.GL_BLEND);
        // bitmaps come premultiplied by alpha
        gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
    }

    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        init(gl);
    }

    public void onSurfaceChanged(GL10 gl, int width, int height) {
        gl.glViewport(0, 0, width, height);
        aspect = (float)width / height;
        gl.glMatrixMode(GL10.GL_PROJECTION);
        gl.glLoadIdentity();
        GLU.gluPerspective(gl, 45f, aspect, 0.1f, 1000f);
        gl.glMatrixMode(GL10.GL_MODELVIEW);
        gl.glLoadIdentity();
    }

    public void onDrawFrame(GL10 gl) {
        checkChangedSettings(gl);
        tick();
        draw(gl);
    }

    /**
     * Reloads the settings after the settings screen has saved them.
     */
    public void checkChangedSettings(GL10 gl) {
        if (settings.changed) {
            settings.changed = false;
            settings.loadCustom(settings.prefs);
        }
    }

    /**
     * tf is 1 at 60 frames a second; the view eases toward offsetX before the sprites tick.
     */
    public void tick() {
        long now = SystemClock.uptimeMillis();
        tf = lastTick == 0 ? 1f : (now - lastTick) * 0.06f;
        lastTick = now;
        realOffsetX += (offsetX - realOffsetX) * Math.min(1f, 0.05f * tf);
        for (Sprite s : sprites)
            s.tick();
    }

    /**
     * Draws the sprites far to near.
     */
    public void draw(GL10 gl) {
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
        sprites.sort((a, b) -> Float.compare(a.z, b.z));
        for (Sprite s : sprites)
            s.draw(gl);
    }

    public void removeSprites(Class<? extends Sprite> c) {
        sprites.removeIf(c::isInstance);
    }

    /**
     * pow2 below 0 scales the bitmap to power-of-two sides, which OpenGL ES 1.0 textures need.
     */
    public Bitmap loadBitmap(int resId, int pow2, Bitmap.Config config) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inPreferredConfig = config;
        o.inScaled = false;
        Bitmap b = BitmapFactory.decodeResource(context.getResources(), resId, o);
        if (pow2 >= 0)
            return b;
        Bitmap p = Bitmap.createScaledBitmap(b, Integer.highestOneBit(b.getWidth() * 2 - 1), Integer.highestOneBit(b.getHeight() * 2 - 1), true);
        if (p != b)
            b.recycle();
        return p;
    }

    /**
     * Whether a sprite of that size at that position (x includes realOffsetX) shows on the screen.
     */
    public boolean isVisible(float x, float y, float z, float width, float height) {
        float h = VIEW_TAN * Math.abs(z);
        return Math.abs(x - realOffsetX) < h * aspect + width / 2 && Math.abs(y) < h + height / 2;
    }

    /**
     * The x, relative to the view, of a sprite of that width whose left side is at that fraction
     * of the screen's width at depth z: 0 the left edge, 1 the right one.
     */
    public float getX(float screenFraction, float z, float width) {
        float w = VIEW_TAN * Math.abs(z) * aspect;
        return (screenFraction * 2f - 1f) * w + width / 2;
    }

    public void doubleTap(float x, float y) {
    }
}
