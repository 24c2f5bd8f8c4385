/*
 * Runs a password reset that uses an SMS verification code, in one of two modes chosen by the
 * "from_login" intent extra. In login mode the user types the phone number, which is read again
 * and validated on each click and then passed to sendPwdCodeToPhone and resetPassword. Otherwise
 * the number comes from the stored user info and is shown masked in a read-only field, and the
 * calls are sendPwdCode and resetPasswordWithCode, with no phone argument. Results come back
 * through requestSuccess and requestFail, which tell the two requests apart by comparing the tag
 * with the biz's sendPwdCodeName and resetPwdName. onCreateNew sets fromLogin and phone before
 * initEvent attaches the click listeners that read them.
 */
package com.bellenor.live.ui.setting.activity;

import app.color.NullHolder;
import app.color.Success;
import app.color.ViewExtKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Checkable;
import android.widget.TextView;

import com.hn.library.base.BaseActivity;
import com.hn.library.control.HnUserControl;
import com.hn.library.view.HnSendVerifyCodeButton;
import com.hn.library.view.edit.HnEditText;
import com.seldarel.model.HnLoginModel;
import com.teamgame.top.R;
import com.bellenor.live.biz.HnUserBiz;

import java.util.LinkedHashMap;
import java.util.Map;

import com.bellenor.live.ui.login.activity.HnVerifyCodeActivity;

import com.bellenor.live.foreground.ActivityTracker;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import com.hn.library.base.RequestCallback;

import kotlin.text.StringsKt;

import app.util.AppUtils;
import app.util.PhoneNumberValidator;
import app.util.ToastUtils;

import kotlin.jvm.functions.Function0;

public final class HnUserSettingPwdForgetActivity extends BaseActivity implements RequestCallback {

    /**
     * Static launch helpers for the two modes.
     */
    public static final class Companion {
        public Companion() {
        }

        /**
         * Adds no extras, so onCreateNew reads from_login as false and uses the logged-in
         * account's stored number.
         */
        public final void start(Activity activity) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            activity.startActivity(new Intent(activity, (Class<?>) HnUserSettingPwdForgetActivity.class));
        }

        /**
         * A null or empty phone leaves the field blank, because onCreateNew treats a null extra as
         * "" and only prefills a non-empty value.
         */
        public final void startFromLogin(Activity activity, String phone) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            activity.startActivity(new Intent(activity, HnUserSettingPwdForgetActivity.class).putExtra("from_login", true).putExtra("phone", phone));
        }

        /**
         * Kotlin's synthetic constructor form, which only delegates to the no-argument
         * constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final Companion Companion = new Companion(null);

    /**
     * Set once in onCreateNew and never changed later; it picks the validation path and the biz
     * calls in both click handlers.
     */
    public boolean fromLogin;
    /**
     * The number actually sent to the server. In account mode it holds the full number while the
     * field shows a masked one. In login mode each click overwrites it from the field.
     */
    public String phone = "";

    /**
     * Backs _$_findCachedViewById so each view id is looked up with findViewById at most once
     * after it is found.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();

    /**
     * Built on the first getBiz() call and registered with this activity as its callback, so every
     * request result lands in requestSuccess or requestFail here.
     */
    public final Lazy bizLazy = LazyKt.lazy(new Function0<HnUserBiz>() {
        @Override
        public final HnUserBiz invoke() {
            HnUserBiz hn_userBiz = new HnUserBiz(HnUserSettingPwdForgetActivity.this);
            hn_userBiz.setCallback(HnUserSettingPwdForgetActivity.this);
            return hn_userBiz;
        }
    });

    public final void initEvent() {
        final TextView textView = (TextView) _$_findCachedViewById(com.bellenor.live.R.id.tvSure);
        if (textView != null) {
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    long currentTimeMillis = System.currentTimeMillis();
                    // Ignore repeated clicks within one second
                    if (currentTimeMillis - ViewExtKt.getTagTime(textView) > 1000 || (textView instanceof Checkable)) {
                        // Records the accepted click time so that the next click must come more
                        // than 1000 ms later. For example, clicks at 5000 and 5800 ms differ by
                        // 800, so the second is dropped. A Checkable view skips this gap check.
                        ViewExtKt.setTagTime(textView, currentTimeMillis);
                        // Login mode reads the field again so edits made after launch are used.
                        // Surrounding spaces are trimmed, and a missing field or text yields "".
                        if (HnUserSettingPwdForgetActivity.this.fromLogin) {
                            HnEditText phoneEdit = (HnEditText) HnUserSettingPwdForgetActivity.this._$_findCachedViewById(com.bellenor.live.R.id.etPhone);
                            Editable phoneText;
                            String trimmedPhone = null;
                            if (phoneEdit != null && (phoneText = phoneEdit.getText()) != null) {
                                trimmedPhone = StringsKt.trim(phoneText.toString()).toString();
                            }
                            HnUserSettingPwdForgetActivity.this.phone = trimmedPhone != null ? trimmedPhone : "";
                        }
                        // In account mode this is the stored number, or "" when no user info was
                        // loaded, which the empty check below then rejects.
                        String phone = HnUserSettingPwdForgetActivity.this.phone;
                        String code = ((HnEditText) HnUserSettingPwdForgetActivity.this._$_findCachedViewById(com.bellenor.live.R.id.etAuthCode)).getText().toString();
                        String password = ((HnEditText) HnUserSettingPwdForgetActivity.this._$_findCachedViewById(com.bellenor.live.R.id.etNewPwd1)).getText().toString();
                        String passwordAgain = ((HnEditText) HnUserSettingPwdForgetActivity.this._$_findCachedViewById(com.bellenor.live.R.id.etNewPwd2)).getText().toString();
                        // The checks run in a fixed order and each failure shows one toast and
                        // returns, so the user sees only the first problem.
                        if (TextUtils.isEmpty(phone)) {
                            ToastUtils.showToast(AppUtils.getStringById(R.string.phone_account));
                            return;
                        }
                        if (!PhoneNumberValidator.isValidPhoneNumber(phone)) {
                            ToastUtils.showToast(AppUtils.getStringById(R.string.phone_account_true));
                            return;
                        }
                        if (TextUtils.isEmpty(code)) {
                            ToastUtils.showToast(AppUtils.getStringById(R.string.log_input_ver_zy));
                            return;
                        }
                        if (TextUtils.isEmpty(password)) {
                            ToastUtils.showToast(AppUtils.getStringById(R.string.pwd_forget_enter_new_password));
                            return;
                        }
                        if (TextUtils.isEmpty(passwordAgain)) {
                            ToastUtils.showToast(AppUtils.getStringById(R.string.pwd_forget_enter_new_password_again));
                            return;
                        }
                        // Length is checked before equality, so two matching 5-character passwords
                        // still get the minimum-length message. This branch needs no return
                        // because the request is only sent in the else branch.
                        if (password.length() < 6 || passwordAgain.length() < 6) {
                            ToastUtils.showToast(AppUtils.getStringById(R.string.pwd_forget_password_min_length));
                        } else {
                            if (!Intrinsics.areEqual(password, passwordAgain)) {
                                ToastUtils.showToast(AppUtils.getStringById(R.string.pwd_forget_password_not_match));
                                return;
                            }
                            // Shows a progress indicator that done() dismisses in either callback.
                            HnUserSettingPwdForgetActivity.this.showDoing("", null);
                            // Only login mode sends the phone. Account mode sends just the code
                            // and the new password.
                            if (HnUserSettingPwdForgetActivity.this.fromLogin) {
                                HnUserSettingPwdForgetActivity.this.getBiz().resetPassword(phone, code, password);
                            } else {
                                HnUserSettingPwdForgetActivity.this.getBiz().resetPasswordWithCode(code, password);
                            }
                        }
                    }
                }
            });
        }
        final HnSendVerifyCodeButton hnSendVerifyCodeButton = (HnSendVerifyCodeButton) _$_findCachedViewById(com.bellenor.live.R.id.mBtnSendCode);
        if (hnSendVerifyCodeButton != null) {
            hnSendVerifyCodeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    long currentTimeMillis = System.currentTimeMillis();
                    // Ignore repeated clicks within one second
                    if (currentTimeMillis - ViewExtKt.getTagTime(hnSendVerifyCodeButton) > 1000 || (hnSendVerifyCodeButton instanceof Checkable)) {
                        ViewExtKt.setTagTime(hnSendVerifyCodeButton, currentTimeMillis);
                        // Does nothing while getIsStart() is true, which is set once
                        // startCountDown has run after a successful send.
                        if (((HnSendVerifyCodeButton) HnUserSettingPwdForgetActivity.this._$_findCachedViewById(com.bellenor.live.R.id.mBtnSendCode)).getIsStart()) {
                            return;
                        }
                        // Only login mode validates the number here, using the same
                        // empty-then-format order as the submit handler. Account mode uses the
                        // stored number as is.
                        if (HnUserSettingPwdForgetActivity.this.fromLogin) {
                            HnEditText phoneEdit = (HnEditText) HnUserSettingPwdForgetActivity.this._$_findCachedViewById(com.bellenor.live.R.id.etPhone);
                            Editable phoneText;
                            String trimmedPhone = null;
                            if (phoneEdit != null && (phoneText = phoneEdit.getText()) != null) {
                                trimmedPhone = StringsKt.trim(phoneText.toString()).toString();
                            }
                            HnUserSettingPwdForgetActivity.this.phone = trimmedPhone != null ? trimmedPhone : "";
                            if (TextUtils.isEmpty(HnUserSettingPwdForgetActivity.this.phone)) {
                                ToastUtils.showToast(AppUtils.getStringById(R.string.phone_account));
                                return;
                            } else if (!PhoneNumberValidator.isValidPhoneNumber(HnUserSettingPwdForgetActivity.this.phone)) {
                                ToastUtils.showToast(AppUtils.getStringById(R.string.phone_account_true));
                                return;
                            }
                        }
                        ((HnSendVerifyCodeButton) HnUserSettingPwdForgetActivity.this._$_findCachedViewById(com.bellenor.live.R.id.mBtnSendCode)).setEnble(false);
                        // The button was disabled just before this. It is enabled again in
                        // requestSuccess or requestFail when the tag equals sendPwdCodeName.
                        if (HnUserSettingPwdForgetActivity.this.fromLogin) {
                            HnUserSettingPwdForgetActivity.this.getBiz().sendPwdCodeToPhone(HnUserSettingPwdForgetActivity.this.phone);
                        } else {
                            HnUserSettingPwdForgetActivity.this.getBiz().sendPwdCode();
                        }
                    }
                }
            });
        }
    }

    /**
     * Forces the lazy initialisation, so the first call creates the biz and wires its callback.
     */
    public final HnUserBiz getBiz() {
        return (HnUserBiz) this.bizLazy.getValue();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_hn_user_setting_pwd_forget;
    }

    @Override
    public void getInitData() {
    }

    /**
     * Reads the mode extras and fills the phone field before initEvent, so the listeners see the
     * final fromLogin and phone values.
     */
    @Override
    public void onCreateNew(Bundle bundle) {
        setMainColorTitleBar();
        setShowBack(true);
        setTitle(getString(R.string.pwd_forget_title));
        boolean booleanExtra = getIntent().getBooleanExtra("from_login", false);
        this.fromLogin = booleanExtra;
        if (booleanExtra) {
            HnEditText hnEditText = (HnEditText) _$_findCachedViewById(com.bellenor.live.R.id.etPhone);
            if (hnEditText != null) {
                // The field is editable in login mode because the typed number is the one that is
                // used.
                hnEditText.setEnabled(true);
            }
            String stringExtra = getIntent().getStringExtra("phone");
            if (stringExtra == null) {
                stringExtra = "";
            }
            // An empty extra leaves phone as "" and the field as laid out.
            if (!TextUtils.isEmpty(stringExtra)) {
                this.phone = stringExtra;
                HnEditText hnEditText2 = (HnEditText) _$_findCachedViewById(com.bellenor.live.R.id.etPhone);
                if (hnEditText2 != null) {
                    hnEditText2.setText(stringExtra);
                }
            }
        } else {
            HnEditText hnEditText3 = (HnEditText) _$_findCachedViewById(com.bellenor.live.R.id.etPhone);
            if (hnEditText3 != null) {
                // The field is read-only in account mode. It shows a masked number while phone
                // keeps the full one for requests.
                hnEditText3.setEnabled(false);
            }
            HnLoginModel.DBean bean = HnUserControl.getInstance().loadUserInfo();
            if (bean != null) {
                String user_phone = bean.getUser_phone();
                // Throws if the stored user info has a null phone, before phone or the field is
                // changed.
                Intrinsics.checkNotNullExpressionValue(user_phone, "it.user_phone");
                this.phone = user_phone;
                HnEditText hnEditText4 = (HnEditText) _$_findCachedViewById(com.bellenor.live.R.id.etPhone);
                if (hnEditText4 != null) {
                    hnEditText4.setText(HnVerifyCodeActivity.companion.maskPhoneNumber(user_phone));
                }
            }
        }
        // Listeners are attached last, after the mode and phone are settled.
        initEvent();
    }

    @Override
    public void requestFail(String tag, int status, String errMsg) {
        // Does no UI work once the activity is finishing.
        if (isFinishing()) {
            return;
        }
        done();
        HnSendVerifyCodeButton sendCodeButton = (HnSendVerifyCodeButton) _$_findCachedViewById(com.bellenor.live.R.id.mBtnSendCode);
        // Only a failed code send enables the button again. A failed reset leaves the button as it
        // was.
        if (Intrinsics.areEqual(getBiz().sendPwdCodeName, tag) && sendCodeButton != null) {
            sendCodeButton.setEnble(true);
        }
        // A null or empty message shows nothing. Any other message is shown as a toast.
        if (errMsg != null) {
            if (errMsg.length() == 0) {
                NullHolder nullHolder = NullHolder.INSTANCE;
            } else {
                ToastUtils.showToast(errMsg);
                new Success<>(Unit.INSTANCE);
            }
        }
    }

    @Override
    public void requestSuccess(String tag, String desc, Object object) {
        if (isFinishing()) {
            return;
        }
        done();
        // After a successful send the button is enabled and its countdown started, and the return
        // skips the reset-tag check.
        if (Intrinsics.areEqual(getBiz().sendPwdCodeName, tag)) {
            final HnSendVerifyCodeButton hnSendVerifyCodeButton = (HnSendVerifyCodeButton) _$_findCachedViewById(com.bellenor.live.R.id.mBtnSendCode);
            if (hnSendVerifyCodeButton != null) {
                hnSendVerifyCodeButton.setEnble(true);
                hnSendVerifyCodeButton.startCountDown();
            }
            ToastUtils.displayToast(AppUtils.getStringById(R.string.send_sms_success_notice_receive));
            return;
        }
        // A successful reset also closes any tracked HnUserSettingPwdUpdateActivity before
        // finishing this one. Any other tag only dismisses the progress indicator.
        if (Intrinsics.areEqual(getBiz().resetPwdName, tag)) {
            ToastUtils.showToast(AppUtils.getStringById(R.string.pwd_forget_reset_success));
            ActivityTracker.getInstance().finishActivity(HnUserSettingPwdUpdateActivity.class);
            finish();
        }
    }

    @Override
    public void requesting() {
    }

    /**
     * Returns the cached view if there is one. Otherwise it calls findViewById and caches only a
     * non-null result, so ids that are missing are looked up again on every call.
     */
    public View _$_findCachedViewById(int viewId) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(viewId));
        if (view != null) {
            return view;
        }
        View viewFindViewById = findViewById(viewId);
        if (viewFindViewById == null) {
            return null;
        }
        map.put(Integer.valueOf(viewId), viewFindViewById);
        return viewFindViewById;
    }
}
