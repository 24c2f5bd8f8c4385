/*
 * Saves and clears the logged-in user's session and holds event-name keys. saveUserSession writes
 * the user id, chat token and access token to ConfigPrefs and stores the whole login model in Hawk
 * under USER_INFO. It then binds the user for attribution. clearUserSession deletes that Hawk
 * entry and overwrites the three prefs with empty strings, and resetAdvertisingConfig sets the
 * advertising prefs back to their starting values.
 */
package app.session;

import com.hjq.gson.factory.GsonFactory;
import com.hn.library.attribution.AdjustUserBindManager;
import com.orhanobut.hawk.Hawk;
import com.seldarel.model.HnLoginModel;

import com.google.gson.Gson;

import app.util.ConfigPrefs;

/**
 * 用户会话
 */
public class UserSession {
    /**
     * Set lazily from the library's singleton the first time saveUserSession runs.
     */
    public static Gson gson;

    /**
     * 事件
     */
    public static final class EventNames {
        public static String networkChangeHint = "Network_Change_Hint";
        /**
         * 屏幕亮或解锁
         */
        public static String screenOnUserPresent="ScreenON_And_UserPresent";
        //切换首页标签
        public static String homeChangeTab = "Home_Change_Tab";
        public static String communityDetailZan="Community_Detail_Click_Zan";
        public static String communityDetailCollect="Community_Detail_Collect";
        public static String communityCommentZan="Community_Comment_Click_Zan";
        public static String communityCommentReply="Community_Comment_Reply";
        public static String communityComment="Community_Comment";
        public static String communityPublishChooseVideo="Community_Publish_ChooseVideo";
        public static String communityCommentDeleteSuccess="Community_Comment_Delete_Success";
        public static String communityCommentReplyDeleteSuccess="Community_CommentReply_Delete_Success";
        public static String communityPublishSuccess="Community_Punlish_Success";
    }

    public static void saveUserSession(HnLoginModel loginModel) {
        if (null == gson) {
            gson = GsonFactory.getSingletonGson();
        }
        // getD() and getAgora() are read without checks, so a model missing either part throws
        // before anything is stored or bound.
        ConfigPrefs.saveUserInfo(loginModel.getD().getUser_id(),loginModel.getD().getAgora().getChat_token(),loginModel.getD().getAccess_token());
        // USER_INFO must match the key clearUserSession deletes, or logout would leave the model
        // behind.
        Hawk.put("USER_INFO", loginModel);
        //adjust绑定用户
        AdjustUserBindManager.bindAdjustUser();
    }

    public static void clearUserSession() {
        Hawk.delete("USER_INFO");
        // The values are overwritten with empty strings, not removed, so later reads get "" rather
        // than a missing value.
        ConfigPrefs.saveUserInfo("","","");
    }

    public static void resetAdvertisingConfig(){
        // The time goes back to 5, and the type, id and path are blanked.
        ConfigPrefs.putInt("advertisingTime", 5);
        ConfigPrefs.putString("advertisingType","");
        ConfigPrefs.putString("advertisingId","");
        ConfigPrefs.putString("advertisingPath","");
    }
}
