/*
 * Renders one sent room-invitation message as a chat row. create inflates the invitation layout,
 * the constructor hands the listeners to BaseMessageHolder and caches the child views, and bind
 * fills them per message. bind shows the message content as a hint line, the room name inside a
 * formatted title, the date, the logged-in user's avatar and frame, and the send-state icons.
 */
package chat.holder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.image.FrescoLoader;
import app.util.TimeUtils;
import com.hn.library.control.HnUserControl;
import com.hn.library.fresco.FrescoImageView;
import com.calnotix.chatui.R;
import com.calnotix.chatui.enity.IMessage;

/**
 * 邀请进房间消息Holder
 */
public class InviteRoomHolder extends BaseMessageHolder {

    public TextView dateView;
    public ImageView failedView;
    public ProgressBar sendingView;
    public FrescoImageView avatarView;
    public TextView hintView;
    public TextView contentView;
    public FrescoImageView headWearView;

    public InviteRoomHolder(View itemView, OnAvatarClickListener avatarClickListener, OnItemClickListener itemClickListener,
                            OnItemLongClickListener itemLongClickListener, OnResendListener resendListener) {
        super(itemView, avatarClickListener, itemClickListener, itemLongClickListener, resendListener);
        bindViews(itemView);
    }

    public static BaseMessageHolder create(ViewGroup parent, OnAvatarClickListener avatarClickListener, OnItemClickListener itemClickListener,
                                           OnItemLongClickListener itemLongClickListener, OnResendListener resendListener) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_send_invite_room_msg, parent, false);
        return new InviteRoomHolder(itemView, avatarClickListener, itemClickListener, itemLongClickListener, resendListener);
    }

    @Override
    public void bind(IMessage message, boolean isShowDate) {
        if (isShowDate) {
            dateView.setVisibility(View.VISIBLE);
        } else {
            dateView.setVisibility(View.GONE);
        }

        // The hint shows the raw message content, while the title below is built from a string
        // resource with the room name as its argument.
        hintView.setText(message.getContent());
        contentView.setText(itemView.getContext().getString(R.string.chat_room_invite_title, message.getRoomName()));
        // Selecting the title keeps it in the selected state, which a marquee ellipsize set in the
        // layout needs before it will scroll.
        contentView.setSelected(true);
        //设置日期.
        if (message.getTime() > 0) {
            // A positive time is formatted directly. Otherwise the current time is used, divided
            // by 1000 from milliseconds, so 3,000,000 ms becomes "3000".
            dateView.setText(TimeUtils.formatTimestamp("" + message.getTime()));
        } else {
            dateView.setText(TimeUtils.formatTimestamp(System.currentTimeMillis() / 1000 + ""));
        }

        FrescoLoader.loadImageWithHierarchy(avatarView, HnUserControl.getInstance().getAvatar());
        //设置消息是否发送失败.
        if (4 == message.getSendState()) {
            // State 4 shows the failure icon without the spinner, state 5 hides both, and every
            // other state shows the spinner.
            failedView.setVisibility(View.VISIBLE);
            sendingView.setVisibility(View.GONE);
        } else if (5 == message.getSendState()) {
            failedView.setVisibility(View.GONE);
            sendingView.setVisibility(View.GONE);
        } else {
            failedView.setVisibility(View.GONE);
            sendingView.setVisibility(View.VISIBLE);
        }

        // The frame appears only when user info exists and its frame source is non-empty.
        // Otherwise it is hidden, so a reused row drops an earlier frame.
        if (HnUserControl.getInstance().loadUserInfo() != null && !TextUtils.isEmpty(HnUserControl.getInstance().loadUserInfo().getUser_frame_source())) {
            headWearView.setVisibility(View.VISIBLE);
            FrescoLoader.loadSeatImage(headWearView, HnUserControl.getInstance().loadUserInfo().getUser_frame_source());
        } else {
            headWearView.setVisibility(View.GONE);
        }
    }

    /**
     * Final, so the constructor always runs this version. Only the avatar and the failure icon get
     * click listeners. The invitation title and hint have none, so taps on them are not routed to
     * this holder's item handlers.
     */
    public final void bindViews(View itemView) {
        dateView = itemView.findViewById(R.id.tv_date);
        failedView = itemView.findViewById(R.id.iv_failed);
        ImageView vipView = itemView.findViewById(R.id.mIvVip);
        sendingView = itemView.findViewById(R.id.pb_sending);
        headWearView = itemView.findViewById(R.id.mIvHeadWear);
        avatarView = itemView.findViewById(R.id.iv_avatar);
        TextView nickView = itemView.findViewById(R.id.tv_nick);
        hintView = itemView.findViewById(R.id.mTvHint);
        contentView = itemView.findViewById(R.id.mTvContent);
        avatarView.setOnClickListener(this);
        failedView.setOnClickListener(this);
    }
}
