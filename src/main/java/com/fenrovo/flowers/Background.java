package com.fenrovo.flowers;

import com.fenrovo.opengl.OpenGLEngine;
import com.fenrovo.opengl.Plane;
import com.fenrovo.opengl.Sprite;

import javax.microedition.khronos.opengles.GL10;

/**
 * The backdrop at the horizon. Its plane's width and height are fractions of the view's; it
 * stands on the ground at the far end of the scene and stays put on the screen while the view
 * scrolls.
 */
public class Background extends Sprite {
    public Background(FlowerEngine e, Plane p) {
        registerEngine(e);
        plane = p;
        z = -e.getMaxDistance();
    }

    public void draw(GL10 gl) {
        float h = 2f * OpenGLEngine.VIEW_TAN * Math.abs(z); // the view's height at the backdrop
        gl.glPushMatrix();
        gl.glTranslatef(0, ((FlowerEngine)engine).groundY(z) + plane.height * h / 2, z);
        gl.glScalef(h * engine.aspect, h, 1f);
        plane.draw(gl);
        gl.glPopMatrix();
    }
}
