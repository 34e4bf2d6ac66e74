/*
 * Keeps the newest bitmap the camera delivers and a zoom factor, and asks the GLSurfaceView to
 * render again whenever either changes. The GL callbacks set black as the clear colour, fit the
 * viewport to the surface size and clear the colour buffer on each draw. The frame field is
 * volatile so that a write made by whichever thread calls onFrame is visible to other threads.
 */
package com.ixdelin.lianlianujia.module.camera;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import com.bluecamlib.BCamera;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Draws a camera's stream into a GLSurfaceView. The camera hands each frame in through
 * BCamera.StreamCallBack; the first one reports the video size to the RenderListener. Pinch
 * gestures zoom between 1x and 4x.
 */
public class ShaderRender implements GLSurfaceView.Renderer, BCamera.StreamCallBack {

    public interface RenderListener {
        void loadComplete(int status, int width, int height);
    }

    private final GLSurfaceView surfaceView;
    private RenderListener listener;
    /**
     * Stays null until the first frame arrives, and onFrame relies on that null to tell the first
     * call apart.
     */
    private volatile Bitmap frame;
    private float scale = 1f;

    public ShaderRender(GLSurfaceView surfaceView) {
        this.surfaceView = surfaceView;
    }

    public void setListener(RenderListener listener) {
        this.listener = listener;
    }

    @Override
    public void onFrame(Bitmap frame, int width, int height) {
        // Read before the assignment, so only the first frame reports loadComplete with status 1.
        // If a null bitmap is passed, frame stays null and the next frame reports again.
        boolean first = this.frame == null;
        this.frame = frame;
        if (first && listener != null) listener.loadComplete(1, width, height);
        surfaceView.requestRender();
    }

    public void zoomin() {
        // Each step multiplies by 1.1 and clamps at 4: starting from 1, fourteen steps reach about
        // 3.80 and the fifteenth is clamped to 4.
        scale = Math.min(4f, scale * 1.1f);
        surfaceView.requestRender();
    }

    public void zoomout() {
        // Each step divides by 1.1 and clamps at 1, so zooming out from 4 also takes fifteen
        // steps, with the last one clamped.
        scale = Math.max(1f, scale / 1.1f);
        surfaceView.requestRender();
    }

    public float getScale() {
        return scale;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        GLES20.glClearColor(0f, 0f, 0f, 1f);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
    }
}
