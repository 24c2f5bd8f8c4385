/*
 * Stores one per-user flag in ConfigPrefs recording whether the top avatar red dot was tapped, and
 * shows the dot until that flag is set.
 */
package com.bellenor.live.ui.main;

import android.view.View;

import com.hn.library.control.HnUserControl;

import app.util.ConfigPrefs;

/**
 * 统一管理顶部头像红点的显示与隐藏逻辑
 */
public final class RedDotHelper {

    /**
     * 根据当前点击状态刷新红点显示，默认显示。
     */
    public static void applyRedDotVisibility(View redDotView) {
        if (redDotView == null) {
            return;
        }
        // The stored flag defaults to false, so a user with no saved value sees the dot.
        redDotView.setVisibility(isRedDotClicked() ? View.GONE : View.VISIBLE);
    }

    /**
     * 判断当前用户是否已经点击过红点。
     */
    public static boolean isRedDotClicked() {
        return ConfigPrefs.getBoolean(getRedDotKey(), false);
    }

    /**
     * 标记红点已点击，并立即隐藏 View。
     */
    public static void markRedDotClicked(View redDotView) {
        ConfigPrefs.putBoolean(getRedDotKey(), true);
        if (redDotView != null) {
            redDotView.setVisibility(View.GONE);
        }
    }

    public static String getRedDotKey() {
        // The key is a fixed prefix plus the user id, so each account keeps its own flag. With no
        // loaded user the suffix is empty, and all such sessions share one key.
        return "home_top_avatar_red_dot_clicked_" + (HnUserControl.getInstance().loadUserInfo() != null ? HnUserControl.getInstance().loadUserInfo().getUser_id() : "");
    }
}
