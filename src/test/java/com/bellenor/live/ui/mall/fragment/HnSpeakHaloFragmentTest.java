/*
 * Stocks three ornaments, of which only one is both sound_wave and sold for coins, and hosts the
 * speak-halo shelf alone. The shelf must list exactly that ornament. This is checked through the
 * adapter's data size, a laid-out row and the fragment's own items list.
 */
package com.bellenor.live.ui.mall.fragment;

import static com.bellenor.live.ui.mall.MallTests.until;
import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;
import backend.Store;

import com.bellenor.live.ui.mall.MallTests;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.teamgame.top.R;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The speak-halo shelf (no screen of the tree opens it; shown alone): the halos sold for coins. */
@RunWith(RobolectricTestRunner.class)
public class HnSpeakHaloFragmentTest {
    @Test
    public void listsTheHalosSoldForCoins() throws Exception {
        BackendServer server = BackendServer.start();
        server.reset();
        Store s = server.store();
        Store.User me = s.newUser();
        // Ornament 1 qualifies. Ornament 2 is sold for points and ornament 3 is a bubble, so both
        // must be filtered out.
        for (String[] h : new String[][]{{"1", "sound_wave", "coin"}, {"2", "sound_wave", "score"}, {"3", "bubble", "coin"}}) {
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("ornament_id", h[0]);
            o.put("ornament_name", "halo " + h[0]);
            o.put("ornament_category", h[1]);
            o.put("buy_category", h[2]);
            o.put("ornament_sale_coin", "10");
            s.ornaments.put(h[0], o);
        }
        MallTests.signIn(s, me);

        HnSpeakHaloFragment shelf = new HnSpeakHaloFragment();
        MallTests.host(shelf);
        RecyclerView list = shelf.requireView().findViewById(R.id.recyclerview);
        until(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1 && list.getChildCount() >= 1);
        // The fragment's items field must hold only ornament 1.
        assertEquals("1", shelf.items.get(0).getOrnament_id());
    }
}
