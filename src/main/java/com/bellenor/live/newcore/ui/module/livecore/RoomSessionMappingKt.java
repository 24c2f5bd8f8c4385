/*
 * Provides one static function that snapshots a LiveCoreState into a new RoomSession. It reads
 * thirty getters and passes them positionally to the RoomSession constructor.
 */
package com.bellenor.live.newcore.ui.module.livecore;

import com.bellenor.live.newcore.domain.RoomSession;

public final class RoomSessionMappingKt {
    /**
     * 把 [LiveCoreState] 转换为 [RoomSession] 快照。
     */
    public static final RoomSession toRoomSession(LiveCoreState state) {
        // Arguments match by position, not by name, so their order must follow the RoomSession
        // constructor exactly. A field added to either type must be added here in the same slot.
        return new RoomSession(state.getRoomDetailSystemNotice(), state.getRoomDetailMsgShow(), state.getRoomDetailWelcomeWord(), state.getRoomDetailLiveModel(), state.getRoomCategory(), state.getRoomOnLive(), state.getRoomNoticeTitle(), state.getRoomNoticeWord(), state.getRoomTelegramUrl(), state.getRoomBackgroundUrl(), state.getRoomBackgroundSource(), state.getUserRole(), state.isAdmin(), state.getMeIsHost(), state.getMeIsOnSeat(), state.getMicPos(), state.getRoomHostUserId(), state.getRoomHostNickname(), state.getRoomHostAvatar(), state.getRoomHostAvatarFrameId(), state.getRoomHostFrameSource(), state.getRoomNumber(), state.getRoomOnlineCount(), state.getCollectFlg(), state.getRoomTotalCoin(), state.getHotRankDisplay(), state.getLiveDurationSec(), state.getRoomDetailFastChatBeans(), state.getEnterRoomScrollRichLevel(), state.getRoomShare());
    }
}
