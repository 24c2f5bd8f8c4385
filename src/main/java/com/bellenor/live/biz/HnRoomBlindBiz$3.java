/*
 * Passes a "PublishFriendChange" reply, parsed as an enter friend select model, to the listener
 * reached through RoomBlindBiz.getListener, with null as the second argument on success.
 */
package com.bellenor.live.biz;

import com.hn.library.okgocallback.JsonCallback;
import com.seldarel.model.HnRoomBlindEnterFriendSelectModel;

class HnRoomBlindBiz$3 extends JsonCallback<HnRoomBlindEnterFriendSelectModel> {
   public RoomBlindBiz blindBiz;

   public HnRoomBlindBiz$3(RoomBlindBiz blindBiz) {
      this.blindBiz = blindBiz;
   }

   @Override
   public void onRequestFailure(int code, String msg) {
      // The listener is looked up again for each reply, so a null result at that moment silently
      // discards the failure.
      if(RoomBlindBiz.getListener(this.blindBiz) != null) {
         RoomBlindBiz.getListener(this.blindBiz).requestFail("PublishFriendChange", code, msg);
      }

   }

   @Override
   public void onRequestSuccess(HnRoomBlindEnterFriendSelectModel t, String msg) {
      if(RoomBlindBiz.getListener(this.blindBiz) != null) {
         RoomBlindBiz.getListener(this.blindBiz).requestSuccess("PublishFriendChange", null, t);
      }

   }
}
