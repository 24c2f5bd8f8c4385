/*
 * Lets a user type the SMS code for a phone number passed in the launching intent. A third-party
 * registration finishes its login through HnLoginBiz; any other case binds or changes the account
 * phone through direct POST requests. onCreateNew starts a 60-second countdown and wires up the
 * code box and the resend label. A completed code goes to onCodeEntered, and a tap on the resend
 * label reaches sendRegisterCode or sendBindPhoneCode, whose success restarts the countdown.
 * countDownSeconds is shared state: it holds 60 while a countdown runs and 0 once it ends, and
 * that value decides whether resend is allowed. Login results come back through requestSuccess and
 * requestFail, which on a matching tag go on to chat login and then navigation.
 */
package com.bellenor.live.ui.login.activity;

import app.color.NullHolder;
import app.color.Success;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.im.login.ChatLoginHelper;
import app.login.LoginFacade;
import app.util.AppUtils;
import app.util.DensityUtils;
import app.util.Logger;
import app.util.ScreenUtils;
import app.util.ToastUtils;

import com.hn.library.base.RequestCallback;

import com.hn.library.base.BaseActivity;
import com.hn.library.config.NetConstant;
import com.hn.library.control.HnUserControl;
import com.hn.library.dialog.CommDialog;
import com.hn.library.okgocallback.HnHashMap;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.view.edit.SplitEditText;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.seldarel.model.BaseResponseModel;
import com.bellenor.live.HnMainActivity;
import com.bellenor.live.R;
import com.bellenor.live.biz.HnLoginBiz;
import com.bellenor.live.ui.newlogin.ui.NewLoginActivity;

import kotlin.jvm.functions.Function0;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import kotlin.LazyThreadSafetyMode;

import loginconfig.LoginActivityRegistry;

import com.bellenor.live.foreground.ActivityTracker;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

public final class HnVerifyCodeActivity extends BaseActivity implements RequestCallback {
    public static final Companion companion = new Companion();

    /**
     * Current countdown subscription, kept so that a restart or a finishing pause can dispose it
     * before a second timer writes into the same label.
     */
    public Disposable countDownDisposable;
    /**
     * Seconds in the running countdown. resetCountDown sets it to 60 and the timer sets it to 0 on
     * completion; DebounceClickListener sends a new code only when it is at 0 or below.
     */
    public long countDownSeconds;
    /**
     * Per-id view cache filled by _$_findCachedViewById.
     */
    public Map<Integer, View> cachedViews = new LinkedHashMap();
    /**
     * Each intent-backed value below is read once, on first use; the default lazy mode
     * synchronizes that first read.
     */
    public final Lazy phoneNumLazy = LazyKt.lazy(new PhoneNumReader(this));
    public final Lazy changeFlagLazy = LazyKt.lazy(new ChangeFlagReader(this));
    public final Lazy isThirdPartyRegistrationLazy = LazyKt.lazy(new ThirdPartyFlagReader(this));
    public final Lazy openIdLazy = LazyKt.lazy(new OpenIdReader(this));
    public final Lazy authAccessTokenLazy = LazyKt.lazy(new AuthTokenReader(this));
    public final Lazy categoryLazy = LazyKt.lazy(new CategoryReader(this));
    /**
     * Created without synchronization, so the first access must not race across threads. Creating
     * it also registers this activity as the biz listener.
     */
    public final Lazy loginBizLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new LoginBizFactory(this));

    /**
     * Runs once every code digit has been typed. A third-party registration logs in with the
     * stored open id, token, category, phone and code, and its result comes back through
     * requestSuccess or requestFail; every other case binds or changes the phone directly.
     */
    private static final void onCodeEntered(HnVerifyCodeActivity activity, String text) {
        activity.showDoing("", null);
        if (activity.isThirdPartyRegistration()) {
            activity.getLoginBiz().thirdPartyLogin(activity.getOpenId(), activity.getAuthAccessToken(), activity.getCategory(), activity.getPhoneNum(), text);
            return;
        }
        String phoneNum = activity.getPhoneNum();
        activity.bindPhoneNumber(phoneNum, text);
    }

    /**
     * Called after chat login succeeds; done() clears the busy indicator first, and nothing more
     * happens if the screen is already finishing. A gender of 0 sends the user to the first
     * profile edit screen. Otherwise the main screen opens, registerActivities runs and this
     * screen closes.
     */
    public static final void navigateAfterLogin(HnVerifyCodeActivity activity) {
        activity.done();
        if (activity.isFinishing()) {
            return;
        }
        if (HnUserControl.getInstance().getGender() == 0) {
            HnFirstEditMessageActivity.launch(activity, true);
        } else {
            activity.openActivity(HnMainActivity.class);
            LoginActivityRegistry.registerActivities();
            activity.finish();
        }
    }

    /**
     * Clears the busy indicator and lets ChatLoginHelper report the message; the numeric code is
     * not used.
     */
    public static final void handleLoginImError(HnVerifyCodeActivity activity, int i, String msg) {
        activity.done();
        ChatLoginHelper.showLoginError(activity, msg);
    }

    /**
     * Skipped when finishing, so no dialog or navigation starts on a closing screen. The busy
     * indicator stays up until one of the two callbacks calls done().
     */
    public final void loginIm() {
        if (isFinishing()) {
            return;
        }
        showDoing("", null);
        ChatLoginHelper.ensureLogin(this, () -> navigateAfterLogin(this), (i, msg) -> handleLoginImError(this, i, msg));
    }

    /**
     * An account that already has a phone goes to changePhoneNumber instead, which also sends
     * check_flg.
     */
    public final void bindPhoneNumber(String phoneNum, String code) {
        if (HnUserControl.getInstance().hasPhone()) {
            changePhoneNumber(phoneNum, code);
            return;
        }
        Map hashMap = new HnHashMap();
        hashMap.put("phone", phoneNum);
        hashMap.put("code", code);
        ((PostRequest) ((PostRequest) OkGo.post(NetConstant.setHttpUrl("/user/bind/phone")).params(hashMap)).isMultipart(true)).execute(new JsonCallback<BaseResponseModel>() {

            @Override
            public void onRequestSuccess(BaseResponseModel baseReponseModel, String response) {
                if (HnVerifyCodeActivity.this.isFinishing()) {
                    return;
                }
                HnVerifyCodeActivity.this.done();
                // The local user record and the saved phone are updated before the tip dialog, so
                // the next screen already sees the new number.
                HnUserControl.getInstance().setAccountLoginMethod(false);
                HnUserControl.getInstance().loadUserInfo().setUser_phone(phoneNum);
                LoginFacade.saveUserPhone(phoneNum);
                String stringById = AppUtils.getStringById(com.teamgame.top.R.string.bind_phone_success);
                // Tip dialog type 2. Closing it calls finishToMain, which closes the login screen
                // tracked by ActivityTracker and opens the main screen.
                HnVerifyCodeActivity.this.setTipDialog(stringById, 2, () -> onSuccessTipClosed(HnVerifyCodeActivity.this));
            }

            private void onSuccessTipClosed(HnVerifyCodeActivity activity) {
                if (activity.isFinishing()) {
                    return;
                }
                activity.finishToMain();
            }

            @Override
            public void onRequestFailure(int errCode, String msg) {
                if (HnVerifyCodeActivity.this.isFinishing()) {
                    return;
                }
                HnVerifyCodeActivity.this.done();
                // Clears the typed code so the next attempt starts from an empty box.
                EditText editText = (SplitEditText) HnVerifyCodeActivity.this._$_findCachedViewById(R.id.splitEditText);
                if (editText != null) {
                    editText.setText("");
                }
                CommDialog create = CommDialog.create(HnVerifyCodeActivity.this);
                create.showSingleButton(() -> onFailureDialogConfirmed()).setMessage(msg).show();
            }

            private void onFailureDialogConfirmed() {
            }
        });
    }

    public final void changePhoneNumber(String phone, String code) {
        Map hashMap = new HnHashMap();
        hashMap.put("phone", phone);
        hashMap.put("code", code);
        // check_flg comes from the param_phone_changeFlg extra and is empty when that extra is
        // missing.
        hashMap.put("check_flg", getChangeFlag());
        ((PostRequest) ((PostRequest) OkGo.post(NetConstant.setHttpUrl("/user/bind/changePhone")).params(hashMap)).isMultipart(true)).execute(new JsonCallback<BaseResponseModel>() {

            // Unlike the bind flow, closing the success tip here only finishes this screen.
            private void onSuccessTipClosed(HnVerifyCodeActivity activity) {
                if (activity.isFinishing()) {
                    return;
                }
                activity.finish();
            }

            // This failure path dismisses any busy indicator from the code entry.
            @Override
            public void onRequestFailure(int errCode, String msg) {
                if (HnVerifyCodeActivity.this.isFinishing()) {
                    return;
                }
                HnVerifyCodeActivity.this.done();
                ToastUtils.showToastText(msg);
            }

            @Override
            public void onRequestSuccess(BaseResponseModel baseReponseModel, String response) {
                if (HnVerifyCodeActivity.this.isFinishing()) {
                    return;
                }
                HnUserControl.getInstance().setAccountLoginMethod(false);
                HnUserControl.getInstance().loadUserInfo().setUser_phone(phone);
                LoginFacade.saveUserPhone(phone);
                String stringById = AppUtils.getStringById(com.teamgame.top.R.string.bind_phone_success);
                HnVerifyCodeActivity.this.setTipDialog(stringById, 2, () -> onSuccessTipClosed(HnVerifyCodeActivity.this));
            }
        });
    }

    /**
     * Disposes any earlier timer first; otherwise two timers would write to tvTimeCount.
     * intervalRange emits 0 at once and then one value per second, countDownSeconds values in all.
     * The callbacks run on the main thread because they change views.
     */
    public final void startCountDown() {
        Disposable disposable = this.countDownDisposable;
        if (disposable != null) {
            disposable.dispose();
        }
        Disposable c = Flowable.intervalRange(0L, this.countDownSeconds, 0L, 1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(it -> onCountDownTick(this, it))
                .doOnComplete(() -> onCountDownFinished(this))
                .subscribe();
        this.countDownDisposable = c;
    }

    private static final void onCountDownTick(HnVerifyCodeActivity activity, Long it) {
        // Shows the seconds left as countDownSeconds minus the tick: with 60 that reads 60 for
        // tick 0, then 59, down to 1 for tick 59.
        long longValue = it.longValue();
        Logger.d("", "startCountDown：" + longValue);
        ((TextView) activity._$_findCachedViewById(R.id.tvTimeCount)).setText(activity.getString(com.teamgame.top.R.string.verify_code_countdown_seconds, Integer.valueOf((int) (activity.countDownSeconds - longValue))));
    }

    private static final void onCountDownFinished(HnVerifyCodeActivity activity) {
        Logger.d("", "startCountDown：finish:" + activity.countDownSeconds);
        // Setting zero is what lets DebounceClickListener accept the next resend tap.
        activity.countDownSeconds = 0L;
        ((TextView) activity._$_findCachedViewById(R.id.tvTimeCount)).setText(activity.getString(com.teamgame.top.R.string.verify_code_resend));
        Disposable disposable = activity.countDownDisposable;
        if (disposable != null) {
            disposable.dispose();
        }
    }

    public final HnLoginBiz getLoginBiz() {
        return (HnLoginBiz) this.loginBizLazy.getValue();
    }

    /**
     * Asks the server to text a bind-phone code to the given number. Success shows a notice and
     * restarts the 60-second countdown; failure only shows the server message.
     */
    public final void sendBindPhoneCode(String phone) {
        Map hashMap = new HnHashMap();
        hashMap.put("phone", phone);
        ((PostRequest) ((PostRequest) OkGo.post(NetConstant.setHttpUrl("/account/verifycode/bindPhone")).params(hashMap)).isMultipart(true)).execute(new JsonCallback<BaseResponseModel>() {

            @Override
            public void onRequestSuccess(BaseResponseModel baseReponseModel, String response) {
                if (HnVerifyCodeActivity.this.isFinishing()) {
                    return;
                }
                HnVerifyCodeActivity.this.done();
                ToastUtils.showToastText(AppUtils.getStringById(com.teamgame.top.R.string.send_sms_success_notice_receive));
                HnVerifyCodeActivity.this.resetCountDown();
            }

            @Override
            public void onRequestFailure(int errCode, String msg) {
                if (HnVerifyCodeActivity.this.isFinishing()) {
                    return;
                }
                HnVerifyCodeActivity.this.done();
                ToastUtils.showToastText(msg);
            }
        });
    }

    /**
     * Same flow as sendBindPhoneCode but against the register code endpoint; the resend listener
     * uses it for third-party registrations.
     */
    public final void sendRegisterCode(String phone) {
        Map hashMap = new HnHashMap();
        hashMap.put("phone", phone);
        ((PostRequest) ((PostRequest) OkGo.post(NetConstant.setHttpUrl("/account/verifycode/register")).params(hashMap)).isMultipart(true)).execute(new JsonCallback<BaseResponseModel>() {

            @Override
            public void onRequestSuccess(BaseResponseModel baseReponseModel, String response) {
                if (HnVerifyCodeActivity.this.isFinishing()) {
                    return;
                }
                HnVerifyCodeActivity.this.done();
                ToastUtils.showToastText(AppUtils.getStringById(com.teamgame.top.R.string.send_sms_success_notice_receive));
                HnVerifyCodeActivity.this.resetCountDown();
            }

            @Override
            public void onRequestFailure(int errCode, String msg) {
                if (HnVerifyCodeActivity.this.isFinishing()) {
                    return;
                }
                HnVerifyCodeActivity.this.done();
                ToastUtils.showToastText(msg);
            }
        });
    }

    public final void finishToMain() {
        // Closes the tracked login screen before opening the main screen, then hides the keyboard
        // and finishes this screen.
        ActivityTracker.getInstance().finishActivity(NewLoginActivity.class);
        openActivity(HnMainActivity.class);
        ScreenUtils.hideKeyboard(this);
        finish();
    }

    /**
     * Always restarts from 60 seconds, replacing any running countdown.
     */
    public final void resetCountDown() {
        this.countDownSeconds = 60L;
        startCountDown();
    }

    public final void initListener() {
        SplitEditText splitEditText = (SplitEditText) _$_findCachedViewById(R.id.splitEditText);
        if (splitEditText != null) {
            splitEditText.setOnTextInputListener(new SplitEditText.OnTextInputListener() {

                @Override
                public final void onTextInputCompleted(String text) {
                    HnVerifyCodeActivity.onCodeEntered(HnVerifyCodeActivity.this, text);
                }
            });
        }
        TextView tvTimeCount = (TextView) _$_findCachedViewById(R.id.tvTimeCount);
        if (tvTimeCount != null) {
            // 1000 ms debounce window for the resend label.
            tvTimeCount.setOnClickListener(new DebounceClickListener(tvTimeCount, 1000L, this));
        }
    }

    @Override
    public void getInitData() {
    }

    @Override
    public int getContentViewId() {
        return com.teamgame.top.R.layout.activity_hn_verify_code;
    }

    @Override
    public void onCreateNew(Bundle bundle) {
        setShowTitleBar(true);
        setSwipeBackEnable(false);
        setShowBack(true);
        // Starts the countdown at once, so resend stays blocked for the first 60 seconds after the
        // screen opens.
        resetCountDown();
        initListener();
        // Both branches build an unused result value, as in the original expression.
        if (getPhoneNum().length() == 0) {
            NullHolder otherwise = NullHolder.INSTANCE;
        } else {
            ((TextView) _$_findCachedViewById(R.id.tvVerifyHint)).setText(getString(com.teamgame.top.R.string.verify_code_sent_to, new Object[]{companion.maskPhoneNumber(getPhoneNum())}));
            new Success<>(Unit.INSTANCE);
        }
        SplitEditText splitEditText = (SplitEditText) _$_findCachedViewById(R.id.splitEditText);
        if (splitEditText != null) {
            // Focuses the code box and shows the keyboard through ScreenUtils' delayed call.
            splitEditText.requestFocus();
            ScreenUtils.showKeyboardDelayed(splitEditText);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleanup only runs when the screen is leaving for good; an ordinary pause keeps the
        // countdown running.
        if (isFinishing()) {
            Disposable disposable = this.countDownDisposable;
            if (disposable != null) {
                disposable.dispose();
            }
            DensityUtils.hideSoftInput((SplitEditText) _$_findCachedViewById(R.id.splitEditText), this);
        }
    }

    public final boolean isThirdPartyRegistration() {
        return ((Boolean) this.isThirdPartyRegistrationLazy.getValue()).booleanValue();
    }

    public final String getPhoneNum() {
        return (String) this.phoneNumLazy.getValue();
    }

    public final String getChangeFlag() {
        return (String) this.changeFlagLazy.getValue();
    }

    public final String getOpenId() {
        return (String) this.openIdLazy.getValue();
    }

    public final String getAuthAccessToken() {
        return (String) this.authAccessTokenLazy.getValue();
    }

    public final String getCategory() {
        return (String) this.categoryLazy.getValue();
    }

    @Override
    public void requesting() {
    }

    @Override
    public void requestFail(String tag, int errCode, String msg) {
        if (isFinishing()) {
            return;
        }
        done();
        // Only results tagged with the login biz's sourceName are acted on, though done() runs for
        // any tag.
        if (Objects.equals(getLoginBiz().sourceName, tag)) {
            ToastUtils.showToastText(msg);
        }
    }

    @Override
    public void requestSuccess(String tag, String json, Object obj) {
        if (isFinishing()) {
            return;
        }
        done();
        if (Objects.equals(getLoginBiz().sourceName, tag)) {
            // Chat login is only tried when the loaded user has a non-empty chat token; otherwise
            // an error dialog appears and the user stays on this screen.
            if (HnUserControl.getInstance().loadUserInfo() != null && HnUserControl.getInstance().loadUserInfo().getAgora().getChat_token() != null && !TextUtils.isEmpty(HnUserControl.getInstance().loadUserInfo().getAgora().getChat_token())) {
                loginIm();
                return;
            }
            CommDialog create = CommDialog.create(this);
            create.showSingleButton(new EmptyDialogCallback()).setMessage(AppUtils.getStringById(com.teamgame.top.R.string.im_login_error_again)).show();
        }
    }

    /**
     * Looks up each view once and caches it by id. A missing view is not cached, so later calls
     * search again and may still return null.
     */
    public View _$_findCachedViewById(int i) {
        View findViewById;
        Map<Integer, View> map = this.cachedViews;
        View view = map.get(Integer.valueOf(i));
        if (view == null && (findViewById = findViewById(i)) != null) {
            map.put(Integer.valueOf(i), findViewById);
            view = findViewById;
        }
        return view;
    }

    /**
     * Reads param_phone_num from the launching intent and gives an empty string when the intent or
     * the extra is absent.
     */
    private static final class PhoneNumReader implements Function0<String> {
        final HnVerifyCodeActivity activity;

        @Override
        public final String invoke() {
            Intent intent = this.activity.getIntent();
            String stringExtra = intent != null ? intent.getStringExtra("param_phone_num") : null;
            return stringExtra == null ? "" : stringExtra;
        }

        PhoneNumReader(HnVerifyCodeActivity activity) {
            this.activity = activity;
        }
    }

    /**
     * Reads param_phone_changeFlg and gives an empty string when it is absent.
     */
    private static final class ChangeFlagReader implements Function0<String> {
        final HnVerifyCodeActivity activity;

        @Override
        public final String invoke() {
            Intent intent = this.activity.getIntent();
            String stringExtra = intent != null ? intent.getStringExtra("param_phone_changeFlg") : null;
            return stringExtra == null ? "" : stringExtra;
        }

        ChangeFlagReader(HnVerifyCodeActivity activity) {
            this.activity = activity;
        }
    }

    /**
     * A missing intent or extra counts as not a third-party registration.
     */
    private static final class ThirdPartyFlagReader implements Function0<Boolean> {
        final HnVerifyCodeActivity activity;

        @Override
        public final Boolean invoke() {
            Intent intent = this.activity.getIntent();
            return Boolean.valueOf(intent != null ? intent.getBooleanExtra("isThirdPartyRegi", false) : false);
        }

        ThirdPartyFlagReader(HnVerifyCodeActivity activity) {
            this.activity = activity;
        }
    }

    /**
     * Reads open_id and gives an empty string when it is absent; only the third-party login uses
     * it.
     */
    private static final class OpenIdReader implements Function0<String> {
        final HnVerifyCodeActivity activity;

        @Override
        public final String invoke() {
            Intent intent = this.activity.getIntent();
            String stringExtra = intent != null ? intent.getStringExtra("open_id") : null;
            return stringExtra == null ? "" : stringExtra;
        }

        OpenIdReader(HnVerifyCodeActivity activity) {
            this.activity = activity;
        }
    }

    /**
     * Reads auth_access_token and gives an empty string when it is absent; it is passed with
     * open_id to thirdPartyLogin.
     */
    private static final class AuthTokenReader implements Function0<String> {
        final HnVerifyCodeActivity activity;

        @Override
        public final String invoke() {
            Intent intent = this.activity.getIntent();
            String stringExtra = intent != null ? intent.getStringExtra("auth_access_token") : null;
            return stringExtra == null ? "" : stringExtra;
        }

        AuthTokenReader(HnVerifyCodeActivity activity) {
            this.activity = activity;
        }
    }

    /**
     * Reads category and gives an empty string when it is absent.
     */
    private static final class CategoryReader implements Function0<String> {
        final HnVerifyCodeActivity activity;

        @Override
        public final String invoke() {
            Intent intent = this.activity.getIntent();
            String stringExtra = intent != null ? intent.getStringExtra("category") : null;
            return stringExtra == null ? "" : stringExtra;
        }

        CategoryReader(HnVerifyCodeActivity activity) {
            this.activity = activity;
        }
    }

    /**
     * Builds the login biz bound to this activity and sets the activity as its listener, so login
     * results come back through requestSuccess and requestFail.
     */
    private static final class LoginBizFactory implements Function0<HnLoginBiz> {
        final HnVerifyCodeActivity activity;

        @Override
        public final HnLoginBiz invoke() {
            HnLoginBiz hnLoginBiz = new HnLoginBiz(this.activity);
            hnLoginBiz.setListener(this.activity);
            return hnLoginBiz;
        }

        LoginBizFactory(HnVerifyCodeActivity activity) {
            this.activity = activity;
        }
    }

    public static final class Companion {
        public Companion() {
        }

        /** Keeps the first three digits and everything from index 7, masking the rest. */
        public final String maskPhoneNumber(String mobile) {
            StringBuilder sb = new StringBuilder();
            // For example, 13812345678 becomes 138****5678. The input needs at least 7 characters,
            // or substring throws.
            sb.append(mobile.substring(0, 3));
            sb.append("****");
            sb.append(mobile.substring(7));
            return sb.toString();
        }
    }
}
