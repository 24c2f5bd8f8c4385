/*
 * Runs one scenario for each page class in the parameter table. The class is created reflectively
 * and given the "type" argument "host_seat", and the user holds 100 coins on the server and in the
 * client's cache. The test clicks the only host-seat row and waits for a HostPreviewDialog among
 * the page's child fragments carrying the seat's png URL. It then presses buy and waits until the
 * server records the seat as owned, with 100 - 40 = 60 coins left.
 */
package com.bellenor.live.ui.mall.fragment;

import static com.bellenor.live.ui.mall.MallTests.until;
import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.gift.dialog.HostPreviewDialog;
import backend.BackendServer;
import backend.Store;

import com.bellenor.live.ui.mall.MallTests;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hn.library.base.BaseFragment;
import com.hn.library.control.HnUserControl;
import com.teamgame.top.R;

import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;

/**
 * The mall pages that no screen of the tree opens (HnPersonalityTireTitleFragment and
 * HnPersonalityTireScoreFragment), each shown alone with the "type" argument it reads: a host seat
 * decoration is previewed around the user's avatar, then bought with coins.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class HostSeatPagesTest {
    /**
     * Runs are named by index, since the parameter is a class object rather than a readable
     * string.
     */
    @Parameters(name = "{index}")
    public static Collection<Object[]> pages() {
        return Arrays.asList(new Object[][]{
                {HnPersonalityTireTitleFragment.class},
                {HnPersonalityTireScoreFragment.class},
        });
    }

    /**
     * Created per run through its no-argument constructor. It must therefore be a BaseFragment
     * with such a constructor.
     */
    private final Class<? extends BaseFragment> page;

    public HostSeatPagesTest(Class<? extends BaseFragment> page) {
        this.page = page;
    }

    @Test
    public void aSeatIsPreviewedThenBought() throws Exception {
        BackendServer server = BackendServer.start();
        server.reset();
        Store s = server.store();
        Store.User me = s.newUser();
        Map<String, Object> seat = new LinkedHashMap<>();
        seat.put("ornament_id", "8");
        seat.put("ornament_name", "Throne");
        seat.put("ornament_category", "host_seat");
        seat.put("buy_category", "coin");
        seat.put("ornament_sale_coin", "40");
        seat.put("ornament_source", "http://127.0.0.1/8.png");
        seat.put("ornament_effective_day", "30");
        s.ornaments.put("8", seat);
        MallTests.signIn(s, me);
        s.changeCoin(me, 100, "test");
        HnUserControl.getInstance().setUserCoin("100");

        BaseFragment shelf = page.getDeclaredConstructor().newInstance();
        Bundle args = new Bundle();
        args.putString("type", "host_seat");
        shelf.setArguments(args);
        MallTests.host(shelf);
        RecyclerView list = shelf.requireView().findViewById(R.id.recyclerview);
        // Waits for both the adapter to hold the single seat and its row to be laid out before
        // clicking.
        until(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1 && list.getChildCount() >= 1);

        list.getChildAt(0).performClick();
        until(() -> preview(shelf) != null);
        // The preview must show the seat's own png source.
        assertEquals("http://127.0.0.1/8.png", preview(shelf).getUrl());

        // The buy button is pressed after the preview, while that seat is still the selected row.
        shelf.requireView().findViewById(R.id.tvBuy).performClick();
        until(() -> s.owned.contains(me.id + ">8"));
        assertEquals(60, me.coin);
    }

    /**
     * Looks only in the page's child fragment manager, where the preview is expected. It returns
     * null until the preview is added.
     */
    private static HostPreviewDialog preview(Fragment shelf) {
        for (Fragment f : shelf.getChildFragmentManager().getFragments()) {
            if (f instanceof HostPreviewDialog) return (HostPreviewDialog) f;
        }
        return null;
    }
}
