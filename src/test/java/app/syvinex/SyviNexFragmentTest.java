/*
 * Robolectric tests of the dress-up screen against the test BackendServer. Before each test, a
 * user is signed in who owns frames 1 and 2 of three and wears frame 1; open starts the screen the
 * way its callers do. Each test reads the mall_use and mall_in_use labels of the rows and clicks
 * one. It then checks the profile update the server got, the stored profile and the busy indicator
 * doingDialog. The frames tab (index 0) and the entrance effects tab (index 2) are both covered.
 */
package app.syvinex;

import static com.bellenor.live.ui.mall.MallTests.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;
import backend.Call;
import backend.Store;

import com.bellenor.live.ui.mall.activity.HnMySyviNexNewActivity;
import com.bellenor.live.ui.mall.MallTests;
import com.teamgame.top.R;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** My dress-up page (HnMySyviNexNewActivity, frames tab): the owned ornaments of a category, the worn one marked, and wearing another. */
@RunWith(RobolectricTestRunner.class)
public class SyviNexFragmentTest {

    private BackendServer server;
    private Store.User me;

    @Before
    public void ownTwoFramesWearingTheFirst() {
        server = BackendServer.start();
        server.reset();
        Store s = server.store();
        me = s.newUser();
        frame(s, "1", "Gold frame");
        frame(s, "2", "Rose frame");
        frame(s, "3", "Not owned");
        // Ownership is stored as the user id, '>' and the ornament id; frame 3 has no such entry,
        // so it is not listed.
        s.owned.add(me.id + ">1");
        s.owned.add(me.id + ">2");
        // The worn frame is a profile field holding the ornament id.
        me.profile.put("user_avatar_frame", "1");
        MallTests.signIn(s, me);
    }

    private static void frame(Store s, String id, String name) {
        ornament(s, id, name, "avatar_frame");
    }

    private static void ornament(Store s, String id, String name, String category) {
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("ornament_id", id);
        o.put("ornament_name", name);
        o.put("ornament_category", category);
        o.put("ornament_effective_day", "-1");
        o.put("expire_flg", "N");
        s.ornaments.put(id, o);
    }

    private static HnMySyviNexNewActivity open() {
        // As HnMySyviNexActivity and the system messages open it.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        HnMySyviNexNewActivity.Companion.start(caller, false);
        // The screen is built from the intent that start produced, so it gets the same extras a
        // real caller's start would give it.
        return Robolectric.buildActivity(HnMySyviNexNewActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
    }

    @Test
    public void listsTheOwnedFramesMarksTheWornOneAndWearsAnotherOnUse() throws Exception {
        HnMySyviNexNewActivity screen = open();
        SyviNexFragment page = (SyviNexFragment) screen.getTabs().get(0);
        RecyclerView list = page.getView().findViewById(R.id.recyclerview);
        // Two rows, because frame 3 is not owned.
        until(() -> page.getAdapter().getData().size() == 2 && list.getChildCount() >= 2);
        String inUse = screen.getString(R.string.mall_in_use);
        String use = screen.getString(R.string.mall_use);
        assertEquals("Gold frame", text(list, 0, R.id.tvName));
        assertEquals(inUse, text(list, 0, R.id.tvUsage));
        assertEquals(use, text(list, 1, R.id.tvUsage));

        // Row 1 is the Rose frame, not yet worn.
        list.getChildAt(1).findViewById(R.id.tvUsage).performClick();
        until(() -> inUse.equals(text(list, 1, R.id.tvUsage)));
        Call update = server.received("/user/profile/update");
        // The wear request names the frame by its id.
        assertEquals("2", update.param("user_avatar_frame"));
        assertEquals("2", me.profile.get("user_avatar_frame"));
        // Wearing frame 2 takes the mark off frame 1, so only one frame is marked at a time.
        assertEquals(use, text(list, 0, R.id.tvUsage));
    }

    @Test
    public void anExpiredFrameIsNotWornOnUse() throws Exception {
        frame(server.store(), "5", "Old frame");
        server.store().owned.add(me.id + ">5");
        Map<String, Object> buy = new LinkedHashMap<>();
        // Bought two days ago (buy_time is in seconds) with a one-day term, so it ran out a day
        // ago.
        buy.put("buy_time", System.currentTimeMillis() / 1000 - 2 * 86400);
        buy.put("ornament_effective_day", "1");
        server.store().ornamentBuys.put(me.id + ">5", buy);
        HnMySyviNexNewActivity screen = open();
        SyviNexFragment page = (SyviNexFragment) screen.getTabs().get(0);
        RecyclerView list = page.getView().findViewById(R.id.recyclerview);
        // Three rows: frames 1, 2 and 5.
        until(() -> page.getAdapter().getData().size() == 3 && list.getChildCount() >= 3);
        // Row order is not asserted, so the row is found by its name.
        int row = 0;
        while (!"Old frame".equals(text(list, row, R.id.tvName))) row++;

        list.getChildAt(row).findViewById(R.id.tvUsage).performClick();
        // The busy indicator closing marks the end of the attempt.
        until(() -> ReflectionHelpers.getField(screen, "doingDialog") == null);
        // No update was sent at all, and the worn frame is still 1.
        assertEquals(null, server.received("/user/profile/update"));
        assertEquals("1", me.profile.get("user_avatar_frame"));
    }

    @Test
    public void theEntranceEffectsTabWearsTheChosenEffect() throws Exception {
        HnMySyviNexNewActivity screen = openWithACometOwned();
        // Tab 2 is the entrance effects page.
        RecyclerView list = ((HostWearFragment) screen.getTabs().get(2)).getView().findViewById(R.id.recyclerview);
        until(() -> list.getChildCount() >= 1);
        assertEquals("Comet", text(list, 0, R.id.tvName));

        list.getChildAt(0).findViewById(R.id.tvUsage).performClick();
        // The stored profile is polled, since the wear finishes after the click returns.
        until(() -> "4".equals(me.profile.get("user_entrance_effects")));
        until(() -> screen.getString(R.string.mall_in_use).equals(text(list, 0, R.id.tvUsage)));
    }

    @Test
    public void aRefusedWearClosesTheBusyIndicator() throws Exception {
        HnMySyviNexNewActivity screen = openWithACometOwned();
        RecyclerView list = ((HostWearFragment) screen.getTabs().get(2)).getView().findViewById(R.id.recyclerview);
        until(() -> list.getChildCount() >= 1);
        server.store().owned.remove(me.id + ">4"); // gone since the list loaded: the server refuses to wear it

        list.getChildAt(0).findViewById(R.id.tvUsage).performClick();
        // The request is still sent; the server's refusal is what the screen must handle.
        until(() -> server.received("/user/profile/update") != null);
        until(() -> ReflectionHelpers.getField(screen, "doingDialog") == null);
        // No effect was worn before the click, and none is worn after it, so the field stays
        // unset.
        assertEquals(null, me.profile.get("user_entrance_effects"));
    }

    /** The dress-up page with the entrance effect "Comet" (id 4) owned. */
    private HnMySyviNexNewActivity openWithACometOwned() {
        ornament(server.store(), "4", "Comet", "entrance_effects");
        server.store().owned.add(me.id + ">4");
        return open();
    }

    private static String text(RecyclerView list, int row, int id) {
        View v = list.getChildAt(row);
        // Returns null while the row is not laid out, so the waits keep polling instead of
        // failing.
        return v == null ? null : ((TextView) v.findViewById(id)).getText().toString();
    }
}
