package com.bellenor.live.ui.community.activity;

import static org.junit.Assert.assertEquals;


import androidx.fragment.app.Fragment;


import java.util.List;
import java.util.Set;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import com.bellenor.live.ui.community.CommunityKit;
import backend.Store;

/** The user's own community page: its tabs list the posts the user wrote, liked and collected. */
@RunWith(RobolectricTestRunner.class)
public class HnCommunityMyRelateActivityTest {
    private BackendServer server;

    @Before
    public void signIn() {
        server = CommunityKit.agreedApp();
        Store s = server.store();
        Store.User me = s.newUser();
        Store.User other = s.newUser();
        CommunityKit.post(s, "1", other, "liked one", "");
        CommunityKit.post(s, "2", other, "collected one", "");
        CommunityKit.post(s, "3", me, "my own", "");
        CommunityKit.post(s, "4", other, "unrelated", "");
        likes(s.posts.get("1")).add(me.id);
        s.owned.add(me.id + ">post2");
        CommunityKit.signIn(server, me);
    }

    @SuppressWarnings("unchecked")
    private static Set<String> likes(Map<String, Object> post) {
        return (Set<String>) post.get("likes");
    }

    @Test
    public void theTabsListTheUsersOwnLikedAndCollectedPosts() throws Exception {
        HnCommunityMyRelateActivity mine = Robolectric.buildActivity(HnCommunityMyRelateActivity.class).setup().get();
        List<Fragment> tabs = mine.getSupportFragmentManager().getFragments();
        CommunityKit.await(() -> CommunityKit.shown(tabs.get(0)).size() == 1 && CommunityKit.shown(tabs.get(2)).size() == 1 && CommunityKit.shown(tabs.get(3)).size() == 1);

        assertEquals("[my own]", CommunityKit.shown(tabs.get(0)).toString());
        assertEquals("[liked one]", CommunityKit.shown(tabs.get(2)).toString());
        assertEquals("[collected one]", CommunityKit.shown(tabs.get(3)).toString());
    }
}
