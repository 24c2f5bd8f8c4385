/*
 * Checks that the fans and follow screen, opened for a user who is not the signed-in one, asks the
 * backend for that user's lists and shows them. The setup creates four users and two follow edges,
 * then signs in as a user who is in neither edge. open() launches the screen through
 * launchFansFollow with a tab position, takes the started intent and builds the activity from it.
 * listCall finds the recorded list request for one tab, and firstRowName waits for that tab's rows
 * before it reads the first name.
 */
package com.bellenor.live.ui.user.activity;

import static com.bellenor.live.ui.main.BackendRun.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bellenor.live.ui.main.BackendRun;
import com.teamgame.top.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import backend.Call;
import backend.Store;

/**
 * Another user's fans and follow lists (FansFollowLaunchKt, as the profile page opens them): each
 * tab asks the backend for that user's list, not the signed-in user's.
 */
@RunWith(RobolectricTestRunner.class)
public class HnFansAndFollowActivityTest {
    private BackendServer server;
    private Store.User other;
    private Store.User fan;
    private Store.User followed;

    @Before
    public void signIn() {
        server = BackendServer.start();
        server.reset();
        Store.User me = server.store().newUser();
        other = server.store().newUser();
        fan = server.store().newUser();
        followed = server.store().newUser();
        // Follow edges are stored as "follower>followed" id strings: fan follows other, and other
        // follows followed. So other's fans list should show fan, and other's follow list should
        // show followed.
        server.store().follows.add(fan.id + ">" + other.id);
        server.store().follows.add(other.id + ">" + followed.id);
        // The session belongs to me, not other, so a request that carries other's id shows the
        // screen used the launched id and not the session's.
        BackendRun.session(server.store(), me);
    }

    /**
     * Returns the first recorded list call whose location parameter matches, or null while none
     * has arrived; the tests poll it through idleUntil.
     */
    private Call listCall(String location) {
        for (Call c : server.receivedAll()) {
            if (c.path.equals("/user/user/list") && location.equals(c.param("location"))) return c;
        }
        return null;
    }

    private HnFansAndFollowActivity open(int position) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Launches the way the profile page does, then replays the captured intent into a new
        // activity so the extras set by launchFansFollow reach the screen.
        FansFollowLaunchKt.launchFansFollow(from, other.id, position);
        Intent started = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(HnFansAndFollowActivity.class, started).setup().get();
    }

    private String firstRowName(HnFansAndFollowActivity screen, int page) throws InterruptedException {
        ViewPager pager = screen.findViewById(R.id.mViewPager);
        androidx.fragment.app.FragmentPagerAdapter adapter = (androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter();
        RecyclerView list = adapter.getItem(page).requireView().findViewById(R.id.recyclerview);
        // Rows arrive only after the backend answers, so this waits for an adapter with at least
        // one item; layOut then lays the list out so that child 0 exists.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        start.Screens.layOut(list);
        return ((TextView) list.getChildAt(0).findViewById(R.id.mTvName)).getText().toString();
    }

    @Test
    public void theFansTabListsThatUsersFans() throws Exception {
        HnFansAndFollowActivity screen = open(1);
        idleUntil(() -> listCall("fans") != null);

        // Position 1 is the fans tab, so the pager must have opened on the position passed to the
        // launcher.
        assertEquals(1, ((ViewPager) screen.findViewById(R.id.mViewPager)).getCurrentItem());
        // to_user_id must be other's id and not the signed-in user's.
        assertEquals(other.id, listCall("fans").param("to_user_id"));
        assertEquals(fan.nickname, firstRowName(screen, 1));
    }

    @Test
    public void theFollowTabListsWhomThatUserFollows() throws Exception {
        HnFansAndFollowActivity screen = open(0);
        idleUntil(() -> listCall("follow") != null);

        // The follow tab at position 0 must also request other's list and not the session user's.
        assertEquals(other.id, listCall("follow").param("to_user_id"));
        assertEquals(followed.nickname, firstRowName(screen, 0));
    }
}
