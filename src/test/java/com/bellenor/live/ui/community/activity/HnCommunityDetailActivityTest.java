package com.bellenor.live.ui.community.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;
import com.bellenor.live.ui.community.CommunityKit;
import backend.Store;

/** A post's detail screen: it loads the post, and a comment typed in its box reaches the backend. */
@RunWith(RobolectricTestRunner.class)
public class HnCommunityDetailActivityTest {
    private BackendServer server;
    private Store.User me;

    @Before
    public void signIn() {
        server = CommunityKit.agreedApp();
        Store s = server.store();
        me = s.newUser();
        Store.User author = s.newUser();
        CommunityKit.post(s, "7", author, "look at this", "");
        CommunityKit.signIn(server, me);
    }

    private HnCommunityDetailActivity open() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HnCommunityDetailActivity.class).putExtra("postsId", "7");
        HnCommunityDetailActivity detail = Robolectric.buildActivity(HnCommunityDetailActivity.class, intent).setup().get();
        CommunityKit.await(() -> detail.posts.size() == 1 && detail.detail != null);
        return detail;
    }

    @Test
    public void aCommentOnTheLoadedPostIsSaved() throws Exception {
        CommunityKit.profile(me, "13800000000");
        HnCommunityDetailActivity detail = open();
        assertEquals(" look at this", detail.posts.get(0).getShort_posts_word()); // after its mood word (none)

        detail.mTvChatMsg.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        detail.commentInputDialog.inputEdit.setText("nice one");
        detail.commentInputDialog.sendButton.performClick();
        CommunityKit.await(() -> !server.store().comments.isEmpty());

        Map<String, Object> comment = server.store().comments.values().iterator().next();
        assertEquals("nice one", comment.get("content"));
        assertEquals("7", comment.get("posts_id"));
        assertEquals(me.id, comment.get("user_id"));
    }

    @Test
    public void withoutABoundPhoneTheCommentIsNotSent() throws Exception {
        CommunityKit.profile(me, "");
        HnCommunityDetailActivity detail = open();

        detail.mTvChatMsg.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        detail.commentInputDialog.inputEdit.setText("nice one");
        detail.commentInputDialog.sendButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(server.store().comments.isEmpty());
    }
}
