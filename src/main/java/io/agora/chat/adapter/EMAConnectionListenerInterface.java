/*
 * Callback contract for connection events: connect and disconnect, token delivery and notices,
 * offline message sync bounds and database opening.
 */
package io.agora.chat.adapter;

import java.util.List;

public interface EMAConnectionListenerInterface {
    void onConnected();
    void onDisconnected(int errorCode, EMALogoutInfo logoutInfo);

    void onReceiveToken(String token, long expireTimestamp);

    void onOfflineMessageSyncStart();
    void onOfflineMessageSyncFinish();
    void onTokenNotification(int code);
    void onDatabaseOpened(int errorCode);
    /**
     * Returns a boolean decision on the given certificate list for the domain.
     */
    boolean verifyServerCert(List<String> certificates, String domain);

}
