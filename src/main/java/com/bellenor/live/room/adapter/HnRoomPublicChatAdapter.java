/*
 * The constructor maps each chat row type to one of three layouts, and convert binds the row.
 * convert checks the gift branch first, then the enter-room case, then the shared user and notice
 * path. The name, body and both gift-name views are registered as child clicks, so taps on them
 * reach the owner's child-click listener.
 */
package com.bellenor.live.room.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import com.bellenor.live.room.entity.HnRoomPublicChatBean;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.teamgame.top.R;

import java.util.List;

/**
 * Rows of the room's public chat. User messages show the sender's name and the text; gift rows
 * show sender, receiver and gift; every other kind (notices, system texts, topic, welcome) shows
 * its content alone.
 */
public class HnRoomPublicChatAdapter extends BaseMultiItemQuickAdapter<HnRoomPublicChatBean, BaseViewHolder> {

    /**
     * Types bound with the user layout, which has a name view beside the body.
     */
    private static final int[] USER_ROWS = {
            HnRoomPublicChatBean.MSG_ENTER_ROOM, HnRoomPublicChatBean.MSG_NOMAL_MSG,
            HnRoomPublicChatBean.MSG_ENTER_ROOM_TREAD, HnRoomPublicChatBean.MSG_EXIT_ROOM,
            HnRoomPublicChatBean.MSG_FOLLOW_HOST, HnRoomPublicChatBean.MSG_LIVE_ROOM_FOLLOW_HOST,
            HnRoomPublicChatBean.MSG_NOMAL_EMOTION_MSG, HnRoomPublicChatBean.MSG_ROOM_DOWN_OR_UP_SEAT,
            HnRoomPublicChatBean.MSG_ROOM_JOIN_FANS_GROUP, HnRoomPublicChatBean.MSG_ROOM_RELATION_ENTER_ROOM,
    };
    /**
     * Types bound with the gift layout. convert fills sender, receiver and a gift line for all of
     * them.
     */
    private static final int[] GIFT_ROWS = {
            HnRoomPublicChatBean.MSG_SEND_GIFT, HnRoomPublicChatBean.MSG_OVERALL_GIFT,
            HnRoomPublicChatBean.MSG_RADIO_GUARD, HnRoomPublicChatBean.MSG_SEND_TREASURE_OPEN,
            HnRoomPublicChatBean.MSG_ROOM_SEND_TREASURE,
    };
    /**
     * Types bound with the notice layout. They get only body text and its color.
     */
    private static final int[] NOTICE_ROWS = {
            HnRoomPublicChatBean.MSG_NOTICE, HnRoomPublicChatBean.MSG_SYSTEM,
            HnRoomPublicChatBean.MSG_COLLECT_ROOM, HnRoomPublicChatBean.MSG_WELCOME_WORD,
            HnRoomPublicChatBean.MSG_COLLECT_ROOM_HINT, HnRoomPublicChatBean.MSG_REDPACKET_OPEN,
            HnRoomPublicChatBean.MSG_REDPACKET_GET, HnRoomPublicChatBean.MSG_REDPACKET_ALL_NOTIFY,
            HnRoomPublicChatBean.MSG_REDPACKET_ALL_NOTIFY_OTHER_ROOM, HnRoomPublicChatBean.MSG_HINT_TO_SEAT,
            HnRoomPublicChatBean.MSG_AUTO_WELCOME, HnRoomPublicChatBean.MSG_LIVE_ROOM_TOPIC,
            HnRoomPublicChatBean.MSG_ONE_MINUTE_LATER_REMIND, HnRoomPublicChatBean.MSG_ROOM_TURNTABLE,
            HnRoomPublicChatBean.MSG_ROOM_PK_INVITE, HnRoomPublicChatBean.MSG_ROOM_NUGGET,
    };

    /**
     * Never null, because setNowRoomId turns null into an empty string.
     */
    private String nowRoomId = "";

    public HnRoomPublicChatAdapter(List<HnRoomPublicChatBean> data) {
        super(data);
        for (int type : USER_ROWS) {
            addItemType(type, R.layout.adapter_public_chat_user);
        }
        for (int type : GIFT_ROWS) {
            addItemType(type, R.layout.adapter_public_chat_gift);
        }
        for (int type : NOTICE_ROWS) {
            addItemType(type, R.layout.adapter_public_chat_notice);
        }
        addChildClickViewIds(R.id.mTvPublicChatName, R.id.mTvPublicChatBody, R.id.mTvSendName, R.id.mTvIncomeName);
    }

    /** The room being watched. */
    public void setNowRoomId(String roomId) {
        nowRoomId = roomId == null ? "" : roomId;
    }

    @Override
    protected void convert(BaseViewHolder helper, HnRoomPublicChatBean item) {
        int type = item.getItemType();
        // Looked up before any branch, so all three layouts must contain mTvPublicChatBody.
        TextView body = helper.getView(R.id.mTvPublicChatBody);
        if (contains(GIFT_ROWS, type)) {
            helper.setText(R.id.mTvSendName, orEmpty(item.getUserName()));
            helper.setText(R.id.mTvIncomeName, orEmpty(item.getUserMicName()));
            // send_gift_text wins when present. Otherwise the line is built from gift name and
            // count, with an empty count shown as "1".
            String text = !TextUtils.isEmpty(item.getSend_gift_text()) ? item.getSend_gift_text()
                    : getContext().getString(R.string.newcore_public_chat_gift_row, orEmpty(item.getGiftName()),
                    TextUtils.isEmpty(item.getGiftNumber()) ? "1" : item.getGiftNumber());
            body.setText(text);
            // Gift rows return here, so word_color is never applied to them and their body keeps
            // the layout's color.
            return;
        }
        String content = orEmpty(item.getContent());
        if (type == HnRoomPublicChatBean.MSG_ENTER_ROOM) {
            // For enter-room rows, the content goes into the name view and the body gets the fixed
            // entered-room text. word_color is skipped.
            helper.setText(R.id.mTvPublicChatName, content);
            body.setText(getContext().getString(R.string.user_enter_room));
            return;
        }
        // Only user rows set a name; notice rows show the body alone.
        if (contains(USER_ROWS, type)) {
            helper.setText(R.id.mTvPublicChatName, orEmpty(item.getUserName()));
        }
        body.setText(content);
        // The color is set on every bind for user and notice rows, so a recycled view never keeps
        // the previous row's color.
        body.setTextColor(parseColor(item.getWord_color(), Color.WHITE));
    }

    /**
     * A linear scan over the short type tables.
     */
    private static boolean contains(int[] types, int type) {
        for (int t : types) {
            if (t == type) {
                return true;
            }
        }
        return false;
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    /**
     * Accepts colors with or without a leading '#': "FF0000" becomes "#FF0000". Empty or
     * unparseable values return the fallback; "red1" becomes "#red1", which Color.parseColor
     * rejects, so white is used.
     */
    private static int parseColor(String color, int fallback) {
        if (TextUtils.isEmpty(color)) {
            return fallback;
        }
        try {
            return Color.parseColor(color.startsWith("#") ? color : "#" + color);
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }
}
