/*
 * Lets the user drag the last child of this RecyclerView with a finger, growing the child beneath
 * it as the drag gets longer. On release it either calls onViewRemoved when the drag went far
 * enough, or puts the child back and shakes the whole list. The touch handler keeps the finger's
 * down point and the child's start position in public fields between events, so a DOWN must come
 * before MOVE and UP for the deltas to mean anything. Each event is still passed on to
 * RecyclerView's own handling afterwards.
 */
package com.bellenor.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.recyclerview.widget.RecyclerView;

import app.util.DensityUtil;
import app.util.DensityUtils;
import app.util.Logger;

public class HnTouchWithAnimRecyclerView extends RecyclerView {
    public int viewStartX, viewStartY;
    public int downX, downY;
    public int moveX, moveY;
    public int deltaX, deltaY;
    public Context context;

    /**
     * Maps drag distance to a scale between 1 and 1.25. Because sqrt / viewWidth is integer
     * division, the result steps rather than grows. With deltas 30 and 40 the distance is 50,
     * which gives 1.0 when viewWidth is 60 (50/60 = 0) and 1.25 when viewWidth is 40 (50/40 = 1,
     * then clamped).
     */
    public float calcScale(int deltaX, int deltaY, int viewWidth) {

        int sqrt = (int) Math.sqrt(deltaX * deltaX + deltaY * deltaY);

        //放大倍数：1——1.25
        float scale = 1 + sqrt / viewWidth * 0.25f;

        if (scale >= 1.25f) {
            scale = 1.25f;
        } else if (scale <= 1f) {
            scale = 1f;
        }
        return scale;
    }

    /**
     * True when the drag recorded by the latest MOVE in deltaX or deltaY passes the limit on its
     * own axis. The limits are given in dp and converted to pixels first.
     */
    public boolean isOutOfBounds(int widthDp, int heightDp) {
        return Math.abs(deltaX) > DensityUtils.dpToPx(context, widthDp) || Math.abs(deltaY) > DensityUtils.dpToPx(context, heightDp);
    }

    public final void setViewScale(View view, float scale) {
        view.setScaleX(scale);
        view.setScaleY(scale);
    }

    public final void onViewRemoved() {
    }

    /**
     * Runs a 200 ms TranslateAnimation on the RecyclerView itself, not on a child. It moves
     * between the given offset and zero, and CycleInterpolator drives its progress along a sine
     * wave for CycleTimes cycles, so the list swings back and forth instead of sliding once.
     */
    public void shakeAnimation(final int CycleTimes, int parentWidth, int parentHeight, int viewWidth, int viewHeight) {

        Animation anim = new TranslateAnimation((parentWidth - viewWidth) / 2, 0, (parentHeight - viewHeight) / 2, 0);

        anim.setInterpolator(new CycleInterpolator(CycleTimes));
        anim.setDuration(200);
        startAnimation(anim);

    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        // With no children there is no view to drag, so the event goes straight to RecyclerView.
        if (getChildCount() == 0) {
            return super.onTouchEvent(ev);
        }
        // The dragged view is the last-drawn child, and the one drawn just below it is
        // second-last. With a single child getChildAt(-1) returns null, so vUnderTopView stays
        // null and no scaling happens.
        View vTopView = getChildAt(getChildCount() - 1);
        View vUnderTopView = null;
        if (getChildAt(getChildCount() - 2) != null) {
            vUnderTopView = getChildAt(getChildCount() - 2);
        }

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:

                // Records the finger and the child's current position so that MOVE can place the
                // child at its start plus the finger's travel.
                downX = (int) ev.getX();
                downY = (int) ev.getY();
                viewStartX = (int) vTopView.getX();
                viewStartY = (int) vTopView.getY();

                break;

            case MotionEvent.ACTION_MOVE:

                moveX = (int) ev.getX();
                moveY = (int) ev.getY();

                // The deltas are kept in fields because UP reads them through isOutOfBounds.
                deltaX = moveX - downX;
                deltaY = moveY - downY;

                vTopView.setX(viewStartX + deltaX);
                vTopView.setY(viewStartY + deltaY);

                if (vUnderTopView != null) {
                    ViewGroup.LayoutParams lp = vTopView.getLayoutParams();
                    // A layout width of MATCH_PARENT (-1) or WRAP_CONTENT (-2) divides to 0, and
                    // so does any width below 6 px. The check below then skips scaling, which
                    // avoids dividing by zero in calcScale.
                    int viewWidth = lp.width / 6;
                    Logger.d("HnTouchWithAnimRecyclerView","width :" + viewWidth + "\n" + "params.width :" + lp.width);
                    if (viewWidth > 0) {
                        setViewScale(vUnderTopView, calcScale(Math.abs(deltaX), Math.abs(deltaY), viewWidth));
                    }
                }

                break;

            case MotionEvent.ACTION_UP:

                // The same sixth of the layout size serves as the release threshold and is passed
                // to isOutOfBounds as dp values.
                ViewGroup.LayoutParams lp = vTopView.getLayoutParams();

                int viewWidth = lp.width / 6;
                int viewHeight = lp.height / 6;
                Logger.d("HnTouchWithAnimRecyclerView","width :" + viewWidth + "\n" + "height :" + viewHeight);
                if (isOutOfBounds(viewWidth, viewHeight)) {
                    Logger.d("HnTouchWithAnimRecyclerView","移出");
                    onViewRemoved();
                } else {
                    Logger.d("HnTouchWithAnimRecyclerView","添加");
                    // Snaps the child back to where it was at DOWN before the list is shaken.
                    vTopView.setX(viewStartX);
                    vTopView.setY(viewStartY);
                    animateToCenter(vTopView);
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Gives the shake half the screen width and height as the parent size, and the child's
     * position plus 100 dp as the view size. The starting offset is then half the difference of
     * those values on each axis.
     */
    public final void animateToCenter(View vTopView) {
        shakeAnimation(1, DensityUtil.getScreenWidth(context) / 2, DensityUtil.getScreenHeight(context) / 2, (int) (vTopView.getX() + DensityUtils.dpToPx(context, 100f)),
                (int) (vTopView.getY() + DensityUtils.dpToPx(context, 100f)));
    }

    protected HnTouchWithAnimRecyclerView() {
        super(null);
    }

    public HnTouchWithAnimRecyclerView(Context context) {
        super(context);
        this.context = context;
    }

    public HnTouchWithAnimRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

}
