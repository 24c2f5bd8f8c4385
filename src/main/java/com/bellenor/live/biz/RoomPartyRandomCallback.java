/*
 * Forwards a reply parsed as HnRoomPartyRandomModel to the owning HnRoomBiz listener under
 * RoomPartyRandom, with an empty second argument on success. A failure passes the code and
 * message, and neither outcome is reported without a listener.
 */
package com.bellenor.live.biz;

import com.hn.library.okgocallback.JsonCallback;
import com.seldarel.model.HnRoomPartyRandomModel;

class RoomPartyRandomCallback extends JsonCallback<HnRoomPartyRandomModel> {
	public final HnRoomBiz biz;

	public RoomPartyRandomCallback(HnRoomBiz hnRoomBiz) {
		this.biz = hnRoomBiz;
	}

	@Override
	public void onRequestFailure(int i, String s) {
		if (HnRoomBiz.getListener(this.biz) != null) {
			HnRoomBiz.getListener(this.biz).requestFail("RoomPartyRandom", i, s);
		}
	}

	@Override
	public void onRequestSuccess(HnRoomPartyRandomModel data, String s) {
		if (HnRoomBiz.getListener(this.biz) != null) {
			HnRoomBiz.getListener(this.biz).requestSuccess("RoomPartyRandom", "", data);
		}
	}
}
