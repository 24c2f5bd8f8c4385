/*
 * Handles the envelope types that need more than a generic EventBus post. It parses each known
 * type's JSON with the shared Gson and then updates user state, opens screens through
 * RouteNavigator, posts typed events, plays a sound or starts a log upload. dispatchSpecial
 * returns true once it recognises a type, even when the payload is empty or ignored. It returns
 * false for unknown types or when handling throws, which lets GlobalEnvelopeRouter fall back to
 * its generic post. The helper methods are reached through the stateless singleton instance.
 */
package app.im;

import android.media.MediaPlayer;

import app.util.DensityUtils;

import com.hjq.gson.factory.GsonFactory;
import com.hn.library.control.HnUserControl;
import com.hn.library.dialog.RechargeTipHelper;
import com.orhanobut.hawk.Hawk;
import com.seldarel.bean.HnImKnighthoodUpgradBean;
import com.seldarel.bean.HnImMessageBean;
import com.seldarel.bean.HnOverAllImMsgBean;
import com.seldarel.bean.HnTiantongNoticeBean;
import com.seldarel.event.EventBusBean;
import com.seldarel.event.HnChatMatchSuccessEvent;
import com.seldarel.event.HnFirstRechargeEvent;
import com.seldarel.event.HnRoomGameEventBusModel;
import com.seldarel.model.HnHomeCateRoomModel;
import com.teamgame.top.R;
import com.dalriro.imservice.RouteNavigator;
import com.bellenor.live.log.LocalLogUploader;

import com.hn.library.base.AppContextHolder;

import kotlin.ranges.RangesKt;

import torvania.ImLog;
import torvania.ImStep;

import app.sticky.EventChannel;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import kotlin.text.StringsKt;

import config.RechargeGiftConfig;

public final class SpecialMessageDispatcher {

    private SpecialMessageDispatcher() {
    }

    /**
     * Handles message types that need special processing.
     * Returns true when the type was recognised and handled.
     */
    public static boolean dispatchSpecial(String type, String rawJson) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(rawJson, "data");
        Gson gson = GsonFactory.getSingletonGson();
        try {
            switch (type) {
                // Each "Y" flag posts on its own EventChannel key. The gift flag first deletes the
                // Hawk entry gift_list_data, so listeners reacting to the post find that cache
                // empty.
                case "treasure_swtich":
                    HnImMessageBean bean = gson.fromJson(rawJson, HnImMessageBean.class);
                    if (bean != null) {
                        HnImMessageBean.DataBean data = bean.getData();
                        if (data != null) {
                            if (Intrinsics.areEqual("Y", data.getSwitch_mall())) {
                                EventChannel.instance.with("treasure_switch_mall").post("Y");
                            }
                            if (Intrinsics.areEqual("Y", data.getSwitch_gift())) {
                                Hawk.delete("gift_list_data");
                                EventChannel.instance.with("treasure_switch_gift").post("Y");
                            }
                        }
                    }
                    return true;
                case "room_game_method_update":
                    // The raw JSON is passed through unparsed, so parsing is left to whoever
                    // subscribes to HnRoomGameEventBusModel.
                    EventBus.getDefault().post(new HnRoomGameEventBusModel(2, rawJson));
                    return true;
                // Both nobility cases parse the same bean type and open the same screen. They
                // differ only in the failure flag: false for a level up, true for a hide.
                case "my_nobility_level_up":
                    HnImKnighthoodUpgradBean levelUp = gson.fromJson(rawJson, HnImKnighthoodUpgradBean.class);
                    if (levelUp != null) {
                        HnImKnighthoodUpgradBean.DataBean data = levelUp.getData();
                        if (data != null) {
                            data.setFailure(false);
                        }
                    }
                    // The screen opens only when both the bean and its data were parsed.
                    if (levelUp != null && levelUp.getData() != null) {
                        RouteNavigator.getInstance().openKnighthoodUpgrade(levelUp);
                    }
                    return true;
                case "my_nobility_hide":
                    HnImKnighthoodUpgradBean levelDown = gson.fromJson(rawJson, HnImKnighthoodUpgradBean.class);
                    if (levelDown != null) {
                        HnImKnighthoodUpgradBean.DataBean data = levelDown.getData();
                        if (data != null) {
                            data.setFailure(true);
                        }
                    }
                    if (levelDown != null && levelDown.getData() != null) {
                        RouteNavigator.getInstance().openKnighthoodUpgrade(levelDown);
                    }
                    return true;
                case "app_system_notify":
                case "system_notification_msg":
                case "notification_msg":
                    // All three notification types share one helper, which chooses the bean class
                    // by type.
                    instance.dispatchAppNotify(type, rawJson, gson);
                    return true;
                case "get_first_recharge_reward":
                    HnFirstRechargeEvent firstRecharge = gson.fromJson(rawJson, HnFirstRechargeEvent.class);
                    // If Gson returns null for an empty payload, getData throws into the outer
                    // catch. dispatchSpecial then returns false and the router posts the envelope
                    // generically.
                    RouteNavigator.getInstance().openFirstRechargeAward(firstRecharge.getData());
                    return true;
                case "doughnut_index_top":
                    // Only the "data" object is parsed; a missing key throws JSONException into
                    // the outer catch.
                    HnHomeCateRoomModel.DBean.ListBean roomList = gson
                            .fromJson(new JSONObject(rawJson).getJSONObject("data").toString(),
                                    HnHomeCateRoomModel.DBean.ListBean.class);
                    EventBus.getDefault().post(new EventBusBean(0, "doughnut_index_top", roomList));
                    return true;
                // Recognised and consumed with no action, so this type never reaches the generic
                // post.
                case "order_demand":
                    return true;
                case "system":
                    // Every system message is reposted under "system" at the end. Only those whose
                    // data type is "recharge" also update coin balances, play the payment sound
                    // and show a dialog.
                    HnImMessageBean accountMsg = gson.fromJson(rawJson, HnImMessageBean.class);
                    if (accountMsg != null) {
                        HnImMessageBean.DataBean data = accountMsg.getData();
                        if (data != null && Intrinsics.areEqual("recharge", data.getType())) {
                            HnImMessageBean.DataBean.ExtraBean extra = data.getExtra();
                            if (extra != null) {
                                Intrinsics.checkNotNullExpressionValue(extra, "extra");
                                // Balances are written to HnUserControl before the recharge and
                                // user_coin_updated events go out, so subscribers that read user
                                // state see the new values.
                                HnUserControl.getInstance().setUserCoin(extra.getUser_coin());
                                HnUserControl.getInstance().setTechnicianCoin(extra.getUser_technician_coin());
                                EventBus.getDefault().post(new EventBusBean(0, "recharge", extra.getTechnician_order_id()));
                                EventBus.getDefault().post(new EventBusBean(0, "user_coin_updated", extra.getUser_coin()));
                            }
                            // The sound plays even when extra is missing.
                            instance.playSound(R.raw.music_pay_success);
                            HnImMessageBean.DataBean.ExtraBean rechargeExtra = data.getExtra();
                            // A missing extra counts as zero recharges; RechargeGiftConfig then
                            // judges that 0 like any other count.
                            int rechargeTimes = rechargeExtra != null
                                    ? rechargeExtra.getUser_recharge_times()
                                    : 0;
                            // When RechargeGiftConfig accepts the count, the gift dialog event
                            // carries it as its first field. Otherwise the generic success tip
                            // shows the title and content.
                            if (RechargeGiftConfig.isGiftDialogTimes(rechargeTimes)) {
                                ImLog.debug(ImStep.BRIDGE,
                                        "recharge gift dialog times=" + rechargeTimes + " title="
                                                + (data.getTitle() != null ? data.getTitle() : ""));
                                EventBus.getDefault().post(
                                        new EventBusBean(rechargeTimes, "recharge_gift_success_dialog", null));
                            } else {
                                // Only the first 40 characters of the content are logged; for
                                // example, a 100-character content appears cut to 40.
                                ImLog.debug(ImStep.BRIDGE,
                                        "recharge success dialog title=" + (data.getTitle() != null ? data.getTitle() : "")
                                                + " content=" + StringsKt.take(data.getContent() != null ? data.getContent() : "", 40));
                                RechargeTipHelper.showRechargeSuccess(data.getTitle(), data.getContent());
                            }
                        }
                    }
                    // Posted even when parsing gave null (for example an empty payload), so
                    // subscribers can receive a null payload here.
                    EventBus.getDefault().post(new EventBusBean(0, "system", accountMsg));
                    return true;
                case "user_kill_online":
                    HnOverAllImMsgBean killMsg = gson.fromJson(rawJson, HnOverAllImMsgBean.class);
                    if (killMsg != null && killMsg.getData() != null) {
                        String deviceId = DensityUtils.getDeviceId();
                        // Only a kick aimed at this device's id sends the LoginFailure event.
                        // Kicks for other devices are consumed silently.
                        if (Intrinsics.areEqual(deviceId, killMsg.getData().getDevice_id())) {
                            ImLog.info(ImStep.BRIDGE, "user_kill_online", null);
                            EventBus.getDefault().post(new EventBusBean(0, "LoginFailure", killMsg.getMsg()));
                        }
                    }
                    return true;
                case "get_user_title":
                    HnImMessageBean titleMsg = gson.fromJson(rawJson, HnImMessageBean.class);
                    // The title screen opens only when the message's user id belongs to the
                    // current user.
                    if (titleMsg != null && titleMsg.getData() != null
                            && HnUserControl.getInstance().isSelf(titleMsg.getData().getUser_id())) {
                        RouteNavigator.getInstance().openGetUserHead(titleMsg.getData().getOrnament_source());
                    }
                    return true;
                case "quick_match_success":
                    EventBus.getDefault().post(gson.fromJson(rawJson, HnChatMatchSuccessEvent.class));
                    return true;
                case "local_log_upload":
                    instance.uploadLocalLog(rawJson);
                    return true;
                default:
                    return false;
            }
        } catch (Exception ex) {
            // Any exception from parsing or handling is logged with the type and reported as
            // unrecognised, so GlobalEnvelopeRouter then posts the envelope generically as well.
            ImLog.warn(ImStep.BRIDGE, "dispatchSpecial fail type=" + type, ex);
            return false;
        }
    }

    /**
     * Chooses the bean class per type and posts it inside an EventBusBean keyed by that same type;
     * an unlisted type does nothing.
     */
    public void dispatchAppNotify(String type, String rawJson, Gson gson) {
        switch (type) {
            case "app_system_notify": {
                HnTiantongNoticeBean bean = gson.fromJson(rawJson, HnTiantongNoticeBean.class);
                EventBus.getDefault().post(new EventBusBean(0, type, bean));
                break;
            }
            case "system_notification_msg":
            case "notification_msg": {
                HnImMessageBean bean = gson.fromJson(rawJson, HnImMessageBean.class);
                EventBus.getDefault().post(new EventBusBean(0, type, bean));
                break;
            }
            default:
                break;
        }
    }

    public void uploadLocalLog(String rawJson) {
        // Defaults of one day and log id "-1" are kept when the payload cannot be parsed.
        int days = 1;
        String logId = "-1";
        try {
            JSONObject json = new JSONObject(rawJson);
            JSONObject inner = json.getJSONObject("data");
            int raw = inner.optInt("local_log_num", 1);
            // Counts below one are raised to one: local_log_num 0 or -3 becomes 1, while 7 stays
            // 7. A missing key also gives 1.
            days = RangesKt.coerceAtLeast(raw, 1);
            String rawLogId = inner.optString("log_id", "-1");
            // A blank log_id is replaced by "-1", the same as a missing one.
            logId = StringsKt.isBlank(rawLogId) ? "-1" : rawLogId;
        } catch (Exception ex) {
            // A parse failure still leads to an upload, using the defaults.
            ImLog.info(ImStep.BRIDGE, "local_log_upload parse fail, fallback days=1 logId=-1", null);
        }
        ImLog.debug(ImStep.BRIDGE, "local_log_upload days=" + days + " logId=" + logId);
        LocalLogUploader.uploadLogs(days, logId, null);
    }

    public void playSound(int resId) {
        try {
            MediaPlayer mediaPlayer = MediaPlayer.create(AppContextHolder.getContext(), resId);
            // MediaPlayer.create returns null when the resource cannot be prepared, and then
            // nothing plays.
            if (mediaPlayer == null) {
                return;
            }
            // The player is released in its completion callback, so each call holds one player
            // until playback ends. Errors from create or start are swallowed.
            mediaPlayer.setOnCompletionListener(SpecialMessageDispatcher::releasePlayer);
            mediaPlayer.start();
        } catch (Exception ignored) {
        }
    }

    /**
     * Frees the player's resources once the clip has finished.
     */
    private static void releasePlayer(MediaPlayer mp) {
        mp.release();
    }

    public static final SpecialMessageDispatcher instance = new SpecialMessageDispatcher();
}
