/*
 * Relays the end-of-game ranking response, tagged "MusicGameFinishRank", to the enclosing
 * HnMusicBiz's listener.
 */
package com.bellenor.live.biz;

import com.hn.library.okgocallback.JsonCallback;
import com.seldarel.model.HnMusicGameFinishModel;

class HnMusicBiz$16 extends JsonCallback<HnMusicGameFinishModel> {
    public final HnMusicBiz biz;

    public HnMusicBiz$16(HnMusicBiz biz) {
        super();
        this.biz = biz;
    }

    @Override
    public void onRequestFailure(int errorCode, String description) {
        if (HnMusicBiz.getCallback(biz) != null) {
            HnMusicBiz.getCallback(biz).requestFail("MusicGameFinishRank", errorCode, description);
        }
    }

    @Override
    public void onRequestSuccess(HnMusicGameFinishModel model, String description) {
        if (HnMusicBiz.getCallback(biz) != null) {
            // On success the listener receives the parsed HnMusicGameFinishModel as the model and
            // an empty string as the extra argument; if no listener is set, the ranking is
            // discarded.
            HnMusicBiz.getCallback(biz).requestSuccess("MusicGameFinishRank", "", model);
        }
    }
}
