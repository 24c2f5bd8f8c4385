/*
 * Forwards the reply to opening a lucky bag to the listener from HnLuckyBagBiz.getListener, tagged
 * "LuckyBagOpen". On success the server message is the second argument, and no call is made while
 * that listener is null.
 */
package com.bellenor.live.biz;

import com.hn.library.okgocallback.JsonCallback;
import com.seldarel.model.HnLuckyBagOpenModel;

class LuckyBagOpenCallback extends JsonCallback<HnLuckyBagOpenModel> {
    private HnLuckyBagBiz outer;

    LuckyBagOpenCallback(HnLuckyBagBiz outer) {
        this.outer = outer;
    }

    @Override
    public void onRequestFailure(int code, String msg) {
        if (HnLuckyBagBiz.getListener(outer) != null) {
            HnLuckyBagBiz.getListener(outer).requestFail("LuckyBagOpen", code, msg);
        }
    }

    @Override
    public void onRequestSuccess(HnLuckyBagOpenModel hnLuckyBagOpenModel, String msg) {
        if (HnLuckyBagBiz.getListener(outer) != null) {
            HnLuckyBagBiz.getListener(outer).requestSuccess("LuckyBagOpen", msg, hnLuckyBagOpenModel);
        }
    }
}
