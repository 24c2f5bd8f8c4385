/*
 * Relays the outcome of a "MusicAddChallenge" request and remembers the list position the request
 * was made for.
 */
package com.bellenor.live.biz;

import com.hn.library.okgocallback.JsonCallback;
import com.seldarel.model.HnStringModel;

class HnMusicBiz$2 extends JsonCallback<HnStringModel> {
    public final HnMusicBiz biz;
    public final int pos;

    public HnMusicBiz$2(HnMusicBiz biz, int i) {
        super();
        this.biz = biz;
        this.pos = i;
    }

    @Override
    public void onRequestFailure(int errorCode, String description) {
        if (HnMusicBiz.getCallback(biz) != null) {
            HnMusicBiz.getCallback(biz).requestFail("MusicAddChallenge", errorCode, description);
        }
    }

    @Override
    public void onRequestSuccess(HnStringModel model, String description) {
        if (HnMusicBiz.getCallback(biz) != null) {
            // The position comes back as text in the extra argument, for example pos 0 becomes
            // "0"; the HnStringModel from the server is passed unchanged as the model.
            HnMusicBiz.getCallback(biz).requestSuccess("MusicAddChallenge", "" + pos, model);
        }
    }
}
