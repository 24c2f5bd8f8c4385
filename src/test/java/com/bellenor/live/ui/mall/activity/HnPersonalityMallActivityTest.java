package com.bellenor.live.ui.mall.activity;

import static com.bellenor.live.ui.mall.MallTests.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;
import backend.Call;
import backend.Store;

import com.bellenor.live.ui.account.recharge.RechargeMviActivity;
import com.bellenor.live.ui.mall.fragment.HnPersonalityTireFragment;
import com.hn.library.control.HnUserControl;
import com.bellenor.live.ui.mall.MallTests;
import com.teamgame.top.R;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The decoration mall: the frames shelf, buying the selected frame with coins, and a short balance. */
@RunWith(RobolectricTestRunner.class)
public class HnPersonalityMallActivityTest {
    private BackendServer server;
    private Store.User me;

    @Before
    public void shelf() {
        server = BackendServer.start();
        server.reset();
        Store s = server.store();
        me = s.newUser();
        frame(s, "1", "Gold frame", "300");
        frame(s, "2", "Rose frame", "80");
        MallTests.signIn(s, me);
    }

    private static void frame(Store s, String id, String name, String coin) {
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("ornament_id", id);
        o.put("ornament_name", name);
        o.put("ornament_category", "avatar_frame");
        o.put("buy_category", "coin");
        o.put("ornament_sale_coin", coin);
        o.put("ornament_effective_day", "30");
        s.ornaments.put(id, o);
    }

    private HnPersonalityMallActivity open(long coins) throws Exception {
        me.coin = coins;
        HnUserControl.getInstance().setUserCoin(String.valueOf(coins));
        HnPersonalityMallActivity mall = Robolectric.buildActivity(HnPersonalityMallActivity.class).setup().get();
        until(() -> frames(mall) != null && frames(mall).getChildCount() >= 2);
        return mall;
    }

    private static HnPersonalityTireFragment framesPage(HnPersonalityMallActivity mall) {
        for (Fragment f : mall.getSupportFragmentManager().getFragments()) {
            if (f instanceof HnPersonalityTireFragment && "avatar_frame".equals(((HnPersonalityTireFragment) f).type)) {
                return (HnPersonalityTireFragment) f;
            }
        }
        return null;
    }

    private static RecyclerView frames(HnPersonalityMallActivity mall) {
        HnPersonalityTireFragment page = framesPage(mall);
        return page == null || page.getView() == null ? null : page.getView().findViewById(R.id.recyclerview);
    }

    @Test
    public void buyingTheSelectedFrameTakesItsCoinsAndAddsItToTheOwnedOnes() throws Exception {
        HnPersonalityMallActivity mall = open(500);
        RecyclerView list = frames(mall);
        list.getChildAt(1).performClick();
        View buy = framesPage(mall).getView().findViewById(R.id.tvBuy);
        until(() -> buy.isShown());
        buy.performClick();

        until(() -> server.received("/ornament/ornament/buy") != null);
        Call bought = server.received("/ornament/ornament/buy");
        assertEquals("2", bought.param("ornament_id"));
        until(() -> "420".equals(HnUserControl.getInstance().getCoin()));
        assertEquals(420, me.coin);
        assertTrue(server.store().owned.contains(me.id + ">2"));
    }

    @Test
    public void aFrameDearerThanTheBalanceSendsToRechargeWithoutBuying() throws Exception {
        HnPersonalityMallActivity mall = open(100);
        frames(mall).getChildAt(0).performClick();
        framesPage(mall).getView().findViewById(R.id.tvBuy).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(mall).getNextStartedActivity();
        assertEquals(RechargeMviActivity.class.getName(), next.getComponent().getClassName());
        assertNull(server.received("/ornament/ornament/buy"));
        assertEquals(100, me.coin);
    }
}
