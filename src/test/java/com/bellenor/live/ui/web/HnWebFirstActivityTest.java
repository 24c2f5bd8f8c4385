/*
 * Follows the user agreement from the settings screen to HnWebFirstActivity against the local test
 * backend. A signed-in user opens settings, the agreement row is clicked, and the intent it starts
 * is read with BackendRun.next and used to build the web screen. The title must equal the app's
 * user_register_rule string, and the web view must load exactly the intent's "url" extra.
 */
package com.bellenor.live.ui.web;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.bellenor.live.ui.main.BackendRun;
import com.bellenor.live.ui.setting.activity.HnSettingActivity;
import com.teamgame.top.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.util.AppUtils;
import backend.BackendServer;

/** The settings' user agreement row opens the web page screen on the agreement, under its title. */
@RunWith(RobolectricTestRunner.class)
public class HnWebFirstActivityTest {

    @Test
    public void theAgreementRowOpensTheAgreementPage() throws Exception {
        BackendServer server = BackendRun.backend();
        BackendRun.signIn(server, "me");
        HnSettingActivity settings = Robolectric.buildActivity(HnSettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HnSettingActivity.class)).setup().get();

        // The row is clicked on the set-up settings activity, so the started intent is on its
        // shadow for BackendRun.next to take.
        settings.tvUserPolicy.performClick();
        Intent next = BackendRun.next(settings);
        assertEquals(HnWebFirstActivity.class.getName(), next.getComponent().getClassName());
        HnWebFirstActivity page = Robolectric.buildActivity(HnWebFirstActivity.class, next).setup().get();

        assertEquals(AppUtils.getStringById(R.string.user_register_rule), page.mTvTitle.getText().toString());
        // The check uses the intent's own extra rather than a literal, so it holds whatever
        // agreement address the settings screen passes on.
        assertEquals(next.getStringExtra("url"), shadowOf(page.webView).getLastLoadedUrl());
    }
}
