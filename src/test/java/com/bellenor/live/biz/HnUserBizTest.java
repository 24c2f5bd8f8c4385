/*
 * Checks HnUserBiz.loadUserMessageDetail for a normal read of another user's page, an expired
 * session, a 500 answer and a 200 answer that is not JSON. The failure tests either close the
 * session or point app.server.url at their own HttpServer that answers with HTML. They put the URL
 * back in finally so that later tests reach the backend again. LoginFailures collects the EventBus
 * events posted while it is registered.
 */
package com.bellenor.live.biz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.seldarel.event.EventBusBean;
import com.seldarel.model.HnUserMessageDetailModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.util.ConfigPrefs;
import backend.BackendServer;
import backend.Store;

@RunWith(RobolectricTestRunner.class)
public class HnUserBizTest {

    @Test
    public void userPageShowsTheOtherUserAndWhetherIFollowThem() throws Exception {
        BackendServer server = BackendServer.start();
        Store.User me = BizCalls.signedIn(server);
        Store.User other = server.store().newUser();
        other.nickname = "Mira";
        // Follows are kept as "follower>followed" strings, so this makes me a follower of other.
        server.store().follows.add(me.id + ">" + other.id);

        HnUserBiz biz = new HnUserBiz();
        BizCalls answer = new BizCalls();
        biz.setCallback(answer);
        biz.loadUserMessageDetail(other.id, "");
        answer.await();
        HnUserMessageDetailModel.DBean d = ((HnUserMessageDetailModel) answer.obj).getD();
        assertEquals("userMessageDetail", answer.type);
        assertEquals("Mira", d.getUser_nickname());
        assertEquals("Y", d.getUser_follow_flg());
        // The request names the other user, not the signed-in one.
        assertEquals(other.id, server.received("/user/user/index").param("to_user_id"));
    }

    /**
     * Keeps every EventBusBean posted while it is registered, in the order the events arrive.
     */
    public static class LoginFailures {
        final List<EventBusBean> seen = new ArrayList<>();

        @Subscribe
        public void on(EventBusBean event) {
            seen.add(event);
        }
    }

    @Test
    public void anExpiredTokenFailsTheCallAndAsksForLoginAgain() throws Exception {
        BackendServer server = BackendServer.start();
        Store.User me = BizCalls.signedIn(server);
        // Closing the session stored under TOKEN leaves the next call with a token the backend no
        // longer accepts.
        server.store().closeSession(ConfigPrefs.getString("TOKEN", ""));
        LoginFailures failures = new LoginFailures();
        EventBus.getDefault().register(failures);
        try {
            HnUserBiz biz = new HnUserBiz();
            BizCalls answer = new BizCalls();
            biz.setCallback(answer);
            biz.loadUserMessageDetail(me.id, "");
            answer.await();
            // 10001 comes back as failCode, and the biz also posts an event of type LoginFailure.
            assertEquals(Integer.valueOf(10001), answer.failCode);
            // Other events (of screens that earlier tests left) may come too: the call's own is a LoginFailure.
            assertTrue(failures.seen.stream().anyMatch(event -> "LoginFailure".equals(event.getType())));
        } finally {
            EventBus.getDefault().unregister(failures);
        }
    }

    /** A server error and an answer that is no JSON both end in requestFail, with the HTTP code. */
    @Test
    public void aFailedOrUnreadableAnswerEndsInRequestFail() throws Exception {
        BackendServer server = BackendServer.start();
        Store.User me = BizCalls.signedIn(server);
        // Status codes are handed out in call order: the first request gets 500 and the second
        // gets 200.
        String[] answers = {"500", "200"};
        // A one-slot array, so that the handler lambda can advance the count.
        int[] asked = {0};
        // Port 0 lets the system pick a free port, which is read back below to build the URL.
        HttpServer broken = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        broken.createContext("/", ex -> {
            if (!ex.getRequestURI().getPath().endsWith("/user/user/index")) { // other screens' calls of earlier tests
                ex.sendResponseHeaders(404, -1);
                ex.close();
                return;
            }
            byte[] page = "<html>maintenance</html>".getBytes(StandardCharsets.UTF_8);
            // Both answers carry the same HTML body, and only the status differs.
            ex.sendResponseHeaders(Integer.parseInt(answers[asked[0]++]), page.length);
            ex.getResponseBody().write(page);
            ex.close();
        });
        broken.start();
        System.setProperty("app.server.url", "http://127.0.0.1:" + broken.getAddress().getPort());
        try {
            for (String code : answers) {
                HnUserBiz biz = new HnUserBiz();
                BizCalls answer = new BizCalls();
                biz.setCallback(answer);
                biz.loadUserMessageDetail(me.id, "");
                answer.await();
                assertEquals("userMessageDetail", answer.type);
                // With 200, the failure comes from the body not parsing as JSON, yet failCode
                // still carries 200.
                assertEquals(Integer.valueOf(code), answer.failCode);
                assertTrue(answer.failMsg, answer.failMsg.startsWith("Network error (" + code + ")"));
            }
        } finally {
            broken.stop(0);
            // Starting the backend again points later tests back at it.
            BackendServer.start();
        }
    }
}
