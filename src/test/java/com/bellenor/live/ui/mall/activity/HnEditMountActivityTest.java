package com.bellenor.live.ui.mall.activity;

import static com.bellenor.live.ui.mall.MallTests.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;
import backend.Store;

import com.bellenor.live.ui.mall.MallTests;
import com.teamgame.top.R;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** My dress-up's mount slot: the owned mounts are listed and the chosen one is worn on the server. */
@RunWith(RobolectricTestRunner.class)
public class HnEditMountActivityTest {
    @Test
    public void theChosenOwnedMountIsWorn() throws Exception {
        BackendServer server = BackendServer.start();
        server.reset();
        Store s = server.store();
        Store.User me = s.newUser();
        Map<String, Object> mount = new LinkedHashMap<>();
        mount.put("ornament_id", "7");
        mount.put("ornament_name", "Dragon");
        mount.put("ornament_category", "mount");
        mount.put("ornament_effective_day", "-1");
        mount.put("expire_flg", "N");
        s.ornaments.put("7", mount);
        s.owned.add(me.id + ">7");
        MallTests.signIn(s, me);

        // As TxWebSkipActivity opens the dress-up page; its mount row opens the editor.
        HnMySyviNexActivity dressUp = Robolectric.buildActivity(HnMySyviNexActivity.class).setup().get();
        MallTests.click(dressUp.findViewById(R.id.mRlMount));
        Intent next = shadowOf(dressUp).getNextStartedActivity();
        assertEquals(HnEditMountActivity.class.getName(), next.getComponent().getClassName());
        HnEditMountActivity editor = Robolectric.buildActivity(HnEditMountActivity.class, next).setup().get();
        RecyclerView list = editor.findViewById(R.id.mRecycler);
        until(() -> list.getChildCount() >= 1);

        list.getChildAt(0).performClick();
        until(() -> editor.getFragmentManager().findFragmentByTag("personalityMount") != null);
        DialogFragment dialog = (DialogFragment) editor.getFragmentManager().findFragmentByTag("personalityMount");
        MallTests.click(dialog.getDialog().findViewById(R.id.mLlBuy));
        until(() -> "7".equals(me.profile.get("user_mount")));
        assertEquals("7", server.received("/user/profile/update").param("user_mount"));
    }
}
