/*
 * For each of the two types, stocks one coin-priced ornament at 30 coins and gives the user 100
 * coins, both on the server and in the client's cache. The shelf activity is started through its
 * luncher from a plain caller activity, and that intent is replayed into the real activity. The
 * test then selects the only row and confirms the buy in the dialog. It passes when the server
 * records the ornament as owned and the balance is 100 - 30 = 70.
 */
package com.bellenor.live.ui.mall.activity;

import static com.bellenor.live.ui.mall.MallTests.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.Fragment;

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
 * The full shelf of head titles and of home-page effects, bought with coins through their own buy
 * dialogs. No screen of the tree opens the shelf with these two types (the points mall's "more"
 * links name the other five): it is opened as its luncher opens it.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class HnPersonalityMallMoreActivityTest {
    /**
     * Each run is named by its ornament type.
     */
    @Parameters(name = "{0}")
    public static Collection<Object[]> types() {
        return Arrays.asList(new Object[][]{{"title"}, {"profile_effects"}});
    }

    private final String type;

    public HnPersonalityMallMoreActivityTest(String type) {
        this.type = type;
    }

    @Test
    public void theChosenOrnamentIsBoughtWithCoins() throws Exception {
        BackendServer server = BackendServer.start();
        server.reset();
        Store s = server.store();
        Store.User me = s.newUser();
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("ornament_id", "5");
        o.put("ornament_name", "Star");
        o.put("ornament_category", type);
        o.put("buy_category", "coin");
        o.put("ornament_sale_coin", "30");
        o.put("ornament_source", "http://127.0.0.1/5.png");
        o.put("ornament_effective_day", "7");
        s.ornaments.put("5", o);
        MallTests.signIn(s, me);
        // The balance is set after sign-in on the server. setUserCoin mirrors it in the client's
        // cached coin, which is what the app reads.
        s.changeCoin(me, 100, "test");
        HnUserControl.getInstance().setUserCoin("100");

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        HnPersonalityMallMoreActivity.luncher(caller, type, true);
        // The activity is built from the intent the luncher started, so it receives exactly the
        // extras the luncher puts.
        HnPersonalityMallMoreActivity shelf = Robolectric.buildActivity(HnPersonalityMallMoreActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        RecyclerView list = shelf.findViewById(R.id.recyclerview);
        // Waits for both the adapter to hold exactly the one item and that row to be laid out.
        // Data arrival and layout happen separately, so checking only one of them could let the
        // click miss.
        until(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1 && list.getChildCount() >= 1);

        list.getChildAt(0).performClick();
        until(() -> dialog(shelf) != null);
        MallTests.click(dialog(shelf).getDialog().findViewById(R.id.mLlBuy));
        // Ownership is keyed "userId>ornamentId", here ornament 5.
        until(() -> s.owned.contains(me.id + ">5"));
        assertEquals(70, me.coin);
    }

    /**
     * Returns the first framework DialogFragment on the screen, or null before the buy dialog is
     * added.
     */
    private static DialogFragment dialog(Activity screen) {
        for (Fragment f : screen.getFragmentManager().getFragments()) {
            if (f instanceof DialogFragment) return (DialogFragment) f;
        }
        return null;
    }
}
