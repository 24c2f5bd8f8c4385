/*
 * Behaves the same as RoomGiftListCallback, with the same model, RoomGiftList tag and captured
 * room_id on success. The listener therefore cannot tell from the callback arguments which of the
 * two classes delivered a gift list.
 */
package com.bellenor.live.biz;

import com.hn.library.okgocallback.JsonCallback;
import com.seldarel.model.HnRoomGiftListModel;

class RoomGiftListSecondCallback extends JsonCallback<HnRoomGiftListModel> {
	public final HnRoomBiz biz;
	public final String room_id;

	public RoomGiftListSecondCallback(HnRoomBiz hnRoomBiz, String room_id) {
		this.biz = hnRoomBiz;
		this.room_id = room_id;
	}

	@Override
	public void onRequestFailure(int errorCode, String error) {
		if (HnRoomBiz.getListener(this.biz) != null) {
			HnRoomBiz.getListener(this.biz).requestFail("RoomGiftList", errorCode, error);
		}
	}

	@Override
	public void onRequestSuccess(HnRoomGiftListModel data, String s) {
		if (HnRoomBiz.getListener(this.biz) != null) {
			HnRoomBiz.getListener(this.biz).requestSuccess("RoomGiftList", this.room_id, data);
		}
	}
}
