/*
 * Routed activity opened for a push notification: it reads the pushed text from the "ext" extra,
 * then either stores it and opens the package's launch intent when no activity is tracked as
 * running, or posts it on the EventBus for running screens. Both branches finish this activity, so
 * it never stays on screen.
 */
package com.bellenor.live.ui.other;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.seldarel.event.EventBusBean;

import org.greenrobot.eventbus.EventBus;

import app.util.ConfigPrefs;

import com.bellenor.live.foreground.ActivityTracker;

@Route(group = "app", path = "/main/" + "HnNotifyPushActivity")
public class HnNotifyPushActivity extends AppCompatActivity {

    public String pushContent;

    /**
     * Opens the package's own launch intent and then closes this routing screen.
     */
    public void restartApp() {
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        startActivity(intent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            Bundle b = getIntent().getExtras();
            if (b != null) {
                // A non-String "ext" value throws ClassCastException, which the catch below logs,
                // leaving pushContent null.
                pushContent = (String) b.get("ext");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // No activity running: keep the content and start the app from its launcher entry
        if (ActivityTracker.getInstance().getActivityCount() <= 0) {
            // Stored even when pushContent is null or empty, since this branch does not check it.
            ConfigPrefs.putString("notify_push_content", pushContent);
            restartApp();
        } else {
            if (!TextUtils.isEmpty(pushContent)) {
                // Event code 0, with the same key the other branch uses for the stored preference.
                EventBus.getDefault().post(new EventBusBean(0, "notify_push_content", pushContent));
            }
            finish();
        }

    }


}
