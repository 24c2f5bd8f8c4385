/*
 * Reports a mic lock operation parsed as TtRoomMicOperateModel under RoomMicLock, returning the
 * room_id captured at construction as the second argument on success. Failure reports carry only
 * the code and message.
 */
package com.bellenor.live.biz;

import com.hn.library.okgocallback.JsonCallback;
import com.bellenor.live.room.model.TtRoomMicOperateModel;

class RoomMicLockCallback extends JsonCallback<TtRoomMicOperateModel> {
	public final HnRoomBiz biz;
	public final String room_id;

	public RoomMicLockCallback(HnRoomBiz hnRoomBiz, String room_id) {
		this.biz = hnRoomBiz;
		this.room_id = room_id;
	}

	@Override
	public void onRequestFailure(int i, String s) {
		if (HnRoomBiz.getListener(this.biz) != null) {
			HnRoomBiz.getListener(this.biz).requestFail("RoomMicLock", i, s);
		}
	}

	@Override
	public void onRequestSuccess(TtRoomMicOperateModel data, String s) {
		if (HnRoomBiz.getListener(this.biz) != null) {
			HnRoomBiz.getListener(this.biz).requestSuccess("RoomMicLock", this.room_id, data);
		}
	}
}
