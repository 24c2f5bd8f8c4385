/*
 * Each live-room server call is sent as an asynchronous multipart OkGo POST, and its outcome is
 * reported through a RequestCallback tagged with one of the string constants below, so a single
 * callback can tell the replies apart. Two delivery styles are mixed. endLive(),
 * getRoomSetMessage, leaveRoom, setRoomNotice and startLive report to the shared listener set by
 * setListener, while the other methods report to a stateListener passed with each call. A null
 * listener makes the result be dropped with no error. getRoomSetMessage additionally caches the
 * serialized settings reply in ConfigPrefs.
 */
package com.bellenor.live.live.biz;

import android.app.Activity;
import android.text.TextUtils;

import com.hjq.gson.factory.GsonFactory;
import com.hn.library.config.NetConstant;
import com.hn.library.okgocallback.HnHashMap;
import com.hn.library.okgocallback.JsonCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.seldarel.model.BaseResponseModel;
import com.seldarel.model.HnRoomExitModel;
import com.seldarel.model.HnStringModel;
import com.bellenor.live.live.bean.HnLiveRoomEndModel;
import com.bellenor.live.live.bean.HnLiveRoomNotifyFansModel;
import com.bellenor.live.live.bean.HnLiveRoomSetModel;
import com.bellenor.live.live.bean.HnLiveRoomStartModel;

import app.util.ConfigPrefs;

import com.hn.library.base.RequestCallback;

/**
 * Description:直播间的web请求类
 */

public class HnLiveBiz {

    /**
     * These tags are passed as the first argument of requestFail and requestSuccess. A callback
     * that serves several requests compares against them to know which request replied.
     */
    public final String LiveRoomMessage = "LiveRoomMessage";//获取房间信息
    public final String LiveRoomSetNotice = "LiveRoomSetNotice";
    public final String LiveRoomGotoHostSeat = "LiveRoomGotoHostSeat";//点击直播间的主持按钮
    public final String LiveRoomStart = "LiveRoomStart";//开始直播
    public final String LiveRoomEnd = "LiveRoomEnd";//结束直播
    public final String LiveRoomSetTopic = "LiveRoomSetTopic";//设置直播间话题
    public final String LiveRoomSetBg = "LiveRoomSetBg";//设置直播间背景
    public final String LiveRoomNotifyFans = "LiveRoomNotifyFans";//设置通知粉丝
    public final String LiveRoomLeaveRoom = "LiveRoomLeaveRoom";//主播退出房间（退出直播）

    /**
     * These mode values are static but not final, so any code can reassign them, and the change is
     * then visible to every user of the class.
     */
    public static String LIVE_ROOM_SET_LIVE = "live";//房间设置 直播模式
    public static String LIVE_ROOM_SET_NORMAL = "normal";//房间设置 普通模式

    /**
     * The callbacks read this field when the reply arrives, not when the request is sent. A
     * listener replaced, or set to null, while a request is in flight therefore receives that
     * request's result, or it is dropped.
     */
    private RequestCallback listener;

    /**
     * No state is kept from the Activity. Call setListener before any request whose result should
     * reach the shared listener.
     */
    public HnLiveBiz(Activity context) {

    }

    public void setListener(RequestCallback listener) {
        this.listener = listener;
    }

    /**
     * 结束直播
     */
    public void endLive() {
        // No parameters are sent. The request carries only the URL and the multipart flag.
        PostRequest<HnLiveRoomEndModel> request = OkGo.post(NetConstant.setHttpUrl("/room/live/end"));
        // Forces a multipart/form-data body. Every request in this class sets the same flag.
        request.isMultipart(true);
        request.execute(new JsonCallback<HnLiveRoomEndModel>() {
            @Override
            public void onRequestFailure(int code, String message) {
                if (listener != null) {
                    listener.requestFail(LiveRoomEnd, code, message);
                }
            }

            @Override
            public void onRequestSuccess(HnLiveRoomEndModel data, String message) {
                if (listener != null) {
                    // The server's message is dropped and null is passed in its place, unlike
                    // notifyFans and setLiveRoomBg, which forward it.
                    listener.requestSuccess(LiveRoomEnd, null, data);
                }
            }
        });
    }

    /**
     * 获取房间信息
     *
     * @param roomId   房间id
     * @param category 房间分类类型
     */
    public void getRoomSetMessage(String roomId, String category) {
        HnHashMap params = new HnHashMap();
        // The brace-less if guards only the next statement. room_id is left out when roomId is
        // null or "", but category and room_background are always sent.
        if(!TextUtils.isEmpty(roomId))
        params.put("room_id", roomId);
        params.put("category", category);
        // The literal "Y" is always sent, whatever the caller wants.
        params.put("room_background", "Y");
        PostRequest<HnLiveRoomSetModel> request = OkGo.post(NetConstant.setHttpUrl("/live/room/setting"));
        request.params(params);
        request.isMultipart(true);
        request.execute(new JsonCallback<HnLiveRoomSetModel>() {
            @Override
            public void onRequestFailure(int code, String message) {
                if (listener!=null){
                    listener.requestFail(LiveRoomMessage,code,message);
                }
            }

            @Override
            public void onRequestSuccess(HnLiveRoomSetModel data, String message) {
                if (data!=null){
                    // Each successful reply overwrites the previous cache value under this key,
                    // and the write happens before the listener is called. A null reply leaves the
                    // old cached value in place.
                    ConfigPrefs.putString("CACHE_LIVE_ROOM_START", GsonFactory.getSingletonGson().toJson(data));
                }
                if (listener!=null){
                    listener.requestSuccess(LiveRoomMessage,null,data);
                }
            }
        });

    }

    /**
     * 主播退出房间（退出直播）
     *
     * @param roomId 房间id
     */
    public void leaveRoom(String roomId) {
        HnHashMap params = new HnHashMap();
        params.put("room_id", roomId);
        // An empty or null id switches the endpoint, and room_id is still sent. For example,
        // leaveRoom("") posts room_id="" to /user/profile/leaveRoom. Both routes report under the
        // same LiveRoomLeaveRoom tag, so the listener cannot tell which one was used.
        String url = "/live/room/leave";
        if (TextUtils.isEmpty(roomId)) {
            url = "/user/profile/leaveRoom";
        }
        PostRequest<HnRoomExitModel> request = OkGo.post(NetConstant.setHttpUrl(url));
        request.params(params);
        request.isMultipart(true);
        request.execute(new JsonCallback<HnRoomExitModel>() {
            @Override
            public void onRequestFailure(int code, String message) {
                if (listener != null) {
                    listener.requestFail(LiveRoomLeaveRoom, code, message);
                }
            }

            @Override
            public void onRequestSuccess(HnRoomExitModel data, String message) {
                if (listener != null) {
                    // An empty string is passed as the message here, where most other methods pass
                    // null.
                    listener.requestSuccess(LiveRoomLeaveRoom, "", data);
                }
            }
        });
    }

    /**
     * 设置通知粉丝
     */
    public void notifyFans(String roomId, final RequestCallback stateListener) {
        HnHashMap params = new HnHashMap();
        params.put("room_id", roomId);
        PostRequest<HnLiveRoomNotifyFansModel> request = OkGo.post(NetConstant.setHttpUrl("/room/live/notifyFans"));
        request.params(params);
        request.isMultipart(true);
        request.execute(new JsonCallback<HnLiveRoomNotifyFansModel>() {
            @Override
            public void onRequestFailure(int code, String message) {
                if (stateListener != null) {
                    stateListener.requestFail(LiveRoomNotifyFans, code, message);
                }
            }

            @Override
            public void onRequestSuccess(HnLiveRoomNotifyFansModel data, String message) {
                if (stateListener != null) {
                    stateListener.requestSuccess(LiveRoomNotifyFans, message, data);
                }
            }
        });

    }

    /**
     * 点击直播间的主持按钮
     */
    public void setGoToHostSeat(String roomId, final RequestCallback stateListener) {
        HnHashMap params = new HnHashMap();
        params.put("room_id", roomId);
        PostRequest<HnStringModel> request = OkGo.post(NetConstant.setHttpUrl("/live/room/enterHostSeat"));
        request.params(params);
        request.isMultipart(true);
        request.execute(new JsonCallback<HnStringModel>() {
            @Override
            public void onRequestFailure(int code, String message) {
                if (stateListener != null) {
                    stateListener.requestFail(LiveRoomGotoHostSeat, code, message);
                }
            }

            @Override
            public void onRequestSuccess(HnStringModel data, String message) {
                if (stateListener != null) {
                    stateListener.requestSuccess(LiveRoomGotoHostSeat, null, data);
                }
            }
        });
    }

    /**
     * 设置房间公告
     */
    public void setRoomNotice(String roomId, String notice) {
        HnHashMap params = new HnHashMap();
        params.put("room_id", roomId);
        params.put("notice_word", notice);
        // Posts to the same endpoint with the same parameters as setLiveRoomTopic. The two differ
        // only in the tag (LiveRoomSetNotice or LiveRoomSetTopic) and in which listener receives
        // the result.
        PostRequest<BaseResponseModel> request = OkGo.post(NetConstant.setHttpUrl("/live/room/setNotice"));
        request.params(params);
        request.isMultipart(true);
        request.execute(new JsonCallback<BaseResponseModel>() {
            @Override
            public void onRequestFailure(int code, String message) {
                if (listener != null) {
                    listener.requestFail(LiveRoomSetNotice, code, message);
                }
            }

            @Override
            public void onRequestSuccess(BaseResponseModel data, String message) {
                if (listener != null) {
                    // The message handed on is data.getM() from the reply body, not the callback's
                    // own message argument.
                    listener.requestSuccess(LiveRoomSetNotice, data.getM(), data);
                }
            }
        });
    }

    /**
     * 开始直播
     */
    public void startLive(String roomName, String roomCover, String roomBackground, String categoryId, String noticeWord) {
        if (listener != null) {
            // The only method here that calls requesting(). It runs synchronously, before the
            // request is built, so the shared listener can show progress before any reply.
            listener.requesting();
        }
        HnHashMap params = new HnHashMap();
        params.put("room_name", roomName);
        params.put("room_cover", roomCover);
        // The background is sent as a String, though DBean.room_background is read back as an int.
        params.put("room_background", roomBackground);
        params.put("room_live_category_id", categoryId);
        params.put("room_notice_word", noticeWord);
        PostRequest<HnLiveRoomStartModel> request = OkGo.post(NetConstant.setHttpUrl("/room/live/start"));
        request.params(params);
        request.isMultipart(true);
        request.execute(new JsonCallback<HnLiveRoomStartModel>() {
            @Override
            public void onRequestFailure(int code, String message) {
                if (listener != null) {
                    listener.requestFail(LiveRoomStart, code, message);
                }
            }

            @Override
            public void onRequestSuccess(HnLiveRoomStartModel data, String message) {
                if (listener != null) {
                    listener.requestSuccess(LiveRoomStart, null, data);
                }
            }
        });

    }

    /**
     * 结束直播
     */
    public void endLive(final RequestCallback stateListener) {
        PostRequest<HnLiveRoomEndModel> request = OkGo.post(NetConstant.setHttpUrl("/room/live/end"));
        request.isMultipart(true);
        request.execute(new JsonCallback<HnLiveRoomEndModel>() {
            @Override
            public void onRequestFailure(int code, String message) {
                if (stateListener != null) {
                    stateListener.requestFail(LiveRoomEnd, code, message);
                }
            }

            @Override
            public void onRequestSuccess(HnLiveRoomEndModel data, String message) {
                if (stateListener != null) {
                    stateListener.requestSuccess(LiveRoomEnd, null, data);
                }
            }
        });
    }

    /**
     * 设置直播间话题
     */
    public void setLiveRoomTopic(String roomId, String noticeWord, final RequestCallback stateListener) {
        HnHashMap params = new HnHashMap();
        params.put("room_id", roomId);
        params.put("notice_word", noticeWord);
        // Shares its endpoint and "notice_word" parameter with setRoomNotice. Only the tag and the
        // listener differ.
        PostRequest<BaseResponseModel> request = OkGo.post(NetConstant.setHttpUrl("/live/room/setNotice"));
        request.params(params);
        request.isMultipart(true);
        request.execute(new JsonCallback<BaseResponseModel>() {


            @Override
            public void onRequestFailure(int code, String message) {
                if (stateListener != null) {
                    stateListener.requestFail(LiveRoomSetTopic, code, message);
                }
            }

            @Override
            public void onRequestSuccess(BaseResponseModel data, String message) {
                if (stateListener != null) {
                    stateListener.requestSuccess(LiveRoomSetTopic, data.getM(), data);
                }
            }
        });
    }

    /**
     * 设置直播间背景
     */
    public void setLiveRoomBg(String roomId, String roomBackground, final RequestCallback stateListener) {
        HnHashMap params = new HnHashMap();
        params.put("room_id", roomId);
        params.put("room_background", roomBackground);
        PostRequest<BaseResponseModel> request = OkGo.post(NetConstant.setHttpUrl("/room/live/settingRoomBackground"));
        request.params(params);
        request.isMultipart(true);
        request.execute(new JsonCallback<BaseResponseModel>() {
            @Override
            public void onRequestFailure(int code, String message) {
                if (stateListener != null) {
                    stateListener.requestFail(LiveRoomSetBg, code, message);
                }
            }

            @Override
            public void onRequestSuccess(BaseResponseModel data, String message) {
                if (stateListener != null) {
                    // The callback's message argument is forwarded as is, unlike the notice and
                    // topic setters, which use data.getM().
                    stateListener.requestSuccess(LiveRoomSetBg, message, data);
                }
            }
        });
    }


}
