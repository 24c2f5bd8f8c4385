/*
 * Passes a withdrawal response or failure to the RequestCallback of an HnAccountBiz under the tag
 * "Withdraw". Nothing is delivered when that callback is null at response time.
 */
package com.bellenor.live.biz;

import com.hn.library.okgocallback.JsonCallback;
import com.seldarel.model.HnWithdrawServiceChargeModel;

/**
 * The response is parsed as HnWithdrawServiceChargeModel, the same type the service-charge request
 * uses, so only the tag tells these two results apart.
 */
class WithdrawCallback extends JsonCallback<HnWithdrawServiceChargeModel> {
    public final HnAccountBiz biz;

    public WithdrawCallback(HnAccountBiz biz) {
        this.biz = biz;
    }

    @Override
    public void onRequestFailure(int code, String message) {
        if (HnAccountBiz.getCallback(biz) != null) {
            HnAccountBiz.getCallback(biz).requestFail("Withdraw", code, message);
        }
    }

    @Override
    public void onRequestSuccess(HnWithdrawServiceChargeModel object, String msg) {
        if (HnAccountBiz.getCallback(biz) != null) {
            HnAccountBiz.getCallback(biz).requestSuccess("Withdraw", "", object);
        }
    }
}
