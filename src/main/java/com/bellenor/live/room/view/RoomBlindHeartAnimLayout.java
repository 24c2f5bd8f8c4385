/*
 * Floats heart images across this layout. addHeart adds a 48 dp image and plays a grow-and-fade-in
 * together with a 1.5 s path from the given (left, top) to the horizontal centre at half the
 * screen height. A 0.5 s shrink-and-fade exit follows. When the exit ends, the image is removed
 * and the optional OnAnimationListener is told. The path's end point depends on mWidth, which
 * onMeasure keeps current.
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
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.RelativeLayout;

import app.image.FrescoLoader;

import com.hn.library.fresco.FrescoImageView;
import com.teamgame.top.R;

import app.util.DensityUtil;

/**
 * Description  ： 盲盒 飘心礼物飘心
 */
public class RoomBlindHeartAnimLayout extends RelativeLayout {

    private OnAnimationListener mListener;
    private int dWidth, dHeight;
    private int mWidth;
    private int mHeight;
    /**
     * One LayoutParams instance, bottom-centred and 48 dp square, shared by every heart view.
     */
    private RelativeLayout.LayoutParams lp;
    private Interpolator mAcclerInter = new AccelerateDecelerateInterpolator();

    public interface OnAnimationListener {
        void onAnimationStart();

        void onAnimationEnd();
    }

    /**
     * Attached to the whole enter-then-exit sequence, so start fires once per heart rather than
     * once per child animation.
     */
    public class AnimEndListener extends AnimatorListenerAdapter {
        private View target;

        public AnimEndListener(View target) {
            this.target = target;
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            super.onAnimationCancel(animation);
            if (mListener != null) {
                mListener.onAnimationEnd();
            }
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            // Removing the finished view keeps hearts from piling up as children of this layout.
            removeView(target);
            if (mListener != null) {
                mListener.onAnimationEnd();
            }
        }

        @Override
        public void onAnimationStart(Animator animation) {
            super.onAnimationStart(animation);
            if (mListener != null) {
                mListener.onAnimationStart();
            }
        }
    }

    public class BezierListenr implements ValueAnimator.AnimatorUpdateListener {

        private View target;

        public BezierListenr(View target) {
            this.target = target;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {

            PointF pointF = (PointF) animation.getAnimatedValue();
            // setX/setY place the view absolutely, so its bottom-centre layout position only
            // applies until the first frame.
            target.setX(pointF.x);
            target.setY(pointF.y);
        }
    }

    public class BezEvaluator implements TypeEvaluator<PointF> {

        @Override
        public PointF evaluate(float t, PointF startValue, PointF endValue) {
            PointF pointF = new PointF();
            // A cubic Bézier with the start as its first point and the end as all three others.
            // This reduces to a straight line from start to end, covered at fraction 1-(1-t)^3: at
            // t 0.5 the heart is already 87.5% of the way and eases out as it arrives.
            pointF.x = startValue.x * (1 - t) * (1 - t) * (1 - t) + 3 * endValue.x * t * (1 - t) * (1 - t) +
                    3 * endValue.x * t * t * (1 - t) + endValue.x * t * t * t;

            pointF.y = startValue.y * (1 - t) * (1 - t) * (1 - t) + 3 * endValue.y * t * (1 - t) * (1 - t) +
                    3 * endValue.y * t * t * (1 - t) + endValue.y * t * t * t;

            return pointF;
        }
    }

    private Animator getAnimator(View target, int offsetX, int offsetY, int left, int top) {
        ValueAnimator bezierAnim = getBezierValueAnimator(target,offsetX,offsetY,left,top);
        AnimatorSet set = new AnimatorSet();
        // The set runs until its longest child ends, so enter (500 ms) and path (1500 ms) together
        // take 1.5 s. With the 500 ms exit, the whole sequence lasts about 2 s.
        set.playTogether(getEnterAnimator(target),bezierAnim);
        // AnimatorSet.setInterpolator applies to the child animations, so the
        // accelerate-decelerate curve also shapes the path's t.
        set.setInterpolator(mAcclerInter);
        set.setTarget(target);

        AnimatorSet mAnimatorSet = new AnimatorSet();
        mAnimatorSet.playSequentially(set,getExitAnimator(target));
        mAnimatorSet.setInterpolator(mAcclerInter);
        mAnimatorSet.setTarget(target);
        return mAnimatorSet;
    }

    private ValueAnimator getBezierValueAnimator(View target, int offsetX, int offsetY, int left, int top) {
        ValueAnimator bezierAnim = ValueAnimator.ofObject(new BezEvaluator()
                , new PointF(left,top)
                , new PointF((mWidth-DensityUtil.dp2px(getContext(),48))/2,DensityUtil.getScreenHeight(getContext())/2)
        );
        bezierAnim.addUpdateListener(new BezierListenr(target));
        bezierAnim.setTarget(target);
        bezierAnim.setDuration(1500);
        return bezierAnim;
    }

    private AnimatorSet getEnterAnimator(final View target) {
        // Starts at 60% size and opacity and grows to 120% at full opacity; the exit animator
        // picks up from that 1.2 scale.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(target, View.ALPHA, 0.6f, 1f);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(target, View.SCALE_X, 0.6f, 1.2f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(target, View.SCALE_Y, 0.6f, 1.2f);
        AnimatorSet enterSet = new AnimatorSet();
        enterSet.setDuration(500);
        enterSet.setInterpolator(new DecelerateInterpolator());
        enterSet.playTogether(alpha, scaleX, scaleY);
        enterSet.setTarget(target);
        return enterSet;
    }


    private AnimatorSet getExitAnimator(final View target) {
        // Shrinks to 20% size and opacity; the view is then removed, not reset.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(target, View.ALPHA, 1f, 0.2f);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(target, View.SCALE_X, 1.2f, 0.2f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(target, View.SCALE_Y, 1.2f, 0.2f);
        AnimatorSet exitSet = new AnimatorSet();
        exitSet.playTogether(alpha, scaleX, scaleY);
        exitSet.setDuration(500);
        exitSet.setInterpolator(new DecelerateInterpolator());
        return exitSet;
    }

    public RoomBlindHeartAnimLayout(Context context) {
        super(context);
        init();
    }

    public RoomBlindHeartAnimLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RoomBlindHeartAnimLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public RoomBlindHeartAnimLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // 48 dp converted to pixels, used for both sides of each heart.
        dWidth = dHeight = DensityUtil.dp2px(getContext(), 48);
        lp = new RelativeLayout.LayoutParams(dWidth, dHeight);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);

    }

    /**
     * Each call adds its own view and animator, so several hearts can fly at once.
     */
    public synchronized void addHeart(int offsetX, int offsetY, int left, int top) {
        FrescoImageView giftImage = new FrescoImageView(getContext());
        giftImage.setLayoutParams(lp);
        FrescoLoader.loadResourceImage(giftImage, R.drawable.icon_blind_anim_heart);
        addView(giftImage);
        Animator mAnimator = getAnimator(giftImage, offsetX,offsetY,left,top);
        mAnimator.addListener(new AnimEndListener(giftImage));
        mAnimator.start();
    }



    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Stored for the path's end point, which is computed each time a heart is added.
        mWidth = getMeasuredWidth();
        mHeight = getMeasuredHeight();
    }

    public void removeOnAnimationListener() {
        this.mListener = null;
    }

    public void setOnAnimationListener(OnAnimationListener listener) {
        this.mListener = listener;
    }
}
