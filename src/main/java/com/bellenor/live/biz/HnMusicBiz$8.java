/*
 * Relays the outcome of a "MusicRoomList" request to the listener of the given HnMusicBiz.
 */
package com.bellenor.live.biz;

import com.hn.library.okgocallback.JsonCallback;
import com.seldarel.model.HnMusicRoomListBean;

class HnMusicBiz$8 extends JsonCallback<HnMusicRoomListBean> {
    public final HnMusicBiz biz;

    public HnMusicBiz$8(HnMusicBiz biz) {
        super();
        this.biz = biz;
    }

    @Override
    public void onRequestFailure(int errorCode, String description) {
        if (HnMusicBiz.getCallback(biz) != null) {
            HnMusicBiz.getCallback(biz).requestFail("MusicRoomList", errorCode, description);
        }
    }

    @Override
    public void onRequestSuccess(HnMusicRoomListBean model, String description) {
        if (HnMusicBiz.getCallback(biz) != null) {
            // The listener receives the parsed HnMusicRoomListBean as the model and null as the
            // extra argument; success and failure use the same tag, so one branch in the listener
            // handles both.
            HnMusicBiz.getCallback(biz).requestSuccess("MusicRoomList", null, model);
        }
    }
}
