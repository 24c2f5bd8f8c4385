/*
 * Animates gift images across this layout. Each addHeart call adds a 52dp image view, loads the
 * URL into it and runs one combined animation, after which the view is removed. The image fades
 * and grows in while moving along an eased path, then swells and shrinks away. The default start
 * point comes from the size captured in onMeasure, so images should be added after the layout is
 * measured. One optional listener hears a start for every image, but an end only once no images
 * remain.
 */
package com.bellenor.live.room.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.RelativeLayout;

import app.image.FrescoLoader;

import com.hn.library.fresco.FrescoImageView;

import app.util.DensityUtil;

public class RoomGiftLayout extends RelativeLayout {
    /**
     * Image size in pixels, 52dp each, set in init; dWidth also centres the default start point
     * horizontally.
     */
    private int dHeight;
    private int dWidth;
    /**
     * A single LayoutParams object is shared by every image view; its rules lay each image out at
     * the bottom centre before setX and setY move it.
     */
    private RelativeLayout.LayoutParams lp;
    /**
     * The measured size of this layout, zero until the first onMeasure. It is read when building
     * the default path.
     */
    private int mHeight;
    private OnAnimationListener mListener;
    private int mWidth;
    /**
     * A single interpolator instance is reused by every animator set this view builds.
     */
    private Interpolator mAcclerInter = new AccelerateDecelerateInterpolator();

    private boolean isLiveRoom = false;
    private int topHeight = 0;

    /**
     * Plays the enter animation and the path together, then the exit. With the 1800ms path, the
     * first stage lasts 1800ms because the 500ms enter finishes first. The exit adds 800ms +
     * 800ms, so the total is about 3400ms, or about 4400ms with the 2800ms path.
     */
    private Animator getAnimator(View target, int startX, int startY, int endX, int endY, boolean hasHeart) {
        ValueAnimator bezierValueAnimator = getBezierValueAnimator(target, startX, startY, endX, endY, hasHeart);
        AnimatorSet animSetXY = new AnimatorSet();
        animSetXY.playTogether(getEnterAnimator(target), bezierValueAnimator);
        animSetXY.setInterpolator(mAcclerInter);
        animSetXY.setTarget(target);
        AnimatorSet playSequentially = new AnimatorSet();
        playSequentially.playSequentially(animSetXY, getExitAnimator(target));
        playSequentially.setInterpolator(mAcclerInter);
        playSequentially.setTarget(target);
        return playSequentially;
    }

    /**
     * If endX or endY is zero or negative, the image starts at the bottom centre and travels to
     * (startX, startY) over 2800ms. That start is (mWidth - dWidth) / 2 across and 108dp above the
     * bottom. Otherwise the image travels from (endX, endY) to (startX, startY) over 1800ms. Both
     * hasHeart branches build the same animators. Example: a 1080px-wide layout with dWidth 156px
     * gives a default x of 462.
     */
    private ValueAnimator getBezierValueAnimator(View target, int startX, int startY, int endX, int endY, boolean hasHeart) {
        ValueAnimator bezierValueAnimator;
        BezEvaluator evaluator = new BezEvaluator();
        if (!hasHeart) {
            if (endX <= 0 || endY <= 0) {
                bezierValueAnimator = ValueAnimator.ofObject(evaluator, new PointF((float) ((mWidth - dWidth) / 2), (float) (mHeight - DensityUtil.dp2px(getContext(), 108.0f))), new PointF((float) startX, (float) startY));
                bezierValueAnimator.addUpdateListener(new BezierListenr(target));
                bezierValueAnimator.setTarget(target);
                bezierValueAnimator.setDuration(2800);
            } else {
                bezierValueAnimator = ValueAnimator.ofObject(evaluator, new PointF((float) endX, (float) endY), new PointF((float) startX, (float) startY));
                bezierValueAnimator.addUpdateListener(new BezierListenr(target));
                bezierValueAnimator.setTarget(target);
                bezierValueAnimator.setDuration(1800);
            }
        } else if (endX <= 0 || endY <= 0) {
            bezierValueAnimator = ValueAnimator.ofObject(evaluator, new PointF((float) ((mWidth - dWidth) / 2), (float) (mHeight - DensityUtil.dp2px(getContext(), 108.0f))), new PointF((float) startX, (float) startY));
            bezierValueAnimator.addUpdateListener(new BezierListenr(target));
            bezierValueAnimator.setTarget(target);
            bezierValueAnimator.setDuration(2800);
        } else {
            bezierValueAnimator = ValueAnimator.ofObject(evaluator, new PointF((float) endX, (float) endY), new PointF((float) startX, (float) startY));
            bezierValueAnimator.addUpdateListener(new BezierListenr(target));
            bezierValueAnimator.setTarget(target);
            bezierValueAnimator.setDuration(1800);
        }
        return bezierValueAnimator;
    }

    /**
     * Over 500ms the image fades from 60% to full opacity and scales from 60% to full size, all at
     * once.
     */
    private AnimatorSet getEnterAnimator(View target) {
        ObjectAnimator alpha = ObjectAnimator.ofFloat(target, View.ALPHA, 0.6f, 1.0f);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(target, View.SCALE_X, 0.6f, 1.0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(target, View.SCALE_Y, 0.6f, 1.0f);
        AnimatorSet enter = new AnimatorSet();
        enter.setDuration(500);
        enter.setInterpolator(new DecelerateInterpolator());
        enter.playTogether(alpha, scaleX, scaleY);
        enter.setTarget(target);
        return enter;
    }

    /**
     * Two 800ms stages run in order: first a scale up to 120%, then a fade to 20% opacity while
     * shrinking to 20% size. The view keeps those values until AnimEndListener removes it.
     */
    private AnimatorSet getExitAnimator(View target) {
        ObjectAnimator scaleXHeart1 = ObjectAnimator.ofFloat(target, View.SCALE_X, 1.0f, 1.2f);
        ObjectAnimator scaleYHeart1 = ObjectAnimator.ofFloat(target, View.SCALE_Y, 1.0f, 1.2f);
        AnimatorSet heart1 = new AnimatorSet();
        heart1.playTogether(scaleXHeart1, scaleYHeart1);
        heart1.setDuration(800);
        heart1.setInterpolator(new DecelerateInterpolator());
        ObjectAnimator heartAlpha2 = ObjectAnimator.ofFloat(target, View.ALPHA, 1.0f, 0.2f);
        ObjectAnimator heartScaleX2 = ObjectAnimator.ofFloat(target, View.SCALE_X, 1.2f, 0.2f);
        ObjectAnimator heartScaleY2 = ObjectAnimator.ofFloat(target, View.SCALE_Y, 1.2f, 0.2f);
        AnimatorSet heart2 = new AnimatorSet();
        heart2.playTogether(heartAlpha2, heartScaleX2, heartScaleY2);
        heart2.setDuration(800);
        heart2.setInterpolator(new DecelerateInterpolator());
        AnimatorSet exit = new AnimatorSet();
        exit.setInterpolator(new DecelerateInterpolator());
        exit.playSequentially(heart1, heart2);
        exit.setTarget(target);
        return exit;
    }

    /**
     * Called by every constructor. In RelativeLayout, rule 14 is CENTER_HORIZONTAL, rule 12 is
     * ALIGN_PARENT_BOTTOM and -1 is RelativeLayout.TRUE.
     */
    private void init() {
        dHeight = DensityUtil.dp2px(getContext(), 52.0f);
        dWidth = DensityUtil.dp2px(getContext(), 52.0f);
        lp = new RelativeLayout.LayoutParams(dWidth, dHeight);
        lp.addRule(14, -1);
        lp.addRule(12, -1);
    }

    /**
     * The given point is passed as the destination (startX, startY). The origin is passed as -1,
     * which selects the bottom-centre start and the 2800ms path.
     */
    public synchronized void addHeart(String imageUrl, int endsX, int endsY, boolean hasHeart) {
        addHeart(imageUrl, endsX, endsY, -1, -1, hasHeart);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Re-read on every measure pass, so a resized layout changes where later default paths
        // begin.
        this.mWidth = getMeasuredWidth();
        this.mHeight = getMeasuredHeight();
    }

    /**
     * This also silences images that are already animating, because AnimEndListener reads the
     * field when each callback fires.
     */
    public void removeOnAnimationListener() {
        this.mListener = null;
    }

    public void setLiveRoom(boolean isLiveRoom) {
        this.isLiveRoom = isLiveRoom;
    }

    public void setOnAnimationListener(OnAnimationListener listener) {
        this.mListener = listener;
    }

    public void setTopHeight(int topHeight) {
        this.topHeight = topHeight;
    }

    /**
     * onAnimationStart fires once per image. onAnimationEnd fires only after the last image is
     * removed, so overlapping gifts produce a single end.
     */
    public interface OnAnimationListener {
        void onAnimationEnd();

        void onAnimationStart();
    }

    // Cubic Bezier whose two control points both sit at the end point
    public class BezEvaluator implements TypeEvaluator<PointF> {
        @Override
        public PointF evaluate(float t, PointF startValue, PointF endValue) {
            PointF point = new PointF();
            float oneMinusT = 1.0f - t;
            // Both control points equal endValue, so the weights on endValue sum to 1 - (1-t)^3
            // and the point moves in a straight line with easing. At t = 0.5, (1-t)^3 = 0.125, so
            // the point is 87.5% of the way from start to end.
            point.x = (startValue.x * oneMinusT * oneMinusT * oneMinusT) + (3.0f * endValue.x * t * oneMinusT * oneMinusT) + (3.0f * endValue.x * t * t * oneMinusT) + (endValue.x * t * t * t);
            point.y = (startValue.y * oneMinusT * oneMinusT * oneMinusT) + (3.0f * endValue.y * t * oneMinusT * oneMinusT) + (3.0f * endValue.y * t * t * oneMinusT) + (endValue.y * t * t * t);
            return point;
        }
    }

    /**
     * Applies each evaluated point as the view's x and y within this layout, overriding its
     * laid-out bottom-centre position.
     */
    public class BezierListenr implements ValueAnimator.AnimatorUpdateListener {
        private View target;

        public BezierListenr(View target) {
            this.target = target;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            PointF pointF = (PointF) animation.getAnimatedValue();
            this.target.setX(pointF.x);
            this.target.setY(pointF.y);
        }
    }

    public class AnimEndListener extends AnimatorListenerAdapter {
        private View target;

        public AnimEndListener(View target) {
            this.target = target;
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            super.onAnimationCancel(animation);
            // A cancel does not remove the view here, so this only fires if the layout is already
            // empty. Android's Animator follows a cancel with onAnimationEnd, which does the
            // removal.
            if (RoomGiftLayout.this.mListener != null && RoomGiftLayout.this.getChildCount() == 0) {
                RoomGiftLayout.this.mListener.onAnimationEnd();
            }
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            // The view is removed before children are counted, so the last image to finish sees
            // zero and triggers the end callback.
            RoomGiftLayout.this.removeView(this.target);
            if (RoomGiftLayout.this.mListener != null && RoomGiftLayout.this.getChildCount() == 0) {
                RoomGiftLayout.this.mListener.onAnimationEnd();
            }
        }

        @Override
        public void onAnimationStart(Animator animation) {
            super.onAnimationStart(animation);
            if (RoomGiftLayout.this.mListener != null) {
                RoomGiftLayout.this.mListener.onAnimationStart();
            }
        }
    }

    public RoomGiftLayout(Context context) {
        super(context);
        init();
    }

    public RoomGiftLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RoomGiftLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(21)
    public RoomGiftLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * The view is added before the animator starts so that it counts as a child. The listener is
     * attached before start so the start callback reaches it. Each call builds its own animators,
     * so overlapping gifts run independently.
     */
    public synchronized void addHeart(String imageUrl, int startX, int startY, int endsX, int endsY, boolean hasHeart) {
        FrescoImageView imageView = new FrescoImageView(getContext());
        imageView.setLayoutParams(this.lp);
        FrescoLoader.loadSizedImage(imageView, imageUrl);
        addView(imageView);
        Animator animator = getAnimator(imageView, startX, startY, endsX, endsY, hasHeart);
        animator.addListener(new AnimEndListener(imageView));
        animator.start();
    }
}
