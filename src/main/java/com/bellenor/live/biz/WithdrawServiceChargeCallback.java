/*
 * Hands the result of a withdrawal service-charge request to the RequestCallback of an
 * HnAccountBiz under the tag "WithdrawServiceCharge". It skips delivery when that callback is
 * null.
 */
package com.bellenor.live.biz;

import com.hn.library.okgocallback.JsonCallback;
import com.seldarel.model.HnWithdrawServiceChargeModel;

/**
 * Shares the HnWithdrawServiceChargeModel response type with WithdrawCallback, so listeners must
 * switch on the tag to know which request answered.
 */
class WithdrawServiceChargeCallback extends JsonCallback<HnWithdrawServiceChargeModel> {
    public final HnAccountBiz biz;

    public WithdrawServiceChargeCallback(HnAccountBiz biz) {
        this.biz = biz;
    }

    @Override
    public void onRequestFailure(int code, String message) {
        if (HnAccountBiz.getCallback(biz) != null) {
            HnAccountBiz.getCallback(biz).requestFail("WithdrawServiceCharge", code, message);
        }
    }

    @Override
    public void onRequestSuccess(HnWithdrawServiceChargeModel object, String msg) {
        if (HnAccountBiz.getCallback(biz) != null) {
            HnAccountBiz.getCallback(biz).requestSuccess("WithdrawServiceCharge", "", object);
        }
    }
}
