/*
 * Shows a full-screen invite prompt with a 10-second countdown, in one of two modes: a team invite
 * or a live-room invite. The static luncher methods fill the Intent extras, and initData and
 * initView turn those extras into the prompt text. Refusing, or letting the timer run out, plays
 * an exit animation and then closes the activity. Accepting a live-room invite opens the room
 * through HnRoomEnterActivity. A public static flag tracks whether the prompt is currently in the
 * foreground.
 */
package com.bellenor.live.room.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.hn.library.view.group.ShadowLayout;
import com.orhanobut.hawk.Hawk;
import com.teamgame.top.R;

import app.util.StatusBarHelper;
import com.bellenor.live.foreground.ActivityTracker;

import app.util.DensityUtil;
import app.util.ScreenUtils;
import app.util.StatusBarUtils;

public class HnRoomInviteDialogActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Intent extra key whose value holds the invite type; initView treats an empty value as a team
     * invite.
     */
    public static final String INVITE_TYPE_LIVE_ROOM = "live_room";

    private String mTeamId = "";
    private String mUserName = "";
    private String mMsg = "";
    private String mRoomId = "";
    private String mUserNickName = "";
    private String mUserId = "";
    private String mType = "";

    private ShadowLayout mLlBg;
    private TextView mTvTime;
    private TextView mTvName;
    private TextView mTvAgree;

    private CountDownTimer mCountDownTimer;

    /**
     * Set true in onCreate and onResume, and false in onPause, onStop and onDestroy, so other code
     * can check whether the prompt is showing.
     */
    public static boolean isShowActivity = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isShowActivity = true;
        setContentView(R.layout.activity_song_invite_dialog);
        ActivityTracker.getInstance().addActivity(this);
        StatusBarHelper.setLightStatusBar(this, true);
        // Resizes the top spacer view to the status bar height, so the content starts below the
        // light status bar set just above.
        addLinearStatusBar(findViewById(R.id.mViewTop));
        mLlBg = findViewById(R.id.mLlBg);
        mTvTime = findViewById(R.id.mTvTime);
        mTvName = findViewById(R.id.mTvName);
        mTvAgree = findViewById(R.id.mTvAgree);
        findViewById(R.id.mTvRefuse).setOnClickListener(this);
        mTvAgree.setOnClickListener(this);

        initData(getIntent());
        initView();
        // The countdown only starts here; onNewIntent refreshes the text but does not restart the
        // timer.
        startCountDown(10);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initData(intent);
        initView();
    }

    /**
     * Each field is overwritten with the extra's value, which is null when the launching luncher
     * variant did not set that key.
     */
    private void initData(Intent intent) {
        mTeamId = intent.getStringExtra("teamId");
        mUserName = intent.getStringExtra("userName");
        mMsg = intent.getStringExtra("msg");
        mRoomId = intent.getStringExtra("roomId");
        mUserNickName = intent.getStringExtra("userNickName");
        mUserId = intent.getStringExtra("userId");
        mType = intent.getStringExtra(INVITE_TYPE_LIVE_ROOM);
    }

    private void initView() {
        // A null or empty type selects the team-invite wording built from mUserName; any other
        // value shows mMsg as sent and relabels the button.
        if (TextUtils.isEmpty(mType)) {
            mTvName.setText("【" + mUserName + "】邀请你加入抢唱房组队");
            mTvAgree.setText("同意");
        } else {
            mTvName.setText(mMsg);
            mTvAgree.setText("进入");
        }
    }

    /**
     * Replaces the view's layout params with LinearLayout params of screen width by status-bar
     * height, and returns that height (0 when the view is null).
     */
    public int addLinearStatusBar(View view) {
        if (view == null) {
            return 0;
        }
        int width = this.getResources().getDisplayMetrics().widthPixels;
        int height = StatusBarUtils.getStatusBarHeight(this);
        view.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        view.requestLayout();
        return height;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.mTvRefuse) {
            startAnim();
        } else if (id == R.id.mTvAgree) {
            if (TextUtils.isEmpty(mType)) {
                TextUtils.isEmpty(mRoomId);
            } else {
                // A live-room invite without a room id does nothing, and the prompt stays open
                // until the timer expires.
                if (TextUtils.isEmpty(mRoomId)) {
                    return;
                }
                HnRoomEnterActivity.luncher(this, mRoomId, false, "", mUserId);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false without calling the superclass, so the default back-key handling is
        // skipped and the prompt cannot be dismissed this way.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void startAnim() {
        startAnim(false);
    }

    /**
     * The exit animation's listener finishes the activity when the animation ends or is cancelled.
     */
    private void startAnim(boolean isReject) {
        Animator animator = getAnimator(mLlBg);
        animator.addListener(new AnimEndListener(isReject));
        animator.start();
    }

    public static void luncher(Activity activity, String teamId, String userName) {
        // Suppressed while the Hawk flag "is_on_live" is set; the flag counts as false when it has
        // never been stored.
        if (Hawk.get("is_on_live", false)) {
            return;
        }
        activity.startActivity(new Intent(activity, HnRoomInviteDialogActivity.class)
                .putExtra("teamId", teamId)
                .putExtra("userName", userName)
        );

    }

    /**
     * Live-room variant: the type goes under INVITE_TYPE_LIVE_ROOM, and a non-empty type switches
     * initView to message mode.
     */
    public static void luncher(Activity activity, String type, String msg, String roomId, String userId, String userNickName) {
        if (Hawk.get("is_on_live", false)) return;
        activity.startActivity(new Intent(activity, HnRoomInviteDialogActivity.class)
                .putExtra("msg", msg)
                .putExtra("roomId", roomId)
                .putExtra("userNickName", userNickName)
                .putExtra("userId", userId)
                .putExtra(INVITE_TYPE_LIVE_ROOM, type)
        );

    }

    /**
     * Any running timer is cancelled first, so at most one countdown drives mTvTime.
     */
    private void startCountDown(long totalTime) {
        stopCountDown();
        mCountDownTimer = new CountDownTimer(totalTime * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                if (mTvTime != null) {
                    // Integer division floors the seconds, and the +1 rounds them up for display;
                    // for example, 9500 ms left shows "10s" and 400 ms left shows "1s".
                    mTvTime.setText((millisUntilFinished / 1000 + 1) + "s后过期");
                }
            }

            @Override
            public void onFinish() {
                // Skips the exit animation if the activity is already closing.
                if (isFinishing()) return;
                startAnim();
            }
        };
        mCountDownTimer.start();
    }

    private void stopCountDown() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isShowActivity = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isShowActivity = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isShowActivity = false;
        // Cancelling the timer here keeps onFinish from animating a destroyed activity.
        stopCountDown();
        ActivityTracker.getInstance().removeActivity(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        isShowActivity = false;
    }

    /**
     * The 500 ms shrink-and-fade and the 800 ms move start together, so the card is faded before
     * it finishes moving.
     */
    private Animator getAnimator(View target) {
        ValueAnimator animator = getBezierValueAnimator(target);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(getExitAnimator(target), animator);

        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.setTarget(target);
        return animatorSet;
    }

    private ValueAnimator getBezierValueAnimator(View target) {
        BezEvaluator evaluator = new BezEvaluator();

        // Moves from the card's current position straight down to 80 dp above the cached screen
        // height, with x unchanged.
        ValueAnimator animator = ValueAnimator.ofObject(evaluator,
                new PointF(mLlBg.getX(), mLlBg.getY()),
                new PointF(mLlBg.getX(), ScreenUtils.getCachedScreenHeight(this) - DensityUtil.dp2px(this, 80.0F)));
        // The evaluator only computes points; this listener applies each point to the view's X and
        // Y.
        animator.addUpdateListener(new BezierListenr(target));
        animator.setTarget(target);
        animator.setDuration(800);

        return animator;
    }

    private AnimatorSet getExitAnimator(View target) {
        // Alpha, scaleX and scaleY all go from 1 to 0.1, so the card shrinks and fades around its
        // pivot.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(target, View.ALPHA, 1f, 0.1f);

        ObjectAnimator scaleX = ObjectAnimator.ofFloat(target, View.SCALE_X, 1f, 0.1f);

        ObjectAnimator scaleY = ObjectAnimator.ofFloat(target, View.SCALE_Y, 1f, 0.1f);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(alpha, scaleX, scaleY);
        animatorSet.setDuration(500);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.setTarget(target);

        return animatorSet;
    }

    public class BezierListenr implements ValueAnimator.AnimatorUpdateListener {

        private View target;

        public BezierListenr(View target) {
            this.target = target;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            //获取当前点坐标
            PointF pointF = (PointF) animation.getAnimatedValue();
            target.setX(pointF.x);
            target.setY(pointF.y);
        }
    }

    /**
     * Cubic Bezier in which both control points equal the end point. The path is therefore a
     * straight line from start to end, with eased progress: the start weight is (1-t)^3. At t =
     * 0.5, the start weight is 0.125 and the end weight is 0.875, so the point is already 87.5% of
     * the way there.
     */
    public class BezEvaluator implements TypeEvaluator<PointF> {

        @Override
        public PointF evaluate(float fraction, PointF startValue, PointF endValue) {
            PointF pointF = new PointF();
            pointF.x = startValue.x * (1 - fraction) * (1 - fraction) * (1 - fraction) + 3 * endValue.x * fraction * (1 - fraction) * (1 - fraction) + 3 *
                    endValue.x * fraction * fraction * (1 - fraction) +
                    endValue.x * fraction * fraction * fraction;

            pointF.y = startValue.y * (1 - fraction) * (1 - fraction) * (1 - fraction) + 3 * endValue.y * fraction * (1 - fraction) * (1 - fraction) + 3 *
                    endValue.y * fraction * fraction * (1 - fraction) +
                    endValue.y * fraction * fraction * fraction;

            return pointF;
        }
    }

    /**
     * Closes the activity once the exit animation stops, whether it finished normally or was
     * cancelled.
     */
    public class AnimEndListener extends AnimatorListenerAdapter {

        public AnimEndListener(boolean isReject) {
        }

        @Override
        public void onAnimationStart(Animator animation) {
            super.onAnimationStart(animation);
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            super.onAnimationCancel(animation);
            finish();
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            finish();
        }

    }

}
