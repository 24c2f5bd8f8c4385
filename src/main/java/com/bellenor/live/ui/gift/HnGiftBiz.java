/*
 * Wraps the gift HTTP calls of the live and community screens. Each public method builds a form of
 * parameters, posts it with OkGo to a path resolved by NetConstant.setHttpUrl, and hands the
 * parsed model back through a RequestCallback. Results are told apart by the string tag passed
 * first to requestFail or requestSuccess, plus an optional extra string such as "Y" or "N". Most
 * methods report to the shared listener field, which is read when the response arrives, so
 * setListener should be called before a request; one backpack overload takes its own callback
 * instead. Send calls that carried a room flag also post the response on the default EventBus.
 */
package com.bellenor.live.ui.gift;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.hn.library.config.NetConstant;
import com.hn.library.control.HnUserControl;
import com.hn.library.okgocallback.HnHashMap;
import com.hn.library.okgocallback.JsonCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.seldarel.model.HnGiftBackpackModel;
import com.seldarel.model.HnGiftListModel;
import com.seldarel.model.HnGiftScrawlModel;
import com.seldarel.model.HnTreasureModel;

import app.log.LogFacade;

import org.greenrobot.eventbus.EventBus;

import com.hn.library.base.RequestCallback;

/**
 * 礼物关联数据和网络请求
 */
public class HnGiftBiz {



    //礼物列表
    public static final String GiftData = "GiftData";
    //用户礼物背包
    public static final String GiftBackpack = "GiftBackpack";
    /**
     * Tag for results of the sendGift overloads that go through the nine-argument form; the extra
     * string is "Y" or "N", taken from dismissDialog.
     */
    public static final String GiftSend = "GiftSend";
    /**
     * Tag for both sendGiftBackpack overloads, so a listener gets the same tag from either one;
     * the ten-argument one passes "Y" or "N", and the callback-taking one passes an empty string.
     */
    public static final String GiftSendBackpack = "GiftSendBackpack";
    /**
     * Tag for getScrawlGiftIndex results, which come with a null extra string.
     */
    public static final String GiftScrawlData = "GiftScrawlData";
    /**
     * Tag for the four-argument sendGift that posts special_gift_json.
     */
    public static final String GiftSendScrawl = "GiftSendScrawl";

    /**
     * Receives the requesting, success and failure calls from every method except the backpack
     * overload that takes its own callback. A null value drops them, and each callback reads the
     * field at delivery time, so replacing it mid-request sends the result to the new listener.
     */
    private RequestCallback listener;
    private Context context;

    public HnGiftBiz(Activity context) {
        this.context = context;
    }

    /**
     * 获取背包礼物
     */
    public void getGiftBackpack(boolean isRoom,String room_id,boolean isTreasure) {
        // room_id is always sent, as an empty string when isRoom is false, so the server gets the
        // key whether or not a room applies; gift_treasure is sent as 1 or 0.
        PostRequest request = OkGo.post(NetConstant.setHttpUrl("/user/knapsack/gift")).params("room_id", isRoom ? room_id : "");
        request.params("gift_treasure", isTreasure?1:0);
        request.execute(new JsonCallback<HnGiftBackpackModel>() {

            @Override
            public void onRequestFailure(int errorCode, String errorMessage) {
                if (listener != null) {
                    listener.requestFail(GiftBackpack, errorCode, errorMessage);
                }
            }

            @Override
            public void onRequestSuccess(HnGiftBackpackModel response, String msg) {
                if (listener != null) {
                    // No extra string is passed, only the GiftBackpack tag and the model.
                    listener.requestSuccess(GiftBackpack, null, response);
                }
            }

        });

    }

    /**
     * 获取礼物列表
     */
    public void getGiftIndex(boolean position, boolean switchTreasure) {
        // time is fixed at "0" and is_all at "N" for both list requests in this class.
        HnHashMap params = new HnHashMap();
        params.put("time", "0");
        params.put("is_all","N");
        // position true asks for the in-room list; false sends red_envelope_chat=Y and no position
        // key instead.
        if(position){
            params.put("position","room");
        }else {
            params.put("red_envelope_chat","Y");
        }
        PostRequest request =OkGo.post(NetConstant.setHttpUrl("/live/gift/index")).params(params);
        request.isMultipart(true).execute(new JsonCallback<HnGiftListModel>() {

            @Override
            public void onRequestFailure(int errorCode, String errorMessage) {
                if (listener != null) {
                    listener.requestFail(GiftData, errorCode, errorMessage);
                }
            }

            @Override
            public void onRequestSuccess(HnGiftListModel response, String msg) {
                if (listener != null) {
                    // switchTreasure is never sent to the server; it only comes back as "Y" or "N"
                    // in the extra string, so the caller can tell which list load this result
                    // answers.
                    listener.requestSuccess(GiftData, switchTreasure?"Y":"N", response);
                }
            }

        });
    }
    /**
     * 获取宝箱礼物列表
     */
    public void getGiftTreasure() {
        HnHashMap params = new HnHashMap();
        params.put("time", "0");
        params.put("is_all","N");
        // Uses the same time and is_all form as getGiftIndex, but a different path and model.
        PostRequest request =OkGo.post(NetConstant.setHttpUrl("/live/gift/treasureList")).params(params);
        request.isMultipart(true).execute(new JsonCallback<HnTreasureModel>() {

            @Override
            public void onRequestFailure(int errorCode, String errorMessage) {
                if (listener != null) {
                    // Reported under GiftData like getGiftIndex, so a listener handling both must
                    // tell them apart by the model class (HnTreasureModel or HnGiftListModel) or
                    // by the extra string (null here, "Y" or "N" there).
                    listener.requestFail(GiftData, errorCode, errorMessage);
                }
            }

            @Override
            public void onRequestSuccess(HnTreasureModel response, String msg) {
                if (listener != null) {
                    listener.requestSuccess(GiftData, null, response);
                }
            }

        });
    }

    /**
     * 获取涂鸦礼物列表
     */
    public void getScrawlGiftIndex() {
        // Posted with no parameters and without multipart.
        OkGo.post(NetConstant.setHttpUrl("/live/gift/DrawFlgYList")).execute(new JsonCallback<HnGiftScrawlModel>() {

            @Override
            public void onRequestFailure(int errorCode, String errorMessage) {
                if (listener != null) {
                    listener.requestFail(GiftScrawlData, errorCode, errorMessage);
                }
            }

            @Override
            public void onRequestSuccess(HnGiftScrawlModel response, String msg) {
                if (listener != null) {
                    listener.requestSuccess(GiftScrawlData, null, response);
                }
            }

        });

    }
    /**
     * 背包礼物发送
     */
    public void sendGiftBackpack(String roomId, String knapsack_item_id, String userIds, long gift_number, String wallName, boolean isFx, boolean dismissDialog, String key, String giftId, String knapsackCategory) {
        // Fired before any parameter is built, so the caller is told even about a request that
        // later fails.
        if(listener!=null)listener.requesting();

        HnHashMap params = new HnHashMap();
        String url;
        // Picks one of three routes: a community post when wallName is "SendUserCommunity" (roomId
        // is reused as posts_id), a treasure item when key is "treasure", and an ordinary backpack
        // item otherwise.
        if ("SendUserCommunity".equals(wallName)) {
            params.put("gift_number", gift_number + "");
            params.put("posts_id", roomId + "");
            params.put("knapsack_item_id", knapsack_item_id);
            url = NetConstant.setHttpUrl("/user/shortposts/sendGift");
        } else {
            if ("treasure".equals(key)) {
                // Treasure addressed to the current user goes to the open path with no user_ids;
                // for anyone else it goes to the send path. Example: roomId "88", isFx false and
                // another user give room_id=88 plus client_send_flg_new=Y and
                // client_send_flg_user=Y.
                if(HnUserControl.getInstance().isSelf(userIds)){
                    url = NetConstant.setHttpUrl("/live/treasure/open");
                }else {
                    url = NetConstant.setHttpUrl("/live/treasure/send");
                    params.put("user_ids", userIds);
                    if(!TextUtils.isEmpty(roomId)&&!isFx){
                        params.put("client_send_flg_new", "Y");
                        params.put("client_send_flg_user","Y");
                    }
                }

                // isFx picks which key carries the room id; an empty roomId adds neither key.
                if (!TextUtils.isEmpty(roomId))
                    params.put(isFx ? "public_chat_room_id" : "room_id", roomId);
                params.put("category", giftId);
                params.put("knapsack_category", knapsackCategory);
                params.put("gift_number", gift_number + "");
            } else {
                url = NetConstant.setHttpUrl("/user/knapsack/sendGift");
                // With isFx, public_chat_room_id is set even when roomId is empty; otherwise
                // room_id and client_send_flg are added only for a non-empty roomId.
                if (isFx) {
                    params.put("public_chat_room_id", roomId);
                } else {
                    if (!TextUtils.isEmpty(roomId)) {
                        params.put("room_id", roomId);
                        params.put("client_send_flg", "Y");
                    }
                }
                // Always "1" here, while the callback-taking overload sends "1" or "0" from
                // isLast.
                params.put("is_last_gift", "1");
                params.put("knapsack_item_id", knapsack_item_id);
                params.put("gift_number", gift_number + "");
                params.put("user_ids", userIds);
            }
        }




        // params is captured by the callback and read again on success to decide whether to
        // broadcast.
        PostRequest request = OkGo.post(url).params(params);
        request.isMultipart(true)
                .execute(new JsonCallback<HnSendGiftModel>() {

                             @Override
                             public void onRequestFailure(int errorCode, String errorMessage) {
                                 if (listener != null) {
                                     listener.requestFail(GiftSendBackpack, errorCode, errorMessage);
                                 }
                             }

                             @Override
                             public void onRequestSuccess(HnSendGiftModel response, String msg) {
                                 if (listener != null) {
                                     // Writes the caller's giftId into the response payload before
                                     // delivery, so the listener sees it even on routes that sent
                                     // it as category or not at all. This happens only when a
                                     // listener is set.
                                     response.getD().setGift_id(giftId);
                                     listener.requestSuccess(GiftSendBackpack, dismissDialog ? "Y" : "N", response);
                                 }
                                 // Broadcasts only when a room flag was added: client_send_flg for
                                 // a room backpack send, or client_send_flg_user for a treasure
                                 // sent to another user in a room without isFx. The whole response
                                 // is posted whether or not a listener exists.
                                 if(params.containsKey("client_send_flg")||params.containsKey("client_send_flg_user")){
                                     EventBus.getDefault().post(response);
                                     LogFacade.logInfo("[Live]-gift","push "+params.toString());
                                 }
                             }


                         }

                );

    }

    /**
     * Call this before issuing requests: requesting() runs synchronously at the start of a send,
     * and results go to whatever listener is set when they arrive.
     */
    public void setListener(RequestCallback listener) {
        this.listener = listener;
    }

    /**
     * 礼物发送
     *
     */
    public void sendGift(String roomId, String giftId, String userIds, long gift_number, String wallName, boolean isFx, String key, boolean dismissDialog) {

        // Delegates with a null loveWallContent, so no love_wall_content key is sent.
        sendGift(roomId, giftId, userIds, gift_number, wallName, isFx, null, key, dismissDialog);
    }
    /**
     * 礼物发送
     *
     */
    public void sendGift(String roomId, String giftId, String userIds, long gift_number, String wallName, boolean isFx, String loveWallContent, String key, boolean dismissDialog) {
        // Runs before the request is built, as in the backpack send.
        if(listener!=null)listener.requesting();
        HnHashMap params = new HnHashMap();
        String url;
        // Routing matches the ten-argument sendGiftBackpack, except that the community and plain
        // routes send gift_id instead of knapsack_item_id, and the plain route targets
        // /live/gift/send.
        if ("SendUserCommunity".equals(wallName)) {
            params.put("gift_number", gift_number + "");
            params.put("posts_id", roomId + "");
            params.put("gift_id", giftId);
            url = NetConstant.setHttpUrl("/user/shortposts/sendGift");
        } else {
            if ("treasure".equals(key)) {
                if(HnUserControl.getInstance().isSelf(userIds)){
                    url = NetConstant.setHttpUrl("/live/treasure/open");
                }else {
                    url = NetConstant.setHttpUrl("/live/treasure/send");
                    params.put("user_ids", userIds);
                    if(!TextUtils.isEmpty(roomId)&&!isFx){
                        params.put("client_send_flg_new", "Y");
                        params.put("client_send_flg_user","Y");
                    }
                }

                if (!TextUtils.isEmpty(roomId))
                    params.put(isFx ? "public_chat_room_id" : "room_id", roomId);
                // Unlike the backpack treasure route, no knapsack_category is sent.
                params.put("category", giftId);

                params.put("gift_number", gift_number + "");
            } else {
                url = NetConstant.setHttpUrl("/live/gift/send");
                // Example: roomId "88" with isFx false gives room_id=88 and client_send_flg=Y;
                // with isFx true only public_chat_room_id=88 is sent, so no EventBus broadcast
                // follows. An empty roomId adds neither key.
                if (!TextUtils.isEmpty(roomId)) {
                    params.put(isFx ? "public_chat_room_id" : "room_id", roomId);
                    if(!isFx)params.put("client_send_flg","Y");
                }
                params.put("gift_id", giftId);
                params.put("gift_number", gift_number + "");
                params.put("user_ids", userIds);
            }
        }
       
        // Added after routing, so love wall content can go with any of the three routes.
        if (!TextUtils.isEmpty(loveWallContent)) {
            params.put("love_wall_content", loveWallContent);
        }
        PostRequest request = OkGo.post(url).params(params);
        request.isMultipart(true).execute(new JsonCallback<HnSendGiftModel>() {

            @Override
            public void onRequestFailure(int errorCode, String errorMessage) {
                if (listener != null) {
                    listener.requestFail(GiftSend, errorCode, errorMessage);
                }
            }

            @Override
            public void onRequestSuccess(HnSendGiftModel response, String msg) {
                if (listener != null) {
                    // Unlike the ten-argument backpack send, the response payload is passed on
                    // without setting a gift id.
                    listener.requestSuccess(GiftSend, dismissDialog ? "Y" : "N", response);
                }

                // Same broadcast rule as the backpack send: a room flag must be present in the
                // sent form.
                if(params.containsKey("client_send_flg")||params.containsKey("client_send_flg_user")){
                    EventBus.getDefault().post(response);
                    LogFacade.logInfo("[Live]-gift","push "+params.toString());
                }
            }


        });
    }

    /**
     * 礼物发送，附带表白墙内容
     *
     */
    public void sendGift(String roomId, String giftId, String userIds, long gift_number, String wallName, String loveWallContent, boolean isFx) {
        // "gift" is not "treasure", so this overload always takes the community or plain route and
        // never opens or sends a treasure; dismissDialog is false.
        sendGift(roomId, giftId, userIds, gift_number, wallName, isFx, loveWallContent, "gift", false);
    }




    /**
     * 背包礼物发送,无加载框
     */
    public void sendGiftBackpack(String roomId, String knapsack_item_id, String userIds, long gift_number, String wallName, boolean isFx, boolean isLast, RequestCallback mListener) {
        // Makes no requesting() call and reports only to mListener, leaving the shared listener
        // untouched.
        HnHashMap params = new HnHashMap();
        String url;
        if ("SendUserCommunity".equals(wallName)) {
            params.put("gift_number", gift_number + "");
            params.put("posts_id", roomId + "");
            params.put("knapsack_item_id", knapsack_item_id);
            url = NetConstant.setHttpUrl("/user/shortposts/sendGift");
        } else {
            url = NetConstant.setHttpUrl("/user/knapsack/sendGift");
            if (isFx) {
                params.put("public_chat_room_id", roomId);
            }else {
                if (!TextUtils.isEmpty(roomId)) {
                    params.put("room_id", roomId);
                    params.put("client_send_flg", "Y");
                }
            }
            // isLast maps to "1" or "0".
            params.put("is_last_gift", isLast ?"1":"0");
            params.put("knapsack_item_id", knapsack_item_id);
            params.put("gift_number", gift_number + "");
            params.put("user_ids", userIds);
        }


        PostRequest request = OkGo.post(url).params(params);
        request.isMultipart(true)
                .execute(new JsonCallback<HnSendGiftModel>() {

                             @Override
                             public void onRequestFailure(int errorCode, String errorMessage) {
                                 if (mListener != null) {
                                     mListener.requestFail(GiftSendBackpack, errorCode, errorMessage);
                                 }
                             }

                             @Override
                             public void onRequestSuccess(HnSendGiftModel response, String msg) {
                                 if (mListener != null) {
                                     // The extra string is empty, and the response payload is not
                                     // given a gift id.
                                     mListener.requestSuccess(GiftSendBackpack, "", response);
                                 }
                                 // Only client_send_flg is checked, since this overload has no
                                 // treasure route.
                                 if(params.containsKey("client_send_flg")){
                                     EventBus.getDefault().post(response);
                                     LogFacade.logInfo("[Live]-gift","push "+params.toString());
                                 }
                             }


                         }

                );

    }

    /**
     * 彩绘特殊礼物
     */
    public void sendGift(String roomId, String userIds, String gift_json, String wallName) {

        if(listener!=null)listener.requesting();

        HnHashMap params = new HnHashMap();

        // room_id is put whatever roomId holds, with no emptiness check.
        params.put("room_id", roomId);
        params.put("special_gift_json", gift_json);
        params.put("user_ids", userIds);

        // Uses a fixed path; unlike the other send methods, success posts nothing on the EventBus.
        PostRequest request = OkGo.post(NetConstant.setHttpUrl("/live/gift/sendSpecial")).params(params);
        request.isMultipart(true)
                .execute(new JsonCallback<HnSendGiftModel>() {

                             @Override
                             public void onRequestFailure(int errorCode, String errorMessage) {
                                 if (listener != null) {
                                     listener.requestFail(GiftSendScrawl, errorCode, errorMessage);
                                 }
                             }

                             @Override
                             public void onRequestSuccess(HnSendGiftModel response, String msg) {
                                 if (listener != null) {
                                     listener.requestSuccess(GiftSendScrawl, null, response);
                                 }
                             }


                         }

                );

    }


}
