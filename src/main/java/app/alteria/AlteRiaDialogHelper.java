/*
 * Decides whether to show the recall reward promo dialog for a reward response, and tracks who
 * started the attempt through the shared freqCheckMode field. fetchAndShow marks a user click with
 * CHECK_NONE and requests the data. consumePendingShow switches the next attempt to
 * CHECK_SKIP_AND_COUNT. tryShowReward reads the mode, resets it to CHECK_SKIP_ONLY, then filters
 * on activity state, response data, promo tier, frequency and an already shown dialog. An attempt
 * that passes is posted 300 ms later to the main thread, where showDelayed and showDialog check
 * the activity and dialog tag again before showing.
 */
package app.alteria;

import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.bellenor.live.biz.HnHomeBiz;
import com.bellenor.live.model.AlteRiaModel;
import com.bellenor.live.ui.account.recharge.RechargeMviActivity;
import com.bellenor.live.ui.account.recharge.gift.RechargeGiftPromoDialog;
import com.bellenor.live.ui.account.recharge.gift.RechargeGiftStateStore;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import com.hn.library.base.RequestCallback;

import config.RechargeGiftConfig;

/**
 * 召回奖励弹窗统一管理类。
 *
 * 设计原则：
 * - 弹窗触发只看充值档位和奖励数据。
 * - 支持两种入口：
 *   1. 被动触发：调用方传入接口数据 → tryShowReward
 *   2. 主动触发：用户点领取按钮 → fetchAndShow → 请求接口 → tryShowReward
 * - markPendingShow() 设置待触发标志，consumePendingShow() 消费后下一次 tryShowReward 按计数模式做频控。
 */
public final class AlteRiaDialogHelper {

    public static final AlteRiaDialogHelper INSTANCE = new AlteRiaDialogHelper();

    /**
     * Bound to the main looper, so the delayed show runs on the UI thread whatever thread
     * tryShowReward was called from.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    // 由 markPendingShow() 设置，consumePendingShow() 只消费一次
    public static volatile boolean pendingShow;

    /**
     * Only raises the flag; the frequency mode does not change until consumePendingShow is called,
     * and that call must come before tryShowReward to have any effect.
     */
    public static void markPendingShow() {
        pendingShow = true;
    }

    /** 消费待触发标志；若已设置，下一次 tryShowReward 按 CHECK_SKIP_AND_COUNT 做频控。返回标志是否已设置。 */
    public static boolean consumePendingShow() {
        // A second call returns false, because the flag was cleared by the first call.
        if (!pendingShow) return false;
        pendingShow = false;
        freqCheckMode = RechargeGiftStateStore.FreqCheckMode.CHECK_SKIP_AND_COUNT;
        return true;
    }

    // ---- 对外入口 ----

    /**
     * 主动触发：用户点领取按钮时调用。
     * 先请求接口，拿到结果后调用 [tryShowReward]。
     */
    public static void fetchAndShow(final AppCompatActivity activity) {
        // Returns before touching freqCheckMode, so a finishing activity leaves any earlier mode
        // in place.
        if (activity.isFinishing()) return;
        // Mark this as a user-initiated attempt for tryShowReward
        freqCheckMode = RechargeGiftStateStore.FreqCheckMode.CHECK_NONE;
        final HnHomeBiz biz = new HnHomeBiz();
        biz.setListener(new RequestCallback() {
            @Override
            public void requesting() {}

            @Override
            public void requestFail(String type, int requestCode, String message) {
                INSTANCE.log("user click recall reward failed: " + requestCode + " " + message);
                // tryShowReward is not reached, so the click's mode is reset here.
                freqCheckMode = RechargeGiftStateStore.FreqCheckMode.CHECK_SKIP_ONLY;
                // On request failure, open the recharge page
                INSTANCE.openRechargePage(activity);
            }

            @Override
            public void requestSuccess(String type, String json, Object obj) {
                // Responses tagged for other requests are ignored; a non-AlteRiaModel payload
                // becomes null, which tryShowReward treats as missing data and, for this click,
                // answers by opening the recharge page.
                if (Intrinsics.areEqual(biz.alteRiaTag, type)) {
                    tryShowReward(activity, obj instanceof AlteRiaModel ? (AlteRiaModel) obj : null);
                }
            }
        });
        biz.loadAlteRia();
    }

    // Caller mode set by fetchAndShow / consumePendingShow, read and reset by tryShowReward (or by
    // fetchAndShow's failure, which does not reach it).
    public static volatile RechargeGiftStateStore.FreqCheckMode freqCheckMode =
            RechargeGiftStateStore.FreqCheckMode.CHECK_SKIP_ONLY;

    /**
     * 统一弹窗触发入口
     */
    public static void tryShowReward(final AppCompatActivity activity, AlteRiaModel response) {
        // Read caller-set mode, then reset to default so subsequent
        // direct callers (without markPendingShow) use CHECK_SKIP_ONLY.
        RechargeGiftStateStore.FreqCheckMode callerMode = freqCheckMode;
        // The reset happens before any early return, so every exit path leaves the default mode
        // for the next caller.
        freqCheckMode = RechargeGiftStateStore.FreqCheckMode.CHECK_SKIP_ONLY;
        // Only a click from fetchAndShow counts as a first attempt; only such attempts fall back
        // to the recharge page when there is nothing to show.
        boolean isFirstAttempt = callerMode == RechargeGiftStateStore.FreqCheckMode.CHECK_NONE;

        if (activity.isFinishing()) {
            INSTANCE.log("skip: activity finishing");
            return;
        }
        AlteRiaModel.DBean d = response != null ? response.getD() : null;
        if (d == null) {
            INSTANCE.log("skip: response d is null");
            // Recall gift flow: for user-initiated attempts, open the recharge page
            if (isFirstAttempt) {
                INSTANCE.openRechargePage(activity);
            }
            return;
        }

        final int rechargeTimes = d.getUser_recharge_times();
        // Example: if the response reports a recharge count that isPromoTier rejects, the dialog
        // is skipped and the log lists the accepted tiers.
        if (!RechargeGiftConfig.isPromoTier(rechargeTimes)) {
            INSTANCE.log("skip: user_recharge_times=" + rechargeTimes + ", need " + RechargeGiftConfig.INSTANCE.getPromoRequiredTiers());
            if (isFirstAttempt) {
                INSTANCE.openRechargePage(activity);
            }
            return;
        }

        final List<? extends AlteRiaModel.RewardItem> config = d.getList();
        if (config == null || config.isEmpty()) {
            INSTANCE.log("skip: reward list empty");
            // Recall gift flow: for user-initiated attempts, open the recharge page
            if (isFirstAttempt) {
                INSTANCE.openRechargePage(activity);
            }
            return;
        }

        // Returns the block reason, or null when the dialog may be shown
        String checkMode = RechargeGiftStateStore.INSTANCE.checkFrequency(rechargeTimes, callerMode);
        if (checkMode != null) {
            INSTANCE.log("skip: tier=" + rechargeTimes + " freqCheck=" + callerMode + " blocked (" + checkMode + ")");
            return;
        }

        // This check runs before the 300 ms post, so two calls made within that delay can both
        // pass it; showDialog checks the tag again to catch the second one.
        if (activity.getSupportFragmentManager().findFragmentByTag("RechargeGiftPromoDialog") != null) {
            INSTANCE.log("skip: dialog already showing");
            return;
        }

        // Only attempts started through consumePendingShow ask the dialog to count the display;
        // clicks and direct calls do not.
        final boolean shouldCountInvocation = (callerMode == RechargeGiftStateStore.FreqCheckMode.CHECK_SKIP_AND_COUNT);
        INSTANCE.log("schedule show tier=" + rechargeTimes + " freqCheck=" + callerMode + " items=" + config.size());
        // The activity can finish during the 300 ms delay, which is why showDelayed checks
        // isFinishing again.
        mainHandler.postDelayed(() ->
                showDelayed(activity, rechargeTimes, config, shouldCountInvocation), 300L);
    }

    public static void showDelayed(AppCompatActivity activity, int rechargeTimes, List<? extends AlteRiaModel.RewardItem> list, boolean countInvocation) {
        if (activity.isFinishing()) return;
        INSTANCE.showDialog(activity.getSupportFragmentManager(), rechargeTimes, list, countInvocation);
    }

    public final void openRechargePage(AppCompatActivity activity) {
        if (activity.isFinishing()) return;
        RechargeMviActivity.launch(activity);
    }

    public final void showDialog(
            FragmentManager fragmentManager,
            int amount,
            List<? extends AlteRiaModel.RewardItem> list,
            boolean countInvocation
    ) {
        if (fragmentManager.findFragmentByTag("RechargeGiftPromoDialog") != null) {
            return;
        }
        try {
            // The promo dialog receives the tier, the reward list and the counting flag it will
            // act on.
            DialogFragment dialog = RechargeGiftPromoDialog.companion.newInstance(amount, list, countInvocation);
            // Remove this instance from the manager before showing it
            fragmentManager.beginTransaction().remove(dialog).commit();
            dialog.show(fragmentManager, "RechargeGiftPromoDialog");
            log("show dialog tier=" + amount);
        } catch (Exception e) {
            log("show failed: " + e.getMessage());
        }
    }

    /**
     * Every message string is still built by callers even though nothing is written.
     */
    public final void log(String message) {
        // No-op
    }
}
