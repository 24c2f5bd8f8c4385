/*
 * Shows one gift-combo banner. setModel copies a gift message's sender, receiver, gift and count
 * into the view, and startAnimation2 flies the banner and then the gift image in from the left. A
 * scale loop on the number then steps it up by the base amount until it reaches the total. After
 * the total is reached and 1800 ms pass with no further combo, the slide-out set built by endAnim
 * runs, hides the view and resets the combo state. Until that set starts, isThisAddGift lets a
 * matching message join this banner, and setNumRepeatCount raises the total the loop counts
 * toward.
 */
package com.bellenor.live.ui.gift.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.image.FrescoLoader;

import com.hn.library.fresco.FrescoImageView;
import com.teamgame.top.R;

import app.util.AppUtils;

/**
 * 礼物连击小窗的布局
 * 设置setModel之后通过startAnimation2执行飞入、数字连击和滑出动画
 */
public class GiftFrameLayout extends FrameLayout {
    //礼物小窗中的布局
    public LinearLayout anim_rl;
    //礼物的imageView
    public FrescoImageView anim_gift;
    //礼物数量
    public TextView anim_num;
    //用户的图标
    public FrescoImageView mIvHead;
    //用户名称
    public TextView anim_nickname;
    //赠送给xxx
    public TextView anim_sign;
    //展示礼物model
    private GiftModel model;
    // 用户id
    private String mSendUserId;
    // 其他人ID
    private String mOtherId;
    // 礼物ID
    private String mGiftId;
    //当前显示的礼物数量
    private int startNum = 1;
    //礼物总数量
    private int repeatCount = 1;
    //连击基数
    private int mBaseNum = 1;
    // 是否正在显示礼物
    private boolean isShowing = false;
    //礼物数字动画
    private ObjectAnimator mScaleGiftNum;
    /**
     * Fly-in set: the banner, then the gift image, one after the other; its end starts the number
     * loop.
     */
    private AnimatorSet animatorSetStart;
    /**
     * Slide-out set built by endAnim; whether it has started decides if a new combo can still join
     * (see isThisAddGift).
     */
    private AnimatorSet animatorSet;
    private SpannableString spannableString;
    private LayoutInflater mInflater;

    public GiftFrameLayout(Context context) {
        this(context, null);
    }

    public GiftFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mInflater = LayoutInflater.from(context);
        initView();
    }

    //礼物小窗向左滑动消失动画
    private void endAnim() {
        // Moves this view left by the slide distance over 400 ms; when this animator ends the view
        // is set GONE.
        ObjectAnimator animator = GiftAnimationUtil.createSlideOutToLeft(this, -getSlideDistance(),
                400, new DecelerateInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                setVisibility(GONE);
            }
        });
        // A 20 ms step that puts translationX back to 0 and alpha to 1, so the hidden view is back
        // at its rest position for the next fly-in.
        ObjectAnimator animator1 = ObjectAnimator.ofPropertyValuesHolder(this, PropertyValuesHolder.ofFloat("translationX", 0.0f),
                PropertyValuesHolder.ofFloat("alpha", 1f));
        animator1.setDuration(20);
        // The number loop calls start() on this stored set once the count is complete and the wait
        // has passed.
        animatorSet = GiftAnimationUtil.startAnimation(animator, animator1);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                // Runs when the whole slide-out set ends or is cancelled by clear, so the frame is
                // freed only after the banner has left.
                freeFrame();
            }
        });

    }

    /** Clears the combo keys and counters, so the frame takes the next gift. */
    private void freeFrame() {
        // Sender and gift keys are blanked; the receiver id and the model are left as they are
        // until setModel overwrites them.
        mSendUserId = "";
        mGiftId = "";
        startNum = 1;
        mBaseNum = 1;
        repeatCount = 1;
        isShowing = false;
    }

    /**
     * 获取小礼物飞入的距离
     */
    private int getSlideDistance() {
        // Distance falls back from this view's width to the inner layout's width to the screen
        // width; before the first layout pass both widths are 0, so on a 1080-pixel-wide screen
        // the banner travels 1080 pixels.
        if (getWidth() > 0) {
            return getWidth();
        } else if (anim_rl != null && anim_rl.getWidth() > 0) {
            return anim_rl.getWidth();
        } else {
            return getResources().getDisplayMetrics().widthPixels;
        }
    }

    /**
     * 初始化小数字动画
     */
    private void initNumAnim() {
        // The number animator is rebuilt for each banner; its end listener drives the whole
        // counting loop, one pass per step.
        mScaleGiftNum = GiftAnimationUtil.scaleGiftNum(anim_num, repeatCount);
        mScaleGiftNum.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Total reached: wait 1800 ms, so a combo arriving meanwhile can still extend this
                // banner before it slides out.
                if (startNum >= repeatCount) {
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (getContext() == null)
                                return;
                            // Re-checked after the wait because setNumRepeatCount may have raised
                            // repeatCount during it; if not, the slide-out starts and its end
                            // frees the frame.
                            if (startNum >= repeatCount) {
                                if (animatorSet == null) {
                                    endAnim();
                                }
                                animatorSet.start();
                            } else {
                                // A combo that joined during the wait resumes counting from the
                                // old total, e.g. from 25 toward a new total of 35 in steps of the
                                // base.
                                startNum = startNum + mBaseNum > repeatCount ? repeatCount :
                                        startNum + mBaseNum;
                                anim_num.setText(String.format(AppUtils.getStringById(R.string
                                        .gift_animation_num), startNum));
                                mScaleGiftNum.start();
                            }
                        }
                    }, 1800);
                } else {
                    // Each step adds mBaseNum, capped at repeatCount: with base 10 and a total of
                    // 25 the number shows 10, 20, then 25, and at 25 the wait branch above is
                    // taken.
                    startNum = startNum + mBaseNum > repeatCount ? repeatCount :
                            startNum + mBaseNum;
                    anim_num.setText(String.format(AppUtils.getStringById(R.string
                            .gift_animation_num), startNum));
                    // The restart is posted, so it runs on a later pass of the message loop rather
                    // than inside this end callback.
                    post(() -> mScaleGiftNum.start());
                }
            }
        });
    }

    /**
     * 初始化view
     */
    private void initView() {
        // Inflated without attaching and then added with addView, so the layout root becomes a
        // child of this frame.
        View view = mInflater.inflate(R.layout.live_layout_gift_frame, this, false);
        anim_rl = view.findViewById(R.id.animation_person_rl);

        anim_gift = view.findViewById(R.id.animation_gift);
        anim_num = view.findViewById(R.id.animation_num);
        mIvHead = view.findViewById(R.id.mIvHead);
        anim_nickname = view.findViewById(R.id.gift_usernickname_tv);
        anim_sign = view.findViewById(R.id.gift_usersign_tv);
        // Typeface.createFromAsset throws if the font asset cannot be found, so the font file must
        // ship under assets/fonts.
        anim_num.setTypeface(Typeface.createFromAsset(getContext().getAssets(),
                "fonts/DIN_Alternate_Bold.ttf"));
        addView(view);

    }

    /**
     * 清除动画
     */
    public void clear() {
        // Only running animators are cancelled; cancel also fires their end listeners, so
        // endAnim's state reset runs if that set was running. The fly-in and number loop lose
        // their listeners first, so they do not go on to the slide-out; their frame is freed here.
        boolean stopped = false;
        if (animatorSetStart != null && animatorSetStart.isRunning()) {
            animatorSetStart.removeAllListeners();
            animatorSetStart.cancel();
            stopped = true;
        }
        if (animatorSet != null && animatorSet.isRunning()) {
            animatorSet.cancel();
        }
        if (mScaleGiftNum != null && mScaleGiftNum.isRunning()) {
            mScaleGiftNum.removeAllListeners();
            mScaleGiftNum.cancel();
            stopped = true;
        }
        if (stopped) {
            freeFrame();
        }
    }

    //获取展示礼物model
    public GiftModel getModel() {
        return model;
    }

    //隐藏view
    public void hideView() {
        // Both stay hidden until the fly-in listeners show the gift when it starts moving and the
        // number once the gift has arrived.
        anim_gift.setVisibility(View.INVISIBLE);
        anim_num.setVisibility(View.INVISIBLE);
    }

    /**
     * True from the fly-in start, or from setShowing, until freeFrame runs after the slide-out or
     * in clear.
     */
    public boolean isShowing() {
        return isShowing;
    }

    /**
     * Compares against this.model, so setModel must have run first, and the argument's gift,
     * sender and receiver ids must be non-null because equals is called on them. Returns true only
     * before the slide-out set has started, which includes the 1800 ms wait after the count is
     * complete.
     */
    public boolean isThisAddGift(GiftModel model) {
        //同一用户送给同一接收者的同一礼物，且滑出动画尚未开始时可以累加连击
        if (model.getGiftId().equals(mGiftId) &&
                model.getSendUserId().equals(mSendUserId)
                && model.getOtherId().equals(mOtherId) &&
                model.getGiftBaseNum() == mBaseNum
                && model.isHaveAnim() && this.model.isHaveAnim() && !model.isBox()
                && !this.model.isBox()) {
            if (animatorSet != null && !animatorSet.isStarted()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
    }

    /**
     * 设置要展示的礼物model
     */
    public void setModel(GiftModel model) {
        if (getContext() == null) {
            return;
        }
        this.model = model;
        // The model's getters turn a zero count or base into 1, so both fields here are at least 1
        // for a zero value.
        repeatCount = model.getGiftCuont();
        mBaseNum = model.getGiftBaseNum();
        mSendUserId = model.getSendUserId();
        mOtherId = model.getOtherId();
        mGiftId = model.getGiftId();
        setBg();
        FrescoLoader.loadBlurImage(mIvHead, model.getSendUserPic());
        FrescoLoader.loadSizedImage(anim_gift, model.getGiftPic());
        anim_nickname.setText(model.getSendUserName());
        String prefix = AppUtils.getStringById(R.string.gift_animation_send_to_prefix);
        // Receiver name shortened to six characters plus "..."; it must not be null here because
        // its length is taken below.
        String prefix1 = model.getOtherNameLength();
        spannableString = new SpannableString(prefix + prefix1 + model.getGiftName());
        int length = prefix.length();
        int length1 = prefix1.length();
        // The colour span covers exactly the receiver name: with a 2-character prefix and the name
        // "abcdefgh" shown as "abcdef...", it covers characters 2 to 11.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF00")), length,
                length + length1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        anim_sign.setText(spannableString);
    }

    private void setBg() {
        if (anim_rl == null) {
            return;
        }
        // Thresholds are checked from the highest down, so each count gets one background: 600
        // takes the 520 one, 65 the default one.
        if (repeatCount >= 1314) {
            anim_rl.setBackgroundResource(R.drawable.icon_gift_frame_bg1314);
        } else if (repeatCount >= 520) {
            anim_rl.setBackgroundResource(R.drawable.icon_gift_frame_bg520);
        } else if (repeatCount >= 66) {
            anim_rl.setBackgroundResource(R.drawable.icon_gift_frame_bg66);
        } else {
            anim_rl.setBackgroundResource(R.drawable.icon_gift_frame_bg1);
        }
    }

    /**
     * 累加连击的数量
     */
    public void setNumRepeatCount(int mNumRepeatCount) {
        // Adds a joining combo's count to the total and writes it back to the model; the running
        // number loop reads repeatCount at its next step, so a total of 20 raised by 10 keeps
        // counting to 30.
        repeatCount = repeatCount + mNumRepeatCount;
        model.setGiftCuont(repeatCount);
        setBg();
    }

    public void setShowing() {
        // Marks the frame busy before the fly-in begins; the fly-in start sets the same flag.
        isShowing = true;
    }

    /**
     * 开始动画
     */
    public AnimatorSet startAnimation2() {
        // The first number shown is one base unit, e.g. 10 for a gift sent ten at a time.
        startNum = mBaseNum;
        hideView();
        // Rebuilds the slide-out set on every run, so the set returned below and checked by
        // isThisAddGift belongs to this banner.
        endAnim();
        int slideDistance = getSlideDistance();
        // With a width of 0 nothing could slide in, so the run is retried on a later message-loop
        // pass and the current set, or an empty one, is returned.
        if (slideDistance <= 0) {
            post(() -> startAnimation2());
            if (animatorSet == null) {
                return new AnimatorSet();
            } else {
                return animatorSet;
            }
        }
        //礼物框从左向右滑动动画
        ObjectAnimator animatorFrame = GiftAnimationUtil.createFlyFromLtoR(anim_rl,
                -slideDistance, 0, 400, new OvershootInterpolator());
        // On start the banner is made visible at full opacity, marked showing and given the first
        // number, undoing the GONE state left by the last slide-out.
        animatorFrame.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animator) {
                super.onAnimationStart(animator);
                setVisibility(VISIBLE);
                setAlpha(1f);
                isShowing = true;
                anim_num.setText(String.format(AppUtils.getStringById(R.string
                        .gift_animation_num), startNum));
            }
        });
        //创建礼物ImageView从左向右滑动动画
        ObjectAnimator objectAnimator1 = GiftAnimationUtil.createFlyFromLtoR(anim_gift, -slideDistance, 0, 400, new DecelerateInterpolator());
        objectAnimator1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                anim_gift.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The number appears only after the gift image has arrived.
                anim_num.setVisibility(View.VISIBLE);
            }
        });
        //初始化礼物数量数字动画
        initNumAnim();
        animatorSetStart = new AnimatorSet();
        //结合设置动画  按顺序执行
        animatorSetStart.playSequentially(animatorFrame, objectAnimator1);
        animatorSetStart.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (mScaleGiftNum == null) {
                    initNumAnim();
                }
                mScaleGiftNum.start();
            }
        });
        animatorSetStart.start();
        // Returns the slide-out set, not the fly-in set, so a caller can learn from it when the
        // banner is gone.
        return animatorSet;
    }

}
