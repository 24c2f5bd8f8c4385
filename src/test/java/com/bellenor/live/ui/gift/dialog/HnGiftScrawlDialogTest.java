/*
 * Checks the drawn gift dialog, where the user draws a stroke and each stamp along it costs one
 * gift. The test builds a priced gift whose logo is a real PNG, opens the dialog in a party room
 * with the arguments the gift panel passes, and waits until the drawing view holds its bitmap. A
 * stroke of nine stamps is sent and refused with no request. Three more stamps make twelve; the
 * shown total reaches 24 coins and sending takes 24 of the user's 100 coins. The draw helper and
 * the next field share x positions, so the second stroke carries on where the first ended.
 */
package com.bellenor.live.ui.gift.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.bellenor.live.room.PartyRoomCalls;
import com.bellenor.live.ui.main.BackendRun;
import com.hn.library.control.HnUserControl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import backend.BackendServer;
import backend.Store;

/**
 * The drawn gift: a picture stamped with the gift, paid per stamp. No caller of the app opens it
 * (the gift panel offers it only in a room, and no room opens the panel so): it is opened with the
 * arguments the panel passes.
 */
@RunWith(RobolectricTestRunner.class)
public class HnGiftScrawlDialogTest {

    @Test
    public void aPictureOfTwelveStampsCostsTwelveGiftsAndNineAreRefused() throws Exception {
        BackendServer server = BackendRun.backend();
        Store.User me = PartyRoomCalls.signedIn(server);
        Store.User host = server.store().newUser();
        BackendRun.room(server, host, "party", "1");
        // The coin balance is set both on the server and in the client's user control, so both
        // sides start at 100.
        me.coin = 100;
        HnUserControl.getInstance().setUserCoin("100");
        File logo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "star.png");
        try (FileOutputStream out = new FileOutputStream(logo)) {
            // The logo is written as a real 36×36 PNG file, so the view gets an image it can
            // decode from a file URI.
            Bitmap.createBitmap(36, 36, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Map<String, Object> star = new LinkedHashMap<>();
        star.put("gift_id", "d1");
        star.put("gift_name", "star");
        star.put("gift_coin", "2");
        star.put("gift_logo", "file://" + logo.getAbsolutePath());
        // gift_draw_flg Y is set on the gift whose id the dialog is given.
        star.put("gift_draw_flg", "Y");
        star.put("category_id", "1");
        star.put("category_name", "hot");
        server.store().gifts.put("d1", star);

        PartyRoomCalls.RoomScreen room = Robolectric.buildActivity(PartyRoomCalls.RoomScreen.class).setup().get();
        HnGiftScrawlDialog scrawl = HnGiftScrawlDialog.newInstance(host.id, host.id, "host", "", null, HnGiftDialog.SendRoomUser, false, "d1");
        scrawl.show(room.getSupportFragmentManager(), "giftScrawl");
        // Drawing before the view's bitmap exists could lose the touches, so the test waits for
        // the bitmap first.
        PartyRoomCalls.await(() -> scrawl.mGraffitiDrawView != null && hasBitmap(scrawl));

        draw(scrawl, 9);
        scrawl.mTvSend.performClick();
        // With only nine stamps the click sends nothing and the server records no sendSpecial
        // request.
        assertNull(server.received("/live/gift/sendSpecial"));

        draw(scrawl, 3);
        // After the second stroke the dialog holds twelve stamps; at 2 coins each the shown total
        // must reach 24.
        PartyRoomCalls.await(() -> scrawl.mTvNeedNum.getText().toString().contains("24"));
        scrawl.mTvSend.performClick();
        // 100 coins minus 12 stamps × 2 coins leaves 76 once the server has taken its payment.
        PartyRoomCalls.await(() -> me.coin == 76);
        assertEquals(host.id, server.received("/live/gift/sendSpecial").param("user_ids"));
    }

    /** One stroke of n stamps, each a stamp's width beyond the last. */
    private void draw(HnGiftScrawlDialog scrawl, int n) {
        // All events share one timestamp; only the positions matter to the view.
        long t = SystemClock.uptimeMillis();
        float y = 50;
        scrawl.mGraffitiDrawView.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, y, 0));
        for (int i = 0; i < n; i++) {
            // next keeps growing across calls, so the first stroke moves to x = 100 … 900 and the
            // second to 1000 … 1200, each point 100 px past the last.
            float x = (next += 100);
            scrawl.mGraffitiDrawView.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        scrawl.mGraffitiDrawView.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, next, y, 0));
    }

    /**
     * JUnit makes a new instance for each test, so next starts at 0 every time.
     */
    private float next;

    private static boolean hasBitmap(HnGiftScrawlDialog scrawl) {
        try {
            // The bitmap field is private, so reflection reads it; a missing field turns into an
            // AssertionError and fails the test rather than leaving the wait running.
            java.lang.reflect.Field f = scrawl.mGraffitiDrawView.getClass().getDeclaredField("bitmap");
            f.setAccessible(true);
            return f.get(scrawl.mGraffitiDrawView) != null;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
