/*
 * Shows queued gift messages one at a time in a ViewFlipper, sliding each new item in on the flip
 * interval. The message list works as a queue. After each transition, the in-animation listener
 * drops the head and prepares a view for the next head. Once one or no message is left, it stops
 * flipping. Starting goes through a post and rebuilds the children from the first message, with
 * direction, interval and an optional duration taken from XML attributes.
 */
package com.bellenor.live.room.view.giftMarquee;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.ViewFlipper;

import app.image.FrescoLoader;

import com.hn.library.control.HnAppConfigUtil;
import com.hn.library.fresco.FrescoImageView;
import com.teamgame.top.R;

import java.util.ArrayList;
import java.util.List;

public class MarqueeView extends ViewFlipper {
    /**
     * These are the values of the direction attribute; init pairs each one with an enter and an
     * exit animation.
     */
    private static final int DIRECTION_BOTTOM_TO_TOP = 0;
    private static final int DIRECTION_LEFT_TO_RIGHT = 3;
    private static final int DIRECTION_RIGHT_TO_LEFT = 2;
    private static final int DIRECTION_TOP_TO_BOTTOM = 1;
    private int animDuration = 1000;
    private int direction = 0;
    /**
     * True only when the duration attribute is present; otherwise the animation resources keep
     * their own durations.
     */
    private boolean hasSetAnimDuration = false;
    private int inAnimResId = R.anim.anim_bottom_in;
    private int interval = 3000;
    /**
     * Set while an in-animation runs; another one starting meanwhile is cancelled.
     */
    private boolean isAnimStart = false;
    private List<HnGiftMarqueeBean> messages = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private int outAnimResId = R.anim.anim_top_out;

    public interface OnItemClickListener {
        void onItemClick(int i, TextView textView);
    }

    public MarqueeView(Context context) {
        this(context, null);
    }

    // Reuses the next child in the flipper when there is one, otherwise inflates a new item
    private View createTextView(HnGiftMarqueeBean message) {
        // Targets the child one past the displayed one, wrapping at three. If no child exists
        // there yet, a new item is inflated, so at most three children are kept and reused.
        // Example: with child 2 displayed, child 0 is refilled.
        View marqueeView = getChildAt((getDisplayedChild() + 1) % 3);
        if (marqueeView == null) {
            marqueeView = LayoutInflater.from(getContext()).inflate(R.layout.layout_room_gift_marquee, null);
        }
        if (marqueeView.getLayoutParams() != null) {
            // -2 is WRAP_CONTENT. A freshly inflated item has no layout params, so this only
            // affects reused children.
            marqueeView.getLayoutParams().width = -2;
        }
        ((TextView) marqueeView.findViewById(R.id.mTvSendName)).setText(message.getSendName());
        ((TextView) marqueeView.findViewById(R.id.mTvIncomeName)).setText(message.getIncomeName());
        ((TextView) marqueeView.findViewById(R.id.mTvGiftName)).setText(message.getGiftName());
        ((TextView) marqueeView.findViewById(R.id.mTvGiftNum)).setText("("+ message.getGiftCoin()+ HnAppConfigUtil.getConfigPreferCache().getCoin_name()+") "+ "x" + message.getGiftNum());
        // The count line above reads coin value, configured coin name, then count: "10" and "3"
        // give "(10" + coin name + ") x3".
        FrescoLoader.loadSizedImage((FrescoImageView) marqueeView.findViewById(R.id.mIvGift), message.getGiftLogo());
        marqueeView.setTag(Integer.valueOf(message.hashCode()));

        return marqueeView;
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // Indices 4, 0 and 1 are read as interval, duration and direction. An unknown direction
        // keeps the bottom-in, top-out pair.
        TypedArray a = context.obtainStyledAttributes(attrs, com.bellenor.live.R.styleable.MarqueeViewStyle, defStyleAttr, 0);
        this.interval = a.getInteger(4, this.interval);
        this.hasSetAnimDuration = a.hasValue(0);
        this.animDuration = a.getInteger(0, this.animDuration);
        if (a.hasValue(1)) {
            this.direction = a.getInt(1, this.direction);
            switch (this.direction) {
                case DIRECTION_BOTTOM_TO_TOP:
                    this.inAnimResId = R.anim.anim_bottom_in;
                    this.outAnimResId = R.anim.anim_top_out;
                    break;
                case DIRECTION_TOP_TO_BOTTOM:
                    this.inAnimResId = R.anim.anim_top_in;
                    this.outAnimResId = R.anim.anim_bottom_out;
                    break;
                case DIRECTION_RIGHT_TO_LEFT:
                    this.inAnimResId = R.anim.anim_right_in;
                    this.outAnimResId = R.anim.anim_left_out;
                    break;
                case DIRECTION_LEFT_TO_RIGHT:
                    this.inAnimResId = R.anim.anim_left_in;
                    this.outAnimResId = R.anim.anim_right_out;
                    break;
            }
        } else {
            this.inAnimResId = R.anim.anim_bottom_in;
            this.outAnimResId = R.anim.anim_top_out;
        }
        a.recycle();
        setFlipInterval(this.interval);
    }

    private void postStart(final int inAnimResId, final int outAnimResID) {
        // Deferred to the UI thread's queue, so the rebuild runs after the caller returns.
        post(new Runnable() {
            @Override
            public void run() {
                MarqueeView.this.start(inAnimResId, outAnimResID);
            }
        });
    }

    private void setInAndOutAnimation(int inAnimResId, int outAnimResID) {
        Animation inAnim = AnimationUtils.loadAnimation(getContext(), inAnimResId);
        if (this.hasSetAnimDuration) {
            inAnim.setDuration((long) this.animDuration);
        }
        setInAnimation(inAnim);
        Animation outAnim = AnimationUtils.loadAnimation(getContext(), outAnimResID);
        if (this.hasSetAnimDuration) {
            outAnim.setDuration((long) this.animDuration);
        }
        setOutAnimation(outAnim);
    }

    private void start(int inAnimResId, int outAnimResID) {
        // Earlier items and any running animation are discarded, so only the list's head is shown
        // at first.
        removeAllViews();
        clearAnimation();
        if (this.messages != null && !this.messages.isEmpty()) {
            addView(createTextView(this.messages.get(0)));
            if (this.messages.size() > 1) {
                setInAndOutAnimation(inAnimResId, outAnimResID);
                startFlipping();
            }
            if (getInAnimation() != null) {
                getInAnimation().setAnimationListener(new Animation.AnimationListener() {
                    public void onAnimationEnd(Animation animation) {
                        // With [A, B, C], two transitions leave [B, C] then [C], each time
                        // preparing the new head's view. The third end finds one message, stops
                        // flipping and empties the list. A reused child already has a parent and
                        // is not added again.
                        if (MarqueeView.this.messages.size() > 1) {
                            MarqueeView.this.messages.remove(0);
                            View view = MarqueeView.this.createTextView(MarqueeView.this.messages.get(0));
                            if (view.getParent() == null) {
                                MarqueeView.this.addView(view);
                            }
                        } else {
                            MarqueeView.this.stopFlipping();
                            if (MarqueeView.this.messages.size() == 1) {
                                MarqueeView.this.messages.remove(0);
                            }
                        }
                        MarqueeView.this.isAnimStart = false;
                    }

                    public void onAnimationRepeat(Animation animation) {
                    }

                    public void onAnimationStart(Animation animation) {
                        if (MarqueeView.this.isAnimStart) {
                            animation.cancel();
                        }
                        MarqueeView.this.isAnimStart = true;
                    }
                });
            }
        }
    }

    /**
     * Appends without starting. While flipping, the running listener reaches the new item;
     * otherwise call startWith.
     */
    public void addWithData(HnGiftMarqueeBean content) {
        if (this.messages != null) {
            this.messages.add(content);
        }
    }

    public List<HnGiftMarqueeBean> getMessages() {
        return this.messages;
    }

    /**
     * Returns the identity hash of the shown message's bean, not a list index.
     */
    public int getPosition() {
        return ((Integer) getCurrentView().getTag()).intValue();
    }

    /**
     * Stores the list itself, so later removals also shrink the caller's list.
     */
    public void setMessages(List<HnGiftMarqueeBean> messages) {
        this.messages = messages;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void startWith() {
        if (!isFlipping()) {
            postStart(this.inAnimResId, this.outAnimResId);
        }
    }

    public void startWithList(List<HnGiftMarqueeBean> messages) {
        startWithList(messages, this.inAnimResId, this.outAnimResId);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    /**
     * A null or empty list is ignored and leaves the current state unchanged.
     */
    public void startWithList(List<HnGiftMarqueeBean> messages, int inAnimResId, int outAnimResID) {
        if (messages != null && messages.size() >= 1) {
            setMessages(messages);
            postStart(inAnimResId, outAnimResID);
        }
    }
}
