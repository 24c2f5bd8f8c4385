/*
 * Avatar decoration frame that shows either an image in a FrescoImageView or an SVGA animation,
 * with one visible and the other hidden. setAvatarFrame picks the source: an svga value ending in
 * .svga comes first, then a frame source ending in .svga, and anything else goes to the image
 * view. clear, pause, stopSvga and onDetachedFromWindow each stop the SVGA view and clear its
 * content in a different way.
 */
package com.hn.library.view;

import com.hn.library.R;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import app.image.FrescoLoader;

import com.hn.library.fresco.FrescoImageView;
import com.opensource.svgaplayer.SVGAImageView;

import app.svga.SvgaPlaybackKt;

import kotlin.Unit;

import app.util.Logger;

import com.opensource.svgaplayer.SVGAVideoEntity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * 头部分装饰框
 *
 */
public class HnHeadWearContainerView extends FrameLayout {

    public FrescoImageView ivHeadWear;
    public SVGAImageView svgaWear;

    public HnHeadWearContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating in the constructor sets both child fields before any other method can run.
        initViews();
    }

    public void clear() {
        // Unlike pause, clear also calls recycleImage on the image view before dropping its
        // controller.
        FrescoLoader.recycleImage(ivHeadWear);
        FrescoLoader.clearController(ivHeadWear);
        if (svgaWear != null) {
            // stopAnimation gets true here, whereas pause passes false.
            svgaWear.stopAnimation(true);
            svgaWear.clear();
            svgaWear.clearAnimation();
        }
    }

    public void pause() {
        FrescoLoader.clearController(ivHeadWear);
        if (svgaWear != null) {
            svgaWear.stopAnimation(false);
            svgaWear.clear();
            svgaWear.clearAnimation();
        }
    }

    public final void initViews() {
        // attachToRoot is true, so the layout's children land directly under this FrameLayout and
        // the findViewById calls below find them.
        LayoutInflater.from(getContext()).inflate(R.layout.view_head_wear_container, this, true);
        ivHeadWear = findViewById(R.id.mIvWear);
        svgaWear = findViewById(R.id.mSVGAWear);
    }

    public void loadPngOrGif(String image_upama) {
        // Shows the image view and hides the SVGA view; unlike loadSvga, this does not update the
        // tag.
        svgaWear.setVisibility(GONE);
        ivHeadWear.setVisibility(VISIBLE);
        Logger.log("加载（PNG/GIF）头像边框：" + image_upama);
        FrescoLoader.loadSeatImage(ivHeadWear, image_upama);
    }

    public void loadSvga(String image_upama) {
        ivHeadWear.setVisibility(GONE);
        svgaWear.setVisibility(VISIBLE);
        // The tag records the last SVGA source requested, even when it is empty.
        setTag(image_upama);
        Logger.log("加载（SVGA）格式头像边框：" + image_upama);
        // An empty source leaves the SVGA view visible with nothing loaded.
        if (!TextUtils.isEmpty(image_upama)) {
            SvgaPlaybackKt.loadImageInto(svgaWear, image_upama, new Function1<SVGAVideoEntity, Unit>() {
                @Override
                public Unit invoke(SVGAVideoEntity svgaVideoItem) {
                    // Both loading callbacks do nothing but return.
                    return null;
                }
            }, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    return null;
                }
            });
        }
    }

    public void setAvatarFrame(String user_frame_source, String user_avatar_frame_svga) {
        Logger.log("user_frame_source：" + user_frame_source +
                "，user_avatar_frame_svga：" + user_avatar_frame_svga);
        if (TextUtils.isEmpty(user_frame_source) && TextUtils.isEmpty(user_avatar_frame_svga)) {
            // When both sources are empty, INVISIBLE keeps the frame's space in the layout instead
            // of removing it as GONE would.
            setVisibility(INVISIBLE);
            return;
        }
        setVisibility(VISIBLE);
        // The svga value is matched case-sensitively, while the frame source is lowercased first;
        // e.g. ("a.PNG", "b.SVGA") falls through to loadPngOrGif("a.PNG").
        if (!TextUtils.isEmpty(user_avatar_frame_svga) && user_avatar_frame_svga.endsWith(".svga")) {
            loadSvga(user_avatar_frame_svga);
        } else if (!TextUtils.isEmpty(user_frame_source) && user_frame_source.toLowerCase().endsWith(".svga")) {
            loadSvga(user_frame_source);
        } else {
            // This branch is also reached with an empty frame source when only a non-.svga svga
            // value was given.
            loadPngOrGif(user_frame_source);
        }
    }

    public void stopSvga() {
        // Only a showing SVGA view, that is, one after loadSvga, is stopped.
        if (svgaWear != null && svgaWear.getVisibility() == VISIBLE) {
            // This uses the no-argument stopAnimation and does not clear the view.
            svgaWear.stopAnimation();
        }
    }

    public FrescoImageView getIvHeadWear() {
        return ivHeadWear;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (svgaWear != null) {
            // When detached, the view clears before calling stopAnimation(true), the reverse of
            // the order used in clear().
            svgaWear.clear();
            svgaWear.stopAnimation(true);
            svgaWear.clearAnimation();
        }
    }
}
