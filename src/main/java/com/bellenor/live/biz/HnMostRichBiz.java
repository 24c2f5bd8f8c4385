/*
 * Fetches the public chat's gift ranking with two multipart POSTs to the same endpoint, which
 * differ in type, page size and who hears the answer. getFirstMaxRanking asks for one row of type
 * latest_max and reports to the callback passed in, so it works without setListener.
 * getGiftRanking pages through a caller-chosen type and reports to the listener field. In both,
 * the server's success message is passed as the param argument.
 */
package com.bellenor.live.biz;

import com.bellenor.live.ui.chat.model.HnMostRichModel;
import com.hn.library.base.RequestCallback;
import com.hn.library.config.NetConstant;
import com.hn.library.okgocallback.JsonCallback;
import com.lzy.okgo.OkGo;

/**
 * The public chat's gift ranking ("most rich"): the latest top gift message, and the ranking's
 * pages of 20, both from /live/publicchat/getGiftTopMsgRanking.
 */
public class HnMostRichBiz {
    public static final String Most_Rich_List = "Most_Rich_List";
    public static final String Most_Rich_First = "Most_Rich_First";

    /** Read when a response arrives; null drops the result. */
    public RequestCallback listener;

    public void setListener(RequestCallback listener) {
        this.listener = listener;
    }

    /** The newest top gift message alone, told to the callback given here. */
    public void getFirstMaxRanking(final RequestCallback callback) {
        // Page 1 with a page size of 1 yields only the newest entry; the size goes out as a
        // string, as in getGiftRanking.
        OkGo.<HnMostRichModel>post(NetConstant.setHttpUrl("/live/publicchat/getGiftTopMsgRanking"))
                .params("type", "latest_max")
                .params("page", 1)
                .params("pagesize", "1")
                .isMultipart(true)
                .execute(new JsonCallback<HnMostRichModel>() {
                    @Override
                    public void onRequestSuccess(HnMostRichModel model, String message) {
                        if (callback != null) {
                            callback.requestSuccess(Most_Rich_First, message, model);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String message) {
                        if (callback != null) {
                            callback.requestFail(Most_Rich_First, code, message);
                        }
                    }
                });
    }

    /** One page of the ranking of this type ("max"), told to the listener as Most_Rich_List. */
    public void getGiftRanking(int page, String type) {
        // page is sent as given with 20 rows per page, so page 2 asks for rows 21 to 40.
        OkGo.<HnMostRichModel>post(NetConstant.setHttpUrl("/live/publicchat/getGiftTopMsgRanking"))
                .params("type", type)
                .params("page", page)
                .params("pagesize", "20")
                .isMultipart(true)
                .execute(new JsonCallback<HnMostRichModel>() {
                    @Override
                    public void onRequestSuccess(HnMostRichModel model, String message) {
                        // Read when the answer arrives; a listener cleared in the meantime drops
                        // the page.
                        if (listener != null) {
                            listener.requestSuccess(Most_Rich_List, message, model);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String message) {
                        if (listener != null) {
                            listener.requestFail(Most_Rich_List, code, message);
                        }
                    }
                });
    }
}
