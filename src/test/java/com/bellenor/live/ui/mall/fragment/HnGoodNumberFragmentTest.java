/*
 * Hosts the good-number page with type "user" against a reset in-process backend. One unsold
 * number, priced 200 coins, is stocked, and the user holds 500 coins on the server and in the
 * client's cache. The test clicks the listed number and confirms with the latest dialog's right
 * button. It then waits until the server balance drops to 500 - 200 = 300, and checks the buy
 * request's number id, the new owner and the number stored on the user's profile.
 */
package com.bellenor.live.ui.mall.fragment;

import static com.bellenor.live.ui.mall.MallTests.until;
import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;
import backend.Store;

import com.bellenor.live.ui.mall.MallTests;
import com.hn.library.control.HnUserControl;
import com.teamgame.top.R;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The good numbers page: the unsold numbers are listed and a confirmed one is bought with coins. */
@RunWith(RobolectricTestRunner.class)
public class HnGoodNumberFragmentTest {
    @Test
    public void aConfirmedNumberIsBoughtWithCoins() throws Exception {
        BackendServer server = BackendServer.start();
        server.reset();
        Store s = server.store();
        Store.User me = s.newUser();
        Map<String, Object> n = new LinkedHashMap<>();
        n.put("special_number_id", "5");
        n.put("special_number", "888888");
        n.put("category", "user");
        n.put("special_number_coin", "200");
        // The number's category matches the "type" argument given to the page, so it is listed.
        s.specialNumbers.put("5", n);
        s.changeCoin(me, 500, "test");
        MallTests.signIn(s, me);
        HnUserControl.getInstance().setUserCoin("500");

        HnGoodNumberFragment page = new HnGoodNumberFragment();
        Bundle args = new Bundle();
        args.putString("type", "user");
        page.setArguments(args);
        MallTests.host(page);
        RecyclerView list = page.requireView().findViewById(R.id.recyclerview);
        until(() -> list.getChildCount() >= 1);

        list.getChildAt(0).performClick();
        // Clicking the row opens a confirm dialog. Its right button, taken from the latest dialog
        // shown, confirms the buy.
        ShadowDialog.getLatestDialog().findViewById(R.id.mTvRight).performClick();
        until(() -> me.coin == 300);
        assertEquals("5", server.received("/ornament/specialnumber/buyUserNumber").param("number_id"));
        // The server marks the number with the buyer as owner and copies the number itself onto
        // the user's profile.
        assertEquals(me.id, n.get("owner_id"));
        assertEquals("888888", me.profile.get("user_good_number"));
    }
}
