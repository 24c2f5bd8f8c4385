/*
 * Exercises HnCommunityPublishActivity with me signed in: a plain text post, blank text refused
 * with a toast, a mood picked in CommunityMoodDialog, and a topic created in HnCommunityTipDialog.
 * Each successful case presses mTvSure and waits until the Store holds a post. The checks then go
 * through the stored post map or the parameters of the request the server received.
 */
package com.bellenor.live.ui.community.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import com.bellenor.live.ui.main.BackendRun;
import com.bellenor.live.ui.community.dialog.CommunityMoodDialog;
import com.bellenor.live.ui.community.dialog.HnCommunityTipDialog;
import com.teamgame.top.R;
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
        BackendRun.enableBoundClicks();
    }

    @Test
    public void aTextPostIsPublished() throws Exception {
        HnCommunityPublishActivity screen = Robolectric.buildActivity(HnCommunityPublishActivity.class).setup().get();
        // The surrounding spaces are expected to be trimmed before sending.
        screen.mEtContent.setText("  first words  ");
        screen.mTvSure.performClick();
        CommunityKit.await(() -> !server.store().posts.isEmpty());

        Map<String, Object> post = server.store().posts.values().iterator().next();
        assertEquals("first words", post.get("content"));
        // Text alone makes a post of type "word".
        assertEquals("word", post.get("type"));
        assertEquals(me.id, post.get("author"));
    }

    @Test
    public void blankTextWithoutAMoodSendsNothingAndSaysWhy() {
        HnCommunityPublishActivity screen = Robolectric.buildActivity(HnCommunityPublishActivity.class).setup().get();
        screen.mEtContent.setText("   ");
        screen.mTvSure.performClick();
        // Idle instead of await, because nothing is expected to be sent.
        shadowOf(Looper.getMainLooper()).idle();

        // No request may reach the add path, and the toast text gives the reason.
        assertNull(server.received("/user/shortposts/add"));
        assertTrue(server.store().posts.isEmpty());
        assertEquals(screen.getString(com.teamgame.top.R.string.community_publish_please_share_thought),
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aMoodChosenInItsPickerGoesWithThePost() throws Exception {
        HnCommunityPublishActivity screen = Robolectric.buildActivity(HnCommunityPublishActivity.class).setup().get();
        screen.findViewById(R.id.mLlMood).performClick();
        // Idling lets the mood dialog be added; it is then the only fragment, hence get(0).
        shadowOf(Looper.getMainLooper()).idle();
        CommunityMoodDialog moods = (CommunityMoodDialog) screen.getSupportFragmentManager().getFragments().get(0);
        // Moods come from the backend, so the list stays empty until its answer arrives.
        CommunityKit.await(() -> !moods.moodList.isEmpty());
        // Row 2 is chosen; the same index in moodList gives the word and id checked below.
        CommunityKit.row(moods.recyclerView, 2).findViewById(R.id.mRootView).performClick();
        // mTvSubmit is found in the dialog's window and confirms the choice.
        moods.getDialog().findViewById(R.id.mTvSubmit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(moods.moodList.get(2).getMood_word(), screen.mTvMoodText.getText().toString());

        screen.mEtContent.setText("sunny");
        screen.mTvSure.performClick();
        CommunityKit.await(() -> !server.store().posts.isEmpty());
        // The mood reaches the server as mood_id, read from the parameters of the request it
        // received.
        assertEquals(moods.moodList.get(2).getMood_id(), server.received("/user/shortposts/add").param("mood_id"));
    }

    @Test
    public void aTopicCreatedInThePickerGoesWithThePost() throws Exception {
        HnCommunityPublishActivity screen = Robolectric.buildActivity(HnCommunityPublishActivity.class).setup().get();
        CommunityKit.row(screen.mRecyclerTip, 0).performClick(); // the "add a topic" row
        shadowOf(Looper.getMainLooper()).idle();
        View topics = ((HnCommunityTipDialog) screen.getSupportFragmentManager().getFragments().get(0)).getView();
        EditText search = topics.findViewById(R.id.mEtSearch);
        RecyclerView create = topics.findViewById(R.id.mRecyclerCreate);
        search.setText("cats");
        // Submits the search as the keyboard's search key would.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // One row is offered for creating the "cats" topic.
        CommunityKit.await(() -> create.getAdapter().getItemCount() == 1);
        CommunityKit.row(create, 0).performClick();
        // Creating the topic calls addtag and then empties the create list, so the wait covers
        // both.
        CommunityKit.await(() -> server.received("/user/shortposts/addtag") != null && create.getAdapter().getItemCount() == 0);
        // mTvAdd confirms the chosen topic for the post.
        topics.findViewById(R.id.mTvAdd).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        screen.mEtContent.setText("purr");
        screen.mTvSure.performClick();
        CommunityKit.await(() -> !server.store().posts.isEmpty());
        // The topic created above is sent as the post's tags.
        assertEquals("cats", server.store().posts.values().iterator().next().get("tags"));
    }
}
