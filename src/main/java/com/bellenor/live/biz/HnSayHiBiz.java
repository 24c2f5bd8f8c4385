/*
 * Adds, deletes and lists say hi entries by POST requests and reports each outcome to one
 * RequestCallback set with setListener. Add and delete share one endpoint and are told apart by
 * the action_category parameter. Each operation has its own tag, so one listener can route
 * replies. Add echoes back the sent parameters and delete echoes the position and isBoy flag
 * instead of the server model.
 */
package com.bellenor.live.biz;

import android.app.Activity;
import android.text.TextUtils;

import com.hn.library.config.NetConstant;
import com.hn.library.okgocallback.HnHashMap;
import com.hn.library.okgocallback.JsonCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.seldarel.model.BaseResponseModel;
import com.seldarel.model.HnSkillSayHiModel;

import com.hn.library.base.RequestCallback;

public class HnSayHiBiz {
   /**
    * The callbacks below spell out these same tag strings literally, so changing a value here
    * alone does not change what listeners receive.
    */
   public final String addAction = "SkillSayHiAdd";
   public final String deleteAction = "SkillSayHiDelete";
   public final String listAction = "SkillSayHiList";
   public RequestCallback listener;

   public HnSayHiBiz(Activity activity) {
   }

   public static RequestCallback getListener(HnSayHiBiz biz) {
      return biz.listener;
   }

   /**
    * isWord picks category "word" or "voice", isMale picks gender "male" or "female", and duration
    * is added only when non-empty; for example, ("hi", true, false, "") posts category "word",
    * gender "female" and no duration.
    */
   public void addSayHi(String content, boolean isWord, boolean isMale, String duration) {
      // Declared final so the success callback can return this same map to the listener as the
      // result.
      final HnHashMap param = new HnHashMap();
      param.put("action_category", "add");
      param.put("content", content);
      String value;
      if(isWord) {
         value = "word";
      } else {
         value = "voice";
      }

      param.put("category", value);
      if(isMale) {
         value = "male";
      } else {
         value = "female";
      }

      param.put("gender", value);
      // TextUtils.isEmpty treats null and "" alike, so either one leaves the duration field out.
      if(!TextUtils.isEmpty(duration)) {
         param.put("duration", duration);
      }

      ((PostRequest) OkGo.post(NetConstant.setHttpUrl("/technician/user/sayHiOperate")).params(param).isMultipart(true)).execute(new JsonCallback<BaseResponseModel>() {
         @Override
         public void onRequestFailure(int code, String msg) {
            if(HnSayHiBiz.this.listener != null) {
               HnSayHiBiz.this.listener.requestFail("SkillSayHiAdd", code, msg);
            }

         }

         @Override
         public void onRequestSuccess(BaseResponseModel model, String msg) {
            if(HnSayHiBiz.this.listener != null) {
               // The payload is the request map, not the server response, so the listener sees
               // what was sent.
               HnSayHiBiz.this.listener.requestSuccess("SkillSayHiAdd", null, param);
            }

         }
      });
   }

   public void deleteSayHi(final int position, final boolean isBoy, String sayHiId) {
      ((PostRequest) OkGo.post(NetConstant.setHttpUrl("/technician/user/sayHiOperate")).params("action_category", "delete").params("say_hi_id", sayHiId).isMultipart(true)).execute(new JsonCallback<BaseResponseModel>() {
         @Override
         public void onRequestFailure(int code, String msg) {
            if(HnSayHiBiz.this.listener != null) {
               HnSayHiBiz.this.listener.requestFail("SkillSayHiDelete", code, msg);
            }

         }

         @Override
         public void onRequestSuccess(BaseResponseModel model, String msg) {
            if(HnSayHiBiz.this.listener != null) {
               // Position comes back as a string (3 becomes "3") together with isBoy; neither
               // value is sent to the server.
               HnSayHiBiz.this.listener.requestSuccess("SkillSayHiDelete", position + "", isBoy);
            }

         }
      });
   }

   public void loadSayHiList() {
      ((PostRequest) OkGo.post(NetConstant.setHttpUrl("/technician/user/sayHiList")).isMultipart(true)).execute(new JsonCallback<HnSkillSayHiModel>() {
         @Override
         public void onRequestFailure(int code, String msg) {
            if(HnSayHiBiz.this.listener != null) {
               HnSayHiBiz.this.listener.requestFail("SkillSayHiList", code, msg);
            }

         }

         @Override
         public void onRequestSuccess(HnSkillSayHiModel model, String msg) {
            if(HnSayHiBiz.this.listener != null) {
               HnSayHiBiz.this.listener.requestSuccess("SkillSayHiList", null, model);
            }

         }
      });
   }

   public void setListener(RequestCallback listener) {
      this.listener = listener;
   }
}
