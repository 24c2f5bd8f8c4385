/*
 * Shows queued full-width notifications one at a time, as an SVGA animation laid over the top of
 * the current activity's content. enqueue appends a bean and starts display only when no view is
 * in progress. attachToActivity polls one bean, inflates the view and asks Glide for the user's
 * avatar; when it arrives, the configured online SVGA is played with the avatar and text injected,
 * and only then is the view added. When playback ends or a load fails, detachView recycles the
 * avatar copy, removes the view, clears notifyView and calls attachToActivity again, so the queue
 * drains in order. A non-null notifyView is the shared marker that a notification is in progress.
 */
package app.room.widget;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.hn.library.config.NetConstant;
import com.opensource.svgaplayer.SVGAImageView;
import com.seldarel.model.HnFullNotifyModel;
import com.teamgame.top.R;
import com.bellenor.live.manager.HnWelvoLixConfig;

import java.util.LinkedList;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAVideoEntity;
import app.color.SvgaHelper;
import app.svga.SvgaPlaybackKt;
import app.util.AppUtils;
import app.util.Logger;
import app.util.DensityUtils;
import bitmap.BitmapUtils;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import com.bellenor.live.foreground.ActivityTracker;
import androidx.core.view.ViewCompat;

/**
 * One process-wide instance holds the queue, view and avatar state; apart from instance creation,
 * nothing here synchronizes access to these fields.
 */
public class FullNotifyManager {

    /**
     * Volatile so that, with the double-checked locking in getInstance, other threads see a fully
     * constructed instance.
     */
    public static volatile FullNotifyManager instance;

    /**
     * FIFO of pending notifications: offer appends at the tail and poll takes from the head.
     */
    public LinkedList<HnFullNotifyModel.DataBean> queue = new LinkedList<>();



    /**
     * Set as soon as a view is inflated and cleared in detachView; enqueue reads it to decide
     * whether display must be started.
     */
    public View notifyView;

    /**
     * Private copy of the loaded avatar, injected into the animation and recycled when playback
     * finishes or the view is detached.
     */
    public Bitmap avatarBitmap;


    /**
     * The first null check avoids locking once the instance exists; the second, inside the lock,
     * stops two threads that both saw null from each creating one.
     */
    public static FullNotifyManager getInstance() {
        if (instance == null) {
            synchronized (FullNotifyManager.class) {
                if (instance == null) {
                    instance = new FullNotifyManager();
                }
            }
        }
        return instance;
    }

    /**
     * 队列入列
     * @param bean HnFullNotifyModel.DataBean
     */
    public void enqueue(HnFullNotifyModel.DataBean bean) {
        // Null beans are ignored and never reach the queue.
        if(bean==null){
            return;
        }
        queue.offer(bean);
        // When a view is already in progress the bean just waits; detachView calls
        // attachToActivity after the current one ends.
        if (notifyView == null) {
            attachToActivity();
        }
    }

    /**
     * 显示到屏幕最顶端最上层
     */
    public final void attachToActivity() {

        try{
            if (queue.isEmpty()) {
                return;
            }

            // These early returns happen before poll, so with no SVGA url configured or no live
            // activity the queued beans are kept for a later attempt.
            if (TextUtils.isEmpty(HnWelvoLixConfig.getInstance().getOnlineSvga())) {
                return;
            }
            if (ActivityTracker.getInstance().getCurrentActivity() == null || ActivityTracker.getInstance().getCurrentActivity().isFinishing()) {
                return;
            }

            FrameLayout layout = findContentLayout();
            if (layout == null) {
                return;
            }

            Logger.d("HnFullNotifyView","attachToActivity mQueue："+ queue.size());
            // Polling comes after every precondition check, so a bean is only taken when its view
            // can actually be built.
            HnFullNotifyModel.DataBean bean = queue.poll();
            // A bean with empty text is dropped; notifyView is still null here, so the next
            // enqueue starts display again.
            if(bean==null || TextUtils.isEmpty(bean.getText())){
                return;
            }

            // Inflated without a parent; it is added to the content layout later, in
            // NotifyLayoutCallback, once the avatar and animation are ready.
            notifyView = LayoutInflater.from(ActivityTracker.getInstance().getCurrentActivity()).inflate(R.layout.view_full_notify, null);
            if (notifyView == null) {
                return;
            }

            // Full width, 100dp tall, pinned to the top with a 30dp top margin; at density 3.0
            // that is about 300px tall, sitting 90px below the top of the content.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    DensityUtils.dpToPx(ActivityTracker.getInstance().getCurrentActivity(), 100.0F));
            layoutParams.gravity = Gravity.TOP;
            layoutParams.setMargins(0,DensityUtils.dpToPx(ActivityTracker.getInstance().getCurrentActivity(), 30.0F),0,0);
            notifyView.setLayoutParams(layoutParams);


            SVGAImageView svgaImageView = notifyView.findViewById(R.id.mSVGAFull);
            if (svgaImageView == null) {
                return;
            }

            // The animation plays once, ignores touches, and clears its frames when it stops or is
            // detached.
            svgaImageView.setClickable(false);
            svgaImageView.setClearsAfterStop(true);
            svgaImageView.setClearsAfterDetached(true);
            svgaImageView.setLoops(1);

            // On finish: stop and clear the animation, recycle the avatar copy, then detach, which
            // removes the view and shows the next queued bean.
            SvgaHelper.setOnFinished(svgaImageView, new Function0<Unit>() {
                @Override
                public Unit invoke() {

                    try {
                        //释放
                        if (svgaImageView != null) {
                            svgaImageView.stopAnimation(true);
                            svgaImageView.clearAnimation();
                            svgaImageView.clear();
                        }

                        if (avatarBitmap != null && !avatarBitmap.isRecycled()) {
                            avatarBitmap.recycle();
                        }


                        detachFromOuter(FullNotifyManager.this);
                        return null;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return null;
                }
            });


            // The url is read again; if it has become empty since the first check, the inflated
            // view is discarded and the queue moves on.
            String svgaUrl = HnWelvoLixConfig.getInstance().getOnlineSvga();
            if (TextUtils.isEmpty(svgaUrl)) {
                detachView();
                return;
            }
            // The avatar is fetched as a 120x120 center-cropped bitmap, using the disk cache but
            // bypassing the memory cache, and delivered to NotifyImageTarget.
            Glide.with(AppUtils.getAppContext())
                    .asBitmap()
                    .load(NetConstant.setImageUriMin(bean.getUser_avatar()))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(true)
                    .centerCrop()
                    .override(120, 120)
                    .into(new NotifyImageTarget(this, svgaUrl, bean, svgaImageView, layout));
        }catch (Exception e){
            // Any exception while building the view clears partial state through detachView, which
            // also tries the next bean.
            detachView();

        }

    }

    /**
     * Glide target that carries everything needed to build the animation once the avatar bitmap
     * has been delivered.
     */
    private static class NotifyImageTarget extends SimpleTarget<Bitmap> {

        private final FullNotifyManager manager;
        private final String svgaUrl;
        private final HnFullNotifyModel.DataBean bean;
        private final SVGAImageView svgaView;
        private final FrameLayout layout;

        NotifyImageTarget(FullNotifyManager manager, String svgaUrl, HnFullNotifyModel.DataBean bean, SVGAImageView svgaView, FrameLayout layout) {
            this.manager = manager;
            this.svgaUrl = svgaUrl;
            this.bean = bean;
            this.svgaView = svgaView;
            this.layout = layout;
        }

        @Override
        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {

            // The bitmap delivered by Glide stays under Glide's control, so a copy is kept
            // instead; that copy is what gets injected and later recycled.
            if (resource != null && !resource.isRecycled()) {
                //头像拷贝一份
                manager.avatarBitmap = BitmapUtils.copyBitmap(resource);
            }

            // The second argument builds the animation from the parsed video entity; the third
            // detaches the manager, which advances the queue.
            SvgaPlaybackKt.playUrl(svgaUrl, new NotifyLayoutCallback(this), () -> {
                detachFromOuter(manager);
                return null;
            });
        }

        @Override
        public void onLoadFailed(Drawable errorDrawable) {
            // Without an avatar nothing is shown; detaching clears notifyView and moves on to the
            // next bean.
            detachFromOuter(manager);
        }

        /**
         * Fills the animation's dynamic layers: "psd_1" receives the avatar and "psd_2" receives
         * the notification text.
         */
        private static class NotifyLayoutCallback implements Function1<SVGAVideoEntity, Unit> {

            private final NotifyImageTarget imageTarget;

            NotifyLayoutCallback(NotifyImageTarget imageTarget) {
                this.imageTarget = imageTarget;
            }

            @Override
            public Unit invoke(SVGAVideoEntity primaryItem) {

                SVGADynamicEntity builder = new SVGADynamicEntity();
                TextPaint textPaint = new TextPaint();
                textPaint.setColor(Color.parseColor("#FFF4BE"));
                // TextPaint sizes are in pixels, so the text is 17px regardless of screen density.
                textPaint.setTextSize(17);
                if (imageTarget.manager.avatarBitmap != null && !imageTarget.manager.avatarBitmap.isRecycled()) {
                    builder.setDynamicImage(imageTarget.manager.avatarBitmap, "psd_1");
                } else {
                    // When the bitmap copy is missing or already recycled, the avatar URL is
                    // passed instead of a bitmap.
                    builder.setDynamicImage(imageTarget.bean.getUser_avatar(), "psd_1");
                }
                // The StaticLayout covers the whole text with width 0 and default spacing
                // (multiplier 1.0, extra 0).
                builder.setDynamicText(new StaticLayout(imageTarget.bean.getText(),
                        0, imageTarget.bean.getText().length(), textPaint, 0, Layout.Alignment.ALIGN_NORMAL,
                        1.0F, 0, false), "psd_2");
                if (imageTarget.svgaView != null && imageTarget.layout != null) {
                    // The view is added only here, after both loads finish; detachView removes it
                    // and moves the queue on.
                    if (imageTarget.manager.notifyView != null) {
                        imageTarget.layout.addView(imageTarget.manager.notifyView);
                        imageTarget.svgaView.setImageDrawable(new SVGADrawable(primaryItem, builder));
                        // Jumps to frame 0 and starts playback.
                        imageTarget.svgaView.stepToFrame(0, true);
                    }
                }

                return null;
            }
        }
    }

    /**
     * Returns the current activity's android.R.id.content FrameLayout, or null when there is no
     * activity or the lookup throws.
     */
    public final FrameLayout findContentLayout() {
        if (ActivityTracker.getInstance().getCurrentActivity() == null) {
            return null;
        }
        FrameLayout contentLayout = null;
        try {
            contentLayout = ActivityTracker.getInstance().getCurrentActivity().getWindow().getDecorView().findViewById(android.R.id.content);
        } catch (Exception e) {
            return null;
        }
        return contentLayout;
    }

    /**
     * 从屏幕移除
     */
    public final void detachView() {

        try{
            // The avatar copy is recycled first, on every detach path, so it is never reused for
            // the next notification.
            if (avatarBitmap != null && !avatarBitmap.isRecycled()) {
                avatarBitmap.recycle();
            }

            // Removal through the content layout happens only while the activity is alive;
            // otherwise the view is removed from its parent below and notifyView is cleared.
            if (ActivityTracker.getInstance().getCurrentActivity() != null && !ActivityTracker.getInstance().getCurrentActivity().isFinishing() && notifyView != null) {
                FrameLayout layout = findContentLayout();
                if (layout != null && notifyView != null) {
                    // Removal through the layout only happens when the view is attached to a
                    // window; a view that is not yet attached falls through to the parent-based
                    // removal below.
                    boolean attach = ViewCompat.isAttachedToWindow(notifyView);
                    if (attach) {
                        Logger.d("HnFullNotifyView","detachToActivity");
                        layout.removeView(notifyView);
                        // Cleared before attachToActivity so the next bean can inflate its own
                        // view; this also skips the block below.
                        notifyView = null;
                        //判断队列，看是否存在
                        attachToActivity();
                    }
                }
            }
            if (notifyView != null) {
                if (notifyView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) notifyView.getParent()).removeView(notifyView);
                }
                notifyView = null;
                attachToActivity();
            }
        }catch (Exception e){
            // Even after a failure the next queued bean is still attempted.
            attachToActivity();
        }
    }

    public static Bitmap setAvatarBitmap(FullNotifyManager manager, Bitmap avatarBitmap) {
        manager.avatarBitmap = avatarBitmap;
        return avatarBitmap;
    }

    public static View getNotifyView(FullNotifyManager manager) {
        return manager.notifyView;
    }

    /**
     * Lets the nested callbacks, which only hold a manager reference, trigger detachView.
     */
    public static void detachFromOuter(FullNotifyManager manager) {
        manager.detachView();
    }

    public static Bitmap getAvatarBitmap(FullNotifyManager manager) {
        return manager.avatarBitmap;
    }
}
