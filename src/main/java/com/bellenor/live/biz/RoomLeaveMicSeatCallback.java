/*
 * Reports leaving a mic seat under RoomLeaveMicSeat; the constructor takes position before
 * isUpHostSeat. On success the position becomes a String second argument, so 2 arrives as "2". The
 * isUpHostSeat flag is passed as the third argument in place of the response data.
 */
package com.bellenor.live.biz;

import com.hn.library.okgocallback.JsonCallback;
import com.seldarel.model.BaseResponseModel;

class RoomLeaveMicSeatCallback extends JsonCallback<BaseResponseModel> {
	public final HnRoomBiz biz;
	public final boolean isUpHostSeat;
	public final int position;

	public RoomLeaveMicSeatCallback(HnRoomBiz hnRoomBiz, int position, boolean isUpHostSeat) {
		this.biz = hnRoomBiz;
		this.position = position;
		this.isUpHostSeat = isUpHostSeat;
	}

	@Override
	public void onRequestFailure(int code, String msg) {
		if (HnRoomBiz.getListener(this.biz) != null) {
			HnRoomBiz.getListener(this.biz).requestFail("RoomLeaveMicSeat", code, msg);
		}
	}

	@Override
	public void onRequestSuccess(BaseResponseModel res, String resultString) {
		if (HnRoomBiz.getListener(this.biz) != null) {
			HnRoomBiz.getListener(this.biz).requestSuccess("RoomLeaveMicSeat", this.position + "",
			        this.isUpHostSeat);
		}
	}
}
