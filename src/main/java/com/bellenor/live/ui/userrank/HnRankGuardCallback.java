/*
 * Relays a JSON request for HnGuardRankModel to the owning biz's listener under the key
 * "RankGuardData". Nothing is delivered while that listener is null.
 */
package com.bellenor.live.ui.userrank;

import com.hn.library.okgocallback.JsonCallback;
import com.seldarel.model.HnGuardRankModel;

class HnRankGuardCallback extends JsonCallback<HnGuardRankModel> {
    private final HnRankBiz biz;

    @Override
    public void onRequestFailure(int code, String message) {
        if (this.biz.callback != null) {
            this.biz.callback.requestFail("RankGuardData", code, message);
        }
    }

    public HnRankGuardCallback(HnRankBiz hnRankBiz) {
        this.biz = hnRankBiz;
    }

    @Override
    public void onRequestSuccess(HnGuardRankModel hnGuardRankModel, String message) {
        // The server message is not forwarded, because the second argument is null.
        if (this.biz.callback != null) {
            this.biz.callback.requestSuccess("RankGuardData", null, hnGuardRankModel);
        }
    }
}
