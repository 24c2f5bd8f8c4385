/*
 * Relays the outcome of a "MusicReadyTeamRoom" request, keeping the ready flag sent with it so the
 * listener learns which state was asked for.
 */
package com.bellenor.live.biz;

import com.hn.library.okgocallback.JsonCallback;
import com.seldarel.model.BaseResponseModel;

class HnMusicBiz$11 extends JsonCallback<BaseResponseModel> {
    public final HnMusicBiz biz;
    public final boolean ready;

    public HnMusicBiz$11(HnMusicBiz biz, boolean z) {
        super();
        this.biz = biz;
        this.ready = z;
    }

    @Override
    public void onRequestFailure(int errorCode, String description) {
        if (HnMusicBiz.getCallback(biz) != null) {
            HnMusicBiz.getCallback(biz).requestFail("MusicReadyTeamRoom", errorCode, description);
        }
    }

    @Override
    public void onRequestSuccess(BaseResponseModel model, String description) {
        if (HnMusicBiz.getCallback(biz) != null) {
            // The flag becomes the extra argument as a string: true gives "Y", false gives "N";
            // failures carry no flag, only the code and description.
            HnMusicBiz.getCallback(biz).requestSuccess("MusicReadyTeamRoom", ready ? "Y" : "N", model);
        }
    }
}
