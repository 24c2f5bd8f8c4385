package io.agora;

import io.agora.chat.LoginExtensionInfo;

/**
 * Listener for connection and session state. Implementations must provide every method, including
 * the deprecated logout overloads, because the interface declares no default methods. A logout can
 * arrive through any of the three overloads, so handling that sets up the same state should live
 * in all of them.
 */
public interface ConnectionListener {
    /** Called when the connectivity between the app and the server is restored. */
    void onConnected();

    /**
     * Called when the connectivity between the app and the server is lost.
     * 
     * @param error The error code.
     */
    void onDisconnected(int error);

    /**
     * Called when the user logs in to another device.
     * Manually trigger the user to log out.
     *
     * @param error The error code.
     * @deprecated Use onLogout(errorCode, info)
     */
    @Deprecated
    void onLogout(int error);

    /**
     * Triggered when a user logs in to another device.
     *
     * @param errorCode  The error code.
     *                   {@link ChatErrorCode#ERROR_USER_LOGIN_ANOTHER_DEVICE}
     *                   {@link ChatErrorCode#ERROR_USER_REMOVED}
     *                   {@link ChatErrorCode#ERROR_USER_BIND_ANOTHER_DEVICE}
     *                   {@link ChatErrorCode#ERROR_USER_DEVICE_CHANGED}
     *                   {@link ChatErrorCode#ERROR_USER_LOGGED_OUT}
     *
     * @param info ExtensionInfo Optional login information.
     */
    void onLogout(int errorCode, LoginExtensionInfo info);

    /**
     * 当用户被从服务器端移除时，SDK 会在调用此回调。
     * 
     * @param reason     错误码。
     *  错误码包含：
     *  * {@link ChatError#USER_REMOVED}
     *  * {@link ChatError#USER_LOGIN_ANOTHER_DEVICE}
     *  * {@link ChatError#SERVER_SERVICE_RESTRICTED}
     *  * {@link ChatError#USER_KICKED_BY_CHANGE_PASSWORD}
     *  * {@link ChatError#USER_KICKED_BY_OTHER_DEVICE}
     * @deprecated 已废弃。 请使用 onLogout(int errorCode, LoginExtensionInfo info)
     */
    @Deprecated
    void onLogout(int reason, String info);
    
    /**
     * 当开始同步离线消息时，SDK 会调用此回调。
     */
    void onOfflineMessageSyncStart();
    
    /**
     * 当离线消息同步完成时，SDK 会调用此回调。
     */
    void onOfflineMessageSyncFinish();

    /**
     * 当 Token 即将过期时，SDK 会调用此回调通知你更新 Token。
     */
    void onTokenWillExpire();

    /**
     * If your token is invalid or expires, SDK calls this callback.
     */
    void onTokenExpired();
}
