package com.bellenor.live.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellenor.live.room.activity.HnRoomMessageActivity;
import com.bellenor.live.room.dialog.HnRoomCamptionReplaceDialog;
import com.bellenor.live.room.dialog.HnRoomGuideDialog;
import com.bellenor.live.room.dialog.HnRoomSoundEffectDialog;
import com.bellenor.live.room.dialog.mic.HnRoomInviteSeatDialog;
import com.orhanobut.hawk.Hawk;
import com.teamgame.top.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.util.ConfigPrefs;
import backend.BackendServer;
import backend.GiftRoutes;
import backend.Store;

/**
 * The party room's screens and dialogs that nothing in the tree opens (the old voice room that
 * showed them is gone): each opened from a room screen as its own code opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomPartsWithoutCallerTest {

    @After
    public void noPlayerHooks() {
        ShadowMediaPlayer.setCreateListener(null);
    }

    private static PartyRoomCalls.RoomScreen screen() {
        return Robolectric.buildActivity(PartyRoomCalls.RoomScreen.class).setup().get();
    }

    @Test
    public void aSoundEffectPlaysFromItsAddressFirstThenFromTheDownloadedFile() throws Exception {
        BackendServer server = BackendServer.start();
        Store.User me = PartyRoomCalls.signedIn(server);
        Map<String, Object> room = new LinkedHashMap<>();
        room.put("room_id", me.id);
        server.store().rooms.put(me.id, room);
        Map<String, Object> effect = new LinkedHashMap<>();
        effect.put("sound_effect_id", "5");
        effect.put("sound_effect_name", "Applause");
        effect.put("sound_effect_source", GiftRoutes.source(server, "applause.mp3", "clap clap".getBytes(StandardCharsets.UTF_8)));
        server.store().soundEffects.add(effect);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        List<ShadowMediaPlayer> played = new ArrayList<>();

        PartyRoomCalls.RoomScreen screen = screen();
        HnRoomSoundEffectDialog dialog = HnRoomSoundEffectDialog.newInstance(me.id);
        dialog.show(screen.getSupportFragmentManager(), "");
        PartyRoomCalls.await(() -> dialog.mRecycler != null && dialog.mRecycler.getAdapter().getItemCount() == 1);
        RecyclerView list = dialog.mRecycler;
        start.Screens.layOut(list, 480, 200);
        assertEquals("Applause", ((TextView) list.getChildAt(0).findViewById(R.id.mTvName)).getText().toString());

        ShadowMediaPlayer.setCreateListener((MediaPlayer player, ShadowMediaPlayer shadow) -> played.add(shadow));
        list.getChildAt(0).performClick();
        PartyRoomCalls.await(() -> Hawk.get("SoundEffect_Data5") != null);
        assertEquals(DataSource.toDataSource((String) effect.get("sound_effect_source")), played.get(0).getDataSource());
        String saved = Hawk.get("SoundEffect_Data5");
        assertEquals("clap clap", new String(java.nio.file.Files.readAllBytes(new File(saved).toPath()), StandardCharsets.UTF_8));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the effect ends
        Thread.sleep(1000); // the panel takes one tap a second
        list.getChildAt(0).performClick();
        PartyRoomCalls.await(() -> played.size() == 2);
        assertEquals(DataSource.toDataSource(saved), played.get(1).getDataSource());
    }

    @Test
    public void theGuideClosesOnATapAndIsRememberedAsSeen() throws Exception {
        ConfigPrefs.init(RuntimeEnvironment.getApplication());
        PartyRoomCalls.RoomScreen screen = screen();
        boolean[] closed = new boolean[1];
        HnRoomGuideDialog guide = HnRoomGuideDialog.newInstance(new int[]{300, 900}, 120, 140).setOnClickListener(() -> closed[0] = true);
        guide.show(screen.getSupportFragmentManager(), "");
        PartyRoomCalls.await(() -> guide.getDialog() != null && guide.getDialog().isShowing());
        assertEquals(300, guide.rlGuide2Start.getLayoutParams().width);

        guide.rlGuideRoot.performClick();
        PartyRoomCalls.await(() -> closed[0]);
        assertTrue(ConfigPrefs.getBoolean("Guide_Room_Pk", false));
    }

    @Test
    public void theSeatInviteHandsItsSeatOnOnlyWhenAccepted() {
        PartyRoomCalls.RoomScreen screen = screen();
        List<String> accepted = new ArrayList<>();
        HnRoomInviteSeatDialog.TwoSelDialog answer = new HnRoomInviteSeatDialog.TwoSelDialog() {
            @Override
            public void leftClick() {
                accepted.add("no");
            }

            @Override
            public void rightClick(String seatNumber) {
                accepted.add(seatNumber);
            }
        };
        HnRoomInviteSeatDialog invite = HnRoomInviteSeatDialog.newInstance(screen, "3").setClickListen(answer);
        invite.show();
        invite.mTvLeft.performClick();
        assertFalse(invite.isShowing());
        HnRoomInviteSeatDialog again = HnRoomInviteSeatDialog.newInstance(screen, "3").setClickListen(answer);
        again.show();
        again.mTvRight.performClick();
        assertEquals(List.of("no", "3"), accepted);
    }

    @Test
    public void theCaptainSwapIsConfirmedOnlyBySure() throws Exception {
        PartyRoomCalls.RoomScreen screen = screen();
        int[] sure = new int[1];
        HnRoomCamptionReplaceDialog swap = HnRoomCamptionReplaceDialog.newInstance("a.png", "", "b.png", "").setListener(() -> sure[0]++);
        swap.show(screen.getSupportFragmentManager(), "");
        PartyRoomCalls.await(() -> swap.getDialog() != null && swap.getDialog().isShowing());
        Dialog shown = swap.getDialog();
        shown.findViewById(R.id.tvCancel).performClick();
        PartyRoomCalls.await(() -> !shown.isShowing());
        assertEquals(0, sure[0]);

        HnRoomCamptionReplaceDialog again = HnRoomCamptionReplaceDialog.newInstance("a.png", "", "b.png", "").setListener(() -> sure[0]++);
        again.show(screen.getSupportFragmentManager(), "");
        PartyRoomCalls.await(() -> again.getDialog() != null && again.getDialog().isShowing());
        again.getDialog().findViewById(R.id.tvSure).performClick();
        assertEquals(1, sure[0]);
    }

    @Test
    public void theVoiceRoomsInfoPageShowsTheRoomFromTheServer() throws Exception {
        BackendServer server = BackendServer.start();
        Store.User me = PartyRoomCalls.signedIn(server);
        Map<String, Object> room = new LinkedHashMap<>();
        room.put("room_id", me.id);
        room.put("owner_id", me.id);
        room.put("room_name", "Night Owls");
        server.store().rooms.put(me.id, room);
        PartyRoomCalls.RoomScreen from = screen();
        HnRoomMessageActivity.luncher(from, me.id, "", "");
        HnRoomMessageActivity page = Robolectric.buildActivity(HnRoomMessageActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        PartyRoomCalls.await(() -> "Night Owls".contentEquals(page.mTvRoomName.getText()));
        assertEquals(me.id, server.received("/live/room/info").param("room_id"));
    }
}
