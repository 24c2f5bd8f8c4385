/*
 * Reports a gift list parsed as HnRoomGiftListModel under RoomGiftList and returns the room_id
 * captured at construction as the second argument, so the listener can match the list to its room.
 * Failures do not carry room_id.
 */
package com.bellenor.live.biz;

import com.hn.library.okgocallback.JsonCallback;
import com.seldarel.model.HnRoomGiftListModel;

class RoomGiftListCallback extends JsonCallback<HnRoomGiftListModel> {
	public final HnRoomBiz biz;
	public final String room_id;

	public RoomGiftListCallback(HnRoomBiz hnRoomBiz, String room_id) {
		this.biz = hnRoomBiz;
		this.room_id = room_id;
	}

	@Override
	public void onRequestFailure(int i, String s) {
		if (HnRoomBiz.getListener(this.biz) != null) {
			HnRoomBiz.getListener(this.biz).requestFail("RoomGiftList", i, s);
		}
	}

	@Override
	public void onRequestSuccess(HnRoomGiftListModel data, String s) {
		if (HnRoomBiz.getListener(this.biz) != null) {
			HnRoomBiz.getListener(this.biz).requestSuccess("RoomGiftList", this.room_id, data);
		}
	}
}
