/*
 * Wraps the messaging SDK for the app. initImSdk sets it up once, in the main process only, with a
 * client built from the app key and from lambdas that supply the login token and current user id
 * when asked. It then starts tracking and the private-message bridge. Every other entry point
 * first checks that the SDK is initialized and otherwise does nothing or returns false or null, so
 * calls made before initImSdk have no effect. One static loading dialog is kept, so each
 * showLoading replaces the one before it.
 */
package app.im;

import android.app.Activity;
import android.content.Context;

import com.hn.library.dialog.HnLoadingDialog;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.chat2.ChatClientFactory;

import com.hn.library.config.NetConstant;
import com.hn.library.control.HnUserControl;
import com.bellenor.live.im.AppImGroupIdResolver;
import com.bellenor.live.im.AppImTokenRefresher;

import im.CallbacksKt;

import torvania.LogGate;

import app.im.login.ChatLoginHelper;

import app.messaging.MessagingSdk;

import kotlin.Unit;

import process.ProcessUtils;

import kotlin.text.StringsKt;

import tracker.ChatTracker;

import app.util.ConfigPrefs;
import app.util.Logger;

import kotlin.jvm.functions.Function2;

public final class ChatKit {

    /**
     * Shared instance that fetchCurrentUid uses to reach resolveCurrentUid; the only state in the
     * class is static.
     */
    public static final ChatKit instance = new ChatKit();

    /** The loading dialog shown while the IM login runs; only an Activity context can show one. */
    private static HnLoadingDialog loadingDialog;

    /**
     * Dismisses any earlier dialog first, so at most one is tracked; a non-Activity context or a
     * finishing Activity shows nothing and leaves the field null.
     */
    public static void showLoading(Context context) {
        hideLoading();
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) return;
        loadingDialog = new HnLoadingDialog(context, 0);
        // The user cannot cancel it, so it stays until hideLoading or the next showLoading
        // dismisses it.
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

    public static void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
        // Cleared even when the dialog was not showing, so a later hide finds nothing to dismiss.
        loadingDialog = null;
    }

    /**
     * Sets the connection's enabled flag; disableMessages clears the same flag.
     */
    public static void enableMessages() {
        if (!MessagingSdk.isInitialized()) return;
        MessagingSdk.INSTANCE.getConnection().setEnabled(true);
    }

    public static void notifyPeer(String peerUserId) {
        Intrinsics.checkNotNullParameter(peerUserId, "peerUserId");
        // Blank ids are ignored; other ids are trimmed before they are mapped to a conversation,
        // so " abc " and "abc" clear the unread count of the same conversation.
        if (!MessagingSdk.isInitialized() || StringsKt.isBlank(peerUserId)) return;
        MessagingSdk messagingSdk = MessagingSdk.INSTANCE;
        String conversationId = messagingSdk.getConversation().getConversationId(StringsKt.trim(peerUserId).toString());
        messagingSdk.getConversation().clearUnread(conversationId, CallbacksKt.createCallback$default(null, null, 3, null));
    }

    public static void disableMessages() {
        if (!MessagingSdk.isInitialized()) return;
        MessagingSdk.INSTANCE.getConnection().setEnabled(false);
    }

    public static void initImSdk(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // A second call, or a call from any non-main process, returns before any setup is done.
        if (!ProcessUtils.isMainProcess(context) || MessagingSdk.isInitialized()) return;

        LogGate.setVerbose(Logger.verbose);
        ImLogSink.installFileSink();

        String agoraImAppKey = NetConstant.getAgoraImAppKey();
        Intrinsics.checkNotNullExpressionValue(agoraImAppKey, "getAgoraImAppKey()");
        // The token and uid are passed as lambdas, so each read calls fetchImToken or
        // fetchCurrentUid at that moment instead of fixing the values at init time; the same
        // Logger.verbose flag drives both the log gate and the client.
        MessagingSdk.initialize(context,
            ChatClientFactory.INSTANCE.create(
                agoraImAppKey,
                () -> fetchImToken(),
                () -> fetchCurrentUid(),
                new AppImGroupIdResolver(),
                AppImTokenRefresher.INSTANCE,
                Logger.verbose
            )
        );

        // Tracking and the bridge start only after MessagingSdk.initialize has run.
        ChatTracker.INSTANCE.start();
        PrivateMessageBridge.register();
    }

    public static final String fetchImToken() {
        return ChatLoginHelper.getUserSig();
    }

    public static final String fetchCurrentUid() {
        return instance.resolveCurrentUid();
    }

    /**
     * False before initialization, and also when the SDK is initialized but not connected.
     */
    public static boolean isImLoggedIn() {
        return MessagingSdk.isInitialized() && MessagingSdk.INSTANCE.getConnection().isConnected();
    }

    /**
     * Null when the SDK is not initialized.
     */
    public static String getImUserId() {
        return MessagingSdk.isInitialized() ? MessagingSdk.INSTANCE.getConnection().getUserId() : null;
    }

    public static void logoutIm() {
        if (!MessagingSdk.isInitialized()) return;
        // Logs out without a completion callback.
        MessagingSdk.INSTANCE.getConnection().logout(null);
    }

    /**
     * onResponse may be null, in which case the result is dropped. If the SDK is not initialized,
     * loginWithToken is never called and onResponse never runs.
     */
    public static void loginIm(String userId, String uuid, Function2<? super Integer, ? super String, Unit> onResponse) {
        if (!MessagingSdk.isInitialized()) return;
        // forwards the result code and message to the caller's callback
        final class ResponseForwarder extends Lambda implements Function2 {
            public final void handle(int code, String msg) {
                Intrinsics.checkNotNullParameter(msg, "msg");
                if (onResponse != null) onResponse.invoke(Integer.valueOf(code), msg);
            }

            @Override
            public Object invoke(Object p1, Object p2) {
                // Unboxes the code and casts the message before forwarding them; invoke returns
                // Unit to meet the Function2 contract.
                handle(((Number)p1).intValue(), (String)p2);
                return Unit.INSTANCE;
            }

            public ResponseForwarder() {
                super(2);
            }
        }
        MessagingSdk.loginWithToken(userId, uuid, CallbacksKt.createCallback$default(null, new ResponseForwarder(), 1, null));
    }

    /**
     * Prefers the user id held by HnUserControl. If that id is null or blank, it falls back to the
     * stored "UID" preference, which defaults to empty. Either result is trimmed: a blank control
     * id and a stored " 42 " give "42", and with neither one set the result is "".
     */
    public final String resolveCurrentUid() {
        String curUid = HnUserControl.getInstance().getUserId();
        if (curUid == null || StringsKt.isBlank(curUid)) {
            String uid = ConfigPrefs.getString("UID", "");
            return StringsKt.trim(uid != null ? uid : "").toString();
        } else {
            Intrinsics.checkNotNullExpressionValue(curUid, "uid");
            return StringsKt.trim(curUid).toString();
        }
    }
}
