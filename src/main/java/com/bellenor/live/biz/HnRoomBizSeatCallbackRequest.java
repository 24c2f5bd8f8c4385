/*
 * Declares a package-private JsonCallback for replies parsed as HnStringModel, with a public field
 * of type HnRoomBizSeatCallback; it overrides success and failure.
 */
package com.bellenor.live.biz;

import com.hn.library.okgocallback.JsonCallback;
import com.seldarel.model.HnStringModel;

class HnRoomBizSeatCallbackRequest extends JsonCallback<HnStringModel> {

    public HnRoomBizSeatCallback callback;

    public HnRoomBizSeatCallbackRequest(HnRoomBizSeatCallback callback) {

    }

    @Override
    public void onRequestSuccess(HnStringModel data, String msg) {
        throw null;
    }

    @Override
    public void onRequestFailure(int code, String msg) {
        throw null;
    }
}
