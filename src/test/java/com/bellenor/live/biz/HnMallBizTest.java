/*
 * Seeds four ornaments into the store and checks that HnMallBiz.loadMallList returns the coin-sold
 * items of one category, with the user's ownership marked on each row. The helper gives every
 * ornament the same prices, so only category and buy_category tell them apart.
 */
package com.bellenor.live.biz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import backend.BackendServer;
import backend.Store;

import com.seldarel.model.HnMallListModel;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HnMallBizTest {

    private static void ornament(Store s, String id, String category, String buyCategory) {
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("ornament_id", id);
        o.put("ornament_name", "item " + id);
        o.put("ornament_category", category);
        o.put("buy_category", buyCategory);
        o.put("ornament_sale_coin", "100");
        o.put("ornament_sale_score", "50");
        s.ornaments.put(id, o);
    }

    @Test
    public void theCoinShelfOfACategoryListsItsItemsAndMarksWhatTheUserOwns() throws Exception {
        BackendServer server = BackendServer.start();
        Store.User me = BizCalls.signedIn(server);
        Store s = server.store();
        ornament(s, "1", "avatar_frame", "coin");
        ornament(s, "2", "avatar_frame", "score");
        ornament(s, "3", "bubble", "coin");
        ornament(s, "4", "avatar_frame", "coin");
        // Ownership is kept as "userId>ornamentId" strings, so this marks item 4 as the user's.
        s.owned.add(me.id + ">4");

        HnMallBiz biz = new HnMallBiz(null);
        BizCalls call = new BizCalls();
        biz.setCallback(call);
        biz.loadMallList(1, "avatar_frame", true);
        call.await();

        assertEquals("MallData", call.type);
        assertNull(call.failCode);
        List<HnMallListModel.DBean.ListBean> list = ((HnMallListModel) call.obj).getD().getList();
        // Of the four, item 2 is sold for score and item 3 is a bubble, which leaves 1 and 4 in
        // insertion order.
        assertEquals(2, list.size());
        assertEquals("1", list.get(0).getOrnament_id());
        // An item the user does not own gets an empty string, and an owned one gets "buy".
        assertEquals("", list.get(0).getUser_ornament_get_category());
        assertEquals("4", list.get(1).getOrnament_id());
        assertEquals("buy", list.get(1).getUser_ornament_get_category());
    }
}
