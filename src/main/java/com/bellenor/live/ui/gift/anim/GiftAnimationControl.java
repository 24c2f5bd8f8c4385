/*
 * Plays gift banners in two display slots and queues the rest. loadGift first adds to a slot
 * already showing the same gift, then starts a free slot, and only then queues. When a slot's
 * animation ends, the listener gets the model, the slot is cleared and next starts the head of the
 * queue in that slot. This repeats until the queue is empty.
 */
package com.bellenor.live.ui.gift.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.view.View;

import com.hn.library.control.HnUserControl;

import java.util.concurrent.CopyOnWriteArrayList;

public class GiftAnimationControl {

    private GiftFrameLayout giftFrameLayout1;
    private GiftFrameLayout giftFrameLayout2;
    private GiftAnimationEndListener mListener;
    // 礼物队列
    private CopyOnWriteArrayList<GiftModel> mGiftQueue;


    /**
     * Leaves both slots and the queue null. loadGift then only queues, and addGiftQueue creates
     * the queue on first use.
     */
    public GiftAnimationControl() {

    }

    public GiftAnimationControl(GiftFrameLayout giftFrameLayout1, GiftFrameLayout giftFrameLayout2) {
        this.giftFrameLayout1 = giftFrameLayout1;
        this.giftFrameLayout2 = giftFrameLayout2;
        mGiftQueue = new CopyOnWriteArrayList<>();
    }


    /**
     * 加入礼物队列
     * 逻辑： 在队列里面查找有没同样的礼物有则礼物个数累加  没有则加入队列，自己赠送的加入头部，其他加入尾部
     */

    private synchronized void addGiftQueue(GiftModel model) {
        if (mGiftQueue != null) {
            if (mGiftQueue.size() == 0) {
                mGiftQueue.add(model);
                return;
            }
            // The loop has no break, so the last matching entry wins. A match needs the same gift,
            // sender, other id and base number, both entries animated and neither a box.
            int giftResult = -1;

            for (GiftModel mGift : mGiftQueue) {
                if (mGift.getGiftId().equals(model.getGiftId())
                        && mGift.getSendUserId().equals(model.getSendUserId())
                        && mGift.getOtherId().equals(model.getOtherId())
                        && mGift.getGiftBaseNum() == model.getGiftBaseNum()
                        && mGift.isHaveAnim() && model.isHaveAnim()
                        && !mGift.isBox() && !model.isBox()) {
                    giftResult = mGiftQueue.indexOf(mGift);
                }
            }
            if (giftResult != -1) {
                // Merges counts: a queued count of 3 plus an incoming 2 becomes 5, and no new
                // entry is added.
                mGiftQueue.get(giftResult).setGiftCuont(mGiftQueue.get(giftResult).getGiftCuont() + model.getGiftCuont());
            } else {
                // The user's own gifts go to the head, so they play before gifts from others.
                if (HnUserControl.getInstance().isSelf(model.getSendUserId())) { // 自己赠送的礼物
                    mGiftQueue.add(0, model);
                } else {
                    mGiftQueue.add(model);
                }
            }
        } else {
            mGiftQueue = new CopyOnWriteArrayList<>();
            mGiftQueue.add(model);
        }
    }

    /**
     * Hides the finished slot, then starts the head entry before removing it. Both steps run under
     * the queue lock so another caller can't take the same entry.
     */
    private synchronized void next(final GiftFrameLayout view, final AnimatorSet set) {
        if (view == null) return;
        view.setVisibility(View.GONE);
        synchronized (mGiftQueue) {
            if (mGiftQueue.size() > 0) {
                sendGiftAnimation(view, mGiftQueue.get(0));
                mGiftQueue.remove(0);
            }
        }
    }

    /**
     * 实现礼物的飞行动画
     * 动画结束后从队列里取下一条数据继续播放
     */
    private synchronized void sendGiftAnimation(final GiftFrameLayout view, GiftModel model) {
        //设置当前view的状态正在展示动画
        view.setShowing();
        //将礼物的数据设置到view上面去
        view.setModel(model);
        view.setVisibility(View.VISIBLE);
        //开始进入动画
        final AnimatorSet animatorSet = view.startAnimation2();
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                if (mListener != null) {
                    mListener.endAnimation(view.getModel());
                }

                animatorSet.addListener(null);
                //为了下次开始动画前所有的view的状态恢复到初始状态
                try {
                    // Errors while resetting the slot are swallowed so next still runs and the
                    // queue keeps draining.
                    view.clear();
                    view.clearAnimation();
                } catch (Exception e) {

                }
                next(view, animatorSet);

            }
        });
    }


    /**
     * Empties the queue and resets and hides both slots.
     */
    public synchronized void clearData() {
        if (mGiftQueue != null) {
            mGiftQueue.clear();
        }
        if (giftFrameLayout1 != null) {
            giftFrameLayout1.clear();
            giftFrameLayout1.clearAnimation();
            giftFrameLayout1.setVisibility(View.GONE);
        }
        if (giftFrameLayout2 != null) {
            giftFrameLayout2.clear();
            giftFrameLayout2.clearAnimation();
            giftFrameLayout2.setVisibility(View.GONE);
        }

    }

    public synchronized void loadGift(GiftModel model) {

        if (giftFrameLayout1 != null && giftFrameLayout1.isThisAddGift(model)) {
            giftFrameLayout1.setNumRepeatCount(model.getGiftCuont());
            return;
        }
        if (giftFrameLayout2 != null && giftFrameLayout2.isThisAddGift(model)) {
            giftFrameLayout2.setNumRepeatCount(model.getGiftCuont());
            return;
        }
        // Slot one is preferred when both are free.
        if (giftFrameLayout1 != null && !giftFrameLayout1.isShowing()) {
            sendGiftAnimation(giftFrameLayout1, model);
        } else if (giftFrameLayout2 != null && !giftFrameLayout2.isShowing()) {
            sendGiftAnimation(giftFrameLayout2, model);

        } else {
            addGiftQueue(model);
        }
    }

    public void setGiftAnimationEndListener(GiftAnimationEndListener listener) {
        this.mListener = listener;
    }

}
