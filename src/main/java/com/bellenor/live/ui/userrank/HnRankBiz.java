/*
 * Sends the rank-list POST requests and hands each result to one shared RequestCallback listener.
 * Each public load method builds a multipart form request, runs it through OkGo, and forwards the
 * result with a fixed string key so the listener can tell the lists apart. Several methods share a
 * key: "RankData" covers the rich, coin, guard and love lists, and "RankPartyLastData" covers both
 * party-rank calls. Only the model type tells those apart. Each response reads the callback field
 * when it arrives, so results are silently dropped while no callback is set.
 */
package com.bellenor.live.ui.userrank;

import android.text.TextUtils;

import com.hn.library.base.BaseActivity;
import com.hn.library.config.NetConstant;
import com.hn.library.okgocallback.HnHashMap;
import com.hn.library.okgocallback.JsonCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.seldarel.model.HnPartyPkRankRoomModel;
import com.seldarel.model.HnRankHotModel;
import com.seldarel.model.HnRankModel;
import com.seldarel.model.HnRankPartyOrLiveModel;
import com.seldarel.model.HnRankPkWeekModel;
import com.seldarel.model.HnRoomRankGuardModel;
import com.seldarel.model.HnRoomRankLoveModel;

import com.hn.library.base.RequestCallback;

public class HnRankBiz {

    /**
     * Listener for every request started by this object. It is null until setCallback runs, and
     * while it is null all results are dropped.
     */
    public RequestCallback callback;

    /**
     * The activity argument is neither stored nor used, so the callback field starts out null.
     */
    public HnRankBiz(BaseActivity activity) {
    }

    /**
     * Static accessor of the biz's callback; the callback classes in this package read the public
     * field directly.
     */
    public static RequestCallback getCallback(HnRankBiz biz) {
        return biz.callback;
    }

    /**
     * Replacing the listener redirects requests that are already in flight too, because each
     * response reads this field through HnRankBiz.this only when it arrives.
     */
    public void setCallback(RequestCallback callback) {
        this.callback = callback;
    }

    /**
     * Takes no arguments and always sends room_id as the constant "-1". The result is reported
     * under "RankHot".
     */
    public void loadRoomHotRank() {
        ((PostRequest) OkGo.post(NetConstant.setHttpUrl("/live/rank/roomHot")).params("room_id", "-1", new boolean[0]).isMultipart(true)).execute(new JsonCallback<HnRankHotModel>() {
            @Override
            public void onRequestFailure(int code, String message) {
                // The server's code and message are passed to requestFail unchanged, together with
                // this list's key.
                if (HnRankBiz.this.callback != null) {
                    HnRankBiz.this.callback.requestFail("RankHot", code, message);
                }
            }

            @Override
            public void onRequestSuccess(HnRankHotModel hnRankHotModel, String message) {
                if (HnRankBiz.this.callback != null) {
                    // On success the server message is dropped. The second argument is always
                    // null, and only the key and the model reach the listener.
                    HnRankBiz.this.callback.requestSuccess("RankHot", null, hnRankHotModel);
                }
            }
        });
    }

    /**
     * Same endpoint as loadPartyRank, but fixed to the previous hour. Pages hold 20 entries, and page
     * is passed through unchanged.
     */
    public void loadPartyLastRank(int page) {
        ((PostRequest) OkGo.post(NetConstant.setHttpUrl("/live/rank/PartyRankingList")).params("type", "hour_list", new boolean[0]).params("last_hour", "1", new boolean[0]).params("page", page, new boolean[0]).params("pagesize", "20", new boolean[0]).isMultipart(true)).execute(new JsonCallback<HnRankPartyOrLiveModel>() {
            @Override
            public void onRequestFailure(int code, String message) {
                if (HnRankBiz.this.callback != null) {
                    HnRankBiz.this.callback.requestFail("RankPartyLastData", code, message);
                }
            }

            @Override
            public void onRequestSuccess(HnRankPartyOrLiveModel hnRankPartyOrLiveModel, String message) {
                if (HnRankBiz.this.callback != null) {
                    HnRankBiz.this.callback.requestSuccess("RankPartyLastData", null, hnRankPartyOrLiveModel);
                }
            }
        });
    }

    /**
     * Weekly PK ranking with a fixed page size of 20. Unlike the party calls, it sends no type.
     */
    public void loadPkWeekRank(int page) {
        ((PostRequest) OkGo.post(NetConstant.setHttpUrl("/room/pk/getPkWeekRanking")).params("page", page, new boolean[0]).params("pagesize", "20", new boolean[0]).isMultipart(true)).execute(new JsonCallback<HnRankPkWeekModel>() {
            @Override
            public void onRequestFailure(int code, String message) {
                if (HnRankBiz.this.callback != null) {
                    HnRankBiz.this.callback.requestFail("RoomPkWeek", code, message);
                }
            }

            @Override
            public void onRequestSuccess(HnRankPkWeekModel hnRankPkWeekModel, String message) {
                if (HnRankBiz.this.callback != null) {
                    HnRankBiz.this.callback.requestSuccess("RoomPkWeek", null, hnRankPkWeekModel);
                }
            }
        });
    }

    /**
     * Sends no form fields at all. The multipart request therefore goes out with an empty body and
     * reports under "RoomPking".
     */
    public void loadPkingRooms() {
        ((PostRequest) OkGo.post(NetConstant.setHttpUrl("/room/pk/getPkIngRoom")).isMultipart(true)).execute(new JsonCallback<HnPartyPkRankRoomModel>() {
            @Override
            public void onRequestFailure(int code, String message) {
                if (HnRankBiz.this.callback != null) {
                    HnRankBiz.this.callback.requestFail("RoomPking", code, message);
                }
            }

            @Override
            public void onRequestSuccess(HnPartyPkRankRoomModel hnPartyPkRankRoomModel, String message) {
                if (HnRankBiz.this.callback != null) {
                    HnRankBiz.this.callback.requestSuccess("RoomPking", null, hnPartyPkRankRoomModel);
                }
            }
        });
    }

    /**
     * userId is sent as to_user_id even when null or empty. Results arrive under the key
     * "RankUserHome".
     */
    public void loadUserCoinRank(String userId) {
        // Fields are collected in an HnHashMap and attached with a single params(map) call, rather
        // than with chained per-key params calls.
        HnHashMap hnHashMap = new HnHashMap();
        hnHashMap.put("to_user_id", userId);
        ((PostRequest) OkGo.post(NetConstant.setHttpUrl("/live/rank/userCoin")).params(hnHashMap).isMultipart(true)).execute(new JsonCallback<HnRankModel>() {
            @Override
            public void onRequestFailure(int code, String message) {
                if (HnRankBiz.this.callback != null) {
                    HnRankBiz.this.callback.requestFail("RankUserHome", code, message);
                }
            }

            @Override
            public void onRequestSuccess(HnRankModel hnRankModel, String message) {
                if (HnRankBiz.this.callback != null) {
                    HnRankBiz.this.callback.requestSuccess("RankUserHome", null, hnRankModel);
                }
            }
        });
    }

    /**
     * rich picks the rich list when true and the coin list when false. An empty or null room id is
     * left out, so the request is not scoped to a room. Both lists report under "RankData".
     */
    public void loadRichOrCoinRank(String roomId, boolean rich, String category) {
        HnHashMap hnHashMap = new HnHashMap();
        // Example: roomId "" or null adds no room_id field, while roomId "88" sends room_id=88.
        // category is added either way, even when null.
        if (!TextUtils.isEmpty(roomId)) {
            hnHashMap.put("room_id", roomId);
        }
        hnHashMap.put("category", category);
        ((PostRequest) OkGo.post(NetConstant.setHttpUrl(rich ? "/live/rank/rich" : "/live/rank/getCoin")).params(hnHashMap).isMultipart(true)).execute(new JsonCallback<HnRankModel>() {
            @Override
            public void onRequestFailure(int code, String message) {
                if (HnRankBiz.this.callback != null) {
                    HnRankBiz.this.callback.requestFail("RankData", code, message);
                }
            }

            @Override
            public void onRequestSuccess(HnRankModel hnRankModel, String message) {
                if (HnRankBiz.this.callback != null) {
                    HnRankBiz.this.callback.requestSuccess("RankData", null, hnRankModel);
                }
            }
        });
    }

    /**
     * roomId is sent exactly as given, with no emptiness check, unlike loadRichOrCoinRank. The
     * result shares the "RankData" key, so a listener must check the model type
     * (HnRoomRankGuardModel).
     */
    public void loadGuardRank(String roomId) {
        ((PostRequest) OkGo.post(NetConstant.setHttpUrl("/live/rank/guardRankingList")).params("room_id", roomId, new boolean[0]).isMultipart(true)).execute(new JsonCallback<HnRoomRankGuardModel>() {
            @Override
            public void onRequestFailure(int code, String message) {
                if (HnRankBiz.this.callback != null) {
                    HnRankBiz.this.callback.requestFail("RankData", code, message);
                }
            }

            @Override
            public void onRequestSuccess(HnRoomRankGuardModel hnRoomRankGuardModel, String message) {
                if (HnRankBiz.this.callback != null) {
                    HnRankBiz.this.callback.requestSuccess("RankData", null, hnRoomRankGuardModel);
                }
            }
        });
    }

    /**
     * Love ranking for a room. It also reports under "RankData", and its success model is
     * HnRoomRankLoveModel.
     */
    public void loadLoveRank(String roomId) {
        HnHashMap hnHashMap = new HnHashMap();
        hnHashMap.put("room_id", roomId);
        ((PostRequest) OkGo.post(NetConstant.setHttpUrl("/live/rank/loveRankingList")).params(hnHashMap).isMultipart(true)).execute(new JsonCallback<HnRoomRankLoveModel>() {
            @Override
            public void onRequestFailure(int code, String message) {
                if (HnRankBiz.this.callback != null) {
                    HnRankBiz.this.callback.requestFail("RankData", code, message);
                }
            }

            @Override
            public void onRequestSuccess(HnRoomRankLoveModel hnRoomRankLoveModel, String message) {
                if (HnRankBiz.this.callback != null) {
                    HnRankBiz.this.callback.requestSuccess("RankData", null, hnRoomRankLoveModel);
                }
            }
        });
    }

    /**
     * type is sent as is, so the caller chooses the list. It reports under the same key as
     * loadPartyLastRank.
     */
    public void loadPartyRank(int page, String type) {
        ((PostRequest) OkGo.post(NetConstant.setHttpUrl("/live/rank/PartyRankingList")).params("type", type, new boolean[0]).params("page", page, new boolean[0]).params("pagesize", "20", new boolean[0]).isMultipart(true)).execute(new JsonCallback<HnRankPartyOrLiveModel>() {
            @Override
            public void onRequestFailure(int code, String message) {
                if (HnRankBiz.this.callback != null) {
                    HnRankBiz.this.callback.requestFail("RankPartyLastData", code, message);
                }
            }

            @Override
            public void onRequestSuccess(HnRankPartyOrLiveModel hnRankPartyOrLiveModel, String message) {
                if (HnRankBiz.this.callback != null) {
                    HnRankBiz.this.callback.requestSuccess("RankPartyLastData", null, hnRankPartyOrLiveModel);
                }
            }
        });
    }
}
