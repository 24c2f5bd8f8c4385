/*
 * Relays the outcome of a "MusicFastMatchTeamRoom" request; on success the listener receives the
 * parsed HnFastEnterTeamModel.
 */
package com.bellenor.live.biz;

import com.hn.library.okgocallback.JsonCallback;
import com.seldarel.model.HnFastEnterTeamModel;

class HnMusicBiz$25 extends JsonCallback<HnFastEnterTeamModel> {
    public final HnMusicBiz biz;

    public HnMusicBiz$25(HnMusicBiz biz) {
        super();
        this.biz = biz;
    }

    @Override
    public void onRequestFailure(int errorCode, String description) {
        if (HnMusicBiz.getCallback(biz) != null) {
            HnMusicBiz.getCallback(biz).requestFail("MusicFastMatchTeamRoom", errorCode, description);
        }
    }

    @Override
    public void onRequestSuccess(HnFastEnterTeamModel model, String description) {
        if (HnMusicBiz.getCallback(biz) != null) {
            // The extra argument is an empty string; the failure path passes the error code and
            // description through untouched, and both paths do nothing when no listener is set.
            HnMusicBiz.getCallback(biz).requestSuccess("MusicFastMatchTeamRoom", "", model);
        }
    }
}
