/*
 * Every public entry funnels into startWithShare. The four aliases and launch pass bannerId "0"
 * and shareType "N"; only startWithShare lets a caller set them.
 */
package com.bellenor.live.ui.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.bellenor.live.foreground.ActivityTracker;

/**
 * The web page screen that the rest of the app opens (title bar, page, loading state of
 * HnWebFirstActivity): each entry finishes an open one and starts it with the title, address,
 * page type and share extras.
 */
public class HnWebActivity extends HnWebFirstActivity {

    public static void launch(Context context, String title, String url, String type) {
        startWithShare(context, title, url, type, "0", "N");
    }

    public static void start(Context context, String title, String url, String type) {
        launch(context, title, url, type);
    }

    public static void open(Context context, String title, String url, String type) {
        launch(context, title, url, type);
    }

    public static void openWeb(Context context, String title, String url, String type) {
        launch(context, title, url, type);
    }

    public static void openWebPage(Context context, String title, String url, String type) {
        launch(context, title, url, type);
    }

    public static void startWithShare(Context context, String title, String url, String type,
                                      String bannerId, String shareType) {
        // Any HnWebActivity that ActivityTracker holds is finished before the new one starts.
        ActivityTracker.getInstance().finishActivity(HnWebActivity.class);
        Intent intent = new Intent(context, HnWebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("type", type);
        intent.putExtra("bannerId", bannerId);
        intent.putExtra("shareType", shareType);
        // Starting an activity from a context that is not an Activity, such as the application
        // context, needs FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
