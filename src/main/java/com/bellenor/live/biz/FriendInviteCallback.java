/*
 * Relays the result of a friend-invite request to the listener of an HnAppFriendBiz, tagged
 * "FriendInvite". It carries the item position it was built with, so the listener knows which
 * entry the answer belongs to.
 */
package com.bellenor.live.biz;

import com.hn.library.okgocallback.JsonCallback;
import com.seldarel.model.HnStringModel;

class FriendInviteCallback extends JsonCallback<HnStringModel> {
    public HnAppFriendBiz biz;
    public final boolean all;
    public final int pos;

    public FriendInviteCallback(HnAppFriendBiz biz, boolean all, int pos) {
        this.biz = biz;
        this.all = all;
        this.pos = pos;
    }

    @Override
    public void onRequestFailure(int code, String message) {
        if (HnAppFriendBiz.getListener(biz) != null) {
            // the item position is reported in place of the error code
            HnAppFriendBiz.getListener(biz).requestFail("FriendInvite", pos, message);
        }
    }

    @Override
    public void onRequestSuccess(HnStringModel object, String msg) {
        if (HnAppFriendBiz.getListener(biz) != null) {
            // The all flag is written into the response payload only when a listener exists. The
            // position then travels as text, so pos 3 becomes "3".
            object.getD().setAll(all);
            HnAppFriendBiz.getListener(biz).requestSuccess("FriendInvite", pos + "", object);
        }
    }
}
