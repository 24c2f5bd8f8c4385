/*
 * Renders danmu through a DMController whose life follows this view's SurfaceTexture. A builder
 * must be assigned before the texture becomes available. The controller is then built with a new
 * Surface and the texture's size, and started. It is resized on size changes, paused or resumed
 * with window focus, and destroyed along with the Surface.
 */
package com.hn.library.danmuView.widget;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

import dmcontrol.DMController;
import dmcontrol.DMSurface;
import dmlistener.OnDMAddListener;

public class DMTextureView extends TextureView implements TextureView.SurfaceTextureListener {

    public DMController controller;
    public DMController.Builder builder;
    public Surface surface;

    protected DMTextureView() {
        super(null);
    }

    /**
     * Null until onSurfaceTextureAvailable has built the controller.
     */
    public DMController getController() {
        return this.controller;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        this.surface = new Surface(surfaceTexture);
        this.controller = this.builder.setSurface(new DMSurface(this.surface)).setWidth(width).setHeight(height).build();
        this.controller.start();
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        if (this.surface != null) {
            this.surface.release();
        }
        this.surface = null;
        this.controller.destroy();
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        this.controller.resize(width, height);
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Focus can change before a surface exists or after it is released; the null checks skip
        // those calls.
        if (this.surface != null && this.controller != null) {
            if (hasWindowFocus) {
                this.controller.resume();
            } else {
                this.controller.pause();
            }
        }
    }

    public void setOnDMAddListener(OnDMAddListener listener) {
        // Ignored when no builder has been assigned.
        if (this.builder != null) {
            this.builder.setOnDMAddListener(listener);
        }
    }
}
