/*
 * Queues users entering a live room and plays one entrance banner at a time inside a host
 * FrameLayout. addEnterUser starts a banner at once when the layout isn't visible and queues it
 * otherwise. nextAnim tears down the current banner and takes the queue head, popping it unless
 * loop mode is on. A source ending in .png gets an inflated banner with a nine-patch background
 * that slides in, rests 1500 ms and slides out; any other source gets an SVGA with the avatar,
 * wealth-level icon and message patched in. Animation ends, load failures and caught exceptions
 * call nextAnim, while clearAllData sets a flag that halts the chain.
 */
package com.bellenor.live.room.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.hn.library.config.NetConstant;
import com.hn.library.fresco.FrescoImageView;
import com.opensource.svgaplayer.SVGAImageView;
import com.orhanobut.hawk.Hawk;
import com.seldarel.bean.FuserBean;
import com.teamgame.top.R;

import app.image.FrescoLoader;
import app.color.SvgaHelper;
import app.svga.SvgaPlaybackKt;
import app.util.AppUtils;
import bitmap.BitmapUtils;
import app.util.LiveLevelIcons;
import app.util.Logger;
import app.util.ScreenUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.image.NinePatchChunks;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAVideoEntity;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

/**
 * 进场动画
 */
public class TtEnterRoomManager {
    /**
     * Pending entrants, created lazily in addEnterUser and read from the front by nextAnim.
     */
    private List<FuserBean> mEnterData;
    private FrameLayout mFlEnter;
    /**
     * Set only by clearAllData, and nothing here clears it again. Once true, the delayed hide and
     * nextAnim return early, so the queue stops.
     */
    private boolean onDestory = false;
    private Context mContext;
    private Animation showAnima;
    private Animation hideAnima;
    /**
     * When true, nextAnim replays the head instead of removing it, and addEnterUser also queues
     * the user it starts immediately.
     */
    private boolean mLoop = false;
    /**
     * The avatar bitmap patched into the current SVGA; it is recycled when the next banner starts
     * and on clear.
     */
    private Bitmap mBitmap;
    /**
     * The path returned by SvgaHelper.playSvga for a remote effect; onFinished deletes that file
     * once playback ends.
     */
    private String mDecrypt;

    /**
     * SVGADynamicEntity matches replacement content to layers in the animation by these keys:
     * SVGA_HEAD for the avatar, SVGA_LV for the level icon, SVGA_NAME for the message text.
     */
    public static final String SVGA_HEAD = "psd_37";
    public static final String SVGA_LV = "psd_43";
    public static final String SVGA_NAME = "psd_45";

    public TtEnterRoomManager() {
    }

    /**
     * Builds the slide-in and slide-out animations once; every .png banner reuses them.
     */
    public TtEnterRoomManager(FrameLayout enterAnimLayout, Context context) {
        mContext = context;
        mFlEnter = enterAnimLayout;
        onDestory = false;
        // Starts three times the getScreenWidthDp value to the right and ends at the layout's own
        // position. fillAfter holds the banner in place after the 400 ms slide.
        showAnima = new TranslateAnimation(ScreenUtils.getScreenWidthDp(context) * 3, 0, 0, 0);
        showAnima.setDuration(400);
        showAnima.setFillAfter(true);
        showAnima.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (mContext == null) {
                    return;
                }
                // After the slide-in, the banner rests 1500 ms before hiding. Both this listener
                // and the delayed task recheck onDestory, because clearAllData may run during the
                // wait.
                if (onDestory) {
                    return;
                }
                if (mFlEnter != null) {
                    mFlEnter.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mContext == null) {
                                return;
                            }
                            if (onDestory) {
                                return;
                            }
                            if (mFlEnter != null) {
                                mFlEnter.startAnimation(hideAnima);
                            }
                        }
                    }, 1500);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Slides left by five times the getScreenWidthDp value. Its end calls nextAnim, which is
        // how the .png path advances the queue.
        hideAnima = new TranslateAnimation(0, -ScreenUtils.getScreenWidthDp(context) * 5, 0, 0);
        hideAnima.setDuration(400);
        hideAnima.setFillAfter(true);
        hideAnima.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                nextAnim();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Clears the finished banner and starts the next queued entrant, if there is one.
     */
    private void nextAnim() {
        if (onDestory) {
            return;
        }
        if (mContext == null) {
            return;
        }
        if (mFlEnter == null) {
            return;
        }
        // Frees the avatar bitmap from the finished SVGA banner before its views are removed.
        if (mBitmap != null && !mBitmap.isRecycled()) {
            mBitmap.recycle();
        }
        mFlEnter.clearAnimation();
        // Forcing INVISIBLE makes the check below pass. If the queue is empty, it also lets
        // addEnterUser treat the layout as idle and start the next arrival directly.
        mFlEnter.setVisibility(View.INVISIBLE);
        mFlEnter.removeAllViews();
        if (mFlEnter.getVisibility() == View.INVISIBLE || mFlEnter.getVisibility() == View.GONE) {
            if (mEnterData != null && mEnterData.size() > 0) {
                // In loop mode the head stays in the list and replays. Otherwise it is removed
                // before being shown, so each entrant plays once.
                if (mLoop) {
                    FuserBean jionBean = mEnterData.get(0);
                    setEnterAnim(jionBean);
                } else {
                    FuserBean jionBean = mEnterData.get(0);
                    mEnterData.remove(0);
                    setEnterAnim(jionBean);
                }
            }
        }
    }

    /**
     * Turns loop mode on for the rest of this manager's life; nothing here sets mLoop back to
     * false.
     */
    public void setLoop() {
        mLoop = true;
    }

    /**
     * 设置SVGA
     */
    private void setAnimEntity(FuserBean jionBean, Bitmap resource, SVGAVideoEntity videoItem, SVGAImageView mSVGAImage) {
        // Patches the avatar, level icon and message into the loaded SVGA and plays it. A missing
        // context or view, or a recycled avatar, skips to the next entrant instead.
        if (mContext == null) {
            nextAnim();
            return;
        }
        if (mSVGAImage == null) {
            nextAnim();
            return;
        }
        if (resource.isRecycled()) {
            nextAnim();
            return;
        }
        SVGADynamicEntity builder = new SVGADynamicEntity();
        // Kept in mMap as mBitmap so that nextAnim and clearAllData can recycle it.
        mBitmap = BitmapUtils.copyBitmap(resource);
        builder.setDynamicImage(mBitmap, SVGA_HEAD);
        // The wealth-level icon is decoded from the resource that LiveLevelIcons picks for the
        // user's rich level.
        builder.setDynamicImage(BitmapFactory.decodeResource(mContext.getResources(), LiveLevelIcons.getWealthLevelIconRes(jionBean.getUser_rich_level())), SVGA_LV);
        StringBuilder msg;
        // The server's notify text is used when present. Otherwise the message is
        // getUser_nickname8 followed by the user_enter_room string.
        if (TextUtils.isEmpty(jionBean.getEnter_room_notify())) {
            msg = new StringBuilder(jionBean.getUser_nickname8() + AppUtils.getStringById(R.string.user_enter_room));
        } else {
            msg = new StringBuilder(jionBean.getEnter_room_notify());
        }
        TextPaint textPaint = new TextPaint();
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(24);
        // Draws the message as a StaticLayout with white paint at text size 24, handed to the SVGA
        // under the SVGA_NAME key.
        StaticLayout staticLayout = new StaticLayout(msg, 0, msg.length(), textPaint, 0, Layout.Alignment.ALIGN_NORMAL, 1, 0, false);
        builder.setDynamicText(staticLayout, SVGA_NAME);
        mSVGAImage.setImageDrawable(new SVGADrawable(videoItem, builder));
        // Jumps to frame 0 and starts playback. The onFinished callback set in setEnterAnim then
        // tears down and calls nextAnim.
        mSVGAImage.stepToFrame(0, true);
    }

    /**
     * 进场动画
     */
    private synchronized void setEnterAnim(FuserBean jionBean) {
        if (mFlEnter == null) {
            return;
        }
        if (mContext == null) {
            return;
        }
        try {
            if (mFlEnter.getChildCount() != 0) {
                mFlEnter.removeAllViews();
            }
            if (!TextUtils.isEmpty(jionBean.getUser_entrance_effects_source()) && jionBean.getUser_entrance_effects_source().endsWith(".png")) {
                if (mFlEnter.getChildCount() != 0) {
                    mFlEnter.removeAllViews();
                }
                // Inflated without a parent; the layout params come from the addView call below.
                final View topView = LayoutInflater.from(mContext).inflate(R.layout.layout_room_enter_anim, null);
                FrescoImageView mIvMedal = topView.findViewById(R.id.mIvMedal);
                FrescoImageView head = topView.findViewById(R.id.mIvHead);
                FrescoImageView mIvHeadTitle = topView.findViewById(R.id.mIvHeadTitle);
                TextView mTvName = topView.findViewById(R.id.mTvName);
                LinearLayout mLlBg = topView.findViewById(R.id.mLlBg);
                LiveLevelIcons.bindLevelViewsWithFrescoBadges(
                        topView.findViewById(R.id.mIvCharmLv),
                        jionBean.getUser_charm_level(),
                        topView.findViewById(R.id.mIvRichLv),
                        jionBean.getUser_rich_level(),
                        mIvMedal,
                        jionBean.getUser_nobility_source(),
                        mIvHeadTitle,
                        jionBean.getUser_title_source()
                );
                mTvName.setText(jionBean.getUser_nickname12() + mContext.getString(R.string.user_enter_room));
                FrescoLoader.loadImageWithHierarchy(head, jionBean.getUser_avatar());
                FrameLayout.LayoutParams lps = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lps.gravity = Gravity.TOP | Gravity.START;
                // Pins the banner to the top-start corner, offset down by the
                // newcore_enter_room_margin_top dimension.
                lps.topMargin = (int) mContext.getResources().getDimension(R.dimen.newcore_enter_room_margin_top);
                mFlEnter.addView(topView, lps);
                // Made visible before the image loads, so addEnterUser queues later arrivals
                // instead of starting them over this banner.
                mFlEnter.setVisibility(View.VISIBLE);
                // The slide-in starts only once the background bitmap has loaded; if the load
                // fails, nextAnim moves the queue on to the next entrant.
                Glide.with(mContext).asBitmap().load(jionBean.getUser_entrance_effects_source()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        if (mContext == null) {
                            return;
                        }
                        // Wraps the downloaded image as a nine-patch, with its chunk built from
                        // the bitmap's width and height and with empty padding.
                        NinePatchDrawable drawable = new NinePatchDrawable(mContext.getResources(),
                                resource, NinePatchChunks.chunksFor(resource.getWidth(), resource.getHeight()), new Rect(), null);
                        if (mLlBg != null) {
                            mLlBg.setBackground(drawable);
                            mLlBg.setVisibility(View.VISIBLE);
                        }
                        if (mFlEnter != null) {
                            // Starts the chain: show, a 1500 ms rest, hide, then nextAnim.
                            mFlEnter.startAnimation(showAnima);
                        }
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        nextAnim();
                    }
                });
            } else {
                // Every source not ending in .png comes here, including an empty one.
                View upgradeView = LayoutInflater.from(mContext).inflate(R.layout.layout_room_knighthood_upgrad_anim, null);
                mFlEnter.addView(upgradeView);
                SVGAImageView mSVGAImage = upgradeView.findViewById(R.id.mSVGAEnterRoom);
                // Clears the view after a stop or detach, so a finished animation leaves no last
                // frame on screen.
                mSVGAImage.setClearsAfterStop(true);
                mSVGAImage.setClearsAfterDetached(true);
                mSVGAImage.setCallback(new SVGACallback() {
                    @Override
                    public void onStep(int i, double v) {

                    }

                    @Override
                    public void onFinished() {
                        if (mSVGAImage != null) {
                            mSVGAImage.stopAnimation(true);
                            mSVGAImage.clearAnimation();
                            mSVGAImage.clear();
                        }
                        //在这里处理svga动画,每次停止后删除文件
                        try {
                            // mDecrypt holds the path from the latest playSvga call, including an
                            // earlier one when this run played a bundled asset. The file is
                            // deleted only if it still exists, and errors are swallowed so
                            // nextAnim still runs.
                            if (!TextUtils.isEmpty(mDecrypt)) {
                                File file = new File(mDecrypt);
                                if (file.exists()) {
                                    file.delete();
                                    Logger.log("svga文件删除");
                                }
                            }
                        } catch (Exception e) {

                        }
                        nextAnim();
                    }

                    @Override
                    public void onPause() {

                    }

                    @Override
                    public void onRepeat() {

                    }

                });
                // Made visible before the avatar finishes loading, so arrivals during the load are
                // queued.
                mFlEnter.setVisibility(View.VISIBLE);
                startAnim(jionBean, mSVGAImage);
            }
        } catch (Exception e) {
            nextAnim();
        }
    }

    /**
     * 开始动画
     */
    private void startAnim(FuserBean jionBean, SVGAImageView mSVGAImage) {
        try {
            // A 40×40 center-cropped thumbnail is loaded for the avatar slot. If the avatar fails
            // to load, nextAnim moves the queue on to the next entrant.
            Glide.with(mContext).asBitmap().load(NetConstant.setImageUriMin(jionBean.getUser_avatar())).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().override(40, 40).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    if (mContext == null || mSVGAImage == null) {
                        return;
                    }
                    try {
                        if (TextUtils.isEmpty(jionBean.getUser_entrance_effects_source())) {
                            // The default asset. Guard types gold, silver and bronze get their own
                            // asset, and any other value keeps this one.
                            String url = "def_enter_room.svga";
                            if ("gold".equals(jionBean.getGuardType())) {
                                url = "guard_gold.svga";
                            } else if ("silver".equals(jionBean.getGuardType())) {
                                url = "guard_silver.svga";
                            } else if ("bronze".equals(jionBean.getGuardType())) {
                                url = "guard_bronze.svga";
                            }
                            SvgaPlaybackKt.playAsset(url, new Function1<SVGAVideoEntity, Unit>() {
                                @Override
                                public Unit invoke(SVGAVideoEntity videoItem) {
                                    setAnimEntity(jionBean, resource, videoItem, mSVGAImage);
                                    return null;
                                }
                            }, () -> {
                                //加载失败 防止中断后续操作
                                nextAnim();
                                return null;
                            });
                        } else {
                            // The returned path is stored so that onFinished can delete the file
                            // after playback.
                            mDecrypt = SvgaHelper.playSvga(jionBean.getUser_entrance_effects_source(), new Function1<SVGAVideoEntity, Unit>() {
                                @Override
                                public Unit invoke(SVGAVideoEntity videoItem) {
                                    setAnimEntity(jionBean, resource, videoItem, mSVGAImage);
                                    return null;
                                }
                            }, () -> {
                                //加载失败 防止中断后续操作
                                nextAnim();
                                return null;
                            });
                        }
                    } catch (Exception e) {
                        nextAnim();
                    }
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    nextAnim();
                }
            });
        } catch (Exception e) {
            nextAnim();
        }

    }

    public synchronized void addEnterUser(FuserBean jionBean) {
        // While the app_in_background value in Hawk storage is true, new entrants are dropped, not
        // queued.
        boolean isBack = Hawk.get("app_in_background", false);
        if (isBack) {
            return;
        }
        if (mEnterData == null) {
            mEnterData = new ArrayList<>();
        }
        // A layout that isn't visible means nothing is playing, so the entrant starts at once;
        // loop mode also appends it to the replay list. While a banner shows, the entrant waits in
        // the queue for nextAnim.
        if (mFlEnter.getVisibility() != View.VISIBLE) {
            setEnterAnim(jionBean);
            if (mLoop) {
                mEnterData.add(jionBean);
            }
        } else {
            mEnterData.add(jionBean);
        }
    }

    /**
     * 清空数据
     */
    public synchronized void clearAllData() {
        // The flag is set first, so pending delayed tasks and callbacks return early and the
        // manager stays stopped.
        onDestory = true;
        if (mEnterData != null) {
            mEnterData.clear();
        }
        if (mFlEnter != null) {
            mFlEnter.removeAllViews();
            // GONE here, against INVISIBLE in nextAnim; either one makes addEnterUser start an
            // entrant directly.
            mFlEnter.setVisibility(View.GONE);
        }
        if (mBitmap != null && !mBitmap.isRecycled()) {
            mBitmap.recycle();
        }
    }

}
