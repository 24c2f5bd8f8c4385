/*
 * Maps event-type strings coming from a web page to in-app navigation and reports each outcome to
 * the Navigator caller as a Result. navigate dispatches on the exact string. Each handler starts a
 * screen or dialog and returns Result.Success. An unknown type, or bind_phone from an activity
 * that is not a FragmentActivity, returns Result.Failure with code 25002. join_club, follow_anchor
 * and jump_to_hall all behave the same way: they open the main screen and post a homeChangeTab
 * event for tab "1".
 */
package com.bellenor.live.ui.web;

import app.bridge.Navigator;
import app.bridge.Result;

import app.session.UserSession;

import app.team.dialog.BindPhoneDialogLauncher;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.hn.library.control.HnUserControl;
import com.seldarel.event.EventBusBean;
import com.bellenor.live.HnMainActivity;
import com.bellenor.live.ui.account.recharge.RechargeMviActivity;
import com.bellenor.live.ui.account.withdraw.WithdrawMviActivity;
import com.bellenor.live.ui.user.activity.HnEditMessageActivity;

import org.greenrobot.eventbus.EventBus;

public final class WebEventHandler implements Navigator {
    @Override
    public Result navigate(Activity activity, String eventType) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(eventType, "eventType");
        // Matching is exact and case-sensitive. A null eventType never reaches the switch, because
        // the check above throws first.
        switch (eventType) {
            case "set_avatar":
                return setAvatar(activity);
            case "bind_bank":
                return bindBank(activity);
            case "join_club":
                return joinClub(activity);
            case "jump_to_recharge":
                return jumpToRecharge(activity);
            case "follow_anchor":
                return followAnchor(activity);
            case "bind_phone":
                return bindPhone(activity);
            case "jump_to_hall":
                return jumpToHall(activity);
            default:
                // The rejected value is echoed in the message so the caller can see which event
                // type failed.
                return new Result.Failure(
                        25002,
                        "unknown event_type: " + eventType);
        }
    }

    public final Result setAvatar(Activity activity) {
        activity.startActivity(new Intent(activity, HnEditMessageActivity.class));
        return Result.Success.INSTANCE;
    }

    public final Result bindBank(Activity activity) {
        String coin = HnUserControl.getInstance().getCoin();
        // A null coin balance becomes an empty string before it is handed on. This path opens the
        // withdraw screen in cash mode, while TxWebSkipActivity opens it in dot mode.
        if (coin == null) coin = "";
        WithdrawMviActivity.luncher(activity, coin, "cash");
        return Result.Success.INSTANCE;
    }

    public final Result joinClub(Activity activity) {
        activity.startActivity(new Intent(activity, HnMainActivity.class));
        EventBus.getDefault().post(new EventBusBean(0, UserSession.EventNames.homeChangeTab, "1"));
        return Result.Success.INSTANCE;
    }

    public final Result jumpToRecharge(Activity activity) {
        RechargeMviActivity.Companion.launch(activity);
        return Result.Success.INSTANCE;
    }

    public final Result followAnchor(Activity activity) {
        activity.startActivity(new Intent(activity, HnMainActivity.class));
        EventBus.getDefault().post(new EventBusBean(0, UserSession.EventNames.homeChangeTab, "1"));
        return Result.Success.INSTANCE;
    }

    public final Result bindPhone(Activity activity) {
        // BindPhoneDialogLauncher takes a FragmentActivity. Any other Activity gets a Failure
        // result here instead of a ClassCastException.
        FragmentActivity fragmentActivity = activity instanceof FragmentActivity
                ? (FragmentActivity) activity : null;
        if (fragmentActivity == null) {
            return new Result.Failure(
                    25002,
                    "bind_phone requires FragmentActivity");
        }
        BindPhoneDialogLauncher.show(fragmentActivity);
        return Result.Success.INSTANCE;
    }

    public final Result jumpToHall(Activity activity) {
        activity.startActivity(new Intent(activity, HnMainActivity.class));
        EventBus.getDefault().post(new EventBusBean(0, UserSession.EventNames.homeChangeTab, "1"));
        return Result.Success.INSTANCE;
    }

    public static final class Companion {
        public Companion() {}
    }
}
