/*
 * Forwards a music-list response to the listener held by the given HnMusicBiz, tagged "MusicList"
 * on both failure and success.
 */
package com.bellenor.live.biz;

import com.hn.library.okgocallback.JsonCallback;
import com.seldarel.model.HnMusicListModel;

class HnMusicBiz$1 extends JsonCallback<HnMusicListModel> {
    public final HnMusicBiz biz;

    public HnMusicBiz$1(HnMusicBiz biz) {
        super();
        this.biz = biz;
    }

    @Override
    public void onRequestFailure(int errorCode, String description) {
        if (HnMusicBiz.getCallback(biz) != null) {
            HnMusicBiz.getCallback(biz).requestFail("MusicList", errorCode, description);
        }
    }

    @Override
    public void onRequestSuccess(HnMusicListModel model, String description) {
        // With no listener set when the response arrives the result is dropped; on success the
        // extra argument is null and the parsed HnMusicListModel is passed on.
        if (HnMusicBiz.getCallback(biz) != null) {
            HnMusicBiz.getCallback(biz).requestSuccess("MusicList", null, model);
        }
    }
}
