/*
 * Points the app at a port where nothing listens and checks that HnMusicBiz.getRoomInfo ends in
 * requestFail with code -1, because no HTTP status ever arrives.
 */
package com.bellenor.live.biz;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class HnMusicBizTest {

    @Test
    public void anUnreachableServerReachesTheFailurePathWithoutAnHttpCode() throws Exception {
        BackendServer server = BackendServer.start();
        BizCalls.signedIn(server);
        // Nothing listens on port 1 of this machine.
        System.setProperty("app.server.url", "http://127.0.0.1:1");
        try {
            HnMusicBiz biz = new HnMusicBiz(null);
            BizCalls answer = new BizCalls();
            biz.setCallback(answer);
            biz.getRoomInfo();
            answer.await();
            assertEquals("MusicCheckInRoom", answer.type);
            assertEquals(Integer.valueOf(-1), answer.failCode);
        } finally {
            // Starting the backend again points later tests back at it.
            BackendServer.start();
        }
    }
}
