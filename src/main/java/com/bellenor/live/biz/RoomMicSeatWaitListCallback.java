/*
 * Delivers a mic-seat wait list parsed as HnRoomMicSeatWaitModel to the owning HnRoomBiz listener
 * under RoomMicSeatWaitList, with an empty second argument. The listener is fetched again on each
 * reply, so whichever listener is current receives the list.
 */
package com.bellenor.live.biz;

import com.hn.library.okgocallback.JsonCallback;
import com.bellenor.live.room.model.HnRoomMicSeatWaitModel;

class RoomMicSeatWaitListCallback extends JsonCallback<HnRoomMicSeatWaitModel> {
	public final HnRoomBiz biz;

	public RoomMicSeatWaitListCallback(HnRoomBiz hnRoomBiz) {
		this.biz = hnRoomBiz;
	}

	@Override
	public void onRequestFailure(int errorCode, String error) {
		if (HnRoomBiz.getListener(this.biz) != null) {
			HnRoomBiz.getListener(this.biz).requestFail("RoomMicSeatWaitList", errorCode, error);
		}
	}

	@Override
	public void onRequestSuccess(HnRoomMicSeatWaitModel data, String s) {
		if (HnRoomBiz.getListener(this.biz) != null) {
			HnRoomBiz.getListener(this.biz).requestSuccess("RoomMicSeatWaitList", "", data);
		}
	}
}
