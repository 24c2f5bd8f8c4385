/*
 * Shows an SVGA halo while someone speaks and hides it again 2 s after playback starts.
 */
package com.bellenor.live.room.view;

import android.content.Context;
import android.view.View;

import com.opensource.svgaplayer.SVGAImageView;

/**
 *  功能描述 ：说话光圈动效
 */
public class HnSpeakHaloAnimator {

    private SVGAImageView mSvga;

    public HnSpeakHaloAnimator(Context context, SVGAImageView mSvga) {
        this.mSvga = mSvga;
    }


    public void forceStop() {
         if (mSvga != null) {
             mSvga.stopAnimation(false);
             mSvga.setVisibility(View.GONE);
         }
    }

    public void startAnimation() {
        // Calls made while the halo is already playing are ignored, so they neither restart it nor
        // push back its 2 s stop.
        if (mSvga != null && !mSvga.isAnimating()) {
            mSvga.setVisibility(View.VISIBLE);
            mSvga.startAnimation();
            mSvga.postDelayed(new Runnable() {
                @Override
                public void run() {
                    forceStop();
                }
            }, 2000);
        }

    }

}
