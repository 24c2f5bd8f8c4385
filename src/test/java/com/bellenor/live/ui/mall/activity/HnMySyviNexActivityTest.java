/*
 * Opens the dress-up activity for a user who owns and wears mount 7, waits for its mount name to
 * read "Dragon", and taps the subtitle to reset to default. The tests then wait for the store's
 * profile to read "0" for user_mount, and the first also for user_avatar_frame. They also wait for
 * the mount label to change to the screen's empty-slot text. The second test first nulls the
 * bubble slot in the loaded data, so the reset must still work when a slot has no object.
 */
package com.bellenor.live.ui.mall.activity;

import static com.bellenor.live.ui.mall.MallTests.until;
import static org.junit.Assert.assertEquals;

import backend.BackendServer;
import backend.Store;

import com.bellenor.live.ui.mall.MallTests;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** My dress-up page outside a room: its "reset to default" takes off every worn ornament on the server. */
@RunWith(RobolectricTestRunner.class)
public class HnMySyviNexActivityTest {
    @Test
    public void resetToDefaultTakesOffEverything() throws Exception {
        Store.User me = signedInWearingADragon();

        // As TxWebSkipActivity opens it.
        HnMySyviNexActivity dressUp = Robolectric.buildActivity(HnMySyviNexActivity.class).setup().get();
        // The name appears only after the screen's load from the backend, so the test waits before
        // tapping.
        until(() -> "Dragon".contentEquals(dressUp.mTvMountName.getText()));
        dressUp.mSubtitle.performClick();

        until(() -> "0".equals(me.profile.get("user_mount")));
        // user_avatar_frame was never set for this user, yet it must read "0", so the reset writes
        // every slot and not only the worn ones.
        assertEquals("0", me.profile.get("user_avatar_frame"));
        // After the server update, the label must change to the text the screen shows for an empty
        // slot.
        until(() -> "无".contentEquals(dressUp.mTvMountName.getText()));
    }

    @Test
    public void resetToDefaultWithASlotNeverWornShowsTheSlotsCleared() throws Exception {
        Store.User me = signedInWearingADragon();

        HnMySyviNexActivity dressUp = Robolectric.buildActivity(HnMySyviNexActivity.class).setup().get();
        until(() -> "Dragon".contentEquals(dressUp.mTvMountName.getText()));
        dressUp.syviNexData.setUser_bubble(null); // a slot the server sent no object for
        dressUp.mSubtitle.performClick();

        until(() -> "0".equals(me.profile.get("user_mount")));
        until(() -> "无".contentEquals(dressUp.mTvMountName.getText()));
    }

    /** A signed-in user who owns and wears the mount "Dragon" (id 7). */
    private static Store.User signedInWearingADragon() {
        BackendServer server = BackendServer.start();
        server.reset();
        // The server is reset, so only this user's ornaments and ownership are in the store.
        Store s = server.store();
        Store.User me = s.newUser();
        Map<String, Object> mount = new LinkedHashMap<>();
        mount.put("ornament_id", "7");
        mount.put("ornament_name", "Dragon");
        mount.put("ornament_category", "mount");
        mount.put("ornament_expire_time", "-1");
        s.ornaments.put("7", mount);
        // Ownership is recorded as the user id and the ornament id joined by ">".
        s.owned.add(me.id + ">7");
        // A user_mount of "7" on the profile is what makes the mount worn, as well as owned.
        me.profile.put("user_mount", "7");
        // Signs in after the store is filled, so the screen's first load sees the worn mount.
        MallTests.signIn(s, me);
        return me;
    }
}
