/*
 * A danmaku message row that scrolls across the screen from right to left. Construction inflates
 * the row layout into this view and resets its animation state through AnimSupport. Running
 * hideTask calls animatePop, which builds a PopAnimator carrying the view from just past the right
 * screen edge to fully past the left edge in 8000 ms. The animator's end listener calls resetView.
 * Detaching cancels the pending task and any running animator.
 */
package com.hn.library.anim.danmaku;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hn.library.R;
import com.hn.library.fresco.FrescoImageView;

import anim.AnimSupport;
import app.ui.anim.CancelableRunnable;
import anim.DanmakuMessage;
import app.ui.anim.TargetViewListener;

import app.util.DensityUtil;
import app.util.AppUtils;

public class LivePopMsgView extends LinearLayout {

    public PopAnimator animator;

    public LivePopMsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }



    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.live_item_live_danmu, this, true);
        AnimSupport.reset(this);
        FrescoImageView mIvGuardUser = (FrescoImageView) findViewById(R.id.mIvGuardUser);
        TextView mTvName = (TextView) findViewById(R.id.mTvName);
        ImageView mIvLevel = (ImageView) findViewById(R.id.mIvLevel);
        LinearLayout mLlContent = (LinearLayout) findViewById(R.id.mLlContent);
    }

    private void setMsg(DanmakuMessage message){
    }

    public CancelableRunnable hideTask = new CancelableRunnable() {
        @Override
        public void run() {
            startPopAnimation(LivePopMsgView.this);
        }
    };



    public static void startPopAnimation(LivePopMsgView view) {
        view.animatePop();
    }

    public static void onAnimationFinished(LivePopMsgView view) {
        view.resetView();
    }

    public static void measureUnspecified(View view) {
        // Size 0 with UNSPECIFIED for both axes lets the view report its natural content size.
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(w, h);
    }

    /**
     * Tries three sources in order, each used only when the previous gave 0 or less: the laid-out
     * width, then the layout params width, then a fresh unspecified measure. Before layout, a
     * WRAP_CONTENT param (-2) is not positive, so the width comes from measuring.
     */
    public int measureWidth(View view) {
        int width = view.getWidth();
        // check width from layout params
        if (width <= 0 && view.getLayoutParams() != null) {
            width = view.getLayoutParams().width;
        }
        // check width from measure
        if (width <= 0) {
            measureUnspecified(view);
            width = view.getMeasuredWidth();

        }
        return width;
    }

    public final void animatePop() {
        // Positions are absolute screen X values. On a 1080 px wide screen at density 3, the 30 dp
        // margin is 90 px, so startX is 1170. For a 600 px wide row, endX is -690, fully off the
        // left edge.
        int startX = DensityUtil.getScreenWidth(AppUtils.getAppContext()) + DensityUtil.dip2px(AppUtils.getAppContext(), 30.0F);
        int endX = -measureWidth(this) - DensityUtil.dip2px(AppUtils.getAppContext(), 30.0F);
        (animator = PopAnimator.create(this)
                .translateFrom(startX, endX)
                .setDuration(8000)
                .useLinearInterpolator()
                .addListener(new TargetViewListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // Clears leftover view animation and cancels the animator before
                        // resetting, so the next pop starts from a reset view.
                        LivePopMsgView.this.clearAnimation();
                        animation.cancel();
                        onAnimationFinished(LivePopMsgView.this);
                    }
                })).start();


    }

    public final void resetView() {
        AnimSupport.reset(this);
        AnimSupport.release(this);
    }

    public void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Cancels the pending hideTask as well as a running animator before the view leaves the
        // window.
        if (hideTask != null) {
            hideTask.cancel();
        }
        cancelAnimation();

        super.onDetachedFromWindow();
    }
}
