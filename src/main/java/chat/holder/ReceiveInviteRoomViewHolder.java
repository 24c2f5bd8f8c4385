/*
 * Binds a received room-invitation message into a chat row. bind fills a hint line from the
 * message content, a title line built from the room name, the sender's avatar and optional head
 * frame, and the date header. Taps on the avatar and on the accept button are sent to the
 * inherited click handler of BaseMessageHolder. This row registers no long-press listener.
 */
package chat.holder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.coorchice.library.SuperTextView;
import com.hn.library.fresco.FrescoImageView;
import com.calnotix.chatui.R;
import com.calnotix.chatui.enity.IMessage;
import app.image.FrescoLoader;
import app.util.TimeUtils;

/**
 * 接收方消息
 */

public class ReceiveInviteRoomViewHolder extends BaseMessageHolder{

    public TextView hintText, contentText;
    public TextView dateText;
    public FrescoImageView avatar;
    /**
     * The accept control; taps on it go to the same inherited click handler as avatar taps.
     */
    public SuperTextView acceptButton;
    public FrescoImageView headWear;

    public static BaseMessageHolder create(
            ViewGroup parent,
            OnAvatarClickListener avatarClickListener,
            OnItemClickListener itemClickListener,
            OnItemLongClickListener itemLongClickListener){
        return new ReceiveInviteRoomViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_receive_invite_room_msg,parent,false)
                ,avatarClickListener
                ,itemClickListener
                ,itemLongClickListener);
    }

    public ReceiveInviteRoomViewHolder(
            View itemView,
            OnAvatarClickListener avatarClickListener,
            OnItemClickListener itemClickListener,
            OnItemLongClickListener itemLongClickListener) {
        super(itemView, avatarClickListener, itemClickListener, itemLongClickListener);
        initViews(itemView);
    }

    /**
     * It is final because the constructor calls it before any subclass state exists.
     */
    public final void initViews(View itemView) {
        avatar = (FrescoImageView) itemView.findViewById(R.id.iv_avatar);
        headWear = (FrescoImageView) itemView.findViewById(R.id.mIvHeadWear);
        TextView chatName = itemView.findViewById(R.id.tv_nick);
        hintText = (TextView) itemView.findViewById(R.id.mTvHint);
        contentText = (TextView) itemView.findViewById(R.id.mTvContent);
        dateText = (TextView) itemView.findViewById(R.id.tv_date);
        ImageView mIvVip = (ImageView)itemView.findViewById(R.id.mIvVip);
        acceptButton = (SuperTextView) itemView.findViewById(R.id.mIvAccept);
        avatar.setOnClickListener(this);
        // Both click sources share one handler, so the handler must tell them apart by view.
        acceptButton.setOnClickListener(this);
    }

    @Override
    public void bind(IMessage message, boolean showTitle) {

        if (showTitle){
            dateText.setVisibility(View.VISIBLE);
        }else {
            dateText.setVisibility(View.GONE);
        }

        // The hint line shows the raw message content unchanged.
        hintText.setText(message.getContent());
        // The room name is the single argument of the chat_room_invite_title format string.
        contentText.setText(itemView.getContext().getString(R.string.chat_room_invite_title, message.getRoomName()));
        // A TextView that ellipsizes with marquee only scrolls while it is selected, so this keeps
        // a long title moving without needing focus.
        contentText.setSelected(true);
        FrescoLoader.loadImageWithHierarchy(avatar, message.getHeader());

        // The frame shows only when the sender exists and has a non-empty frame source; otherwise
        // it is hidden for a reused row.
        if (message.getImMessage().getFromUser() != null && !TextUtils.isEmpty(message.getImMessage().getFromUser().getUser_frame_source())) {
            headWear.setVisibility(View.VISIBLE);
            FrescoLoader.loadSeatImage(headWear, message.getImMessage().getFromUser().getUser_frame_source());
        } else {
            headWear.setVisibility(View.GONE);
        }

        // The date text is set even when the header is hidden; a non-positive time falls back to
        // the current time in seconds.
        if (message.getTime()> 0) {
            dateText.setText(TimeUtils.formatTimestamp(message.getTime() + ""));
        } else {
            dateText.setText(TimeUtils.formatTimestamp(System.currentTimeMillis() / 1000 + ""));
        }

    }

}
