/*
 * Checks the likes list of one post. A post is seeded, and a second user's id is added to the
 * post's "likes" set on the server. The fragment is given the post's id under "postsId" and shown
 * on a plain host. The test polls the fragment's items until the single liker appears. The
 * arguments must be set before show, because the fragment takes the post id from them.
 */
package com.bellenor.live.ui.community.fragment;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import com.bellenor.live.ui.community.CommunityKit;

import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import backend.Store;

/** The likes list of a post: it lists the users who liked it. No screen of the tree opens it (the detail pager shows comments only). */
@RunWith(RobolectricTestRunner.class)
public class HnCommunityDetailZanFragmentTest {

    @Test
    @SuppressWarnings("unchecked")
    public void theUsersWhoLikedThePostAreListed() throws Exception {
        BackendServer server = CommunityKit.agreedApp();
        Store s = server.store();
        Store.User me = CommunityKit.signIn(server, s.newUser());
        // A second user, so the liker is someone other than the author.
        Store.User fan = s.newUser();
        ((Set<String>) CommunityKit.post(s, "1", me, "a post", "").get("likes")).add(fan.id);

        HnCommunityDetailZanFragment likes = new HnCommunityDetailZanFragment();
        Bundle args = new Bundle();
        args.putString("postsId", "1");
        likes.setArguments(args);
        CommunityKit.Host host = Robolectric.buildActivity(CommunityKit.Host.class).setup().get();
        // Showing the fragment starts its load; before this, items stays empty.
        host.show(likes);
        CommunityKit.await(() -> likes.items.size() == 1);

        // Only one user liked the post, so that user's id fills the only row.
        assertEquals(fan.id, likes.items.get(0).getUser_id());
    }
}
