/*
 * Runs a quick-match screen: it asks the server to start a match, then ticks a one-second
 * countdown on the main thread while an EventBus event may deliver the matched user. A tick at or
 * after the minimum wait, with a user received, switches to the success state and, one second
 * later, confirms the match and opens a chat. A tick past the maximum wait switches to the failed
 * state, where the cancel button retries. The state field (0 matching, 1 failed, 2 success) is
 * written by updateState and read by the click handler, and updateState sets every view for each
 * state.
 */
package com.bellenor.live.ui.chat.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.coorchice.library.SuperTextView;
import com.hn.library.base.BaseActivity;
import com.hn.library.config.NetConstant;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.okgocallback.HnHashMap;
import com.hn.library.okgocallback.JsonCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.opensource.svgaplayer.SVGAImageView;
import com.seldarel.bean.HnChatFriendMsgBean;
import com.seldarel.event.HnChatMatchSuccessEvent;
import com.seldarel.model.BaseResponseModel;
import com.seldarel.model.HnChatMatchStartModel;
import com.teamgame.top.R;
import com.bellenor.live.ui.chat.model.HnMessageListModel;
import com.bellenor.live.widget.fastmatch.TtFastMatchView;

import app.image.FrescoLoader;
import app.svga.SvgaPlaybackKt;
import app.tracking.PageIds;
import app.tracking.PageTracker;
import app.util.DensityUtils;
import app.util.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;

public class HnChatMatchActivity extends BaseActivity
{

    /** The visit id that pairs this page's enter and leave reports. */
    public String random;

    @BindView(R.id.mSVGAAnim)
    public SVGAImageView mSVGAAnim;
    @BindView(R.id.mIvMatchHead)
    public FrescoImageView mIvMatchHead;
    @BindView(R.id.mTvHint)
    public TextView mTvHint;
    @BindView(R.id.mTvState)
    public TextView mTvState;
    @BindView(R.id.mTvCancel)
    public SuperTextView mTvCancel;
    @BindView(R.id.ivGifP)
    public FrescoImageView ivGifP;
    @BindView(R.id.ivFastMatchFail)
    public ImageView ivFastMatchFail;
    @BindView(R.id.rlRoot)
    public RelativeLayout rlRoot;

    //0-匹配中，1-匹配失败，2-匹配成功
    public int state = 0;
    /**
     * Subscription of the current ticker; startCountdown replaces it and cancelCountdown disposes
     * it but leaves the field set.
     */
    public Disposable countdown;
    /**
     * Seconds before a found match may be shown; both bounds are replaced by the server's values
     * when the start request succeeds with a body, otherwise these defaults hold.
     */
    public long minWaitSeconds = 3;
    /**
     * Ticks past this many seconds without a shown match end in the failed state.
     */
    public long maxWaitSeconds = 10;
    /**
     * Matched user from the latest success event; requestMatch resets it to null, and the
     * countdown and confirmMatch read it.
     */
    public HnChatMatchSuccessEvent.DataBean matchData;
    /**
     * Created on the first matching animation and reused after that.
     */
    public Random avatarRandom;
    /**
     * SVGA asset names passed to updateState, one per state.
     */
    public String matchAnimFile="svga_chat_match_anim.svga";
    public String failAnimFile="svga_chat_match_fail.svga";
    public String successAnimFile="svga_chat_match_success.svga";
    /**
     * Created on entering the matching state and inserted at child index 0 of rlRoot; the failed
     * and success states remove it and null this, so the next attempt builds a new one.
     */
    public TtFastMatchView fastMatchView;

    // 头像资源 ID
    public int[] avatarResIds = {
            R.drawable.touxiang_1,
            R.drawable.touxiang_2,
            R.drawable.touxiang_3,
            R.drawable.touxiang_4,
            R.drawable.touxiang_5,
            R.drawable.touxiang_6,
            R.drawable.touxiang_7,
            R.drawable.touxiang_8,
            R.drawable.touxiang_9,
            R.drawable.touxiang_10,
            R.drawable.touxiang_11,
            R.drawable.touxiang_12,
            R.drawable.touxiang_13,
            R.drawable.touxiang_14,
            R.drawable.touxiang_15,
            R.drawable.touxiang_16,
            R.drawable.touxiang_17,
            R.drawable.touxiang_18,
            R.drawable.touxiang_19,
            R.drawable.touxiang_20
    };

    @Override
    public void getInitData()
    {
        requestMatch();
    }

    /**
     * Called on the main thread by EventBus once onCreateNew has registered; a null payload is
     * ignored, so it never clears a match already received, and nothing happens until the next
     * countdown tick reads the value.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void matchSuccessData(HnChatMatchSuccessEvent data) {
        if (data.getData() != null) {
            matchData = data.getData();
        }
    }


    @Override
    public void onCreateNew(Bundle savedInstanceState)
    {
        // The guard avoids a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this))
        {
            EventBus.getDefault().register(this);
        }
        setImmersionStatue();
        //不显示 mTitleBar
        setShowTitleBar(false);
        setSwipeBackEnable(false);

    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Stops and clears the SVGA player so its animation does not keep running on a destroyed
        // page.
        if (mSVGAAnim != null)
        {
            mSVGAAnim.stopAnimation();
            mSVGAAnim.clearAnimation();
            mSVGAAnim.clear();
        }
        // A confirm response arriving after this sees null and skips opening the chat.
        matchData = null;

        cancelCountdown();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Uses the id set in onResume, so each leave report pairs with its enter report.
        PageTracker.INSTANCE.reportLeave( PageIds.accessor.getHomeMatch(),random );
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fresh id for each visit, so every resume and pause pair is reported separately.
        random = PageTracker.INSTANCE.shortTimestamp();
        PageTracker.INSTANCE.reportEnter( PageIds.accessor.getHomeMatch(),random );
    }


    /**
     * The state decides each button: cancel closes while matching and retries after failure, doing
     * nothing on success; close works in every state except success, where confirmMatch is about
     * to open the chat.
     */
    @OnClick({R.id.mTvCancel, R.id.mIvFinish})
    public void onViewClicked(View view) {
        int viewId = view.getId();
        if (viewId == R.id.mTvCancel) {
            // 匹配失败状态下，点击再次尝试
            if (state == 0) {
                finish();
            } else if (state == 1) {
                requestMatch();
            }
        } else if (viewId == R.id.mIvFinish) {
            //匹配成功的时候，禁止点击
            if (2 == this.state) {
                return;
            }
            finish();
        }
    }


    /**
     * Resets leftover view animations, forgets any earlier match and posts an empty multipart
     * request to start matching; only a successful start enters the matching state and starts the
     * countdown, while a failure shows the server message and the failed state.
     */
    public final void requestMatch() {
        // The fade-ins use fill-after and keep their end state, so they are cleared before a
        // retry; the four views are bound together, so checking one shows whether the binding is
        // still in place.
        if (ivGifP!=null){
            ivGifP.clearAnimation();
            mTvCancel.clearAnimation();
            ivFastMatchFail.clearAnimation();
            mIvMatchHead.clearAnimation();
        }
        HnHashMap params = new HnHashMap();
        // Cleared before the request so an event left from an earlier attempt cannot complete this
        // one; an event arriving after this point is kept.
        matchData = null;
        PostRequest<HnChatMatchStartModel> request = OkGo.<HnChatMatchStartModel>post(NetConstant.setHttpUrl("/user/user/quickMatch")).params(params);
        request.isMultipart(true).execute(new JsonCallback<HnChatMatchStartModel>() {
            @Override
            public void onRequestFailure(int code, final String msg) {
                if (isFinishing()) return;
                ToastUtils.showToastText(msg);
                updateState(failAnimFile,1, null);
            }

            @Override
            public void onRequestSuccess(HnChatMatchStartModel model, final String msg) {
                if (isFinishing()) return;
                // Without a body the previous bounds stay, e.g. 3 and 10 on a first attempt.
                if (model.getD() != null) {
                    minWaitSeconds = model.getD().getMin_wait_seconds();
                    maxWaitSeconds = model.getD().getMax_wait_seconds();
                }
                updateState(matchAnimFile,0, null);
                startCountdown();
            }
        });
    }

    /**
     * Emits 0, 1, 2 … with the first tick at once, delivered on the main thread so onCountdownTick
     * can touch views; any earlier ticker is disposed first, so retries never run two countdowns.
     */
    public void startCountdown() {
        if (countdown != null) {
            countdown.dispose();
        }
        countdown = Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onCountdownTick);
    }

    /**
     * Plays the scale-to-visible animation on the matched avatar when the success state is shown.
     */
    public final void playHeadScaleAnimation() {
        // 加载初始状态动画
        ScaleAnimation scaleAnimation = (ScaleAnimation) AnimationUtils.loadAnimation(this, R.anim.scale_to_visible);
        mIvMatchHead.startAnimation(scaleAnimation);
    }


    /**
     * With min 3 and max 10, a match event arriving at second 1 is shown at tick 3; with no match,
     * ticks 0 to 10 do nothing and tick 11 fails, about 11 seconds after the start.
     */
    private void onCountdownTick(Long elapsed) throws Exception {
        if (isFinishing()) return;
        // 在最短与最长等待时间之间匹配到用户则成功，超过最长等待时间仍未匹配成功则匹配失败
        if (elapsed > maxWaitSeconds) {
            cancelCountdown();
            updateState(failAnimFile,1, null);
        } else if (elapsed >= minWaitSeconds && matchData != null && matchData.haveUser()) {
            // 只有在 minWaitSeconds 之后才显示匹配结果
            updateState(successAnimFile,2, matchData.getSuccess_user_nickname());
            // Stops ticking so the success state is entered once.
            cancelCountdown();
            // After showing the matched user for one second, confirms the match, unless the page
            // is closing by then.
            if (mTvState!=null){
                mTvState.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing()) return;
                        confirmMatch();
                    }
                },1000);
            }
        }
    }

    /**
     * Disposing an already disposed subscription again has no effect, so this can run after a tick
     * has already cancelled.
     */
    public void cancelCountdown() {
        if (countdown != null) {
            countdown.dispose();
        }
    }

    /**
     * Sends the match id to the server; on success it opens a chat with the matched user, posts a
     * HnMessageListModel event and closes this page, while on failure it only shows the message
     * and the page stays in the success state.
     */
    public final void confirmMatch() {
        if (matchData == null) return;
        PostRequest<BaseResponseModel> request = OkGo.<BaseResponseModel>post(NetConstant.setHttpUrl("/user/user/confirmQuickMatch"))
                .params("match_id", matchData.getQuick_match_id());
        request.isMultipart(true).execute(new JsonCallback<BaseResponseModel>() {
            @Override
            public void onRequestFailure(int code, final String msg) {
                if (isFinishing()) return;
                ToastUtils.showToastText(msg);
            }

            @Override
            public void onRequestSuccess(BaseResponseModel model, final String msg) {
                // onDestroy may have cleared matchData while the request was in flight.
                if (matchData == null) return;
                HnChatActivity.startChat(HnChatMatchActivity.this, new HnChatFriendMsgBean(matchData.getSuccess_user_id(), matchData.getSuccess_user_avatar(), matchData.getSuccess_user_nickname()), false);
                EventBus.getDefault().post(new HnMessageListModel());
                finish();
            }
        });
    }

    public final void addFastMatchView(){
        fastMatchView = new TtFastMatchView(this);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // The 60 dp top margin leaves the top strip uncovered, and index 0 places the view beneath
        // rlRoot's other children; updateState relies on that index to find and remove it.
        layoutParams.topMargin = (int) DensityUtils.dpToPx(getResources(), 60);
        fastMatchView.setLayoutParams(layoutParams);
        if (null!=rlRoot){
            rlRoot.addView(fastMatchView,0);
        }
    }

    @SuppressLint("SetTextI18n")
    public final void updateState(String animFile, int matchState, String matchSuccessName) {
        state = matchState;
        switch (state) {
            //匹配中
            case 0:
                if (fastMatchView==null){
                    addFastMatchView();
                }
                fastMatchView.setVisibility(View.VISIBLE);
                fastMatchView.startMatching();
                // The SVGA view stays hidden here, though the asset below is still loaded and set
                // on it.
                mSVGAAnim.setVisibility(View.GONE);
                mTvHint.setText(R.string.chat_match_now_hint);
                mTvState.setText(R.string.chat_match_ing);
                mTvCancel.setText(R.string.cancel);
                mTvCancel.setVisibility(View.GONE);
                //匹配成功的头像
                mIvMatchHead.setVisibility(View.GONE);
                ivGifP.setVisibility(View.VISIBLE);
                ivFastMatchFail.setVisibility(View.GONE);

                // Loads the matching SVGA asset and, once it is parsed, fills five image slots
                // with avatars before showing frame 0.
                SvgaPlaybackKt.playAsset(
                        animFile,
                        videoItem -> {
                            try {
                                SVGADynamicEntity builder = new SVGADynamicEntity();
                                if (avatarRandom == null) avatarRandom = new Random();
                                // Five draws with replacement from the 20 avatars, so one face can
                                // fill several slots; the loop index picks slot psd_17, psd_19 and
                                // so on up to psd_25.
                                for (int i = 0; i < 5; i++) {
                                    int idx = avatarRandom.nextInt(avatarResIds.length);
                                    // clamp
                                    if (idx < 0) idx = 0;
                                    if (idx >= avatarResIds.length) idx = avatarResIds.length - 1;
                                    Bitmap bmp = BitmapFactory.decodeResource(getResources(), avatarResIds[idx]);
                                    switch (i) {
                                        case 0:
                                            builder.setDynamicImage(bmp, "psd_17");
                                            break;
                                        case 1:
                                            builder.setDynamicImage(bmp, "psd_19");
                                            break;
                                        case 2:
                                            builder.setDynamicImage(bmp, "psd_21");
                                            break;
                                        case 3:
                                            builder.setDynamicImage(bmp, "psd_23");
                                            break;
                                        case 4:
                                            builder.setDynamicImage(bmp, "psd_25");
                                            break;
                                    }
                                }
                                if (mSVGAAnim != null) {
                                    SVGADrawable drawable = new SVGADrawable(videoItem, builder);
                                    mSVGAAnim.setImageDrawable(drawable);
                                    // Steps to the first frame with the play flag set.
                                    mSVGAAnim.stepToFrame(0, true);
                                }
                            } catch (Exception e) {
                                if (mSVGAAnim != null) {
                                    mSVGAAnim.setVideoItem(videoItem);
                                    mSVGAAnim.startAnimation();
                                }
                            }
                            return null;
                        },
                        () -> null);
                break;
            //匹配失败
            case 1:
                mSVGAAnim.setVisibility(View.GONE);
                // Removes child 0 only when it is the matching view, so nothing else is taken out
                // when the start request failed before one was added.
                if (null!=rlRoot && rlRoot.getChildAt(0) instanceof TtFastMatchView){
                    rlRoot.removeViewAt(0);
                    fastMatchView=null;
                }
                mTvState.setText(R.string.chat_match_fail);
                mTvHint.setText(R.string.chat_match_fail_hint);
                // The cancel button now retries, through the state 1 branch of onViewClicked.
                mTvCancel.setText(R.string.again_try);
                mIvMatchHead.setVisibility(View.GONE);
                ivGifP.setVisibility(View.GONE);
                ivFastMatchFail.setVisibility(View.VISIBLE);
                // Fades in over 800 ms and stays visible through fill-after until requestMatch
                // clears it.
                animateAlpha(ivFastMatchFail,0f,1f);

                ivGifP.setVisibility(View.GONE);
                mTvCancel.setVisibility(View.VISIBLE);
                animateAlpha(mTvCancel,0f,1f);
                break;
            //匹配成功
            case 2:
                mSVGAAnim.setVisibility(View.GONE);
                if (null!=rlRoot && rlRoot.getChildAt(0) instanceof TtFastMatchView){
                    rlRoot.removeViewAt(0);
                    fastMatchView=null;
                }
                // The state line shows the matched user's nickname.
                mTvState.setText(matchSuccessName);
                mTvHint.setText(R.string.chat_match_success_hint);
                mTvCancel.setVisibility(View.GONE);

                //匹配成功的头像
                FrescoLoader.loadBlurImage(mIvMatchHead, matchData.getSuccess_user_avatar());
                // The matched avatar is loaded blurred and then scaled in.
                mIvMatchHead.setVisibility(View.VISIBLE);
                playHeadScaleAnimation();

                ivFastMatchFail.setVisibility(View.GONE);
                ivGifP.setVisibility(View.VISIBLE);
                FrescoLoader.loadResourceImage(ivGifP,R.drawable.icon_fast_match_success_p);
                break;
            default:
                break;
        }
    }

    /**
     * Fades the view from fromAlpha to toAlpha over 800 ms, running once and keeping the final
     * alpha afterwards.
     */
    public final synchronized void animateAlpha(View view, float fromAlpha, float toAlpha) {
        // 创建透明度动画
        AlphaAnimation alpha = new AlphaAnimation(fromAlpha, toAlpha);
        alpha.setDuration(800); // 动画时长 800 毫秒
        alpha.setFillAfter(true); // 动画结束后保持最终状态
        alpha.setRepeatCount(0);
        view.startAnimation(alpha);
    }

    @Override
    public int getContentViewId()
    {
        // Layout holding every view bound by the companion binding class.
        return R.layout.activity_chat_match;
    }

}
