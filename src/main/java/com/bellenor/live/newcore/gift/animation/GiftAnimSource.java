/*
 * Turns room IM messages of type "send_super_gift" into GlobalNotify animation messages and queues
 * them for FIFO dispatch. submitIm handles received entities; submitLocalDispatch handles local
 * gift entities by converting them through Gson into the IM entity type and reusing the same
 * builder; submitRaw queues any prebuilt message without filtering. The two filtered methods
 * return the queued message, or null when the input is null or of another type.
 */
package com.bellenor.live.newcore.gift.animation;

import com.google.gson.Gson;
import com.hjq.gson.factory.GsonFactory;
import com.seldarel.bean.FuserBean;
import com.bellenor.live.room.entity.HnRoomImGiftMsgEntity;
import com.bellenor.live.room.entity.HnRoomImMsgEntity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 礼物动画消息来源：把 IM 消息转换为 [GiftAnimMessage.GlobalNotify]
 * 并 offer 到 [eventQueue]，由 [eventQueue] 保证 FIFO 派发。
 */
public final class GiftAnimSource {

    private final GiftAnimQueue eventQueue;
    /**
     * Invoked on every build, so each message carries the room id current at submission.
     */
    private final Function0<String> roomIdProvider;

    public GiftAnimSource(
        GiftAnimQueue eventQueue,
        Function0<String> roomIdProvider
    ) {
        this.eventQueue = eventQueue;
        this.roomIdProvider = roomIdProvider;
    }

    private GiftAnimMessage.GlobalNotify buildGlobalNotify(HnRoomImMsgEntity entity) {
        String roomId = roomIdProvider.invoke();
        HnRoomImMsgEntity.DataBean d = entity.getData();
        // A missing data block or gift id becomes an empty string.
        String giftId = d != null ? d.getGift_id() : null;
        if (giftId == null) {
            giftId = "";
        }
        HnRoomImMsgEntity.DataBean d2 = entity.getData();
        FuserBean f = d2 != null ? d2.getFuser() : null;
        String safeUserId = "";
        // Sender id is fuser.user_id when present, else data.user_id, else empty.
        String userId = f != null ? f.getUser_id() : null;
        if (userId != null) {
            safeUserId = userId;
        } else {
            HnRoomImMsgEntity.DataBean d3 = entity.getData();
            String uId = d3 != null ? d3.getUser_id() : null;
            if (uId != null) {
                safeUserId = uId;
            }
        }
        // Trace id joins room, current millis, sender and gift: room "r1", time 123, user "u9",
        // gift "g5" give "r1_123_u9_g5".
        return new GiftAnimMessage.GlobalNotify(
                roomId + "_" + System.currentTimeMillis() + "_" + safeUserId + "_" + giftId,
                roomId,
                giftId,
                entity
        );
    }

    /**
     * 提交一条"全场广播"消息；类型不是 send_super_gift 时返回 null。
     */
    public final @Nullable GiftAnimMessage submitIm(@Nullable HnRoomImMsgEntity entity) {
        if (entity == null) return null;
        String type = entity.getType();
        // A null type is treated as empty, so it fails the match and nothing is queued.
        if (type == null) type = "";
        if (!Intrinsics.areEqual(type, "send_super_gift")) {
            return null;
        }
        GiftAnimMessage.GlobalNotify globalNotify = buildGlobalNotify(entity);
        eventQueue.offer(globalNotify);
        return globalNotify;
    }

    /**
     * 提交本地发礼结果。
     *
     * <p>{@link HnRoomImGiftMsgEntity} 经 Gson 转换为 {@link HnRoomImMsgEntity} 后复用同一派发逻辑。
     */
    public final @Nullable GiftAnimMessage submitLocalDispatch(final @Nullable HnRoomImGiftMsgEntity imGift) {
        if (imGift == null) return null;
        String dispatchType = imGift.getType();
        if (dispatchType == null) dispatchType = "";
        if (!Intrinsics.areEqual(dispatchType, "send_super_gift")) {
            return null;
        }
        Gson gson = GsonFactory.getSingletonGson();
        // Serializes to JSON and parses as the IM entity; only fields whose JSON names match carry
        // over.
        HnRoomImMsgEntity carrier = gson.fromJson(gson.toJson(imGift), HnRoomImMsgEntity.class);
        String ctype = carrier.getType();
        // If the converted entity has no usable type, it gets the source's type, which at this
        // point is "send_super_gift".
        if (ctype == null || StringsKt.isBlank(ctype)) {
            carrier.setType(dispatchType);
        }
        GiftAnimMessage.GlobalNotify gn = buildGlobalNotify(carrier);
        eventQueue.offer(gn);
        return gn;
    }

    /**
     * 提交任何已构造好的 [GiftAnimMessage]。
     */
    public final void submitRaw(@NotNull GiftAnimMessage message) {
        Intrinsics.checkNotNullParameter(message, "message");
        // No type check, unlike the two submit methods above.
        eventQueue.offer(message);
    }
}
