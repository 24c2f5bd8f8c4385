/*
 * Formats login-flow diagnostics and sends them to LogFacade under bootstrap, api and session
 * tags, or to ImLog under the LOGIN step. Most methods null-check their arguments, build a
 * one-line message and log it at info or debug level. describeAction and describeDeviceId turn a
 * bootstrap decision and the device id into short text. logSnapshot gathers the stored uid and
 * token, the current user record, session mode and device id into one masked line.
 */
package app.login;

import kotlin.jvm.internal.Intrinsics;

import app.log.LogFacade;
import app.login.bootstrap.BootstrapAction;
import app.util.ConfigPrefs;

import com.hn.library.control.HnUserControl;
import com.seldarel.model.HnLoginModel;

import com.hn.library.device.AppContextHolder;

import torvania.ImLog;
import torvania.ImStep;

import kotlin.NoWhenBranchMatchedException;

import session.SessionManager;

import kotlin.text.StringsKt;

/**
 * 登录链路日志工具类，提供按模块分类的日志方法。
 */
public final class LoginLogger {

    /**
     * 输出 [Login]-bootstrap 日志。
     */
    public static void logBootstrap(String msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        new StringBuilder().append("Bootstrap | ").append(msg);
        LogFacade.logInfo("[Login]-bootstrap", msg);
    }

    /**
     * 输出 [Login]-bootstrap 分发日志。
     */
    public static void logDispatch(BootstrapAction action, boolean terminal) {
        Intrinsics.checkNotNullParameter(action, "action");
        // Example: an AskRetry action with terminal true logs "Dispatch | AskRetry terminal=true".
        String actionDesc = describeAction(action) + " terminal=" + terminal;
        new StringBuilder().append("Dispatch | ").append(actionDesc);
        LogFacade.logInfo("[Login]-bootstrap", "Dispatch | " + actionDesc);
    }

    /**
     * 输出 [Login]-bootstrap 错误日志。
     */
    public static void logBootstrapError(String msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        new StringBuilder().append("Bootstrap | ").append(msg);
        LogFacade.logDebug("[Login]-bootstrap", msg);
    }

    public static void logDecision(String step, BootstrapAction action) {
        Intrinsics.checkNotNullParameter(step, "step");
        Intrinsics.checkNotNullParameter(action, "action");
        // Example: step "check" with a GoMain whose imPending is false logs "Decision | check ->
        // GoMain(imPending=false)".
        String desc = step + " -> " + describeAction(action);
        new StringBuilder().append("Decision | ").append(desc);
        LogFacade.logInfo("[Login]-bootstrap", "Decision | " + desc);
    }

    /**
     * 输出 [Login]-api 日志。
     */
    public static void logApi(String name, String msg) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(msg, "msg");
        new StringBuilder().append("Api.").append(name).append(" | ").append(msg);
        // Logged under the api tag as "name | msg", e.g. "profile | start".
        LogFacade.logInfo("[Login]-api", name + " | " + msg);
    }

    /**
     * 输出 [Login]-api 成功日志。
     */
    public static void logApiOk(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        new StringBuilder().append("Api.").append(name).append(" | OK");
        LogFacade.logInfo("[Login]-api", name + " | OK");
    }

    /**
     * 输出 [Login]-session 日志。
     */
    public static void logSession(String msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        new StringBuilder().append("Session | ").append(msg);
        LogFacade.logDebug("[Login]-session", msg);
    }

    /**
     * 输出 [Login]-session 会话快照，token 只保留前缀。
     */
    public static void logSnapshot(String label) {
        Intrinsics.checkNotNullParameter(label, "label");
        // Both preferences default to an empty string, so a missing token falls into the masked
        // "***" case.
        String uid = ConfigPrefs.getString("UID", "");
        String token = ConfigPrefs.getString("TOKEN", "");
        // Tokens of eight characters or fewer are hidden entirely; longer ones keep only the first
        // four, e.g. "abcdef123456" becomes "abcd…".
        String tokenMask = token.length() <= 8 ? "***" : StringsKt.take(token, 4) + "…";
        HnLoginModel.DBean user = HnUserControl.getInstance().loadUserInfo();
        // A missing user or a null login flag is shown as "-".
        String loginFlag = user != null ? user.getAccount_login_method_flg() : null;
        if (loginFlag == null) loginFlag = "-";
        boolean hasPhone = HnUserControl.getInstance().hasPhone();
        boolean isTourist = HnUserControl.getInstance().isAccountLoginDisabled();
        String msg = label
                + " uid=" + uid
                + " token=" + tokenMask
                + " sessionMode=" + SessionManager.INSTANCE.getSessionMode()
                + " tourist=" + isTourist
                + " loginFlg=" + loginFlag
                + " havePhone=" + hasPhone
                + " device=" + describeDeviceId();
        new StringBuilder().append("Snapshot | ").append(msg);
        LogFacade.logInfo("[Login]-session", "Snapshot | " + msg);
    }

    /**
     * 输出 LOGIN 步骤的追踪日志。
     */
    public static void logLogin(String msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        // Goes to ImLog at debug level rather than to LogFacade, under the LOGIN step.
        ImLog.debug(ImStep.LOGIN, msg);
    }

    // ======================== Helpers ========================

    public LoginLogger() {
    }

    /**
     * Each known action kind is rendered with its fields; any other subtype throws
     * NoWhenBranchMatchedException instead of producing text.
     */
    public static String describeAction(BootstrapAction action) {
        if (action instanceof BootstrapAction.GoMain) {
            return "GoMain(imPending=" + ((BootstrapAction.GoMain) action).getImPending() + ")";
        } else if (action instanceof BootstrapAction.GoLogin) {
            BootstrapAction.GoLogin go = (BootstrapAction.GoLogin) action;
            return "GoLogin(reason=" + go.getReason() + ", clearTask=" + go.getClearTask() + ")";
        } else if (!(action instanceof BootstrapAction.AskRetry)) {
            throw new NoWhenBranchMatchedException();
        }
        return "AskRetry";
    }

    public static String describeDeviceId() {
        // A null id prints "empty" and ids of up to eight characters print as is; longer ids keep
        // four characters at each end, e.g. "0123456789ab" becomes "0123…89ab".
        String deviceId = AppContextHolder.getDeviceId();
        if (deviceId == null) {
            return "empty";
        }
        if (deviceId.length() <= 8) {
            return deviceId;
        }
        return StringsKt.take(deviceId, 4) + "…" + StringsKt.takeLast(deviceId, 4);
    }

    /**
     * Shared instance; every method is static, so it holds no state.
     */
    public static final LoginLogger INSTANCE = new LoginLogger();
}
