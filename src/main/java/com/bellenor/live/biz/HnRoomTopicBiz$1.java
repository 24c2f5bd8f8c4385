/*
 * Hands a topic category reply straight to the RequestCallback passed at construction with an
 * empty tag; on success, the server message fills the second argument.
 */
package com.bellenor.live.biz;

import com.hn.library.okgocallback.JsonCallback;
import com.bellenor.live.live.bean.topic.HnRoomTopicCategoryModel;

import com.hn.library.base.RequestCallback;

class HnRoomTopicBiz$1 extends JsonCallback<HnRoomTopicCategoryModel> {
   public RoomTopicBiz biz;
   /**
    * Held directly for this one request rather than looked up through the biz object, so later
    * listener changes elsewhere do not affect it.
    */
   public final RequestCallback listener;

   public HnRoomTopicBiz$1(RoomTopicBiz biz, RequestCallback listener) {
      this.listener = listener;
   }

   @Override
   public void onRequestFailure(int code, String msg) {
      if(this.listener != null) {
         this.listener.requestFail("", code, msg);
      }

   }

   @Override
   public void onRequestSuccess(HnRoomTopicCategoryModel t, String msg) {
      if(this.listener != null) {
         this.listener.requestSuccess("", msg, t);
      }

   }
}
