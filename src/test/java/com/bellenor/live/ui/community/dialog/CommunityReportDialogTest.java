package com.bellenor.live.ui.community.dialog;

import static com.bellenor.live.ui.main.P05Run.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import com.bellenor.live.ui.main.P05Run;
import com.hn.library.base.BaseActivity;
import com.teamgame.top.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;
import backend.Store;

/** Reporting a community post from its menu: the reason goes to the backend, the screen hears the result. */
@RunWith(RobolectricTestRunner.class)
public class CommunityReportDialogTest {

    public static class PostScreen extends BaseActivity {
        @Override
        public int getContentViewId() {
            return R.layout.comm_dialog;
        }

        @Override
        public void onCreateNew(Bundle savedInstanceState) {
        }

        @Override
        public void getInitData() {
        }
    }

    private BackendServer server;
    private Store.User me;
    private final List<String> results = new ArrayList<>();

    @Before
    public void signIn() {
        server = BackendServer.start();
        server.reset();
        Store s = server.store();
        me = s.newUser();
        Store.User author = s.newUser();
        Map<String, Object> post = new LinkedHashMap<>();
        post.put("id", "77");
        post.put("author", author.id);
        post.put("content", "hello");
        post.put("time", "0");
        post.put("likes", new LinkedHashSet<String>());
        s.posts.put("77", post);
        P05Run.session(s, me);
    }

    private HnCommunityReportDialog open(String postId) {
        PostScreen screen = Robolectric.buildActivity(PostScreen.class).setup().get();
        HnCommunityReportDialog dialog = HnCommunityReportDialog.newInstance(postId)
                .setListener((tips, ok) -> results.add(ok + ":" + tips));
        dialog.show(screen.getFragmentManager(), "report");
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void reportSendsTheReasonAndClosesOnSuccess() throws Exception {
        HnCommunityReportDialog dialog = open("77");
        dialog.contentEdit.setText("  spam links  ");
        dialog.okView.performClick();
        idleUntil(() -> !results.isEmpty());

        assertEquals("[true:" + RuntimeEnvironment.getApplication().getString(R.string.report_submitted_wait_official) + "]",
                results.toString());
        Map<String, Object> report = server.store().reports.get(0);
        assertEquals(me.id, report.get("user_id"));
        assertEquals("77", report.get("posts_id"));
        assertEquals("spam links", report.get("report_content"));
        assertFalse(dialog.isAdded());
    }

    @Test
    public void blankReasonStaysOpenAndSendsNothing() {
        HnCommunityReportDialog dialog = open("77");
        dialog.contentEdit.setText("   ");
        dialog.okView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("[false:" + RuntimeEnvironment.getApplication().getString(R.string.input_report_content) + "]",
                results.toString());
        assertNull(server.received("/user/shortposts/report"));
        assertTrue(dialog.isAdded());
    }

    @Test
    public void aRemovedPostGivesTheServersMessage() throws Exception {
        HnCommunityReportDialog dialog = open("404");
        dialog.contentEdit.setText("spam");
        dialog.okView.performClick();
        idleUntil(() -> !results.isEmpty());

        assertEquals("[false:no such post]", results.toString());
        assertTrue(server.store().reports.isEmpty());
        assertFalse(dialog.isAdded());
    }
}
