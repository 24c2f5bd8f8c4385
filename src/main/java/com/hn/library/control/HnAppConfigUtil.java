/*
 * Keeps the app config in two places. loadAppConfig posts to /app/basic/config; on a usable answer
 * it stores the d part in the static config and as Gson JSON in the "hn_app_config" preferences,
 * then tells the single static listener. The getters all read through getConfigPreferCache. They
 * answer from this process's fetch, else the saved copy, else an empty model, so they never face a
 * null model. Flags compare strings with "1" or "0", so a missing value reads as false.
 */
package com.hn.library.control;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.hn.library.R;
import com.hn.library.base.AppContextHolder;
import com.hn.library.config.NetConstant;
import com.hn.library.okgocallback.JsonCallback;
import com.lzy.okgo.OkGo;
import com.seldarel.model.HnConfigModel;

/**
 * The app-wide config (/app/basic/config): fetched by loadAppConfig, kept for the process and in
 * preferences, so the last fetched one answers before the next fetch of a later start.
 */
public final class HnAppConfigUtil {
    private static final String PREFS = "hn_app_config";
    private static final String KEY_CONFIG = "config";

    /**
     * Null until a fetch succeeds in this process; the saved copy is never loaded into it.
     */
    private static HnConfigModel.DBean config;
    /**
     * Only one listener at a time; a new one replaces the old, and it stays set until
     * clearConfigListener.
     */
    private static ConfigListener listener;

    private HnAppConfigUtil() {
    }

    public interface ConfigListener {
        void onSuccess();

        void onError(int code, String errorMsg);
    }

    public static void setOnConfigListener(ConfigListener configListener) {
        listener = configListener;
    }

    public static void clearConfigListener() {
        listener = null;
    }

    public static void loadAppConfig() {
        OkGo.<HnConfigModel>post(NetConstant.setHttpUrl("/app/basic/config"))
                .execute(new JsonCallback<HnConfigModel>() {
                    @Override
                    public void onRequestSuccess(HnConfigModel model, String message) {
                        // A response without data is handled as a failure with code -1 and the
                        // server's message, if any; config and the saved copy stay as they were.
                        if (model == null || model.getD() == null) {
                            onRequestFailure(-1, model == null ? null : model.getM());
                            return;
                        }
                        config = model.getD();
                        // apply writes in the background, but config is already updated, so the
                        // getters see the new values at once.
                        prefs().edit().putString(KEY_CONFIG, new Gson().toJson(config)).apply();
                        // The listener is told after config is set, so its onSuccess can read
                        // getConfig.
                        if (listener != null) {
                            listener.onSuccess();
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String message) {
                        if (listener != null) {
                            listener.onError(code, message);
                        }
                    }
                });
    }

    /** The config fetched by this process, or null before the first fetch succeeds. */
    public static HnConfigModel.DBean getConfig() {
        return config;
    }

    /** The config fetched by this process, else the last one saved, else an empty one. */
    public static HnConfigModel.DBean getConfigPreferCache() {
        if (config != null) {
            return config;
        }
        // Until a fetch succeeds, each call re-reads and re-parses the saved JSON, since the
        // parsed copy is not kept.
        String json = prefs().getString(KEY_CONFIG, null);
        if (!TextUtils.isEmpty(json)) {
            // Gson may throw on JSON that no longer matches DBean; that case, like a null result,
            // falls through to an empty model.
            try {
                HnConfigModel.DBean saved = new Gson().fromJson(json, HnConfigModel.DBean.class);
                if (saved != null) {
                    return saved;
                }
            } catch (RuntimeException ignored) {
            }
        }
        // With an empty model the string getters fall back to their defaults and the flags read
        // false.
        return new HnConfigModel.DBean();
    }

    public static String getDefaultCoinName() {
        // An empty or missing name gives the bundled string resource.
        return orDefault(getConfigPreferCache().getCoin_name(), R.string.def_coin_name);
    }

    public static String getDotName() {
        return orDefault(getConfigPreferCache().getDot_name(), R.string.def_dot_name);
    }

    public static String getTechnicianCoinName() {
        // Unlike the coin names there is no resource default: a missing name becomes "".
        String name = getConfigPreferCache().getTechnician_coin_name();
        return name == null ? "" : name;
    }

    public static String getAppName() {
        // Always the bundled app name; the config is not consulted.
        return context().getString(R.string.app_name);
    }

    public static String getOfficialAccount() {
        String channel = getConfigPreferCache().getTelegram_channel_url();
        return channel == null ? "" : channel;
    }

    public static String getServiceContact() {
        String wechat = getConfigPreferCache().getService_wechat();
        return wechat == null ? "" : wechat;
    }

    /** Under review ("1"): the screens leave out money and broadcast entries. */
    public static boolean isExamineFlg() {
        // Any value other than "1", null included, means not under review.
        return "1".equals(getConfigPreferCache().getExamine_flg());
    }

    public static boolean isMallTreasureOpen() {
        return "1".equals(getConfigPreferCache().getMall_treasure_open());
    }

    /** The party home's top message shows unless the config turns super messages off ("0"). */
    public static boolean isTopMsgDisabled() {
        // Only an explicit "0" disables it; null or any other value leaves the top message on.
        return "0".equals(getConfigPreferCache().getCan_show_public_super());
    }

    /** With the activity tab shown ("1"), the bottom tab icons sit lower and smaller. */
    public static boolean getTabIconStyle() {
        return "1".equals(getConfigPreferCache().getShow_activity_tab());
    }

    public static int getRedpacketRate() {
        return getConfigPreferCache().getRedpacket_rate();
    }

    public static int getPrivateRedpacketRate() {
        return getConfigPreferCache().getPrivate_redpacket_rate();
    }

    private static String orDefault(String value, int defaultRes) {
        // TextUtils.isEmpty treats null and "" alike.
        return TextUtils.isEmpty(value) ? context().getString(defaultRes) : value;
    }

    private static Context context() {
        return AppContextHolder.getContext();
    }

    private static SharedPreferences prefs() {
        // Opened on each call, so the Context from AppContextHolder must already be set.
        return context().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
