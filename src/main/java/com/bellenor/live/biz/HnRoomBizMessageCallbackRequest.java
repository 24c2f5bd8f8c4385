/*
 * Declares a package-private JsonCallback for replies parsed as TtRoomSendMessageModel, with a
 * public field of type HnRoomBizMessageCallback; it overrides both request outcomes.
 */
package com.bellenor.live.biz;

import com.hn.library.okgocallback.JsonCallback;
import com.bellenor.live.room.model.TtRoomSendMessageModel;

class HnRoomBizMessageCallbackRequest extends JsonCallback<TtRoomSendMessageModel> {

    public HnRoomBizMessageCallback callback;

    public HnRoomBizMessageCallbackRequest(HnRoomBizMessageCallback callback) {

    }

    @Override
    public void onRequestFailure(int code, String msg) {
        throw null;
    }

    @Override
    public void onRequestSuccess(TtRoomSendMessageModel data, String msg) {
        throw null;
    }
}
