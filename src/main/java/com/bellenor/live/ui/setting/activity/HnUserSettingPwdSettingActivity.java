/*
 * Screen for setting a password: a send-code button and a confirm button get click listeners
 * throttled to 1000 ms, and the results of the user biz's network requests come back through the
 * RequestCallback methods. The biz is built lazily on first use and registers this activity as its
 * callback. requestSuccess and requestFail tell the requests apart by comparing the type string
 * with the biz's sendPwdCodeName and setPwdName. A sent code restarts the send button's countdown;
 * a successful set marks the user as having a password and closes the screen.
 */
package com.bellenor.live.ui.setting.activity;

import app.color.NullHolder;
import app.color.Success;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import app.util.AppUtils;
import app.util.ToastUtils;

import com.hn.library.base.BaseActivity;
import com.hn.library.control.HnUserControl;
import com.hn.library.view.HnSendVerifyCodeButton;
import com.bellenor.live.R;
import com.bellenor.live.biz.HnUserBiz;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import com.hn.library.base.RequestCallback;

import kotlin.jvm.functions.Function0;

public final class HnUserSettingPwdSettingActivity extends BaseActivity implements RequestCallback {

    /**
     * Built on the first getUserBiz call; the initializer sets this activity as the callback, so
     * every request made through this biz reports back here.
     */
    public final Lazy userBizLazy = LazyKt.lazy(new UserBizInitializer());
    /**
     * Loaded from the common_shake animation resource on the first getShakeAnimation call and
     * reused afterwards.
     */
    public final Lazy shakeAnimationLazy = LazyKt.lazy(new ShakeAnimationInitializer());
    /**
     * Views keyed by resource id; only lookups that found a view are stored.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    static {
        new Companion(null);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    private final class UserBizInitializer extends Lambda<HnUserBiz> implements Function0<HnUserBiz> {
        UserBizInitializer() {
            super(0);
        }

        @Override
        public final HnUserBiz invoke() {
            HnUserBiz userBiz = new HnUserBiz(HnUserSettingPwdSettingActivity.this);
            userBiz.setCallback(HnUserSettingPwdSettingActivity.this);
            return userBiz;
        }
    }

    private final class ShakeAnimationInitializer extends Lambda<Animation> implements Function0<Animation> {
        ShakeAnimationInitializer() {
            super(0);
        }

        @Override
        public final Animation invoke() {
            return AnimationUtils.loadAnimation(HnUserSettingPwdSettingActivity.this, com.teamgame.top.R.anim.common_shake);
        }
    }

    /**
     * Static accessor of the biz of the given activity.
     */
    public static final HnUserBiz userBizOf(HnUserSettingPwdSettingActivity activity) {
        // Goes through the lazy holder, so calling this before any other access creates the biz
        // and registers the callback.
        return activity.getUserBiz();
    }

    /**
     * Reads through the lazy holder, so the first call loads the animation resource.
     */
    public static final Animation shakeAnimationOf(HnUserSettingPwdSettingActivity activity) {
        return activity.getShakeAnimation();
    }

    /**
     * Both buttons share a 1000 ms click interval; a button absent from the layout is left without
     * a listener, and no error is raised.
     */
    public final void initEvent() {
        View sendCodeButton = (HnSendVerifyCodeButton) _$_findCachedViewById(R.id.mBtnSendCode);
        if (sendCodeButton != null) {
            sendCodeButton.setOnClickListener(new SendCodeClickListener(sendCodeButton, 1000L, this));
        }
        View sureButton = (TextView) _$_findCachedViewById(R.id.tvSure);
        if (sureButton != null) {
            sureButton.setOnClickListener(new SubmitClickListener(sureButton, 1000L, this));
        }
    }

    public final HnUserBiz getUserBiz() {
        return (HnUserBiz) this.userBizLazy.getValue();
    }

    public final Animation getShakeAnimation() {
        return (Animation) this.shakeAnimationLazy.getValue();
    }

    /**
     * On a cache miss this falls back to findViewById; a null result is returned without being
     * cached, so a later call for the same id searches again.
     */
    public View _$_findCachedViewById(int id) {
        Map<Integer, View> map = this.viewCache;
        View viewFindViewById = map.get(Integer.valueOf(id));
        if (viewFindViewById == null) {
            viewFindViewById = findViewById(id);
            if (viewFindViewById == null) {
                return null;
            }
            map.put(Integer.valueOf(id), viewFindViewById);
        }
        return viewFindViewById;
    }

    @Override
    public int getContentViewId() {
        return com.teamgame.top.R.layout.activity_hn_user_setting_pwd;
    }

    @Override
    public void getInitData() {
    }

    @Override
    public void onCreateNew(Bundle bundle) {
        setMainColorTitleBar();
        setShowBack(true);
        setTitle("设置密码");
        initEvent();
    }

    @Override
    public void requestFail(String type, int code, String msg) {
        // Results that arrive once the screen is finishing are dropped, so no toasts or button
        // changes reach a closing activity.
        if (isFinishing()) {
            return;
        }
        done();
        HnSendVerifyCodeButton sendCodeButton = (HnSendVerifyCodeButton) _$_findCachedViewById(R.id.mBtnSendCode);
        // Only a failed code request re-enables the send button so the user can ask again;
        // failures of any other request leave the button unchanged.
        if (Intrinsics.areEqual(getUserBiz().sendPwdCodeName, type) && sendCodeButton != null) {
            sendCodeButton.setEnble(true);
        }
        // Null and empty messages both show nothing; only a non-empty message is toasted, and the
        // NullHolder and Success values made here are not used afterwards.
        if (msg != null) {
            if (msg.length() == 0) {
                NullHolder unused = NullHolder.INSTANCE;
            } else {
                ToastUtils.showToast(msg);
                new Success<>(Unit.INSTANCE);
            }
        }
    }

    @Override
    public void requestSuccess(String type, String response, Object obj) {
        if (isFinishing()) {
            return;
        }
        done();
        // A sent code re-enables the button, starts its countdown and shows a notice, then returns
        // so the setPwdName check is skipped.
        if (Intrinsics.areEqual(getUserBiz().sendPwdCodeName, type)) {
            HnSendVerifyCodeButton hnSendVerifyCodeButton = (HnSendVerifyCodeButton) _$_findCachedViewById(R.id.mBtnSendCode);
            if (hnSendVerifyCodeButton != null) {
                hnSendVerifyCodeButton.setEnble(true);
                hnSendVerifyCodeButton.startCountDown();
            }
            ToastUtils.displayToast(AppUtils.getStringById(com.teamgame.top.R.string.send_sms_success_notice_receive));
            return;
        }
        if (Intrinsics.areEqual(getUserBiz().setPwdName, type)) {
            // The user's hasPassword flag is set to "Y" before the screen closes, so the stored
            // user state matches the new password.
            HnUserControl.getInstance().setHasPassword("Y");
            ToastUtils.showToast("密码设置成功");
            finish();
        }
    }

    @Override
    public void requesting() {
    }
}
