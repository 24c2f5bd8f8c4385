/*
 * Covers the path from a private message posted on the EventBus while the main screen is open, to
 * the system notification it raises, to NotificationMessageClickReceiver handling a tap on it. The
 * first test signs in, builds HnMainActivity and marks it current in ActivityTracker. It then
 * posts the message, idles the looper, and replays the notification's saved content intent into
 * the receiver. The receiver's choice depends on ActivityTracker's current activity, which is
 * shared by every test in the process, so each test that relies on it sets it explicitly. The
 * intent's action and its type extra decide whether anything starts at all.
 */
package com.bellenor.live.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.bellenor.live.HnMainActivity;
import com.bellenor.live.ui.chat.activity.HnChatActivity;
import com.seldarel.bean.HnChatFriendMsgBean;
import com.bellenor.live.ui.main.BackendRun;
import com.calnotix.chatui.enity.IMMessageImpl;
import com.calnotix.chatui.enity.MessageInfo;
import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import backend.BackendServer;

import com.bellenor.live.foreground.ActivityTracker;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The main screen's notification of a private message: a tap opens the chat with its sender, or, while
 * no screen of the app is open, starts the app from its launcher.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationMessageClickReceiverTest {

    @Test
    public void aPrivateMessageOnTheMainScreenIsNotifiedAndATapOpensItsChat() throws Exception {
        BackendServer server = BackendRun.backend();
        BackendRun.signIn(server, "me");
        Application app = RuntimeEnvironment.getApplication();
        HnMainActivity main = Robolectric.buildActivity(HnMainActivity.class, new Intent(app, HnMainActivity.class)).setup().get();
        // The app's ForegroundCallbacks track it as the open screen (they are installed once per process,
        // on the first test's application).
        ActivityTracker.getShared().setCurrentActivity(main);

        // As the IM bridge hands a received private message on.
        IMMessageImpl.UserBean ann = new IMMessageImpl.UserBean();
        ann.setUser_id("20001");
        ann.setUser_nickname("Ann");
        IMMessageImpl message = new IMMessageImpl();
        message.setMsgType("word");
        message.setContent("hi there");
        message.setFromUser(ann);
        // The message is wrapped in a MessageInfo typed privateMsg, the same type the receiver's
        // intent carries in the second test.
        MessageInfo info = new MessageInfo(message);
        info.setType("privateMsg");
        EventBus.getDefault().post(info);
        // Runs whatever the post queued on the main looper before the notification is looked up.
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is read back by the fixed id it is posted under; its title is the
        // sender's nickname and its text the message content.
        Notification shown = shadowOf(manager).getNotification(999990002);
        assertEquals("Ann", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("hi there", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // A tap: the system hands the notification's broadcast to its receiver.
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(NotificationMessageClickReceiver.class.getName(), tap.getComponent().getClassName());
        new NotificationMessageClickReceiver().onReceive(app, tap);
        // The chat start is read from the main screen's started activities rather than from the
        // application's.
        Intent chat = BackendRun.next(main);
        assertEquals(HnChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat is keyed by the sender's user id, carried in a serialized HnChatFriendMsgBean
        // under "bean".
        assertEquals("20001", ((HnChatFriendMsgBean) chat.getSerializableExtra("bean")).getFriendUid());
        main.finish();
    }

    @Test
    public void withNoOpenScreenTheTapStartsTheLauncherActivity() {
        Application app = RuntimeEnvironment.getApplication();
        // No screen open in this process (an earlier test's screen may still be tracked).
        ActivityTracker.getShared().setCurrentActivity(null);
        // The chatMessageAction action with a privateMsg type, the pair a notification tap
        // delivers, is enough to reach the launcher branch.
        new NotificationMessageClickReceiver().onReceive(app,
                new Intent("chatMessageAction").putExtra("type", "privateMsg"));

        Intent started = shadowOf(app).getNextStartedActivity();
        // The launcher activity is compared by its class name as a string.
        assertEquals("com.bellenor.live.HnSplashActivity", started.getComponent().getClassName());
    }

    @Test
    public void otherActionsAreIgnored() {
        Application app = RuntimeEnvironment.getApplication();
        // An unknown action starts nothing, and getNextStartedActivity returns null on an empty
        // queue.
        new NotificationMessageClickReceiver().onReceive(app, new Intent("otherAction"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
