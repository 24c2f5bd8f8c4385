/*
 * Opens TxWebSkipActivity with the "invite_dialog" type and a banner id, as a web link would,
 * against a started test backend with a signed-in user. The screen asks the server's shareInfo
 * endpoint for the card and shows a ShareDialog whose "shareUrl" argument carries the user id and
 * the banner id. The screen itself stays open behind the dialog.
 */
package com.bellenor.live.ui.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.bellenor.live.room.PartyRoomCalls;
import com.bellenor.live.ui.user.dialog.ShareDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;
import backend.Store;

/** A web page's "invite" link: the user's share card from the server, in the share dialog, with the banner it came from. */
@RunWith(RobolectricTestRunner.class)
public class TxWebSkipActivityTest {

    @Test
    public void anInviteLinkSharesTheUsersCard() throws Exception {
        BackendServer server = BackendServer.start();
        Store.User me = PartyRoomCalls.signedIn(server);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TxWebSkipActivity.class)
                .putExtra("type", "invite_dialog").putExtra("bannerId", "b7");
        TxWebSkipActivity screen = Robolectric.buildActivity(TxWebSkipActivity.class, intent).setup().get();

        // ShareDialog.show removes itself before adding, which clears its tag: found by its type
        Fragment[] share = new Fragment[1];
        // The dialog is added asynchronously, so the fragment list is polled until a ShareDialog
        // shows up.
        PartyRoomCalls.await(() -> (share[0] = screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ShareDialog).findFirst().orElse(null)) != null);
        Uri url = Uri.parse(share[0].getArguments().getString("shareUrl"));
        // The share address carries the signed-in user's id as "a" and the intent's bannerId "b7"
        // as "info_id".
        assertEquals(me.id, url.getQueryParameter("a"));
        assertEquals("b7", url.getQueryParameter("info_id"));
        // The request to shareInfo is sent with the intent's type as its "category" parameter.
        assertEquals("invite_dialog", server.received("/app/basic/shareInfo").param("category"));
        // Showing the dialog leaves the screen open rather than finishing it.
        assertTrue(!screen.isFinishing());
    }
}
