/*
 * Shows the recharge-success notice as a CommDialog on the top tracked activity. The delayed entry
 * point drops calls within two seconds of the last accepted one. Otherwise it broadcasts a request
 * to close the in-app web page and shows the dialog 200 ms later on the main thread.
 */
package com.hn.library.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.hn.library.R;

import com.hn.library.base.AppContextHolder;
import com.bellenor.live.foreground.ActivityTracker;
import app.util.AppUtils;

/**
 * 充值成功提示统一入口。
 */
public final class RechargeTipHelper {
    /**
     * Bound to the main looper so the delayed dialog is built on the UI thread.
     */
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static long lastShowTime = 0;

    /**
     * 发送关闭网页的广播。
     */
    public static void closeWebPage() {
        if (AppContextHolder.getContext() == null) {
            return;
        }
        Intent intent = new Intent("action_close_hn_web");
        // Restricting the broadcast to this package keeps it inside the app.
        intent.setPackage(AppContextHolder.getContext().getPackageName());
        AppContextHolder.getContext().sendBroadcast(intent);
    }

    /**
     * 显示充值成功弹窗。
     */
    public static void showRechargeSuccess(String balanceText, String showTips) {
        showRechargeDialog(balanceText, showTips);
    }

    public static void showRechargeSuccessDelayed(String balanceText, String showTips) {
        long current = System.currentTimeMillis();
        // Example: after a call accepted at 10000 ms, a call at 11500 is dropped (1500 < 2000),
        // while one at 12000 goes through.
        if (current - lastShowTime < 2000L) {
            return;
        }
        lastShowTime = current;
        closeWebPage();
        // The 200 ms gap runs after the close broadcast is sent.
        handler.postDelayed(() -> showRechargeSuccess(balanceText, showTips), 200L);
    }

    /**
     * 统一的充值成功弹窗样式。
     */
    public static void showRechargeDialog(String balanceText, String showTips) {
        Activity activity = ActivityTracker.getInstance().getTopActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // isDestroyed exists only from API 17.
        if (Build.VERSION.SDK_INT >= 17 && activity.isDestroyed()) {
            return;
        }
        String successText = AppUtils.getStringById(R.string.recharge_success);
        // Fallbacks chain: an empty balance becomes the success string, and empty tips then reuse
        // that balance, so with both empty the title and message read the same.
        if (TextUtils.isEmpty(balanceText)) {
            balanceText = successText;
        }
        if (TextUtils.isEmpty(showTips)) {
            showTips = balanceText;
        }
        CommDialog dialog = CommDialog.create(activity);
        if (dialog == null || dialog.isCurrentShowing()) {
            return;
        }
        dialog.setTitleVisible(true);
        dialog.setTitleText(balanceText);
        dialog.setMessage(showTips);
        dialog.setCloseVisible(true);
        dialog.setOutsideCancelable(true);
        dialog.setRightText(AppUtils.getStringById(com.seldarel.R.string.i_know));
        // onConfirm is empty, so the button only dismisses the dialog.
        dialog.showSingleButton(RechargeTipHelper::onConfirm);
        dialog.showIfNotShowing();
    }

    public static void onConfirm() {
    }
}
