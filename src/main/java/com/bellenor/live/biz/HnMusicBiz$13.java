/*
 * Relays the outcome of a "MusicMatchTeamRoom" request together with a string given at
 * construction.
 */
package com.bellenor.live.biz;

import com.hn.library.okgocallback.JsonCallback;
import com.seldarel.model.HnStringModel;

class HnMusicBiz$13 extends JsonCallback<HnStringModel> {
    public final HnMusicBiz biz;
    public final String showDialog;

    public HnMusicBiz$13(HnMusicBiz biz, String str) {
        super();
        this.biz = biz;
        this.showDialog = str;
    }

    @Override
    public void onRequestFailure(int errorCode, String description) {
        if (HnMusicBiz.getCallback(biz) != null) {
            HnMusicBiz.getCallback(biz).requestFail("MusicMatchTeamRoom", errorCode, description);
        }
    }

    @Override
    public void onRequestSuccess(HnStringModel model, String description) {
        if (HnMusicBiz.getCallback(biz) != null) {
            // The stored string is handed back unchanged as the extra argument on success, so the
            // listener gets back what was supplied when the request began; on failure only the
            // code and description are sent.
            HnMusicBiz.getCallback(biz).requestSuccess("MusicMatchTeamRoom", showDialog, model);
        }
    }
}
