/*
 * Tests the search page's hot tags and the topic results fragment, opening each directly with the
 * intent or argument it reads. searchWithOneHotRoom seeds one party room called Night talk, signs
 * in, builds HnSearchActivity and waits until its hot tags hold exactly that room. The first two
 * tests click that tag, once as loaded and once with its type cleared. The topic test seeds a post
 * tagged music,travel, attaches HnSearchTipFragment to a running main screen with the keyword
 * trav, and clicks the one result.
 */
package com.bellenor.live.ui.search;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;

import com.bellenor.live.HnMainActivity;
import com.bellenor.live.room.activity.HnRoomEnterActivity;
import com.bellenor.live.ui.community.CommunityKit;
import com.bellenor.live.ui.community.activity.HnCommunityTipActivity;
import com.bellenor.live.ui.main.BackendRun;
import com.bellenor.live.ui.search.activity.HnSearchActivity;
import com.bellenor.live.ui.search.activity.HnSearchResultActivity;
import com.bellenor.live.ui.search.fragment.HnSearchTipFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

/**
 * The search page and the topic results, which no screen of the app opens (the home's search
 * button goes straight to the results page): opened with the intent and argument they read.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchScreensTest {

    @Test
    public void theHotTagsAreTheBusiestRoomsAndATapEntersOne() throws Exception {
        HnSearchActivity search = searchWithOneHotRoom();
        // The hot tag's text is the room's name.
        assertEquals("Night talk", search.hotTags.get(0).getHot_recommend_content());
        // Rows exist only after layout, so the list is laid out before getChildAt(0) is called.
        start.Screens.layOut(search.mRecycler);
        search.mRecycler.getChildAt(0).performClick();
        assertEquals(HnRoomEnterActivity.class.getName(), BackendRun.next(search).getComponent().getClassName());
    }

    @Test
    public void aHotTagWithoutATypeSearchesForItsText() throws Exception {
        HnSearchActivity search = searchWithOneHotRoom();
        // With the type cleared, the click falls back to a keyword search, so the results page
        // opens instead of the room.
        search.hotTags.get(0).setHot_recommend_type(null); // a tag with link info but no type
        start.Screens.layOut(search.mRecycler);
        search.mRecycler.getChildAt(0).performClick();
        Intent open = BackendRun.next(search);
        assertEquals(HnSearchResultActivity.class.getName(), open.getComponent().getClassName());
    }

    @Test
    public void theTopicsHoldingTheKeywordAreListedAndATapOpensTheTopic() throws Exception {
        BackendServer server = BackendRun.backend();
        // a whole post: the main screen's feeds read it too (a partial one made their answers fail)
        CommunityKit.post(server.store(), "1", server.store().newUser(), "", "music,travel");
        BackendRun.signIn(server, "me");
        HnMainActivity main = Robolectric.buildActivity(HnMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HnMainActivity.class)).setup().get();
        HnSearchTipFragment topics = new HnSearchTipFragment();
        Bundle args = new Bundle();
        // The fragment reads its keyword from the id argument; trav is only part of travel, so a
        // match must not need the whole tag.
        args.putString("id", "trav");
        topics.setArguments(args);
        // commitNow attaches the fragment synchronously, so its load is under way before the wait
        // below.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, topics).commitNow();

        BackendRun.waitFor(() -> topics.posts.size() == 1);
        // Of the post's two tags, the one holding the keyword is shown.
        assertEquals("travel", topics.posts.get(0).getShort_posts_tag_text());
        start.Screens.layOut(topics.mRecycler);
        topics.mRecycler.getChildAt(0).performClick();
        // The topic screen is started through the main activity hosting the fragment, so the next
        // intent is read from main.
        Intent open = BackendRun.next(main);
        assertEquals(HnCommunityTipActivity.class.getName(), open.getComponent().getClassName());
    }

    /** The search page of a signed-in user, once its hot tags hold the one party room "Night talk". */
    private static HnSearchActivity searchWithOneHotRoom() throws Exception {
        BackendServer server = BackendRun.backend();
        BackendRun.room(server, server.store().newUser(), "Night talk", "party");
        BackendRun.signIn(server, "me");
        HnSearchActivity search = Robolectric.buildActivity(HnSearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HnSearchActivity.class)).setup().get();
        // Exactly one tag is expected, since the store holds only the one room.
        BackendRun.waitFor(() -> search.hotTags.size() == 1);
        return search;
    }
}
