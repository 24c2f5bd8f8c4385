/*
 * A standalone response handler for the "userIndexHead" request. It keeps a HnUserBiz and, when
 * the reply arrives, forwards the HnUserIndexHeadModel or the error to that object's callback
 * field if one is set.
 */
package com.bellenor.live.biz;

import com.hn.library.okgocallback.JsonCallback;
import com.seldarel.model.HnUserIndexHeadModel;

class HnUserBiz$2 extends JsonCallback<HnUserIndexHeadModel> {
    public final HnUserBiz userBiz;
    public HnUserBiz$2(HnUserBiz userBiz) {
        this.userBiz = userBiz;
    }

    @Override
    public void onRequestSuccess(HnUserIndexHeadModel model, String info) {
        if (this.userBiz.callback != null) {
            this.userBiz.callback.requestSuccess("userIndexHead", "", model);
        }
    }

    @Override
    public void onRequestFailure(int code, String errMsg) {
        if (this.userBiz.callback != null) {
            this.userBiz.callback.requestFail("userIndexHead", code, errMsg);
        }
    }
}
