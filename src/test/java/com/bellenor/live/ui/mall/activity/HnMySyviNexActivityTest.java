package com.bellenor.live.ui.mall.activity;

import static com.bellenor.live.ui.mall.MallTests.until;
import static org.junit.Assert.assertEquals;

import backend.BackendServer;
import backend.Store;

import com.bellenor.live.ui.mall.MallTests;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** My dress-up page outside a room: its "reset to default" takes off every worn ornament on the server. */
@RunWith(RobolectricTestRunner.class)
public class HnMySyviNexActivityTest {
    @Test
    public void resetToDefaultTakesOffEverything() throws Exception {
        BackendServer server = BackendServer.start();
        server.reset();
        Store s = server.store();
        Store.User me = s.newUser();
        me.profile.put("user_mount", "7");
        me.profile.put("user_avatar_frame", "3");
        MallTests.signIn(s, me);

        // As TxWebSkipActivity opens it.
        HnMySyviNexActivity dressUp = Robolectric.buildActivity(HnMySyviNexActivity.class).setup().get();
        until(() -> dressUp.syviNexData != null);
        dressUp.mSubtitle.performClick();

        until(() -> "0".equals(me.profile.get("user_mount")));
        assertEquals("0", me.profile.get("user_avatar_frame"));
        assertEquals("0", me.profile.get("user_title_id"));
    }
}
