/*
 * Adds wind turbines to the flower scene. start registers a FinalSettings and a FinalHelper before
 * the base start runs, and the registerSettings override keeps the typed settings in s. init
 * builds one pole plane and one blade plane, and every WindTurbine shares them. buildWindTurbines
 * swaps out all WindTurbine sprites under the engine lock, and checkChangedSettings calls it again
 * when the turbine count or closest distance changes. Each turbine adds to its spin angle in tick
 * and, in draw, draws its pole and then the rotated blades at the hub.
 */
package com.fenrovo.windpower;

import android.content.Context;
import android.graphics.Bitmap;

import com.fenrovo.flowers.Background;
import com.fenrovo.flowers.Flower;
import com.fenrovo.flowers.FlowerEngine;
import com.fenrovo.opengl.OpenGLEngine;
import com.fenrovo.opengl.OpenGLSettings;
import com.fenrovo.opengl.Plane;
import com.fenrovo.opengl.Sprite;

import javax.microedition.khronos.opengles.GL10;

public class FinalEngine extends FlowerEngine {
    public FinalSettings s;

    public Plane pike;
    public Plane blade;

    public int windTurbineCount;
    public int closestWindTurbine;

    public FinalEngine() {
        maxHorizonLevel = 0.8f;
    }

    public void start(Context c) {
        // Both objects are registered before super.start, so they already exist when the base
        // start runs.
        registerSettings(new FinalSettings(c));
        registerHelper(new FinalHelper(c));
        super.start(c);
    }

    public void registerSettings(OpenGLSettings settings) {
        // The cast throws ClassCastException for any settings object that is not a FinalSettings.
        s = (FinalSettings)settings;
        super.registerSettings(settings);
    }

    public void init(GL10 gl) {
        // This guard runs the body only on the first call, so the planes, sway level and butterfly
        // depths are set once.
        if (!initialized) {
            super.init(gl);
            Bitmap bitmap = loadBitmap(R.drawable.pike, -2, Bitmap.Config.ARGB_4444);
            pike = new Plane(gl, bitmap, 1f, 16f, 1, 1);
            bitmap.recycle();
            bitmap = loadBitmap(R.drawable.blades, -2, Bitmap.Config.ARGB_4444);
            blade = new Plane(gl, bitmap, 12f, 12f, 1, 1);
            bitmap.recycle();
            s.swayLevel = 10;
            butterflyFarZ = 20f;
            butterflyNearZ = 5f;
        }
    }


    public void tick() {
        super.tick();
    }

    public void draw(GL10 gl) {
        super.draw(gl);
    }

    @Override
    public void plantFlowers() {
        super.plantFlowers();
        // This takes the same lock as buildWindTurbines, so the two never change or walk the
        // sprites list at the same time.
        synchronized (this) {
            for (Sprite sprite : sprites) {
                if (sprite instanceof Flower) {
                    Flower f = (Flower)sprite;
                    if (Math.abs(f.z) == Math.abs(startZ)) { // no shaking for first row
                        f.swayLevelX = 0;
                        f.swayLevelZ = 0;
                        f.swaySpeed = 0;
                    } else {
                        // Sway speed grows with distance past the first row: a flower half of
                        // plantMaxDistance behind it gains 0.5 * 0.002 = 0.001.
                        f.swaySpeed += (Math.abs(f.z) - Math.abs(startZ)) / Math.abs(plantMaxDistance) * 0.002;
                    }
                }
            }
        }

    }

    public void buildWindTurbines() {
        synchronized (this) {
            removeSprites(WindTurbine.class);
            // These copies are what checkChangedSettings compares against to notice a change.
            windTurbineCount = s.windTurbineCount;
            closestWindTurbine = s.closestWindTurbine;
            for (int i = 0; i < s.windTurbineCount; i++) {
                float pos = (float)i / s.windTurbineCount;
                WindTurbine t = new WindTurbine(this);
                // spread the turbines from the closest distance out to the max distance
                t.z = pos * -(getMaxDistance() - s.closestWindTurbine) - s.closestWindTurbine;
                // The x spread is ±0.415 * aspect * |z| around realOffsetX, so the band widens
                // with depth.
                t.x = realOffsetX + (rand.nextFloat() - 0.5f) * 0.415f * 2f * aspect * Math.abs(t.z);
                t.y = 0f;
                // This replaces the constructor's speed, so the final speed falls in [1, 2).
                t.speed = rand.nextFloat() + 1f;
                sprites.add(t);
            }
        }
    }

    @Override
    public void checkChangedSettings(GL10 gl) {
        super.checkChangedSettings(gl);
        if (windTurbineCount != s.windTurbineCount)
            buildWindTurbines();
        if (closestWindTurbine != s.closestWindTurbine)
            buildWindTurbines();
    }

    @Override
    public void customInitBackground(Background b) {
    }

    @Override
    public void doubleTap(float x, float y) {
    }

    public class WindTurbine extends Sprite {
        double spinner = 0;
        double speed;
        int offset;

        public WindTurbine(OpenGLEngine e) {
            registerEngine(e);
            plane = pike;
            speed = 0.07 + rand.nextDouble() * 0.12;
            offset = rand.nextInt(1000000);
        }

        public void tick() {
            super.tick();
            if (!s.clockwiseSpinning)
                spinner += speed * (s.windTurbineSpeed / 100.0) * tf;
            else
                spinner -= speed * (s.windTurbineSpeed / 100.0) * tf;
            y = FinalEngine.this.getPlantY(this);
            // A turbine that leaves view moves to the edge at 0 or 1, picked by whether
            // realOffsetX is past offsetX, and is shifted into world space by realOffsetX.
            if (!FinalEngine.this.isVisible(x, y, z, blade.width, pike.height)) {
                if (realOffsetX > offsetX)
                    x = engine.getX(0f, z, blade.width) - blade.width + realOffsetX;
                else
                    x = engine.getX(1f, z, blade.width) + realOffsetX;
            }
        }

        public void draw(GL10 gl) {
            pike.setColor(flowerColor);
            blade.setColor(flowerColor);
            // The push and pop keep this turbine's translations and rotation from reaching later
            // sprites.
            gl.glPushMatrix();
            gl.glTranslatef(x - realOffsetX, y, z);
            pike.draw(gl);
            // The hub sits at 13% of the pole width and 46.4% of its height, and the rotation that
            // follows spins the blades around that point.
            gl.glTranslatef(pike.width * 0.13f, pike.height * 0.464f, 0);
            // Java's % keeps the sign, so clockwise spinning gives angles in (-360, 0].
            gl.glRotatef((float)(spinner % 360), 0, 0, 1);
            blade.draw(gl);
            gl.glPopMatrix();
        }
    }
}
