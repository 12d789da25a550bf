/*
 * Each wallpaper engine calls init first, so a subclass can set engineClass there. It then makes a
 * new renderer of that class through its no-argument constructor, starts it with the service as
 * context and lets a continuously rendering GLSurfaceView drive it. Visibility pauses and resumes
 * the view's render thread, and scrolling feeds the renderer's offsetX.
 */
package com.fenrovo.glwallpaper;

import android.opengl.GLSurfaceView;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import com.fenrovo.opengl.OpenGLEngine;

/**
 * A live wallpaper drawn by an OpenGLEngine of the class that init() chooses, on a GLSurfaceView
 * whose holder is the wallpaper's surface holder.
 */
public class GLLWPService extends WallpaperService {
    public Class<? extends OpenGLEngine> engineClass;

    public void init() {
    }

    public Engine onCreateEngine() {
        init();
        return new GLEngine();
    }

    public class GLEngine extends Engine {
        public OpenGLEngine renderer;
        WallpaperGLSurfaceView view;

        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            try {
                // Needs engineClass set by init and a public no-argument constructor.
                renderer = engineClass.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            renderer.start(GLLWPService.this);
            // Registers itself with the wallpaper's holder, which hands it the surface's
            // created, changed and destroyed.
            view = new WallpaperGLSurfaceView();
            view.setRenderer(renderer);
            view.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
        }

        public void onVisibilityChanged(boolean visible) {
            if (visible)
                view.onResume();
            else
                view.onPause();
        }

        public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset) {
            // Scales the 0 to 1 offset into scene units: an xOffset of 0.5 gives 10 of the 20, and
            // the renderer eases realOffsetX toward it.
            renderer.offsetX = xOffset * OpenGLEngine.OFFSET_WIDTH;
        }

        public void onDestroy() {
            super.onDestroy();
            view.onDetachedFromWindow();
        }

        class WallpaperGLSurfaceView extends GLSurfaceView {
            WallpaperGLSurfaceView() {
                super(GLLWPService.this);
            }

            /**
             * Everything GLSurfaceView does with its holder thereby goes to the wallpaper's
             * surface.
             */
            public SurfaceHolder getHolder() {
                return getSurfaceHolder();
            }

            /**
             * Overridden only to be public for onDestroy.
             */
            public void onDetachedFromWindow() {
                super.onDetachedFromWindow();
            }
        }
    }
}
