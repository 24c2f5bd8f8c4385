/*
 * Shows the recharge gift success dialog on the current activity when an event bus message of type
 * "recharge_gift_success_dialog" arrives. The message's pos value is taken as the recharge count;
 * counts outside the success tiers are dropped, and so is a second message within two seconds. A
 * broadcast then asks any open web page in this app to close, and 200 ms later the dialog is shown
 * on the top activity if that activity can still host it. registerEventBus must be called before
 * any message can arrive.
 */
package app.alteria;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.seldarel.event.EventBusBean;

import com.hn.library.base.AppContextHolder;

import kotlin.jvm.internal.Intrinsics;

import com.bellenor.live.foreground.ActivityTracker;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import config.RechargeGiftConfig;

/**
 * 充值成功后弹出充值礼包成功弹窗的统一管理类。
 */
public final class RechargeGiftSuccessPopupManager {

    public static final RechargeGiftSuccessPopupManager INSTANCE = new RechargeGiftSuccessPopupManager();

    /**
     * Example: after a show at 10 000 ms, an event at 11 500 ms is dropped (1 500 < 2 000), while
     * one at 12 000 ms goes ahead.
     */
    private static final long DEDUP_WINDOW_MS = 2_000L;
    private static final String EVENT_TYPE = "recharge_gift_success_dialog";

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Starts at 0, so the first qualifying event always passes the time check.
     */
    public static long lastShowTime = 0L;
    /**
     * Set only after a successful registration; later calls return early even if EventBus already
     * held this instance.
     */
    public static boolean subscribed = false;

    /**
     * 注册 EventBus，监听充值成功事件。
     */
    public static void registerEventBus() {
        if (subscribed) return;
        if (!EventBus.getDefault().isRegistered(INSTANCE)) {
            EventBus.getDefault().register(INSTANCE);
            subscribed = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(EventBusBean event) {
        // The subscriber runs on the main thread, and all other event types are ignored.
        if (!Intrinsics.areEqual(event.getType(), EVENT_TYPE)) return;
        scheduleDialog(event.getPos());
    }

    /**
     * 根据充值笔数判断是否弹框，并做去重、延迟调度。
     */
    public final void scheduleDialog(final int times) {
        if (!RechargeGiftConfig.isSuccessTier(times)) {
            log("skip: user_recharge_times=" + times + ", need " + RechargeGiftConfig.INSTANCE.getPopupRequiredTiers());
            return;
        }
        long now = System.currentTimeMillis();
        if (now - lastShowTime < DEDUP_WINDOW_MS) {
            return;
        }
        // The timestamp is recorded before the dialog is posted, so a repeat within the window is
        // dropped even if that dialog is never shown.
        lastShowTime = now;
        // The broadcast is limited to this app's package, so only this app's receivers get the
        // close request.
        closeHnWebIfPresent();
        // The 200 ms delay gives the close broadcast time to act before the dialog is shown on
        // whatever activity is on top then.
        mainHandler.postDelayed(() -> showDialogOnMain(times), 200L);
    }

    public static void showDialogOnMain(int times) {
        INSTANCE.showSuccessDialog(times);
    }

    /**
     * 发送广播关闭网页。
     */
    public final void closeHnWebIfPresent() {
        Context context = AppContextHolder.getContext();
        if (context == null) return;
        Intent intent = new Intent("action_close_hn_web");
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    /**
     * 触发充值成功弹窗。
     */
    public final void showSuccessDialog(int times) {
        android.app.Activity current = ActivityTracker.getInstance().getCurrentActivity();
        // The activity is read when the post runs, not when the event arrived, and anything that
        // is not a FragmentActivity cannot host the dialog.
        if (!(current instanceof FragmentActivity) || current.isFinishing()) return;
        FragmentActivity topActivity = (FragmentActivity) current;
        // isDestroyed exists only from API 17, hence the version check before calling it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && topActivity.isDestroyed()) return;
        // The tag check prevents stacking a second success dialog on one that is still shown.
        if (topActivity.getSupportFragmentManager().findFragmentByTag("RechargeGiftSuccessDialog") != null) return;

        // A failure to show, for example after the activity has saved its state, is only logged.
        try {
            RechargeGiftSuccessDialog dialog = RechargeGiftSuccessDialog.Companion.newInstance(times);
            dialog.show(topActivity.getSupportFragmentManager(), "RechargeGiftSuccessDialog");
            log("show dialog times=" + times);
        } catch (Exception e) {
            log("show failed: " + e.getMessage());
        }
    }

    public final void log(String message) {
        // No-op
    }
}
