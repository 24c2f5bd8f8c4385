/*
 * Mirrors RoomCancelMicSeatWaitCallback under the RoomClearMicSeatWait tag: the BaseResponseModel
 * is discarded and success reports two empty strings, while failures carry the code and message.
 * The listener is read from the HnRoomBiz on each reply.
 */
package com.bellenor.live.biz;

import com.hn.library.okgocallback.JsonCallback;
import com.seldarel.model.BaseResponseModel;

class RoomClearMicSeatWaitCallback extends JsonCallback<BaseResponseModel> {
	public final HnRoomBiz biz;

	public RoomClearMicSeatWaitCallback(HnRoomBiz hnRoomBiz) {
		this.biz = hnRoomBiz;
	}

	@Override
	public void onRequestFailure(int code, String msg) {
		if (HnRoomBiz.getListener(this.biz) != null) {
			HnRoomBiz.getListener(this.biz).requestFail("RoomClearMicSeatWait", code, msg);
		}
	}

	@Override
	public void onRequestSuccess(BaseResponseModel res, String resultString) {
		if (HnRoomBiz.getListener(this.biz) != null) {
			HnRoomBiz.getListener(this.biz).requestSuccess("RoomClearMicSeatWait", "", "");
		}
	}
}
