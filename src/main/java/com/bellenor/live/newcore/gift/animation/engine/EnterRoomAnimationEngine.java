/*
 * Plays room-entry effects one at a time inside a shared FrameLayout and queues any that arrive
 * while one is showing. onConsume starts a user at once when the container is not visible and
 * nothing is running; otherwise it appends the user to pending. startOne chooses a PNG banner when
 * the effect source ends in ".png" and an SVGA effect otherwise. The PNG banner slides in with
 * showAnim once its background loads, stays 1500 ms, then slides out with hideAnim; the SVGA path
 * loads the avatar, then a custom or bundled SVGA, and waits for its finish callback. Finish and
 * failure paths end in nextAnim, which resets the container, clears running and starts the next
 * queued user.
 */
package com.bellenor.live.newcore.gift.animation.engine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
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
import com.opensource.svgaplayer.SVGAImageView;
import com.orhanobut.hawk.Hawk;
import com.seldarel.bean.FuserBean;
import com.teamgame.top.R;
import com.bellenor.live.newcore.gift.animation.GiftAnimEngine;
import com.bellenor.live.newcore.gift.animation.GiftAnimKind;
import com.bellenor.live.newcore.gift.animation.GiftAnimMessage;

import app.color.SvgaHelper;

import app.image.FrescoLoader;

import app.image.NinePatchChunks;

import app.svga.SvgaPlaybackKt;

import java.io.File;
import java.util.concurrent.CopyOnWriteArrayList;

import bitmap.BitmapUtils;

import kotlin.Unit;

import app.util.AppUtils;
import app.util.LiveLevelIcons;
import app.util.Logger;
import app.util.ScreenUtils;

import android.text.TextUtils;
import kotlin.text.StringsKt;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAVideoEntity;

/**
 * 进场动效：单条 PNG/SVGA 动效容器横向滑入，停留后再滑出。
 */
public final class EnterRoomAnimationEngine extends GiftAnimEngine {

    /**
     * Tag passed to Logger for the error messages of this engine.
     */
    private static final String TAG = "Live[GiftAnim]";
    /**
     * Keys under which setAnimEntity injects the avatar, the wealth-level icon and the name text
     * into the SVGA; only layers carrying these exact keys receive the replacements.
     */
    public static final String SVGA_HEAD = "psd_37";
    public static final String SVGA_LV = "psd_43";
    public static final String SVGA_NAME = "psd_45";

    /**
     * Host for exactly one effect view at a time; its visibility also serves as a busy signal in
     * onConsume.
     */
    private final FrameLayout container;
    private final Context context;
    /**
     * Users waiting their turn, in arrival order: onConsume appends and nextAnim removes index 0.
     */
    private final CopyOnWriteArrayList<FuserBean> pending = new CopyOnWriteArrayList<>();
    /**
     * True from startOne until nextAnim or clear; volatile, so a write on one thread is seen by
     * reads on others.
     */
    private volatile boolean running;
    /**
     * Path returned by SvgaHelper.playSvga for the current custom effect; deleteCurrentDecryptFile
     * deletes that file when the SVGA finishes.
     */
    private String currentDecryptPath;
    /**
     * Bitmap built for the SVGA head layer; this engine owns it and recycles it in recycleBitmap
     * once the effect ends.
     */
    private Bitmap headBitmap;

    private final TranslateAnimation showAnim;
    private final TranslateAnimation hideAnim;

    /**
     * Builds showAnim and hideAnim once; every PNG banner reuses them, and they are chained
     * through their end listeners.
     */
    public EnterRoomAnimationEngine(FrameLayout container, Context context) {
        super(GiftAnimKind.ENTER_ROOM);
        this.container = container;
        this.context = context;
        // Starts right of the resting spot at three times the value getScreenWidthDp returns, used
        // as a pixel offset, and ends at the laid-out position; for a value of 360 the start
        // offset is 1080 px.
        TranslateAnimation enterAnimation = new TranslateAnimation(
                ScreenUtils.getScreenWidthDp(context) * 3.0f,
                0,
                0,
                0);
        enterAnimation.setDuration(400);
        // Keeps the final transform, so the banner stays in place during the pause instead of
        // jumping back to the start offset.
        enterAnimation.setFillAfter(true);
        enterAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (isDestroyed()) return;
                // Holds the banner for 1500 ms before sliding it out; the destroyed check is
                // repeated because the engine can be destroyed during the delay.
                container.postDelayed(() -> {
                    if (isDestroyed()) return;
                    container.startAnimation(hideAnim);
                }, 1500);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        showAnim = enterAnimation;

        // Slides left from the resting spot to minus five times the same width value, e.g. -1800
        // px for 360, so the banner leaves the screen.
        TranslateAnimation leaveAnimation = new TranslateAnimation(
                0,
                -ScreenUtils.getScreenWidthDp(context) * 5.0f,
                0,
                0);
        leaveAnimation.setDuration(400);
        leaveAnimation.setFillAfter(true);
        leaveAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The end of the slide-out completes the PNG cycle and releases the container.
                nextAnim();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        hideAnim = leaveAnimation;
    }

    /**
     * Only EnterRoom messages are handled; anything else is ignored.
     */
    @Override
    public void onConsume(GiftAnimMessage message) {
        if (!(message instanceof GiftAnimMessage.EnterRoom)) {
            return;
        }
        GiftAnimMessage.EnterRoom enterRoom = (GiftAnimMessage.EnterRoom) message;
        // While the Hawk flag marks the app as in the background, entries are dropped rather than
        // queued, so they are never played later.
        boolean background = Hawk.get("app_in_background", false);
        if (background) {
            new StringBuilder().append("EnterRoom discard background userId=")
                    .append(enterRoom.getUser().getUser_id());
            return;
        }
        new StringBuilder().append("EnterRoom consume trace=").append(enterRoom.getTraceId())
                .append(" userId=").append(enterRoom.getUser().getUser_id())
                .append(" running=").append(running)
                .append(" pending=").append(pending.size());
        // A user starts immediately only when the container is not visible and running is false;
        // if either signals activity, the user waits in pending.
        if (container.getVisibility() != View.VISIBLE && !running) {
            startOne(enterRoom.getUser());
        } else {
            pending.add(enterRoom.getUser());
            new StringBuilder().append("EnterRoom queued userId=").append(enterRoom.getUser().getUser_id())
                    .append(" pending=").append(pending.size());
        }
    }

    /**
     * 启动一个进场动画元素
     */
    private void startOne(FuserBean user) {
        try {
            // Removes any view left from an earlier effect, so the container holds only the new
            // one.
            if (container.getChildCount() != 0) {
                container.removeAllViews();
            }
            running = true;
            String effectsSource = user.getUser_entrance_effects_source();
            if (effectsSource == null) {
                effectsSource = "";
            }
            // Empty source gives svga (the bundled default), a ".png" suffix gives png, and
            // anything else gives svga: "a/b.png" gives png, "x.svga" gives svga. The check at the
            // branch below repeats this test.
            String mode = TextUtils.isEmpty(effectsSource) ? "svga" : (effectsSource.endsWith(".png") ? "png" : "svga");
            new StringBuilder().append("EnterRoom startOne mode=").append(mode)
                    .append(" userId=").append(user.getUser_id())
                    .append(" guard=").append(user.getGuardType())
                    .append(" effects=").append(StringsKt.take(effectsSource, 80));

            if (!TextUtils.isEmpty(effectsSource) && effectsSource.endsWith(".png")) {
                showPngEnter(user);
            } else {
                showSvgaEnter(user);
            }
        } catch (Exception e) {
            Logger.error(TAG, "enter startOne failed: " + e.getMessage());
            nextAnim();
        }
    }

    /**
     * Inflates the banner, fills the level badges, the name with the enter-room suffix and the
     * avatar, then pins it top-start under the top margin dimension.
     */
    private void showPngEnter(FuserBean user) {
        View boxView = LayoutInflater.from(context)
                .inflate(R.layout.layout_room_enter_anim, container, false);
        LiveLevelIcons.bindLevelViewsWithFrescoBadges(
                boxView.findViewById(R.id.mIvCharmLv),
                user.getUser_charm_level(),
                boxView.findViewById(R.id.mIvRichLv),
                user.getUser_rich_level(),
                boxView.findViewById(R.id.mIvMedal),
                user.getUser_nobility_source(),
                boxView.findViewById(R.id.mIvHeadTitle),
                user.getUser_title_source());
        ((TextView) boxView.findViewById(R.id.mTvName)).setText(user.getUser_nickname12() + context.getString(R.string.user_enter_room));
        FrescoLoader.loadImageWithHierarchy(boxView.findViewById(R.id.mIvHead), user.getUser_avatar());
        LinearLayout bgLayout = boxView.findViewById(R.id.mLlBg);
        // Inflated with attachToRoot false, so the params come from the layout; they are reused
        // when they are FrameLayout params and replaced with wrap_content otherwise.
        ViewGroup.LayoutParams lp = boxView.getLayoutParams();
        FrameLayout.LayoutParams layoutParams = (lp instanceof FrameLayout.LayoutParams)
                ? (FrameLayout.LayoutParams) lp : null;
        if (layoutParams == null) {
            layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        layoutParams.gravity = Gravity.START | Gravity.TOP;
        layoutParams.topMargin = context.getResources().getDimensionPixelSize(R.dimen.newcore_enter_room_margin_top);
        container.addView(boxView, layoutParams);
        container.setVisibility(View.VISIBLE);

        // The slide-in starts only after the background bitmap arrives; if this load fails,
        // nextAnim moves on to the next queued user.
        Glide.with(context).asBitmap().load(user.getUser_entrance_effects_source())
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        if (isDestroyed()) return;
                        int w = resource.getWidth();
                        int h = resource.getHeight();
                        // Wraps the loaded bitmap as a nine-patch, using a chunk that
                        // NinePatchChunks.createChunk builds from its width and height, with empty
                        // padding.
                        NinePatchDrawable ninePatchDrawable = new NinePatchDrawable(
                                context.getResources(),
                                resource,
                                NinePatchChunks.createChunk(w, h),
                                new Rect(),
                                null);
                        if (bgLayout != null) {
                            bgLayout.setBackground(ninePatchDrawable);
                        }
                        if (bgLayout != null) {
                            bgLayout.setVisibility(View.VISIBLE);
                        }
                        // Starts the slide-in; showAnim's end listener then schedules hideAnim.
                        container.startAnimation(showAnim);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        nextAnim();
                    }
                });
    }

    /**
     * Inflates the SVGA layout and registers the finish callback before the avatar load starts
     * playback.
     */
    private void showSvgaEnter(FuserBean user) {
        View boxView = LayoutInflater.from(context)
                .inflate(R.layout.layout_room_knighthood_upgrad_anim, container, false);
        container.addView(boxView);
        SVGAImageView svgaView = boxView.findViewById(R.id.mSVGAEnterRoom);
        // Clears the image after stop and after detach, so no frame stays visible once the
        // container is emptied.
        svgaView.setClearsAfterStop(true);
        svgaView.setClearsAfterDetached(true);
        svgaView.setCallback(new SVGACallback() {
            @Override
            public void onFinished() {
                new StringBuilder().append("EnterRoom svga finished userId=").append(user.getUser_id());
                SVGAImageView view = svgaView;
                try {
                    view.stopAnimation(true);
                    view.clearAnimation();
                    view.clear();
                } catch (Throwable ignored) {
                    // 停止失败不影响后续流程。
                }
                deleteCurrentDecryptFile();
                nextAnim();
            }

            @Override
            public void onPause() {
            }

            @Override
            public void onStep(int frame, double percentage) {
            }

            @Override
            public void onRepeat() {
            }
        });
        container.setVisibility(View.VISIBLE);
        loadAvatarThenPlay(user, svgaView);
    }

    /**
     * The avatar is loaded first because setAnimEntity needs it for the head layer; it is
     * requested through setImageUriMin, center-cropped to 40x40 and cached on disk.
     */
    private void loadAvatarThenPlay(FuserBean user, SVGAImageView svgaView) {
        try {
            Glide.with(context)
                    .asBitmap()
                    .load(NetConstant.setImageUriMin(user.getUser_avatar()))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
                    .override(40, 40)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            if (isDestroyed()) return;
                            try {
                                String svgaPath = user.getUser_entrance_effects_source() != null
                                        ? user.getUser_entrance_effects_source()
                                        : "";
                                // A null or empty source plays the bundled asset; any other value
                                // is treated as a custom SVGA URL.
                                if (TextUtils.isEmpty(svgaPath)) {
                                    loadDefaultSvga(user, resource, svgaView);
                                } else {
                                    loadCustomSvga(user, resource, svgaView);
                                }
                            } catch (Exception e) {
                                Logger.error(TAG, "enter avatar load failed: " + e.getMessage());
                                nextAnim();
                            }
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            nextAnim();
                        }
                    });
        } catch (Exception e) {
            Logger.error(TAG, "enter glide failed: " + e.getMessage());
            nextAnim();
        }
    }

    /**
     * Plays the user's own SVGA and keeps the returned path for later deletion. On API below 28
     * and on failure it falls back to the default asset, which on API below 28 then advances
     * without playing anything.
     */
    private void loadCustomSvga(FuserBean user, Bitmap avatar, SVGAImageView svgaView) {
        String url = user.getUser_entrance_effects_source() != null ? user.getUser_entrance_effects_source() : "";
        currentDecryptPath = SvgaHelper.playSvga(
                url,
                entity -> {
                    if (Build.VERSION.SDK_INT >= 28) {
                        new StringBuilder().append("EnterRoom customSvga ok userId=").append(user.getUser_id());
                        setAnimEntity(user, avatar, entity, svgaView);
                    } else {
                        new StringBuilder().append("EnterRoom customSvga skip api<28 userId=").append(user.getUser_id());
                        loadDefaultSvga(user, avatar, svgaView);
                    }
                    return Unit.INSTANCE;
                },
                () -> {
                    new StringBuilder().append("EnterRoom customSvga failed, fallback default userId=")
                            .append(user.getUser_id()).append(" url=").append(StringsKt.take(url, 80));
                    loadDefaultSvga(user, avatar, svgaView);
                    return Unit.INSTANCE;
                }
        );
    }

    /**
     * Picks the bundled asset by guard type with a case-sensitive match: "silver" gives
     * guard_silver.svga, while null or an unknown value such as "diamond" gives
     * def_enter_room.svga.
     */
    final void loadDefaultSvga(FuserBean user, Bitmap avatar, SVGAImageView svgaView) {
        String asset = "def_enter_room.svga";
        if (user.getGuardType() != null) {
            switch (user.getGuardType()) {
                case "bronze":
                    asset = "guard_bronze.svga";
                    break;
                case "silver":
                    asset = "guard_silver.svga";
                    break;
                case "gold":
                    asset = "guard_gold.svga";
                    break;
                default:
                    asset = "def_enter_room.svga";
            }
        }
        new StringBuilder().append("EnterRoom defaultSvga asset=").append(asset).append(" userId=")
                .append(user.getUser_id());
        // An effectively final copy for the failure lambda, since asset is reassigned and a lambda
        // cannot capture it.
        String defSvga = asset;
        SvgaPlaybackKt.playAsset(
                asset,
                entity -> {
                    if (Build.VERSION.SDK_INT >= 28) {
                        setAnimEntity(user, avatar, entity, svgaView);
                    } else {
                        new StringBuilder().append("EnterRoom defaultSvga skip api<28 userId=").append(user.getUser_id());
                        nextAnim();
                    }
                    return Unit.INSTANCE;
                },
                () -> {
                    new StringBuilder().append("EnterRoom defaultSvga failed userId=").append(user.getUser_id())
                            .append(" asset=").append(defSvga);
                    nextAnim();
                    return Unit.INSTANCE;
                }
        );
    }

    /**
     * Fills the dynamic layers and starts playback; a destroyed engine or a recycled avatar skips
     * straight to nextAnim.
     */
    final void setAnimEntity(FuserBean user, Bitmap avatar, SVGAVideoEntity entity, SVGAImageView svgaView) {
        if (isDestroyed() || avatar.isRecycled()) {
            nextAnim();
            return;
        }
        SVGADynamicEntity builder = new SVGADynamicEntity();
        // Stored in the field so nextAnim can recycle it when this effect ends.
        headBitmap = BitmapUtils.toAvatarBitmap(avatar);
        builder.setDynamicImage(headBitmap, SVGA_HEAD);
        Bitmap lvBmp = BitmapFactory.decodeResource(
                context.getResources(),
                LiveLevelIcons.getWealthLevelIconRes(user.getUser_rich_level()));
        builder.setDynamicImage(lvBmp, SVGA_LV);
        String text = user.getEnter_room_notify();
        // Falls back to the nickname from getUser_nickname8 plus the enter-room string when there
        // is no notify text.
        if (text == null || TextUtils.isEmpty(text)) {
            text = user.getUser_nickname8() + AppUtils.getStringById(R.string.user_enter_room);
        }
        StringBuilder sb = new StringBuilder(text);
        TextPaint textPaint = new TextPaint();
        // -1 is ARGB 0xFFFFFFFF, which is opaque white; the text size is 24 px.
        textPaint.setColor(-1);
        textPaint.setTextSize(24.0f);
        int width = sb.length();
        // The layout covers characters 0 to the text length, with normal alignment, a spacing
        // multiplier of 1 and no extra spacing.
        builder.setDynamicText(new StaticLayout(sb, 0, width, textPaint, 0,
                        Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false),
                SVGA_NAME);
        svgaView.setImageDrawable(new SVGADrawable(entity, builder));
        // Plays from frame 0; reaching the end fires onFinished, which advances the queue.
        svgaView.stepToFrame(0, true);
    }

    /**
     * Ends the current effect and starts the next queued user. INVISIBLE and GONE both count as
     * idle in onConsume, and if the next startOne fails it calls back here, so failing entries are
     * drained one by one.
     */
    final void nextAnim() {
        if (isDestroyed()) return;
        recycleBitmap();
        // Clears the fill-after transform so the next banner starts from its laid-out position.
        container.clearAnimation();
        container.setVisibility(View.INVISIBLE);
        container.removeAllViews();
        running = false;
        if (!pending.isEmpty()) {
            FuserBean next = pending.remove(0);
            startOne(next);
        }
    }

    /**
     * Null-checked and safe to call twice: an already recycled bitmap is skipped and the field is
     * nulled.
     */
    private void recycleBitmap() {
        if (headBitmap != null && !headBitmap.isRecycled()) {
            headBitmap.recycle();
        }
        headBitmap = null;
    }

    final void deleteCurrentDecryptFile() {
        // The field is nulled before deleting, so a second call does nothing; delete failures and
        // the return value are ignored.
        String path = currentDecryptPath;
        if (path == null) return;
        currentDecryptPath = null;
        try {
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }
        } catch (Throwable ignored) {
            // 解密缓存删除失败不影响动效主流程。
        }
    }

    @Override
    public void clear() {
        pending.clear();
        running = false;
        container.clearAnimation();
        container.removeAllViews();
        container.setVisibility(View.GONE);
        recycleBitmap();
    }

    @Override
    public void onDestroy() {
        clear();
        showAnim.cancel();
        hideAnim.cancel();
    }
}
