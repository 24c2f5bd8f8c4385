package com.bellenor.live.ui.community.dialog;

import static com.bellenor.live.ui.main.P05Run.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;


import com.bellenor.live.ui.main.P05Run;
import com.hn.library.base.BaseActivity;
import com.teamgame.top.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import backend.Store;

/** The publish screen's topic picker: a searched topic nobody has yet is created, chosen and handed back. */
@RunWith(RobolectricTestRunner.class)
public class CommunityTipDialogTest {

    public static class PublishScreen extends BaseActivity {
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
    private final List<List<String>> chosen = new ArrayList<>();
    private HnCommunityTipDialog dialog;

    @Before
    public void open() {
        server = BackendServer.start();
        server.reset();
        me = P05Run.session(server.store(), server.store().newUser());
        PublishScreen screen = Robolectric.buildActivity(PublishScreen.class).setup().get();
        dialog = HnCommunityTipDialog.newInstance(new ArrayList<>(Arrays.asList("music")))
                .setCallback(chosen::add);
        dialog.show(screen.getSupportFragmentManager(), "communityTip");
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aNewTopicIsCreatedChosenAndHandedBack() throws Exception {
        dialog.mEtSearch.setText("cats");
        dialog.mEtSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idleUntil(() -> dialog.mRecyclerCreate.getAdapter().getItemCount() == 1);
        assertEquals(View.VISIBLE, dialog.mRecyclerCreate.getVisibility());

        start.Screens.layOut(dialog.mRecyclerCreate, 1080, 800);
        dialog.mRecyclerCreate.findViewHolderForAdapterPosition(0).itemView.performClick();
        idleUntil(() -> dialog.mRecyclerSelect.getAdapter().getItemCount() == 2);

        assertEquals("cats", server.received("/user/shortposts/addtag").param("content"));
        assertEquals("cats", me.profile.get("community_tags"));
        assertEquals(0, dialog.mRecyclerCreate.getAdapter().getItemCount());
        dialog.getView().findViewById(R.id.mTvAdd).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("[[music, cats]]", chosen.toString());
    }

    @Test
    public void closingWithoutAddingHandsBackNothing() {
        dialog.getView().findViewById(R.id.mIvClose).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, chosen.size());
        assertNull(chosen.get(0));
    }
}
