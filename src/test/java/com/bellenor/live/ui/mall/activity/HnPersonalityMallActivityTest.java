/*
 * Tests the decoration mall against a backend that shelf starts and resets before each test. shelf
 * seeds two avatar frames, 1 at 300 coins and 2 at 80, and signs in a new user. open sets the coin
 * balance in both the store and HnUserControl, starts the mall, and waits for both frame rows.
 * page, framesPage and frames find a mall page by ornament type and its list, and shown finds a
 * dialog a page has opened. The tests tap rows and buttons, then check the buy or treasure calls,
 * the two balances and what the store records.
 */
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

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.gift.dialog.MallPreviewDialog;
import app.gift.dialog.MallPreviewDialogTest;
import app.gift.dialog.MallPreviewEnterDialog;
import app.gift.dialog.SingleRewardDialog;
import backend.BackendServer;
import backend.Call;
import backend.GiftRoutes;
import backend.Store;

import com.bellenor.live.ui.account.recharge.RechargeMviActivity;
import com.bellenor.live.ui.mall.fragment.HnPersonalityTireFragment;
import com.bellenor.live.ui.mall.fragment.HnPersonalityTreasureFragment;
import com.hn.library.control.HnAppConfigUtil;
import com.hn.library.control.HnUserControl;
import com.bellenor.live.ui.mall.MallTests;
import com.teamgame.top.R;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The decoration mall: the frames shelf, buying the selected frame with coins, a short balance, previews, the treasure boxes. */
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
        ornament(s, id, name, coin, "avatar_frame");
    }

    private static void ornament(Store s, String id, String name, String coin, String category) {
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("ornament_id", id);
        o.put("ornament_name", name);
        o.put("ornament_category", category);
        // The source URL is built from the id, so ornament 3 gets "3.png", which the mount preview
        // checks.
        o.put("ornament_source", "http://127.0.0.1/" + id + ".png");
        // Every seeded ornament is bought with coins and lasts 30 days, which the dress-up page
        // shows as time left.
        o.put("buy_category", "coin");
        o.put("ornament_sale_coin", coin);
        o.put("ornament_effective_day", "30");
        s.ornaments.put(id, o);
    }

    private HnPersonalityMallActivity open(long coins) throws Exception {
        me.coin = coins;
        // Both balances are set: the store's is what the backend charges, and HnUserControl's is
        // the balance the app holds and updates.
        HnUserControl.getInstance().setUserCoin(String.valueOf(coins));
        HnPersonalityMallActivity mall = Robolectric.buildActivity(HnPersonalityMallActivity.class).setup().get();
        // Waits for at least the two seeded frames to be laid out as rows.
        until(() -> frames(mall) != null && frames(mall).getChildCount() >= 2);
        return mall;
    }

    private static HnPersonalityTireFragment framesPage(HnPersonalityMallActivity mall) {
        return (HnPersonalityTireFragment) page(mall, "avatar_frame");
    }

    /** The mall's page of the ornament type, or (type null) its treasure page. */
    private static Fragment page(HnPersonalityMallActivity mall, String type) {
        for (Fragment f : mall.getSupportFragmentManager().getFragments()) {
            // A null type picks the treasure page; otherwise the page must be a
            // HnPersonalityTireFragment whose type equals the ornament category.
            if (type == null ? f instanceof HnPersonalityTreasureFragment
                    : f instanceof HnPersonalityTireFragment && type.equals(((HnPersonalityTireFragment) f).type)) {
                return f;
            }
        }
        return null;
    }

    private static Fragment shown(Fragment page) {
        for (Fragment f : page.getChildFragmentManager().getFragments()) {
            // Returns the first DialogFragment among the page's children, or null when none is
            // open.
            if (f instanceof DialogFragment) return f;
        }
        return null;
    }

    private static RecyclerView frames(HnPersonalityMallActivity mall) {
        HnPersonalityTireFragment page = framesPage(mall);
        // Null while the page or its view is missing, so until can poll before the page has been
        // created.
        return page == null || page.getView() == null ? null : page.getView().findViewById(R.id.recyclerview);
    }

    @Test
    public void buyingTheSelectedFrameTakesItsCoinsAndAddsItToTheOwnedOnes() throws Exception {
        HnPersonalityMallActivity mall = open(500);
        RecyclerView list = frames(mall);
        // Row 1 is the Rose frame (id "2") at 80 coins, so 500 − 80 = 420.
        list.getChildAt(1).performClick();
        View buy = framesPage(mall).getView().findViewById(R.id.tvBuy);
        until(() -> buy.isShown());
        buy.performClick();

        until(() -> server.received("/ornament/ornament/buy") != null);
        Call bought = server.received("/ornament/ornament/buy");
        assertEquals("2", bought.param("ornament_id"));
        until(() -> "420".equals(HnUserControl.getInstance().getCoin()));
        assertEquals(420, me.coin);
        // Owned entries are keyed as the user id, ">", then the ornament id.
        assertTrue(server.store().owned.contains(me.id + ">2"));
        // my dress-up page lists it with the time left of its 30 days
        android.app.Activity caller = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        HnMySyviNexNewActivity.Companion.start(caller, false);
        HnMySyviNexNewActivity mine = Robolectric.buildActivity(HnMySyviNexNewActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        RecyclerView owned = mine.getTabs().get(0).getView().findViewById(R.id.recyclerview);
        until(() -> owned.getChildCount() >= 1);
        assertEquals("30天", ((TextView) owned.getChildAt(0).findViewById(R.id.tvOutDate)).getText().toString());
    }

    @Test
    public void aFrameDearerThanTheBalanceSendsToRechargeWithoutBuying() throws Exception {
        HnPersonalityMallActivity mall = open(100);
        // Row 0 is the Gold frame at 300 coins, more than the balance of 100. Buying sends the
        // user to recharge, and the store balance stays 100.
        frames(mall).getChildAt(0).performClick();
        framesPage(mall).getView().findViewById(R.id.tvBuy).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(mall).getNextStartedActivity();
        assertEquals(RechargeMviActivity.class.getName(), next.getComponent().getClassName());
        assertNull(server.received("/ornament/ornament/buy"));
        assertEquals(100, me.coin);
    }

    @Test
    public void choosingAFrameAMountOrAnEntranceEffectPreviewsIt() throws Exception {
        // Frame 2 gets an svga source, and the head wear's tag then holds that URL rather than the
        // png.
        server.store().ornaments.get("2").put("ornament_svga_source", "http://127.0.0.1/2.svga");
        ornament(server.store(), "3", "Dragon", "50", "mount");
        ornament(server.store(), "4", "Comet", "50", "entrance_effects");
        HnPersonalityMallActivity mall = open(500);

        // A frame is tried on the avatar at the top of the mall.
        frames(mall).getChildAt(1).performClick();
        assertEquals("http://127.0.0.1/2.svga", mall.mIvHeadWear.getTag());

        Fragment mounts = page(mall, "mount");
        RecyclerView mountList = mounts.getView().findViewById(R.id.recyclerview);
        until(() -> mountList.getChildCount() == 1);
        mountList.getChildAt(0).performClick();
        until(() -> shown(mounts) instanceof MallPreviewDialog);
        // The mount preview is handed the mount's png as its PARAM_URL argument.
        assertEquals("http://127.0.0.1/3.png", shown(mounts).requireArguments().getString("PARAM_URL"));

        Fragment entrances = page(mall, "entrance_effects");
        RecyclerView entranceList = entrances.getView().findViewById(R.id.recyclerview);
        until(() -> entranceList.getChildCount() == 1);
        entranceList.getChildAt(0).performClick();
        until(() -> shown(entrances) instanceof MallPreviewEnterDialog);
        // The effect plays over the user's own name, as it shows on entering a room.
        TextView name = ((DialogFragment) shown(entrances)).requireDialog().findViewById(R.id.tvName);
        assertEquals(me.nickname, name.getText().toString());
    }

    @Test
    public void anSvgaFrameChosenInTheMallPlaysOnTheAvatar() throws Exception {
        // The svga file is served through the backend; it has 10 frames, which the assertion below
        // reads back.
        server.store().ornaments.get("2").put("ornament_svga_source", GiftRoutes.source(server, "rose.svga", MallPreviewDialogTest.movie()));
        HnPersonalityMallActivity mall = open(500);
        frames(mall).getChildAt(1).performClick();
        until(() -> mall.mIvHeadWear.svgaWear.isAnimating());
        assertEquals(10, mall.mIvHeadWear.svgaWear.getVideoItem().getFrames());
    }

    @Test
    public void theTreasureTabOpensTheChosenBoxIntoTheBackpack() throws Exception {
        Store s = server.store();
        Map<String, Object> prize = new LinkedHashMap<>();
        prize.put("gift_id", "g1");
        prize.put("gift_name", "Rose");
        prize.put("gift_coin", "5");
        prize.put("gift_logo", "");
        // Prize g1 and box t1: the box costs 30 and holds g1 as its only prize, so 100 − 30 = 70.
        s.gifts.put("g1", prize);
        Map<String, Object> box = new LinkedHashMap<>();
        box.put("treasure_id", "t1");
        box.put("gift_name", "Silver box");
        box.put("treasure_coin", "30");
        box.put("prizes", Arrays.asList("g1"));
        s.gifts.put("t1", box);
        // The operator's config opens the treasure tab; the app reads it as the splash loads it.
        s.appConfig.put("mall_treasure_open", "1");
        HnAppConfigUtil.loadAppConfig();
        // HnAppConfigUtil is used through static calls, so the flag set here outlives this test
        // unless it is reloaded.
        until(() -> HnAppConfigUtil.isMallTreasureOpen());
        try {
            HnPersonalityMallActivity mall = open(100);
            Fragment treasure = page(mall, null);
            RecyclerView boxes = treasure.getView().findViewById(R.id.recyclerview);
            until(() -> boxes.getChildCount() == 1);
            boxes.getChildAt(0).performClick();
            treasure.getView().findViewById(R.id.mTvSend).performClick();

            until(() -> shown(treasure) instanceof SingleRewardDialog);
            // The open call's category parameter carries the box id "t1".
            assertEquals("t1", server.received("/live/treasure/open").param("category"));
            assertEquals(70, me.coin);
            assertEquals("70", HnUserControl.getInstance().getCoin());
            boolean kept = false;
            for (Map<String, Object> g : s.gifts.values()) {
                // kept becomes true when a backpack entry belongs to me, is gift g1, and has a
                // count of "1".
                kept |= me.id.equals(g.get("knapsack_user_id")) && "g1".equals(g.get("gift_id")) && "1".equals(g.get("gift_number"));
            }
            assertTrue("the prize is in the backpack", kept);
        } finally {
            // Removes the key and reloads the config, waiting until the tab is closed again, so
            // later tests start without the treasure tab.
            s.appConfig.remove("mall_treasure_open");
            HnAppConfigUtil.loadAppConfig();
            until(() -> !HnAppConfigUtil.isMallTreasureOpen());
        }
    }
}
