/*
 * Notifies the HnRoomBiz listener under RoomCancelMicSeatWait. Success passes two empty strings
 * and drops the BaseResponseModel, so the listener learns only that the call succeeded, while
 * failures carry the code and message.
 */
package com.bellenor.live.biz;

import com.hn.library.okgocallback.JsonCallback;
import com.seldarel.model.BaseResponseModel;

class RoomCancelMicSeatWaitCallback extends JsonCallback<BaseResponseModel> {
	public final HnRoomBiz biz;

	public RoomCancelMicSeatWaitCallback(HnRoomBiz hnRoomBiz) {
		this.biz = hnRoomBiz;
	}

	@Override
	public void onRequestFailure(int code, String msg) {
		if (HnRoomBiz.getListener(this.biz) != null) {
			HnRoomBiz.getListener(this.biz).requestFail("RoomCancelMicSeatWait", code, msg);
		}
	}

	@Override
	public void onRequestSuccess(BaseResponseModel res, String resultString) {
		if (HnRoomBiz.getListener(this.biz) != null) {
			HnRoomBiz.getListener(this.biz).requestSuccess("RoomCancelMicSeatWait", "", "");
		}
	}
}
