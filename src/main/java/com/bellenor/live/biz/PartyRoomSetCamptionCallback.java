/*
 * Relays a reply parsed as HnRoomOrderSkillModel to the owning HnRoomBiz listener under
 * PartyRoomSetCamption. Unlike most callbacks here, success forwards the String s that
 * JsonCallback supplies with the parsed data, instead of a fixed value.
 */
package com.bellenor.live.biz;

import com.hn.library.okgocallback.JsonCallback;
import com.seldarel.model.HnRoomOrderSkillModel;

class PartyRoomSetCamptionCallback extends JsonCallback<HnRoomOrderSkillModel> {
	public final HnRoomBiz biz;

	public PartyRoomSetCamptionCallback(HnRoomBiz hnRoomBiz) {
		this.biz = hnRoomBiz;
	}

	@Override
	public void onRequestFailure(int i, String s) {
		if (HnRoomBiz.getListener(this.biz) != null) {
			HnRoomBiz.getListener(this.biz).requestFail("PartyRoomSetCamption", i, s);
		}
	}

	@Override
	public void onRequestSuccess(HnRoomOrderSkillModel data, String s) {
		if (HnRoomBiz.getListener(this.biz) != null) {
			HnRoomBiz.getListener(this.biz).requestSuccess("PartyRoomSetCamption", s, data);
		}
	}
}
