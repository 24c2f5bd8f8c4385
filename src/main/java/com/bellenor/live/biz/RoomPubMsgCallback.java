/*
 * Reports a public-message reply parsed as HnRoomPubMsgModle under RoomPubMsg, returning the
 * room_id captured at construction as the second argument on success. A listener that is null at
 * reply time drops the result, and failures omit room_id.
 */
package com.bellenor.live.biz;

import com.hn.library.okgocallback.JsonCallback;
import com.seldarel.model.HnRoomPubMsgModle;

class RoomPubMsgCallback extends JsonCallback<HnRoomPubMsgModle> {
	public final HnRoomBiz biz;
	public final String room_id;

	public RoomPubMsgCallback(HnRoomBiz hnRoomBiz, String room_id) {
		this.biz = hnRoomBiz;
		this.room_id = room_id;
	}

	@Override
	public void onRequestFailure(int i, String s) {
		if (HnRoomBiz.getListener(this.biz) != null) {
			HnRoomBiz.getListener(this.biz).requestFail("RoomPubMsg", i, s);
		}
	}

	@Override
	public void onRequestSuccess(HnRoomPubMsgModle modle, String s) {
		if (HnRoomBiz.getListener(this.biz) != null) {
			HnRoomBiz.getListener(this.biz).requestSuccess("RoomPubMsg", this.room_id, modle);
		}
	}
}
