/*
 * Reports the result of a "MusicKickTeamRoom" request and, on success, stamps the user id and
 * position captured at construction onto the returned model before handing it to the listener.
 */
package com.bellenor.live.biz;

import com.hn.library.okgocallback.JsonCallback;
import com.seldarel.model.HnStringModel;

class HnMusicBiz$10 extends JsonCallback<HnStringModel> {
    public final HnMusicBiz biz;
    public final String userId;
    public final int pos;

    public HnMusicBiz$10(HnMusicBiz biz, String str, int i) {
        super();
        this.biz = biz;
        this.userId = str;
        this.pos = i;
    }

    @Override
    public void onRequestFailure(int errorCode, String description) {
        if (HnMusicBiz.getCallback(biz) != null) {
            HnMusicBiz.getCallback(biz).requestFail("MusicKickTeamRoom", errorCode, description);
        }
    }

    @Override
    public void onRequestSuccess(HnStringModel model, String description) {
        if (HnMusicBiz.getCallback(biz) != null) {
            // A response with no D section gets an empty DBean so the two setters below have an
            // object to write to. Example: userId "u1" and pos 2 give a D carrying those values,
            // and "u1" is also the extra argument.
            if (model.getD() == null) {
                model.setD(new HnStringModel.DBean());
            }
            model.getD().setUserId(userId);
            model.getD().setPos(pos);
            HnMusicBiz.getCallback(biz).requestSuccess("MusicKickTeamRoom", userId, model);
        }
    }
}
