package io.agora.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class ChatJobServiceTest {

    @Test
    public void scheduledJobStartsTheChatServiceAndFinishesAtOnce() {
        ChatJobService job = Robolectric.setupService(ChatJobService.class);

        assertFalse(job.onStartJob(null));

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(ChatService.class.getName(), started.getComponent().getClassName());
    }
}
