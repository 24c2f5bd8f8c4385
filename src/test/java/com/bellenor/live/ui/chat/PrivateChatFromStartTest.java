/*
 * Runs the private chat from the app's launch under Robolectric. messagesTab seeds the Store with
 * the current user, a followed friend with one earlier message and one sticker, starts a second IM
 * client as the friend, grants the media permissions and opens the main screen's messages tab.
 * openChat then taps the conversation into HnChatActivity. Tests type, pick, record or receive
 * messages and check what the friend's inbox got, what storage holds and how reused list rows
 * bind. The match tests go from the tab's floating button to HnChatMatchActivity, and the @After
 * hook logs both IM clients out.
 */
package com.bellenor.live.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import androidx.fragment.app.DialogFragment;

import com.bellenor.live.HnMainActivity;
import com.bellenor.live.ui.chat.activity.HnChatActivity;
import com.bellenor.live.ui.chat.activity.HnChatMatchActivity;
import com.bellenor.live.ui.chat.fragment.HnMessageFragment;
import com.bellenor.live.ui.main.HnMainMessageFragment;
import com.bellenor.live.ui.main.BackendRun;
import com.bellenor.live.ui.other.HnPlayBackQnActivity;
import com.calnotix.chatui.enity.IMessage;
import com.calnotix.chatui.ui.fragment.ChatEmotionDefFragment;
import com.calnotix.chatui.ui.fragment.ChatFragment;
import com.seldarel.bean.HnChatFriendMsgBean;
import com.teamgame.top.R;

import app.chat.ui.MessageAdapter;
import app.im.GlobalEnvelopeRouter;
import app.live.bubble.AudioRecorder;

import chat.holder.ReceiveCallVoiceViewHolder;
import chat.holder.ReceiveTextHolder;
import chat.holder.ReceiveVideoHolder;
import chat.holder.ReceiveVoiceHolder;

import backend.Store;

import im.ChatType;
import im.ImEnvelope;
import im.ImMessageMeta;
import im.ImSessionRef;
import im.SessionKind;

import io.agora.chat.ChatClient;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.util.ReflectionHelpers;

/**
 * The private chat from the app's start: the launcher, the main screen's messages tab, a tap on a
 * conversation, then the chat screen's own input; a second IM client is the other user.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivateChatFromStartTest {
    private ChatScreens c;
    private Store.User friend;
    /**
     * The friend's own IM client, logged in under the friend's id.
     */
    private ChatClient peer;
    /**
     * Frames the friend's client receives, in arrival order; awaitPeerFrame reads the first.
     */
    private final List<JSONObject> peerInbox = ChatScreens.inbox();
    /**
     * Kept so a test can recreate the chat screen as a rotation does.
     */
    private ActivityController<HnChatActivity> chatScreen;

    @After
    public void signOut() {
        // peer stays null if a test fails before messagesTab builds it.
        if (peer != null) peer.logout(true, null);
        ChatClient.getInstance().logout(true, null);
    }

    private HnMainMessageFragment messagesTab() throws Exception {
        c = new ChatScreens();
        c.me.phone = "5550100";
        friend = c.store.newUser();
        friend.nickname = "Friend";
        // The friend's earlier message to the current user, in the JSON form the chat parses, with
        // content hi there.
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("user_chat_id", c.store.nextId());
        row.put("user_chat_user_id", friend.id);
        row.put("user_chat_receive_user_id", c.me.id);
        row.put("user_chat_forbid_flg", "N");
        row.put("user_chat_create_time", "1700000000");
        row.put("user_chat_extra", "{\"type\":\"privateMsg\",\"data\":{\"msgType\":\"word\",\"content\":\"hi there\","
                + "\"fromUser\":{\"user_id\":\"" + friend.id + "\"}}}");
        c.store.privateChats.add(row);
        // A friend: the messages tab leaves strangers (neither side follows) out of its list.
        c.store.follows.add(c.me.id + ">" + friend.id);
        // One sticker; the chat's greeting list offers it, and a tap sends its GIF address.
        Map<String, Object> sticker = new LinkedHashMap<>();
        sticker.put("expression_id", "1");
        sticker.put("expression_category_id", "7");
        sticker.put("expression_name", "wave");
        sticker.put("expression_image", "http://127.0.0.1/wave.png");
        sticker.put("expression_gif_image", "http://127.0.0.1/wave.gif");
        c.store.expressions.add(sticker);
        peer = ChatScreens.peer(friend.id, peerInbox);
        // Granted up front so the album, voice and camera paths do not stop at a permission
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);

        HnMainActivity main = c.launch();
        main.findViewById(R.id.mTabMsg).performClick();
        // Index 2 of the main screen's fragments is the messages tab.
        HnMainMessageFragment tab = (HnMainMessageFragment) main.fragments.get(2);
        // The tab's first child fragment is the conversation list; it is ready once it holds at
        // least one conversation.
        BackendRun.waitFor(() -> tab.fragments.size() > 0 && !((HnMessageFragment) tab.fragments.get(0)).dialogs.isEmpty());
        return tab;
    }

    /** Taps the conversation row, as the user does, and opens the chat it starts. */
    private ChatFragment openChat() throws Exception {
        HnMessageFragment list = (HnMessageFragment) messagesTab().fragments.get(0);
        // The seeded message is the conversation's preview.
        assertEquals("hi there", list.dialogs.get(0).getContent());
        // ChatScreens.texts is run over the list first so its first row exists as a child view.
        ChatScreens.texts(list.mRecycler, new java.util.ArrayList<>());
        list.mRecycler.getChildAt(0).findViewById(R.id.mLlClick).performClick();
        // BackendRun.next returns the intent the list's activity started.
        Intent intent = BackendRun.next(list.getActivity());
        chatScreen = Robolectric.buildActivity(HnChatActivity.class, intent).setup();
        HnChatActivity chat = chatScreen.get();
        // Ready once the input panel exists and the history, the seeded message, has loaded.
        BackendRun.waitFor(() -> chat.chatFragment.inputPanel != null && !chat.chatFragment.getMessages().isEmpty());
        return chat.chatFragment;
    }

    private JSONObject awaitPeerFrame() throws Exception {
        BackendRun.waitFor(() -> !peerInbox.isEmpty());
        // Only the first frame is read; later frames stay in the inbox.
        JSONObject frame = peerInbox.get(0);
        assertEquals("privateMsg", frame.getString("type"));
        return frame.getJSONObject("data");
    }

    /** The one object the storage stand-in holds, as its public URL's path. */
    private String storedKey() throws Exception {
        // Exactly one upload is expected; with more the wait never ends.
        BackendRun.waitFor(() -> c.store.storedObjects.size() == 1);
        return c.store.storedObjects.keySet().iterator().next();
    }

    /** The friend puts on a bubble with a corner GIF; the chat learns of it when it reloads the friend's page (after a follow). */
    private void friendPutsOnABubble(HnChatActivity screen) throws Exception {
        BackendRun.waitFor(() -> screen.userDetail != null);
        Map<String, Object> bubble = new LinkedHashMap<>();
        bubble.put("ornament_id", "b1");
        bubble.put("ornament_category", "bubble");
        bubble.put("ornament_9patch", "");
        // Only the left_top corner GIF is set, which is why tests check the rows' left-top views.
        bubble.put("bobble_gif_list", Map.of("left_top", "http://127.0.0.1/corner.gif"));
        c.store.ornaments.put("b1", bubble);
        // Ownership is stored as owner id > ornament id, the same form follows use.
        c.store.owned.add(friend.id + ">b1");
        friend.profile.put("user_bubble", "b1");
        screen.mIvFollow.performClick(); // unfollow
        // Waits for the unfollow to be stored and the button to be enabled again before the second
        // tap.
        BackendRun.waitFor(() -> !c.store.isFollowing(c.me.id, friend.id) && screen.mIvFollow.isEnabled());
        screen.mIvFollow.performClick(); // follow again
        // The follow reloads the friend's page, which now carries the bubble.
        BackendRun.waitFor(() -> screen.friendBean.getUser_bubble_info() != null);
    }

    /** The friend's voice clip and record of an answered call, each as the friend's IM client sends it. */
    private void sendVoiceAndCall(ChatFragment chat) throws Exception {
        int before = chat.getMessages().size();
        // The tail both messages share: the fromUser block and the braces that close data and the
        // whole message.
        String from = ",\"fromUser\":{\"user_id\":\"" + friend.id + "\"}}}";
        ChatScreens.send(peer, c.me.id, "{\"type\":\"privateMsg\",\"data\":{\"msgType\":\"voice\",\"file\":{\"fileUrl\":"
                + "\"http://127.0.0.1/storage/clip.amr\",\"duration\":3}" + from);
        // Each send is awaited before the next, so the two land in order at before+1 and before+2.
        BackendRun.waitFor(() -> chat.getMessages().size() == before + 1);
        // An answered call that was then hung up, lasting 65 seconds.
        ChatScreens.send(peer, c.me.id, "{\"type\":\"privateMsg\",\"data\":{\"msgType\":\"voice_call\","
                + "\"textType\":\"voice_chat_answer_hang_up\",\"user_chat_duration\":\"65\"" + from);
        BackendRun.waitFor(() -> chat.getMessages().size() == before + 2);
    }

    @Test
    public void aTypedLineWithAnEmojiReachesTheFriendAndTheFriendsReplyShows() throws Exception {
        ChatFragment chat = openChat();
        chat.inputEdit.setText("hello friend ");
        // The caret goes to the end so the emoji lands after the trailing space.
        chat.inputEdit.setSelection(chat.inputEdit.length());
        chat.emojiButton.performClick();
        // Waits for the emoji panel's first tab and its grid to exist.
        BackendRun.waitFor(() -> !chat.emotionFragment.tabFragments.isEmpty()
                && ((ChatEmotionDefFragment) chat.emotionFragment.tabFragments.get(0)).gridView != null);
        GridView emojis = ((ChatEmotionDefFragment) chat.emotionFragment.tabFragments.get(0)).gridView;
        // Taps the first emoji; the grid adapter's first item is what the sent text must end with.
        emojis.performItemClick(null, 0, 0);
        chat.sendButton.performClick();

        JSONObject sent = awaitPeerFrame();
        assertEquals("word", sent.getString("msgType"));
        // The sent text is the typed text followed by the first emoji.
        assertEquals("hello friend " + emojis.getAdapter().getItem(0), sent.getString("content"));
        assertEquals(c.me.id, sent.getJSONObject("fromUser").getString("user_id"));

        ChatScreens.send(peer, c.me.id, "{\"type\":\"privateMsg\",\"data\":{\"msgType\":\"word\",\"content\":\"hi back\","
                + "\"fromUser\":{\"user_id\":\"" + friend.id + "\"}}}");
        // 3 = the seeded message, the one sent, and the reply.
        BackendRun.waitFor(() -> chat.getMessages().size() == 3);
        IMessage last = chat.getMessages().get(2);
        assertEquals("hi back", last.getContent());
    }

    @Test
    public void aTappedGreetingStickerIsSentToTheFriend() throws Exception {
        ChatFragment chat = openChat();
        // The greeting list shows the one seeded sticker.
        BackendRun.waitFor(() -> chat.sayHiAdapter.getItemCount() == 1);
        ChatScreens.texts(chat.sayHiList, new java.util.ArrayList<>());
        chat.sayHiList.getChildAt(0).performClick();

        JSONObject sent = awaitPeerFrame();
        assertEquals("expression", sent.getString("msgType"));
        // A sticker goes out as its GIF address, not its still image.
        assertEquals("http://127.0.0.1/wave.gif", sent.getJSONObject("file").getString("fileUrl"));
    }

    /** Taps the album button and its photo choice; returns the system picker that opens. */
    private ShadowActivity.IntentForResult openPicker(ChatFragment chat) throws Exception {
        Activity activity = chat.getActivity();
        chat.albumButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The album button shows ChatSelectDialog in the fragment's parent manager; mTvPhoto picks
        // photos.
        DialogFragment choose = (DialogFragment) chat.getParentFragmentManager().getFragments().stream()
                .filter(f -> f instanceof app.chat.ChatSelectDialog).findFirst().get();
        choose.getDialog().findViewById(R.id.mTvPhoto).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The storage check answers on the main looper, then the picker opens.
        ShadowActivity.IntentForResult[] pick = new ShadowActivity.IntentForResult[1];
        ChatScreens.await(() -> (pick[0] = shadowOf(activity).getNextStartedActivityForResult()) != null);
        assertTrue("the system picker was not opened", pick[0] != null);
        // The picker is the system's get-content chooser.
        assertEquals(Intent.ACTION_GET_CONTENT, pick[0].intent.getAction());
        return pick[0];
    }

    /** A photo of the gallery, for the system picker's answer. */
    private static Uri galleryPhoto() throws Exception {
        // A small file in the cache dir, returned as a file URI.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gallery.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[] {(byte) 0xFF, (byte) 0xD8, 1, 2});
        }
        return Uri.fromFile(photo);
    }

    @Test
    public void aPickedPhotoIsUploadedAndItsAddressSentToTheFriend() throws Exception {
        ChatFragment chat = openChat();
        ShadowActivity.IntentForResult pick = openPicker(chat);
        // Answers the picker with the photo, as the system would.
        shadowOf(chat.getActivity()).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(galleryPhoto()));

        String key = storedKey();
        JSONObject sent = awaitPeerFrame();
        assertEquals("image", sent.getString("msgType"));
        // The sent address ends with the storage key, and the key keeps the .jpg ending.
        assertTrue(sent.toString(), sent.getJSONObject("file").getString("fileUrl").endsWith("/storage/" + key));
        assertTrue(key, key.endsWith(".jpg"));
    }

    @Test
    public void aPickedPhotoIsCopiedOffTheMainThread() throws Exception {
        ChatFragment chat = openChat();
        ShadowActivity.IntentForResult pick = openPicker(chat);
        Uri photo = Uri.parse("content://gallery/photos/7");
        Thread[] reader = new Thread[1];
        // The resolver hands out a stream that records the thread that reads it.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(photo,
                new ByteArrayInputStream(new byte[] {(byte) 0xFF, (byte) 0xD8, 1, 2}) {
                    @Override
                    public synchronized int read(byte[] buffer, int offset, int length) {
                        reader[0] = Thread.currentThread();
                        return super.read(buffer, offset, length);
                    }
                });
        shadowOf(chat.getActivity()).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo));
        assertEquals("image", awaitPeerFrame().getString("msgType"));
        // The reading thread must not be the main looper's.
        assertNotSame(Looper.getMainLooper().getThread(), reader[0]);
    }

    @Test
    public void aPhotoPickedWhileTheChatWasRemadeByARotationIsStillSent() throws Exception {
        ChatFragment chat = openChat();
        ShadowActivity.IntentForResult pick = openPicker(chat);
        // Recreating builds a new activity, and the result is delivered to that new instance under
        // the original request code.
        chatScreen.recreate();
        shadowOf(chatScreen.get()).callOnActivityResult(pick.requestCode, Activity.RESULT_OK,
                new Intent().setData(galleryPhoto()));
        assertEquals("image", awaitPeerFrame().getString("msgType"));
    }

    @Test
    public void aHeldVoiceClipIsUploadedAndSentWithItsLength() throws Exception {
        ChatFragment chat = openChat();
        chat.voiceButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        View talk = chat.voiceInputText;
        long t = SystemClock.uptimeMillis();
        // Pressing the hold-to-talk view starts recording.
        talk.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // speak feeds the recorder, read by reflection from the input panel's private
        // audioRecorder field.
        ChatScreens.speak((AudioRecorder) ReflectionHelpers.getField(chat.inputPanel, "audioRecorder"));
        // Three seconds pass on the main looper between press and release.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        t = SystemClock.uptimeMillis();
        talk.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, 5, 0));

        String key = storedKey();
        JSONObject sent = awaitPeerFrame();
        assertEquals("voice", sent.getString("msgType"));
        JSONObject file = sent.getJSONObject("file");
        assertTrue(file.toString(), file.getString("fileUrl").endsWith("/storage/" + key));
        // 3 = the three seconds between the down and up events.
        assertEquals(3, file.getLong("duration"));
    }

    @Test
    public void aRowThatShowedTheFriendsBubbleIsPlainWhenReusedForAMessageFromBeforeIt() throws Exception {
        ChatFragment chat = openChat();
        friendPutsOnABubble((HnChatActivity) chat.getActivity());
        ChatScreens.send(peer, c.me.id, "{\"type\":\"privateMsg\",\"data\":{\"msgType\":\"word\",\"content\":\"in a bubble\","
                + "\"fromUser\":{\"user_id\":\"" + friend.id + "\"}}}");
        // 2 = the seeded message and the one in a bubble.
        BackendRun.waitFor(() -> chat.getMessages().size() == 2);
        ChatScreens.texts(chat.chatList, new java.util.ArrayList<>());
        // Position 1 is the message sent in a bubble, so its corner GIF shows.
        ReceiveTextHolder row = (ReceiveTextHolder) chat.chatList.findViewHolderForAdapterPosition(1);
        assertEquals(View.VISIBLE, row.gifLeftTopView.getVisibility());

        // Scrolled out and back in, the list binds the same row to the first message ("hi there", shown before the bubble).
        ((MessageAdapter) chat.chatList.getAdapter()).onBindViewHolder(row, 0);
        // The row must drop the bubble's text, corner GIF and text colour.
        assertEquals("hi there", row.contentView.getText().toString());
        assertEquals(View.GONE, row.gifLeftTopView.getVisibility());
        // The colour a plain received row is asserted to use.
        assertEquals(0xFF222222, row.contentView.getCurrentTextColor());
    }

    @Test
    public void voiceAndCallRowsThatShowedTheFriendsBubbleArePlainWhenReusedForMessagesFromBeforeIt() throws Exception {
        ChatFragment chat = openChat();
        sendVoiceAndCall(chat); // positions 1 and 2, before the bubble
        friendPutsOnABubble((HnChatActivity) chat.getActivity());
        sendVoiceAndCall(chat); // positions 3 and 4, in the bubble
        ChatScreens.texts(chat.chatList, new java.util.ArrayList<>());
        // Positions 3 and 4 are the voice clip and the call sent after the bubble.
        ReceiveVoiceHolder voice = (ReceiveVoiceHolder) chat.chatList.findViewHolderForAdapterPosition(3);
        ReceiveCallVoiceViewHolder call = (ReceiveCallVoiceViewHolder) chat.chatList.findViewHolderForAdapterPosition(4);
        assertEquals(View.VISIBLE, voice.gifLeftTopView.getVisibility());
        assertEquals(View.VISIBLE, call.leftTopImage.getVisibility());

        // Scrolled out and back in, the list binds the same rows to the voice clip and call from before the bubble.
        ((MessageAdapter) chat.chatList.getAdapter()).onBindViewHolder(voice, 1);
        ((MessageAdapter) chat.chatList.getAdapter()).onBindViewHolder(call, 2);
        assertEquals(View.GONE, voice.gifLeftTopView.getVisibility());
        assertEquals(View.GONE, call.leftTopImage.getVisibility());
        // The call row's text goes back to the plain colour too.
        assertEquals(0xFF222222, call.contentText.getCurrentTextColor());
    }

    @Test
    public void aReceivedVideoShowsItsFirstFrameAndATapOpensThePlayer() throws Exception {
        ChatFragment chat = openChat();
        // The device's decoder: the first frame of the friend's clip.
        String clip = "http://127.0.0.1/storage/clip.mp4";
        // An 8×8 red bitmap registered as the frame at time 0 of the clip's address.
        Bitmap frame = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.RED);
        ShadowMediaMetadataRetriever.addFrame(clip, 0, frame);
        ChatScreens.send(peer, c.me.id, "{\"type\":\"privateMsg\",\"data\":{\"msgType\":\"video\",\"file\":{\"fileUrl\":\"" + clip
                + "\"},\"fromUser\":{\"user_id\":\"" + friend.id + "\"}}}");
        BackendRun.waitFor(() -> chat.getMessages().size() == 2);
        ChatScreens.texts(chat.chatList, new java.util.ArrayList<>());
        ReceiveVideoHolder row = (ReceiveVideoHolder) chat.chatList.findViewHolderForAdapterPosition(1);
        // The cover is set asynchronously, so the wait compares pixels with sameAs rather than
        // checking for any drawable.
        BackendRun.waitFor(() -> row.videoCoverView.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) row.videoCoverView.getDrawable()).getBitmap().sameAs(frame));

        row.videoCoverView.performClick();
        Intent play = BackendRun.next(chat.getActivity());
        assertEquals(HnPlayBackQnActivity.class.getName(), play.getComponent().getClassName());
        // The player is started with the clip's address as url.
        assertEquals(clip, play.getStringExtra("url"));
    }

    @Test
    public void theMatchButtonPairsWithAWaitingUserAndOpensTheirChat() throws Exception {
        HnMainMessageFragment tab = messagesTab();
        Store.User waiting = c.store.newUser();
        waiting.nickname = "Waiting";
        // One user waits in the match queue.
        c.store.matchQueue.add(waiting.id);
        HnChatMatchActivity match = Robolectric.buildActivity(HnChatMatchActivity.class, matchScreen(tab)).setup().get();
        // The match request pairs the current user with the waiting one.
        BackendRun.waitFor(() -> !c.store.quickMatches.isEmpty());
        Map<String, Object> made = c.store.quickMatches.values().iterator().next();
        assertEquals(waiting.id, made.get("success_user_id"));

        // The server's IM notice of the match, as the IM runtime hands a broadcast-channel message on.
        JSONObject data = new JSONObject().put("user_id", c.me.id).put("success_user_id", waiting.id)
                .put("success_user_nickname", "Waiting").put("quick_match_id", made.get("quick_match_id"));
        String raw = new JSONObject().put("type", "quick_match_success").put("data", data).toString();
        GlobalEnvelopeRouter.instance.routeEnvelope(new ImEnvelope("n1", new ImSessionRef(SessionKind.BROADCAST, "broadcast", "b1"),
                "quick_match_success", data, raw, new ImMessageMeta("n1", "admin", 1700000000L, ChatType.GROUP, "b1")));

        // The notice makes the match screen open the chat with the paired user, confirm the match
        // and finish.
        Intent chat = BackendRun.next(match);
        assertEquals(HnChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(waiting.id, ((HnChatFriendMsgBean) chat.getSerializableExtra("bean")).getFriendUid());
        assertEquals("Y", made.get("confirmed"));
        assertTrue(match.isFinishing());
    }

    @Test
    public void closingTheMatchScreenBeforeTheServerAnswersLeavesNoCountdownRunning() throws Exception {
        HnMainMessageFragment tab = messagesTab();
        Intent open = matchScreen(tab);
        HnChatMatchActivity match;
        synchronized (c.store) { // the stand-in answers the match request once the screen is gone
            // The screen is built, finished and destroyed while the lock is held, so the answer
            // comes only after it is gone.
            ActivityController<HnChatMatchActivity> screen = Robolectric.buildActivity(HnChatMatchActivity.class, open).setup();
            match = screen.get();
            match.finish();
            screen.pause().stop().destroy();
        }
        BackendRun.waitFor(() -> c.backend.received("/user/user/quickMatch") != null);
        // One more second passes after the request, time for a late answer to start a countdown.
        long answered = System.currentTimeMillis() + 1000;
        BackendRun.waitFor(() -> System.currentTimeMillis() > answered);
        // countdown is either never made or disposed.
        assertTrue(match.countdown == null || match.countdown.isDisposed());
    }

    /** The match screen, as the messages tab's floating match button opens it. */
    private static Intent matchScreen(HnMainMessageFragment tab) throws Exception {
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, make a tap on the movable button rather
        // than a drag.
        tab.mLlMoveView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        tab.mLlMoveView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        Intent open = BackendRun.next(tab.getActivity());
        assertEquals(HnChatMatchActivity.class.getName(), open.getComponent().getClassName());
        return open;
    }
}
