/*
 * Sends the logged-in user's id and the stored advertising id to the bind endpoint once per user
 * and adid pair. bindAdjustUser returns early on a blank adid, an invalid user id, a mark equal to
 * the one saved in ConfigPrefs, or a request already in flight. Otherwise it posts a multipart
 * request. On success the mark is saved, so later calls with the same pair stop early; on failure
 * only the busy flag is cleared, so the next call tries again. clearBindMark empties the saved
 * mark, which lets the next call bind the same pair again.
 */
package com.hn.library.attribution;

import com.hn.library.config.NetConstant;
import com.hn.library.control.HnUserControl;
import com.hn.library.okgocallback.JsonCallback;
import com.lzy.okgo.OkGo;
import com.seldarel.model.BaseResponseModel;

import adid.AdIdStore;

import kotlin.jvm.internal.Intrinsics;

import app.log.LogFacade;

import app.util.ConfigPrefs;
import app.util.Logger;

import kotlin.text.StringsKt;

/**
 * 管理用户与归因参数的绑定流程
 */
public final class AdjustUserBindManager {

    public static final AdjustUserBindManager INSTANCE = new AdjustUserBindManager();
    /**
     * Preference key holding the mark of the last successful bind, in the form userId|adid.
     */
    private static final String BIND_MARK_KEY = "adjust_user_bind_mark";
    /**
     * Set just before the request is posted and cleared in both callbacks; while it is true, every
     * further call returns without sending anything.
     */
    public static volatile boolean isBinding = false;

    /** 设置是否正在绑定 **/
    public static final void setBinding(boolean binding) {
        isBinding = binding;
    }

    /** 清理绑定标记 **/
    public static final void clearBindMark() {
        ConfigPrefs.putString(BIND_MARK_KEY, "");
    }

    /** 触发一次绑定（内部自动做健壮性校验与去重） **/
    public static final void bindAdjustUser() {
        String adid = AdIdStore.getAdid();
        if (adid == null || StringsKt.isBlank(adid)) {
            return;
        }
        String userId = HnUserControl.getInstance().getUserId();
        if (!INSTANCE.isValidUserId(userId)) {
            return;
        }
        // For example user 42 with adid abc gives the mark 42|abc; if that equals the saved mark,
        // this pair is already bound and nothing is sent.
        String mark = INSTANCE.buildMark(userId, adid);
        String lastMark = ConfigPrefs.getString(BIND_MARK_KEY, "");
        if (Intrinsics.areEqual(mark, lastMark)) {
            return;
        }
        // Checked after the mark comparison, so a request in flight blocks a second one for any
        // pair, not just the same one.
        if (isBinding) {
            return;
        }
        isBinding = true;
        final String tag = "AdjustUserBind";
        String msg = "bind start userId=" + userId + " adid=" + adid + " delay=" + AdIdStore.getAdidReadyDelayMs() + "ms";
        Logger.debug(tag, msg);
        LogFacade.logInfo("[Attr]-bind", msg);
        OkGo.<BaseResponseModel>post(NetConstant.setHttpUrl("/app/basic/adjustBind"))
                .params("user_id", userId)
                .params("adjust_adid", adid)
                .isMultipart(true)
                .execute(new JsonCallback<BaseResponseModel>() {
                    @Override
                    public void onRequestSuccess(BaseResponseModel response, String msg) {
                        isBinding = false;
                        // The mark is saved only here, so a failed request leaves the old mark in
                        // place and a later call retries.
                        ConfigPrefs.putString(BIND_MARK_KEY, mark);
                        LogFacade.logInfo("[Attr]-bind", "bind ok userId=" + userId + " adjust_adid=" + adid + " delay=" + AdIdStore.getAdidReadyDelayMs() + "ms");
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        isBinding = false;
                        LogFacade.logDebug("[Attr]-bind", "bind fail userId=" + userId + " adjust_adid=" + adid + " code=" + code + " msg=" + msg);
                    }
                });
    }

    public final String buildMark(String userId, String adid) {
        return userId + "|" + adid;
    }

    /**
     * Rejects null, blank and the literal "0", so a user id of "0" is never bound.
     */
    public final boolean isValidUserId(String userId) {
        return userId != null && !StringsKt.isBlank(userId) && !Intrinsics.areEqual(userId, "0");
    }
}
