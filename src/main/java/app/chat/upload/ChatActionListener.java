/*
 * Declares the callbacks a chat screen calls for user actions. The send methods return the
 * IMessage built for the content sent. Message-level actions such as resend, revoke and delete
 * identify their target by an int list position.
 */
package app.chat.upload;

import com.calnotix.chatui.enity.IMessage;

/**
 * ChatUi界面功能回调接口
 */

public interface ChatActionListener {

    void enterRoom(String teamId);

    void onMusicTeam(String musicId);

    void loadChatLog(boolean loadMore);

    IMessage onSendTextMsg(String content, boolean isSystem);

    IMessage onSendImgMsg(String imgPath, boolean isSystem);

    IMessage onSendVoiceMsg(long seconds, String Path);

    IMessage onSendEmotionMsg(String emotionStr, String path);

    IMessage onSendVideoMsg(String videoPath, String coverUrl, boolean isSystem);

    void resendMsg(int position);

    void onAvatarClick(int position);

    void onRevokeMsg(int position);

    void onDeleteMsg(int position);

    void onFollowUser();

    void onShowGiftDialog();
}
