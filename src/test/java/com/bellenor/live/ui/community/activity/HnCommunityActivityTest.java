/*
 * Robolectric tests of the community plaza screen, run against the in-process backend that
 * CommunityKit starts and empties before each test. The setup stores three users, two word posts
 * and one follow, then signs the first user in; each test builds the screen, waits until its feed
 * pages show the expected posts, clicks a view, and waits for the backend store or the screen to
 * change. The screen's pages are read by index: 0 is the newest feed, 1 the recommended feed and 2
 * the followed-authors feed.
 */
package com.bellenor.live.ui.community.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;


import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.team.dialog.TeamBindPhoneDialog;
import com.dalriro.jzvd.Jzvd;
import com.hn.library.dialog.CommDialog;
import com.hn.library.refresh.PtrFrameLayout;
import backend.BackendServer;
import com.bellenor.live.ui.community.CommunityKit;
import com.bellenor.live.ui.community.dialog.CommunityPopDialog;
import backend.Store;

/** The community plaza: its tabs list the posts the backend holds; publishing needs a bound phone. */
@RunWith(RobolectricTestRunner.class)
public class HnCommunityActivityTest {
    /**
     * Recreated for each test by the setup, so no store contents carry over between tests.
     */
    private BackendServer server;
    private Store.User me;
    private Store.User friend;

    /**
     * Posts get their id as their time, so post "2" is newer than post "1" and is listed first on
     * the newest tab.
     */
    @Before
    public void signIn() {
        server = CommunityKit.agreedApp();
        Store s = server.store();
        me = s.newUser();
        friend = s.newUser();
        Store.User stranger = s.newUser();
        CommunityKit.post(s, "1", friend, "from a friend", "");
        CommunityKit.post(s, "2", stranger, "from a stranger", "");
        // Only the friend's post is marked "N", so the recommended tab is expected to hold the
        // stranger's post alone.
        s.posts.get("1").put("recommend", "N");
        // A follow is stored as the string follower id, ">", followed id; the pull-to-refresh test
        // removes it with the same string.
        s.follows.add(me.id + ">" + friend.id);
        CommunityKit.signIn(server, me);
    }

    @Test
    public void theNewestTabListsEveryPostTheRecommendedTabTheRecommendedAndTheFollowTabFollowedAuthors() throws Exception {
        HnCommunityActivity plaza = Robolectric.buildActivity(HnCommunityActivity.class).setup().get();
        List<Fragment> pages = plaza.getSupportFragmentManager().getFragments();
        // The three pages load separately, so the wait covers all their counts (2, 1 and 1) before
        // anything is checked.
        CommunityKit.await(() -> CommunityKit.shown(pages.get(0)).size() == 2 && CommunityKit.shown(pages.get(1)).size() == 1
                && CommunityKit.shown(pages.get(2)).size() == 1);

        assertEquals("[from a stranger, from a friend]", CommunityKit.shown(pages.get(0)).toString());
        assertEquals("[from a stranger]", CommunityKit.shown(pages.get(1)).toString());
        assertEquals("[from a friend]", CommunityKit.shown(pages.get(2)).toString());
        RecyclerView newest = pages.get(0).getView().findViewById(com.teamgame.top.R.id.recyclerview);
        // The row text is checked as well as the adapter data, after a layout pass, so the bound
        // view matches the list order.
        assertEquals("from a stranger", ((android.widget.TextView) CommunityKit.row(newest, 0).findViewById(com.teamgame.top.R.id.mTvContent)).getText().toString());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aLikeTappedOnAFeedRowIsSaved() throws Exception {
        HnCommunityActivity plaza = Robolectric.buildActivity(HnCommunityActivity.class).setup().get();
        Fragment newest = plaza.getSupportFragmentManager().getFragments().get(0);
        CommunityKit.await(() -> CommunityKit.shown(newest).size() == 2);
        RecyclerView list = newest.getView().findViewById(com.teamgame.top.R.id.recyclerview);
        // Row 0 is post "2", the stranger's post, because it is the newest.
        CommunityKit.row(list, 0).findViewById(com.teamgame.top.R.id.mTvZanNum).performClick();
        // This set is the one CommunityKit.post put into the post map, and the wait reads it
        // directly.
        Set<String> likes = (Set<String>) server.store().posts.get("2").get("likes");
        CommunityKit.await(() -> likes.contains(me.id));

        assertTrue(likes.contains(me.id));
    }

    @Test
    public void publishingWithoutABoundPhoneOpensTheBindPhoneDialog() throws Exception {
        HnCommunityActivity plaza = Robolectric.buildActivity(HnCommunityActivity.class).setup().get();
        plaza.findViewById(com.teamgame.top.R.id.mIvPublish).performClick();
        // The signed-in user has no phone here, so the publish click should open the dialog and
        // start no screen.
        CommunityKit.await(() -> plaza.getSupportFragmentManager().findFragmentByTag("TeamBindPhoneDialog") != null);

        assertNotNull(plaza.getSupportFragmentManager().findFragmentByTag("TeamBindPhoneDialog"));
        assertNull(shadowOf(plaza).getNextStartedActivity());
    }

    @Test
    public void publishingWithABoundPhoneOpensThePublishScreen() throws Exception {
        // The phone goes on the backend user before the screen is built, so the session the screen
        // loads already has it.
        me.phone = "13800000000";
        HnCommunityActivity plaza = Robolectric.buildActivity(HnCommunityActivity.class).setup().get();
        plaza.findViewById(com.teamgame.top.R.id.mIvPublish).performClick();
        Intent[] next = new Intent[1];
        // A one-element array lets the lambda keep the started intent, since a lambda can only
        // read effectively final locals.
        CommunityKit.await(() -> (next[0] = shadowOf(plaza).getNextStartedActivity()) != null);

        assertEquals(HnCommunityPublishActivity.class.getName(), next[0].getComponent().getClassName());
    }

    @Test
    public void backWhileAVideoIsFullScreenLeavesFullScreenAndKeepsThePlazaOpen() throws Exception {
        HnCommunityActivity plaza = Robolectric.buildActivity(HnCommunityActivity.class).setup().get();
        Jzvd player = new Jzvd(plaza);
        player.setUp("http://video/1.mp4", "a clip", Jzvd.SCREEN_FULLSCREEN);
        // The click is there to make the player a current one, so that back can find it.
        player.performClick();
        plaza.onBackPressed();

        assertFalse(plaza.isFinishing());
        assertEquals(Jzvd.SCREEN_NORMAL, player.currentScreen);
        // Releases the players so no playback state stays behind for later tests.
        Jzvd.releaseAllVideos();
    }

    @Test
    public void deletingTheUsersOwnPostFromItsMenuTakesItOffTheFeed() throws Exception {
        CommunityKit.profile(me, "13800000000");
        Store s = server.store();
        // With time equal to id, the newest tab orders the posts 5, 4, 3, 2, 1, so the user's own
        // post "3" is row 2.
        CommunityKit.post(s, "3", me, "my own", "");
        CommunityKit.post(s, "4", friend, "later one", "");
        CommunityKit.post(s, "5", friend, "latest one", "");
        HnCommunityActivity plaza = Robolectric.buildActivity(HnCommunityActivity.class).setup().get();
        Fragment newest = plaza.getSupportFragmentManager().getFragments().get(0);
        CommunityKit.await(() -> CommunityKit.shown(newest).size() == 5);
        RecyclerView list = newest.getView().findViewById(com.teamgame.top.R.id.recyclerview);
        CommunityKit.row(list, 2).findViewById(com.teamgame.top.R.id.mTvReport).performClick();
        CommunityKit.tapMenuRow(plaza, com.teamgame.top.R.string.delete);
        // The right button of the confirmation dialog that the delete menu row opens.
        CommDialog.current.rightButton.performClick();
        // The wait covers both the store deletion and the list refresh, because the list updates
        // only after the backend answers.
        CommunityKit.await(() -> !s.posts.containsKey("3") && !CommunityKit.shown(newest).contains("my own"));

        assertEquals("[latest one, later one, from a stranger, from a friend]", CommunityKit.shown(newest).toString());
    }

    @Test
    public void pullingTheFollowTabAfterUnfollowingEveryoneEmptiesIt() throws Exception {
        HnCommunityActivity plaza = Robolectric.buildActivity(HnCommunityActivity.class).setup().get();
        Fragment follow = plaza.getSupportFragmentManager().getFragments().get(2);
        CommunityKit.await(() -> CommunityKit.shown(follow).size() == 1);
        // The follow is removed only in the store, so the page changes only once a refresh asks
        // the backend again.
        server.store().follows.remove(me.id + ">" + friend.id);
        PtrFrameLayout pull = follow.getView().findViewById(com.teamgame.top.R.id.ptr_refresh);
        pull.autoRefresh();
        CommunityKit.await(() -> !pull.isRefreshing());

        assertEquals("[]", CommunityKit.shown(follow).toString());
        RecyclerView list = follow.getView().findViewById(com.teamgame.top.R.id.recyclerview);
        // With no posts, the list's first child is the empty-state view, found by its text.
        assertNotNull(com.bellenor.live.room.PartyRoomCalls.findText(CommunityKit.row(list, 0), plaza.getString(com.teamgame.top.R.string.now_no_data_follow_user_video)));
    }

    @Test
    public void aFollowFromThePostMenuAnsweredAfterThePlazaStoppedClosesTheMenuWithoutACrash() throws Exception {
        // An empty phone still lets the menu offer its follow row.
        CommunityKit.profile(me, "");
        ActivityController<HnCommunityActivity> run = Robolectric.buildActivity(HnCommunityActivity.class).setup();
        HnCommunityActivity plaza = run.get();
        Fragment newest = plaza.getSupportFragmentManager().getFragments().get(0);
        CommunityKit.await(() -> CommunityKit.shown(newest).size() == 2);
        RecyclerView list = newest.getView().findViewById(com.teamgame.top.R.id.recyclerview);
        CommunityKit.row(list, 0).findViewById(com.teamgame.top.R.id.mTvReport).performClick();
        CommunityKit.tapMenuRow(plaza, com.teamgame.top.R.string.follow);
        // The screen is paused and stopped before the await lets the backend answer arrive, so the
        // follow reply is handled after the screen stopped.
        run.pause().stop();
        String stranger = String.valueOf(server.store().posts.get("2").get("author"));
        // The await keeps running the main looper until the menu fragment is gone, which is the
        // sign that the reply was handled.
        CommunityKit.await(() -> plaza.getSupportFragmentManager().getFragments().stream().noneMatch(CommunityPopDialog.class::isInstance));

        assertTrue(server.store().isFollowing(me.id, stranger));
    }
}
