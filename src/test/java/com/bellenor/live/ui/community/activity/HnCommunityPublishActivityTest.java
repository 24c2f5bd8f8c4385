package com.bellenor.live.ui.community.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import com.bellenor.live.ui.community.CommunityKit;
import backend.Store;

/** Publishing a text post from the publish screen: the trimmed text reaches the backend as a word post. */
@RunWith(RobolectricTestRunner.class)
public class HnCommunityPublishActivityTest {
    private BackendServer server;
    private Store.User me;

    @Before
    public void signIn() {
        server = CommunityKit.agreedApp();
        me = server.store().newUser();
        CommunityKit.signIn(server, me);
    }

    @Test
    public void aTextPostIsPublished() throws Exception {
        HnCommunityPublishActivity screen = Robolectric.buildActivity(HnCommunityPublishActivity.class).setup().get();
        screen.mEtContent.setText("  first words  ");
        screen.mTvSure.performClick();
        CommunityKit.await(() -> !server.store().posts.isEmpty());

        Map<String, Object> post = server.store().posts.values().iterator().next();
        assertEquals("first words", post.get("content"));
        assertEquals("word", post.get("type"));
        assertEquals(me.id, post.get("author"));
    }

    @Test
    public void blankTextWithoutAMoodSendsNothingAndSaysWhy() {
        HnCommunityPublishActivity screen = Robolectric.buildActivity(HnCommunityPublishActivity.class).setup().get();
        screen.mEtContent.setText("   ");
        screen.mTvSure.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(server.received("/user/shortposts/add"));
        assertTrue(server.store().posts.isEmpty());
        assertEquals(screen.getString(com.teamgame.top.R.string.community_publish_please_share_thought),
                ShadowToast.getTextOfLatestToast());
    }
}
