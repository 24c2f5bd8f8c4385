/*
 * Drives the post detail screen in Robolectric against a fake backend. signIn seeds post "7" by a
 * second user and signs in a fresh user. open starts the screen with that id and waits until the
 * post and its detail have loaded. Each test then clicks the screen's views and checks what the
 * backend store holds or which calls it received. typeInBox needs the screen from open, since it
 * works through the screen's bar and its input dialog.
 */
package com.bellenor.live.ui.community.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import backend.BackendServer;
import com.bellenor.live.ui.community.fragment.HnCommunityDetailCommentFragment;
import com.bellenor.live.ui.community.dialog.HnCommunityReportDialog;
import com.teamgame.top.R;
import com.bellenor.live.ui.community.CommunityKit;
import backend.Store;

/** A post's detail screen: it loads the post, and a comment typed in its box and a report from its menu reach the backend. */
@RunWith(RobolectricTestRunner.class)
public class HnCommunityDetailActivityTest {
    /**
     * Reassigned by signIn before each test; the tests read its store to check what the screen
     * sent.
     */
    private BackendServer server;
    /**
     * The signed-in user; tests set its profile phone before opening the screen, and saved
     * comments and reports are checked against its id.
     */
    private Store.User me;

    @Before
    public void signIn() {
        server = CommunityKit.agreedApp();
        Store s = server.store();
        me = s.newUser();
        Store.User author = s.newUser();
        // Post "7" belongs to another user, and the tests' intent asks for this same id.
        CommunityKit.post(s, "7", author, "look at this", "");
        CommunityKit.signIn(server, me);
    }

    private HnCommunityDetailActivity open() throws InterruptedException {
        // The screen finds its post through the "postsId" extra, which has to match the id seeded
        // in signIn.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HnCommunityDetailActivity.class).putExtra("postsId", "7");
        HnCommunityDetailActivity detail = Robolectric.buildActivity(HnCommunityDetailActivity.class, intent).setup().get();
        // Both conditions are awaited, because the post list and the detail fill in after setup
        // returns; reading posts earlier could find it empty.
        CommunityKit.await(() -> detail.posts.size() == 1 && detail.detail != null);
        return detail;
    }

    /** Opens the comment box from the bar under the post and types text into it. */
    private static void typeInBox(HnCommunityDetailActivity detail, String text) {
        // The bar's text view opens the input dialog; idling the main looper lets the dialog be
        // added before its inputEdit is used.
        detail.mTvChatMsg.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        detail.commentInputDialog.inputEdit.setText(text);
    }

    @Test
    public void aCommentOnTheLoadedPostIsSaved() throws Exception {
        // A non-empty phone in the profile lets the send go ahead;
        // withoutABoundPhoneTheCommentIsNotSent sets it empty to take the other branch.
        CommunityKit.profile(me, "13800000000");
        HnCommunityDetailActivity detail = open();
        assertEquals(" look at this", detail.posts.get(0).getShort_posts_word()); // after its mood word (none)

        typeInBox(detail, "nice one");
        detail.commentInputDialog.sendButton.performClick();
        // The send reaches the store asynchronously, so the test polls until a comment appears
        // rather than idling once.
        CommunityKit.await(() -> !server.store().comments.isEmpty());

        // This is the only comment in the store, so the map's first value is the one just sent.
        Map<String, Object> comment = server.store().comments.values().iterator().next();
        assertEquals("nice one", comment.get("content"));
        assertEquals("7", comment.get("posts_id"));
        assertEquals(me.id, comment.get("user_id"));
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void thePostsCommentsShowUnderIt() throws Exception {
        // Two comments are seeded before opening, "first" and then "second".
        CommunityKit.comment(server.store(), "7", me, "first", "");
        CommunityKit.comment(server.store(), "7", me, "second", "");
        HnCommunityDetailActivity detail = open();
        RecyclerView list = ((HnCommunityDetailCommentFragment) detail.commentFragment).mRecycler;
        // The comment list loads after the post, so its rows may not exist yet when open returns.
        CommunityKit.await(() -> list.getChildCount() > 0);

        // The newest comment's row lies in the window, under the post.
        assertTrue(list.getChildAt(0).getGlobalVisibleRect(new Rect()));
        // The row at index 0 holds "second", so the list shows the later-seeded comment first.
        assertEquals("second", ((TextView) list.getChildAt(0).findViewById(R.id.mTvContent)).getText().toString());
        // At a phone's size each row wraps its comment, so the other one shows too.
        assertNotNull(CommunityKit.row(list, 1));
    }

    @Test
    public void withoutABoundPhoneTheCommentIsNotSent() throws Exception {
        // An empty phone counts as unbound.
        CommunityKit.profile(me, "");
        HnCommunityDetailActivity detail = open();

        typeInBox(detail, "nice one");
        detail.commentInputDialog.sendButton.performClick();
        // After one idle of the main looper the store is still empty, because the phone check
        // stopped the send.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(server.store().comments.isEmpty());
    }

    @Test
    public void blankTextIsNotSentAndTheBoxStaysOpen() throws Exception {
        CommunityKit.profile(me, "13800000000");
        HnCommunityDetailActivity detail = open();
        // Whitespace-only text is blank: no addComment call may reach the server, and the dialog
        // must still be added.
        typeInBox(detail, "   ");
        detail.commentInputDialog.sendButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(server.received("/user/shortposts/addComment"));
        assertTrue(detail.commentInputDialog.isAdded());
    }

    @Test
    public void aClosedBoxLeavesItsDraftInTheBarAndTheNextOpeningStartsWithIt() throws Exception {
        HnCommunityDetailActivity detail = open();
        typeInBox(detail, "half a thought");
        // Dismissing without sending keeps the typed text. The bar shows it, and the next click on
        // the bar opens the dialog already holding it.
        detail.commentInputDialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("half a thought", detail.mTvChatMsg.getText().toString());

        detail.mTvChatMsg.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("half a thought", detail.commentInputDialog.inputEdit.getText().toString());
    }

    @Test
    public void aTapOnACommentRepliesToIt() throws Exception {
        CommunityKit.profile(me, "13800000000");
        // The id of the seeded comment, written by another new user, is what the reply has to
        // carry in reply_to.
        String first = CommunityKit.comment(server.store(), "7", server.store().newUser(), "first!", "");
        HnCommunityDetailActivity detail = open();
        // The comment fragment is found by its type among the activity's support fragments.
        HnCommunityDetailCommentFragment comments = (HnCommunityDetailCommentFragment) detail.getSupportFragmentManager()
                .getFragments().stream().filter(HnCommunityDetailCommentFragment.class::isInstance).findFirst().get();
        CommunityKit.await(() -> CommunityKit.row(comments.mRecycler, 0) != null);
        // Tapping the row's mRlItem opens the input dialog as a reply to that comment, so the text
        // sent next is linked to it.
        CommunityKit.row(comments.mRecycler, 0).findViewById(R.id.mRlItem).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        detail.commentInputDialog.inputEdit.setText("thanks");
        detail.commentInputDialog.sendButton.performClick();
        // Two comments are expected: the seeded one and the reply.
        CommunityKit.await(() -> server.store().comments.size() == 2);

        assertTrue(server.store().comments.values().stream()
                .anyMatch(c -> "thanks".equals(c.get("content")) && first.equals(c.get("reply_to"))));
    }
    @Test
    public void aReportFromThePostsMenuReachesTheBackend() throws Exception {
        CommunityKit.profile(me, "13800000000");
        HnCommunityDetailActivity detail = open();
        // The subtitle opens the post's menu, and tapMenuRow picks the row labelled with the
        // report string.
        detail.mSubtitle.performClick();
        CommunityKit.tapMenuRow(detail, R.string.report);
        shadowOf(Looper.getMainLooper()).idle();
        // The report dialog is looked up through the activity's getFragmentManager, not the
        // support manager used for the comments.
        HnCommunityReportDialog report = (HnCommunityReportDialog) detail.getFragmentManager().getFragments().stream()
                .filter(HnCommunityReportDialog.class::isInstance).findFirst().get();
        // The text is padded with spaces, and the saved report_content is "spam links", so the
        // spaces are trimmed on the way to the backend.
        report.contentEdit.setText("  spam links  ");
        report.okView.performClick();
        CommunityKit.await(() -> !server.store().reports.isEmpty());

        // The reports are read by position; the first one is the only report here.
        Map<String, Object> saved = server.store().reports.get(0);
        assertEquals(me.id, saved.get("user_id"));
        assertEquals("7", saved.get("posts_id"));
        assertEquals("spam links", saved.get("report_content"));
    }
}
