/*
 * Builds an end-of-live model and a share link, shows LiveRoomEndLiveDialog over a
 * PartyRoomCalls.RoomScreen, and reads its text views. The same figures are shown twice, once with
 * four new fans and once with none.
 */
package com.bellenor.live.live.dialog;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.bellenor.live.live.bean.HnLiveRoomEndModel;
import com.bellenor.live.room.PartyRoomCalls;
import com.bellenor.live.room.model.TtEnterRoomMessageModel;
import com.teamgame.top.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The host's end-of-live card: the live's time, coins and visitors, and its new fans only when there are some. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomEndLiveDialogTest {

    /**
     * Each call opens a new screen, so the two cards in the test do not share an activity.
     */
    private static Dialog show(String newFans) throws InterruptedException {
        HnLiveRoomEndModel.DBean end = new HnLiveRoomEndModel.DBean();
        // 3725 seconds is 1 h, 2 min and 5 s, which the card shows as 01:02:05.
        end.setLive_duration(3725);
        end.setLive_room_total_coin("1200");
        end.setLive_room_total_enter_user_number("31");
        end.setLive_room_new_fans_number(newFans);
        TtEnterRoomMessageModel.DBean.ShareBean share = new TtEnterRoomMessageModel.DBean.ShareBean();
        share.setUrl("https://share.example/room/9");
        PartyRoomCalls.RoomScreen screen = Robolectric.buildActivity(PartyRoomCalls.RoomScreen.class).setup().get();
        LiveRoomEndLiveDialog dialog = LiveRoomEndLiveDialog.newInstance("9", share, end, "", "", "Mia");
        dialog.show(screen.getSupportFragmentManager(), "end");
        // The Dialog exists only once the fragment transaction has run, so the test waits until
        // getDialog returns one.
        PartyRoomCalls.await(() -> dialog.getDialog() != null);
        return dialog.getDialog();
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    @Test
    public void theCardShowsTheLivesFiguresAndItsNewFans() throws Exception {
        Dialog card = show("4");
        assertEquals("01:02:05", text(card, R.id.tvLiveDuration));
        assertEquals("1200", text(card, R.id.tvTotalDot));
        assertEquals("31", text(card, R.id.tvEnterNum));
        assertEquals("Mia", text(card, R.id.tvHostName));
        assertEquals("+4", text(card, R.id.tvAddFans));
        assertEquals(View.VISIBLE, card.findViewById(R.id.tvAddFans).getVisibility());

        Dialog none = show("0");
        // With zero new fans the label is hidden but keeps its space, and the group count reads 0.
        assertEquals(View.INVISIBLE, none.findViewById(R.id.tvAddFans).getVisibility());
        assertEquals("0", text(none, R.id.tvAddFansGroup));
    }
}
