/*
 * Opens the main screen under Robolectric against an in-process BackendServer and checks two
 * requests it makes on start. The reward test seeds a running random reward in the store before
 * signing in and opening the screen, then polls until the screen's redPacketId matches. The
 * heartbeat test waits for the heartbeat request, signs a second user in, and reads the first
 * user's online flag through HnUserBiz.
 */
package com.bellenor.live.biz;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.bellenor.live.HnMainActivity;
import com.bellenor.live.ui.main.BackendRun;
import com.seldarel.model.HnUserMessageDetailModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.Map;

import backend.BackendServer;
import backend.Store;

/** The main screen's own backend calls on its start: the random reward banner and the heartbeat. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenCallsTest {

    /**
     * Builds the main activity with an explicit intent and takes it through create, start and
     * resume, so each test sees the requests made on start.
     */
    private static HnMainActivity openMain() {
        return Robolectric.buildActivity(HnMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HnMainActivity.class)).setup().get();
    }

    @Test
    public void aRunningRandomRewardShowsItsBanner() throws Exception {
        BackendServer server = BackendRun.backend();
        Map<String, Object> reward = new LinkedHashMap<>();
        reward.put("rand_reward_id", "31");
        reward.put("rand_reward_name", "Lucky rain");
        reward.put("rand_reward_cover", "");
        reward.put("rand_reward_title", "in 2 rooms");
        // The comma-separated ids are expected back as the list ["5", "6"].
        reward.put("room_ids", "5,6");
        // Unix seconds, 600 s after now, so the reward is still running when the screen asks for
        // it.
        reward.put("end_time", String.valueOf(System.currentTimeMillis() / 1000 + 600));
        server.store().randRewards.add(reward);
        BackendRun.signIn(server, "me");

        HnMainActivity main = openMain();
        BackendRun.waitFor(() -> "31".equals(main.redPacketId));
        assertEquals(View.VISIBLE, main.mRlRedPacketHint.getVisibility());
        assertEquals(java.util.List.of("5", "6"), main.roomIds);
    }

    @Test
    public void theHeartbeatShowsTheUserOnlineToOthers() throws Exception {
        BackendServer server = BackendRun.backend();
        Store.User me = BackendRun.signIn(server, "me");

        openMain();
        BackendRun.waitFor(() -> server.received("/user/profile/pageHeartBeat") != null);

        // A new user asks for the first user's details, so the online flag read is the one others
        // see.
        BizCalls.signIn(server, server.store().newUser());
        HnUserBiz biz = new HnUserBiz();
        BizCalls answer = new BizCalls();
        biz.setCallback(answer);
        biz.loadUserMessageDetail(me.id, "");
        // Waits for the callback set above before its result is read.
        answer.await();
        assertEquals("Y", ((HnUserMessageDetailModel) answer.obj).getD().getUser_online_flg());
    }
}
