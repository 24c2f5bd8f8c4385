package com.bellenor.live.ui.userrank.all;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hn.library.base.BaseActivity;
import com.teamgame.top.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.util.ConfigPrefs;
import backend.BackendServer;
import backend.Call;
import backend.Store;

/**
 * The party ranking's pages (HnRankPartyActivity hands each HnRoomRankFragment its room "0" and
 * tab position): charm or contribution by day, week and all time, from the gifts the backend keeps.
 */
@RunWith(RobolectricTestRunner.class)
public class HnRoomRankFragmentTest {

    /** A screen that shows one rank page the way the rank screens' pagers set it up. */
    public static class RankHost extends BaseActivity {
        HnRoomRankFragment page;

        @Override
        public int getContentViewId() {
            return R.layout.activity_previousperiod_rank_new;
        }

        @Override
        public void onCreateNew(Bundle savedInstanceState) {
            page = HnRoomRankFragment.newInstance("0");
            Bundle args = new Bundle();
            args.putString("roomId", "0");
            args.putInt("position", getIntent().getIntExtra("position", 0));
            page.setArguments(args);
            getSupportFragmentManager().beginTransaction().replace(R.id.frame, page).commitNow();
        }

        @Override
        public void getInitData() {
        }
    }

    private BackendServer server;
    private final Map<String, Store.User> users = new LinkedHashMap<>();

    @Before
    public void gifts() {
        server = BackendServer.start();
        server.reset();
        Store s = server.store();
        for (String name : new String[]{"Ann", "Bob", "Cid", "Dee", "Eve"}) {
            Store.User u = s.newUser();
            u.nickname = name;
            users.put(name, u);
        }
        long now = System.currentTimeMillis() / 1000;
        gift("Ann", "Bob", 900, now);
        gift("Cid", "Bob", 300, now);
        gift("Dee", "Ann", 200, now);
        gift("Eve", "Ann", 100, now);
        gift("Eve", "Cid", 5000, now - 40L * 24 * 3600);
        ConfigPrefs.init(RuntimeEnvironment.getApplication());
        ConfigPrefs.saveUserInfo(users.get("Ann").id, "", s.openSession(users.get("Ann")));
    }

    private void gift(String from, String to, long coin, long time) {
        Map<String, Object> g = new LinkedHashMap<>();
        g.put("user_id", users.get(from).id);
        g.put("get_user_id", users.get(to).id);
        g.put("room_id", "1");
        g.put("coin", String.valueOf(coin));
        g.put("create_time", String.valueOf(time));
        server.store().giftLog.add(g);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertTrue("the rank page did not fill", done.getAsBoolean());
    }

    private static RankHost open(int position) {
        return Robolectric.buildActivity(RankHost.class,
                new android.content.Intent(RuntimeEnvironment.getApplication(), RankHost.class).putExtra("position", position))
                .setup().get();
    }

    private static String top(RankHost host, int page, int slot) {
        RecyclerView list = (RecyclerView) host.page.mVp.getChildAt(page);
        return ((TextView) list.findViewById(slot)).getText().toString();
    }

    /** Whether a page on screen has this first place. */
    private static boolean shown(RankHost host, String first) {
        for (int i = 0; i < host.page.mVp.getChildCount(); i++) {
            TextView one = host.page.mVp.getChildAt(i).findViewById(R.id.mTvNameOne);
            if (one != null && first.equals(one.getText().toString())) return true;
        }
        return false;
    }

    @Test
    public void contributionPageRanksTodaysSendersByCoins() throws Exception {
        RankHost host = open(1);
        await(() -> !top(host, 0, R.id.mTvNameOne).isEmpty());

        assertEquals("Ann  900", top(host, 0, R.id.mTvNameOne));
        assertEquals("Cid  300", top(host, 0, R.id.mTvNameTwo));
        assertEquals("Dee  200", top(host, 0, R.id.mTvNameThree));
        RecyclerView list = (RecyclerView) host.page.mVp.getChildAt(0);
        shadowOf(Looper.getMainLooper()).idle();
        // Rank 4 and on sit under the header: Eve sent 100 today, 100 behind Dee.
        TextView fourth = list.getChildAt(1).findViewById(R.id.mTvName);
        assertEquals("Eve", fourth.getText().toString());
        assertEquals("100", ((TextView) list.getChildAt(1).findViewById(R.id.mTvPay)).getText().toString());
        Call sent = server.received("/live/rank/rich");
        assertEquals("day", sent.param("category"));
        assertEquals("", sent.param("room_id"));
    }

    @Test
    public void charmPageAllTimeTabAsksForAllTimeAndShowsItOnThatPage() throws Exception {
        RankHost host = open(0);
        await(() -> !top(host, 0, R.id.mTvNameOne).isEmpty());
        assertEquals("Bob  1200", top(host, 0, R.id.mTvNameOne));

        host.page.mVp.setCurrentItem(2);
        await(() -> shown(host, "Cid  5000"));

        assertEquals("all", server.received("/live/rank/getCoin").param("category"));
    }
}
