/*
 * Relays the outcome of a chat request under the tag "MusicSendChatTeamRoomTeamRoom"; a listener
 * must match that exact string, for success and failure alike.
 */
package com.bellenor.live.biz;

import com.hn.library.okgocallback.JsonCallback;
import com.seldarel.model.BaseResponseModel;

class HnMusicBiz$15 extends JsonCallback<BaseResponseModel> {
    public final HnMusicBiz biz;

    public HnMusicBiz$15(HnMusicBiz biz) {
        super();
        this.biz = biz;
    }

    @Override
    public void onRequestFailure(int errorCode, String description) {
        if (HnMusicBiz.getCallback(biz) != null) {
            HnMusicBiz.getCallback(biz).requestFail("MusicSendChatTeamRoomTeamRoom", errorCode, description);
        }
    }

    @Override
    public void onRequestSuccess(BaseResponseModel model, String description) {
        if (HnMusicBiz.getCallback(biz) != null) {
            // The body of the response is passed on as a plain BaseResponseModel, with an empty
            // string as the extra argument.
            HnMusicBiz.getCallback(biz).requestSuccess("MusicSendChatTeamRoomTeamRoom", "", model);
        }
    }
}
