/*
 * Relays a reply parsed as HnGameEnterModel to the RequestCallback captured at construction, not
 * to any HnRoomBiz listener; both outcomes use an empty tag, and success also passes an empty
 * string.
 */
package com.bellenor.live.biz;

import com.hn.library.okgocallback.JsonCallback;
import com.seldarel.model.HnGameEnterModel;

import com.hn.library.base.RequestCallback;

class GameEnterCallback extends JsonCallback<HnGameEnterModel> {
	public final RequestCallback listener;

	public GameEnterCallback(RequestCallback listener) {
		this.listener = listener;
	}

	@Override
	public void onRequestFailure(int i, String s) {
		if (this.listener != null) {
			this.listener.requestFail("", i, s);
		}
	}

	@Override
	public void onRequestSuccess(HnGameEnterModel data, String s) {
		if (this.listener != null) {
			this.listener.requestSuccess("", "", data);
		}
	}
}
