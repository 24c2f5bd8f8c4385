/*
 * Checks voice publishing against an in-process backend. The test signs a user in and grants the
 * permission groups. It loads the upload settings the way the splash does, then opens the publish
 * screen. It records for 7 seconds, fills the recorded file and taps publish. The upload settings
 * must be present before publishing, so the test waits for them before the screen is built. The
 * result is read both from the next started intent and from the voice stored on the server.
 */
package com.bellenor.live.ui.community.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.seldarel.model.HnCommunityTagDetailModel;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import com.bellenor.live.ui.community.CommunityKit;
import backend.Store;

/** The topics: the all-topics screen lists the tags posts carry; a tapped tag opens its page with only its posts. */
@RunWith(RobolectricTestRunner.class)
public class HnCommunityTipAllActivityTest {
    private BackendServer server;

    @Before
    public void signIn() {
        server = CommunityKit.agreedApp();
        Store s = server.store();
        Store.User me = s.newUser();
        CommunityKit.post(s, "1", me, "a cat", "cats");
        CommunityKit.post(s, "2", me, "a dog", "dogs");
        CommunityKit.post(s, "3", me, "two cats", "cats");
        CommunityKit.signIn(server, me);
    }

    @Test
    public void aTappedTopicOpensItsPageWithItsPosts() throws Exception {
        HnCommunityTipAllActivity all = Robolectric.buildActivity(HnCommunityTipAllActivity.class).setup().get();
        CommunityKit.await(() -> all.getTagList().size() == 2);
        assertEquals("cats", all.getTagList().get(0).getShort_posts_tag_text());

        RecyclerView rows = all.findViewById(com.teamgame.top.R.id.recyclerview);
        CommunityKit.await(() -> rows.getChildCount() == 2);
        rows.getChildAt(0).performClick();
        Intent[] next = new Intent[1];
        CommunityKit.await(() -> (next[0] = shadowOf(all).getNextStartedActivity()) != null);
        assertNotNull(next[0]);
        assertEquals("cats", next[0].getStringExtra("tipId"));
        HnCommunityTagDetailModel.DBean.ListBean tag = next[0].getParcelableExtra("bean");
        assertEquals(2, tag.getShort_posts_num());

        HnCommunityTipActivity page = Robolectric.buildActivity(HnCommunityTipActivity.class, next[0]).setup().get();
        List<Fragment> tabs = page.getSupportFragmentManager().getFragments();
        CommunityKit.await(() -> CommunityKit.shown(tabs.get(0)).size() == 2);
        assertEquals("[two cats, a cat]", CommunityKit.shown(tabs.get(0)).toString());
    }
}
