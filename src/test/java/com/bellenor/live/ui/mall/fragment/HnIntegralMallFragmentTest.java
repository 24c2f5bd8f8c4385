/*
 * For each category, stocks three ornaments, two sold for points and one for coins, and gives the
 * user 120 points on the server and in the client's cached profile. The hosted points-mall page
 * must show only the two points ornaments in that category's row. Its "more" link starts the shelf
 * with the category and a false isCoin extra. That shelf, built from the started intent, lists the
 * same two items, requested with buy_category "score". Buying the second item costs 50 points,
 * leaving 120 - 50 = 70.
 */
package com.bellenor.live.ui.mall.fragment;

import static com.bellenor.live.ui.mall.MallTests.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.Fragment;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;
import backend.Store;

import com.bellenor.live.ui.mall.MallTests;
import com.chad.library.adapter.base.BaseQuickAdapter;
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
import org.robolectric.Robolectric;

/**
 * The points mall: each category shows what is sold for points, its "more" link opens the full
 * shelf, and the shelf's buy dialog buys the chosen ornament with the user's points.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class HnIntegralMallFragmentTest {
    /**
     * Each run is named by its category, the third column.
     */
    @Parameters(name = "{2}")
    public static Collection<Object[]> shelves() {
        return Arrays.asList(new Object[][]{
                {R.id.mRecyclerFrame, R.id.mTvFrameMore, "avatar_frame"},
                {R.id.mRecyclerBubble, R.id.mTvBubbleMore, "bubble"},
                {R.id.mRecyclerMount, R.id.mTvMountMore, "mount"},
                {R.id.mRecyclerEnter, R.id.mTvEnterMore, "entrance_effects"},
                {R.id.mRecyclerSpeck, R.id.mTvSpeckMore, "sound_wave"},
        });
    }

    private final int shelf;
    private final int more;
    private final String category;

    public HnIntegralMallFragmentTest(int shelf, int more, String category) {
        this.shelf = shelf;
        this.more = more;
        this.category = category;
    }

    @Test
    public void thePointsOrnamentsShowAndTheShelfBuysWithPoints() throws Exception {
        BackendServer server = BackendServer.start();
        server.reset();
        Store s = server.store();
        Store.User me = s.newUser();
        // Ornaments 1 and 3 are sold for points, and 2 for coins. Each carries both a 50-point and
        // a 100-coin price, so only buy_category decides which price applies.
        for (String[] o : new String[][]{{"1", "score"}, {"2", "coin"}, {"3", "score"}}) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("ornament_id", o[0]);
            row.put("ornament_name", category + " " + o[0]);
            row.put("ornament_category", category);
            row.put("buy_category", o[1]);
            row.put("ornament_sale_score", "50");
            row.put("ornament_sale_coin", "100");
            row.put("ornament_source", "http://127.0.0.1/" + o[0] + ".png");
            row.put("ornament_effective_day", "7");
            s.ornaments.put(o[0], row);
        }
        MallTests.signIn(s, me);
        s.changeScore(me, 120, "test");
        // The client's cached score is set as well, since the page reads the user's points from
        // there.
        HnUserControl.getInstance().loadUserInfo().setUser_score("120");

        HnIntegralMallFragment page = new HnIntegralMallFragment();
        MallTests.Host host = MallTests.host(page);
        RecyclerView row = page.requireView().findViewById(shelf);
        // Exactly two rows are expected, so the coin-sold ornament must not appear in the points
        // row.
        until(() -> row.getChildCount() == 2);

        MallTests.click(page.requireView().findViewById(more));
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(category, next.getStringExtra("type"));
        // The default passed is true, so the check fails unless the link explicitly puts isCoin
        // false.
        assertFalse(next.getBooleanExtra("isCoin", true));
        // The shelf class is read from the started intent rather than named, and that intent is
        // replayed so the shelf gets the category and isCoin extras.
        Activity shelfScreen = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        RecyclerView list = shelfScreen.findViewById(R.id.recyclerview);
        until(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 2 && list.getChildCount() >= 2);
        assertEquals("score", server.received("/ornament/ornament/list").param("buy_category"));

        // Row 1 is expected to be ornament 3, the second points item after ornament 1.
        list.getChildAt(1).performClick();
        until(() -> dialog(shelfScreen) != null);
        MallTests.click(dialog(shelfScreen).getDialog().findViewById(R.id.mLlBuy));
        until(() -> s.owned.contains(me.id + ">3"));
        assertEquals("3", server.received("/ornament/ornament/buy").param("ornament_id"));
        // 120 - 50 = 70 points remain. Coins are not charged for this ornament.
        assertEquals(70, me.score);
    }

    private static DialogFragment dialog(Activity screen) {
        for (Fragment f : screen.getFragmentManager().getFragments()) {
            if (f instanceof DialogFragment) return (DialogFragment) f;
        }
        return null;
    }
}
