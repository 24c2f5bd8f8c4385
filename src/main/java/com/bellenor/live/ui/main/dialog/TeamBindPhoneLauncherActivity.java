/*
 * Routed screen with no layout of its own that shows the bind-phone dialog when created and closes
 * itself once that dialog is dismissed.
 */
package com.bellenor.live.ui.main.dialog;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.team.dialog.BindPhoneDialogLauncher;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.LinkedHashMap;

@Route(path = "/main/HnBindPhoneActivity", group = "app")
public final class TeamBindPhoneLauncherActivity extends AppCompatActivity {

    public TeamBindPhoneLauncherActivity() {
        super();
        new LinkedHashMap();
    }

    /**
     * Checking isFinishing skips the finish call when the activity is already on its way out.
     */
    public static final void finishSafely(TeamBindPhoneLauncherActivity activity) {
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BindPhoneDialogLauncher.showWithDismiss(this, () -> {
            finishSafely(this);
        });
    }
}
