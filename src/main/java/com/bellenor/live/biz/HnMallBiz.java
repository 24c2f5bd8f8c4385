/*
 * Wraps the mall's HTTP calls: each public method builds form parameters, posts them through OkGo
 * to a path resolved by NetConstant.setHttpUrl, and reports the result through the inherited
 * callback as requestFail or requestSuccess keyed by a string tag. Listeners tell replies apart
 * only by that tag, so the tag strings are the contract with whatever screen calls setCallback.
 * The profile update methods each post one field to the same endpoint and echo the chosen value
 * back on success. Ornament and special-number purchases write returned balances into the
 * HnUserControl singleton before notifying the listener.
 */
package com.bellenor.live.biz;

import android.text.TextUtils;

import com.hn.library.base.BaseActivity;
import com.hn.library.config.NetConstant;
import com.hn.library.control.HnUserControl;
import com.hn.library.okgocallback.HnHashMap;
import com.hn.library.okgocallback.JsonCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.seldarel.model.HnGoodNumberModel;
import com.seldarel.model.HnMallIntegralModel;
import com.seldarel.model.HnMallListModel;
import com.seldarel.model.HnMallPartyLicenseBuyModel;
import com.seldarel.model.HnMallPartyRoomLicenseModel;
import com.seldarel.model.HnMySyviNexModel;
import com.seldarel.model.HnStringModel;
import com.seldarel.model.HnUserInfoEditModel;
import com.hn.library.base.RequestCallback;

/**
 * 商城管理
 */
public class HnMallBiz extends HnEditBiz {
    /**
     * Tags passed as the first argument to the callback; a listener compares the tag it receives
     * against these fields to know which request finished. loadIntegralData, loadGoodNumbers,
     * requestPartyLicenseList, buyGoodNumber and buyPartyLicense pass string literals that have no
     * matching field here.
     */
    public final String avatarFrameTag = "MallEditAvatarFrame";
    public final String userBubbleTag = "MallEditUserBubble";
    public final String userMountTag = "MallEditUserMount";
    public final String entranceEffectsTag = "MallEditUserEntranceEffects";
    public final String soundWaveTag = "MallEditUserSoundWave";
    public final String headTitleTag = "MallEditUserHeadTitle";
    public final String homeEffectTag = "MallEditUserHomeEff";
    public final String hostFrameTag = "MallEditHostFrame";
    public final String userClearTag = "MallEditUserClear";
    public final String mySyviNexTag = "MallMySyviNex";
    public final String mySyviNexListTag = "MallMySyviNexList";
    /**
     * Aliases holding the same values as userClearTag and mySyviNexTag, so a listener may compare
     * against either name and get the same result.
     */
    public final String MallEditUserClear = userClearTag;
    public final String MallMySyviNex = mySyviNexTag;
    /**
     * Equal to the literals written in buyOrnament, buyOrnamentWithSource and loadMallList, which
     * do not read these fields; changing a value here does not change what those methods send, so
     * both places must be edited together.
     */
    public final String MallBuy = "MallBuy";
    public final String MallData = "MallData";

    /**
     * Hands the activity to HnEditBiz. Every handler below checks callback for null, so a request
     * made before setCallback still runs but its result goes unreported.
     */
    public HnMallBiz(BaseActivity mActivity) {
        super(mActivity);
    }

    /**
     * 加载商城数据
     */
    public void loadMallList(int page, String category, boolean isCoinData){
        // Page size is fixed at 20 and the filters are fixed strings; for page 3, category "x" and
        // isCoinData false the form sends page=3, pagesize=20, category=x, all_buy_category=Y,
        // buy_category=score.
        HnHashMap params = new HnHashMap();
        params.put("page", page + "");
        params.put("pagesize", "20");
        params.put("category", category);
        params.put("all_buy_category", "Y");
        params.put("buy_category", isCoinData ? "coin" : "score");
        ((PostRequest) OkGo.post(NetConstant.setHttpUrl("/ornament/ornament/list"))
                .params(params).isMultipart(true)).execute(new JsonCallback<HnMallListModel>() {
            @Override
            public void onRequestFailure(int code, String msg) {
                if(callback != null){
                    // Failure and success both use the MallData tag; success passes an empty
                    // second argument because the caller chose no value to echo.
                    callback.requestFail("MallData", code, msg);
                }
            }

            @Override
            public void onRequestSuccess(HnMallListModel data, String msg) {
                if(callback != null){
                    callback.requestSuccess("MallData", "", data);
                }
            }
        });
    }

    /**
     * 加载积分商城数据
     */
    public void loadIntegralData(){
        ((PostRequest) OkGo.post(NetConstant.setHttpUrl("/ornament/ornament/scoreShop"))).execute(new JsonCallback<HnMallIntegralModel>() {
            // Sends no parameters and no multipart flag, unlike the list loaders; results arrive
            // under MallIntegralData, a tag with no matching field.
            @Override
            public void onRequestFailure(int code, String msg) {
                if(callback != null){
                    callback.requestFail("MallIntegralData", code, msg);
                }
            }

            @Override
            public void onRequestSuccess(HnMallIntegralModel data, String msg) {
                if(callback != null){
                    callback.requestSuccess("MallIntegralData", "", data);
                }
            }
        });
    }

    /**
     * 加载拥有的装扮
     */
    public void loadMySyviNex(){
        // Uses the mySyviNexTag field, so listeners can compare against biz.mySyviNexTag instead
        // of a literal.
        ((PostRequest) OkGo.post(NetConstant.setHttpUrl("/ornament/ornament/owner"))).execute(new JsonCallback<HnMySyviNexModel>() {
            @Override
            public void onRequestFailure(int code, String msg) {
                if(callback != null){
                    callback.requestFail(mySyviNexTag, code, msg);
                }
            }

            @Override
            public void onRequestSuccess(HnMySyviNexModel data, String msg) {
                if(callback != null){
                    callback.requestSuccess(mySyviNexTag, "", data);
                }
            }
        });
    }

    /**
     * 加载拥有的装扮列表
     */
    public void loadMySyviNexList(String category, int page){
        // Same paging as loadMallList with pagesize 20, but without the buy-category filters; the
        // reply is parsed into HnMallListModel, the same model loadMallList uses.
        HnHashMap params = new HnHashMap();
        params.put("page", page+"");
        params.put("pagesize", "20");
        params.put("category", category);
        ((PostRequest) OkGo.post(NetConstant.setHttpUrl("/ornament/ornament/ownerList")).params(params)
                .isMultipart(true)).execute(new JsonCallback<HnMallListModel>() {
            @Override
            public void onRequestFailure(int code, String msg) {
                if(callback != null){
                    callback.requestFail(mySyviNexListTag, code, msg);
                }
            }

            @Override
            public void onRequestSuccess(HnMallListModel data, String msg) {
                if(callback != null){
                    // Reported under mySyviNexListTag, which differs from mySyviNexTag, so a
                    // listener handling both owned-item loaders can route each model type by tag.
                    callback.requestSuccess(mySyviNexListTag, "", data);
                }
            }
        });
    }

    /**
     * 修改头像框
     */
    public void updateAvatarFrame(String avatarFrame){
        ((PostRequest) OkGo.post(NetConstant.setHttpUrl("/user/profile/update"))
                .params("user_avatar_frame", avatarFrame).isMultipart(true)).execute(new JsonCallback<HnUserInfoEditModel>() {
            @Override
            public void onRequestFailure(int code, String msg) {
                if(callback != null){
                    callback.requestFail(avatarFrameTag, code, msg);
                }
            }

            @Override
            public void onRequestSuccess(HnUserInfoEditModel data, String msg) {
                if(callback != null){
                    // The chosen avatarFrame is passed back as the second argument, so the
                    // listener learns which value was sent without reading the reply; the failure
                    // path carries no such value.
                    callback.requestSuccess(avatarFrameTag, avatarFrame, data);
                }
            }
        });
    }

    /**
     * 修改用户气泡
     */
    public void updateUserBubble(String userBubble){
        ((PostRequest) OkGo.post(NetConstant.setHttpUrl("/user/profile/update"))
                .params("user_bubble", userBubble).isMultipart(true)).execute(new JsonCallback<HnUserInfoEditModel>() {
            @Override
            public void onRequestFailure(int code, String msg) {
                if(callback != null){
                    callback.requestFail(userBubbleTag, code, msg);
                }
            }

            @Override
            public void onRequestSuccess(HnUserInfoEditModel data, String msg) {
                if(callback != null){
                    // Echoes userBubble on success as the avatar-frame update does; each update
                    // method posts exactly one profile field, so two changes made together need
                    // two requests and produce two callbacks.
                    callback.requestSuccess(userBubbleTag, userBubble, data);
                }
            }
        });
    }

    /**
     * 用户坐骑
     */
    public void updateUserMount(String userMount){
        ((PostRequest) OkGo.post(NetConstant.setHttpUrl("/user/profile/update"))
                .params("user_mount", userMount).isMultipart(true)).execute(new JsonCallback<HnUserInfoEditModel>() {
            @Override
            public void onRequestFailure(int code, String msg) {
                // The form key is user_mount; userMountTag is what separates this reply from the
                // other profile updates that share the same endpoint and model.
                if(callback != null){
                    callback.requestFail(userMountTag, code, msg);
                }
            }

            @Override
            public void onRequestSuccess(HnUserInfoEditModel data, String msg) {
                if(callback != null){
                    callback.requestSuccess(userMountTag, userMount, data);
                }
            }
        });
    }

    /**
     * 进场特效
     */
    public void updateEntranceEffects(String entranceEffects){
        ((PostRequest) OkGo.post(NetConstant.setHttpUrl("/user/profile/update"))
                .params("user_entrance_effects", entranceEffects).isMultipart(true)).execute(new JsonCallback<HnUserInfoEditModel>() {
            @Override
            public void onRequestFailure(int code, String msg) {
                if(callback != null){
                    callback.requestFail(entranceEffectsTag, code, msg);
                }
            }

            @Override
            public void onRequestSuccess(HnUserInfoEditModel data, String msg) {
                if(callback != null){
                    // The tag is entranceEffectsTag and the sent value is echoed back, matching
                    // the other single-field updates.
                    callback.requestSuccess(entranceEffectsTag, entranceEffects, data);
                }
            }
        });
    }

    /**
     * 头衔
     */
    public void updateHeadTitle(String userTitleId){
        ((PostRequest) OkGo.post(NetConstant.setHttpUrl("/user/profile/update"))
                .params("user_title_id", userTitleId).isMultipart(true)).execute(new JsonCallback<HnUserInfoEditModel>() {
            @Override
            public void onRequestFailure(int code, String msg) {
                if(callback != null){
                    callback.requestFail(headTitleTag, code, msg);
                }
            }

            @Override
            public void onRequestSuccess(HnUserInfoEditModel data, String msg) {
                if(callback != null){
                    // The argument is sent as user_title_id and echoed back unchanged, so the
                    // listener receives the id that was sent.
                    callback.requestSuccess(headTitleTag, userTitleId, data);
                }
            }
        });
    }

    /**
     * 主页特效
     */
    public void updateHomeEffect(String userHomeEff){
        ((PostRequest) OkGo.post(NetConstant.setHttpUrl("/user/profile/update"))
                .params("user_profile_effects", userHomeEff).isMultipart(true)).execute(new JsonCallback<HnUserInfoEditModel>() {
            @Override
            public void onRequestFailure(int code, String msg) {
                if(callback != null){
                    callback.requestFail(homeEffectTag, code, msg);
                }
            }

            @Override
            public void onRequestSuccess(HnUserInfoEditModel data, String msg) {
                if(callback != null){
                    // The form key is user_profile_effects while the tag is homeEffectTag, so a
                    // search for only one of those names finds half of this mapping.
                    callback.requestSuccess(homeEffectTag, userHomeEff, data);
                }
            }
        });
    }

    /**
     * 声波
     */
    public void updateSoundWave(String soundWave){
        ((PostRequest) OkGo.post(NetConstant.setHttpUrl("/user/profile/update"))
                .params("user_sound_wave", soundWave).isMultipart(true)).execute(new JsonCallback<HnUserInfoEditModel>() {
            @Override
            public void onRequestFailure(int code, String msg) {
                if(callback != null){
                    callback.requestFail(soundWaveTag, code, msg);
                }
            }

            @Override
            public void onRequestSuccess(HnUserInfoEditModel data, String msg) {
                if(callback != null){
                    // Echoes soundWave under soundWaveTag; the same user_sound_wave key is also
                    // sent as 0 by clearUserDecorations.
                    callback.requestSuccess(soundWaveTag, soundWave, data);
                }
            }
        });
    }

    /**
     * 上麦专属
     */
    public void updateHostFrame(String hostFrame){
        ((PostRequest) OkGo.post(NetConstant.setHttpUrl("/user/profile/update"))
                .params("user_host_seat", hostFrame).isMultipart(true)).execute(new JsonCallback<HnUserInfoEditModel>() {
            @Override
            public void onRequestFailure(int code, String msg) {
                if(callback != null){
                    callback.requestFail(hostFrameTag, code, msg);
                }
            }

            @Override
            public void onRequestSuccess(HnUserInfoEditModel data, String msg) {
                if(callback != null){
                    // Sent as user_host_seat; that key is not among those clearUserDecorations
                    // sends, so clearing decorations posts no reset for it.
                    callback.requestSuccess(hostFrameTag, hostFrame, data);
                }
            }
        });
    }

    /**
     * 清除用户装饰
     */
    public void clearUserDecorations(){
        ((PostRequest) OkGo.post(NetConstant.setHttpUrl("/user/profile/update"))
                .params("user_sound_wave", "0").params("user_avatar_frame", "0").params("user_bubble", "0").params("user_mount", "0")
                .params("user_entrance_effects", "0").params("user_title_id", "0").params("user_profile_effects", "0")
                .isMultipart(true)).execute(new JsonCallback<HnUserInfoEditModel>() {
            // Resets seven profile fields in one request by sending 0 for each; success passes an
            // empty second argument because no single chosen item exists.
            @Override
            public void onRequestFailure(int code, String msg) {
                if(callback != null){
                    callback.requestFail(userClearTag, code, msg);
                }
            }

            @Override
            public void onRequestSuccess(HnUserInfoEditModel data, String msg) {
                if(callback != null){
                    callback.requestSuccess(userClearTag, "", data);
                }
            }
        });
    }

    /**
     * 加载靓号数据
     */
    public void loadGoodNumbers(int page, String category){
        // Same paging shape as loadMallList, with pagesize 20 and a category, but on the
        // special-number endpoint; results come back as HnGoodNumberModel under
        // MallGoodNumberData.
        HnHashMap params = new HnHashMap();
        params.put("page", page + "");
        params.put("pagesize", "20");
        params.put("category", category);
        ((PostRequest) OkGo.post(NetConstant.setHttpUrl("/ornament/specialnumber/index")).params(params)
                .isMultipart(true)).execute(new JsonCallback<HnGoodNumberModel>() {
            @Override
            public void onRequestFailure(int code, String msg) {
                if(callback != null){
                    callback.requestFail("MallGoodNumberData", code, msg);
                }
            }

            @Override
            public void onRequestSuccess(HnGoodNumberModel data, String msg) {
                if(callback != null){
                    callback.requestSuccess("MallGoodNumberData", "", data);
                }
            }
        });
    }

    /**
     * 加载派对房间执照列表
     */
    public void requestPartyLicenseList(){
        ((PostRequest) OkGo.post(NetConstant.setHttpUrl("/ornament/specialnumber/partyLicenseList")).isMultipart(true)).execute(new JsonCallback<HnMallPartyRoomLicenseModel>() {
            // Posts no parameters yet still marks the request multipart; success and failure both
            // use the MallPartyLicense tag.
            @Override
            public void onRequestFailure(int code, String msg) {
                if(callback != null){
                    callback.requestFail("MallPartyLicense", code, msg);
                }
            }

            @Override
            public void onRequestSuccess(HnMallPartyRoomLicenseModel data, String msg) {
                if(callback != null){
                    callback.requestSuccess("MallPartyLicense", "", data);
                }
            }
        });
    }

    /**
     * 购买靓号（用户靓号或房间靓号）
     */
    public void buyGoodNumber(String numberId, boolean user){
        // The user flag picks the endpoint: true buys through buyUserNumber, false through
        // buyRoomNumber. Both send number_id and share the MallGoodNumberBuy tag, so a listener
        // cannot tell the two apart by tag.
        HnHashMap params = new HnHashMap();
        params.put("number_id", numberId);
        ((PostRequest) OkGo.post(NetConstant.setHttpUrl(user ? "/ornament/specialnumber/buyUserNumber" : "/ornament/specialnumber/buyRoomNumber")).params(params)
                .isMultipart(true)).execute(new JsonCallback<HnStringModel>() {
            @Override
            public void onRequestFailure(int code, String msg) {
                if(callback != null){
                    callback.requestFail("MallGoodNumberBuy", code, msg);
                }
            }

            @Override
            public void onRequestSuccess(HnStringModel data, String msg) {
                // The returned coin balance is written to HnUserControl before the listener runs,
                // so a screen refreshing on success already reads the new balance; a null data
                // object or empty coin value leaves the stored balance untouched.
                if(data.getD() != null && !TextUtils.isEmpty(data.getD().getUser_coin())){
                    HnUserControl.getInstance().setUserCoin(data.getD().getUser_coin());
                }
                if(callback != null){
                    callback.requestSuccess("MallGoodNumberBuy", "", data);
                }
            }
        });
    }

    /**
     * 购买派对房间执照
     */
    public void buyPartyLicense(String partyLicenseId){
        ((PostRequest) OkGo.post(NetConstant.setHttpUrl("/ornament/specialnumber/buyPartyLicense"))
                .params("party_license_id", partyLicenseId).isMultipart(true)).execute(new JsonCallback<HnMallPartyLicenseBuyModel>() {
            // Reported under MallPartyLicenseBuy; unlike the other purchases, success here writes
            // no balance into HnUserControl.
            @Override
            public void onRequestFailure(int code, String msg) {
                if(callback != null){
                    callback.requestFail("MallPartyLicenseBuy", code, msg);
                }
            }

            @Override
            public void onRequestSuccess(HnMallPartyLicenseBuyModel data, String msg) {
                if(callback != null){
                    callback.requestSuccess("MallPartyLicenseBuy", "", data);
                }
            }
        });
    }

    /**
     * 购买
     */
    public void buyOrnament(String ornamentId){
        // Posts ornament_id to the buy endpoint; failures arrive under MallBuy with no id
        // attached.
        HnHashMap params = new HnHashMap();
        params.put("ornament_id", ornamentId);
        ((PostRequest) OkGo.post(NetConstant.setHttpUrl("/ornament/ornament/buy"))
                .params(params).isMultipart(true)).execute(new JsonCallback<HnStringModel>() {
            @Override
            public void onRequestFailure(int code, String msg) {
                if(callback != null){
                    callback.requestFail("MallBuy", code, msg);
                }
            }

            @Override
            public void onRequestSuccess(HnStringModel data, String msg) {
                // Unlike buyGoodNumber, data.getD() is not null-checked here, so a reply
                // without a data object throws before the listener is told.
                if(!TextUtils.isEmpty(data.getD().getUser_coin())){
                    HnUserControl.getInstance().setUserCoin(data.getD().getUser_coin());
                }
                // Score is checked separately from coins, so a reply carrying only one of the two
                // changes only that balance; an empty user_coin with a non-empty user_score
                // updates only the score.
                if(!TextUtils.isEmpty(data.getD().getUser_score())){
                    HnUserControl.getInstance().setScore(data.getD().getUser_score());
                }
                if(callback != null){
                    // Success reports an empty second argument, which lets a listener tell this
                    // call from buyOrnamentWithSource whenever the source tag given there is
                    // non-empty.
                    callback.requestSuccess("MallBuy", "", data);
                }
            }
        });
    }

    /**
     * 购买，成功时回传来源标记
     */
    public void buyOrnamentWithSource(String ornamentId, String customSourceTag){
        // Same request and balance updates as buyOrnament; only the success callback differs,
        // carrying customSourceTag as its second argument so the listener can identify where the
        // purchase started.
        HnHashMap params = new HnHashMap();
        params.put("ornament_id", ornamentId);
        ((PostRequest) OkGo.post(NetConstant.setHttpUrl("/ornament/ornament/buy"))
                .params(params).isMultipart(true)).execute(new JsonCallback<HnStringModel>() {
            @Override
            public void onRequestFailure(int code, String msg) {
                if(callback != null){
                    // Failure does not carry customSourceTag, so a listener sees an identical
                    // MallBuy failure from both purchase methods.
                    callback.requestFail("MallBuy", code, msg);
                }
            }

            @Override
            public void onRequestSuccess(HnStringModel data, String msg) {
                if(!TextUtils.isEmpty(data.getD().getUser_coin())){
                    HnUserControl.getInstance().setUserCoin(data.getD().getUser_coin());
                }
                if(!TextUtils.isEmpty(data.getD().getUser_score())){
                    HnUserControl.getInstance().setScore(data.getD().getUser_score());
                }
                if(callback != null){
                    callback.requestSuccess("MallBuy", customSourceTag, data);
                }
            }
        });
    }

    @Override
    public void setCallback(RequestCallback callback) {
        super.setCallback(callback);
    }
}
