/*
 * Seeds the backend with one voice post whose text holds a #topic#, opens the community plaza, and
 * waits for the first fragment to show that post. It pulls the click spans out of the row's
 * content text and checks that exactly the topic substring is covered. It then calls the span's
 * click handler directly and checks the started activity and its extra.
 */
package com.hn.library.view.spantext;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bellenor.live.ui.community.CommunityKit;
import com.bellenor.live.ui.community.activity.HnCommunityActivity;
import com.bellenor.live.ui.community.activity.HnCommunityVoiceTipActivity;
import com.teamgame.top.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.span.ColorClickSpan;
import backend.BackendServer;
import backend.Store;

/** A voice post's text in the plaza marks each #topic# as a link; a tap on one opens the topic's page. */
@RunWith(RobolectricTestRunner.class)
public class TopicSpanTest {

    @Test
    public void aTappedTopicOpensItsPage() throws Exception {
        BackendServer server = CommunityKit.agreedApp();
        Store s = server.store();
        Store.User me = CommunityKit.signIn(server, s.newUser());
        // The post is stored first, and its record then has its type set to voice. Its empty last
        // argument leaves the tag text empty.
        CommunityKit.post(s, "1", me, "sing with me #duets# tonight", "").put("type", "voice");

        HnCommunityActivity plaza = Robolectric.buildActivity(HnCommunityActivity.class).setup().get();
        // Fragment 0 is the plaza's first page. Its shown rows are counted through the kit until
        // the one post appears.
        Fragment newest = plaza.getSupportFragmentManager().getFragments().get(0);
        CommunityKit.await(() -> CommunityKit.shown(newest).size() == 1);
        RecyclerView list = newest.getView().findViewById(R.id.recyclerview);
        QMUISpanTouchFixTextView text = CommunityKit.row(list, 0).findViewById(R.id.mTvContent);
        Spanned content = (Spanned) text.getText();
        // Exactly one span is expected, so the plain words around the topic must carry no
        // ColorClickSpan.
        ColorClickSpan[] topics = content.getSpans(0, content.length(), ColorClickSpan.class);
        assertEquals(1, topics.length);
        // The span runs from its start to its end offset and covers the topic with both hash
        // marks.
        assertEquals("#duets#", content.subSequence(content.getSpanStart(topics[0]), content.getSpanEnd(topics[0])).toString());

        // onClick is called on the span itself rather than through a touch, so the check does not
        // depend on where the topic falls in the laid-out text.
        topics[0].onClick(text);
        Intent page = shadowOf(plaza).getNextStartedActivity();
        assertEquals(HnCommunityVoiceTipActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("#duets#", page.getStringExtra("tip"));
    }
}
