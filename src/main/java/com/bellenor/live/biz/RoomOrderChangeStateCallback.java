/*
 * Reports an order state change parsed as HnRoomOrderSkillModel under RoomOrderChangeState. It
 * returns the state string captured at construction as the second argument, so the listener sees
 * which state was requested alongside the reply.
 */
package com.bellenor.live.biz;

import com.hn.library.okgocallback.JsonCallback;
import com.seldarel.model.HnRoomOrderSkillModel;

class RoomOrderChangeStateCallback extends JsonCallback<HnRoomOrderSkillModel> {
	public final HnRoomBiz biz;
	public final String state;

	public RoomOrderChangeStateCallback(HnRoomBiz hnRoomBiz, String state) {
		this.biz = hnRoomBiz;
		this.state = state;
	}

	@Override
	public void onRequestFailure(int i, String s) {
		if (HnRoomBiz.getListener(this.biz) != null) {
			HnRoomBiz.getListener(this.biz).requestFail("RoomOrderChangeState", i, s);
		}
	}

	@Override
	public void onRequestSuccess(HnRoomOrderSkillModel data, String s) {
		if (HnRoomBiz.getListener(this.biz) != null) {
			HnRoomBiz.getListener(this.biz).requestSuccess("RoomOrderChangeState", this.state, data);
		}
	}
}
