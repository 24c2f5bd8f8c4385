package io.agora.chat.adapter;

/**
 * Error object whose code and message are held in native state and read on demand. The constants
 * below are the values errCode() can be compared against.
 */
public class EMAError extends EMABase {

    public EMAError() {
        // Allocates the native error before any errCode() or errMsg() call can read it.
        nativeInit();
    }

    /**
     * The finalizer is the only release point for the native state shown here, so the object must
     * not be used once it is unreachable.
     */
    @Override
    public void finalize() throws Throwable {
        // Native state is freed before super.finalize(), keeping the base class intact while the
        // native side tears down.
        nativeFinalize();
        super.finalize();
    }

    /**
     * Returns the native code unchanged. Compare it with the constants here, for example
     * EM_NO_ERROR (0) for success.
     */
    public int errCode() {
        return nativeErrCode();
    }

    /**
     * The message comes from the native side and is not derived from errCode() here.
     */
    public String errMsg() {
        return nativeErrMsg();
    }

    public native void nativeInit();
    public native void nativeFinalize();
    public native int nativeErrCode();
    public native String nativeErrMsg();
    /**
     * No error occurred.
     */
    public static final int EM_NO_ERROR = 0;

    /**
     * Generic errors.
     */
    public static final int GENERAL_ERROR = 1;

    /**
     * Network errors.
     */
    public static final int NETWORK_ERROR = 2;

    /**
     * Database errors.
     */
    public static final int DATABASE_ERROR = 3;

    /**
     * The number of times that IM services are available exceeds the limit of the App Key.
     */
    public static final int EXCEED_SERVICE_LIMIT = 4;

    /**
     * IM services are in arrears.
     */
    public static final int SERVICE_ARREARAGES = 5;

    /**
     * Failed to report push actions (acknowledge message receipts and read receipts).
     */
    public static final int PUSH_REPORT_ACTION_FAILED = 6;

    /**
     * Partial success.
     */
    public static final int PARTIAL_SUCCESS = 7;

    /**
     * The number of terminals (mobile and web) that are active exceeds the limit of the App Key.
     */
    public static final int APP_ACTIVE_NUMBER_REACH_LIMITATION = 8;

    /**
     * Invalid App Key.
     */
    public static final int INVALID_APP_KEY = 100;

    /**
     * Invalid username.
     */
    public static final int INVALID_USER_NAME = 101;

    /**
     * Invalid password.
     */
    public static final int INVALID_PASSWORD = 102;

    /**
     * Invalid URL.
     */
    public static final int INVALID_URL = 103;

    /**
     * Invalid token.
     */
    public static final int INVALID_TOKEN = 104;

    /**
     * The username exceeds the maximum length.
     */
    public static final int USER_NAME_TOO_LONG = 105;

    /**
     * Synchronizing conversations is not enabled for the SDK.
     *
     * For example, you have not enabled message roaming or group message roaming, but call getConversationsFromServer
     * to get conversations or getGroupConversationsFromServer to get group conversations from the server.
     */
    public static final int CHANNEL_SYNC_NOT_OPEN = 106;

    /**
     * Invalid conversation.
     */
    public static final int INVALID_CONVERSATION = 107;

    /**
     * The token is expired.
     */
    public static final int TOKEN_EXPIRED = 108;

    /**
     * The token is about to expire. You need to get token again in the application server.
      */
    public static final int TOKEN_WILL_EXPIRE = 109;

    /**
     * Invalid parameter.
     */
    public static final int INVALID_PARAM = 110;

    /**
     * The operation is not supported.
     *
     */
    public static final int OPERATION_UNSUPPORTED = 111;

    /**
     * The number of fetched messages by page exceeds the maximum allowed.
     */
    public static final int QUERY_PARAM_REACHES_LIMIT = 112;

    /**
     * The file cannot be found or does not exist. Check your IM services in the console.
     */
    public static final int FILE_NOT_FOUND = 400;

    /**
     * Invalid file type. Check your IM services in the console.
     */
    public static final int FILE_INVALID = 401;

    /**
     * Failed to upload the file to the IM server. Check your IM services in the console.
     */
    public static final int FILE_UPLOAD_FAILED = 402;

    /**
     * Failed to download the file.
     */
    public static final int FILE_DOWNLOAD_FAILED = 403;

    /**
     * Failed to delete the file. This error may occur if, for example, you delete a file that you neither uploaded or downloaded.
     */
    public static final int FILE_DELETE_FAILED = 404;

    /**
     * The file size exceeds the maximum allowed.
     */
    public static final int FILE_TOO_LARGE = 405;

    /**
     * The file format is incorrect. SDK cannot transcode it to the desired format.
     */
    public static final int FILE_CONTENT_IMPROPER = 406;

    /**
     * The file is expired.
     */
    public static final int FILE_IS_EXPIRED = 407;

    /**
     * The server is unreachable.
     */
    public static final int SERVER_NOT_REACHABLE = 300;

    /**
     * The server does not respond.
     */
    public static final int SERVER_TIMEOUT = 301;

    /**
     * The server is busy.
     */
    public static final int SERVER_BUSY = 302;

    /**
     * Unknown server error.
     */
    public static final int SERVER_UNKNOWN_ERROR = 303;

    /**
     * Failed to get the DNS settings on the server.
     */
    public static final int SERVER_GET_DNSLIST_FAILED = 304;

    /**
     * The server has limited or restricted the service.
     */
    public static final int SERVER_SERVICE_RESTRICTED = 305;

    /**
     * The server failed to decrypt the message.
     */
    public static final int SERVER_DECRYPTION_FAILED = 306;

    /**
     * The server has found and blocked the malicious command.
     */
    public static final int SERVER_RESPONSE_ILLEGAL = 309;

    /**
     * The user is already logged in to the current device.
     *
     * This error occurs if you call the login method to log in again after logging in. Call isLoggedInBefore() to determine
     * whether the user has logged in to the current device.
     */
    public static final int USER_ALREADY_LOGIN = 200;

    /**
     * The user is not logged in to a device.
     *
     * The error occurs if you call the logoutWithUnbind: method when the user does not log in to the current device.
     * Call isLoggedInBefore() to determine whether the user has logged in to the current device.
     */
    public static final int USER_NOT_LOGIN = 201;

    /**
     * The user authentication failed.
     *
     * This error occurs if the username or password is incorrect in password-based authentication.
     */
    public static final int USER_AUTHENTICATION_FAILED = 202;

    /**
     * The user already exists.
     *
     * This error occurs if you register a user with a username that already exists on the server.
     */
    public static final int USER_ALREADY_EXIST = 203;

    /**
     * The user is not found.
     *
     * This error occurs if the specified user is not found on the server for operations like adding contacts, deleting contacts,
     * and joining a group.
     */
    public static final int USER_NOT_FOUND = 204;

    /**
     * The method received invalid parameters.
     *
     * For example, passing an empty string to the method causes this error.
     */
    public static final int USER_ILLEGAL_ARGUMENT = 205;

    /**
     * The user is logged in to another device.
     *
     * This error occurs in token-based authentication when the same username and password are used for logging in to another device.
     */
    public static final int USER_LOGIN_ANOTHER_DEVICE = 206;

    /**
     * The current user has been deleted.
     */
    public static final int USER_REMOVED = 207;

    /**
     * Failed to register an user.
     */
    public static final int USER_REG_FAILED = 208;

    /**
     * Failed to update the information of the user.
     */
    public static final int USER_UPDATEINFO_FAILED = 209;

    /**
     * The permission is denied for the current operation.
     *
     * This error occurs if you attempt to perform an unauthorized operation like using the APIs provided by Agora Chat RESTful API.
     */
    public static final int USER_PERMISSION_DENIED = 210;

    /**
     * Failed to bind the device token.
     */
    public static final int USER_BINDDEVICETOKEN_FAILED = 211;

    /**
     * Failed to unbind the device token.
     */
    public static final int USER_UNBIND_DEVICETOKEN_FAILED = 212;

    /**
     * The user is already bound to another device.
     */
    public static final int USER_BIND_ANOTHER_DEVICE = 213;

    /**
     * The user has logged in to the current device too many times.
     */
    public static final int USER_LOGIN_TOO_MANY_DEVICES = 214;

    /**
     * The user is muted.
     */
    public static final int USER_MUTED = 215;

    /**
     * The user changed the password.
     */
    public static final int USER_KICKED_BY_CHANGE_PASSWORD = 216;

    /**
     * The user was forcibly logged out by the server, such as from other devices that failed to be authenticated.
     */
    public static final int USER_KICKED_BY_OTHER_DEVICE = 217;

    /**
     * The specified user is already logged in.
     *
     * This error occurs when the specified user logs into another device.
     */
    public static final int USER_ALREADY_LOGIN_ANOTHER = 218;

    /**
     * The user was forcibly disconnected from the server because they were muted by another user.
     */
    public static final int USER_MUTED_BY_ADMIN = 219;

    /**
     * Another device is also logged in.
     *
     * This error occurs when the user logged in another device. Call isConnected to determine whether the user has logged in to the current device.
     */
    public static final int USER_DEVICE_CHANGED = 220;

    /**
     * You are not a friend of the recipient.
     */
    public static final int USER_NOT_ON_ROSTER = 221;

    /**
     * The group is invalid or does not exist.
     */
    public static final int GROUP_INVALID_ID = 600;

    /**
     * The current user is already a group member.
     */
    public static final int GROUP_ALREADY_JOINED = 601;

    /**
     * The current user is not a member of the group.
     */
    public static final int GROUP_NOT_JOINED = 602;

    /**
     * You do not have the permission for this operation
     */
    public static final int GROUP_PERMISSION_DENIED = 603;

    /**
     * The number of users has reached the limit.
     */
    public static final int GROUP_MEMBERS_FULL = 604;

    /**
     * The file ID is incorrect or does not exist.
     */
    public static final int GROUP_SHARED_FILE_INVALIDID = 605;

    /**
     * The group does not exist.
     */
    public static final int GROUP_NOT_EXIST = 606;

    /**
     * The group is disabled.
     */
    public static final int GROUP_DISABLED = 607;

    /**
     * The group name is invalid (contains invalid characters, for example).
     */
    public static final int GROUP_NAME_VIOLATION = 608;

    /**
     * The member attributes number exceed limit.
     */
    public static final int GROUP_MEMBER_ATTRIBUTES_REACH_LIMIT = 609;

    /**
     * The member attributes update failed.
     */
    public static final int GROUP_MEMBER_ATTRIBUTES_UPDATE_FAILED = 610;

    /**
     * The member attributes key length exceed limit.
     */
    public static final int GROUP_MEMBER_ATTRIBUTES_KEY_REACH_LIMIT = 611;

    /**
     * The member attributes value length exceed limit.
     */
    public static final int GROUP_MEMBER_ATTRIBUTES_VALUE_REACH_LIMIT = 612;

    /**
     * The user is in the blocklist.
     */
    public static final int GROUP_USER_IN_BLOCKLIST = 613;

    /**
     * The chat room is invalid or does not exist.
     */
    public static final int CHATROOM_INVALID_ID = 700;

    /**
     * The current user is already a chat room member.
     */
    public static final int CHATROOM_ALREADY_JOINED = 701;

    /**
     * The current user is not a member of the chat room.
     */
    public static final int CHATROOM_NOT_JOINED = 702;

    /**
     * You do not have the permission for this operation.
     */
    public static final int CHATROOM_PERMISSION_DENIED = 703;

    /**
     * The number of users has reached the limit.
     */
    public static final int CHATROOM_MEMBERS_FULL = 704;

    /**
     * The chat room does not exist.
     */
    public static final int CHATROOM_NOT_EXIST = 705;

    /**
     * The chat room owner is not allowed to leave the chat room.
     */
    public static final int CHATROOM_OWNER_NOT_ALLOW_LEAVE = 706;

    /**
     * The user is in the blocklist.
     */
    public static final int CHATROOM_USER_IN_BLOCKLIST = 707;

    /**
     * The message is invalid.
     */
    public static final int MESSAGE_INVALID = 500;

    /**
     * The message includes irregular content.
     */
    public static final int MESSAGE_INCLUDE_ILLEGAL_CONTENT = 501;

    /**
     * The message exceeds the traffic limit.
     */
    public static final int MESSAGE_SEND_TRAFFIC_LIMIT = 502;

    /**
     * Failed to encrypt the message.
     */
    public static final int MESSAGE_ENCRYPTION_ERROR = 503;

    /**
     * The recall request timed out.
     */
    public static final int MESSAGE_RECALL_TIME_LIMIT = 504;

    /**
     * The service is not enabled.
     */
    public static final int SERVICE_NOT_ENABLED = 505;

    /**
     * The message is expired.
     *
     * This error occurs if you do not retrieve the CMD message within the specified period.
     */
    public static final int MESSAGE_EXPIRED = 506;

    /**
     * The user is in the blacklist or not in the whitelist.
     *
     */
    public static final int MESSAGE_ILLEGAL_WHITELIST = 507;

    /**
     * The message implementation is invalid.
     *
     */
    public static final int MESSAGE_EXTERNAL_LOGIC_BLOCKED = 508;

    /**
     * The current user limits the message sending rate.
     *
     */
    public static final int MESSAGE_CURRENT_LIMITING = 509;

    /**
     * The message size exceeds the limit.
     *
     */
    public static final int MESSAGE_SIZE_LIMIT = 510;

    /**
     * The operation to modify fails.
     *
     */
    public static final int MESSAGE_EDIT_FAILED = 511;

    /**
     * Third-party REST APIs are executed. This error occurs if a third-party operation fails.
     *
     */
    public static final int THIRD_SERVER_FAILED = 1299;

    /**
     * The number of reaction has reached the limit.
     *
     */
    public static final int REACTION_REACH_LIMIT = 1300;

    /**
     * The operation has been done.
     *
     */
    public static final int REACTION_HAS_BEEN_OPERATED = 1301;

    /**
     * The current operation is invalid.
     *
     */
    public static final int REACTION_OPERATION_IS_ILLEGAL = 1302;

    /**
     * The number of users exceeds the limit.
     *
     * Code 900.
     */
    public static final int USERINFO_USERCOUNT_EXCEED = 900;

    /**
     * The user information data length exceeds the limit.
     *
     * Code 901.
     */
    public static final int USERINFO_DATALENGTH_EXCEED = 901;

    /**
     * The input parameter is invalid.
     *
     * Code 1110.
     */
    public static final int TRANSLATE_PARAM_INVALID = 1110;
    /**
     * Service not available.
     *
     * Code 1111.
     */
    public static final int TRANSLATE_SERVICE_NOT_ENABLE = 1111;
    /**
     * The usage exceed limit.
     *
     * Code 1112.
     */
    public static final int TRANSLATE_USAGE_LIMIT = 1112;
    /**
     * The translation failed.
     *
     * Code 1113.
     */
    public static final int TRANSLATE_MESSAGE_FAIL = 1113;
    /**
     * Content moderation failed.
     *
     * Code 1200
     */
    public static final int MODERATION_FAILED = 1200;
    /**
     * The presence parameter length exceeds the limit.
     *
     * Code 1100
     */
    public static final int PRESENCE_PARAM_LENGTH_EXCEED = 1100;
    /**
     * An error occurs if the user subscribes him or herself.
     *
     * Code 1101
     */
    public static final int PRESENCE_CANNOT_SUBSCRIBE_YOURSELF = 1101;

    /**
     * The feature is not enabled
     *
     * Code 1500
     */
    public static final int PUSH_NOT_SUPPORT = 1500;

    /**
     * Failed to bind the token.
     *
     * Code 1501
     */
    public static final int PUSH_BIND_FAILED = 1501;

    /**
     * Failed to unbind the token.
     *
     * Code 1502
     */
    public static final int PUSH_UNBIND_FAILED = 1502;
    /**
     * The thread already exists.
     *
     * Code 1401
     */
    public static final int THREAD_ALREADY_EXIST = 1401;

    /**
     * Sorry, there was some trouble creating a thread. Please try again later.
     *
     * Code 1402
     */
    public static final int THREAD_CREATE_MESSAGE_ILLEGAL = 1402;
    /**
     * The thread does not exist.
     *
     * Code 1400
     */
    public static final int THREAD_NOT_EXIST = 1400;

    /**
     * Codes in the 1000 block share the CONTACT_ prefix, beside the 900 and 1100 blocks.
     */
    public static final int CONTACT_ADD_FAILED = 1000;

    public static final int CONTACT_REACH_LIMIT = 1001;

    public static final int CONTACT_REACH_LIMIT_PEER = 1002;
}
