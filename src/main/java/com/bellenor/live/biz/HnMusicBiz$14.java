/*
 * Relays the outcome of a "MusicCancelMatchTeamRoom" request to the enclosing HnMusicBiz's
 * listener, if one is set when the response arrives.
 */
package com.bellenor.live.biz;

import com.hn.library.okgocallback.JsonCallback;
import com.seldarel.model.BaseResponseModel;

class HnMusicBiz$14 extends JsonCallback<BaseResponseModel> {
    public final HnMusicBiz biz;

    public HnMusicBiz$14(HnMusicBiz biz) {
        super();
        this.biz = biz;
    }

    @Override
    public void onRequestFailure(int errorCode, String description) {
        if (HnMusicBiz.getCallback(biz) != null) {
            HnMusicBiz.getCallback(biz).requestFail("MusicCancelMatchTeamRoom", errorCode, description);
        }
    }

    @Override
    public void onRequestSuccess(BaseResponseModel model, String description) {
        if (HnMusicBiz.getCallback(biz) != null) {
            // Success carries an empty string as the extra argument rather than null, so a
            // listener can use it as a string without a null check.
            HnMusicBiz.getCallback(biz).requestSuccess("MusicCancelMatchTeamRoom", "", model);
        }
    }
}
