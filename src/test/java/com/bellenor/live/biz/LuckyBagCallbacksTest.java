/*
 * Feeds the config, open and log callback classes one reply each and checks that each passes it on
 * to the listener set on the HnLuckyBagBiz they share. Calls reach the listener in order, tagged
 * with each callback's own request type: a success carries a non-null model, and a failure carries
 * its code and message.
 */
package com.bellenor.live.biz;

import static org.junit.Assert.assertEquals;

import com.hn.library.base.RequestCallback;
import com.seldarel.model.HnLuckyBagConfigModel;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** The lucky bag replies reach the biz's listener with their tags. */
public class LuckyBagCallbacksTest {

    @Test
    public void aConfigReplyAndAFailedOpenReachTheListener() {
        List<String> heard = new ArrayList<>();
        HnLuckyBagBiz biz = new HnLuckyBagBiz();
        biz.setListener(new RequestCallback() {
            @Override public void requesting() { }
            // Each entry records the type and then either whether a payload came or the failure's
            // code and message, so the list checks both the order and the content of the calls.
            @Override public void requestSuccess(String type, String response, Object obj) { heard.add(type + " " + (obj != null)); }
            @Override public void requestFail(String type, int code, String msg) { heard.add(type + " " + code + " " + msg); }
        });

        new LuckyBagConfigCallback(biz).onRequestSuccess(new HnLuckyBagConfigModel(), "ok");
        new LuckyBagOpenCallback(biz).onRequestFailure(2, "no bag");
        new LuckyBagLogCallback(biz).onRequestFailure(3, "no log");

        assertEquals(List.of("LuckyBagConfig true", "LuckyBagOpen 2 no bag", "LuckyBagLog 3 no log"), heard);
    }
}
