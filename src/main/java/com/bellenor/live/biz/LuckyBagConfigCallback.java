/*
 * Forwards the lucky-bag config reply to the listener from HnLuckyBagBiz.getListener, tagged
 * "LuckyBagConfig". On success the server message is the second argument, and no call is made
 * while that listener is null.
 */
package com.bellenor.live.biz;

import com.hn.library.okgocallback.JsonCallback;
import com.seldarel.model.HnLuckyBagConfigModel;

class LuckyBagConfigCallback extends JsonCallback<HnLuckyBagConfigModel> {
    private HnLuckyBagBiz outer;

    LuckyBagConfigCallback(HnLuckyBagBiz outer) {
        this.outer = outer;
    }

    @Override
    public void onRequestFailure(int code, String msg) {
        if (HnLuckyBagBiz.getListener(outer) != null) {
            HnLuckyBagBiz.getListener(outer).requestFail("LuckyBagConfig", code, msg);
        }
    }

    @Override
    public void onRequestSuccess(HnLuckyBagConfigModel model, String msg) {
        if (HnLuckyBagBiz.getListener(outer) != null) {
            HnLuckyBagBiz.getListener(outer).requestSuccess("LuckyBagConfig", msg, model);
        }
    }
}
