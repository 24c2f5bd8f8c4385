/*
 * Reports a seat change parsed as HnSeatOperationModel under RoomChangeMicSeat, turning the seat
 * number stored at construction into a String for the second argument. For example, an oldSeat of
 * 3 arrives as "3". Failures report only the code and message.
 */
package com.bellenor.live.biz;

import com.hn.library.okgocallback.JsonCallback;
import com.bellenor.live.room.model.HnSeatOperationModel;

class RoomChangeMicSeatCallback extends JsonCallback<HnSeatOperationModel> {
	public final HnRoomBiz biz;
	public final int oldSeat;

	public RoomChangeMicSeatCallback(HnRoomBiz hnRoomBiz, int oldSeat) {
		this.biz = hnRoomBiz;
		this.oldSeat = oldSeat;
	}

	@Override
	public void onRequestFailure(int code, String msg) {
		if (HnRoomBiz.getListener(this.biz) != null) {
			HnRoomBiz.getListener(this.biz).requestFail("RoomChangeMicSeat", code, msg);
		}
	}

	@Override
	public void onRequestSuccess(HnSeatOperationModel data, String s) {
		if (HnRoomBiz.getListener(this.biz) != null) {
			HnRoomBiz.getListener(this.biz).requestSuccess("RoomChangeMicSeat", this.oldSeat + "", data);
		}
	}
}
