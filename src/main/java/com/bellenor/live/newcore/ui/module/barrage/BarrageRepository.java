/*
 * Converts domain events into ChatLine values tagged with a BarrageCategory, then renders a
 * ChatLine as display text from string resources. The map methods fix the category, formatLine
 * chooses the template by that category, and every text lookup goes through resString.
 */
package com.bellenor.live.newcore.ui.module.barrage;

import kotlin.jvm.internal.Intrinsics;

import com.teamgame.top.R;
import com.bellenor.live.newcore.domain.DomainEvent;

import java.util.Arrays;

import kotlin.NoWhenBranchMatchedException;

import kotlin.text.StringsKt;

import app.util.HnUiUtils;

public final class BarrageRepository {

    public final ChatLine mapPublic(DomainEvent.PublicMessage event) {
        Intrinsics.checkNotNullParameter(event, "event");
        return new ChatLine(event.getUserId(), event.getUserNickname(), event.getUserAvatar(), event.getContent(), BarrageCategory.FLOAT);
    }

    public final ChatLine mapSystem(DomainEvent.SystemMessage event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // System and behavior lines carry no user, so id, nickname and avatar are empty.
        return new ChatLine("", "", "", event.getContent(), BarrageCategory.SYSTEM);
    }

    public final ChatLine mapBehavior(String content) {
        Intrinsics.checkNotNullParameter(content, "content");
        return new ChatLine("", "", "", content, BarrageCategory.BEHAVIOR);
    }

    public final ChatLine mapGift(DomainEvent.GiftReceived event) {
        Intrinsics.checkNotNullParameter(event, "event");
        String defaultUser = resString(R.string.barrage_default_user);
        // Sender and receiver each fall back from nickname to user id to the default-user string;
        // for example, a blank nickname with id "42" yields "42".
        String sender = StringsKt.isBlank(event.getSenderNickname()) ? StringsKt.isBlank(event.getSenderUserId()) ? defaultUser : event.getSenderUserId() : event.getSenderNickname();
        String receiver = StringsKt.isBlank(event.getReceiverNickname()) ? StringsKt.isBlank(event.getReceiverUserId()) ? defaultUser : event.getReceiverUserId() : event.getReceiverNickname();
        String giftName = StringsKt.isBlank(event.getGiftName()) ? resString(R.string.barrage_default_gift) : event.getGiftName();
        // A count of zero or less is shown as 1.
        int count = event.getCount() > 0 ? event.getCount() : 1;
        String content = resString(R.string.barrage_gift_line, sender, receiver, giftName, Integer.valueOf(count));
        // The gift text is already formatted here, so formatLine later wraps it again in the gift
        // category template; the avatar is left empty.
        return new ChatLine(event.getSenderUserId(), event.getSenderNickname(), "", content, BarrageCategory.GIFT_ACTIVITY);
    }

    public final String formatLine(ChatLine line) {
        Intrinsics.checkNotNullParameter(line, "line");
        switch (line.getCategory()) {
            case FLOAT:
                String defaultUser = resString(R.string.barrage_default_user);
                // Same fallback as for gifts: nickname, else user id, else the default-user
                // string.
                String nick = StringsKt.isBlank(line.getUserNickname()) ? !StringsKt.isBlank(line.getUserId()) ? line.getUserId() : defaultUser : line.getUserNickname();
                return resString(R.string.barrage_category_float, nick, line.getContent());
            case SYSTEM:
                return resString(R.string.barrage_category_system, line.getContent());
            case GIFT_ACTIVITY:
                return resString(R.string.barrage_category_gift, line.getContent());
            case STATE:
                return resString(R.string.barrage_category_state, line.getContent());
            case BEHAVIOR:
                return resString(R.string.barrage_category_behavior, line.getContent());
            default:
                // Reached only if a BarrageCategory value has no matching case above.
                throw new NoWhenBranchMatchedException();
        }
    }

    private final String resString(int resId, Object... formatArgs) {
        // With no format arguments the plain string is returned; otherwise the resource is
        // formatted with a copy of the arguments.
        return formatArgs.length == 0
                ? HnUiUtils.getString(resId)
                : HnUiUtils.getResources().getString(resId, Arrays.copyOf(formatArgs, formatArgs.length));
    }
}
