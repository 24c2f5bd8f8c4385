/*
 * Two ranking queries are sent as asynchronous multipart OkGo POSTs, and each result is reported
 * to the one listener set through setListener. The listener tells the two apart by the
 * LiveAnchorRank and LiveRoomRank tags. If no listener is set when a reply arrives, the result is
 * dropped, and the callbacks read the field at reply time. The room ranking reply is also logged
 * as JSON before it is delivered.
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
import com.seldarel.model.HnLiveAnchorRankModel;
import com.seldarel.model.HnRankModel;

import app.util.Logger;

import com.hn.library.base.RequestCallback;

/**
 * Description:直播间的排行榜web请求类
 */

public class HnLiveRankBiz {

    /**
     * Period values a caller can pass as `type` to getAnchorRankList. "all" is stored under
     * LIVE_RANK_MONTH, in line with the Javadoc below.
     */
    public static final String LIVE_RANK_WEEK = "week";
    public static final String LIVE_RANK_MONTH = "all";
    public static final String LIVE_RANK_DAY = "day";
    /**
     * Further period strings. Neither method in this class sends them itself, so their meaning
     * depends on what the caller passes them to.
     */
    public static final String THIS_WEEK = "this_week";
    public static final String LAST_WEEK = "last_week";
    public static final String THIS_MONTH = "this_month";
    public static final String LAST_MONTH = "last_month";

    public final String LiveRoomRank = "LiveRoomRank";//查询该房间币值排行,榜单
    public final String LiveAnchorRank = "LiveAnchorRank";//主播排行榜
    private Activity context;
    /**
     * Shared by both request methods. A null value means replies are discarded without an error.
     */
    private RequestCallback listener;

    public HnLiveRankBiz(Activity context) {
        this.context = context;
    }

    public void setListener(RequestCallback listener) {
        this.listener = listener;
    }

    /**
     * 查询主播排行榜
     *
     * @param type 请求类型
     *             week 一周
     *             all 月榜
     *             day 日榜
     * @param page 页码，从 1 开始，每页 20 条
     */
    public void getAnchorRankList(String type, int page) {
        PostRequest<HnLiveAnchorRankModel> request = OkGo.post(NetConstant.setHttpUrl("/room/live/anchorRanking"));
        request.params("type", type);
        // The page number is sent as its decimal text, for example page 3 becomes "3". No check is
        // made, so 0 or a negative value is sent as is.
        request.params("page", page + "");
        // The page size is fixed at 20 here, so changing it means editing this literal.
        request.params("pagesize", "20");
        request.isMultipart(true);
        request.execute(new JsonCallback<HnLiveAnchorRankModel>() {
            @Override
            public void onRequestFailure(int code, String message) {
                if (listener != null) {
                    listener.requestFail(LiveAnchorRank, code, message);
                }
            }

            @Override
            public void onRequestSuccess(HnLiveAnchorRankModel data, String message) {
                if (listener != null) {
                    listener.requestSuccess(LiveAnchorRank, null, data);
                }
            }
        });
    }

    /**
     * 获取直播间的排行榜
     *
     * @param roomId   房间id
     */
    public void getLiveRoomRankList(String roomId, String category) {
        HnHashMap params = new HnHashMap();
        // The brace-less if guards only the next put. room_id is left out for a null or "" roomId,
        // while category is always sent, even when null.
        if(!TextUtils.isEmpty(roomId))
        params.put("room_id", roomId);
        params.put("category", category);
        PostRequest<HnRankModel> request = OkGo.post(NetConstant.setHttpUrl("/live/rank/rich"));
        request.params(params);
        request.isMultipart(true);
        request.execute(new JsonCallback<HnRankModel>() {
            @Override
            public void onRequestFailure(int code, String message) {
                if (listener != null) {
                    listener.requestFail(LiveRoomRank, code, message);
                }
            }

            @Override
            public void onRequestSuccess(HnRankModel data, String message) {
                if (data!=null){
                    // The whole reply is serialized back to JSON just to log it, and only when it
                    // is non-null. This happens before the listener is called.
                    Logger.json(GsonFactory.getSingletonGson().toJson(data));
                }
                if (listener != null) {
                    listener.requestSuccess(LiveRoomRank, null, data);
                }
            }
        });

    }


}
