package com.bellenor.live.ui.community.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import com.hn.library.base.BaseActivity;
import com.teamgame.top.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.bellenor.live.ui.community.CommunityKit;

import comment.OnCommentSendListener;

/** The comment box of the community screens: what it sends, and the draft it hands back on closing. */
@RunWith(RobolectricTestRunner.class)
public class CommentInputDialogTest {

    public static class DetailScreen extends BaseActivity {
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

    private final List<String> events = new ArrayList<>();
    private DetailScreen screen;
    private CommentInputDialog dialog;

    @Before
    public void open() {
        CommunityKit.agreedApp();
        screen = Robolectric.buildActivity(DetailScreen.class).setup().get();
        dialog = CommentInputDialog.newInstance().setListener(new OnCommentSendListener() {
            @Override
            public void onSend(String text, boolean replyMode) {
                events.add("send:" + text + ":" + replyMode);
            }

            @Override
            public void onInputClosed(String draft) {
                events.add("closed:" + draft);
            }
        });
    }

    private void show() {
        dialog.show(screen.getFragmentManager(), "comment");
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void sendHandsOnTheTrimmedTextAndLeavesNoDraft() {
        show();
        dialog.inputEdit.setText("  nice post ");
        dialog.sendButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("send:nice post:false", events.get(0));
        assertTrue(events.toString(), events.contains("closed:"));
        assertTrue(!dialog.isAdded());
    }

    @Test
    public void aReplyShowsWhomItAnswersAndSendsInReplyMode() {
        dialog.setReplyHint("@Bob", true);
        show();
        assertEquals("@Bob", dialog.inputEdit.getHint().toString());
        dialog.inputEdit.setText("thanks");
        dialog.sendButton.performClick();

        assertEquals("send:thanks:true", events.get(0));
    }

    @Test
    public void blankTextIsNotSentAndTheBoxStaysOpen() {
        show();
        dialog.inputEdit.setText("   ");
        dialog.sendButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(events.isEmpty());
        assertTrue(dialog.isAdded());
    }

    @Test
    public void closingWithoutSendingHandsBackTheDraft() {
        dialog.setInitialText("half a thought");
        show();
        assertEquals("half a thought", dialog.inputEdit.getText().toString());
        assertTrue(dialog.sendButton.isSelected());
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("closed:half a thought", events.get(0));
    }
}
