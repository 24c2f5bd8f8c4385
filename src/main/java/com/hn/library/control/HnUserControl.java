/*
 * Holds the logged-in user's profile as one shared cache and wraps the user-related HTTP calls
 * that read or change it. getInstance lazily creates the single object. getProfile fills userInfo
 * from the server, loadUserInfo falls back to the copy stored in Hawk, and the balance setters
 * patch single fields as updates arrive. Most getters read userInfo and return a default such as
 * "0" or an empty string when the cache or field is missing, so callers need no null checks. The
 * network methods post through OkGo and report through the listener interfaces declared here. The
 * class also builds level icon lists and picks profile backgrounds from local drawables.
 */
package com.hn.library.control;

import android.content.Context;
import android.text.TextUtils;

import com.hn.library.R;
import com.hn.library.config.NetConstant;
import com.hn.library.dialog.CommDialog;
import com.hn.library.okgocallback.HnHashMap;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.view.edit.HnSkinCenterTextView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.orhanobut.hawk.Hawk;
import com.seldarel.event.EventBusBean;
import com.seldarel.model.BaseResponseModel;
import com.seldarel.model.HnBannerModel;
import com.seldarel.model.HnFollowModel;
import com.seldarel.model.HnHomeRoomCateModel;
import com.seldarel.model.HnLoginModel;
import com.seldarel.model.HnLoginTargetModel;
import com.seldarel.model.TtUserMessageDialogModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;

import app.util.ColorUtils;
import com.hn.library.device.AppContextHolder;
import im.ResultCallback;
import app.messaging.MessagingSdk;
import app.session.UserSession;
import app.util.AppUtils;
import app.util.AuthErrorCodes;
import app.util.ConfigPrefs;
import app.util.ToastUtils;

/**
 * 用户信息控制类
 */


import session.SessionManager;

public class HnUserControl {

    /**
     * Shared instance created by the first getInstance call; every method below reads and writes
     * the state of this one object.
     */
    public static HnUserControl instance = null;

    public static HnUserControl getInstance() {
        // The null check is repeated inside the class lock so that two threads passing the outer
        // check together still construct only one object.
        if (null == instance) {
            synchronized (HnUserControl.class) {
                if (null == instance) {
                    instance = new HnUserControl();
                }
            }
        }
        return instance;
    }

    /** 缓存的登录用户信息 */
    public HnLoginModel.DBean userInfo;
    /**
     * Set to true by the first getProfile call on this instance before its request completes, so
     * the device id goes out with only that one profile request, even if it fails.
     */
    public boolean deviceIdSent = false;
    /** getIconList 用的缓存 list，避免每次 new */
    public List<Integer> iconList = new ArrayList<>();

    /**
     * Replaces the whole cache; getProfile passes the response data here even when it is null,
     * which clears the cache.
     */
    public synchronized void setUserInfo(HnLoginModel.DBean userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * Each balance setter ignores null or empty values so a blank field cannot wipe a known
     * balance. When nothing is cached, it creates an empty DBean so the value is kept until a full
     * profile replaces it.
     */
    public synchronized void setUserCoin(String coin) {
        if (TextUtils.isEmpty(coin)) return;
        if (userInfo == null) userInfo = new HnLoginModel.DBean();
        userInfo.setUser_coin(coin);
    }

    public synchronized void setUserCash(String cash) {
        if (TextUtils.isEmpty(cash)) return;
        if (userInfo == null) userInfo = new HnLoginModel.DBean();
        userInfo.setUser_cash(cash);
    }

    public synchronized void setUserDot(String dot) {
        if (TextUtils.isEmpty(dot)) return;
        if (userInfo == null) userInfo = new HnLoginModel.DBean();
        userInfo.setUser_dot(dot);
    }

    public synchronized void setScore(String score) {
        if (TextUtils.isEmpty(score)) return;
        if (userInfo == null) userInfo = new HnLoginModel.DBean();
        userInfo.setUser_score(score);
    }

    public synchronized void setTechnicianCoin(String technicianCoin) {
        if (TextUtils.isEmpty(technicianCoin)) return;
        if (userInfo == null) userInfo = new HnLoginModel.DBean();
        userInfo.setUser_technician_coin(technicianCoin);
    }


    /**
     * 返回用户余额
     * @return String
     */
    public String getCash() {
        // Falls back to "0" when there is no cache or the field is empty, so the result can be fed
        // to a number parser; getCoin, getDot and getScore below follow the same rule.
        return userInfo != null && !TextUtils.isEmpty(userInfo.getUser_cash()) ? userInfo.getUser_cash() : "0";
    }

    /**
     * 返回 用户Coin
     * @return String
     */
    public String getCoin() {
        return userInfo != null && !TextUtils.isEmpty(userInfo.getUser_coin()) ? userInfo.getUser_coin() : "0";
    }

    /**
     * 返回 用户Dot
     * @return String
     */
    public String getDot() {
        return userInfo != null && !TextUtils.isEmpty(userInfo.getUser_dot()) ? userInfo.getUser_dot() : "0";
    }

    /**
     * 返回 用户Score
     * @return String
     */
    public String getScore() {
        return userInfo != null && !TextUtils.isEmpty(userInfo.getUser_score()) ? userInfo.getUser_score() : "0";
    }


    /**
     * 是否是自己
     * @param userId userId
     * @return boolean
     */
    public boolean isSelf(String userId) {
        // Compares against getUserId, which falls back to the stored "UID" preference and then
        // "0"; with no cache and no stored id, isSelf("0") is true.
        return getUserId().equals(userId);
    }

    /**
     * 获取用户性别 0:未设置 1:男 2:女
     * @return int
     */
    public int getGender() {
        // Maps "unset" or a missing cache to 0 and "male" to 1; any other value, including a null
        // gender field, maps to 2.
        if (userInfo != null && !"unset".equals(userInfo.getUser_gender())) {
            if ("male".equals(userInfo.getUser_gender())) {
                return 1;
            } else {
                return 2;
            }
        } else {
            return 0;
        }
    }

    /**
     * 获取头像
     * @return String
     */
    public String getAvatar() {
        if (userInfo != null) return userInfo.getUser_avatar();
        return "";
    }

    public boolean isShowNew() {
        return userInfo != null && userInfo.getUserShowNew();
    }

    public String getSoundType() {
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getUser_sound_type())) return userInfo.getUser_sound_type();
        return "";
    }

    public String getPhone() {
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getUser_phone())) return userInfo.getUser_phone();
        return "";
    }

    public String getCreateTime() {
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getUser_create_time())) return userInfo.getUser_create_time();
        return "";
    }

    /**
     * 返回 用户Id
     * @return String
     */
    public String getUserId() {
        // Prefers the cached user id; otherwise reads the "UID" preference, passing "0" as its
        // default.
        return userInfo != null && !TextUtils.isEmpty(userInfo.getUser_id()) ? userInfo.getUser_id() : ConfigPrefs.getString("UID", "0");
    }

    /**
     * 客服
     * @return boolean
     */
    public boolean hasCustomerServiceUrl() {
        // Requires a non-empty URL beginning with "http", which also accepts "https" links.
        return userInfo != null && !TextUtils.isEmpty(userInfo.getCustomer_service_url()) && userInfo.getCustomer_service_url().startsWith("http");
    }

    /**
     * 密码
     * @return boolean
     */
    public boolean hasPassword() {
        return userInfo != null && "Y".equals(userInfo.getHas_password());
    }

    /**
     * 技师
     * @return boolean
     */
    public boolean isTechnician() {
        // Returns false only when the cached flag is exactly "N"; with no cached user, or any
        // other flag value, the user counts as a technician.
        return !(userInfo != null && "N".equals(userInfo.getTechnician_flg()));
    }

    /**
     * 主播
     * @return boolean
     */
    public boolean isAnchor() {
        return userInfo != null && "Y".equals(userInfo.getAnchor_status());
    }

    public boolean canAffordScore(String gameRate) {
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getUser_score()) && !TextUtils.isEmpty(gameRate)) {
            // Parses both strings as doubles, so a non-numeric rate or balance throws
            // NumberFormatException. Equal amounts count as affordable: rate "10" with score "10"
            // gives true, and with score "9.5" gives false. A missing user, balance or rate
            // returns false.
            return !(Double.parseDouble(gameRate) > Double.parseDouble(HnUserControl.getInstance().getScore()));
        } else {
            return false;
        }
    }

    public boolean canAffordCoin(String gameRate) {
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getUser_coin()) && !TextUtils.isEmpty(gameRate)) {
            // Same rule as canAffordScore, but against the coin balance.
            return !(Double.parseDouble(gameRate) > Double.parseDouble(HnUserControl.getInstance().getCoin()));
        } else {
            return false;
        }
    }

    public boolean isValidNickname(String nickname, String gender) {
        // Accepts any non-empty nickname of at most 6 chars.
        return !TextUtils.isEmpty(nickname) && nickname.length() <= 6;
    }

    public HnLoginModel.DBean getUserInfo() {
        return userInfo;
    }

    /** A registered account with a token (a guest session is not logged in). */
    public boolean isLoggedIn() {
        // Refreshes SessionManager first, so the answer reflects its current state rather than one
        // read earlier.
        SessionManager.refresh();
        return SessionManager.INSTANCE.isLoggedIn();
    }

    public boolean hasPhone() {
        // The trimmed check rejects a phone field made only of whitespace.
        return userInfo != null && !TextUtils.isEmpty(userInfo.getUser_phone()) && !TextUtils.isEmpty(userInfo.getUser_phone().trim());
    }

    /** IM 是否未登录 */
    public boolean isImOffline() {
        // Checks initialization first so the SDK singleton's connection is read only once it
        // exists; an uninitialized SDK counts as offline.
        return !MessagingSdk.isInitialized() || !MessagingSdk.INSTANCE.getConnection().isLoggedIn();
    }

    /** 是否开启推送日志 */
    public boolean isImPushLogEnabled() {
        return userInfo != null && "Y".equals(userInfo.getIm_push_log_flg());
    }

    public boolean isGroupSFlag(String groupSFlag) {
        return "S".equals(groupSFlag);
    }

    /** 账号密码登录是否关闭 */
    public boolean isAccountLoginDisabled() {
        // Disabled unless the cached flag is exactly "Y", so a missing cached user also reports
        // disabled; setAccountLoginMethod writes the inverse mapping.
        return userInfo == null || !"Y".equals(userInfo.getAccount_login_method_flg());
    }

    public boolean hasOrganization() {
        // An organization id of "0" is treated the same as none.
        return userInfo != null && !TextUtils.isEmpty(userInfo.getUser_organization_id()) && !"0".equals(userInfo.getUser_organization_id());
    }

    public boolean isImSet() {
        return userInfo != null && !TextUtils.isEmpty(userInfo.getUser_group_flg()) && "S".equals(userInfo.getUser_group_flg());
    }

    /** Whether this user may ban other accounts (HnUserForbiddenActivity): official accounts only (group flag "S"). */
    public boolean canManageForbid() {
        // Same group flag test as isImSet, done through isGroupSFlag.
        return userInfo != null && isGroupSFlag(userInfo.getUser_group_flg());
    }

    public boolean hasMultiMedia() {
        // Multimedia counts as enabled unless the flag is exactly "N", so a missing flag enables
        // it; a missing cache disables it.
        return userInfo != null && !"N".equals(userInfo.getMulti_media_flg());
    }

    /**
     * 获取多媒体等级
     * @return String
     */
    public String getMultiMediaLevel() {
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getMulti_media_level())) return userInfo.getMulti_media_level();
        return "";
    }

    public String getOwnRoomId() {
        // Defaults to "0", which showCollectDialog treats as no room.
        return userInfo != null && !TextUtils.isEmpty(userInfo.getUser_own_room_id()) ? userInfo.getUser_own_room_id() : "0";
    }

    public String getNickname() {
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getUser_nickname())) return userInfo.getUser_nickname();
        return "";
    }

    public String getShortNickname() {
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getUser_nickname())) {
            // Names longer than 8 chars are cut to their first 7 plus "...": a 9-char name becomes
            // 7 chars and the ellipsis, while an 8-char name is kept whole.
            return userInfo.getUser_nickname().length() > 8 ? userInfo.getUser_nickname().substring(0, 7) + "..." : userInfo.getUser_nickname();
        } else {
            return "";
        }
    }

    public String getAgentCategory() {
        // Unlike the other getters, this passes the cached field through as is, so it can return
        // null; only a missing cache gives "".
        return userInfo != null ? userInfo.getUser_agent_category() : "";
    }


    public HnLoginModel.DBean loadUserInfo() {
        // A cached user that carries Agora data is returned as is. Otherwise the Hawk copy under
        // "USER_INFO" replaces the cache. If that copy is missing or has no data, the current
        // cache, possibly null, is returned unchanged.
        if (userInfo != null && userInfo.getAgora() != null) return userInfo;
        if (Hawk.contains("USER_INFO")) {
            HnLoginModel loginModel = Hawk.get("USER_INFO");
            if (loginModel != null && loginModel.getD() != null) {
                userInfo = loginModel.getD();
            }
        }
        return userInfo;
    }

    public String getNumber() {
        // Falls back to the same "UID" preference as getUserId when no user number is cached.
        return userInfo != null && !TextUtils.isEmpty(userInfo.getUser_number()) ? userInfo.getUser_number() : ConfigPrefs.getString("UID", "0");
    }

    public boolean isDeviceFirstRegister() {
        return userInfo != null && "Y".equals(userInfo.getUser_register_device_first());
    }

    /**
     * 用户主页背景图，自己的背景在本次运行中保持不变
     */
    public int[] hgBgArray = new int[]{
            R.drawable.icon_userhomme_bg1,
            R.drawable.icon_userhomme_bg2,
            R.drawable.icon_userhomme_bg3,
            R.drawable.icon_userhomme_bg4,
            R.drawable.icon_userhomme_bg5
    };

    /**
     * Shared by both branches of pickBackgroundIcon.
     */
    public Random random = new Random();
    public int randomNumber = -1; //自己的背景图下标，-1 表示尚未选定


    /**
     * 随机选取用户主页背景
     *
     * @param userId userId
     */
    public int pickBackgroundIcon(String userId) {

        // The user's own background index is drawn once and reused for this instance's lifetime,
        // so the user's own page keeps one image. Other users get a fresh random pick on each
        // call. nextInt(length) yields 0 to length-1, so the index always stays within hgBgArray.
        if (isSelf(userId)) {
            if (randomNumber < 0) {
                randomNumber = random.nextInt(hgBgArray.length);
            }
            if (randomNumber < 0) {
                randomNumber = 0;
            }
            if (randomNumber >= hgBgArray.length) {
                randomNumber = hgBgArray.length - 1;
            }
            return hgBgArray[randomNumber];
        } else {
            int bgIndex = random.nextInt(hgBgArray.length);
            if (bgIndex < 0) {
                bgIndex = 0;
            }
            if (bgIndex >= hgBgArray.length) {
                bgIndex = hgBgArray.length - 1;
            }
            return hgBgArray[bgIndex];
        }

    }

    /**
     * 获取用户资料
     *
     * @param loginListener loginListener
     */
    public synchronized void getProfile(LoginListener loginListener) {
        // Builds the parameters under the lock, adding the device id only on this instance's first
        // profile request. On success the response replaces the cached user, the listener is told,
        // and the session is saved afterwards. A response without a user id reaches onError with
        // its status code and a localized not-found message instead.
        Map<String, String> headParams = new HashMap<>();
        headParams.put("special_channel", AppUtils.getChannelId());
        if (!deviceIdSent) {
            deviceIdSent = true;
            headParams.put("device_id", AppContextHolder.getDeviceId());
        }
        ((PostRequest) OkGo.post(NetConstant.setHttpUrl("/user/profile/index")).params(headParams)).execute(new JsonCallback<HnLoginModel>() {
            @Override
            public void onRequestSuccess(HnLoginModel responseModel, String message) {
                // register_flg is carried over from the previous cached user because the profile
                // response is assumed not to include it; skipped when the response has no user
                // data.
                if (userInfo != null && responseModel.getD() != null) {
                    responseModel.getD().setRegister_flg(userInfo.getRegister_flg());
                }
                // Called even when the response has no data, which leaves the cache null.
                setUserInfo(responseModel.getD());
                if (responseModel.getD() != null && !TextUtils.isEmpty(responseModel.getD().getUser_id())) {
                    if (loginListener != null) {
                        loginListener.onLoginSuccess(responseModel.getD().getUser_id(), responseModel, null);
                    }
                    // Saved only for a response that carries a user id.
                    UserSession.saveUserSession(responseModel);
                } else {
                    if (loginListener != null) {
                        loginListener.onError(responseModel.getC(), AppUtils.getStringById(R.string.user_account_info_not_found));
                    }
                }
            }

            @Override
            public void onRequestFailure(int responseCode, String msg) {
                if (loginListener != null) {
                    loginListener.onError(responseCode, msg);
                }
                // Auth error codes also post a "LoginFailure" EventBus event with the server
                // message, after the listener has been told.
                if (AuthErrorCodes.isAuthErrorCode(responseCode)) {
                    new StringBuilder()
                            .append("TokenInvalid | scope=HnUserControl.getProfile path=/user/profile/index code=")
                            .append(responseCode).append(" msg=").append(msg).append(" action=LoginFailurePosted");
                    EventBus.getDefault().post(new EventBusBean(0, "LoginFailure", msg));
                }
            }
        });
    }

    /**
     * 刷新userSig
     */
    public void refreshUserSig() {
        // Logs the messaging connection back in only when the SDK is initialized, not already
        // logged in, and a userSig is stored in preferences. After a successful login, the session
        // is refreshed with a null callback; failures are ignored.
        if (!MessagingSdk.isInitialized()) return;
        final MessagingSdk m = MessagingSdk.INSTANCE;
        if (m.getConnection().isLoggedIn()) return;
        String savedSig = ConfigPrefs.getString("userSig", "");
        if (TextUtils.isEmpty(savedSig)) return;
        m.getConnection().login(new ResultCallback<Unit>() {
            @Override
            public void onSuccess(Unit unit) {
                MessagingSdk.INSTANCE.getSession().refresh(null);
            }

            @Override
            public void onError(int code, String message) {
                // 刷新userSig失败
            }
        });
    }

    /**
     * 用户资料获取回调接口
     */
    public interface LoginListener {
        /**
         * 登录结果回调接口
         *
         * @param userId    用户id
         * @param loginModel loginModel
         * @param msg       msg
         */
        void onLoginSuccess(String userId, HnLoginModel loginModel, String msg);

        /**
         * 登录失败接口
         *
         * @param code 失败码
         * @param msg  失败信息
         */
        void onError(int code, String msg);
    }

    /**
     * 用户操作回调接口
     */
    public interface UserOperationListener {
        /**
         * 操作结果回调接口
         *
         * @param userId   用户id
         * @param remark   remark/followFlg
         * @param userData userData
         */
        void onSuccess(String userId, String remark, Object userData);

        /**
         * 操作失败接口
         *
         * @param code 失败码
         * @param msg  失败信息
         */
        void onError(int code, String msg);
    }

    /**
     * Posts with no parameters. Status 0 passes the target data to onSuccess with an empty user
     * id; any other status gives the localized retry message with that status code.
     */
    public void getLoginTarget(final UserOperationListener listener) {
        OkGo.post(NetConstant.setHttpUrl("/user/profile/indexTarget")).execute(
                new JsonCallback<HnLoginTargetModel>() {
                    @Override
                    public void onRequestSuccess(
                            HnLoginTargetModel respGameLogin, String msg) {
                        if (respGameLogin.getC() == 0) {
                            if (listener != null)
                                listener.onSuccess("", null, respGameLogin.getD());

                        } else {
                            if (listener != null)
                                listener.onError(respGameLogin.getC(),
                                        AppUtils.getStringById(R.string.user_operation_failed_retry));
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (listener != null)
                            listener.onError(code, msg);
                    }
                });
    }

    /**
     * 获取房间内用户信息
     * @param roomId   房间ID
     * @param userId   用户id
     * @param listener listener
     */
    public void getRoomUserMessage(String userId, String roomId, UserOperationListener listener) {
        ((PostRequest) OkGo.post(NetConstant.setHttpUrl("/live/room/user"))
                .params("room_id", roomId).params("to_user_id", userId).isMultipart(true)).execute(new JsonCallback<TtUserMessageDialogModel>() {
            // Sends room_id and to_user_id as multipart fields and echoes the requested userId on
            // success; status handling matches getLoginTarget.
            @Override
            public void onRequestSuccess(TtUserMessageDialogModel userMessage, String msg) {
                if (userMessage.getC() == 0) {
                    if (listener != null) {
                        listener.onSuccess(userId, null, userMessage.getD());
                    }
                } else {
                    if (listener != null) {
                        listener.onError(userMessage.getC(), AppUtils.getStringById(R.string.user_operation_failed_retry));
                    }
                }
            }

            @Override
            public void onRequestFailure(int responseCode, String msg) {
                if (listener != null) {
                    listener.onError(responseCode, msg);
                }
            }
        });
    }

    /**
     * One carousel request feeds two optional listeners independently. Each gets its own list, or
     * onError(-1, "") when that list is null or empty, and both receive a transport failure.
     */
    public void loadBanners(String loginBanner, BannerListener onBannerListener, EventsListener onEventsListener) {
        ((PostRequest) OkGo.post(NetConstant.setHttpUrl(
                "/app/basic/carousel")).params("type", loginBanner).isMultipart(true)).execute(new JsonCallback<HnBannerModel>() {
            @Override
            public void onRequestSuccess(HnBannerModel result, String message) {
                if (onBannerListener != null) {
                    if (result.getD() != null && result.getD().getCarousel() != null && !result.getD().getCarousel().isEmpty()) {
                        onBannerListener.onCarouselLoaded(result.getD().getCarousel());
                    } else {
                        onBannerListener.onError(-1, "");
                    }
                }
                if (onEventsListener != null) {
                    if (result.getD() != null && result.getD().getEvents_list() != null && !result.getD().getEvents_list().isEmpty()) {
                        onEventsListener.onCarouselLoaded(result.getD().getEvents_list());
                    } else {
                        onEventsListener.onError(-1, "");
                    }
                }
            }

            @Override
            public void onRequestFailure(int responseCode, String errMsg) {
                if (onBannerListener != null) {
                    onBannerListener.onError(responseCode, errMsg);
                }
                if (onEventsListener != null) {
                    onEventsListener.onError(responseCode, errMsg);
                }
            }
        });
    }

    /**
     * Receives the events_list part of the carousel response; BannerListener below receives the
     * carousel part.
     */
    public interface EventsListener {
        void onCarouselLoaded(List<HnBannerModel.DBean.CarouselBean> carousel);

        void onError(int responseCode, String errMsg);
    }

    public interface BannerListener {
        void onCarouselLoaded(List<HnBannerModel.DBean.CarouselBean> carousel);

        void onError(int responseCode, String errMsg);
    }

    public void onRoomCateChanged(HnHomeRoomCateModel.DBean cate) {

    }

    /**
     * Appends n star icons to the shared list; n of zero or less adds nothing.
     */
    public final void addStars(int n) {
        for (int i = 0; i < n; ++i) {
            iconList.add(Integer.valueOf(R.drawable.icon_stars_s));
        }
    }

    /**
     * One moon stands for 5 stars: n=12 gives 2 moons, then 2 stars. Below 5, only stars are
     * added.
     */
    public final void addMoons(int n) {
        if (n < 5) {
            addStars(n);
        } else {
            int left = n % 5;

            for (int i = 0; i < n / 5; ++i) {
                iconList.add(Integer.valueOf(R.drawable.icon_moon_s));
            }

            if (left > 0) {
                addStars(left);
            }
        }

    }

    /**
     * One sun stands for 25 units, i.e. 5 moons, and the remainder under 25 goes to addMoons: n=30
     * gives 1 sun, then 1 moon.
     */
    public final void addSuns(int n) {
        if (n < 25) {
            addMoons(n);
        } else {
            int left = n % 25;

            for (int i = 0; i < n / 25; ++i) {
                iconList.add(Integer.valueOf(R.drawable.icon_sun_s));
            }

            if (left > 0) {
                addMoons(left);
            }
        }

    }

    /**
     * One crown stands for 125 units, i.e. 5 suns, and the remainder goes to addSuns; getIconList
     * calls this only for n of at least 125.
     */
    public final void addCrowns(int n) {
        int left = n % 125;

        for (int i = 0; i < n / 125; ++i) {
            iconList.add(Integer.valueOf(R.drawable.icon_crown_s));
        }

        if (left > 0) {
            addSuns(left);
        }

    }

    /**
     * Rebuilds the shared iconList in place, so a list returned earlier is cleared and refilled by
     * the next call; callers that keep it must copy it. Tracing n=137 gives 1 crown, then the
     * remainder 12 gives 2 moons and 2 stars, five icons in all. Negative n yields an empty list.
     */
    public List<Integer> getIconList(int n) {
        iconList.clear();
        if (n >= 125) {
            addCrowns(n);
        } else if (n >= 25) {
            addSuns(n);
        } else if (n >= 5) {
            addMoons(n);
        } else {
            addStars(n);
        }

        return this.iconList;
    }

    /**
     * 修改昵称
     *
     * @param nickname nickname
     */
    public void setNickname(String nickname) {
        if (userInfo != null) userInfo.setUser_nickname(nickname);
    }

    public void setHasPassword(String hasPassword) {
        if (userInfo != null) userInfo.setHas_password(hasPassword);
    }

    /**
     * 设置账号登录方式
     */
    public void setAccountLoginMethod(boolean disabled) {
        // Loads the Hawk copy when nothing is cached; if that also yields nothing, the flag is not
        // written. disabled maps to "N", matching isAccountLoginDisabled.
        if (userInfo == null) userInfo = loadUserInfo();
        if (userInfo != null) userInfo.setAccount_login_method_flg(disabled ? "N" : "Y");
    }

    /**
     * 设置 OwnRoomId
     *
     * @param ownRoomId ownRoomId
     */
    public void setOwnRoomId(String ownRoomId) {
        if (userInfo != null) userInfo.setUser_own_room_id(ownRoomId);
    }

    public void setSoundType(String soundType) {
        if (userInfo != null) userInfo.setUser_sound_type(soundType);
    }


    /**
     * 设置用户备注
     *
     * @param remark   remark
     * @param listener listener
     */
    public void setUserRemark(String userId, String remark, final ResultListener listener) {
        // The listener's onSuccess fires for any parsed response; the status code is not read
        // here.
        HnHashMap map = new HnHashMap();
        map.put("to_user_id", userId);
        map.put("remark", remark);
        ((PostRequest) OkGo.post(NetConstant.setHttpUrl("/user/user/setUserRemark"))
                .params(map).isMultipart(true)).execute(new JsonCallback<BaseResponseModel>() {
            @Override
            public void onRequestSuccess(BaseResponseModel result, String message) {
                if (listener != null) listener.onSuccess();
            }

            @Override
            public void onRequestFailure(int responseCode, String errMsg) {
                if (listener != null) listener.onError(responseCode, errMsg);
            }
        });
    }


    public interface ResultListener {
        void onSuccess();

        void onError(int code, String msg);
    }

    /**
     * remark is sent as remove_flg and echoed back to onSuccess together with the parsed
     * HnFollowModel; the response status is not inspected.
     */
    public void setFollow(String userId, String remark, final UserOperationListener listener) {
        HnHashMap map = new HnHashMap();
        map.put("to_user_id", userId);
        map.put("remove_flg", remark);
        ((PostRequest) OkGo.post(NetConstant.setHttpUrl("/user/user/setFollow"))
                .params(map).isMultipart(true)).execute(new JsonCallback<HnFollowModel>() {
            @Override
            public void onRequestSuccess(HnFollowModel data, String msg) {
                if (listener != null)
                    listener.onSuccess(userId, remark, data);
            }

            @Override
            public void onRequestFailure(int code, String msg) {
                if (listener != null)
                    listener.onError(code, msg);
            }
        });
    }

    /**
     * Echoes roomId, not a user id, as onSuccess's first argument, along with remark and null
     * data.
     */
    public void setRoomCollect(String remark, String roomId, final UserOperationListener listener) {
        HnHashMap map = new HnHashMap();
        map.put("room_id", roomId);
        map.put("remove_flg", remark);
        ((PostRequest) OkGo.post(NetConstant.setHttpUrl("/live/room/setCollect"))
                .params(map).isMultipart(true)).execute(new JsonCallback<BaseResponseModel>() {

            @Override
            public void onRequestSuccess(BaseResponseModel result,
                                         String message) {
                if (listener != null)
                    listener.onSuccess(roomId, remark, null);


            }

            @Override
            public void onRequestFailure(int responseCode, String errMsg) {
                if (listener != null)
                    listener.onError(responseCode, errMsg);
            }
        });
    }

    public void showCollectDialog(Context mContext, String remark, String roomId) {

        // Room id "0" means there is nothing to collect, matching getOwnRoomId's default.
        if ("0".equals(roomId)) {
            return;
        }
        // Only remark "N" opens the confirmation dialog. Confirming sends setRoomCollect with that
        // same "N" as remove_flg, then toasts the localized success text or the server error
        // message. The left button does nothing here.
        if ("N".equals(remark)) {
            CommDialog.create(mContext).showDoubleButtons(new CommDialog.ButtonClickListener() {
                @Override
                public void leftClick() {

                }

                @Override
                public void rightClick() {
                    setRoomCollect(remark, roomId, new UserOperationListener() {
                        @Override
                        public void onSuccess(String userId, String remark, Object userData) {
                            ToastUtils.displayToast(AppUtils.getStringById(R.string.collect_success));
                        }

                        @Override
                        public void onError(int code, String msg) {
                            ToastUtils.displayToast(msg);
                        }

                    });
                }
            }).setMessage(AppUtils.getStringById(R.string.follow_success_collect_user_room)).showIfNotShowing();

        }
    }

    /**
     * 发送打招呼
     */
    public void sendSayHi(String type, String userId, String technicianId, String channelId) {
        ((PostRequest) OkGo.post(NetConstant.setHttpUrl("/user/user/sendSayHi"))
                .params("say_hi_type", type).params("to_user_id", userId).params("technician_id", technicianId).params("room_seat_list", channelId)
                .isMultipart(true)).execute(new JsonCallback<BaseResponseModel>() {
            // Both results are ignored, so callers get no feedback about the greeting.
            @Override
            public void onRequestSuccess(BaseResponseModel result, String message) {
            }

            @Override
            public void onRequestFailure(int responseCode, String errMsg) {
            }
        });

    }

    /**
     * 设置减少或加入黑名单
     *
     * @param userId   userId
     * @param remark   remark
     * @param listener listener
     */
    public void setBlacklist(String userId, String remark, final UserOperationListener listener) {
        HnHashMap map = new HnHashMap();
        map.put("to_user_id", userId);
        map.put("remove_flg", remark);
        ((PostRequest) OkGo.post(NetConstant.setHttpUrl("/user/user/setBlack"))
                .params(map).isMultipart(true)).execute(new JsonCallback<BaseResponseModel>() {
            @Override
            public void onRequestSuccess(BaseResponseModel result, String message) {
                // This checks the status code: 0 echoes userId and remark, and anything else gives
                // the localized retry message.
                if (result.getC() == 0) {
                    if (listener != null)
                        listener.onSuccess(userId, remark, null);
                } else {
                    if (listener != null)
                        listener.onError(result.getC(), AppUtils.getStringById(R.string.user_operation_failed_retry));
                }
            }

            @Override
            public void onRequestFailure(int responseCode, String errMsg) {
                if (listener != null)
                    listener.onError(responseCode, errMsg);
            }
        });
    }

    /**
     * 更新当前关注状态
     *
     * @param view 关注按钮
     */
    public void updateFollowButton(Context mContext, HnSkinCenterTextView view, String followFlg) {
        if (view != null && mContext != null) {
            // "N" means not yet followed and shows the follow text, background and color; any
            // other flag, including null, shows the followed state.
            view.setText(AppUtils.getStringById("N".equals(followFlg) ? R.string.user_follow : R.string.user_followed));
            view.setBackgroundResource("N".equals(followFlg) ? R.drawable.shape_follow_add : R.drawable.shape_followed);
            view.setTextColor("N".equals(followFlg) ? ColorUtils.getColor(mContext, R.color.comm_color_follow) : ColorUtils.getColor(mContext, R.color.comm_color_followed));
        }
    }
}
