/*
 * Forwards a reply parsed as HnRoomMicCoinModel to the owning HnRoomBiz listener under
 * RoomMicCoin, with an empty second argument on success. Failures pass the code and message, and a
 * null listener at reply time drops both.
 */
package com.bellenor.live.biz;

import com.hn.library.okgocallback.JsonCallback;
import com.seldarel.model.HnRoomMicCoinModel;

class RoomMicCoinCallback extends JsonCallback<HnRoomMicCoinModel> {
	public final HnRoomBiz biz;

	public RoomMicCoinCallback(HnRoomBiz hnRoomBiz) {
		this.biz = hnRoomBiz;
	}

	@Override
	public void onRequestFailure(int i, String s) {
		if (HnRoomBiz.getListener(this.biz) != null) {
			HnRoomBiz.getListener(this.biz).requestFail("RoomMicCoin", i, s);
		}
	}

	@Override
	public void onRequestSuccess(HnRoomMicCoinModel data, String s) {
		if (HnRoomBiz.getListener(this.biz) != null) {
			HnRoomBiz.getListener(this.biz).requestSuccess("RoomMicCoin", "", data);
		}
	}
}
