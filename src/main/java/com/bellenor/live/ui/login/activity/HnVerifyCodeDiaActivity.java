/*
 * Runs a phone verification screen where the user types an SMS code into a split input, and a
 * completed code is posted either to bind a phone or to change it, chosen by the isFirst intent
 * extra. A 60-second RxJava countdown shown in the resend label starts in onCreate. While
 * countDownSeconds is above zero the resend tap is ignored, and completion resets it to zero so a
 * new code can be requested. Network callbacks check isFinishing before touching views, which are
 * looked up through a cache map. Success shows a tip dialog that dismisses itself after 1.5
 * seconds and then finishes this screen or all tracked ones.
 */
package com.bellenor.live.ui.login.activity;

import app.color.NullHolder;
import app.color.Success;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.hn.library.base.BaseActivity;
import com.hn.library.config.NetConstant;
import com.hn.library.control.HnUserControl;
import com.hn.library.dialog.CommDialog;
import com.hn.library.dialog.HnTipDialog;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.okgocallback.HnHashMap;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.view.edit.SplitEditText;
import com.lzy.okgo.OkGo;
import com.seldarel.model.BaseResponseModel;
import com.bellenor.live.R;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.login.LoginFacade;
import app.util.AppUtils;
import app.util.DensityUtils;
import app.util.Logger;
import app.util.ScreenUtils;
import app.util.ToastUtils;

import com.bellenor.live.foreground.ActivityTracker;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class HnVerifyCodeDiaActivity extends AppCompatActivity {
    /**
     * Holds the maskPhone helper used to build the hint text in onCreate.
     */
    public static final Companion companion;

    static {
        companion = new Companion();
    }

    /**
     * Set to 60 on start and only reset to 0 when the timer completes, so it stays 60 for the
     * whole run; TimeCountClickListener treats any positive value as a countdown still in
     * progress.
     */
    public long countDownSeconds;
    /**
     * Current timer subscription, kept so a restart, the completion handler or a finishing pause
     * can dispose it.
     */
    public Disposable countDownDisposable;
    /**
     * View lookups cached by id; only non-null results are stored (see findCachedViewById).
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Read from the param_phone_num extra on first access only; falls back to an empty string when
     * the intent or the extra is missing, which onCreate uses to skip the hint text.
     */
    public final Lazy<String> phoneNum = LazyKt.lazy(new Function0<String>() {
        @Override
        public final String invoke() {
            Intent intent = HnVerifyCodeDiaActivity.this.getIntent();
            if (intent != null) {
                String phone = intent.getStringExtra("param_phone_num");
                if (phone != null) {
                    return phone;
                }
            }
            return "";
        }
    });

    /**
     * True, the default when the extra is absent, sends a completed code to the bind endpoint;
     * false sends it to the change endpoint.
     */
    public final Lazy<Boolean> isFirst = LazyKt.lazy(new Function0<Boolean>() {
        @Override
        public final Boolean invoke() {
            return HnVerifyCodeDiaActivity.this.getIntent().getBooleanExtra("isFirst", true);
        }
    });

    /**
     * May be null when the extra is absent; requestChangePhone sends it as check_flg.
     */
    public final Lazy<String> changeFlg = LazyKt.lazy(new Function0<String>() {
        @Override
        public final String invoke() {
            Intent intent = HnVerifyCodeDiaActivity.this.getIntent();
            return intent != null ? intent.getStringExtra("changeFlg") : null;
        }
    });

    public final Lazy<Boolean> isLogin = LazyKt.lazy(new Function0<Boolean>() {
        @Override
        public final Boolean invoke() {
            return HnVerifyCodeDiaActivity.this.getIntent().getBooleanExtra("isLogin", false);
        }
    });

    public final Lazy<Boolean> isFromMainAct = LazyKt.lazy(new Function0<Boolean>() {
        @Override
        public final Boolean invoke() {
            return HnVerifyCodeDiaActivity.this.getIntent().getBooleanExtra("isFromMainAct", false);
        }
    });

    public final String getChangeFlg() {
        return this.changeFlg.getValue();
    }

    public final String getPhoneNum() {
        return this.phoneNum.getValue();
    }

    public final boolean isFirst() {
        return this.isFirst.getValue();
    }

    /**
     * Always restarts from 60 seconds; runCountDown disposes any timer already running, so calling
     * this twice still leaves a single timer.
     */
    public final void startCountDown() {
        this.countDownSeconds = 60L;
        this.runCountDown();
    }

    /**
     * Each of the three views is looked up by id and left without a listener if the layout lacks
     * it.
     */
    public final void initListener() {
        ImageView backView = (ImageView) this.findCachedViewById(R.id.ivBack);
        if (backView != null) {
            // Finishes the screen on tap, dropping taps that come less than one second after the
            // last accepted one.
            backView.setOnClickListener(new BackClickListener(backView, 1000L, this));
        }

        SplitEditText splitEditText = (SplitEditText) this.findCachedViewById(R.id.splitEditText);
        if (splitEditText != null) {
            splitEditText.setOnTextInputListener(new SplitEditText.OnTextInputListener() {
                @Override
                public void onTextInputCompleted(String text) {
                    // Fires once the split input holds a full code; the loading layout is set to
                    // status 4 before sending, and the request callbacks later set status 0.
                    HnLoadingLayout loading = (HnLoadingLayout) HnVerifyCodeDiaActivity.this.findCachedViewById(R.id.mLoading);
                    loading.showStatus(4, (HnLoadingLayout) HnVerifyCodeDiaActivity.this.findCachedViewById(R.id.mLoading));
                    // Both branches send the phone from the intent together with the typed code;
                    // only the endpoint and the success handling differ.
                    if (HnVerifyCodeDiaActivity.this.isFirst()) {
                        HnVerifyCodeDiaActivity activity = HnVerifyCodeDiaActivity.this;
                        String phone = activity.getPhoneNum();
                        activity.requestBindPhone(phone, text);
                    } else {
                        HnVerifyCodeDiaActivity activity = HnVerifyCodeDiaActivity.this;
                        String phone = activity.getPhoneNum();
                        activity.requestChangePhone(phone, text);
                    }
                }
            });
        }

        TextView timeCountView = (TextView) this.findCachedViewById(R.id.tvTimeCount);
        if (timeCountView != null) {
            // Taps within one second are dropped, and the listener only requests a code once
            // countDownSeconds is 0.
            timeCountView.setOnClickListener(new TimeCountClickListener(timeCountView, 1000L, this));
        }
    }

    /**
     * Asks the server to send a fresh SMS code; the loading layout goes to Loading here and back
     * to Success in either callback.
     */
    public final void requestVerifyCode(String phone) {
        ((HnLoadingLayout) this.findCachedViewById(R.id.mLoading)).setStatus(HnLoadingLayout.Loading);
        HnHashMap params = new HnHashMap();
        params.put("phone", phone);
        OkGo.<BaseResponseModel>post(NetConstant.setHttpUrl("/account/verifycode/bindPhone")).params(params).isMultipart(true).execute(new JsonCallback<BaseResponseModel>() {
            @Override
            public void onRequestSuccess(BaseResponseModel bean, String responseStr) {
                // Callbacks can arrive after the user has left, so views are only touched while
                // the activity is not finishing.
                if (!HnVerifyCodeDiaActivity.this.isFinishing()) {
                    ((HnLoadingLayout) HnVerifyCodeDiaActivity.this.findCachedViewById(R.id.mLoading)).setStatus(HnLoadingLayout.Success);
                    ToastUtils.showToastText(AppUtils.getStringById(com.teamgame.top.R.string.send_sms_success_notice_receive));
                    // Only a successful send restarts the 60-second lock; after a failure
                    // countDownSeconds stays 0, so the user can tap resend again at once.
                    HnVerifyCodeDiaActivity.this.startCountDown();
                }
            }

            @Override
            public void onRequestFailure(int requestType, String responseStr) {
                if (!HnVerifyCodeDiaActivity.this.isFinishing()) {
                    ((HnLoadingLayout) HnVerifyCodeDiaActivity.this.findCachedViewById(R.id.mLoading)).setStatus(HnLoadingLayout.Success);
                    ToastUtils.showToastText(responseStr);
                }
            }
        });
    }

    /**
     * Emits 0 through countDownSeconds-1 one second apart, the first at once, handled on the main
     * thread; the label shows countDownSeconds minus the tick, so with 60 it reads 60s, 59s ...
     * 1s, and completion writes the fixed prompt text.
     */
    public final void runCountDown() {
        // Dispose the earlier timer first, otherwise two timers would write the same label.
        Disposable previous = this.countDownDisposable;
        if (previous != null) {
            previous.dispose();
        }

        Disposable disposable = Flowable.intervalRange(0L, this.countDownSeconds, 0L, 1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long it) {
                        long elapsed = it.longValue();
                        Logger.d("", "startCountDown：" + elapsed);
                        ((TextView) HnVerifyCodeDiaActivity.this.findCachedViewById(R.id.tvTimeCount))
                                .setText(HnVerifyCodeDiaActivity.this.countDownSeconds - elapsed + "s");
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public final void run() {
                        Logger.d("", "startCountDown：finish:" + HnVerifyCodeDiaActivity.this.countDownSeconds);
                        // Zero marks the countdown as done; TimeCountClickListener checks this
                        // before requesting another code.
                        HnVerifyCodeDiaActivity.this.countDownSeconds = 0L;
                        ((TextView) HnVerifyCodeDiaActivity.this.findCachedViewById(R.id.tvTimeCount)).setText("获取验证码");
                        Disposable current = HnVerifyCodeDiaActivity.this.countDownDisposable;
                        if (current != null) {
                            current.dispose();
                        }
                    }
                })
                .subscribe();
        this.countDownDisposable = disposable;
    }

    /**
     * Binds the phone to the account with the typed code; on success the phone is stored in the
     * user info and through LoginFacade, and this screen returns a result once the tip dialog
     * closes.
     */
    public final void requestBindPhone(String phone, String verifyCode) {
        HnHashMap params = new HnHashMap();
        params.put("phone", phone);
        params.put("code", verifyCode);
        OkGo.<BaseResponseModel>post(NetConstant.setHttpUrl("/user/bind/phone")).params(params).isMultipart(true).execute(new JsonCallback<BaseResponseModel>() {
            @Override
            public void onRequestSuccess(BaseResponseModel bean, String responseStr) {
                if (!HnVerifyCodeDiaActivity.this.isFinishing()) {
                    HnLoadingLayout loading = (HnLoadingLayout) HnVerifyCodeDiaActivity.this.findCachedViewById(R.id.mLoading);
                    loading.showStatus(0, (HnLoadingLayout) HnVerifyCodeDiaActivity.this.findCachedViewById(R.id.mLoading));
                    HnUserControl.getInstance().setAccountLoginMethod(false);
                    HnUserControl.getInstance().loadUserInfo().setUser_phone(phone);
                    LoginFacade.saveUserPhone(phone);
                    HnTipDialog tipDialog = new HnTipDialog.TipBuilder(HnVerifyCodeDiaActivity.this).setType(2).setMessage(AppUtils.getStringById(com.teamgame.top.R.string.bind_phone_success)).build();
                    HnVerifyCodeDiaActivity activity = HnVerifyCodeDiaActivity.this;
                    activity.showAndDismissTipDialog(tipDialog, new BaseActivity.TipDismissCallback() {
                        @Override
                        public void onDismiss() {
                            if (!activity.isFinishing()) {
                                // -1 is Activity.RESULT_OK; the launching intent is handed back as
                                // the result data.
                                activity.setResult(-1, activity.getIntent());
                                activity.finish();
                            }
                        }
                    });
                }
            }

            @Override
            public void onRequestFailure(int requestType, String responseStr) {
                if (!HnVerifyCodeDiaActivity.this.isFinishing()) {
                    HnLoadingLayout loading = (HnLoadingLayout) HnVerifyCodeDiaActivity.this.findCachedViewById(R.id.mLoading);
                    loading.showStatus(0, (HnLoadingLayout) HnVerifyCodeDiaActivity.this.findCachedViewById(R.id.mLoading));
                    // Clear the typed code so it can be entered again; the server message is then
                    // shown in a one-button dialog.
                    EditText editText = (SplitEditText) HnVerifyCodeDiaActivity.this.findCachedViewById(R.id.splitEditText);
                    if (editText != null) {
                        editText.setText("");
                    }

                    // the dialog's button has nothing extra to do
                    CommDialog.create(HnVerifyCodeDiaActivity.this).showSingleButton(() -> { }).setMessage(responseStr).show();
                }
            }
        });
    }

    /**
     * Same flow as requestBindPhone but posts to the changePhone endpoint with the extra check_flg
     * value, and on success finishes every activity tracked by ActivityTracker rather than only
     * this one.
     */
    public final void requestChangePhone(String phone, String verifyCode) {
        HnHashMap params = new HnHashMap();
        params.put("phone", phone);
        params.put("code", verifyCode);
        params.put("check_flg", this.getChangeFlg());
        OkGo.<BaseResponseModel>post(NetConstant.setHttpUrl("/user/bind/changePhone")).params(params).isMultipart(true).execute(new JsonCallback<BaseResponseModel>() {
            @Override
            public void onRequestSuccess(BaseResponseModel bean, String responseStr) {
                if (!HnVerifyCodeDiaActivity.this.isFinishing()) {
                    HnLoadingLayout loading = (HnLoadingLayout) HnVerifyCodeDiaActivity.this.findCachedViewById(R.id.mLoading);
                    loading.showStatus(0, (HnLoadingLayout) HnVerifyCodeDiaActivity.this.findCachedViewById(R.id.mLoading));
                    HnUserControl.getInstance().setAccountLoginMethod(false);
                    HnUserControl.getInstance().loadUserInfo().setUser_phone(phone);
                    LoginFacade.saveUserPhone(phone);
                    HnTipDialog tipDialog = new HnTipDialog.TipBuilder(HnVerifyCodeDiaActivity.this).setType(2).setMessage(AppUtils.getStringById(com.teamgame.top.R.string.bind_phone_success)).build();
                    HnVerifyCodeDiaActivity activity = HnVerifyCodeDiaActivity.this;
                    activity.showAndDismissTipDialog(tipDialog, new BaseActivity.TipDismissCallback() {
                        @Override
                        public void onDismiss() {
                            if (!activity.isFinishing()) {
                                ActivityTracker.getInstance().finishAll();
                            }
                        }
                    });
                }
            }

            @Override
            public void onRequestFailure(int requestType, String responseStr) {
                if (!HnVerifyCodeDiaActivity.this.isFinishing()) {
                    HnLoadingLayout loading = (HnLoadingLayout) HnVerifyCodeDiaActivity.this.findCachedViewById(R.id.mLoading);
                    loading.showStatus(0, (HnLoadingLayout) HnVerifyCodeDiaActivity.this.findCachedViewById(R.id.mLoading));
                    EditText editText = (SplitEditText) HnVerifyCodeDiaActivity.this.findCachedViewById(R.id.splitEditText);
                    if (editText != null) {
                        editText.setText("");
                    }

                    // the dialog's button has nothing extra to do
                    CommDialog.create(HnVerifyCodeDiaActivity.this).showSingleButton(() -> { }).setMessage(responseStr).show();
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(com.teamgame.top.R.layout.activity_dia_hs_verify_code);
        // The countdown starts on creation, so the resend label is locked for 60 seconds from the
        // moment the screen opens.
        this.startCountDown();
        this.initListener();
        // An empty phone leaves the hint text as the layout defines it; otherwise the hint is
        // filled with the masked number.
        CharSequence phone = this.getPhoneNum();
        // the branch helper objects are created but their results are not used
        if (phone.length() == 0) {
            NullHolder emptyResult = NullHolder.INSTANCE;
        } else {
            TextView hintView = (TextView) this.findCachedViewById(R.id.tvVerifyHint);
            hintView.setText("短信验证码已发送到 " + companion.maskPhone(this.getPhoneNum()));
            Unit unit = Unit.INSTANCE;
            new Success<>(unit);
        }

        // Focus the code input and ask ScreenUtils to show the keyboard after a delay.
        EditText editText = (SplitEditText) this.findCachedViewById(R.id.splitEditText);
        if (editText != null) {
            editText.requestFocus();
            ScreenUtils.showKeyboardDelayed(editText);
        }
    }

    /**
     * Cleanup runs only when the activity is going away, not on every pause, so a covered screen
     * keeps its countdown running.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (this.isFinishing()) {
            Disposable disposable = this.countDownDisposable;
            if (disposable != null) {
                disposable.dispose();
            }

            DensityUtils.hideSoftInput((SplitEditText) this.findCachedViewById(R.id.splitEditText), this);
        }
    }

    /**
     * Shows the dialog, then posts the dismissal 1500 ms later through the back button's view; if
     * ivBack is not in the layout nothing is scheduled and the callback never runs.
     */
    public final synchronized void showAndDismissTipDialog(HnTipDialog tipDialog, BaseActivity.TipDismissCallback dialogDismissCallback) {
        if (tipDialog != null) {
            tipDialog.show();
        }
        if ((ImageView) this.findCachedViewById(R.id.ivBack) != null) {
            HnVerifyCodeDiaActivity activity = this;
            ((ImageView) this.findCachedViewById(R.id.ivBack)).postDelayed(() -> dismissTipDialog(activity, tipDialog, dialogDismissCallback), 1500L);
        }
    }

    /**
     * Runs from the posted task; does nothing if the activity is finishing or the dialog is null,
     * so the callback only fires for a live screen.
     */
    public static final void dismissTipDialog(HnVerifyCodeDiaActivity activity, HnTipDialog tipDialog, BaseActivity.TipDismissCallback dialogDismissCallback) {
        if (!activity.isFinishing() && tipDialog != null && (ImageView) activity.findCachedViewById(R.id.ivBack) != null) {
            tipDialog.dismiss();
            if (dialogDismissCallback != null) {
                dialogDismissCallback.onDismiss();
            }
        }
    }

    /**
     * Returns the cached view, or calls findViewById and caches a non-null result; an id with no
     * view is searched again on every call.
     */
    public View findCachedViewById(int viewId) {
        Map<Integer, View> cache = this.viewCache;
        View view = cache.get(viewId);
        if (view == null) {
            view = this.findViewById(viewId);
            if (view != null) {
                cache.put(viewId, view);
            }
        }
        return view;
    }

    /**
     * Static forwarders that read or write this activity's members from outside; each one only
     * delegates to the matching field or method.
     */
    public static final boolean access$isFirstRun(HnVerifyCodeDiaActivity activity) {
        return activity.isFirst();
    }

    public static final String access$getPhoneNum$p(HnVerifyCodeDiaActivity activity) {
        return activity.getPhoneNum();
    }

    public static final Disposable access$getCountDownDisposable$p(HnVerifyCodeDiaActivity activity) {
        return activity.countDownDisposable;
    }

    public static final void access$requestBindPhone(HnVerifyCodeDiaActivity activity, String phone, String verifyCode) {
        activity.requestBindPhone(phone, verifyCode);
    }

    public static final void access$requestChangePhone(HnVerifyCodeDiaActivity activity, String phone, String verifyCode) {
        activity.requestChangePhone(phone, verifyCode);
    }

    public static final void access$setCountDownSeconds$p(HnVerifyCodeDiaActivity activity, long seconds) {
        activity.countDownSeconds = seconds;
    }

    public static final long access$getCountDownSeconds$p(HnVerifyCodeDiaActivity activity) {
        return activity.countDownSeconds;
    }

    public static final void access$startCountDown(HnVerifyCodeDiaActivity activity) {
        activity.startCountDown();
    }

    public static final void access$requestVerifyCode(HnVerifyCodeDiaActivity activity, String phone) {
        activity.requestVerifyCode(phone);
    }

    public static final class Companion {
        public Companion() {
        }

        // keeps the first three and the digits from index 7 on, masking the middle
        public final String maskPhone(String mobile) {
            // Needs at least 7 characters, or substring throws StringIndexOutOfBoundsException;
            // for example 12345678901 becomes 123 + **** + 8901, giving 123****8901.
            String head = mobile.substring(0, 3);
            String tail = mobile.substring(7);
            return head + "****" + tail;
        }
    }
}
