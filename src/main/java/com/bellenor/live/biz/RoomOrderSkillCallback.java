/*
 * Forwards a reply parsed as HnRoomOrderSkillModel under RoomOrderSkill with null as the second
 * argument. RoomOrderChangeStateCallback and PartyRoomSetCamptionCallback parse the same model
 * under their own tags and pass a variable second argument.
 */
package com.bellenor.live.biz;

import com.hn.library.okgocallback.JsonCallback;
import com.seldarel.model.HnRoomOrderSkillModel;

class RoomOrderSkillCallback extends JsonCallback<HnRoomOrderSkillModel> {
	public final HnRoomBiz biz;

	public RoomOrderSkillCallback(HnRoomBiz hnRoomBiz) {
		this.biz = hnRoomBiz;
	}

	@Override
	public void onRequestFailure(int i, String s) {
		if (HnRoomBiz.getListener(this.biz) != null) {
			HnRoomBiz.getListener(this.biz).requestFail("RoomOrderSkill", i, s);
		}
	}

	@Override
	public void onRequestSuccess(HnRoomOrderSkillModel data, String s) {
		if (HnRoomBiz.getListener(this.biz) != null) {
			HnRoomBiz.getListener(this.biz).requestSuccess("RoomOrderSkill", null, data);
		}
	}
}
