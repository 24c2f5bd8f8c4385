/*
 * Screen for changing a password: its forgot-password text opens the forgot-password screen, and
 * its confirm button gets an update listener, both throttled to 1000 ms. Request results come back
 * from the lazily built user biz, which registers this activity as its callback. A success whose
 * type equals updatePwdName shows a toast and closes the screen, and a failure toasts any
 * non-empty message.
 */
package com.bellenor.live.ui.setting.activity;

import app.color.NullHolder;
import app.color.Success;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.util.ToastUtils;

import com.hn.library.base.BaseActivity;
import com.bellenor.live.R;
import com.bellenor.live.biz.HnUserBiz;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import com.hn.library.base.RequestCallback;

import kotlin.jvm.functions.Function0;

public final class HnUserSettingPwdUpdateActivity extends BaseActivity implements RequestCallback {

    /**
     * Built on the first getUserBiz call, with this activity set as the callback so responses come
     * back to requestSuccess and requestFail.
     */
    public final Lazy userBizLazy = LazyKt.lazy(new UserBizInitializer());
    /**
     * Views keyed by resource id; a lookup that finds no view is not stored.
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
            HnUserBiz userBiz = new HnUserBiz(HnUserSettingPwdUpdateActivity.this);
            userBiz.setCallback(HnUserSettingPwdUpdateActivity.this);
            return userBiz;
        }
    }

    /**
     * Static accessor of the biz of the given activity.
     */
    public static final HnUserBiz userBizOf(HnUserSettingPwdUpdateActivity activity) {
        // Reads through the lazy holder, so the first call creates the biz and registers the
        // callback.
        return activity.getUserBiz();
    }

    /**
     * A view absent from the layout is left without a listener, and no error is raised.
     */
    public final void initEvent() {
        View forgetPwdView = (TextView) _$_findCachedViewById(R.id.tvForgetPwd);
        if (forgetPwdView != null) {
            forgetPwdView.setOnClickListener(new ForgetPwdClickListener(forgetPwdView, 1000L, this));
        }
        View sureButton = (TextView) _$_findCachedViewById(R.id.tvSure);
        if (sureButton != null) {
            sureButton.setOnClickListener(new UpdatePwdClickListener(sureButton, 1000L, this));
        }
    }

    public final HnUserBiz getUserBiz() {
        return (HnUserBiz) this.userBizLazy.getValue();
    }

    /**
     * On a cache miss this falls back to findViewById; a null result is not cached, so the next
     * call searches again.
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
        return com.teamgame.top.R.layout.activity_hn_user_setting_pwd_update;
    }

    @Override
    public void getInitData() {
    }

    @Override
    public void onCreateNew(Bundle bundle) {
        setMainColorTitleBar();
        setShowBack(true);
        setTitle("修改密码");
        initEvent();
    }

    @Override
    public void requestFail(String type, int code, String msg) {
        // Results that arrive once the screen is finishing are dropped, avoiding toasts on a
        // closing activity.
        if (isFinishing()) {
            return;
        }
        done();
        // Null and empty messages both show nothing; only a non-empty message is toasted, and the
        // values made in both branches are not used afterwards.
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
        // Only the update request's success toasts and closes the screen; a result of any other
        // type gets only the done() call.
        if (Intrinsics.areEqual(getUserBiz().updatePwdName, type)) {
            ToastUtils.showToast("密码修改成功");
            finish();
        }
    }

    @Override
    public void requesting() {
    }
}
