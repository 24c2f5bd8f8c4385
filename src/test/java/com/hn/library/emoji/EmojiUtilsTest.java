/*
 * Seeds one post whose text ends in a bracketed emoji code, signs in a second user and opens the
 * community activity. Its first fragment is awaited until it shows that post. The row's content
 * text must keep every character and carry one ImageSpan over the code, drawn from the
 * emotion_weixiao resource.
 */
package com.hn.library.emoji;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bellenor.live.ui.community.CommunityKit;
import com.bellenor.live.ui.community.activity.HnCommunityActivity;
import com.teamgame.top.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import backend.Store;

/** An emoji code in a post's text shows as the emoji's image in the community feed's row. */
@RunWith(RobolectricTestRunner.class)
public class EmojiUtilsTest {

    @Test
    public void aFeedPostsEmojiCodeShowsAsItsImage() throws Exception {
        BackendServer server = CommunityKit.agreedApp();
        Store s = server.store();
        // The author is a new user, not the one signed in below.
        CommunityKit.post(s, "1", s.newUser(), "say hi [\u5fae\u7b11]", "");
        CommunityKit.signIn(server, s.newUser());
        HnCommunityActivity plaza = Robolectric.buildActivity(HnCommunityActivity.class).setup().get();
        // The first fragment is the one showing the newest posts.
        Fragment newest = plaza.getSupportFragmentManager().getFragments().get(0);
        CommunityKit.await(() -> CommunityKit.shown(newest).size() == 1);

        RecyclerView list = newest.getView().findViewById(R.id.recyclerview);
        Spanned text = (Spanned) ((TextView) CommunityKit.row(list, 0).findViewById(R.id.mTvContent)).getText();
        ImageSpan[] emoji = text.getSpans(0, text.length(), ImageSpan.class);
        // The text is unchanged: the span draws over the code without replacing its characters.
        assertEquals("say hi [\u5fae\u7b11]", text.toString());
        assertEquals(1, emoji.length);
        // "say hi " is seven characters, so the span starts at the bracket, index 7.
        assertEquals(7, text.getSpanStart(emoji[0]));
        assertEquals(R.drawable.emotion_weixiao, shadowOf(emoji[0].getDrawable()).getCreatedFromResId());
    }
}
