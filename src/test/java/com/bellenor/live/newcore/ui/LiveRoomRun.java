/*
 * Builds the scenes that the live room tests start from: a backend server and IM runtime, a home
 * activity to launch screens from, a host going live through the real start-live form, and users
 * signing in and entering through HnRoomEnterActivity. A test calls goLive or viewerInRoom, then
 * open or enter returns the NewLiveRoomActivity, which is recorded in a static list that
 * closeRooms tears down after each test. signIn must run for a user before that user enters,
 * because entering and the IM login act as the currently signed-in user. settle, sheetText and
 * shownText poll the main looper and lay out a window until text appears, and serverPush delivers
 * room pushes through a second IM client.
 */
package com.bellenor.live.newcore.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.bellenor.live.newcore.ui.startlive.StartLiveActivity;
import com.bellenor.live.newcore.ui.startlive.StartLiveViewModel;
import com.bellenor.live.room.PartyRoomCalls;
import com.bellenor.live.room.activity.HnRoomEnterActivity;
import com.bellenor.live.ui.main.BackendRun;
import com.hn.library.control.HnUserControl;
import com.hn.library.control.HnAppConfigUtil;
import com.seldarel.model.HnLoginModel;
import com.teamgame.top.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.im.ChatKit;
import app.im.ImRun;
import app.im.login.ChatLoginHelper;
import backend.BackendServer;
import backend.Store;
import io.agora.chat.ChatClient;

/** Test helper of the live room tests: a host goes live from the start page, and a user enters the room as the app does. */
public final class LiveRoomRun {
    /**
     * Each run starts its own backend; tests read received requests and store rows from it.
     */
    public final BackendServer server = BackendServer.start();
    /**
     * Context for the IM login and the launcher of StartLiveActivity and HnRoomEnterActivity;
     * their intents are read back from its shadow.
     */
    public final Activity home;
    /**
     * Null until goLive or a test signs a host in.
     */
    public Store.User host;
    /**
     * Set only by viewerInRoom.
     */
    public Store.User viewer;

    /** The rooms that runs opened: a room left open goes on with its heartbeat and IM rejoin in the next test. */
    private static final java.util.List<ActivityController<NewLiveRoomActivity>> openRooms = new java.util.ArrayList<>();

    /** Closes the rooms that this test's runs opened (the test's @After). */
    public static void closeRooms() {
        // Delivers pending answers before the rooms are destroyed, so callbacks do not arrive
        // after destruction.
        shadowOf(android.os.Looper.getMainLooper()).idle(); // the answers that the rooms still wait for
        for (ActivityController<NewLiveRoomActivity> room : openRooms) {
            // Rooms that already finished and were destroyed are skipped, since destroying twice
            // is not allowed.
            if (!room.get().isDestroyed()) room.pause().stop().destroy();
        }
        // Clears the list, so the next test starts with no rooms.
        openRooms.clear();
    }

    public LiveRoomRun() {
        // An earlier test class may leave its own IM runtime (with a fake group resolver) installed;
        // the app's own (ChatKit.initImSdk, as the start runs it) replaces it.
        ImRun.fresh();
        // Resets the IM server's state, so groups and logins from earlier tests are gone.
        ImRun.resetServer();
        ChatKit.initImSdk(RuntimeEnvironment.getApplication());
        // Turns on the bound clicks that the tests' performClick calls rely on.
        BackendRun.enableBoundClicks();
        // A blank RoomScreen serves as the home activity that starts the other screens.
        home = Robolectric.buildActivity(PartyRoomCalls.RoomScreen.class).setup().get();
    }

    /** The home screen's "go live" (StartLiveActivity.start): the titled form puts the host's room on live; returns the enter intent. */
    public Intent goLive(String title) throws Exception {
        // Sleeps 1.3 s to outlast the entry cooldown before a new room is entered.
        Thread.sleep(1300); // HnRoomEnterActivity's cooldown between two entries (of other tests too)
        // signedIn gives the host a backend session; signIn below then completes the app-side
        // login.
        host = PartyRoomCalls.signedIn(server);
        // the app config as the start loads it (an earlier test class may have left another one cached)
        HnAppConfigUtil.loadAppConfig();
        // Waits until the config is loaded and the examine flag is off.
        PartyRoomCalls.await(() -> HnAppConfigUtil.getConfig() != null && !HnAppConfigUtil.isExamineFlg());
        host.nickname = "Mia";
        // The avatar becomes the form's default cover, which a screens test checks in the start
        // request.
        host.avatar = "mia.png"; // the form's default cover
        signIn(host);
        // Granting camera and audio permissions means the start button does not wait on a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        StartLiveActivity.start(home, StartLiveViewModel.StartLiveMode.Personal);
        StartLiveActivity page = Robolectric.buildActivity(StartLiveActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        PartyRoomCalls.await(() -> page.findViewById(R.id.etRoomTitle) != null);
        // the form's first render (the room's saved title) may come after the typing: type again until it stays
        PartyRoomCalls.await(() -> {
            // The field is looked up afresh on each poll in case the form rebuilt it.
            EditText field = page.findViewById(R.id.etRoomTitle);
            if (!title.contentEquals(field.getText())) field.setText(title);
            // The title must both stay put and leave the start button enabled before the click.
            return title.contentEquals(field.getText()) && page.findViewById(R.id.tvStartLive).isEnabled();
        });
        page.findViewById(R.id.tvStartLive).performClick();
        PartyRoomCalls.await(() -> shadowOf(page).peekNextStartedActivity() != null);
        // Read from the start page, not from home, since that page launches the enter screen.
        Intent enter = shadowOf(page).getNextStartedActivity();
        assertEquals(HnRoomEnterActivity.class.getName(), enter.getComponent().getClassName());
        // The room id equals the host's user id, which all other tests rely on.
        assertEquals(host.id, enter.getStringExtra("roomId"));
        return enter;
    }

    /** Signs the user in (as the login leaves it), with the user's profile (nickname, phone) held by HnUserControl. */
    public Store.User signIn(Store.User user) {
        // Binds the backend session to this user, replacing any earlier signed-in user.
        BackendRun.session(server.store(), user);
        HnLoginModel.DBean info = new HnLoginModel.DBean();
        info.setUser_id(user.id);
        info.setUser_nickname(user.nickname);
        info.setUser_phone(user.phone);
        info.setAgora(new HnLoginModel.DBean.AgoraBean());
        // The chat token is built from the user id.
        info.getAgora().setChat_token("im-" + user.id);
        HnUserControl.getInstance().setUserInfo(info);
        // the IM login that the app's login runs before it goes on
        boolean[] imIn = new boolean[1];
        // An IM login error fails the test at once through the error callback.
        ChatLoginHelper.ensureLogin(home, () -> imIn[0] = true, (code, msg) -> { throw new AssertionError("IM login " + code + " " + msg); });
        try {
            // await can be interrupted; this is rethrown as an AssertionError so that signIn needs
            // no throws clause.
            PartyRoomCalls.await(() -> imIn[0]);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        return user;
    }

    /** Enters the host's room as a list row does (HnRoomEnterActivity.luncher), as the signed-in user. */
    public NewLiveRoomActivity enter() throws Exception {
        // Same cooldown wait as in goLive, since goLive has just entered a room too.
        Thread.sleep(1300); // HnRoomEnterActivity's cooldown between two entries (of other tests too)
        // Opens the host's room, passing host.id both as the room id and as the user id.
        HnRoomEnterActivity.luncher(home, host.id, false, host.id, null);
        return open(shadowOf(home).getNextStartedActivity());
    }

    /** Runs HnRoomEnterActivity with its intent and opens the live room that it starts, once the host's name shows. */
    public NewLiveRoomActivity open(Intent enterIntent) throws Exception {
        ActivityController<HnRoomEnterActivity> enter = Robolectric.buildActivity(HnRoomEnterActivity.class, enterIntent).setup();
        // The enter screen starts the live room asynchronously after its own checks, so the test
        // waits for the started intent.
        PartyRoomCalls.await(() -> shadowOf(enter.get()).peekNextStartedActivity() != null);
        Intent live = shadowOf(enter.get()).getNextStartedActivity();
        // The enter screen is destroyed once it has launched the room, so only the room stays
        // open.
        enter.pause().stop().destroy();
        assertEquals(NewLiveRoomActivity.class.getName(), live.getComponent().getClassName());
        ActivityController<NewLiveRoomActivity> controller = Robolectric.buildActivity(NewLiveRoomActivity.class, live).setup();
        // Registered before the wait below, so closeRooms still destroys the room if that wait
        // fails.
        openRooms.add(controller);
        NewLiveRoomActivity room = controller.get();
        // Waits for the host's name, which goLive sets, so open expects a host created by goLive
        // or named Mia.
        PartyRoomCalls.await(() -> PartyRoomCalls.findText(room.getWindow().getDecorView(), "Mia") != null);
        return room;
    }

    /** Lets the main looper run and lays the room's window out (a phone's size), so that lists make their rows. */
    public static void settle(Activity room) throws Exception {
        // Three rounds give the posted work from one layout pass a chance to settle before the
        // next.
        for (int i = 0; i < 3; i++) {
            // An await that succeeds at once, used only to let the main looper run.
            PartyRoomCalls.await(() -> true);
            android.view.View d = room.getWindow().getDecorView();
            start.Screens.layOut(d);
        }
    }

    /** Waits (laying the room out) until a view under the room's sheets shows text; returns it. */
    public static android.widget.TextView sheetText(Activity room, CharSequence text) throws Exception {
        // Searches only under overlayContainer, where the room adds its sheets, so the same text
        // elsewhere in the room does not match.
        return shownText(room, room.findViewById(R.id.overlayContainer), text);
    }

    /** Waits (laying the screen out) until a view under root shows text; returns it. */
    public static android.widget.TextView shownText(Activity screen, android.view.View root, CharSequence text) throws Exception {
        android.widget.TextView[] hit = new android.widget.TextView[1];
        // A 10-second deadline; each round settles the window and sleeps 20 ms before searching
        // again.
        long end = System.currentTimeMillis() + 10_000;
        while ((hit[0] = PartyRoomCalls.findText(root, text)) == null && System.currentTimeMillis() < end) {
            settle(screen);
            Thread.sleep(20);
        }
        // On timeout the failure names the missing text.
        org.junit.Assert.assertNotNull("no text " + text + " shown", hit[0]);
        return hit[0];
    }

    /** A viewer (a new user, signed in) in the live room of a host who went live. */
    public NewLiveRoomActivity viewerInRoom(String viewerName) throws Exception {
        // The host always gets the title Night show, which some tests look for in the room.
        goLive("Night show");
        viewer = server.store().newUser();
        viewer.nickname = viewerName;
        // The phone is copied into the user info that signIn sets up.
        viewer.phone = "5550100";
        // Signing the viewer in replaces the host as the current user, so the room is entered as
        // the viewer.
        signIn(viewer);
        return enter();
    }

    /**
     * A push of the server to the room's IM group (type and data as the server sends them), which
     * the backend stand-in does not send itself: sent by a second IM client, signed in as the host.
     */
    public void serverPush(String json) throws Exception {
        // the server's push reaches the room's members only: the app joins the room's group after the room opens
        PartyRoomCalls.await(() -> ImRun.joined("room-" + host.id));
        // A separate client, so the push comes from another member of the group instead of looping
        // back to the app's own client.
        ChatClient server = new ChatClient();
        io.agora.chat.ChatOptions options = new io.agora.chat.ChatOptions();
        options.setAppKey("server");
        server.init(RuntimeEnvironment.getApplication(), options);
        // Logs in as the host, and a login error fails the test.
        server.loginWithToken(host.id, "server", new io.agora.CallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String error) {
                throw new AssertionError(error);
            }
        });
        // Joins the room's group so that the push can be addressed to it.
        server.chatroomManager().joinChatRoom("room-" + host.id, new io.agora.ValueCallBack<io.agora.chat.ChatRoom>() {
            @Override
            public void onSuccess(io.agora.chat.ChatRoom room) {
            }

            @Override
            public void onError(int code, String error) {
                throw new AssertionError(error);
            }
        });
        io.agora.chat.ChatMessage push = io.agora.chat.ChatMessage.createSendMessage(io.agora.chat.ChatMessage.Type.CUSTOM);
        push.setChatType(io.agora.chat.ChatMessage.ChatType.GroupChat);
        push.setTo("room-" + host.id);
        // The JSON goes in the data parameter of a custom body whose event is group.
        io.agora.chat.CustomMessageBody body = new io.agora.chat.CustomMessageBody("group");
        body.setParams(java.util.Map.of("data", json));
        push.addBody(body);
        server.chatManager().sendMessage(push);
    }
}
