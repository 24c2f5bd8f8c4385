/*
 * Signs in daily twice. The first call credits 10 score and reports it on HnSignAddModel, and the
 * second is refused with 10002.
 */
package com.bellenor.live.biz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.seldarel.model.HnSignAddModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import backend.BackendServer;
import backend.Store;

@RunWith(RobolectricTestRunner.class)
public class HnSignBizTest {

    @Test
    public void dailySignInCreditsScoreOnceADay() throws Exception {
        BackendServer server = BackendServer.start();
        Store.User me = BizCalls.signedIn(server);

        HnSignBiz biz = new HnSignBiz(null);
        BizCalls first = new BizCalls();
        biz.setCallback(first);
        biz.signIn();
        first.await();
        assertEquals("SignAdd", first.type);
        assertNull(first.failCode);
        assertEquals(10, ((HnSignAddModel) first.obj).getD().getScore());
        // After the reset in signedIn the score starts at zero, so 10 is the whole credit.
        assertEquals(10, me.score);

        // The server's refusal code reaches the listener's failure path, with its message.
        BizCalls second = new BizCalls();
        biz.setCallback(second);
        biz.signIn();
        second.await();
        assertEquals(Integer.valueOf(10002), second.failCode);
        assertEquals("already signed in today", second.failMsg);
        // The refused call leaves the score unchanged.
        assertEquals(10, me.score);
    }
}
