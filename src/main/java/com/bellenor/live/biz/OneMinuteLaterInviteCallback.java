/*
 * Forwards a reply parsed as HnRoomCamptionModel to the HnRoomBiz listener tagged
 * OneMinuteLaterInvite, with an empty second argument. PartyRoomCamptionCallback parses the same
 * model but uses its own tag and passes a keyword.
 */
package com.bellenor.live.biz;

import com.hn.library.okgocallback.JsonCallback;
import com.seldarel.model.HnRoomCamptionModel;

class OneMinuteLaterInviteCallback extends JsonCallback<HnRoomCamptionModel> {
	public final HnRoomBiz biz;

	public OneMinuteLaterInviteCallback(HnRoomBiz hnRoomBiz) {
		this.biz = hnRoomBiz;
	}

	@Override
	public void onRequestFailure(int i, String s) {
		if (HnRoomBiz.getListener(this.biz) != null) {
			HnRoomBiz.getListener(this.biz).requestFail("OneMinuteLaterInvite", i, s);
		}
	}

	@Override
	public void onRequestSuccess(HnRoomCamptionModel data, String s) {
		if (HnRoomBiz.getListener(this.biz) != null) {
			HnRoomBiz.getListener(this.biz).requestSuccess("OneMinuteLaterInvite", "", data);
		}
	}
}
