/*
 * Turns incoming barrage intents into formatted chat lines and keeps a rolling window of them in
 * the store state. reduce maps each known intent to a ChatLine through the repository and has the
 * repository format it into display text. appendFormatted then adds that text to state along with
 * a running count.
 */
package com.bellenor.live.newcore.ui.module.barrage;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.bellenor.live.newcore.base.BaseModuleStore;
import com.bellenor.live.newcore.domain.DomainEvent;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class BarrageModuleStore extends BaseModuleStore<BarrageIntent, BarrageState, BarrageEffect> {

    private final BarrageRepository repository;

    public BarrageModuleStore(BarrageRepository repository) {
        // State starts with a total count of 0 and no lines.
        super(new BarrageState(0, CollectionsKt.emptyList()));
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
    }

    public BarrageModuleStore(BarrageRepository repository, int mask, DefaultConstructorMarker marker) {
        // When bit 1 of mask is set, no repository was given, so a fresh BarrageRepository is used
        // in its place.
        this((mask & 1) != 0 ? new BarrageRepository() : repository);
    }

    public BarrageModuleStore() {
        this(null, 1, null);
    }

    @Override
    public void reduce(BarrageIntent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        // Intents of any other type fall through every branch and leave state unchanged.
        if (intent instanceof BarrageIntent.ReceivePublic) {
            BarrageIntent.ReceivePublic message = (BarrageIntent.ReceivePublic) intent;
            // Only user id, nickname, avatar and content come from the intent; every other event
            // field is filled with empty strings, false or null.
            final ChatLine line = repository.mapPublic(new DomainEvent.PublicMessage(message.getUserId(), message.getUserNickname(), message.getUserAvatar(), message.getContent(), "", "", "", "", "", "", "", "", false, "", "", "", "", "", "", false, "", false, null));
            appendFormatted(repository.formatLine(line));
        } else if (intent instanceof BarrageIntent.ReceiveSystem) {
            final ChatLine line = repository.mapSystem(new DomainEvent.SystemMessage(((BarrageIntent.ReceiveSystem) intent).getContent()));
            appendFormatted(repository.formatLine(line));
        } else if (intent instanceof BarrageIntent.ReceiveBehavior) {
            final ChatLine line = repository.mapBehavior(((BarrageIntent.ReceiveBehavior) intent).getContent());
            appendFormatted(repository.formatLine(line));
        } else if (intent instanceof BarrageIntent.ReceiveGift) {
            BarrageIntent.ReceiveGift gift = (BarrageIntent.ReceiveGift) intent;
            final ChatLine line = repository.mapGift(new DomainEvent.GiftReceived(gift.getGiftId(), gift.getGiftName(), gift.getGiftLogo(), gift.getSenderUserId(), gift.getSenderNickname(), "", "", "", "", "", "", "", false, "", "", "", "", "", "", "", gift.getCount(), gift.getMsgType(), gift.getWeekRankTopAvatar(), "", "", "", 100, null, true));
            appendFormatted(repository.formatLine(line));
        }
    }

    private final void appendFormatted(String formattedLine) {
        // Example: with 80 lines held, adding one gives 81 and takeLast drops the oldest to keep
        // 80. The total count still rises by one, so it counts every line added rather than the
        // lines kept.
        List lines = CollectionsKt.takeLast(CollectionsKt.plus(getCurrentState().getLines(), formattedLine), 80);
        setState(getCurrentState().copy(getCurrentState().getTotalCount() + 1, lines));
    }
}
