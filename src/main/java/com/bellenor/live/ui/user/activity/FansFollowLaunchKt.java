/*
 * Starts HnFansAndFollowActivity from the given activity, passing userId and the int position as
 * extras keyed PARAM_FANS_FOLLOW_USER_ID and PARAM_FAN_FOLLOW_POSITION.
 */
package com.bellenor.live.ui.user.activity;

import app.color.ViewExtKt;

import android.app.Activity;
import android.content.Intent;

import kotlin.TuplesKt;

/**
 * 入口参数
 */
public final class FansFollowLaunchKt {
    public static final void launchFansFollow(Activity activity,String userId, int position) {
        activity.startActivity(
                ViewExtKt.putExtras(
                        new Intent(activity, HnFansAndFollowActivity.class), TuplesKt.to("PARAM_FANS_FOLLOW_USER_ID", userId)
                        , TuplesKt.to("PARAM_FAN_FOLLOW_POSITION", position)
                )
        );
    }
}
