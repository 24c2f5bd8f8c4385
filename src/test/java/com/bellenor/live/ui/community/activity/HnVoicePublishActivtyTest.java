package com.bellenor.live.ui.community.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.bellenor.live.ui.community.CommunityKit;
import com.bellenor.live.upload.AppRemoteUploadConfigFetcher;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.permission.PermissionConstants;
import backend.BackendServer;
import backend.Store;
import config.RemoteConfigRegistry;

/** Publishing a voice post, as the plaza's publish button opens the screen: record 7 s, publish, the success screen follows. */
@RunWith(RobolectricTestRunner.class)
public class HnVoicePublishActivtyTest {

    @Test
    public void aSevenSecondRecordingIsUploadedPublishedAndTheSuccessScreenOpens() throws Exception {
        BackendServer server = CommunityKit.agreedApp();
        Store s = server.store();
        Store.User me = CommunityKit.signIn(server, s.newUser());
        Application app = RuntimeEnvironment.getApplication();
        // Both permission groups are granted up front, so the record tap goes straight to
        // recording instead of stopping at a permission request.
        shadowOf(app).grantPermissions(PermissionConstants.PermissionGroup.GROUP_FIRST);
        shadowOf(app).grantPermissions(PermissionConstants.PermissionGroup.GROUP_SECOND);

        RemoteConfigRegistry.INSTANCE.register(new AppRemoteUploadConfigFetcher()); // as the splash does
        // Publishing needs the upload settings, and the fetcher loads them asynchronously, so the
        // test polls until they are set.
        CommunityKit.await(() -> RemoteConfigRegistry.INSTANCE.getUploadPatch() != null);

        HnVoicePublishActivty page = Robolectric.buildActivity(HnVoicePublishActivty.class).setup().get();
        // Waiting for the topics makes sure the screen's start-up loading has finished before the
        // first tap.
        CommunityKit.await(() -> !page.topics.isEmpty());
        page.mIvRecord.performClick();
        // The first tap starts recording, and the second tap, after the clock moves, stops it.
        CommunityKit.await(() -> page.recording);
        // Moves the main looper's clock 7 seconds ahead, so any timers the recording posted run as
        // if that time had passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        page.mIvRecord.performClick();
        CommunityKit.await(() -> page.voicePath != null);
        // Three bytes are written to the recorded path, so the upload has a non-empty file to
        // send.
        try (FileOutputStream clip = new FileOutputStream(page.voicePath)) {
            clip.write(new byte[] {1, 2, 3});
        }
        page.mTvPublish.performClick();
        Intent[] next = new Intent[1];
        // The one-element array keeps the intent the lambda fetched, because
        // getNextStartedActivity removes it from the queue.
        CommunityKit.await(() -> (next[0] = shadowOf(page).getNextStartedActivity()) != null);

        assertEquals(HnVoicePublishSuccessActivity.class.getName(), next[0].getComponent().getClassName());
        Map<String, Object> voice = s.voices.get(0);
        assertEquals(me.id, voice.get("user_id"));
        // The stored duration is whole seconds from integer division; for example, 7000 or 7400
        // milliseconds both give "7".
        assertEquals(String.valueOf(page.duration / 1000), voice.get("voice_duration"));
        // Building the success screen from the received intent checks that it starts with those
        // extras.
        Robolectric.buildActivity(HnVoicePublishSuccessActivity.class, next[0]).setup();
    }
}
