package com.fenrovo.opengl;

import javax.microedition.khronos.opengles.GL10;

/**
 * Something in the scene, drawn as its plane at its position. Declares no field beyond these, so
 * that inner sprite classes of an engine read the engine's fields.
 */
public class Sprite {
    public float x;
    public float y;
    public float z;
    public Plane plane;
    public OpenGLEngine engine;

    public void registerEngine(OpenGLEngine e) {
        engine = e;
    }

    public void tick() {
    }

    public void draw(GL10 gl) {
        gl.glPushMatrix();
        gl.glTranslatef(x - engine.realOffsetX, y, z);
        plane.draw(gl);
        gl.glPopMatrix();
    }
}
