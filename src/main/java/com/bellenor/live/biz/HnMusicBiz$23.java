/*
 * Reports the outcome of a "MusicRoomSetSeatHaveVoice" request, keeping the user id and seat
 * position sent with it.
 */
package com.bellenor.live.biz;

import com.hn.library.okgocallback.JsonCallback;
import com.seldarel.model.BaseResponseModel;

class HnMusicBiz$23 extends JsonCallback<BaseResponseModel> {
    public final HnMusicBiz biz;
    public final String userID;
    public final int pos;

    public HnMusicBiz$23(HnMusicBiz biz, String str, int i) {
        super();
        this.biz = biz;
        this.userID = str;
        this.pos = i;
    }

    @Override
    public void onRequestFailure(int errorCode, String description) {
        if (HnMusicBiz.getCallback(biz) != null) {
            HnMusicBiz.getCallback(biz).requestFail("MusicRoomSetSeatHaveVoice", errorCode, description);
        }
    }

    @Override
    public void onRequestSuccess(BaseResponseModel model, String description) {
        if (HnMusicBiz.getCallback(biz) != null) {
            // On success the server's model is not forwarded: the listener gets the user id as the
            // extra argument and the stored position where other handlers put the model, so it
            // must read that argument as the position. Failures carry neither value.
            HnMusicBiz.getCallback(biz).requestSuccess("MusicRoomSetSeatHaveVoice", userID, pos);
        }
    }
}
