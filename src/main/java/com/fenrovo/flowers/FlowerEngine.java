package com.fenrovo.flowers;

import android.graphics.Bitmap;

import com.fenrovo.opengl.Image;
import com.fenrovo.opengl.OpenGLEngine;
import com.fenrovo.opengl.OpenGLSettings;
import com.fenrovo.opengl.Plane;
import com.fenrovo.opengl.Sprite;

import javax.microedition.khronos.opengles.GL10;

/**
 * A field of flowers in rows from startZ back to plantMaxDistance, a backdrop at the horizon and
 * butterflies, made from the helper's images for the settings' flower and background types.
 */
public class FlowerEngine extends OpenGLEngine {
    public FlowerSettings fs;
    public FlowerHelper helper;

    /**
     * The highest the horizon stands, as a fraction of the screen's height.
     */
    public float maxHorizonLevel = 0.6f;
    public float butterflyFarZ = 10f;
    public float butterflyNearZ = 2f;
    public float startZ = -2f;
    public float plantMaxDistance = 40f;
    public float[] flowerColor = {1f, 1f, 1f, 1f};

    // The types the scene was built for, so checkChangedSettings can tell when they change.
    public int flowerType;
    public int backgroundType;
    public Image[] flowerImages;
    public Plane[] flowerPlanes;

    public void registerSettings(OpenGLSettings settings) {
        fs = (FlowerSettings)settings;
        super.registerSettings(settings);
    }

    public void registerHelper(FlowerHelper h) {
        helper = h;
    }

    public float getMaxDistance() {
        return 150f;
    }

    public void init(GL10 gl) {
        super.init(gl);
        buildScene(gl);
    }

    /**
     * The field spans the visible width, which the surface's size sets, so it is planted here.
     */
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        super.onSurfaceChanged(gl, width, height);
        plantFlowers();
    }

    public void checkChangedSettings(GL10 gl) {
        super.checkChangedSettings(gl);
        if (flowerType != fs.flowerType || backgroundType != fs.backgroundType) {
            buildScene(gl);
            plantFlowers();
        }
    }

    /**
     * Builds the backdrop, the butterflies and the flower planes of the settings' types.
     */
    public void buildScene(GL10 gl) {
        flowerType = fs.flowerType;
        backgroundType = fs.backgroundType;
        removeSprites(Background.class);
        removeSprites(Butterfly.class);
        Background b = new Background(this, buildPlane(gl, helper.getBackgroundImage(backgroundType)));
        customInitBackground(b);
        sprites.add(b);
        for (Image i : helper.getButterflyImages(flowerType))
            sprites.add(new Butterfly(buildPlane(gl, i)));
        flowerImages = helper.getFlowerImages(flowerType);
        flowerPlanes = new Plane[flowerImages.length];
        for (int i = 0; i < flowerImages.length; i++)
            flowerPlanes[i] = buildPlane(gl, flowerImages[i]);
    }

    Plane buildPlane(GL10 gl, Image i) {
        Bitmap b = loadBitmap(i.resId, -2, i.config);
        Plane p = new Plane(gl, b, i.width, i.height, 1, 1);
        b.recycle();
        return p;
    }

    /**
     * Plants rows one unit apart, each across the width the view can scroll over.
     */
    public void plantFlowers() {
        removeSprites(Flower.class);
        float w = flowerImages[0].width;
        for (float z = startZ; Math.abs(z) <= plantMaxDistance; z -= 1f) {
            for (float x = getX(0f, z, 0f) - rand.nextFloat() * w; x < getX(1f, z, 0f) + OFFSET_WIDTH + w; x += w) {
                int k = rand.nextInt(flowerImages.length);
                sprites.add(new Flower(this, (FlowerImage)flowerImages[k], flowerPlanes[k], x, z));
            }
        }
    }

    /**
     * The ground's y at depth z: 1.5 below the eye, rising with distance so that far away it
     * meets the horizon at maxHorizonLevel of the screen's height.
     */
    public float groundY(float z) {
        return -1.5f + Math.abs(z) * VIEW_TAN * (2f * maxHorizonLevel - 1f);
    }

    public float getPlantY(Sprite s) {
        return groundY(s.z) + s.plane.height / 2;
    }

    public void customInitBackground(Background b) {
    }

    /**
     * Flies from spot to spot between butterflyNearZ and butterflyFarZ in front of the view.
     */
    public class Butterfly extends Sprite {
        float targetX;
        float targetY;
        float targetZ;

        public Butterfly(Plane p) {
            registerEngine(FlowerEngine.this);
            plane = p;
            pickTarget();
            x = targetX;
            y = targetY;
            z = targetZ;
        }

        void pickTarget() {
            targetZ = -(butterflyNearZ + rand.nextFloat() * (butterflyFarZ - butterflyNearZ));
            targetX = realOffsetX + getX(rand.nextFloat(), targetZ, 0f);
            targetY = groundY(targetZ) + 0.5f + rand.nextFloat();
        }

        public void tick() {
            float dx = targetX - x, dy = targetY - y, dz = targetZ - z;
            float d = (float)Math.sqrt(dx * dx + dy * dy + dz * dz), step = 0.05f * tf;
            if (d <= step) {
                x = targetX;
                y = targetY;
                z = targetZ;
                pickTarget();
            } else {
                x += dx / d * step;
                y += dy / d * step;
                z += dz / d * step;
            }
        }
    }
}
