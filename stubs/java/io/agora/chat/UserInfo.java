// Stand-in for the Agora Chat SDK's io.agora.chat.UserInfo (the SDK is native code and not served).
package io.agora.chat;

/** The profile fields a user publishes about itself. */
public class UserInfo {
    String nickname;
    String avatarUrl;

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }
}
