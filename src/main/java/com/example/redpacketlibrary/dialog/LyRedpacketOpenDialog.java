/*
 * Shows a red packet in a centred, full-width dialog and lets the user claim it. onCreateDialog
 * reads a parcelled DataBean from the arguments, fills the header views and picks a state from
 * get_type and redpacketType: a countdown for timed "all" packets, the open button, an opened
 * "over" face, or a refusal message. A one-second Rx timer drives the countdown and reveals the
 * open button when it reaches zero; tapping that button posts the packet id to the claim endpoint
 * and toasts the reply. All paths share the activity cached in onCreate, the views bound in
 * initView and countDownDisposable, which dismiss and onDestroyView dispose.
 */
package com.example.redpacketlibrary.dialog;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.image.FrescoLoader;

import com.coorchice.library.SuperTextView;
import com.example.redpacketlibrary.R;
import com.example.redpacketlibrary.activity.LyRedpacketDetailActivity;
import com.example.redpacketlibrary.bean.LyOpenModel;
import com.hn.library.base.BaseActivity;
import com.hn.library.config.NetConstant;
import com.hn.library.control.HnAppConfigUtil;
import com.hn.library.control.HnUserControl;
import com.hn.library.dialog.CommDialog;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.progressbar.progress.MagicProgressCircle;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.seldarel.bean.HnEnterRoomRedpacketBean;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.util.DateUtils;
import app.util.ToastUtils;

/**
 * 红包打开弹窗
 */
public final class LyRedpacketOpenDialog extends AppCompatDialogFragment {
    /**
     * The instance that dialogDismiss dismisses and then clears; dialogDismiss acts only through
     * this field, which need not hold this dialog.
     */
    public static LyRedpacketOpenDialog current;
    public static final LyRedpacketOpenDialog.Companion companion = new LyRedpacketOpenDialog.Companion((DefaultConstructorMarker)null);
    /**
     * Packet data parcelled under the "bean" argument key. It is null when no arguments were set,
     * and most of the branching in onCreateDialog depends on it.
     */
    public HnEnterRoomRedpacketBean.DataBean mRedpacketBean;
    /**
     * The host, cast to BaseActivity in onCreate. The network callbacks and the timer skip their
     * view work while it is null.
     */
    public BaseActivity activity;
    /**
     * The packet's t_id; it is sent as the claim parameter and passed to the detail screen.
     */
    public String redpacketId;
    public RelativeLayout redpacketLayout;
    public SuperTextView countDownText;
    public MagicProgressCircle progressCircle;
    public ImageView openImage;
    public FrameLayout noOpenLayout;
    public ProgressBar loadingBar;
    public FrescoImageView headImage;
    public TextView nameText;
    public TextView contentText;
    public TextView lookDetailText;
    public LinearLayout haveCoinLayout;
    public TextView haveCoinText;
    public TextView coinNameText1;
    public LinearLayout noCoinLayout;
    public TextView noPermissionText;
    /**
     * Subscription of the running countdown. startCountDown replaces it and cancelCountDown
     * disposes it.
     */
    public Disposable countDownDisposable;
    /**
     * Emptied by _$_clearFindViewByIdCache when the view is destroyed.
     */
    public Map<Integer, View> viewCache;

    public LyRedpacketOpenDialog() {
        this.viewCache = new LinkedHashMap<>();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle arguments = this.getArguments();
        HnEnterRoomRedpacketBean.DataBean bean = null;
        if (arguments != null) {
            bean = (HnEnterRoomRedpacketBean.DataBean)arguments.getParcelable("bean");
        }

        this.mRedpacketBean = bean;
        String str = null;
        HnEnterRoomRedpacketBean.DataBean read = this.mRedpacketBean;
        if (read != null) {
            str = read.getT_id();
        }

        this.redpacketId = str;
        // The fragment lifecycle runs onCreate before onCreateDialog, so activity is already set
        // when the layout is inflated here.
        View view = View.inflate(this.activity, R.layout.dialog_redpack_open, null);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        // initView must run first, because every block below reads the view fields it assigns.
        this.initView(view);
        TextView textView = this.coinNameText1;
        if (textView != null) {
            textView.setText(HnAppConfigUtil.getDefaultCoinName());
        }

        ImageView openImage = this.openImage;
        if (openImage != null) {
            openImage.setOnClickListener((v) -> {
                onOpenClick(this, v);
        });
        }

        TextView detailText = this.lookDetailText;
        if (detailText != null) {
            detailText.setOnClickListener((v) -> {
                onDetailClick(this, v);
        });
        }

        String imageUrl = null;
        read = this.mRedpacketBean;
        if (read != null) {
            imageUrl = read.getUser_avatar();
            if (imageUrl != null && this.headImage != null) {
                // Loads the sender's avatar blurred into the header image; this is skipped when
                // the bean, the URL or the view is missing.
                FrescoLoader.loadBlurImageSized(headImage, imageUrl, 0.0F, 2, null);
            }
        }

        textView = this.nameText;
        if (textView != null) {
            StringBuilder stringBuilder = new StringBuilder();
            HnEnterRoomRedpacketBean.DataBean owner = this.mRedpacketBean;
            str = null;
            if (owner != null) {
                str = owner.getUserNameMaxLength();
            }

            // With no bean, str stays null and StringBuilder appends the text "null", so the title
            // reads "null的红包".
            stringBuilder = stringBuilder.append(str).append("的红包");
            textView.setText(stringBuilder.toString());
        }

        textView = this.contentText;
        if (textView != null) {
            imageUrl = null;
            read = this.mRedpacketBean;
            if (read != null) {
                imageUrl = read.getContent();
            }

            textView.setText(imageUrl);
        }

        boolean set = false;
        HnUserControl control = HnUserControl.getInstance();
        HnEnterRoomRedpacketBean.DataBean user = this.mRedpacketBean;
        str = null;
        if (user != null) {
            str = user.getUser_id();
        }

        // The detail link is shown only to the packet's sender. INVISIBLE keeps its space in the
        // layout, unlike GONE, and later branches may override this visibility.
        if (control.isSelf(str)) {
            TextView detail = this.lookDetailText;
            if (detail != null) {
                detail.setVisibility(View.VISIBLE);
            }
        } else {
            TextView detail = this.lookDetailText;
            if (detail != null) {
                detail.setVisibility(View.INVISIBLE);
            }
        }

        user = this.mRedpacketBean;
        // areEqual accepts nulls, so a missing bean or get_type falls through to the redpacketType
        // checks.
        set = Intrinsics.areEqual("all", user != null ? user.getGet_type() : null);
        if (set
                ) {
            HnEnterRoomRedpacketBean.DataBean timeBean = this.mRedpacketBean;
            // Seconds left before the packet can be claimed. Zero, or a missing bean, shows the
            // open button at once.
            int residue = timeBean != null ? timeBean.getResidueTime() : 0;
            set = residue == 0;
            Integer residueTime;
            if (set) {
                this.showOpenState();
            } else {
                // Countdown state: the open button is hidden and the label and circle are shown
                // until the timer reaches zero. For a residue of 95, the label is DateUtils'
                // minute-second form of 95 followed by a new line and 可抢.
                ImageView clickOpen = this.openImage;
                if (clickOpen != null) {
                    clickOpen.setVisibility(View.GONE);
                }

                TextView countDown = this.countDownText;
                if (countDown != null) {
                    countDown.setVisibility(View.VISIBLE);
                }

                View circle = this.progressCircle;
                if (circle != null) {
                    circle.setVisibility(View.VISIBLE);
                }

                TextView countDownLabel = this.countDownText;
                if (countDownLabel != null) {
                    StringBuilder timeBuilder = new StringBuilder();
                    HnEnterRoomRedpacketBean.DataBean labelBean = this.mRedpacketBean;
                    Integer labelTime;
                    if (labelBean != null) {
                        labelTime = labelBean.getResidueTime();
                    } else {
                        labelTime = null;
                    }

                    // A nonzero residue can only come from a non-null bean, so these null checks
                    // pass in this branch.
                    Intrinsics.checkNotNull(labelTime);
                    timeBuilder = timeBuilder.append(DateUtils.formatMinuteSecondCn(labelTime.intValue())).append("\n可抢");
                    countDownLabel.setText(timeBuilder.toString());
                }

                timeBean = this.mRedpacketBean;
                if (timeBean != null) {
                    residueTime = timeBean.getResidueTime();
                } else {
                    residueTime = null;
                }

                Intrinsics.checkNotNull(residueTime);
                // Starts the timer from the same residue; its first tick is emitted at once and
                // redraws the label and the circle.
                this.startCountDown(residueTime.intValue());
            }
        } else {
            user = this.mRedpacketBean;
            // Other packets take their state from redpacketType: "openCan" shows the open button,
            // "over" shows the opened face, and any other value shows a refusal message.
            set = Intrinsics.areEqual("openCan", user != null ? user.getRedpacketType() : null);
            if (set) {
                this.showOpenState();
            } else {
                user = this.mRedpacketBean;
                set = Intrinsics.areEqual("over", user != null ? user.getRedpacketType() : null);
                RelativeLayout packetLayout;
                if (set) {
                    packetLayout = this.redpacketLayout;
                    if (packetLayout != null) {
                        packetLayout.setBackgroundResource(R.drawable.icon_redpacket_open);
                    }

                    FrameLayout noOpen = this.noOpenLayout;
                    if (noOpen != null) {
                        noOpen.setVisibility(View.GONE);
                    }
                    LinearLayout noCoin = this.noCoinLayout;
                    if (noCoin != null) {
                        noCoin.setVisibility(View.VISIBLE);
                    }
                    TextView name = this.nameText;
                    if (name != null) {
                        BaseActivity host = this.activity;
                        // Throws if activity is null; activity is assigned in onCreate, which runs
                        // before this method.
                        Intrinsics.checkNotNull(host);
                        name.setTextColor(androidx.core.content.ContextCompat.getColor(host, R.color.redpacket_open_text_color));
                    }
                } else {
                    // Refusal state: the content line is hidden and redpacketMsg from the bean is
                    // shown instead. A null bean leaves the text empty, because TextView treats
                    // null as empty.
                    packetLayout = this.redpacketLayout;
                    if (packetLayout != null) {
                         packetLayout.setBackgroundResource(R.drawable.icon_redpacket_not_open);
                    }

                    FrameLayout noOpen = this.noOpenLayout;
                    if (noOpen != null) {
                        noOpen.setVisibility(View.GONE);
                    }

                    TextView hintText = this.contentText;
                    if (hintText != null) {
                        hintText.setVisibility(View.GONE);
                    }

                    hintText = this.noPermissionText;
                    if (hintText != null) {
                        hintText.setVisibility(View.VISIBLE);
                    }

                    HnEnterRoomRedpacketBean.DataBean typeBean;
                    String message;
                    hintText = this.noPermissionText;
                    if (hintText != null) {
                        typeBean = this.mRedpacketBean;
                        message = null;
                        if (typeBean != null) {
                            message = typeBean.getRedpacketMsg();
                        }

                        hintText.setText(message);
                    }

                    typeBean = this.mRedpacketBean;
                    // Any type other than "repeatGet" hides the detail link here; the sender check
                    // below can show it again.
                    set = Intrinsics.areEqual("repeatGet", typeBean != null ? typeBean.getRedpacketType() : null);
                    TextView detail;
                    if (!set) {
                        typeBean = this.mRedpacketBean;
                        set = Intrinsics.areEqual("over", typeBean != null ? typeBean.getRedpacketType() : null);
                        if (!set) {
                            detail = this.lookDetailText;
                            if (detail != null) {
                                detail.setVisibility(View.GONE);
                            }
                        }
                    }

                    HnUserControl userControl = HnUserControl.getInstance();
                    typeBean = this.mRedpacketBean;
                    String userId = null;
                    if (typeBean != null) {
                        userId = typeBean.getUser_id();
                    }

                    // The sender always sees the detail link, which overrides the hide above.
                    set = userControl.isSelf(userId);
                    if (set) {
                        detail = this.lookDetailText;
                        if (detail != null) {
                            detail.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }

        // Full display width, centred, and touches outside do not close it.
        Dialog dialog = this.activity != null ? new Dialog(this.activity, R.style.PXCenterDialog) : null;
        // Throws when activity is null, so the dialog cannot be built before onCreate has run.
        Intrinsics.checkNotNull(dialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        Window win = dialog.getWindow();
        Intrinsics.checkNotNull(win);
        win.setGravity(Gravity.CENTER);
        // The width is the display's pixel width, read through the host's window manager. If any
        // link in that chain is missing, width stays null and checkNotNull throws.
        WindowManager.LayoutParams attributes = win.getAttributes();
        Integer width = null;
        Activity hostActivity = this.activity;
        if (hostActivity != null) {
            WindowManager windowManager = hostActivity.getWindowManager();
            if (windowManager != null) {
                Display display = windowManager.getDefaultDisplay();
                if (display != null) {
                    width = display.getWidth();
                }
            }
        }

        Intrinsics.checkNotNull(width);
        attributes.width = width;
        win.setAttributes(attributes);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached here for onCreateDialog, the network callbacks and the timer. The cast requires
        // the host to be a BaseActivity.
        this.activity = (BaseActivity)this.getActivity();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Disposes the timer after closing so that later ticks no longer update this dialog's
        // views.
        this.cancelCountDown();
    }

    public void _$_clearFindViewByIdCache() {
        this.viewCache.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The timer is disposed here as well as in dismiss, so it stops whichever way the view
        // goes away.
        this.cancelCountDown();
        this._$_clearFindViewByIdCache();
    }

    /**
     * Binds every view field by id from the inflated layout; the other methods null-check these
     * fields before use. The close button is wired here without a null check, so the layout must
     * contain mIvClose.
     */
    public final void initView(View view) {
        this.openImage = (ImageView) view.findViewById(R.id.mIvClickOpen);
        this.loadingBar = (ProgressBar)view.findViewById(R.id.mProgressLoading);
        this.redpacketLayout = (RelativeLayout)view.findViewById(R.id.mRlRedpacket);
        this.countDownText = (SuperTextView)view.findViewById(R.id.mTvCountDown);
        this.progressCircle = (MagicProgressCircle)view.findViewById(R.id.mProgressCircle);
        this.noOpenLayout = (FrameLayout)view.findViewById(R.id.mFlNoOpen);
        this.headImage = (FrescoImageView)view.findViewById(R.id.mIvHead);
        this.nameText = (TextView)view.findViewById(R.id.mTvName);
        this.contentText = (TextView)view.findViewById(R.id.mTvContent);
        this.lookDetailText = (TextView)view.findViewById(R.id.mTvLookDetail);
        this.haveCoinLayout = (LinearLayout)view.findViewById(R.id.mLlOpenHaveCoin);
        this.haveCoinText = (TextView)view.findViewById(R.id.mTvHaveCoin);
        this.coinNameText1 = (TextView)view.findViewById(R.id.mTvCoinName1);
        this.noCoinLayout = (LinearLayout)view.findViewById(R.id.mLlOpenNoCoin);
        this.noPermissionText = (TextView)view.findViewById(R.id.mTvNoPermission);
        ((ImageView)view.findViewById(R.id.mIvClose)).setOnClickListener((v) -> {
            onCloseClick(this, v);
        });
    }

    public final void requestOpen() {
        // Without a bound phone number the server is not called, and the bind prompt appears
        // instead.
        if (!HnUserControl.getInstance().hasPhone()) {
            this.showBindPhoneDialog();
        } else {
            ImageView clickOpen = this.openImage;
            if (clickOpen != null) {
                // Disabling the button blocks repeat taps while the request is pending; both
                // callbacks enable it again.
                clickOpen.setEnabled(false);
            }

            ProgressBar loading = this.loadingBar;
            if (loading != null) {
                loading.setVisibility(View.VISIBLE);
            }

            ((PostRequest)OkGo.post(NetConstant.setHttpUrl("/live/redenvelopet/takeRedEnvelope"))
                    .params("t_id", this.redpacketId, new boolean[0])
            ).execute(new JsonCallback<LyOpenModel>() {
                // On success, the loading bar is hidden, the model's m message is toasted, and the
                // button is enabled again so the user can tap once more.
                @Override
                public void onRequestSuccess(LyOpenModel t, String response) {
                    Intrinsics.checkNotNullParameter(response, "response");
                    // Skips all view work when activity is null.
                    if (LyRedpacketOpenDialog.getDialogActivity(LyRedpacketOpenDialog.this) == null) {
                        return;
                    }

                    if (LyRedpacketOpenDialog.getLoadingBar(LyRedpacketOpenDialog.this) != null) {
                        ProgressBar bar = LyRedpacketOpenDialog.getLoadingBar(LyRedpacketOpenDialog.this);
                        if (bar != null) {
                            bar.setVisibility(View.GONE);
                        }
                    }

                    if (t != null) {
                        t.getD();
                    }

                    ToastUtils.displayToast(t != null ? t.getM() : null);
                    if (LyRedpacketOpenDialog.getOpenImage(LyRedpacketOpenDialog.this) != null) {
                        ImageView image = LyRedpacketOpenDialog.getOpenImage(LyRedpacketOpenDialog.this);
                        if (image != null) {
                            image.setEnabled(true);
                        }
                    }
                }

                @Override
                public void onRequestFailure(int code, String msg) {
                    Intrinsics.checkNotNullParameter(msg, "msg");
                    // The failure path, like the success path, restores the button and hides the
                    // loading bar before deciding what to show.
                    if (LyRedpacketOpenDialog.getDialogActivity(LyRedpacketOpenDialog.this) == null) {
                        return;
                    }

                    if (LyRedpacketOpenDialog.getOpenImage(LyRedpacketOpenDialog.this) != null) {
                        ImageView image = LyRedpacketOpenDialog.getOpenImage(LyRedpacketOpenDialog.this);
                        if (image != null) {
                            image.setEnabled(true);
                        }
                    }

                    if (LyRedpacketOpenDialog.getLoadingBar(LyRedpacketOpenDialog.this) != null) {
                        ProgressBar bar = LyRedpacketOpenDialog.getLoadingBar(LyRedpacketOpenDialog.this);
                        if (bar != null) {
                            bar.setVisibility(View.GONE);
                        }
                    }

                    // Code 10010 opens the bind prompt instead of a toast; every other failure
                    // code toasts msg.
                    if (10010 == code) {
                        LyRedpacketOpenDialog.this.showBindPhoneDialog();
                    } else {
                        ToastUtils.displayToast(msg);
                    }
                }
            });
        }
    }

    /**
     * Ready state: the open button is visible and the countdown label and circle are gone. It is
     * reached directly from onCreateDialog or from onTimerTick at zero.
     */
    public final void showOpenState() {
        ImageView clickOpen = this.openImage;
        if (clickOpen != null) {
            clickOpen.setVisibility(View.VISIBLE);
        }

        TextView countDown = this.countDownText;
        if (countDown != null) {
            countDown.setVisibility(View.GONE);
        }

        View circle = this.progressCircle;
        if (circle != null) {
            circle.setVisibility(View.GONE);
        }

    }

    /**
     * Disposes any earlier subscription first, so two timers never update the same views. interval
     * emits 0, 1, 2 and onward starting immediately, ticks on the io scheduler and is delivered on
     * the main thread, where onTimerTick updates the views.
     */
    public final void startCountDown(int time) {
        Disposable disposable = this.countDownDisposable;
        if (disposable != null) {
            disposable.dispose();
        }

        LyRedpacketOpenDialog dialog = this;
        this.countDownDisposable = Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((elapsed) -> {
            onTimerTick(dialog, time, elapsed);
            });
    }

    /**
     * Disposing leaves the field set, so a repeated call only disposes an already-disposed
     * subscription again.
     */
    public final void cancelCountDown() {
        if (this.countDownDisposable != null) {
            Disposable disposable = this.countDownDisposable;
             if (disposable != null) {
                 disposable.dispose();
             }
        }

    }

    /**
     * Prompts the user to bind a phone; the right button opens the binding screen through
     * BindPhoneListener. It is called both before the claim request and on failure code 10010.
     */
    public final void showBindPhoneDialog() {
        CommDialog.create(this.activity).setDoubleButtonListener(new BindPhoneListener()).setMessage("领取红包需要绑定手机号哦").showIfNotShowing();
    }

    /**
     * Dismisses the instance stored in current, allowing state loss, and then clears current; when
     * current is null, nothing is dismissed.
     */
    public final void dialogDismiss() {
        DialogFragment fragment = current;
        if (fragment != null) {
            Intrinsics.checkNotNull(fragment);
            fragment.dismissAllowingStateLoss();
            current = null;
        }

    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Ignores the tag argument and always uses "redpackOpen". A remove transaction for this
        // fragment is committed before showing, and any exception from either step is printed and
        // swallowed.
        Intrinsics.checkNotNullParameter(manager, "manager");

        try {
            manager.beginTransaction().remove(this).commit();
            super.show(manager, "redpackOpen");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * These static accessors let the anonymous JsonCallback in requestOpen read the dialog's
     * fields.
     */
    public static final BaseActivity getDialogActivity(LyRedpacketOpenDialog dialog) {
        return dialog.activity;
    }

    public static final ImageView getOpenImage(LyRedpacketOpenDialog dialog) {
        return dialog.openImage;
    }

    public static final ProgressBar getLoadingBar(LyRedpacketOpenDialog dialog) {
        return dialog.loadingBar;
    }

    /**
     * elapsed counts seconds since the start; when time minus elapsed reaches 0 the timer stops
     * and the open button appears.
     */
    public static final void onTimerTick(LyRedpacketOpenDialog dialog, int time, Long elapsed) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        // Skips ticks once the fragment has no activity, because its views and host may be gone.
        if (dialog.getActivity() != null && dialog.activity != null) {
            long total = time;
            Intrinsics.checkNotNull(elapsed);
            // For example, with time 3 the fourth tick (elapsed 3) fills the circle, stops the
            // timer and shows the open button.
            if (total - elapsed <= 0L) {
                if (dialog.progressCircle != null) {
                    dialog.progressCircle.setPercent(1.0F);
                }

                dialog.cancelCountDown();
                dialog.showOpenState();
            } else {
                TextView countDown = dialog.countDownText;
                boolean visible;
                if (countDown != null) {
                    visible = countDown.getVisibility() == View.VISIBLE;
                } else {
                    visible = false;
                }

                // Restores the countdown layout only when the label is not visible, so a normal
                // tick changes no visibility.
                if (!visible) {
                    ImageView clickOpen = dialog.openImage;
                    if (clickOpen != null) {
                        clickOpen.setVisibility(View.GONE);
                    }

                    View circle = dialog.progressCircle;
                    if (circle != null) {
                        circle.setVisibility(View.VISIBLE);
                    }

                    TextView countDownView = dialog.countDownText;
                    if (countDownView != null) {
                        countDownView.setVisibility(View.VISIBLE);
                    }
                }

                if (dialog.progressCircle != null) {
                    // The circle spans 180 seconds: percent = (elapsed + 180 − time) / 180. With
                    // time 120, elapsed 0 gives 60/180 ≈ 0.33 and elapsed 60 gives 0.67; at zero
                    // the branch above sets it to 1.
                    dialog.progressCircle.setPercent((float)(elapsed + (180 - time)) / 180.0F);
                }

                StringBuilder builder = new StringBuilder();
                TextView label = dialog.countDownText;
                if (label != null) {
                    // total − elapsed is the number of seconds still left. It is formatted by
                    // DateUtils and followed by a new line and 可抢, matching the label set in
                    // onCreateDialog.
                    label.setText(builder.append(DateUtils.formatMinuteSecondCn(total - elapsed)).append("\n可抢").toString());
                }
            }
        }
    }

    public static final void onCloseClick(LyRedpacketOpenDialog dialog, View v) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        // The close button dismisses through the static current field, not through this instance.
        dialog.dialogDismiss();
    }

    public static final void onOpenClick(LyRedpacketOpenDialog dialog, View v) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        dialog.requestOpen();
    }

    public static final void onDetailClick(LyRedpacketOpenDialog dialog, View v) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        // Opens the detail screen with the packet id and the sender's avatar, nickname and
        // content. Each checkNotNull throws if activity, the id, the bean or any of those strings
        // is null.
        LyRedpacketDetailActivity.Companion detailCompanion = LyRedpacketDetailActivity.Companion;
        BaseActivity hostActivity = dialog.activity;
        Intrinsics.checkNotNull(hostActivity);
        String packetId = dialog.redpacketId;
        Intrinsics.checkNotNull(packetId);
        HnEnterRoomRedpacketBean.DataBean bean = dialog.mRedpacketBean;
        Intrinsics.checkNotNull(bean);
        String avatar = bean.getUser_avatar();
        Intrinsics.checkNotNullExpressionValue(avatar, "mRedpacketBean!!.user_avatar");
        bean = dialog.mRedpacketBean;
        Intrinsics.checkNotNull(bean);
        String nickname = bean.getUser_nickname();
        Intrinsics.checkNotNullExpressionValue(nickname, "mRedpacketBean!!.user_nickname");
        bean = dialog.mRedpacketBean;
        Intrinsics.checkNotNull(bean);
        String content = bean.getContent();
        Intrinsics.checkNotNullExpressionValue(content, "mRedpacketBean!!.content");
        detailCompanion.start(hostActivity, packetId, avatar, nickname, content);
        // The dialog closes itself only when the have-coin panel is visible; otherwise it stays
        // open.
        if (dialog.haveCoinLayout != null) {
            boolean visible = dialog.haveCoinLayout.getVisibility() == View.VISIBLE;
            if (visible) {
                dialog.dialogDismiss();
            }
        }

    }

    /**
     * Holds no members; the marker constructor only delegates to the no-argument one.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
