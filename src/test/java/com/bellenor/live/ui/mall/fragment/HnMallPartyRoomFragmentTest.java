/*
 * Hosts the party-room licence page against a reset in-process backend, with the user holding 500
 * coins on the server and in the client's cache. Each test stocks licences as {id, name, coin}
 * triples lasting 30 days. openWithRows waits until the expected number of rows are laid out. One
 * test buys the selected row, and the other checks that the client's balance after a buy is the
 * one the server returns.
 */
package com.bellenor.live.ui.mall.fragment;

import static com.bellenor.live.ui.mall.MallTests.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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

/** The party room licence page: the selected licence is bought with coins. */
@RunWith(RobolectricTestRunner.class)
public class HnMallPartyRoomFragmentTest {
    /**
     * Set by signedInWith500Coins, which each test calls first.
     */
    private BackendServer server;
    private Store.User me;

    @Test
    public void theSelectedLicenceIsBoughtWithCoins() throws Exception {
        // Bronze costs 100 and Gold 400. Row 1 is Gold, so the balance goes 500 - 400 = 100.
        signedInWith500Coins(new String[]{"1", "Bronze", "100"}, new String[]{"2", "Gold", "400"});
        HnMallPartyRoomFragment page = openWithRows(2);

        ((RecyclerView) page.requireView().findViewById(R.id.recyclerview)).getChildAt(1).performClick();
        page.requireView().findViewById(R.id.tvBuy).performClick();
        until(() -> me.coin == 100);
        assertEquals("2", server.received("/ornament/specialnumber/buyPartyLicense").param("party_license_id"));
        // Licence ownership is keyed "userId>licence" followed by the licence id.
        assertTrue(server.store().owned.contains(me.id + ">licence2"));
    }

    @Test
    public void theBalanceAfterABuyIsTheOneTheServerReturns() throws Exception {
        // With one licence and no row clicked, the buy is expected to take that licence: 500 - 100
        // = 400.
        signedInWith500Coins(new String[]{"1", "Bronze", "100"});
        HnMallPartyRoomFragment page = openWithRows(1);

        page.requireView().findViewById(R.id.tvBuy).performClick();
        until(() -> me.coin == 400);
        // The client's cached coin must become the server's answer, 400, polled because it updates
        // after the reply.
        until(() -> "400".equals(HnUserControl.getInstance().getCoin()));
    }

    /** A signed-in user holding 500 coins, and these licences ({id, name, coin}) for sale for 30 days. */
    private void signedInWith500Coins(String[]... licences) {
        server = BackendServer.start();
        server.reset();
        Store s = server.store();
        me = s.newUser();
        me.phone = "5550100"; // so a profile reloaded during the test (a guest has account sign-in off) keeps buying open
        for (String[] l : licences) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("party_license_id", l[0]);
            row.put("party_license_name", l[1]);
            row.put("party_license_coin", l[2]);
            row.put("party_license_day", "30");
            s.partyLicenses.put(l[0], row);
        }
        // The balance is set before sign-in, so the signed-in profile already carries the 500
        // coins.
        s.changeCoin(me, 500, "test");
        MallTests.signIn(s, me);
        HnUserControl.getInstance().setUserCoin("500");
    }

    /** The page as the mall hosts it, once the answer's rows are laid out at a phone's size. */
    private static HnMallPartyRoomFragment openWithRows(int rows) throws Exception {
        HnMallPartyRoomFragment page = new HnMallPartyRoomFragment();
        page.setArguments(new Bundle());
        MallTests.host(page);
        RecyclerView list = page.requireView().findViewById(R.id.recyclerview);
        // The list is laid out again on every poll, because the rows from the answer become
        // children only after a layout pass.
        until(() -> {
            start.Screens.layOut(list);
            return list.getChildCount() >= rows;
        });
        return page;
    }
}
