/*
 * Reports a notice update under RoomSetNotice. On success the second argument is the value of
 * res.getM() and the third is the response itself, the same pairing HnRoomBiz.updateRoomSetting
 * uses for RoomUpdateMessage.
 */
package com.bellenor.live.biz;

import com.hn.library.okgocallback.JsonCallback;
import com.seldarel.model.BaseResponseModel;

class RoomSetNoticeCallback extends JsonCallback<BaseResponseModel> {
	public final HnRoomBiz biz;

	public RoomSetNoticeCallback(HnRoomBiz hnRoomBiz) {
		this.biz = hnRoomBiz;
	}

	@Override
	public void onRequestFailure(int code, String msg) {
		if (HnRoomBiz.getListener(this.biz) != null) {
			HnRoomBiz.getListener(this.biz).requestFail("RoomSetNotice", code, msg);
		}
	}

	@Override
	public void onRequestSuccess(BaseResponseModel res, String resultString) {
		if (HnRoomBiz.getListener(this.biz) != null) {
			HnRoomBiz.getListener(this.biz).requestSuccess("RoomSetNotice", res.getM(), res);
		}
	}
}
