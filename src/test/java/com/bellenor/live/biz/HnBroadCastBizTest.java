/*
 * Drives HnBroadCastBiz through one paid broadcast. The config gives the current price, and
 * sending at that price takes it from the user's coins. The current broadcast then shows the
 * sender's text, and a later send at the old price is refused. Every step goes through call, which
 * sets a fresh BizCalls before firing the request so that each answer lands in its own listener.
 */
package com.bellenor.live.biz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.seldarel.model.HnBroadCastConfigModel;
import com.seldarel.model.HnBroadCastCurrentModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import backend.Store;

@RunWith(RobolectricTestRunner.class)
public class HnBroadCastBizTest {

    private static BizCalls call(HnBroadCastBiz biz, Runnable request) throws Exception {
        BizCalls answer = new BizCalls();
        biz.setCallback(answer);
        request.run();
        return answer.await();
    }

    @Test
    public void aPaidBroadcastShowsNowAndTheNextOneCostsMore() throws Exception {
        BackendServer server = BackendServer.start();
        Store.User me = BizCalls.signedIn(server);
        me.coin = 500;
        HnBroadCastBiz biz = new HnBroadCastBiz(null);

        BizCalls config = call(biz, biz::loadBroadCastConfig);
        String price = ((HnBroadCastConfigModel) config.obj).getD().getCurrent_price();
        assertEquals("100", price);

        BizCalls sent = call(biz, () -> biz.sendBroadCast("hello all", price, "0", false));
        assertEquals("BroadCastSend", sent.type);
        assertNull(sent.failCode);
        // The 500 coins set above less the price of 100.
        assertEquals(400, me.coin);

        BizCalls current = call(biz, biz::loadCurrentBroadCast);
        HnBroadCastCurrentModel model = (HnBroadCastCurrentModel) current.obj;
        assertEquals("hello all", model.getD().getRow().getContent());
        assertEquals(me.id, model.getD().getRow().getUser_id());

        // The second one waits behind the first, so a third would cost one step more.
        call(biz, () -> biz.sendBroadCast("second", "100", "0", false));
        BizCalls stale = call(biz, () -> biz.sendBroadCast("third", "100", "0", false));
        assertEquals("BroadCastSend", stale.type);
        assertEquals("the price is now 110", stale.failMsg);
        // Two paid sends of 100 took 500 down to 300, so the refused third send charged nothing.
        assertEquals(300, me.coin);
    }
}
