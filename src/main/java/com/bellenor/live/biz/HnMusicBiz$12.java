/*
 * Relays the outcome of a "MusicInviteInTeamRoom" request, keeping the position the invite was
 * made for.
 */
package com.bellenor.live.biz;

import com.hn.library.okgocallback.JsonCallback;
import com.seldarel.model.BaseResponseModel;

class HnMusicBiz$12 extends JsonCallback<BaseResponseModel> {
    public final HnMusicBiz biz;
    public final int pos;

    public HnMusicBiz$12(HnMusicBiz biz, int i) {
        super();
        this.biz = biz;
        this.pos = i;
    }

    @Override
    public void onRequestFailure(int errorCode, String description) {
        if (HnMusicBiz.getCallback(biz) != null) {
            HnMusicBiz.getCallback(biz).requestFail("MusicInviteInTeamRoom", errorCode, description);
        }
    }

    @Override
    public void onRequestSuccess(BaseResponseModel model, String description) {
        if (HnMusicBiz.getCallback(biz) != null) {
            // The position is turned into a decimal string by concatenation with the empty string,
            // so pos 3 reaches the listener as "3"; failures carry no position.
            HnMusicBiz.getCallback(biz).requestSuccess("MusicInviteInTeamRoom", "" + pos, model);
        }
    }
}
