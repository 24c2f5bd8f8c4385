/*
 * Immutable set of four boolean flags, isPrivate, isGlobalApp, isRoomChannel and isHotChatChannel,
 * with value equality over all four. Nothing prevents several flags, or none, from being true at
 * once.
 */
package im;

public final class ImRouteTags {
    public final boolean isPrivate;
    public final boolean isGlobalApp;
    public final boolean isRoomChannel;
    public final boolean isHotChatChannel;

    public ImRouteTags(boolean isPrivate, boolean isGlobalApp, boolean isRoomChannel, boolean isHotChatChannel) {
        this.isPrivate = isPrivate;
        this.isGlobalApp = isGlobalApp;
        this.isRoomChannel = isRoomChannel;
        this.isHotChatChannel = isHotChatChannel;
    }

    public final boolean isGlobalApp() {
        return this.isGlobalApp;
    }

    public final boolean isHotChatChannel() {
        return this.isHotChatChannel;
    }

    public final boolean isPrivate() {
        return this.isPrivate;
    }

    public final boolean isRoomChannel() {
        return this.isRoomChannel;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ImRouteTags)) {
            return false;
        }
        ImRouteTags other = (ImRouteTags) o;
        // Flags are compared in declaration order and any mismatch returns false, so equal objects
        // also get equal hash codes.
        if (isPrivate != other.isPrivate) {
            return false;
        }
        if (isGlobalApp != other.isGlobalApp) {
            return false;
        }
        if (isRoomChannel != other.isRoomChannel) {
            return false;
        }
        return isHotChatChannel == other.isHotChatChannel;
    }

    @Override
    public int hashCode() {
        // Each flag contributes 1 or 0 and is folded with 31: only isPrivate true gives
        // ((1*31)*31)*31 = 29791, only isHotChatChannel true gives 1, and all false gives 0.
        int result = (isPrivate ? 1 : 0) * 31;
        result = (result + (isGlobalApp ? 1 : 0)) * 31;
        result = (result + (isRoomChannel ? 1 : 0)) * 31;
        return result + (isHotChatChannel ? 1 : 0);
    }

    @Override
    public String toString() {
        return "ImRouteTags(isPrivate=" + isPrivate + ", isGlobalApp=" + isGlobalApp + ", isRoomChannel=" + isRoomChannel
                + ", isHotChatChannel=" + isHotChatChannel + ")";
    }

}
