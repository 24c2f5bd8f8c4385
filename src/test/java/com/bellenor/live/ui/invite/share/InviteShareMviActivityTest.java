/*
 * Opens the invite share screen with only a stored session and no profile in memory. It checks
 * that the invite code shown equals the user's id. It also checks that the copy button puts text
 * on the clipboard that begins with the brand title line and ends with the "a=" parameter carrying
 * that id. Waiting uses idleUntil, which runs due main-looper work without moving the clock.
 */
package com.bellenor.live.ui.invite.share;

import static com.bellenor.live.ui.main.BackendRun.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.widget.TextView;

import com.bellenor.live.ui.main.BackendRun;
import com.teamgame.top.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;
import backend.Store;

/** The invite card shows the user's invite code (the share link's "a") and copies the share text. */
@RunWith(RobolectricTestRunner.class)
public class InviteShareMviActivityTest {
    private BackendServer server;
    private Store.User me;

    @Before
    public void signIn() {
        // The server is reset, so users and sessions from earlier tests in the same process don't
        // carry over into this one.
        server = BackendServer.start();
        server.reset();
        me = BackendRun.session(server.store(), server.store().newUser());
    }

    @Test
    public void showsTheInviteCodeAndCopiesTheShareText() throws Exception {
        InviteShareMviActivity screen = Robolectric.buildActivity(InviteShareMviActivity.class).setup().get();
        TextView code = screen.findViewById(R.id.tvInviteCode);
        // The code is filled only after the backend answers, so the test waits for non-empty text
        // instead of reading it right after setup.
        idleUntil(() -> code.getText().length() > 0);
        assertEquals(me.id, code.getText().toString());

        screen.findViewById(R.id.actionCopy).performClick();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Waits until a primary clip exists, since the copy may land through posted work.
        idleUntil(clipboard::hasPrimaryClip);
        String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        String title = ((TextView) screen.findViewById(R.id.tvBrandTitle)).getText().toString();
        // The copied text is the failure message, so a failing assert shows what was actually
        // copied.
        assertTrue(copied, copied.startsWith(title + "\n"));
        assertTrue(copied, copied.endsWith("a=" + me.id));
    }
}
