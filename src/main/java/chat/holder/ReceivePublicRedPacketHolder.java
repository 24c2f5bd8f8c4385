/*
 * Shows a public chat notice that a red packet was sent, with the sender's nickname and a line
 * naming the room. Only the "go" view is clickable, and its taps go to the holder as the listener.
 */
package chat.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calnotix.chatui.R;
import com.calnotix.chatui.enity.IMessage;

/**
 * 公聊-收到 红包消息holder
 */
public class ReceivePublicRedPacketHolder  extends BaseMessageHolder {
    /**
     * goText gets a click listener in initViews but no text in bind, so its label comes from the
     * layout.
     */
    public TextView nameText,roomNameText,goText;

    public ReceivePublicRedPacketHolder(View itemView, OnAvatarClickListener onAvatarClickListener, OnItemClickListener mOnItemClickListener, OnItemLongClickListener mOnItemLongClickListener) {
        super(itemView, onAvatarClickListener, mOnItemClickListener, mOnItemLongClickListener);
        initViews(itemView);
    }

    public static BaseMessageHolder create(ViewGroup parent, OnAvatarClickListener onAvatarClickListener, OnItemClickListener mOnItemClickListener, OnItemLongClickListener mOnItemLongClickListener) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout
                .item_receive_public_chat_redpacket_msg, parent, false);
        return new ReceivePublicRedPacketHolder(view, onAvatarClickListener, mOnItemClickListener, mOnItemLongClickListener);
    }


    @Override
    public void bind(IMessage message, boolean ifShowDate) {
        // The nickname is read without a null check, so bind expects every message to carry a
        // sender.
        nameText.setText(message.getImMessage().getFromUser().getUser_nickname());
        // getRoomNameMaxLength supplies the single value that is formatted into the room line's
        // string resource.
        roomNameText.setText( itemView.getContext().getString(R.string.chat_public_redpack_sent,message.getImMessage().getRoomNameMaxLength()));
    }

    /**
     * Only goText registers a listener, so taps elsewhere on the row do not reach the holder.
     */
    public final void initViews(View itemView) {
        nameText =itemView.findViewById(R.id.mTvName);
        roomNameText =itemView.findViewById(R.id.mTvRoomName);
        goText =itemView.findViewById(R.id.mTvGo);
        goText.setOnClickListener(this);
    }

}
