/*
 * Relays the outcome of a "MusicSearch" request; on success the parsed HnMusicSearchModel goes to
 * the listener with null as the extra argument.
 */
package com.bellenor.live.biz;

import com.hn.library.okgocallback.JsonCallback;
import com.seldarel.model.HnMusicSearchModel;

class HnMusicBiz$5 extends JsonCallback<HnMusicSearchModel> {
    public final HnMusicBiz biz;

    public HnMusicBiz$5(HnMusicBiz biz) {
        super();
        this.biz = biz;
    }

    @Override
    public void onRequestFailure(int errorCode, String description) {
        if (HnMusicBiz.getCallback(biz) != null) {
            HnMusicBiz.getCallback(biz).requestFail("MusicSearch", errorCode, description);
        }
    }

    @Override
    public void onRequestSuccess(HnMusicSearchModel model, String description) {
        // With no listener at response time the search results are discarded, and the request is
        // not repeated.
        if (HnMusicBiz.getCallback(biz) != null) {
            HnMusicBiz.getCallback(biz).requestSuccess("MusicSearch", null, model);
        }
    }
}
