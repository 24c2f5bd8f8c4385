/*
 * Fills in and syncs the chat bubble style on public chat messages. enrichOutgoingIm resolves the
 * sender's bubble for outgoing text and expression messages and attaches it only when it has a
 * 9-patch or source. resolve prefers the bubble already on the message and falls back to the
 * cached user's bubble only for the current user. applyToLocalUser writes a mall item's bubble,
 * built by fromMallItem, onto that cached user.
 */
package com.bellenor.live.newcore;

import kotlin.jvm.internal.Intrinsics;

import android.text.TextUtils;

import com.hn.library.control.HnUserControl;
import com.seldarel.bean.FuserBean;
import com.seldarel.bean.HnUserBubbleBean;
import com.seldarel.model.HnLoginModel;
import com.seldarel.model.HnMallListModel;
import com.bellenor.live.room.entity.HnRoomImMsgEntity;

import kotlin.text.StringsKt;

/**
 * 公聊气泡解析：出站 IM 补气泡、同步本地佩戴、渲染前补缺失气泡。
 */
public final class PublicChatBubbleUtil {

    public static final PublicChatBubbleUtil INSTANCE = new PublicChatBubbleUtil();

    private PublicChatBubbleUtil() {
    }

    /**
     * 出站 IM 实体补气泡 — 文本 / 表情两个 type 都补；其它 type 原样返回。
     */
    public static final HnRoomImMsgEntity enrichOutgoingIm(HnRoomImMsgEntity entity) {
        if (entity == null) return null;
        // A null type is treated as empty, so it matches neither chat type and the entity comes
        // back unchanged.
        String type = entity.getType() == null ? "" : entity.getType();
        if (!Intrinsics.areEqual(type, "send_room_chat")
                && !Intrinsics.areEqual(type, "send_room_chat_expression")) {
            return entity;
        }
        HnRoomImMsgEntity.DataBean data = entity.getData();
        FuserBean fuser = data == null ? null : data.getFuser();
        if (fuser == null) return entity;
        HnUserBubbleBean bubble = INSTANCE.resolve(fuser.getUser_id(), fuser);
        if (INSTANCE.hasEffectiveBubble(bubble)) {
            // The entity is changed in place and the same object is returned; an empty result
            // never overwrites what the message already had.
            fuser.setUser_bubble_info(bubble);
        }
        return entity;
    }

    /**
     * 把商城条目的佩戴气泡同步到本地缓存用户对象上。
     *
     * @param equippedOnList 当前佩戴的商城条目；null=未佩戴→清气泡。
     */
    public final void applyToLocalUser(HnMallListModel.DBean.ListBean equippedOnList) {
        HnLoginModel.DBean user = HnUserControl.getInstance().loadUserInfo();
        if (user == null) return;
        // A null item clears the cached bubble; if no cached user loads, nothing changes.
        user.setUser_bubble_info(equippedOnList != null ? INSTANCE.fromMallItem(equippedOnList) : null);
    }

    /**
     * 从一条商城条目构造本地气泡对象。资源字段任一非空即返回，否则 null（清气泡）。
     */
    public final HnUserBubbleBean fromMallItem(HnMallListModel.DBean.ListBean item) {
        String bubble9patch = item.getOrnament_9patch() == null ? "" : StringsKt.trim(item.getOrnament_9patch()).toString();
        String bubbleSource = item.getOrnament_source() == null ? "" : StringsKt.trim(item.getOrnament_source()).toString();
        // Both fields are trimmed first, so whitespace-only values count as missing and the method
        // returns null, which clears the bubble.
        if (bubble9patch.length() == 0 && bubbleSource.length() == 0) return null;
        HnUserBubbleBean bubble = new HnUserBubbleBean();
        bubble.setUser_bubble_source(bubbleSource);
        bubble.setUser_bubble_9patch(bubble9patch);
        // The gif list is passed through as-is; only the two text fields decide whether a bubble
        // exists.
        bubble.setUser_bubble_gif_list(item.getBobble_gif_list());
        return bubble;
    }

    /** 缺失气泡时补 — 服务端回了就以服务端为准；自己则回落本地缓存。 */
    public final HnUserBubbleBean resolve(String fromUserId, FuserBean fuser) {
        HnUserBubbleBean bubble = fuser == null ? null : fuser.getUser_bubble_info();
        if (hasEffectiveBubble(bubble)) {
            return bubble;
        }
        // Another user's message keeps the possibly empty server bubble; only the current user's
        // own message may borrow the local cache.
        if (fromUserId == null || StringsKt.isBlank(fromUserId) || !HnUserControl.getInstance().isSelf(fromUserId)) {
            return bubble;
        }
        HnLoginModel.DBean user = HnUserControl.getInstance().loadUserInfo();
        HnUserBubbleBean local = user == null ? null : user.getUser_bubble_info();
        // If the local bubble is empty too, the original server value is returned, possibly null.
        return hasEffectiveBubble(local) ? local : bubble;
    }

    /**
     * Counts as effective when non-null with a non-empty 9-patch or source; the gif list plays no
     * part.
     */
    private final boolean hasEffectiveBubble(HnUserBubbleBean bubble) {
        return bubble != null
                && (!TextUtils.isEmpty(bubble.getUser_bubble_9patch())
                || !TextUtils.isEmpty(bubble.getUser_bubble_source()));
    }
}
