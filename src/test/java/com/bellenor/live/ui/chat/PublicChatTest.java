/*
 * Tests the public chat hall as the home page opens it. A sent line is stored on the backend and
 * comes back in the next visit's history, a failed line is resent from its message, and another
 * talker's avatar opens a card whose follow button follows them. signedIn() builds the backend
 * state and refills the cached user info that ChatScreens cleared. open() builds the hall activity
 * and waits through its nested fragments until the input field exists.
 */
package com.bellenor.live.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.bellenor.live.ui.chat.activity.HnChatPublicAndRichActivity;
import com.bellenor.live.ui.chat.dialog.HnUserMsgDialog;
import com.bellenor.live.ui.chat.fragment.HnChatPublicFragment;
import com.bellenor.live.ui.main.BackendRun;
import com.calnotix.chatui.R;
import com.calnotix.chatui.enity.IMessage;
import com.calnotix.chatui.enity.MessageInfo;
import com.calnotix.chatui.ui.fragment.ChatPublicFragment;
import com.hn.library.control.HnUserControl;
import com.seldarel.model.HnLoginModel;

import backend.Store;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The public chat hall, opened as the home page opens it: a line typed and sent shows in the history of the next visit. */
@RunWith(RobolectricTestRunner.class)
public class PublicChatTest {

    private static HnChatPublicFragment open() throws InterruptedException {
        // HnChatPublicAndRichActivity.start(activity, 0, "-1"), as HnHomeUnifiedFragment sends it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HnChatPublicAndRichActivity.class)
                .putExtra("position", 0).putExtra("roomId", "-1");
        HnChatPublicAndRichActivity hall = Robolectric.buildActivity(HnChatPublicAndRichActivity.class, intent).setup().get();
        // The input sits three fragments deep: hotChatFragment, its chatFragment, and that
        // fragment's chatFragment. Each level is created asynchronously, so every level is checked
        // before the input field.
        ChatScreens.await(() -> hall.hotChatFragment.chatFragment != null && hall.hotChatFragment.chatFragment.chatFragment != null
                && hall.hotChatFragment.chatFragment.chatFragment.mEtInput != null);
        return hall.hotChatFragment.chatFragment;
    }

    private static ChatScreens signedIn() {
        ChatScreens c = new ChatScreens();
        BackendRun.enableBoundClicks();
        c.me.nickname = "Talker";
        // ChatScreens set the cached user info to null, so it is filled again with the new user's
        // id, a phone number and an empty nested AgoraBean.
        HnLoginModel.DBean info = new HnLoginModel.DBean();
        info.setUser_id(c.me.id);
        info.setUser_phone("5550100");
        info.setAgora(new HnLoginModel.DBean.AgoraBean());
        HnUserControl.getInstance().setUserInfo(info);
        return c;
    }

    @Test
    public void aSentLineReachesTheServerAndShowsInTheHistory() throws Exception {
        ChatScreens c = signedIn();

        ChatPublicFragment input = open().chatFragment;
        input.mEtInput.setText("hello hall");
        // Clicking send posts the line. The wait ends once the store holds it, and its
        // public_chat_content must match the typed text.
        input.getView().findViewById(R.id.btn_send).performClick();
        ChatScreens.await(() -> !c.store.publicChats.isEmpty());
        assertEquals("hello hall", c.store.publicChats.get(0).get("public_chat_content"));

        // A second open builds a new activity, so its messages come from the backend's history and
        // not from the first screen's list.
        ChatPublicFragment again = open().chatFragment;
        ChatScreens.await(() -> !again.getMessages().isEmpty());
        List<String> texts = new ArrayList<>();
        for (IMessage m : again.getMessages()) texts.add(m.getContent());
        // Checked with contains, so only the presence of the sent line matters, not what else the
        // history holds.
        assertTrue(texts.toString(), texts.contains("hello hall"));
    }

    @Test
    public void aFailedLineIsSentAgainFromItsResendMark() throws Exception {
        ChatScreens c = signedIn();

        ChatPublicFragment input = open().chatFragment;
        input.mEtInput.setText("say it twice");
        input.getView().findViewById(R.id.btn_send).performClick();
        ChatScreens.await(() -> c.store.publicChats.size() == 1);

        // The line as a failed send leaves it, then the user taps its resend mark.
        int at = -1;
        for (int i = 0; i < input.getMessages().size(); i++) {
            if ("say it twice".equals(input.getMessages().get(i).getContent())) at = i;
        }
        ((MessageInfo) input.getMessages().get(at)).getImMessage().setStatus("sendFail");
        input.onResendClick(at);
        // A second stored row with the same text shows the resend reached the backend again.
        ChatScreens.await(() -> c.store.publicChats.size() == 2);
        assertEquals("say it twice", c.store.publicChats.get(1).get("public_chat_content"));
    }

    @Test
    public void anotherTalkersAvatarOpensTheirCardWhoseFollowButtonFollowsThem() throws Exception {
        ChatScreens c = signedIn();
        Store.User singer = c.store.newUser();
        singer.nickname = "Singer";
        Map<String, Object> from = new LinkedHashMap<>();
        from.put("user_id", singer.id);
        from.put("user_nickname", "Singer");
        Map<String, Object> extra = new LinkedHashMap<>();
        extra.put("msgType", "public_chat_word");
        extra.put("content", "la la la");
        extra.put("time", System.currentTimeMillis() / 1000);
        extra.put("top_flg", "N");
        extra.put("fromUser", from);
        // The row copies the sender's fields to its top level and holds the text, the creation
        // time in seconds as a string, and an extra describing a public_chat_word message from
        // Singer.
        Map<String, Object> line = new LinkedHashMap<>(from);
        line.put("public_chat_content", "la la la");
        line.put("public_chat_create_time", String.valueOf(System.currentTimeMillis() / 1000));
        line.put("public_chat_extra", extra);
        c.store.publicChats.add(line);

        HnChatPublicFragment hall = open();
        ChatPublicFragment chat = hall.chatFragment;
        ChatScreens.await(() -> !chat.getMessages().isEmpty());
        // The seeded line must be the newest message, so it is checked at the end of the list.
        assertEquals("la la la", chat.getMessages().get(chat.getMessages().size() - 1).getContent());
        ChatScreens.texts(chat.mRvChatList, new ArrayList<>());
        // After layout, every row that has an avatar view is clicked, which includes Singer's
        // line.
        for (int i = 0; i < chat.mRvChatList.getChildCount(); i++) {
            android.view.View avatar = chat.mRvChatList.getChildAt(i).findViewById(R.id.iv_avatar);
            if (avatar != null) avatar.performClick();
        }
        HnUserMsgDialog[] card = new HnUserMsgDialog[1];
        // The card appears as a fragment in the hall's parent manager. The one-slot array keeps
        // the dialog found during the wait for use afterwards.
        ChatScreens.await(() -> (card[0] = (HnUserMsgDialog) hall.getParentFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HnUserMsgDialog).findFirst().orElse(null)) != null);
        // A request to /user/user/index shows the card loaded the talker's profile from the
        // backend.
        assertNotNull(c.backend.received("/user/user/index"));

        card[0].mTvFollow.performClick();
        // Following goes through the backend, so the wait polls the store's follow relation from
        // me to singer.
        ChatScreens.await(() -> c.store.isFollowing(c.me.id, singer.id));
        assertTrue(c.store.isFollowing(c.me.id, singer.id));
    }
}
