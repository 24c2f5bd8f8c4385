/*
 * Checks the hot chat hall reached from the messages tab. The Store gets a public chat line from
 * Anna that has a top time, then me signs in and the main screen opens. Clicking the hot chat icon
 * produces an intent that is built into the hall, whose chat fragment must show Anna's name and
 * line in its pinned area.
 */
package com.bellenor.live.ui.home.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.bellenor.live.HnMainActivity;
import com.bellenor.live.ui.main.BackendRun;
import com.teamgame.top.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.LinkedHashMap;
import java.util.Map;

import backend.BackendServer;
import backend.Store;

/** The hot chat hall, from the messages tab: the line pinned on top of the public chat shows above it. */
@RunWith(RobolectricTestRunner.class)
public class HnHotChatActivityTest {

    @Test
    public void theMessagesTabOpensTheHallWithThePinnedLine() throws Exception {
        BackendServer server = BackendRun.backend();
        Store.User anna = server.store().newUser();
        Map<String, Object> pinned = new LinkedHashMap<>();
        pinned.put("user_id", anna.id);
        pinned.put("user_nickname", "Anna");
        pinned.put("public_chat_content", "Party at nine");
        // A top time in epoch seconds is what marks this line as the pinned one.
        pinned.put("top", System.currentTimeMillis() / 1000);
        server.store().publicChats.add(pinned);
        BackendRun.signIn(server, "me");
        HnMainActivity main = Robolectric.buildActivity(HnMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HnMainActivity.class)).setup().get();

        // The messages tab fragment at index 2 holds the hot chat icon.
        main.fragments.get(2).getView().findViewById(R.id.mIvHotChat).performClick();
        // The controller is kept so the hall can be taken down through its full lifecycle at the
        // end.
        ActivityController<HnHotChatActivity> opened = Robolectric.buildActivity(HnHotChatActivity.class, BackendRun.next(main)).setup();
        HnHotChatActivity hall = opened.get();

        // The pinned name arrives from a backend reply, so the test waits for it before checking
        // the content.
        BackendRun.waitFor(() -> "Anna".contentEquals(hall.chatFragment.mTvTopUserName.getText()));
        assertEquals("Party at nine", hall.chatFragment.mTvTopUserContent.getText().toString());
        opened.pause().stop().destroy(); // its chat's layout listener would run in the next test's frames
    }
}
