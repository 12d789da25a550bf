package com.fenrovo.flowers;

import com.fenrovo.opengl.Plane;
import com.fenrovo.opengl.Sprite;

import javax.microedition.khronos.opengles.GL10;

/**
 * A flower standing on the ground that sways about its foot: sideways by swayLevelX and toward
 * the view by swayLevelZ, both in hundredths of a degree per unit of the settings' swayLevel, at
 * swaySpeed radians per frame and unit of swayLevel.
 */
public class Flower extends Sprite {
    public float swayLevelX;
    public float swayLevelZ;
    public float swaySpeed;
    public float phase;
    public float angleX;
    public float angleZ;

    public Flower(FlowerEngine e, FlowerImage i, Plane p, float x, float z) {
        registerEngine(e);
        plane = p;
        this.x = x;
        this.z = z;
        y = e.getPlantY(this);
        swayLevelX = i.swayLevelX;
        swayLevelZ = i.swayLevelZ;
        swaySpeed = i.swaySpeed;
    }

    public void tick() {
        int level = ((FlowerEngine)engine).fs.swayLevel;
        phase += swaySpeed * level * engine.tf;
        float sway = (float)Math.sin(phase) * level / 100f;
        angleX = sway * swayLevelX;
        angleZ = sway * swayLevelZ;
    }

    public void draw(GL10 gl) {
        plane.setColor(((FlowerEngine)engine).flowerColor);
        gl.glPushMatrix();
        gl.glTranslatef(x - engine.realOffsetX, y - plane.height / 2, z);
        gl.glRotatef(angleX, 0, 0, 1);
        gl.glRotatef(angleZ, 1, 0, 0);
        gl.glTranslatef(0, plane.height / 2, 0);
        plane.draw(gl);
        gl.glPopMatrix();
    }
}
