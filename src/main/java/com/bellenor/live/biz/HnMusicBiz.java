/*
 * Issues music-game HTTP POST requests through OkGo and reports each outcome to one shared
 * RequestCallback. Every handler, here and in the numbered HnMusicBiz$N classes, labels its
 * request with a string tag and reads the callback only when the response arrives. A callback set
 * after a request starts still receives its result, and with no callback the result is dropped.
 * Only exitTeamRoom signals requesting() before sending.
 */
package com.bellenor.live.biz;

import android.content.Context;

import com.hn.library.config.NetConstant;
import com.hn.library.okgocallback.JsonCallback;
import com.lzy.okgo.OkGo;
import com.seldarel.model.BaseResponseModel;
import com.seldarel.model.HnMusicStringModel;

import com.hn.library.base.RequestCallback;

public class HnMusicBiz {
    /**
     * The single listener for every request made by this instance; a later setCallback replaces
     * it, including for responses still pending.
     */
    public RequestCallback callback;

    public HnMusicBiz(Context context) {

    }

    /**
     * Static accessor the numbered HnMusicBiz$N handlers use to read the callback at response
     * time; a null biz throws NullPointerException here.
     */
    public static RequestCallback getCallback(HnMusicBiz biz) {
        return biz.callback;
    }

    public void setCallback(RequestCallback callback) {
        this.callback = callback;
    }

    /**
     * 获取房间信息
     */
    public void getRoomInfo() {
        // The path is turned into the request URL by NetConstant.setHttpUrl; the response is
        // parsed as HnMusicStringModel and reported under "MusicCheckInRoom" with an empty extra
        // argument.
        String url = NetConstant.setHttpUrl("/user/Musicgame/userMusicRoomInfo");
        OkGo.post(url)
                .execute(new JsonCallback<HnMusicStringModel>() {
                    @Override
                    public void onRequestFailure(int errorCode, String description) {
                        if (callback != null) {
                            callback.requestFail("MusicCheckInRoom", errorCode, description);
                        }
                    }

                    @Override
                    public void onRequestSuccess(HnMusicStringModel model, String description) {
                        if (callback != null) {
                            callback.requestSuccess("MusicCheckInRoom", "", model);
                        }
                    }
                });
    }

    /**
     * 退出游戏房间
     */
    public void exitGame(String songs) {
        // No parameters are added to the POST; success and failure are both reported under
        // "MusicExitGameRoom", with an empty extra argument on success.
        String url = NetConstant.setHttpUrl("/user/Musicgame/exitGameRoom");
        OkGo.post(url)
                .execute(new JsonCallback<BaseResponseModel>() {
                    @Override
                    public void onRequestFailure(int errorCode, String description) {
                        if (callback != null) {
                            callback.requestFail("MusicExitGameRoom", errorCode, description);
                        }
                    }

                    @Override
                    public void onRequestSuccess(BaseResponseModel model, String description) {
                        if (callback != null) {
                            callback.requestSuccess("MusicExitGameRoom", "", model);
                        }
                    }
                });
    }

    /**
     * 退出房间
     */
    public void exitTeamRoom() {
        // requesting() is called before the POST goes out, so the listener hears of the request
        // before its result. If no callback is set, nothing is signalled and the request is still
        // sent.
        if (callback != null) {
            callback.requesting();
        }
        String url = NetConstant.setHttpUrl("/user/Musicgame/exitTeamRoom");
        OkGo.post(url)
                .execute(new JsonCallback<BaseResponseModel>() {
                    @Override
                    public void onRequestFailure(int errorCode, String description) {
                        if (callback != null) {
                            callback.requestFail("MusicExitTeamRoom", errorCode, description);
                        }
                    }

                    @Override
                    public void onRequestSuccess(BaseResponseModel model, String description) {
                        if (callback != null) {
                            // Failure and success share the "MusicExitTeamRoom" tag, and the
                            // success path passes the base response model with an empty extra
                            // argument.
                            callback.requestSuccess("MusicExitTeamRoom", "", model);
                        }
                    }
                });
    }
}
