/*
 * Seeds a post with one top-level comment and one reply to it, then opens
 * HnCommunityCommentActivity with the extras the detail screen sends. It checks that the reply
 * list holds only the reply, then sends a new reply through the comment dialog and checks it in
 * the Store.
 */
package com.bellenor.live.ui.community.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.bellenor.live.ui.community.CommunityKit;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;
import backend.Store;

/** A comment's thread, opened as the detail screen opens it: its replies show, and a new reply is saved under it. */
@RunWith(RobolectricTestRunner.class)
public class HnCommunityCommentActivityTest {

    @Test
    public void theRepliesShowAndANewReplyIsSavedUnderTheComment() throws Exception {
        BackendServer server = CommunityKit.agreedApp();
        Store s = server.store();
        Store.User author = s.newUser();
        Store.User me = CommunityKit.signIn(server, s.newUser());
        // A non-empty phone, so sending is not held back for phone binding.
        CommunityKit.profile(me, "13800000000");
        CommunityKit.post(s, "1", author, "a post", "");
        String comment = CommunityKit.comment(s, "1", author, "first", "");
        CommunityKit.comment(s, "1", author, "thanks all", comment);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HnCommunityCommentActivity.class)
                .putExtra("commentId", comment).putExtra("mPostsId", "1");
        HnCommunityCommentActivity thread = Robolectric.buildActivity(HnCommunityCommentActivity.class, intent).setup().get();
        // The top-level comment itself is not among replies, hence the size of 1.
        CommunityKit.await(() -> thread.replies.size() == 1);
        assertEquals("thanks all", thread.replies.get(0).getReply_content());

        thread.mLLInput.performClick();
        // Idling lets the dialog opened by the click be created before its fields are used.
        shadowOf(Looper.getMainLooper()).idle();
        thread.commentDialog.inputEdit.setText("me too");
        thread.commentDialog.sendButton.performClick();
        // Two seeded comments plus the new one make three.
        CommunityKit.await(() -> s.comments.size() == 3);

        // The new reply is the only comment by me, since both seeded comments are by author.
        Map<String, Object> reply = s.comments.values().stream().filter(c -> me.id.equals(c.get("user_id"))).findFirst().get();
        assertEquals("me too", reply.get("content"));
        assertEquals(comment, reply.get("reply_to"));
    }
}
