/*
 * Prepares a lucky-bag log reply for display before passing it on. Each entry's detail list is
 * rebuilt on an io thread with spacer items inserted, and the model is then delivered on the
 * Android main thread to the listener from HnLuckyBagBiz.getListener, tagged "LuckyBagLog".
 * Failures are forwarded at once. An exception during the rebuild is only printed, and the
 * listener then gets no call.
 */
package com.bellenor.live.biz;

import android.annotation.SuppressLint;

import com.hn.library.okgocallback.JsonCallback;
import com.seldarel.model.HnLiveRoomLuckyBagLogModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

class LuckyBagLogCallback extends JsonCallback<HnLiveRoomLuckyBagLogModel> {
    private HnLuckyBagBiz outer;

    LuckyBagLogCallback(HnLuckyBagBiz outer) {
        this.outer = outer;
    }

    @Override
    public void onRequestFailure(int code, String msg) {
        if (HnLuckyBagBiz.getListener(outer) != null) {
            HnLuckyBagBiz.getListener(outer).requestFail("LuckyBagLog", code, msg);
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void onRequestSuccess(HnLiveRoomLuckyBagLogModel model, String msg) {

        // Because observeOn(Schedulers.io()) comes before map, the rebuild runs off the calling
        // thread. The later subscribeOn only sets the thread that emits the single value.
        Observable.just(model)
                .observeOn(Schedulers.io())
                .map(new Function<HnLiveRoomLuckyBagLogModel, HnLiveRoomLuckyBagLogModel>() {

                    @Override
                    public HnLiveRoomLuckyBagLogModel apply(HnLiveRoomLuckyBagLogModel model) throws Exception {

                        if (null != model.getD()
                                && null != model.getD().getList()) {

                            // The details are replaced in place on the same model object, and an
                            // entry whose detail list is null ends up with an empty list.
                            for (HnLiveRoomLuckyBagLogModel.ListDTO listDTO : model.getD().getList()) {
                                List<HnLiveRoomLuckyBagLogModel.UserJungleStarLogDetailDTO> uList = new ArrayList<>();
                                if (null != listDTO.getUser_jungle_star_log_detail()) {
                                    for (int i = 0; i < listDTO.getUser_jungle_star_log_detail().size(); i++) {
                                        // A spacer with item type 1 goes before indices 4, 8, 12
                                        // and so on, but never before index 0. For example, nine
                                        // details d0..d8 become d0 d1 d2 d3 S d4 d5 d6 d7 S d8,
                                        // which is eleven items.
                                        if (i % 4 == 0 && i != 0) {
                                            HnLiveRoomLuckyBagLogModel.UserJungleStarLogDetailDTO spacer = new HnLiveRoomLuckyBagLogModel.UserJungleStarLogDetailDTO();
                                            spacer.setItemType(1);
                                            uList.add(spacer);
                                        }
                                        uList.add(listDTO.getUser_jungle_star_log_detail().get(i));
                                    }
                                }
                                listDTO.setUser_jungle_star_log_detail(uList);
                            }

                        }

                        return model;
                    }

                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(hnLiveRoomLuckyBagLogModel -> {

                    if (HnLuckyBagBiz.getListener(outer) != null) {
                        HnLuckyBagBiz.getListener(outer).requestSuccess("LuckyBagLog", msg, hnLiveRoomLuckyBagLogModel);
                    }

                }, Throwable::printStackTrace);

    }
}
