/*
 * Sends the message centre's POST requests through OkGo and routes every answer through one
 * TagCallback to the shared listener field. Each request picks a tag and an extra param string.
 * The listener then gets requestSuccess(tag, param, model) or requestFail(tag, code, message). The
 * field is read when the response arrives, so swapping or clearing it while a request is in flight
 * changes who hears the answer, or drops it.
 */
package com.bellenor.live.biz;

import android.content.Context;

import com.hn.library.base.RequestCallback;
import com.hn.library.config.NetConstant;
import com.hn.library.okgocallback.JsonCallback;
import com.lzy.okgo.OkGo;
import com.seldarel.model.BaseResponseModel;
import com.seldarel.model.HnFollowMsgModel;
import com.seldarel.model.HnMusicLeaderDetailModel;
import com.seldarel.model.HnSystemMessageModel;
import com.seldarel.model.HnSystemNotifyModel;

/**
 * Message-centre requests: system messages and notices, follow notifications, answers to guild
 * invites and clearing a conversation's unread count. Each result goes to the listener under its
 * tag; list pages are 20 rows.
 */
public class HnMessageBiz {
    /**
     * Tags the listener switches on; MessageSystem covers both system messages and notices.
     */
    public static final String MessageSystem = "MessageSystem";
    public static final String MessageFollow = "MessageFollow";
    public static final String MessageAcceptOrganization = "MessageAcceptOrganization";
    public static final String MessageRejectOrganization = "MessageRejectOrganization";
    public static final String MessageMusicLeaderDetail = "MessageMusicLeaderDetail";
    public static final String MessageClearUnread = "MessageClearUnread";

    /** Read when a response arrives; null drops the result. */
    public RequestCallback listener;

    /**
     * The context is not kept; none of the requests use it.
     */
    public HnMessageBiz(Context context) {
    }

    public void setListener(RequestCallback listener) {
        this.listener = listener;
    }

    /** 系统消息 */
    public void requestSystemMessage(int page) {
        // page is sent as given with a fixed page size of 20, and the success param is empty.
        OkGo.<HnSystemMessageModel>post(NetConstant.setHttpUrl("/user/message/systemMessage"))
                .params("page", page)
                .params("pagesize", 20)
                .execute(new TagCallback<>(HnSystemMessageModel.class, MessageSystem, ""));
    }

    /** 公告 */
    public void getSystemNotifications(int page) {
        // Reports under the same MessageSystem tag as requestSystemMessage, so a listener serving
        // both tells them apart by the model's class, HnSystemNotifyModel here.
        OkGo.<HnSystemNotifyModel>post(NetConstant.setHttpUrl("/user/message/systemNotice"))
                .params("page", page)
                .params("pagesize", 20)
                .execute(new TagCallback<>(HnSystemNotifyModel.class, MessageSystem, ""));
    }

    /** 关注通知 */
    public void getNotifications(int page) {
        OkGo.<HnFollowMsgModel>post(NetConstant.setHttpUrl("/user/message/followNotice"))
                .params("page", page)
                .params("pagesize", 20)
                .execute(new TagCallback<>(HnFollowMsgModel.class, MessageFollow, ""));
    }

    /** Accepts a guild invite; the row's position comes back as the success message. */
    public void acceptOrganization(String systemMessageId, int position) {
        answerInvite("/user/organization/agreeInviteOrganization", MessageAcceptOrganization, systemMessageId, position);
    }

    public void rejectOrganization(String systemMessageId, int position) {
        answerInvite("/user/organization/disagreeInviteOrganization", MessageRejectOrganization, systemMessageId, position);
    }

    /** The invite row's left button: reject. */
    public void onInviteLeftAction(String systemMessageId, int position) {
        rejectOrganization(systemMessageId, position);
    }

    /** The invite row's right button: accept. */
    public void onInviteRightAction(String systemMessageId, int position) {
        acceptOrganization(systemMessageId, position);
    }

    /**
     * The row position travels only in the callback param as a string, so row 3 comes back as "3"
     * and the listener can update that row; the server never receives it.
     */
    private void answerInvite(String path, String tag, String systemMessageId, int position) {
        OkGo.<BaseResponseModel>post(NetConstant.setHttpUrl(path))
                .params("system_message_id", systemMessageId)
                .execute(new TagCallback<>(BaseResponseModel.class, tag, String.valueOf(position)));
    }

    /** The music game's leader detail a system message points at. */
    public void getMusicLeaderDetail(String targetUrl) {
        // targetUrl is sent as the id and also returned as the success param.
        OkGo.<HnMusicLeaderDetailModel>post(NetConstant.setHttpUrl("/user/Musicgame/leaderDetail"))
                .params("id", targetUrl)
                .execute(new TagCallback<>(HnMusicLeaderDetailModel.class, MessageMusicLeaderDetail, targetUrl));
    }

    /** Marks the conversation with this user read on the server. */
    public void clearUnreadNum(String friendUid) {
        // The friend's uid comes back as the param so the listener knows which conversation was
        // cleared.
        OkGo.<BaseResponseModel>post(NetConstant.setHttpUrl("/user/message/clearUnread"))
                .params("to_user_id", friendUid)
                .execute(new TagCallback<>(BaseResponseModel.class, MessageClearUnread, friendUid));
    }

    /** Hands the parsed model, or the failure, to the listener set at response time. */
    private class TagCallback<T> extends JsonCallback<T> {
        /**
         * Fixed per request; param is passed back only on success, while a failure reports the tag
         * with the server's code and message.
         */
        private final String tag;
        private final String param;

        TagCallback(Class<T> type, String tag, String param) {
            super(type);
            this.tag = tag;
            this.param = param;
        }

        @Override
        public void onRequestSuccess(T model, String message) {
            // listener is the outer instance's field, read at response time rather than when the
            // request was made.
            if (listener != null) {
                listener.requestSuccess(tag, param, model);
            }
        }

        @Override
        public void onRequestFailure(int code, String message) {
            if (listener != null) {
                listener.requestFail(tag, code, message);
            }
        }
    }
}
