/*
 * Relays the outcome of a "MusicRank" request to the listener of the given HnMusicBiz.
 */
package com.bellenor.live.biz;

import com.hn.library.okgocallback.JsonCallback;
import com.seldarel.model.HnMusicRankModel;

class HnMusicBiz$6 extends JsonCallback<HnMusicRankModel> {
    public final HnMusicBiz biz;

    public HnMusicBiz$6(HnMusicBiz biz) {
        super();
        this.biz = biz;
    }

    @Override
    public void onRequestFailure(int errorCode, String description) {
        if (HnMusicBiz.getCallback(biz) != null) {
            HnMusicBiz.getCallback(biz).requestFail("MusicRank", errorCode, description);
        }
    }

    @Override
    public void onRequestSuccess(HnMusicRankModel model, String description) {
        if (HnMusicBiz.getCallback(biz) != null) {
            // The parsed HnMusicRankModel is forwarded as is, with null rather than an empty
            // string as the extra argument, as the "MusicList" and "MusicSearch" handlers also do.
            HnMusicBiz.getCallback(biz).requestSuccess("MusicRank", null, model);
        }
    }
}
