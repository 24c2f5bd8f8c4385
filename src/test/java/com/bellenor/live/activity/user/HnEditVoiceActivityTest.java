/*
 * Opens HnEditVoiceActivity the way the profile does, through Companion.start from a plain
 * AppCompatActivity, and follows the delete path. The finish button opens a confirm dialog, and
 * its right button sends the delete request. The results are checked in three places: the backend
 * store's profile, the request log and the event observed on the "UPDATE_VOICE_SIGN" channel.
 * signIn creates a user with a saved 12-second sign and opens a session for it before each test.
 */
package com.bellenor.live.activity.user;

import static com.bellenor.live.ui.main.BackendRun.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.bellenor.live.ui.main.BackendRun;
import com.teamgame.top.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.sticky.EventChannel;
import backend.BackendServer;
import backend.Store;
import event.VoiceSignEvent;

/**
 * The voice sign screen opened with a saved sign: the finish button, once confirmed, deletes it on
 * the backend and tells the profile screens (an empty url and "0" on "UPDATE_VOICE_SIGN").
 */
@RunWith(RobolectricTestRunner.class)
public class HnEditVoiceActivityTest {
    private BackendServer server;
    private Store.User me;

    @Before
    public void signIn() {
        server = BackendServer.start();
        server.reset();
        me = server.store().newUser();
        // These two profile fields are the saved sign the delete must remove, and the same url and
        // duration are passed to the screen below.
        me.profile.put("user_voice_intro", "http://voice/me.m4a");
        me.profile.put("user_voice_intro_duration", "12");
        BackendRun.session(server.store(), me);
    }

    @Test
    public void deletingTheSavedSignClearsItAndTellsTheProfile() throws Exception {
        // A plain activity serves as the lifecycle owner for the observer and as the caller whose
        // started intent is captured.
        AppCompatActivity from = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<Object> posted = new ArrayList<>();
        // Values posted on the channel are collected in posted, which the wait below polls.
        EventChannel.instance.with("UPDATE_VOICE_SIGN").observe(from, posted::add, false);
        HnEditVoiceActivity.Companion.start(from, "http://voice/me.m4a", "12");
        // Companion.start only launches an intent, so the screen is built from that captured
        // intent and receives the same extras.
        Intent started = shadowOf((Activity) from).getNextStartedActivity();
        HnEditVoiceActivity screen = Robolectric.buildActivity(HnEditVoiceActivity.class, started).setup().get();

        screen.findViewById(R.id.ivFinish).performClick();
        // getLatestDialog returns the confirm dialog that the finish click opened, and mTvRight is
        // the button that confirms the delete.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.mTvRight).performClick();
        // The event is posted only after the backend's answer, so the test idles until the list is
        // no longer empty.
        idleUntil(() -> !posted.isEmpty());

        // The delete request removed the "user_voice_intro" entry from the store's profile.
        assertFalse(me.profile.containsKey("user_voice_intro"));
        VoiceSignEvent event = (VoiceSignEvent) posted.get(0);
        assertEquals("", event.getPath());
        assertEquals("0", event.getDuration());
        assertTrue(server.received("/user/profile/rmVoiceIntro") != null);
    }
}
