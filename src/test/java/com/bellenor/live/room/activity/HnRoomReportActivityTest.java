/*
 * Checks the report screen through Robolectric. The first test opens the screen from intent extras
 * as a room report and checks the title. It then taps submit with nothing chosen, and again with
 * only a type chosen, and expects no addReport request either time. The other two tests share
 * reportWithATypeAndAPicture, which opens the user-card form with the first type and one picture
 * picked. One submits with a reason and checks the parameters the server received. The other taps
 * submit twice with real touch events and expects a single stored report.
 */
package com.bellenor.live.room.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellenor.live.room.PartyRoomCalls;
import com.bellenor.live.ui.main.BackendRun;
import com.bellenor.live.ui.user.AppStart;
import com.teamgame.top.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;
import backend.Store;

/** Reporting a room: the title names it, and a report needs a type and a screenshot before it is sent. */
@RunWith(RobolectricTestRunner.class)
public class HnRoomReportActivityTest {

    @Test
    public void aReportWithoutTypeOrScreenshotIsNotSent() throws Exception {
        BackendServer server = BackendServer.start();
        Store.User me = PartyRoomCalls.signedIn(server);
        // The extras are read by name. isRoom true chooses the room form, which is why the
        // assertions below look for /live/room/addReport and not the user path.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HnRoomReportActivity.class)
                .putExtra("mRoomOrUserId", me.id)
                .putExtra("name", "Sunset Lounge")
                .putExtra("isRoom", true);
        HnRoomReportActivity screen = Robolectric.buildActivity(HnRoomReportActivity.class, intent).setup().visible().get();

        String title = ((TextView) screen.findViewById(R.id.mTvName)).getText().toString();
        assertTrue(title, title.contains("Sunset Lounge"));

        // This tap has neither a type nor a screenshot, so no addReport request may reach the
        // server.
        screen.findViewById(R.id.mTvCommit).performClick();
        // The condition is true at once, so this wait ends on its first check. It only gives the
        // await helper its turn before the assertion.
        PartyRoomCalls.await(() -> true);
        assertNull(server.received("/live/room/addReport"));

        RecyclerView types = screen.findViewById(R.id.mTypeRecycler);
        // Type rows appear only after the screen is shown, so the test waits for row 0 to exist
        // before reaching into it.
        PartyRoomCalls.await(() -> types.getChildCount() > 0);
        View firstType = types.getChildAt(0).findViewById(R.id.rlRoot);
        firstType.performClick();
        // Row 0 is fetched again instead of reusing firstType, so the check follows whatever view
        // the list holds at that position after the click.
        PartyRoomCalls.await(() -> types.getChildAt(0).findViewById(R.id.rlRoot).isSelected());

        // A type is now selected but there is still no screenshot, so submit must still send
        // nothing.
        screen.findViewById(R.id.mTvCommit).performClick();
        PartyRoomCalls.await(() -> true);
        assertNull(server.received("/live/room/addReport"));
    }

    @Test
    public void aUserReportedFromTheirCardWithTypeAndScreenshotReachesTheServer() throws Exception {
        AppStart app = new AppStart();
        Store.User host = app.server.store().newUser();
        HnRoomReportActivity screen = reportWithATypeAndAPicture(app, host);
        // This text is what the server must receive as report_content.
        screen.mEtReason.setText("spam in the room");
        screen.mTvCommit.performClick();

        BackendRun.waitFor(() -> app.server.received("/user/user/addReport") != null);
        // to_user_id must be the host id given to luncher, so the report targets the card's user
        // and not the signed-in one.
        assertEquals(host.id, app.server.received("/user/user/addReport").param("to_user_id"));
        assertEquals("spam in the room", app.server.received("/user/user/addReport").param("report_content"));
        // Only checks that report_images carries an uploaded path containing "/storage/"; the file
        // name itself is not asserted.
        assertTrue(app.server.received("/user/user/addReport").param("report_images").contains("/storage/"));
        assertEquals(1, app.server.store().reports.size());
        BackendRun.waitFor(screen::isFinishing); // after its success note
    }

    @Test
    public void aSecondTapOnSubmitWhileTheReportIsSentSendsNoSecondReport() throws Exception {
        AppStart app = new AppStart();
        Store.User host = app.server.store().newUser();
        HnRoomReportActivity screen = reportWithATypeAndAPicture(app, host);
        // tap() drains the main looper after each touch, so the second tap arrives after the first
        // click has run. The single stored report asserted below shows that the second tap sent
        // nothing.
        tap(screen.mTvCommit);
        tap(screen.mTvCommit);

        BackendRun.waitFor(screen::isFinishing);
        assertEquals(1, app.server.store().reports.size());
    }

    /** The report of the host opened as the user card's report button (HnLiveRoomUserMsgDialog) opens it, with the first type and a picture picked. */
    private static HnRoomReportActivity reportWithATypeAndAPicture(AppStart app, Store.User host) throws Exception {
        // Uploads and the camera permission are set up before the screen opens, because the
        // picture step below goes through the add-image button.
        app.uploads();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The last argument is false, the user-card form, so a submit from this screen posts to
        // /user/user/addReport.
        HnRoomReportActivity screen = app.open(from -> HnRoomReportActivity.luncher(from, host.id, "Mia", false));
        app.row(screen.mTypeRecycler, 0).findViewById(R.id.rlRoot).performClick();
        app.row(screen.mImageRecycler, 0).findViewById(R.id.mIvAddImage).performClick();
        app.pickPicture(screen);
        // A count of 2 means one picked picture plus the trailing add tile. Waiting for it
        // confirms the pick has reached the list.
        BackendRun.waitFor(() -> screen.mImageRecycler.getAdapter().getItemCount() == 2); // the picture, then "add"
        return screen;
    }

    /** A finger's tap, which (unlike performClick) a disabled view ignores. */
    private static void tap(View view) {
        // Both events are at (1,1) with time 0. The view's own touch handling turns DOWN then UP
        // into a click only while it is enabled.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        // Idling runs the posted click, so its effect is in place before the next tap or
        // assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
