/*
 * Forwards the outcome of a request that returns a recharge message model to the HnRechargeBiz
 * listener, tagged "RechargeWx".
 */
package com.bellenor.live.biz;

import com.hn.library.okgocallback.JsonCallback;
import com.seldarel.model.HnRechargeMsgModel;

class HnRechargeBiz$10 extends JsonCallback<HnRechargeMsgModel> {
   public final HnRechargeBiz biz;
   /**
    * Kept from construction so that only the success callback can echo it back as the second
    * argument; failures report the code and message alone.
    */
   public final String rechargeMode;

   public HnRechargeBiz$10(HnRechargeBiz biz, String rechargeMode) {
      this.biz = biz;
      this.rechargeMode = rechargeMode;
   }

   @Override
   public void onRequestFailure(int code, String msg) {
      if(HnRechargeBiz.getListener(this.biz) != null) {
         HnRechargeBiz.getListener(this.biz).requestFail("RechargeWx", code, msg);
      }

   }

   @Override
   public void onRequestSuccess(HnRechargeMsgModel t, String msg) {
      if(HnRechargeBiz.getListener(this.biz) != null) {
         HnRechargeBiz.getListener(this.biz).requestSuccess("RechargeWx", this.rechargeMode, t);
      }

   }
}
