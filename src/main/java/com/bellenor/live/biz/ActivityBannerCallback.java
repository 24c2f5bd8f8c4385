/*
 * Forwards the outcome of a request parsed as HnRoomActivityBannerModel to the listener of the
 * HnRoomBiz it was built with, tagged ActivityBanner; the listener is looked up when the reply
 * arrives.
 */
package com.bellenor.live.biz;

import com.hn.library.okgocallback.JsonCallback;
import com.seldarel.model.HnRoomActivityBannerModel;

class ActivityBannerCallback extends JsonCallback<HnRoomActivityBannerModel> {
	public final HnRoomBiz biz;

	public ActivityBannerCallback(HnRoomBiz hnRoomBiz) {
		this.biz = hnRoomBiz;
	}

	@Override
	public void onRequestFailure(int i, String s) {
		if (HnRoomBiz.getListener(this.biz) != null) {
			HnRoomBiz.getListener(this.biz).requestFail("ActivityBanner", i, s);
		}
	}

	@Override
	public void onRequestSuccess(HnRoomActivityBannerModel data, String s) {
		if (HnRoomBiz.getListener(this.biz) != null) {
			// Success passes null as the second argument, so the banner data is only in the third.
			HnRoomBiz.getListener(this.biz).requestSuccess("ActivityBanner", null, data);
		}
	}
}
