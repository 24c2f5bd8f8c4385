/*
 * Signs in a user, opens the community publish screen with some text and taps publish. The latest
 * dialog must be the busy tip holding an HnUILoadingView, and it must stay up after a back press.
 * Once a newer dialog appears, the busy one must be closed and the new one must show an icon and
 * the publish success text. Advancing the main looper past TIP_DURATION_MS must close that tip and
 * finish the screen.
 */
package com.hn.library.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellenor.live.ui.community.CommunityKit;
import com.bellenor.live.ui.community.activity.HnCommunityPublishActivity;
import com.bellenor.live.ui.main.BackendRun;
import com.hn.library.base.BaseActivity;
import com.hn.library.view.HnUILoadingView;
import com.teamgame.top.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import backend.BackendServer;

/** The tip dialogs as a screen shows them: a busy spinner while it waits, then a success tip that closes itself. */
@RunWith(RobolectricTestRunner.class)
public class HnTipDialogTest {

    /**
     * The tip's content container: child 0 is the spinner or icon, child 1 the text.
     */
    private static ViewGroup content(Dialog tip) {
        return tip.findViewById(com.hn.library.R.id.contentWrap);
    }

    @Test
    public void publishingShowsTheBusyTipThenTheSuccessTipWhoseCloseEndsTheScreen() throws Exception {
        BackendServer server = CommunityKit.agreedApp();
        CommunityKit.signIn(server, server.store().newUser());
        // As the community screen's publish button opens it.
        HnCommunityPublishActivity screen = Robolectric.buildActivity(HnCommunityPublishActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HnCommunityPublishActivity.class)).setup().get();
        ((TextView) screen.findViewById(R.id.mEtContent)).setText("hello");
        BackendRun.enableBoundClicks();
        screen.findViewById(R.id.mTvSure).performClick();

        // The dialog shown most recently, which right after the tap is the busy tip.
        Dialog busy = ShadowDialog.getLatestDialog();
        assertTrue(busy.isShowing());
        assertTrue(content(busy).getChildAt(0) instanceof HnUILoadingView);
        // No cancel listener: the back key leaves the busy tip up.
        busy.onBackPressed();
        assertTrue(busy.isShowing());

        // Waits on identity: any newer dialog means the busy phase has ended.
        CommunityKit.await(() -> ShadowDialog.getLatestDialog() != busy);
        Dialog tip = ShadowDialog.getLatestDialog();
        assertNotSame(busy, tip);
        assertFalse(busy.isShowing());
        assertTrue(content(tip).getChildAt(0) instanceof ImageView);
        assertEquals(screen.getString(R.string.community_publish_success),
                ((TextView) content(tip).getChildAt(1)).getText().toString());

        // The extra 10 ms takes the clock past the tip's duration rather than onto it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(BaseActivity.TIP_DURATION_MS + 10));
        assertFalse(tip.isShowing());
        assertTrue(screen.isFinishing());
    }
}
