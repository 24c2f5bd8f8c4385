/*
 * Reports the outcome of a withdrawal-account request to the RequestCallback currently set on an
 * HnAccountBiz, tagged "WithdrawAccount". Results are dropped when no callback is set.
 */
package com.bellenor.live.biz;

import com.hn.library.okgocallback.JsonCallback;
import com.seldarel.model.HnStringModel;

class WithdrawAccountCallback extends JsonCallback<HnStringModel> {
    /**
     * Only the biz reference is fixed here. Its callback is looked up on each delivery, not
     * captured at construction.
     */
    public final HnAccountBiz biz;

    public WithdrawAccountCallback(HnAccountBiz biz) {
        this.biz = biz;
    }

    @Override
    public void onRequestFailure(int code, String message) {
        if (HnAccountBiz.getCallback(biz) != null) {
            HnAccountBiz.getCallback(biz).requestFail("WithdrawAccount", code, message);
        }
    }

    @Override
    public void onRequestSuccess(HnStringModel object, String msg) {
        if (HnAccountBiz.getCallback(biz) != null) {
            HnAccountBiz.getCallback(biz).requestSuccess("WithdrawAccount", "", object);
        }
    }
}
