package com.bellenor.live.ui.setting.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.bellenor.live.ui.main.BackendRun;
import com.bellenor.live.upload.AppRemoteUploadConfigFetcher;
import com.hn.library.config.NetConstant;
import com.teamgame.top.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;
import config.RemoteConfigRegistry;

/**
 * About us, from the settings: the server's contact phone shows, and a tap dials it; after its
 * switch to the test server, the upload settings come from that server too.
 */
@RunWith(RobolectricTestRunner.class)
public class HnAboutUsActivityTest {

    @Test
    public void theServicePhoneShowsAndATapDialsIt() throws Exception {
        BackendServer server = BackendRun.backend();
        BackendRun.signIn(server, "me");
        server.store().appConfig.put("service_phone", "18005550100");
        HnSettingActivity settings = Robolectric.buildActivity(HnSettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HnSettingActivity.class)).setup().get();
        settings.findViewById(R.id.mTvAbout).performClick();
        HnAboutUsActivity about = Robolectric.buildActivity(HnAboutUsActivity.class, BackendRun.next(settings)).setup().get();

        TextView phone = about.findViewById(R.id.mTvPhone);
        BackendRun.waitFor(() -> "18005550100".contentEquals(phone.getText()));
        phone.performClick();
        Intent dial = BackendRun.next(about);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:18005550100", dial.getDataString());
    }

    @Test
    public void afterTheSwitchToTheTestServerTheUploadSettingsAreAskedOfIt() throws Exception {
        BackendServer server = BackendRun.backend();
        System.setProperty("app.server.test.url", server.url() + "/test");
        // As the logout of the debug tools leaves it; the splash then asks for the upload settings.
        NetConstant.SERVER_IS_TEST = true;
        try {
            RemoteConfigRegistry.INSTANCE.register(new AppRemoteUploadConfigFetcher());
            BackendRun.waitFor(() -> server.received("/test/app/upload/config") != null);
        } finally {
            NetConstant.SERVER_IS_TEST = false;
            System.clearProperty("app.server.test.url");
        }
    }
}
