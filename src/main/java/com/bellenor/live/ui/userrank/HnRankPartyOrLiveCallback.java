/*
 * Relays party-or-live rank responses to the owning biz's listener under "RankPartyOrLiveData".
 * That key differs from the "RankPartyLastData" key used by HnRankBiz's own party calls.
 */
package com.bellenor.live.ui.userrank;

import com.hn.library.okgocallback.JsonCallback;
import com.seldarel.model.HnRankPartyOrLiveModel;

class HnRankPartyOrLiveCallback extends JsonCallback<HnRankPartyOrLiveModel> {
    private final HnRankBiz biz;

    @Override
    public void onRequestFailure(int code, String message) {
        if (this.biz.callback != null) {
            this.biz.callback.requestFail("RankPartyOrLiveData", code, message);
        }
    }

    public HnRankPartyOrLiveCallback(HnRankBiz hnRankBiz) {
        this.biz = hnRankBiz;
    }

    @Override
    public void onRequestSuccess(HnRankPartyOrLiveModel hnRankPartyOrLiveModel, String message) {
        if (this.biz.callback != null) {
            // Both null-checks read biz.callback at delivery time.
            this.biz.callback.requestSuccess("RankPartyOrLiveData", null, hnRankPartyOrLiveModel);
        }
    }
}
