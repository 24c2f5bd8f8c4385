/*
 * Forwards a friend-list response or failure, unchanged, to the listener of an HnAppFriendBiz
 * under the tag "FriendList".
 */
package com.bellenor.live.biz;

import com.hn.library.okgocallback.JsonCallback;
import com.seldarel.model.HnRoomFriendModel;

class FriendListCallback extends JsonCallback<HnRoomFriendModel> {
    public HnAppFriendBiz biz;

    public FriendListCallback(HnAppFriendBiz biz) {
        this.biz = biz;
    }

    @Override
    public void onRequestFailure(int code, String message) {
        if (HnAppFriendBiz.getListener(biz) != null) {
            // The listener is looked up again at delivery time, and the result is dropped when
            // getListener returns null. The server code passes through as is.
            HnAppFriendBiz.getListener(biz).requestFail("FriendList", code, message);
        }
    }

    @Override
    public void onRequestSuccess(HnRoomFriendModel object, String msg) {
        if (HnAppFriendBiz.getListener(biz) != null) {
            // An empty string fills the second argument, which invite results use for the item
            // position.
            HnAppFriendBiz.getListener(biz).requestSuccess("FriendList", "", object);
        }
    }
}
