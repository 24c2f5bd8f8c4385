/*
 * Forwards the result of the "WithdrawYzm" request to the RequestCallback of an HnAccountBiz,
 * parsed only as a BaseResponseModel. It is dropped when no callback is set.
 */
package com.bellenor.live.biz;

import com.hn.library.okgocallback.JsonCallback;
import com.seldarel.model.BaseResponseModel;

class WithdrawYzmCallback extends JsonCallback<BaseResponseModel> {
    public final HnAccountBiz biz;

    /**
     * Only the biz reference is kept. Its callback is read anew for each response.
     */
    public WithdrawYzmCallback(HnAccountBiz biz) {
        this.biz = biz;
    }

    @Override
    public void onRequestFailure(int code, String message) {
        if (HnAccountBiz.getCallback(biz) != null) {
            HnAccountBiz.getCallback(biz).requestFail("WithdrawYzm", code, message);
        }
    }

    @Override
    public void onRequestSuccess(BaseResponseModel object, String msg) {
        if (HnAccountBiz.getCallback(biz) != null) {
            HnAccountBiz.getCallback(biz).requestSuccess("WithdrawYzm", "", object);
        }
    }
}
