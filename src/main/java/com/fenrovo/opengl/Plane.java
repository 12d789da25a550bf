package com.fenrovo.opengl;

import android.graphics.Bitmap;
import android.opengl.GLUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * A textured quad of width x height centred on the current origin.
 */
public class Plane {
    public float width;
    public float height;
    public int texture;
    float[] color = {1f, 1f, 1f, 1f};
    FloatBuffer vertices;
    FloatBuffer texCoords;

    /**
     * Uploads the bitmap as a texture, repeated repeatX times across and repeatY times down the
     * quad; the caller may recycle the bitmap afterwards.
     */
    public Plane(GL10 gl, Bitmap b, float width, float height, int repeatX, int repeatY) {
        this.width = width;
        this.height = height;
        float w = width / 2f, h = height / 2f;
        vertices = buffer(new float[] {-w, -h, 0, w, -h, 0, -w, h, 0, w, h, 0});
        texCoords = buffer(new float[] {0, repeatY, repeatX, repeatY, 0, 0, repeatX, 0});
        int[] t = new int[1];
        gl.glGenTextures(1, t, 0);
        texture = t[0];
        gl.glBindTexture(GL10.GL_TEXTURE_2D, texture);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_REPEAT);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_REPEAT);
        GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, b, 0);
    }

    static FloatBuffer buffer(float[] f) {
        FloatBuffer b = ByteBuffer.allocateDirect(f.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        b.put(f).position(0);
        return b;
    }

    /**
     * Tint as r, g, b, a.
     */
    public void setColor(float[] c) {
        color = c;
    }

    public void draw(GL10 gl) {
        gl.glBindTexture(GL10.GL_TEXTURE_2D, texture);
        gl.glColor4f(color[0], color[1], color[2], color[3]);
        gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertices);
        gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texCoords);
        gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
    }
}
