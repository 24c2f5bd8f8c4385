/*
 * Parses a reply as HnMallPersonalityListModel and forwards it to the given HnMallBiz's callback
 * under the MallDataV2 tag, with an empty second argument on success; nothing is reported while
 * that callback is null.
 */
package com.bellenor.live.biz;

import com.hn.library.okgocallback.JsonCallback;
import com.seldarel.model.HnMallPersonalityListModel;

class HnMallPersonalityCallback extends JsonCallback<HnMallPersonalityListModel> {
    private final HnMallBiz biz;
    public HnMallPersonalityCallback(HnMallBiz biz){
        this.biz = biz;
    }

    @Override
    public void onRequestFailure(int code, String msg) {
        if(biz.callback != null){
            biz.callback.requestFail("MallDataV2", code, msg);
        }
    }

    @Override
    public void onRequestSuccess(HnMallPersonalityListModel data, String msg) {
        if(biz.callback != null){
            biz.callback.requestSuccess("MallDataV2", "", data);
        }
    }
}
