/*
 * Pins three top-gift messages in the order a, b, c and checks HnMostRichBiz's two reads. The
 * first ask returns a single row, the newest pin. The ranking lists all pins ordered by
 * gift_total_coin, highest first.
 */
package com.bellenor.live.biz;

import static org.junit.Assert.assertEquals;

import com.bellenor.live.ui.chat.model.HnMostRichModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class HnMostRichBizTest {

    private static void pin(BackendServer server, String id, String coins) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("gift_top_msg_id", id);
        m.put("gift_total_coin", coins);
        server.store().topGiftMessages.add(m);
    }

    @Test
    public void theFirstAskIsTheNewestGiftAndTheRankingIsByCoins() throws Exception {
        BackendServer server = BackendServer.start();
        BizCalls.signedIn(server);
        pin(server, "a", "500");
        pin(server, "b", "9000");
        pin(server, "c", "100");
        HnMostRichBiz biz = new HnMostRichBiz();

        BizCalls first = new BizCalls();
        // getFirstMaxRanking takes its listener as an argument, while getGiftRanking reports to
        // the one set with setListener.
        biz.getFirstMaxRanking(first);
        first.await();
        HnMostRichModel newest = (HnMostRichModel) first.obj;
        assertEquals(1, newest.getD().getList().size());
        // c was pinned last, so it counts as the newest even though it has the fewest coins.
        assertEquals("c", newest.getD().getList().get(0).getGift_top_msg_id());

        BizCalls ranking = new BizCalls();
        biz.setListener(ranking);
        biz.getGiftRanking(1, "max");
        ranking.await();
        assertEquals("Most_Rich_List", ranking.type);
        HnMostRichModel ranked = (HnMostRichModel) ranking.obj;
        assertEquals("b", ranked.getD().getList().get(0).getGift_top_msg_id());
        // With 9000, 500 and 100 coins, the order is b, a, c.
        assertEquals("c", ranked.getD().getList().get(2).getGift_top_msg_id());
    }
}
