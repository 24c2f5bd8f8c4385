/*
 * Builds POST requests for lists of rooms, room and party categories, public chat, community tags,
 * the activity center and a check at /index/alteRia, and reports each reply to one shared
 * RequestCallback. Every request goes through OkGo to a URL from NetConstant.setHttpUrl. Its
 * JsonCallback checks listener for null, then calls requestSuccess or requestFail with a string
 * tag naming the request. The listener field is the only shared state: set it with setListener
 * before loading, because the listener held when a reply arrives is the one notified. The
 * package-private callback classes reach the same field through getListener.
 */
package com.bellenor.live.biz;

import android.text.TextUtils;

import com.hn.library.base.RequestCallback;

import com.hn.library.base.BaseActivity;
import com.hn.library.config.NetConstant;
import com.hn.library.control.HnUserControl;
import com.hn.library.okgocallback.HnHashMap;
import com.hn.library.okgocallback.JsonCallback;
import com.lzy.okgo.OkGo;
import com.seldarel.model.HnCommunityTagsModel;
import com.seldarel.model.HnHomeCateRoomModel;
import com.seldarel.model.HnHomeModel;
import com.seldarel.model.HnHomeRoomCateModel;
import com.seldarel.model.HnLiveRoomCategoryModel;
import com.seldarel.model.HnLiveRoomModel;
import com.seldarel.model.HnPublicChatTopModel;
import com.seldarel.model.HnPublicMsgTopRankModel;
import com.seldarel.model.HnSearchResultRoomModel;
import com.bellenor.live.model.HnMyActivityCenterModel;
import com.bellenor.live.model.AlteRiaModel;
import com.bellenor.live.ui.chat.model.HnPublicChatHistoryModel;

/**
 * Keeps no per-request state, so requests can overlap and their replies can arrive in any order.
 * Each reply is told apart only by its tag and message argument.
 */
public class HnHomeBiz {
    /**
     * Null means replies are dropped. Callbacks read this field when the reply arrives, so
     * replacing it while a request is running sends that result to the new listener.
     */
    public RequestCallback listener;
    /**
     * Has the same value as the literal tag that loadPartyCategories sends, so listeners can
     * compare against this field.
     */
    public final String HomeRoomCate = "HomeRoomCate";
    /**
     * Tag that loadAlteRia uses for both outcomes.
     */
    public final String alteRiaTag = "Home_AlteRia";
    /**
     * Tag for loadCommunityTags. communityTagListTag is an alias with the same value.
     * CommunityTagCallback reports under "Commnunity_Tag_List", which has no V3_ prefix.
     */
    public final String V3_Commnunity_Tag_List = "V3_Commnunity_Tag_List";
    public final String communityTagListTag = V3_Commnunity_Tag_List;
    /**
     * Tag that loadMyActivityCenter uses for both outcomes.
     */
    public final String activityCenterTag = "Home_My_Activity_Center";

    /**
     * Static so the callback classes in this package can read the field. It returns the value at
     * call time, which may be null, and throws if biz itself is null.
     */
    public static RequestCallback getListener(HnHomeBiz biz) {
        return biz.listener;
    }

    /**
     * 我的活动中心
     */
    public synchronized void loadMyActivityCenter(int page) {
        // Only this loader, loadLiveRoomCategories and loadPartyCategories call requesting(). The
        // latter two do so only when showRequest is true.
        if (listener != null) {
            listener.requesting();
        }
        // page is sent as decimal text, so 2 becomes "2", and pagesize is fixed at 20. Unlike most
        // loaders here, success passes the server message through.
        OkGo.<HnMyActivityCenterModel>post(NetConstant.setHttpUrl("/app/basic/activityCenter"))
                .params("page", page + "")
                .params("pagesize", "20")
                .isMultipart(true)
                .execute(new JsonCallback<HnMyActivityCenterModel>() {
                    @Override
                    public void onRequestSuccess(HnMyActivityCenterModel model, String message) {
                        if (listener != null) {
                            listener.requestSuccess(activityCenterTag, message, model);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String message) {
                        if (listener != null) {
                            listener.requestFail(activityCenterTag, code, message);
                        }
                    }
                });
    }

    /**
     * 获取分类+搜索关键字
     *
     * @param type
     * @param search_key
     */
    public synchronized void loadCommunityTags(String type, String search_key) {
        // A null or empty type or search_key is left out, so calling with both empty posts no
        // parameters. The synchronized lock covers only building and enqueuing the request; OkGo
        // runs the callbacks later, outside the lock.
        HnHashMap hnHashMap = new HnHashMap();
        if (!TextUtils.isEmpty(type)) {
            hnHashMap.put("type", type);
        }
        if (!TextUtils.isEmpty(search_key)) {
            hnHashMap.put("search_key", search_key);
        }
        OkGo.<HnCommunityTagsModel>post(NetConstant.setHttpUrl("/user/shortposts/getTagV3"))
                .params(hnHashMap)
                .isMultipart(true)
                .execute(new JsonCallback<HnCommunityTagsModel>() {
                    @Override
                    public void onRequestSuccess(HnCommunityTagsModel model, String message) {
                        if (listener != null) {
                            listener.requestSuccess(V3_Commnunity_Tag_List, message, model);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String message) {
                        if (listener != null) {
                            listener.requestFail(V3_Commnunity_Tag_List, code, message);
                        }
                    }
                });
    }

    /**
     * 加载首页列表
     */
    public void loadHomeData() {
        // Sends no parameters and no multipart flag. Success reports an empty string instead of
        // the server message.
        OkGo.<HnHomeModel>post(NetConstant.setHttpUrl("/app/basic/home"))
                .execute(new JsonCallback<HnHomeModel>() {
                    @Override
                    public void onRequestSuccess(HnHomeModel model, String message) {
                        if (listener != null) {
                            listener.requestSuccess("HomeData", "", model);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String message) {
                        if (listener != null) {
                            listener.requestFail("HomeData", code, message);
                        }
                    }
                });

    }

    /**
     * 加载直播间标签列表
     *
     * @param showRequest
     */
    public synchronized void loadLiveRoomCategories(final boolean showRequest) {
        // With showRequest false the load runs without requesting(). Either way the flag comes
        // back as "Y" or "N" in the listener's message argument.
        if (listener != null && showRequest) {
            listener.requesting();
        }
        OkGo.<HnLiveRoomCategoryModel>post(NetConstant.setHttpUrl("/room/live/getLiveRoomCategory"))
                .isMultipart(true)
                .execute(new JsonCallback<HnLiveRoomCategoryModel>() {
                             @Override
                             public void onRequestSuccess(HnLiveRoomCategoryModel model, String message) {
                                 if (listener != null) {
                                     listener.requestSuccess("LiveRoom_Category", showRequest ? "Y" : "N", model);
                                 }
                             }

                             @Override
                             public void onRequestFailure(int code, String message) {
                                 if (listener != null) {
                                     // On failure the flag text takes the place of the server
                                     // message, so the listener gets "Y" or "N" there, not an
                                     // error description.
                                     listener.requestFail("LiveRoom_Category", code, showRequest ? "Y" : "N");
                                 }
                             }
                         }
                );
    }

    /**
     * 加载直播间列表
     *
     * @param category_id
     * @param page
     */
    public synchronized void loadLiveRooms(String category_id, int page) {
        // category_id is put in unchecked, page becomes text (1 becomes "1") and pagesize is fixed
        // at 20.
        HnHashMap hnHashMap = new HnHashMap();
        hnHashMap.put("category_id", category_id);
        hnHashMap.put("page", page + "");
        hnHashMap.put("pagesize", "20");
        OkGo.<HnLiveRoomModel>post(NetConstant.setHttpUrl("/room/live/liveRoomlist"))
                .params(hnHashMap)
                .isMultipart(true)
                .execute(new JsonCallback<HnLiveRoomModel>() {
                    @Override
                    public void onRequestSuccess(HnLiveRoomModel model, String message) {
                        if (listener != null) {
                            listener.requestSuccess("LiveRoom_List", "", model);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String message) {
                        if (listener != null) {
                            listener.requestFail("LiveRoom_List", code, message);
                        }
                    }
                });
    }

    /**
     * 加载全频历史消息记录
     */
    public void loadPublicChatHistory(boolean detail_flg) {
        // Always asks for page 1 with 20 entries, so this method cannot page further.
        OkGo.<HnPublicChatHistoryModel>post(NetConstant.setHttpUrl("/live/publicchat/history"))
                .params("page", "1")
                .params("pagesize", "20")
                .params("detail_flg", detail_flg ? "N" : "Y")
                .isMultipart(true)
                .execute(new JsonCallback<HnPublicChatHistoryModel>() {
                    @Override
                    public void onRequestSuccess(HnPublicChatHistoryModel model, String message) {
                        if (listener != null) {
                            listener.requestSuccess("PublicChatHistory", "", model);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String message) {
                        if (listener != null) {
                            listener.requestFail("PublicChatHistory", code, message);

                        }
                    }
                });
    }

    /**
     * 加载全频消息顶部数据
     */
    public void loadPublicChatTop() {
        // Takes no parameters and does not call requesting(), so callers handle any progress
        // display themselves.
        OkGo.<HnPublicChatTopModel>post(NetConstant.setHttpUrl("/live/publicchat/index"))
                .execute(new JsonCallback<HnPublicChatTopModel>() {
                    @Override
                    public void onRequestSuccess(HnPublicChatTopModel model, String message) {
                        if (listener != null) {
                            listener.requestSuccess("PublicChatTop", "", model);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String message) {
                        if (listener != null) {
                            listener.requestFail("PublicChatTop", code, message);

                        }
                    }
                });
    }

    /**
     * 召回奖励检测
     */
    public void loadAlteRia() {
        OkGo.<AlteRiaModel>post(NetConstant.setHttpUrl("/index/alteRia"))
                .isMultipart(true)
                .execute(new JsonCallback<AlteRiaModel>() {
                    @Override
                    public void onRequestSuccess(AlteRiaModel model, String message) {
                        if (listener != null) {
                            listener.requestSuccess(alteRiaTag, "", model);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String message) {
                        if (listener != null) {
                            // The server message is dropped here: the listener gets the code with
                            // an empty string.
                            listener.requestFail(alteRiaTag, code, "");
                        }
                    }
                });
    }

    public void loadPartyCategories(final boolean showRequest) {
        // Uses the same "Y"/"N" echo as loadLiveRoomCategories, under the HomeRoomCate tag value.
        if (listener != null && showRequest) {
            listener.requesting();
        }
        OkGo.<HnHomeRoomCateModel>post(NetConstant.setHttpUrl("/live/room/partyCategoryList"))
                .params("has_circle", "Y")
                .execute(new JsonCallback<HnHomeRoomCateModel>() {
                    @Override
                    public void onRequestSuccess(HnHomeRoomCateModel model, String message) {
                        if (listener != null) {
                            // The categories reach HnUserControl only inside the listener check.
                            // With no listener set, the shared category state is not updated.
                            HnUserControl.getInstance().onRoomCateChanged(model.getD());
                            listener.requestSuccess("HomeRoomCate", showRequest ? "Y" : "N", model);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String message) {
                        if (listener != null) {
                            listener.requestFail("HomeRoomCate", code, showRequest ? "Y" : "N");
                        }
                    }
                });

    }

    /**
     * Passes null for to_user_id and search_key, which fetchRoomList treats as absent and leaves
     * out of the request.
     */
    public void loadHomeRooms(String location, String party_category_id, int page) {
        fetchRoomList(location, party_category_id, null, null, page);
    }



    /**
     * Same as loadHomeRooms, but adds recommend_list_flg=Y when is_recommend is true.
     */
    public void loadHomeRoomsRecommend(String location, String party_category_id, int page, boolean is_recommend){
        fetchRoomListRecommend(location, party_category_id, null, null, page, is_recommend);
    }

    /**
     * 获取房间列表  只有分类id为-10时  每页个数为6   其他为20
     * @param location
     * @param category_id
     * @param to_user_id
     * @param search_key
     * @param page
     */
    public void fetchRoomList(final String location, String category_id, String to_user_id, String search_key, int page) {
        HnHashMap hnHashMap = new HnHashMap();
        hnHashMap.put("location", location);
        // For location "party_category" the id is sent as party_category_id, whatever its value.
        // For any other location, "-1" and "-10" send no category at all. Example: another
        // location with id "5" sends category=5, while id "-10" sends none.
        if ("party_category".equals(location)) {
            hnHashMap.put("party_category_id", category_id);
        } else {
            if (!"-1".equals(category_id) && !"-10".equals(category_id)) {
                hnHashMap.put("category", category_id);
            }
        }
        if (!TextUtils.isEmpty(to_user_id)) {
            hnHashMap.put("to_user_id", to_user_id);
        }
        if (!TextUtils.isEmpty(search_key)) {
            hnHashMap.put("search_key", search_key);
        }
        hnHashMap.put("page", page + "");
        // Only "-10" shrinks the page, to pagesize 6, and this holds under party_category too. Ids
        // such as "-1" or "5" give 20.
        hnHashMap.put("pagesize", "-10".equals(category_id) ? "6" : "20");
        OkGo.<HnHomeCateRoomModel>post(NetConstant.setHttpUrl("/live/room/index"))
                .params(hnHashMap)
                .isMultipart(true)
                .execute(new JsonCallback<HnHomeCateRoomModel>() {
                    @Override
                    public void onRequestSuccess(HnHomeCateRoomModel model, String message) {
                        if (listener != null) {
                            // The location fills the message argument on success and on failure,
                            // so listeners can route by location. fetchRoomListRecommend reports
                            // the same way, and searchRooms uses this tag with an empty string.
                            listener.requestSuccess("HomeRoomList", location, model);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String message) {
                        if (listener != null) {
                            listener.requestFail("HomeRoomList", code, location);

                        }
                    }
                });
    }

    /**
     * Applies the same parameter rules and reply handling as fetchRoomList. The only difference is
     * the optional recommend_list_flg=Y, added right after location.
     */
    public void fetchRoomListRecommend(final String location, String category_id, String to_user_id, String search_key, int page, boolean is_recommend) {
        HnHashMap hnHashMap = new HnHashMap();
        hnHashMap.put("location", location);
        //是否是推荐的请求参数
        if(is_recommend){
            hnHashMap.put("recommend_list_flg", "Y");
        }
        if ("party_category".equals(location)) {
            hnHashMap.put("party_category_id", category_id);
        } else {
            if (!"-1".equals(category_id) && !"-10".equals(category_id)) {
                hnHashMap.put("category", category_id);
            }
        }

        if (!TextUtils.isEmpty(to_user_id)) {
            hnHashMap.put("to_user_id", to_user_id);
        }
        if (!TextUtils.isEmpty(search_key)) {
            hnHashMap.put("search_key", search_key);
        }
        hnHashMap.put("page", page + "");
        // Same page-size rule as fetchRoomList: "-10" gives 6 entries, anything else 20.
        hnHashMap.put("pagesize", "-10".equals(category_id) ? "6" : "20");
        OkGo.<HnHomeCateRoomModel>post(NetConstant.setHttpUrl("/live/room/index"))
                .params(hnHashMap)
                .isMultipart(true)
                .execute(new JsonCallback<HnHomeCateRoomModel>() {
                    @Override
                    public void onRequestSuccess(HnHomeCateRoomModel model, String message) {
                        if (listener != null) {
                            listener.requestSuccess("HomeRoomList", location, model);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String message) {
                        if (listener != null) {
                            listener.requestFail("HomeRoomList", code, location);

                        }
                    }
                });
    }

    /*
     *
     * 加载全频消息排行
     */
    public void setTopMessage(String searchKey) {
        // Posts without parameters. searchKey only comes back unchanged as the message argument of
        // requestSuccess, while failures carry the server message.
        OkGo.<HnPublicMsgTopRankModel>post(NetConstant.setHttpUrl("/live/publicchat/getTopIndex"))
                .execute(new JsonCallback<HnPublicMsgTopRankModel>() {
                    @Override
                    public void onRequestSuccess(HnPublicMsgTopRankModel model, String message) {
                        if (listener != null) {
                            listener.requestSuccess("PublicChatTopRank", searchKey, model);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String message) {
                        if (listener != null) {
                            listener.requestFail("PublicChatTopRank", code, message);
                        }
                    }
                });
    }

    /**
     * 按关键字搜索房间
     *
     * @param key
     * @param page
     */
    public void searchRooms(String key, int page) {
        HnHashMap hnHashMap = new HnHashMap();
        // key is put in as is, with no empty check, unlike the optional fields in
        // loadCommunityTags.
        hnHashMap.put("keyword", key);
        OkGo.<HnSearchResultRoomModel>post(NetConstant.setHttpUrl("/live/room/searchRoom"))
                .params(hnHashMap)
                .isMultipart(true)
                .execute(new JsonCallback<HnSearchResultRoomModel>() {
                    @Override
                    public void onRequestSuccess(HnSearchResultRoomModel model, String message) {
                        if (listener != null) {
                            // Reuses the room list tag with an empty message. A listener that
                            // routes "HomeRoomList" by location therefore sees a search result as
                            // location "".
                            listener.requestSuccess("HomeRoomList", "", model);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String message) {
                        if (listener != null) {
                            listener.requestFail("HomeRoomList", code, "");

                        }
                    }
                });
    }


    /**
     * Passing null stops delivery: requests still running then complete without notifying anyone.
     */
    public void setListener(RequestCallback listener) {
        this.listener = listener;
    }

    public HnHomeBiz() {
    }

    /**
     * The activity is not kept. Like the no-argument constructor, this leaves listener null until
     * setListener is called.
     */
    public HnHomeBiz(BaseActivity baseActivity) {
    }


}
