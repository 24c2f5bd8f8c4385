package com.bellenor.live.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.bellenor.live.ui.chat.activity.HnChatPublicAndRichActivity;
import com.bellenor.live.ui.chat.fragment.HnChatPublicFragment;
import com.calnotix.chatui.R;
import com.calnotix.chatui.enity.IMessage;
import com.calnotix.chatui.ui.fragment.ChatPublicFragment;
import com.hn.library.control.HnUserControl;
import com.seldarel.model.HnLoginModel;

import java.util.ArrayList;
import java.util.List;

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
        ChatScreens.await(() -> hall.hotChatFragment.chatFragment != null && hall.hotChatFragment.chatFragment.chatFragment != null
                && hall.hotChatFragment.chatFragment.chatFragment.mEtInput != null);
        return hall.hotChatFragment.chatFragment;
    }

    @Test
    public void aSentLineReachesTheServerAndShowsInTheHistory() throws Exception {
        ChatScreens c = new ChatScreens();
        c.me.nickname = "Talker";
        HnLoginModel.DBean info = new HnLoginModel.DBean();
        info.setUser_id(c.me.id);
        info.setUser_phone("5550100");
        info.setAgora(new HnLoginModel.DBean.AgoraBean());
        HnUserControl.getInstance().setUserInfo(info);

        ChatPublicFragment input = open().chatFragment;
        input.mEtInput.setText("hello hall");
        input.getView().findViewById(R.id.btn_send).performClick();
        ChatScreens.await(() -> !c.store.publicChats.isEmpty());
        assertEquals("hello hall", c.store.publicChats.get(0).get("public_chat_content"));

        ChatPublicFragment again = open().chatFragment;
        ChatScreens.await(() -> !again.getMessages().isEmpty());
        List<String> texts = new ArrayList<>();
        for (IMessage m : again.getMessages()) texts.add(m.getContent());
        assertTrue(texts.toString(), texts.contains("hello hall"));
    }
}
