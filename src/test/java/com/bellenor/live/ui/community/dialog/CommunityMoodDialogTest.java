package com.bellenor.live.ui.community.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bellenor.live.ui.main.P05Run;
import com.hn.library.base.BaseActivity;
import com.teamgame.top.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import backend.Store;

/** The publish screen's mood picker: moods from the backend, one highlighted, submit hands it back. */
@RunWith(RobolectricTestRunner.class)
public class CommunityMoodDialogTest {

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

    private final List<String> chosen = new ArrayList<>();
    private CommunityMoodDialog dialog;

    @Before
    public void open() throws Exception {
        BackendServer server = BackendServer.start();
        server.reset();
        Store.User me = P05Run.session(server.store(), server.store().newUser());
        PublishScreen screen = Robolectric.buildActivity(PublishScreen.class).setup().get();
        dialog = CommunityMoodDialog.newInstance(0)
                .setMoodListener((mood, position) -> chosen.add(mood.getMood_word() + "@" + position));
        dialog.show(screen.getSupportFragmentManager(), "communityMood");
        P05Run.idleUntil(() -> !dialog.moodList.isEmpty());
        RecyclerView grid = dialog.recyclerView;
        start.Screens.layOut(grid);
    }

    private View cell(int position) {
        return dialog.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    private void tapMood(int position) {
        cell(position).findViewById(R.id.mRootView).performClick();
        start.Screens.layOut(dialog.recyclerView);
    }

    private void submit() {
        dialog.getDialog().findViewById(R.id.mTvSubmit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void choosingAMoodHighlightsItAndSubmitHandsItBack() {
        assertEquals(4, dialog.moodList.size());
        assertTrue(cell(0).findViewById(R.id.fl).isSelected());

        tapMood(2);
        assertFalse(cell(0).findViewById(R.id.fl).isSelected());
        assertTrue(cell(2).findViewById(R.id.fl).isSelected());
        submit();

        assertEquals("[" + dialog.moodList.get(2).getMood_word() + "@2]", chosen.toString());
        assertFalse(dialog.isAdded());
    }

    @Test
    public void tappingTheHighlightedMoodAgainClearsTheMarkButKeepsTheMood() {
        tapMood(1);
        tapMood(1);
        assertFalse(cell(1).findViewById(R.id.fl).isSelected());
        submit();

        assertEquals("[" + dialog.moodList.get(1).getMood_word() + "@-1]", chosen.toString());
    }
}
