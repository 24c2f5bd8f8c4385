/*
 * Holds an immutable snapshot of the UI taken when the game view is entered, together with the
 * game name and overlay URL, so that exit can put the title, deposit tab and title bar back.
 * Values are fixed at construction, and copy builds a new instance. equals, hashCode and toString
 * cover all five fields.
 */
package app.fenvoria;

import java.util.Objects;

/**
 * 嵌入态快照：进入游戏副页面时保存，退出时恢复。
 */
public final class EmbeddedSession {
    /** 进入前主标题 */
    public final String savedTitle;
    /** 进入前底部存款 tab 是否可见 */
    public final boolean savedDepositVisible;
    /** 进入前标题栏是否可见 */
    public final boolean savedTitleBarVisible;
    /** 游戏名称 */
    public final String gameName;
    /** 子页 URL（可能为 null） */
    public final String overlayUrl;

    public EmbeddedSession(String savedTitle,
                            boolean savedDepositVisible,
                            boolean savedTitleBarVisible,
                            String gameName,
                            String overlayUrl) {
        this.savedTitle = savedTitle;
        this.savedDepositVisible = savedDepositVisible;
        this.savedTitleBarVisible = savedTitleBarVisible;
        this.gameName = gameName;
        this.overlayUrl = overlayUrl;
    }

    public boolean getSavedDepositVisible() { return savedDepositVisible; }
    public String getSavedTitle() { return savedTitle; }
    public boolean getSavedTitleBarVisible() { return savedTitleBarVisible; }

    /**
     * Builds a new instance purely from the arguments, ignoring this object's fields; the
     * navigator passes the saved values back in to keep them while changing the game name and URL.
     */
    public EmbeddedSession copy(String savedTitle,
                                boolean savedDepositVisible,
                                boolean savedTitleBarVisible,
                                String gameName,
                                String overlayUrl) {
        return new EmbeddedSession(savedTitle, savedDepositVisible, savedTitleBarVisible, gameName, overlayUrl);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof EmbeddedSession)) return false;
        EmbeddedSession other = (EmbeddedSession) o;
        return Objects.equals(savedTitle, other.savedTitle)
                && savedDepositVisible == other.savedDepositVisible
                && savedTitleBarVisible == other.savedTitleBarVisible
                && Objects.equals(gameName, other.gameName)
                && Objects.equals(overlayUrl, other.overlayUrl);
    }

    @Override
    public int hashCode() {
        // Each step multiplies by 31 and adds the next field, booleans as 1 or 0 and a null
        // overlayUrl as 0; for example, both flags true add 1 at two positions.
        int result = savedTitle.hashCode();
        result = result * 31 + (savedDepositVisible ? 1 : 0);
        result = result * 31 + (savedTitleBarVisible ? 1 : 0);
        result = result * 31 + gameName.hashCode();
        result = result * 31 + (overlayUrl == null ? 0 : overlayUrl.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "EmbeddedSession(savedTitle=" + savedTitle + ", savedDepositVisible=" + savedDepositVisible
                + ", savedTitleBarVisible=" + savedTitleBarVisible
                + ", gameName=" + gameName + ", overlayUrl=" + overlayUrl + ")";
    }
}
