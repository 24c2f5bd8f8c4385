/*
 * Opens the main screen as a signed-in user with a known coin balance and works through the home
 * side menu. A click on the home tab's avatar opens the drawer, which only slides while the window
 * is being drawn, so the test draws the decor view into an off-screen canvas while it waits. The
 * open menu must show the balance and the phone binding state, open the phone binding dialog, and
 * start the settings screen.
 */
package com.bellenor.live.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.TextView;

import androidx.core.view.GravityCompat;

import com.bellenor.live.HnMainActivity;
import com.bellenor.live.ui.main.HnHomeUnifiedFragment;
import com.bellenor.live.ui.main.BackendRun;
import com.bellenor.live.ui.setting.activity.HnSettingActivity;
import com.teamgame.top.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;
import backend.Store;

/** The main screen's side menu: opened from the home tab's avatar, its rows show the user's state and open their screens. */
@RunWith(RobolectricTestRunner.class)
public class HomeSideMenuViewTest {

    @Test
    public void theAvatarOpensTheMenuWhoseRowsShowTheAccountAndOpenTheirScreens() throws Exception {
        BackendServer server = BackendRun.backend();
        Store.User me = BackendRun.signIn(server, "me");
        // The coin count is set on the server's user before the main screen loads it, so the
        // balance row must show 1250.
        me.coin = 1250;
        HnMainActivity main = Robolectric.buildActivity(HnMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HnMainActivity.class)).setup().get();
        // The home tab is the first of the main activity's fragments.
        HnHomeUnifiedFragment home = (HnHomeUnifiedFragment) main.fragments.get(0);
        // The profile request is awaited so the account data is in before the menu is opened.
        BackendRun.waitFor(() -> server.received("/user/profile/index") != null);

        BackendRun.enableBoundClicks();
        home.getView().findViewById(R.id.rlHomeAvatar).performClick();
        // The drawer slides in as it is drawn (computeScroll): draw the screen while waiting.
        Canvas canvas = new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888));
        BackendRun.waitFor(() -> {
            main.getWindow().getDecorView().draw(canvas);
            return main.homeDrawerLayout.isDrawerOpen(GravityCompat.START);
        });
        // The balance is the coin count behind a fixed currency prefix.
        assertEquals("\u20b91250", ((TextView) main.homeSideMenu.findViewById(R.id.tvBalance)).getText().toString());
        CommonFunctionRowView phone = main.homeSideMenu.findViewById(R.id.rowBindPhone);
        // The user from signIn has no phone bound, which the row's right text shows as "Unbound".
        assertEquals("Unbound", phone.rightTextView.getText().toString());

        phone.performClick();
        // The binding dialog is a fragment found by its tag, added asynchronously, hence the wait.
        BackendRun.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("TeamBindPhoneDialog") != null);
        main.homeSideMenu.findViewById(R.id.rowSettings).performClick();
        // The settings row starts an activity rather than showing a fragment, so its intent is
        // taken from the main screen's started activities.
        Intent settings = BackendRun.next(main);
        assertNotNull(settings);
        assertEquals(HnSettingActivity.class.getName(), settings.getComponent().getClassName());
    }
}
