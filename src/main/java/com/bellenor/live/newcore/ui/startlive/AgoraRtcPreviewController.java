/*
 * Implements RtcPreviewController by delegating each call to an AgoraVideoManager, which is the
 * shared instance unless one is passed in. Preview start sets up local video in the container
 * before starting the preview.
 */
package com.bellenor.live.newcore.ui.startlive;

import android.content.Context;
import android.widget.FrameLayout;

import com.bellenor.live.room.agora.AgoraVideoManager;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AgoraRtcPreviewController implements RtcPreviewController {
    private final AgoraVideoManager agoraManager;

    public AgoraRtcPreviewController(AgoraVideoManager agoraManager) {
        Intrinsics.checkNotNullParameter(agoraManager, "agoraManager");
        this.agoraManager = agoraManager;
    }

    // Default-argument bridge: bit 1 of the mask means the shared manager instance is used.
    public AgoraRtcPreviewController(AgoraVideoManager agoraManager, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? AgoraVideoManager.getInstance() : agoraManager);
    }

    public AgoraRtcPreviewController() {
        // Mask 1 makes the bridge constructor replace the null with
        // AgoraVideoManager.getInstance().
        this(null, 1, null);
    }

    @Override
    public boolean initialize(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The application context is passed on, so the manager does not hold the caller's context.
        return this.agoraManager.initialize(context.getApplicationContext());
    }

    @Override
    public void startPreview(FrameLayout container) {
        Intrinsics.checkNotNullParameter(container, "container");
        // The container must be set up as the local video target before the preview is started.
        this.agoraManager.setupLocalVideo(container);
        this.agoraManager.startLocalPreviewOnly();
    }

    @Override
    public void stopPreview() {
        this.agoraManager.stopLocalPreviewOnly();
    }

    @Override
    public void switchCamera() {
        this.agoraManager.switchCamera();
    }
}
