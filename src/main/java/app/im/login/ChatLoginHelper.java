/*
 * Gates chat SDK login. The user signature comes from the saved login info's chat token, or from a
 * cached preference. ensureLogin reports success at once when the IM session already belongs to
 * the current uid; otherwise it drops another user's session and connects anew. After the loading
 * indicator is shown, every outcome hides it, and callbacks are skipped once the activity is
 * finishing.
 */
package app.im.login;

import android.app.Activity;
import android.text.TextUtils;

import com.hn.library.base.AppContextHolder;
import im.ResultCallback;
import chat.ChatConnectionApi;
import com.hn.library.control.HnUserControl;
import com.hn.library.dialog.CommDialog;
import com.seldarel.model.HnLoginModel;
import com.teamgame.top.R;

import app.im.ChatKit;
import kotlin.Unit;
import kotlin.text.StringsKt;
import app.messaging.MessagingSdk;
import app.util.AppUtils;
import app.util.ConfigPrefs;

/**
 * 负责聊天SDK登录的前置校验与执行。
 */
public final class ChatLoginHelper {

    /**
     * Single shared instance, needed because getUid is an instance method.
     */
    public static final ChatLoginHelper INSTANCE = new ChatLoginHelper();

    public interface LoginFailureCallback {
        void onFailure(int code, String message);
    }

    private ChatLoginHelper() {
    }

    public static boolean isUserSigAvailable() {
        return getUserSig().length() > 0;
    }

    public static void ensureLogin(
            Activity activity,
            Runnable onSuccess,
            LoginFailureCallback onFailure
    ) {
        // Returns without calling either callback and without showing loading.
        if (activity.isFinishing()) {
            return;
        }
        ChatKit.showLoading(AppContextHolder.getContext());

        String userSig = getUserSig();
        if (StringsKt.isBlank(userSig)) {
            ChatKit.hideLoading();
            onFailure.onFailure(-1, AppUtils.getStringById(R.string.im_login_error_again));
            return;
        }

        String currentUid = INSTANCE.getUid();
        String lastUid = ChatKit.getImUserId();
        // A null stored IM id becomes "" and the id is trimmed, so it compares directly with the
        // trimmed uid.
        String normalizedLastUid = StringsKt.trim(lastUid != null ? lastUid : "").toString();

        // Already logged in as the same non-empty uid: the signature is cached again and success
        // runs without reconnecting.
        if (ChatKit.isImLoggedIn()
                && currentUid.length() > 0
                && currentUid.equals(normalizedLastUid)) {
            ConfigPrefs.putString("userSig", userSig);
            ChatKit.hideLoading();
            if (!activity.isFinishing()) {
                onSuccess.run();
            }
            return;
        }

        // 已登录的是其他用户时先断开旧连接
        if (ChatKit.isImLoggedIn()
                && normalizedLastUid.length() > 0
                && currentUid.length() > 0
                && !currentUid.equals(normalizedLastUid)) {
            // If the stored IM id is empty while logged in, this step is skipped and connect is
            // called on the existing connection.
            ChatConnectionApi.DefaultImpls.disconnect(MessagingSdk.INSTANCE.getConnection(), null, 1, null);
        }

        // Caching before connect means getUserSig can fall back to this value later, even if the
        // login info loses its token.
        ConfigPrefs.putString("userSig", userSig);
        MessagingSdk.INSTANCE.getConnection().connect(new ResultCallback<Unit>() {
            @Override
            public void onSuccess(Unit data) {
                ChatKit.hideLoading();
                if (activity.isFinishing()) {
                    return;
                }
                onSuccess.run();
            }

            @Override
            public void onError(int code, String msg) {
                ChatKit.hideLoading();
                if (activity.isFinishing()) {
                    return;
                }
                // Code 7501 is handled like success. Every other code goes to onFailure with the
                // SDK's own code and message.
                if (code == 7501) {
                    onSuccess.run();
                    return;
                }
                onFailure.onFailure(code, msg);
            }
        });
    }

    /**
     * Prefers the trimmed chat token from the saved login info. If it is missing or blank, it
     * falls back to the trimmed cached "userSig" value, and to "" when nothing is stored, so the
     * result is never null.
     */
    public static String getUserSig() {
        String userSig = null;
        HnLoginModel.DBean userInfo = HnUserControl.getInstance().loadUserInfo();
        HnLoginModel.DBean.AgoraBean agora;
        if (userInfo != null && (agora = userInfo.getAgora()) != null) {
            userSig = agora.getChat_token();
        }
        if (userSig != null && !StringsKt.isBlank(userSig)) {
            return StringsKt.trim(userSig).toString();
        }
        String cached = ConfigPrefs.getString("userSig", "");
        return StringsKt.trim(cached != null ? cached : "").toString();
    }

    public static void showLoginError(Activity activity, String message) {
        if (activity.isFinishing()) {
            return;
        }
        // A null or empty message is replaced by the retry string. A whitespace-only message is
        // still shown as is.
        if (message == null || TextUtils.isEmpty(message)) {
            message = AppUtils.getStringById(R.string.im_login_error_again);
        }
        CommDialog.create(activity).setConfirmListener(() -> emptyAction()).setMessage(message).show();
    }

    // 弹窗确认后无需额外操作
    public static void emptyAction(){}

    /**
     * Uses the same fallback pattern: the user control's id first, then the cached "UID" value,
     * trimmed, or "" when neither exists.
     */
    public String getUid() {
        String uid = HnUserControl.getInstance().getUserId();
        if (uid == null || StringsKt.isBlank(uid)) {
            String cached = ConfigPrefs.getString("UID", "");
            return StringsKt.trim(cached != null ? cached : "").toString();
        }
        return StringsKt.trim(uid).toString();
    }
}
