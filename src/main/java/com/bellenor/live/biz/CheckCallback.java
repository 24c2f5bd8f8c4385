/*
 * Passes a login check result straight to the listener of the given HnLoginBiz, tagged
 * "LoginCheck", with an empty second argument and the model unchanged.
 */
package com.bellenor.live.biz;

import com.hn.library.okgocallback.JsonCallback;
import com.seldarel.model.HnStringModel;

class CheckCallback extends JsonCallback<HnStringModel> {

	private final HnLoginBiz biz;

	CheckCallback(HnLoginBiz biz) {
		this.biz = biz;
	}

	@Override
	public void onRequestFailure(final int code, final String msg) {
		if (HnLoginBiz.getListener(this.biz) != null) {

			HnLoginBiz.getListener(this.biz).requestFail("LoginCheck", code, msg);
		}
	}

	@Override
	public void onRequestSuccess(HnStringModel model, String msg) {


		if (HnLoginBiz.getListener(this.biz) != null) {
			HnLoginBiz.getListener(this.biz).requestSuccess("LoginCheck","", model);
		}
	}
}
