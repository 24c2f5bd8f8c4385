/*
 * Holds the string codes the server uses for room roles, categories, wait states, order states and
 * list types. It also has helpers that turn those codes into permission checks and tag text with
 * gradients, plus a loader for the room's static and animated background. Role and category checks
 * call constant.equals(value), so a null or unknown input yields false or falls to the default
 * branch rather than throwing. setRoomTipNameAndBg and getRoomTipName share one category order and
 * one default, so a new category has to be added to both.
 */
package com.bellenor.live.room;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import app.image.FrescoLoader;
import app.log.FileLogger;
import app.color.SvgaHelper;

import com.coorchice.library.SuperTextView;
import com.teamgame.top.R;
import com.bellenor.live.live.biz.HnLiveBiz;
import com.bellenor.live.ui.gift.biganim.TxGiftSVGACacheControl;

import app.util.AppUtils;

/**
 * 直播间相关常量和数据
 */
public class TtRoomConstans {

    public static final int HOST_SEAT_NUMBER = 0;
    public static final int BOSS_SEAT_NUMBER = 9;


    /**
     * 身份：拥有者(房主)、超管、管理、普通用户
     */
    public static final String ROOM_ROLE_OWNER = "owner";
    public static final String ROOM_ROLE_SUPERADMIN = "super_admin";
    public static final String ROOM_ROLE_ADMIN = "admin";
    public static final String ROOM_ROLE_NORMAL = "normal";

    /**
     * Each single-role check compares from the constant side, so a null role returns false.
     */
    public static boolean userIsOwner(String role) {
        if (ROOM_ROLE_OWNER.equals(role)) {
            return true;
        }
        return false;
    }

    public static boolean userIsSuperAdmin(String role) {
        if (ROOM_ROLE_SUPERADMIN.equals(role)) {
            return true;
        }
        return false;
    }

    public static boolean userIsAdmin(String role) {
        if (ROOM_ROLE_ADMIN.equals(role)) {
            return true;
        }
        return false;
    }

    /**
     * Only owner or admin pass; a super admin gets false here, unlike userIsManage below.
     */
    public static boolean userIsOwnerOrAdmin(String role) {
        return ROOM_ROLE_OWNER.equals(role) || ROOM_ROLE_ADMIN.equals(role);
    }

    /**
     * True for any of the three managing roles; normal, null or unrecognised strings return false.
     */
    public static boolean userIsManage(String role) {
        return ROOM_ROLE_SUPERADMIN.equals(role) || ROOM_ROLE_OWNER.equals(role) || ROOM_ROLE_ADMIN.equals(role);
    }
    /**
     * Plain admins are excluded: role "admin" gives false here but true in userIsManage.
     */
    public static boolean userIsSuperOrOwner(String role) {
        return ROOM_ROLE_SUPERADMIN.equals(role) || ROOM_ROLE_OWNER.equals(role);
    }

    /**
     * 房间号码是否可显示：不为空且不超过6位
     * @return
     * @param showRoomId   房间号
     * @param roomShowId   未使用
     */
    public static boolean isGoodRoomNumber(String showRoomId, String roomShowId) {
        // Example: "123456" passes and "1234567" (seven characters) fails. Null or "" fails at the
        // isEmpty check before length() is reached, so there is no exception.
        return !TextUtils.isEmpty(showRoomId) && showRoomId.length() <= 6;
    }

    /**
     * 房间标签是否可显示
     * @return
     * @param showRoomId
     */
    public static boolean isNewRoomTip(String showRoomId) {
        // True only when the value matches none of the listed category codes, including the
        // live-room code from HnLiveBiz. Because each comparison is negated equals on the
        // constant, a null or unknown category returns true.
        return !ROOM_CATE_NORMAL.equals(showRoomId) //普通交友
                && !ROOM_CATE_MUSIC.equals(showRoomId) //音乐
                && !ROOM_CATE_RADIO.equals(showRoomId)  //电台
                && !ROOM_CATE_FRIEND.equals(showRoomId)  //相亲
                && !ROOM_CATE_TEAMBATTLES.equals(showRoomId)  //组队/团战
                && !ROOM_CATE_ORDER.equals(showRoomId)  //房间约单
                && !HnLiveBiz.LIVE_ROOM_SET_LIVE.equals(showRoomId)  //视频/直播
                && !ROOM_SMALL_CIRCLE.equals(showRoomId) //小圈子
                ;
    }

    /**
     * 房间标签的背景颜色
     * @param roomSet
     * @param bubble
     */
    public static void setRoomTipNameAndBg(SuperTextView roomSet, String bubble) {
        // Checks run in a fixed order. Any unmatched value, including null, the circle code and
        // the normal code, falls to the default normal-chat tag.
        if (TtRoomConstans.ROOM_CATE_TEAMBATTLES.equals(bubble)) {  //组队/团战 标签背景
            roomSet.setText(R.string.team_battles);
            // The shader start and end colours are each given one ARGB colour per category; the
            // pair must be changed together to keep the tag consistent.
            roomSet.setShaderStartColor(Color.parseColor("#FF8B7FFF"));
            roomSet.setShaderEndColor(Color.parseColor("#FF493EFF"));
        } else if (TtRoomConstans.ROOM_CATE_MUSIC.equals(bubble)) {  //音乐公会 标签背景
            roomSet.setText(R.string.music);
            roomSet.setShaderStartColor(Color.parseColor("#FFFF7FC1"));
            roomSet.setShaderEndColor(Color.parseColor("#FFF43EFF"));
        } else if (TtRoomConstans.ROOM_CATE_FRIEND.equals(bubble)) {  //交友/相亲 标签背景
            roomSet.setText(R.string.making_friends);
            roomSet.setShaderStartColor(Color.parseColor("#FFFF6E77"));
            roomSet.setShaderEndColor(Color.parseColor("#FFFF4D63"));
        } else if (TtRoomConstans.ROOM_CATE_RADIO.equals(bubble)) {  //电台 标签背景
            roomSet.setText(R.string.radio);
            roomSet.setShaderStartColor(Color.parseColor("#FF80D9FF"));
            roomSet.setShaderEndColor(Color.parseColor("#FF3EC6FF"));
        } else if (TtRoomConstans.ROOM_CATE_ORDER.equals(bubble)) {
            roomSet.setText(R.string.room_order);  //房间约单
            roomSet.setShaderStartColor(Color.parseColor("#FFFF996E"));
            roomSet.setShaderEndColor(Color.parseColor("#FFFF693F"));
        } else {  // 普通交友 标签背景
            roomSet.setText(R.string.normal_chat);
            roomSet.setShaderStartColor(Color.parseColor("#FF9F7FFF"));
            roomSet.setShaderEndColor(Color.parseColor("#FFB53EFF"));
        }
    }

    /**
     * 房间标签显示
     * @param bubble
     * @return
     */
    public static String getRoomTipName(String bubble) {

        // Returns the same label per category as setRoomTipNameAndBg, resolved through AppUtils,
        // so it works where no view is at hand.
        if (TtRoomConstans.ROOM_CATE_TEAMBATTLES.equals(bubble)) {  //组队/团战 标签背景
            return AppUtils.getStringById(R.string.team_battles);
        } else if (TtRoomConstans.ROOM_CATE_MUSIC.equals(bubble)) {  //音乐公会 标签背景
            return AppUtils.getStringById(R.string.music);
        } else if (TtRoomConstans.ROOM_CATE_FRIEND.equals(bubble)) {  //交友/相亲 标签背景
            return AppUtils.getStringById(R.string.making_friends);
        } else if (TtRoomConstans.ROOM_CATE_RADIO.equals(bubble)) {  //电台 标签背景
            return AppUtils.getStringById(R.string.radio);
        } else if (TtRoomConstans.ROOM_CATE_ORDER.equals(bubble)) {
            return AppUtils.getStringById(R.string.room_order);  //房间约单
        } else {  // 普通交友 标签背景
            return AppUtils.getStringById(R.string.normal_chat);
        }
    }


    //订单状态
    public static final String ORDER_STATE_CANCEL = "cancel";

    public static final String ORDER_STATE_OVER = "over";
    /**
     * 房间模式：auth 有房主收费 || free 收费自由
     */
    public static final String ROOM_MODEL_FREE = "free";
    public static final String ROOM_MODEL_AUTH = "auth";


    /**
     * 上麦方式：active 主动 || passive 被动；live 直播间
     */
    public static final String ROOM_TOMIC_ACTIVE = "active";
    public static final String ROOM_TOMIC_PASSIVE = "passive";
    public static final String ROOM_LIVE = "live";
    /**
     * 房间等人状态：普通等人||包厢收费等人||没人
     */
    public static final String ROOM_WAIT_NORMAL = "ordinary";
    public static final String ROOM_WAIT_BOSS = "boss";


    /**
     * Returns true only for the exact code "ordinary"; null, empty or "boss" give false.
     */
    public static boolean isRoomWaitNormal(String waitType) {
        return !TextUtils.isEmpty(waitType) && ROOM_WAIT_NORMAL.equals(waitType);
    }
    /**
     * Same shape as isRoomWaitNormal, but only "boss" matches.
     */
    public static boolean isRoomWaitBoss(String waitType) {
        return !TextUtils.isEmpty(waitType) && ROOM_WAIT_BOSS.equals(waitType);
    }
    /**
     * Any non-empty wait value counts as waiting, whatever its type, so even an unknown code
     * returns true.
     */
    public static boolean isRoomWait(String waitValue) {
        return !TextUtils.isEmpty(waitValue);
    }
    /**
     * 房间类型	普通=normal	相亲=friend	电台=radio	音乐=music	房间约单=order	小圈子=circle	组队/团战=team_battles	直播（视频）=live
     */
    public static final String ROOM_CATE_NORMAL = "normal";
    public static final String ROOM_CATE_FRIEND = "friend";
    public static final String ROOM_CATE_RADIO = "radio";
    public static final String ROOM_CATE_MUSIC = "music";
    /**
     * Circle is excluded in isNewRoomTip but has no branch in the tag helpers, so it gets the
     * normal-chat label there.
     */
    public static final String ROOM_SMALL_CIRCLE = "circle";
    public static final String ROOM_CATE_TEAMBATTLES = "team_battles";
    public static final String ROOM_CATE_ORDER = "order";

    /**
     * 排行榜
     */

    public static final String PK_Rank_Week_One = "first_place";  //周第一名
    public static final String PK_Rank_Week_Second = "second_place";  //周第二名
    public static final String PK_Rank_Week_Third = "third_place";  //周第三名


    /**
     * 音乐状态
     */
    public static final String MUSIC_UserState_Exit = "exit";  //退出状态, 其他则在线


    /**
     * These are keys for locally cached music settings; renaming one would stop earlier saved
     * values from being found under it.
     */
    public static final String MUSIC_SOUND = "music_sound"; //本地缓存音乐音量大小
    public static final String MUSIC_SOUND_OPEN = "music_sound_open"; // 本地缓存音乐是否打开
    public static final String MUSIC_SOUND_INDEX = "music_sound_index"; //本地缓存音乐index

    /**
     * 守护等级：青铜守护=bronze 白银守护= silver 黄金守护=gold
     */
    public static final String GUARD_BRONZE = "bronze";
    public static final String GUARD_SILVER = "silver";
    public static final String GUARD_GOLD = "gold";

    /**
     * 房间列表类型
     */
    public static final String ROOM_LIST_TYPE_RECOMMEND = "recommend";  //推荐
    public static final String ROOM_LIST_TYPE_HOT = "hot";   //  热门
    public static final String ROOM_LIST_TYPE_CATEGORY = "category";  //按类型排序
    public static final String ROOM_LIST_TYPE_PART_CATEGORY = "party_category";  //party按类型排序
    public static final String ROOM_LIST_TYPE_USER = "user";  //用户中心
    public static final String ROOM_LIST_TYPE_COLLECT = "collect";  // 喜欢的房间
    public static final String ROOM_LIST_TYPE_DOUGHNUT = "doughnut";
    public static final String ROOM_LIST_TYPE_DOUGHNUT_RECOMMEND = "doughnut_index";
    public static final String ROOM_LIST_TYPE_SEARCH = "search";  //搜索房间


    /**
     * Both views are required; if either is null, nothing changes, not even visibility.
     */
    public static void setRoomBg(ImageView ivBg,
                                 com.opensource.svgaplayer.SVGAImageView svgaBgIv,
                                 String backgroundUrl,
                                 String svgParkBackgroundUrl) {
        if(ivBg==null  ||   svgaBgIv==null){
            return;
        }
        ivBg.setVisibility(View.VISIBLE);
        // With neither URL set, a bundled default drawable is shown and the animated view is left
        // untouched, because this return comes before the stop calls.
        if(TextUtils.isEmpty(backgroundUrl)  &&    TextUtils.isEmpty(svgParkBackgroundUrl)){
            FrescoLoader.loadResourceNoAnim(ivBg, R.drawable.icon_room_bg_nomal_1);

            return;
        }


        // The cache lookup gives a local file path when the image is already cached and an empty
        // value otherwise; the branch below picks the file or the network URL on that basis.
        String jpgCachePath = TxGiftSVGACacheControl.getInstance().isNeedDownloadBigGift(backgroundUrl, backgroundUrl);
        if(!TextUtils.isEmpty(jpgCachePath)){ //有本地缓存，优先使用
            FileLogger.log("缓存","svga文件本地：房间内大背景："+backgroundUrl, null);
            FrescoLoader.loadFileImage(ivBg, jpgCachePath);
        }else{//没有缓存，线上地址
            FileLogger.log("缓存","svga文件网络：房间内大背景："+backgroundUrl, null);
            FrescoLoader.loadUrlNoAnim(ivBg, backgroundUrl);
        }

        // Any previous animation is stopped and cleared before a new one is requested, so the old
        // one does not keep playing when this room has no animated background.
        svgaBgIv.stopAnimation(true);
        svgaBgIv.clearAnimation();
        if(  TextUtils.isEmpty(svgParkBackgroundUrl)){

            return;
        }
            // 加载成功则播放动态背景，失败则隐藏并停止动画
            SvgaHelper.playDownloadedSvga(svgParkBackgroundUrl,
                        (item) -> {
                            // On success the view is shown and the downloaded item is played;
                            // returning null satisfies the callback's return type.
                            if(svgaBgIv!=null) {
                                svgaBgIv.setVisibility(View.VISIBLE);
                                svgaBgIv.setVideoItem(item);
                                svgaBgIv.startAnimation();
                            }
                            return null;
                        },
                    () -> {
                            if(svgaBgIv !=null) {
                                svgaBgIv.setVisibility(View.GONE);
                                // Stop and clear run only when the view reports it is animating;
                                // otherwise the view is just hidden.
                                if (svgaBgIv.isAnimating()) {
                                    svgaBgIv.stopAnimation();
                                    svgaBgIv.clearAnimation();
                                    svgaBgIv.clear();
                                }
                            }
                            return null;
                    });


    }

}
