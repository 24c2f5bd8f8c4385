/*
 * Forwards a base response reply to the RequestCallback given at construction, tagging it with an
 * empty string and passing the server message on success.
 */
package com.bellenor.live.biz;

import com.hn.library.okgocallback.JsonCallback;
import com.seldarel.model.BaseResponseModel;

import com.hn.library.base.RequestCallback;

class HnRoomTopicBiz$4 extends JsonCallback<BaseResponseModel> {
   public RoomTopicBiz biz;
   /**
    * Stored per request; a null value leaves both outcomes unreported.
    */
   public final RequestCallback listener;

   public HnRoomTopicBiz$4(RoomTopicBiz biz, RequestCallback listener) {
      this.listener = listener;
   }

   @Override
   public void onRequestFailure(int code, String msg) {
      if(this.listener != null) {
         this.listener.requestFail("", code, msg);
      }

   }

   @Override
   public void onRequestSuccess(BaseResponseModel t, String msg) {
      if(this.listener != null) {
         this.listener.requestSuccess("", msg, t);
      }

   }
}
