/*
 * Wraps the sign-in and task endpoints. Each public method builds a URL with
 * NetConstant.setHttpUrl, posts it through OkGo, and hands the parsed model, or the error code and
 * message, to the one RequestCallback set via setCallback. Results are told apart only by the
 * string tag passed as the first argument, such as "SignAdd" or "TaskGetReward". The callback
 * field is read when the response arrives, not when the request is made, so a listener set or
 * cleared in between decides who hears the result. With none set, the response is dropped
 * silently. Most methods signal requesting() before sending; loadIntegralDetail does not.
 */
package com.bellenor.live.biz;

import com.hn.library.base.BaseActivity;
import com.hn.library.config.NetConstant;
import com.hn.library.okgocallback.JsonCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.seldarel.model.BaseResponseModel;
import com.seldarel.model.HnIntegralDetailModel;
import com.seldarel.model.HnSignAddModel;
import com.seldarel.model.HnSignDetailModel;
import com.seldarel.model.HnTaskDetailModel;
import com.seldarel.model.HnTaskGetRewardModel;
import com.hn.library.base.RequestCallback;

public class HnSignBiz {

    /**
     * Shared by every request in this class. It is public, so it can be assigned directly as well
     * as through setCallback.
     */
    public RequestCallback callback;
    /**
     * These match the tags that signIn and loadSignDetail report under; the other methods use
     * string literals with no matching field.
     */
    public final String SignAdd = "SignAdd";
    public final String SignDetail = "SignDetail";

    /**
     * The activity argument is not kept; the instance holds no state besides the callback field.
     */
    public HnSignBiz(BaseActivity activity) {

    }

    /**
     * 签到
     */
    public void signIn() {
        // Fires before the request is queued, so the listener hears requesting() first and the
        // matching success or failure call later, when the response comes back.
        if (callback != null) {
            callback.requesting();
        }
        String url = NetConstant.setHttpUrl("/user/task/signinAdd");
        OkGo.post(url)
                .execute(new JsonCallback<HnSignAddModel>() {
                    @Override
                    public void onRequestSuccess(HnSignAddModel model, String info) {
                        if (callback != null) {
                            callback.requestSuccess("SignAdd", "", model);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String errMsg) {
                        if (callback != null) {
                            callback.requestFail("SignAdd", code, errMsg);
                        }
                    }
                });
    }

    /**
     * 获取积分明细
     */
    public void loadIntegralDetail(int page) {
        String url = NetConstant.setHttpUrl("/user/profile/scoreLog");
        // page is passed through as the caller gives it, while pagesize is fixed at 20.
        PostRequest request = OkGo.post(url);
        request.params("page", page);
        request.params("pagesize", "20");
        // isMultipart(true) makes OkGo send the params as multipart form data even though no file
        // is attached.
        request.isMultipart(true)
                .execute(new JsonCallback<HnIntegralDetailModel>() {
                    @Override
                    public void onRequestSuccess(HnIntegralDetailModel model, String info) {
                        if (callback != null) {
                            callback.requestSuccess("IntegralDetail", "", model);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String errMsg) {
                        if (callback != null) {
                            callback.requestFail("IntegralDetail", code, errMsg);
                        }
                    }
                });
    }

    /**
     * 获取签到详情
     */
    public void loadSignDetail() {
        if (callback != null) {
            callback.requesting();
        }
        String url = NetConstant.setHttpUrl("/user/task/signinDetail");
        OkGo.post(url)
                .execute(new JsonCallback<HnSignDetailModel>() {
                    @Override
                    public void onRequestSuccess(HnSignDetailModel model, String info) {
                        if (callback != null) {
                            callback.requestSuccess("SignDetail", "", model);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String errMsg) {
                        if (callback != null) {
                            callback.requestFail("SignDetail", code, errMsg);
                        }
                    }
                });
    }

    /**
     * 获取任务详情
     */
    public void loadTaskDetail() {
        // Same flow as loadSignDetail, but the reply is parsed as HnTaskDetailModel and tagged
        // "TaskDetail".
        if (callback != null) {
            callback.requesting();
        }
        String url = NetConstant.setHttpUrl("/user/task/index");
        OkGo.post(url)
                .execute(new JsonCallback<HnTaskDetailModel>() {
                    @Override
                    public void onRequestSuccess(HnTaskDetailModel model, String info) {
                        if (callback != null) {
                            callback.requestSuccess("TaskDetail", "", model);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String errMsg) {
                        if (callback != null) {
                            callback.requestFail("TaskDetail", code, errMsg);
                        }
                    }
                });
    }

    /**
     * 领取任务奖励
     */
    public void getReward(String task_id, int pos, boolean isNew) {
        if (callback != null) {
            callback.requesting();
        }
        String url = NetConstant.setHttpUrl("/user/task/getReward");
        // task_id is the only value sent to the server; pos and isNew never leave the device.
        PostRequest request = OkGo.post(url);
        request.params("task_id", task_id);
        request.isMultipart(true)
                .execute(new JsonCallback<HnTaskGetRewardModel>() {
                    @Override
                    public void onRequestSuccess(HnTaskGetRewardModel baseResponse, String info) {
                        // pos and isNew are written onto the returned data object before delivery,
                        // so the listener receives them together with the result. This only
                        // happens when a callback is set, and the extra argument here is null
                        // rather than an empty string.
                        if (callback != null) {
                            baseResponse.getD().setNewUserTask(isNew);
                            baseResponse.getD().setPos(pos);
                            callback.requestSuccess("TaskGetReward", null, baseResponse);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String errMsg) {
                        if (callback != null) {
                            callback.requestFail("TaskGetReward", code, errMsg);
                        }
                    }
                });
    }

    /**
     * 任务积分兑换
     */
    public void pointExchange(String star_num) {
        if (callback != null) {
            callback.requesting();
        }
        String url = NetConstant.setHttpUrl("/ornament/ornament/scoreExchangeStars");
        // star_num is sent as the given string, and the reply is parsed only as BaseResponseModel.
        PostRequest request = OkGo.post(url);
        request.params("star_num", star_num);
        request.isMultipart(true)
                .execute(new JsonCallback<BaseResponseModel>() {
                    @Override
                    public void onRequestSuccess(BaseResponseModel model, String info) {
                        if (callback != null) {
                            callback.requestSuccess("PointExchange", "", model);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String errMsg) {
                        if (callback != null) {
                            callback.requestFail("PointExchange", code, errMsg);
                        }
                    }
                });
    }

    /**
     * Replaces any earlier listener; requests already in flight report to whichever callback is
     * set when they finish.
     */
    public void setCallback(RequestCallback callback) {
        this.callback = callback;
    }
}
