/*
 * Checks the community tab of the interaction screen against an in-process backend. Another user
 * comments on the signed-in user's post. The screen is started with the same extras its start
 * sends. The community fragment, found at index 1 of the screen's fragments, is polled until the
 * comment is listed. Then the reply button on that row opens the fragment's comment dialog, and
 * sending text stores a second comment on the server under the same post.
 */
package com.bellenor.live.ui.community.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.bellenor.live.ui.chat.activity.HnInteractiveMsgActivity;
import com.bellenor.live.ui.community.CommunityKit;
import com.teamgame.top.R;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;
import backend.Store;

/** Community messages, the interaction screen's community tab: a comment on my post is listed, and answering it from the list is saved. */
@RunWith(RobolectricTestRunner.class)
public class HnCommunityMsgFragmentTest {

    @Test
    public void aCommentOnMyPostIsListedAndAnsweredFromTheList() throws Exception {
        BackendServer server = CommunityKit.agreedApp();
        Store s = server.store();
        Store.User me = CommunityKit.signIn(server, s.newUser());
        // Gives the signed-in user a profile with a phone number before the screen starts.
        CommunityKit.profile(me, "13800000000");
        Store.User reader = s.newUser();
        CommunityKit.post(s, "1", me, "my post", "");
        // The only comment on post 1, and it comes from another user, so it is the single message
        // the tab should list.
        CommunityKit.comment(s, "1", reader, "love it", "");

        Intent start = new Intent(RuntimeEnvironment.getApplication(), HnInteractiveMsgActivity.class)
                .putExtra("followNum", 0).putExtra("communityNum", 1); // as HnInteractiveMsgActivity.start sends it
        HnInteractiveMsgActivity screen = Robolectric.buildActivity(HnInteractiveMsgActivity.class, start).setup().get();
        // Index 1 is the community tab; the cast fails if the screen's fragment order puts another
        // fragment there.
        HnCommunityMsgFragment messages = (HnCommunityMsgFragment) screen.fragments.get(1);
        CommunityKit.await(() -> messages.items.size() == 1);
        assertEquals("love it", messages.items.get(0).getMessage_content());
        assertEquals(reader.id, messages.items.get(0).getSend_user_id());

        // CommunityKit.row gives the first row's view, and its reply button opens the comment
        // dialog.
        CommunityKit.row(messages.mRecycler, 0).findViewById(R.id.mTvReply).performClick();
        // Idling the main looper lets the dialog's show take effect before its input and button
        // are used.
        shadowOf(Looper.getMainLooper()).idle();
        messages.commentDialog.inputEdit.setText("thank you");
        messages.commentDialog.sendButton.performClick();
        // Two comments means the reader's comment plus the reply; the wait ends only once the
        // server has stored the reply.
        CommunityKit.await(() -> s.comments.size() == 2);

        // The reply is the only comment written by the post's author, so it is picked by user id
        // rather than by its position in the map.
        Map<String, Object> answer = s.comments.values().stream().filter(c -> me.id.equals(c.get("user_id"))).findFirst().get();
        assertEquals("thank you", answer.get("content"));
        assertEquals("1", answer.get("posts_id"));
    }
}
