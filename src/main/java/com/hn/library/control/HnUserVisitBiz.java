/*
 * Drops the event when either the visited id or the action is empty. Otherwise it reads the
 * signed-in user from HnUserControl and writes one log line with the action, the visitor and the
 * visited user; a null visitor is written as an empty value.
 */
package com.hn.library.control;

import android.text.TextUtils;

import app.util.Logger;

/**
 * Records what a user does on another user's page (e.g. "user_visit_listen_voice"), as a tracking
 * event in the same form as PageTracker's page events: visited user, visitor and action.
 */
public final class HnUserVisitBiz {
    private HnUserVisitBiz() {
    }

    public static void recordUserVisit(String visitedUserId, String action) {
        if (TextUtils.isEmpty(visitedUserId) || TextUtils.isEmpty(action)) {
            return;
        }
        String visitor = HnUserControl.getInstance().getUserId();
        Logger.log(HnUserVisitBiz.class.getSimpleName(), "action_category：" + action + "，user_id："
                + (visitor == null ? "" : visitor) + "，visited_user_id：" + visitedUserId);
    }
}
