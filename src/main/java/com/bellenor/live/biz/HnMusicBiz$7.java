/*
 * Relays the outcome of a "MusicInviteList" request to the listener of the given HnMusicBiz.
 */
package com.bellenor.live.biz;

import com.hn.library.okgocallback.JsonCallback;
import com.seldarel.model.HnMusicInviteUserListModel;

class HnMusicBiz$7 extends JsonCallback<HnMusicInviteUserListModel> {
    public final HnMusicBiz biz;

    public HnMusicBiz$7(HnMusicBiz biz) {
        super();
        this.biz = biz;
    }

    @Override
    public void onRequestFailure(int errorCode, String description) {
        if (HnMusicBiz.getCallback(biz) != null) {
            HnMusicBiz.getCallback(biz).requestFail("MusicInviteList", errorCode, description);
        }
    }

    @Override
    public void onRequestSuccess(HnMusicInviteUserListModel model, String description) {
        if (HnMusicBiz.getCallback(biz) != null) {
            // On success the listener gets the parsed HnMusicInviteUserListModel and a null extra
            // argument; on failure the code and description pass through unchanged, and with no
            // listener set either outcome is dropped.
            HnMusicBiz.getCallback(biz).requestSuccess("MusicInviteList", null, model);
        }
    }
}
