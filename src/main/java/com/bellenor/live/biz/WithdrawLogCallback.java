/*
 * Delivers a withdrawal-log page or its failure to the RequestCallback of an HnAccountBiz, tagged
 * "WithdrawLog". The result is dropped if no callback is set at delivery time.
 */
package com.bellenor.live.biz;

import com.hn.library.okgocallback.JsonCallback;
import com.seldarel.model.HnWithDrawLogModel;

class WithdrawLogCallback extends JsonCallback<HnWithDrawLogModel> {
    public final HnAccountBiz biz;

    /**
     * The callback is looked up through the biz on each response rather than stored here.
     */
    public WithdrawLogCallback(HnAccountBiz biz) {
        this.biz = biz;
    }

    @Override
    public void onRequestFailure(int code, String message) {
        if (HnAccountBiz.getCallback(biz) != null) {
            HnAccountBiz.getCallback(biz).requestFail("WithdrawLog", code, message);
        }
    }

    @Override
    public void onRequestSuccess(HnWithDrawLogModel object, String msg) {
        if (HnAccountBiz.getCallback(biz) != null) {
            HnAccountBiz.getCallback(biz).requestSuccess("WithdrawLog", "", object);
        }
    }
}
