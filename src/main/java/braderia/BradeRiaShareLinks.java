/*
 * Immutable pair of two non-null URL strings with value equality. Both default to "" when omitted,
 * so an empty string means that link is not set.
 */
package braderia;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BradeRiaShareLinks {
    public final String telegramGroupUrl;
    public final String telegramChannelUrl;

    public BradeRiaShareLinks(String telegramGroupUrl, String telegramChannelUrl) {
        Intrinsics.checkNotNullParameter(telegramGroupUrl, "telegramGroupUrl");
        Intrinsics.checkNotNullParameter(telegramChannelUrl, "telegramChannelUrl");
        this.telegramGroupUrl = telegramGroupUrl;
        this.telegramChannelUrl = telegramChannelUrl;
    }

    public /* synthetic */ BradeRiaShareLinks(String telegramGroupUrl, String telegramChannelUrl, int mask, DefaultConstructorMarker marker) {
        // Defaults path: mask bit 1 empties the group URL and bit 2 empties the channel URL. Mask
        // 3, as used by the no-arg constructor, empties both.
        this((mask & 1) != 0 ? "" : telegramGroupUrl, (mask & 2) != 0 ? "" : telegramChannelUrl);
    }

    public final String getTelegramGroupUrl() {
        return this.telegramGroupUrl;
    }

    public final String getTelegramChannelUrl() {
        return this.telegramChannelUrl;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BradeRiaShareLinks)) {
            return false;
        }
        BradeRiaShareLinks bradeRiaShareLinks = (BradeRiaShareLinks) other;
        if (!Intrinsics.areEqual(this.telegramGroupUrl, bradeRiaShareLinks.telegramGroupUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.telegramChannelUrl, bradeRiaShareLinks.telegramChannelUrl)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Group hash times 31 plus channel hash, wrapping on int overflow. For example, two empty
        // strings give 0.
        return (this.telegramGroupUrl.hashCode() * 31) + this.telegramChannelUrl.hashCode();
    }

    @Override
    public String toString() {
        return "BradeRiaShareLinks(telegramGroupUrl=" + this.telegramGroupUrl + ", telegramChannelUrl=" + this.telegramChannelUrl + ")";
    }

    public BradeRiaShareLinks() {
        // Both URLs become "" through mask 3.
        this(null, null, 3, null);
    }
}
