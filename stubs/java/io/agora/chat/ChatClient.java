// Stand-in for the Agora Chat SDK's io.agora.chat.ChatClient (the SDK is native code and not
// served). Sessions, rooms and delivery go through LocalChatServer, in this process: a message
// reaches the listeners of the client logged in as its receiver, or of the members of its room.
package io.agora.chat;

import android.content.Context;

import io.agora.CallBack;
import io.agora.ConnectionListener;
import io.agora.chat.adapter.EMAError;
import io.agora.chat.adapter.message.EMAMessage;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The entry point of the chat SDK: one session of one user. */
public class ChatClient {
    private static final ChatClient instance = new ChatClient();

    final List<ConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    private final ChatManager chatManager = new ChatManager(this);
    private final ChatRoomManager chatRoomManager = new ChatRoomManager(this);
    private final UserInfoManager userInfoManager = new UserInfoManager(this);
    private ChatOptions options;
    private boolean debugMode;
    private String currentUser;
    private String token;

    /** The app's client is getInstance(); another instance is another device, e.g. a peer. */
    public ChatClient() {
    }

    public static ChatClient getInstance() {
        return instance;
    }

    /**
     * The context is not used here and only the options are kept, while Agora's SDK sets itself up
     * with both.
     */
    public void init(Context context, ChatOptions options) {
        this.options = options;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public void addConnectionListener(ConnectionListener listener) {
        if (listener != null && !connectionListeners.contains(listener)) {
            connectionListeners.add(listener);
        }
    }

    public synchronized String getCurrentUser() {
        return currentUser == null ? "" : currentUser;
    }

    public synchronized boolean isLoggedInBefore() {
        return currentUser != null;
    }

    /**
     * Runs on the caller's thread and accepts any non-empty token, so the callback, the connection
     * listeners and delivery of stored messages all happen before this returns, while Agora's SDK
     * checks the token with its server and logs in asynchronously.
     */
    public void loginWithToken(String userId, String token, CallBack callback) {
        int error = EMAError.EM_NO_ERROR;
        String text = null;
        if (options == null || options.getAppKey() == null || options.getAppKey().isEmpty()) {
            error = EMAError.INVALID_APP_KEY;
            text = "the SDK is not initialized with an app key";
        } else if (userId == null || userId.isEmpty()) {
            error = EMAError.INVALID_USER_NAME;
            text = "invalid user name";
        } else if (token == null || token.isEmpty()) {
            error = EMAError.INVALID_TOKEN;
            text = "invalid token";
        } else if (isLoggedInBefore()) {
            error = EMAError.USER_ALREADY_LOGIN;
            text = "user already logged in";
        }
        if (error != EMAError.EM_NO_ERROR) {
            callback.onError(error, text);
            return;
        }
        ChatClient previous;
        synchronized (this) {
            currentUser = userId;
            this.token = token;
            previous = LocalChatServer.login(this, userId);
        }
        if (previous != null) {
            previous.kickedOut(EMAError.USER_LOGIN_ANOTHER_DEVICE);
        }
        for (ConnectionListener l : connectionListeners) {
            l.onConnected();
        }
        callback.onSuccess();
        List<EMAMessage> waiting = LocalChatServer.takeOffline(userId);
        if (!waiting.isEmpty()) {
            chatManager.deliver(waiting);
        }
    }

    /**
     * The unbindToken flag is ignored and the callback runs before this returns, while Agora's SDK
     * logs out asynchronously.
     */
    public void logout(boolean unbindToken, CallBack callback) {
        String user;
        synchronized (this) {
            user = currentUser;
            currentUser = null;
            token = null;
        }
        if (user != null) {
            LocalChatServer.logout(this, user);
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public void renewToken(String newToken, CallBack callback) {
        if (!isLoggedInBefore()) {
            callback.onError(EMAError.USER_NOT_LOGIN, "user not logged in");
        } else if (newToken == null || newToken.isEmpty()) {
            callback.onError(EMAError.INVALID_TOKEN, "invalid token");
        } else {
            synchronized (this) {
                token = newToken;
            }
            callback.onSuccess();
        }
    }

    /** Another device logged in as this user: the session ends and the listeners are told. */
    private void kickedOut(int errorCode) {
        synchronized (this) {
            currentUser = null;
            token = null;
        }
        LoginExtensionInfo info = new LoginExtensionInfo("another device");
        for (ConnectionListener l : connectionListeners) {
            l.onLogout(errorCode, info);
            l.onLogout(errorCode, info.getDeviceName());
            l.onLogout(errorCode);
        }
    }

    public ChatManager chatManager() {
        return chatManager;
    }

    public ChatRoomManager chatroomManager() {
        return chatRoomManager;
    }

    public UserInfoManager userInfoManager() {
        return userInfoManager;
    }
}
