/*
 * Shows a chat message list in a RecyclerView and picks a holder class from each message's numeric
 * type. getItemViewType returns getMsgType directly, and onCreateViewHolder switches on that
 * number to build a matching holder, either send-style or receive-style. The four listener fields
 * are passed into each holder when it is created, so the setters must be called before holders are
 * built; a later change does not reach holders that already exist. onBindViewHolder tells each
 * holder, through a boolean, whether the message starts a new time group.
 */
package app.chat.ui;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.calnotix.chatui.enity.IMessage;

import chat.holder.BaseMessageHolder;
import chat.holder.CallVoiceHolder;
import chat.holder.GiftHolder;
import chat.holder.InviteRoomHolder;
import chat.holder.MatchSuccessHolder;
import chat.holder.OnAvatarClickListener;
import chat.holder.OnItemClickListener;
import chat.holder.OnItemLongClickListener;
import chat.holder.OnResendListener;
import chat.holder.PictureMessageHolder;
import chat.holder.ReceiveCallVoiceViewHolder;
import chat.holder.ReceiveExpressionViewHolder;
import chat.holder.ReceiveGiftViewHolder;
import chat.holder.ReceiveInviteRoomViewHolder;
import chat.holder.ReceivePictureHolder;
import chat.holder.ReceivePublicGiftHolder;
import chat.holder.ReceivePublicRedPacketHolder;
import chat.holder.ReceivePublicTextHolder;
import chat.holder.ReceiveRedPacketHolder;
import chat.holder.ReceiveTextHolder;
import chat.holder.ReceiveVideoHolder;
import chat.holder.ReceiveVoiceHolder;
import chat.holder.RevokeMsgHolder;
import chat.holder.SendPictureHolder;
import chat.holder.SendRedpackHolder;
import chat.holder.SendTextHolder;
import chat.holder.SendVoiceViewHolder;
import chat.holder.TextMessageHolder;
import chat.holder.VideoMessageHolder;

import java.util.List;

import app.util.TimeUtils;

public class MessageAdapter extends RecyclerView.Adapter<BaseMessageHolder> {
    /**
     * The constructor stores the caller's own list, not a copy, so changes to that list appear
     * once the adapter is notified.
     */
    public List<IMessage> messages;
    public OnAvatarClickListener	avatarClickListener;
    public OnItemClickListener		msgClickListener;
    public OnResendListener			msgFailedClickListener;
    public OnItemLongClickListener msgLongClickListener;
    
    public MessageAdapter(List<IMessage> messagePackages) {
        this.messages = messagePackages;
    }

    @Override
    public int getItemViewType(int position) {
        // Because the type number is the view type, messages with the same type share recycled
        // holders.
        return messages.get(position).getMsgType();
    }

    @Override
    public void onBindViewHolder(BaseMessageHolder holder, int position) {
        // The flag is always true for the first message and for a list of one. For the messages
        // after it, the flag is false only when the time check against the previous message
        // succeeds. Example: if the check succeeds for message 1 against message 0 and fails for
        // message 2 against message 1, the flags are true, false, true.
        if (messages.size() > 1) {
            if (position == 0) {
                holder.bind(messages.get(position), true);
            }
            else {
                // Compare with the time of the previous message
                IMessage temp = messages.get(position - 1);
                
                // A null previous entry counts as a break, so the message gets true.
                if (temp != null && TimeUtils.isWithinFiveMinutes(messages.get(position).getTime(), temp.getTime())) {
                    holder.bind(messages.get(position), false);
                }
                else {
                    holder.bind(messages.get(position), true);
                }
            }
        }
        else {
            holder.bind(messages.get(position), true);
        }
    }

    @Override
    public BaseMessageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Some types share a holder: 0 and 18 build ReceiveTextHolder, 3 and 19 build
        // TextMessageHolder, and 6, 25, 26, 27 and 28 all build RevokeMsgHolder. Receive-style
        // holders get three listeners, while send-style holders also get msgFailedClickListener.
        switch (viewType) {
            case 0:
            case 18:
            	return ReceiveTextHolder.create(parent, avatarClickListener, msgClickListener, msgLongClickListener);
            case 1:
                return ReceivePictureHolder.create(parent, avatarClickListener, msgClickListener, msgLongClickListener);
            case 2:
                return ReceiveVoiceHolder.create(parent, avatarClickListener, msgClickListener, msgLongClickListener);
            case 3:
            case 19:
                return TextMessageHolder.create(parent, avatarClickListener, msgClickListener, msgLongClickListener, msgFailedClickListener);
            case 4:
                return PictureMessageHolder.create(parent, avatarClickListener, msgClickListener, msgLongClickListener, msgFailedClickListener);
            case 5:
                return SendVoiceViewHolder.create(parent, avatarClickListener, msgClickListener, msgLongClickListener, msgFailedClickListener);
            case 6:
            	return RevokeMsgHolder.create(parent, avatarClickListener, msgClickListener, msgLongClickListener);
            case 7:
            	return ReceiveGiftViewHolder.create(parent, avatarClickListener, msgClickListener, msgLongClickListener);
            case 8:
            	return GiftHolder.create(parent, avatarClickListener, msgClickListener, msgLongClickListener, msgFailedClickListener);
            case 9:
            	return ReceiveVideoHolder.create(parent, avatarClickListener, msgClickListener, msgLongClickListener);
            case 10:
            	return VideoMessageHolder.create(parent, avatarClickListener, msgClickListener, msgLongClickListener, msgFailedClickListener);
            case 11:
            	return ReceiveInviteRoomViewHolder.create(parent, avatarClickListener, msgClickListener, msgLongClickListener);
            case 12:
            	return InviteRoomHolder.create(parent, avatarClickListener, msgClickListener, msgLongClickListener, msgFailedClickListener);
            case 13:
            	return ReceivePublicGiftHolder.create(parent, avatarClickListener, msgClickListener, msgLongClickListener);
            case 14:
            	return ReceivePublicTextHolder.create(parent, avatarClickListener, msgClickListener, msgLongClickListener);
            case 15:
            	return SendTextHolder.create(parent, avatarClickListener, msgClickListener, msgLongClickListener, msgFailedClickListener);
            case 17:
            	return ReceivePublicRedPacketHolder.create(parent, avatarClickListener, msgClickListener, msgLongClickListener);
            case 20:
            	return SendPictureHolder.create(parent, avatarClickListener, msgClickListener, msgLongClickListener, msgFailedClickListener);
            case 21:
            	return ReceiveExpressionViewHolder.create(parent, avatarClickListener, msgClickListener, msgLongClickListener);
            case 22:
            	return CallVoiceHolder.create(parent, avatarClickListener, msgClickListener, msgLongClickListener, msgFailedClickListener);
            case 23:
            	return ReceiveCallVoiceViewHolder.create(parent, avatarClickListener, msgClickListener, msgLongClickListener);
            case 24:
            	// This holder gets only the avatar listener.
            	return MatchSuccessHolder.create(parent, avatarClickListener);
            case 25:
            case 27:
            	return RevokeMsgHolder.create(parent, avatarClickListener, msgClickListener, msgLongClickListener);
            case 26:
            case 28:
            	return RevokeMsgHolder.create(parent, avatarClickListener, msgClickListener, msgLongClickListener);
            case 31:
            	return SendRedpackHolder.create(parent, avatarClickListener, msgClickListener, msgLongClickListener, msgFailedClickListener);
            case 32:
            	return ReceiveRedPacketHolder.create(parent, avatarClickListener, msgClickListener, msgLongClickListener);
        }
        // Any type not matched above, such as 16, 29 or 30, comes here.
        return null;
    }

    @Override
    public int getItemCount() {
        // There is one row per message, with no extra header or footer rows.
        return messages.size();
    }
    
    /**
     * Affects only holders created after this call.
     */
    public void setOnAvatarClickListener(OnAvatarClickListener avatarClickListener) {
        this.avatarClickListener = avatarClickListener;
    }
    
    /**
     * Affects only holders created after this call.
     */
    public void setOnMsgClickListener(OnItemClickListener msgClickListener) {
        this.msgClickListener = msgClickListener;
    }

    /**
     * Only send-style holders receive this listener.
     */
    public void setOnMsgFailedClickListener(OnResendListener msgFailedClickListener) {
        this.msgFailedClickListener = msgFailedClickListener;
    }

    /**
     * Affects only holders created after this call.
     */
    public void setOnMsgLongClickListener(OnItemLongClickListener msgLongClickListener) {
        this.msgLongClickListener = msgLongClickListener;
    }

}
