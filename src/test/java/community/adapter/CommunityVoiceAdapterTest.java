/*
 * Fills the backend store with two voice recordings from different users and a word post from the
 * first user. It then opens that user's voice page and checks that only the one recording of that
 * user is listed. A tap on the row's play button must mark that post as the adapter's playing one.
 */
package community.adapter;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.bellenor.live.ui.community.CommunityKit;
import com.bellenor.live.ui.userhome.activity.HnUserHomeVoiceActivity;
import com.teamgame.top.R;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;
import backend.Store;

/** Voice posts: a user's voice page lists only that user's recordings, and a tapped one plays. */
@RunWith(RobolectricTestRunner.class)
public class CommunityVoiceAdapterTest {

    /**
     * Adds one voice record straight to the store's voices list, with a fresh id from the store, a
     * duration of 5 and topic 1. The map keeps insertion order.
     */
    private static void voice(Store s, Store.User who, String url) {
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("voice_id", s.nextId());
        v.put("user_id", who.id);
        v.put("voice_url", url);
        v.put("voice_duration", "5");
        v.put("topic_id", "1");
        s.voices.add(v);
    }

    @Test
    public void theUsersVoicePostsAreListedAndATappedOnePlays() throws Exception {
        BackendServer server = CommunityKit.agreedApp();
        Store s = server.store();
        CommunityKit.signIn(server, s.newUser());
        Store.User singer = s.newUser();
        // Only the URL value is compared later; no audio output is checked.
        voice(s, singer, "http://127.0.0.1:1/a.mp3");
        voice(s, s.newUser(), "http://127.0.0.1:1/b.mp3");
        // The singer's word post and the other user's recording must both stay off this page, so a
        // list size of one tests both filters.
        CommunityKit.post(s, "90", singer, "a word post", "");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HnUserHomeVoiceActivity.class)
                .putExtra("uid", singer.id).putExtra("name", "Ann");
        HnUserHomeVoiceActivity page = Robolectric.buildActivity(HnUserHomeVoiceActivity.class, intent).setup().get();
        // Waits on the page's own item list, which fills only after the backend answers.
        CommunityKit.await(() -> page.items.size() == 1);
        assertEquals("http://127.0.0.1:1/a.mp3", page.items.get(0).getShort_posts_voice_url());

        CommunityKit.row(page.mRecycler, 0).findViewById(R.id.mIvVoicePlay).performClick();
        // The play tap sets playingPostId to that row's post id.
        assertEquals(page.items.get(0).getShort_posts_id(), page.adapter.playingPostId);
    }
}
