/*
 * Reports a reply parsed as HnRoomCamptionModel under PartyRoomCamption. On success it hands back
 * the keyword given at construction as the second argument, tying each result to the keyword it
 * answers. Failures carry only the code and message, not the keyword.
 */
package com.bellenor.live.biz;

import com.hn.library.okgocallback.JsonCallback;
import com.seldarel.model.HnRoomCamptionModel;

class PartyRoomCamptionCallback extends JsonCallback<HnRoomCamptionModel> {
	public final HnRoomBiz biz;
	public final String keyword;

	public PartyRoomCamptionCallback(HnRoomBiz hnRoomBiz, String keyword) {
		this.biz = hnRoomBiz;
		this.keyword = keyword;
	}

	@Override
	public void onRequestFailure(int i, String s) {
		if (HnRoomBiz.getListener(this.biz) != null) {
			HnRoomBiz.getListener(this.biz).requestFail("PartyRoomCamption", i, s);
		}
	}

	@Override
	public void onRequestSuccess(HnRoomCamptionModel data, String s) {
		if (HnRoomBiz.getListener(this.biz) != null) {
			HnRoomBiz.getListener(this.biz).requestSuccess("PartyRoomCamption", this.keyword, data);
		}
	}
}
