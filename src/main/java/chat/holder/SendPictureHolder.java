/*
 * Renders one sent picture message as a chat row. create inflates the picture layout, and the
 * constructor passes the listeners to BaseMessageHolder and caches the child views. bind first
 * runs the base class's bind and then fills the date, the logged-in user's avatar and frame, the
 * picture from a local path or a remote URL, and the send-state icons.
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
 * 发送图片消息Holder
 */
public class SendPictureHolder extends BaseMessageHolder {

    public TextView dateView;
    public ImageView failedView;
    public ProgressBar sendingView;
    public FrescoImageView avatarView;
    public FrescoImageView contentImageView;
    public FrescoImageView headWearView;

    public SendPictureHolder(View itemView, OnAvatarClickListener avatarClickListener, OnItemClickListener itemClickListener,
                             OnItemLongClickListener itemLongClickListener, OnResendListener resendListener) {
        super(itemView, avatarClickListener, itemClickListener, itemLongClickListener, resendListener);
        bindViews(itemView);
    }

    public static BaseMessageHolder create(ViewGroup parent, OnAvatarClickListener avatarClickListener, OnItemClickListener itemClickListener,
                                           OnItemLongClickListener itemLongClickListener, OnResendListener resendListener) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_send_picture_msg, parent, false);
        return new SendPictureHolder(itemView, avatarClickListener, itemClickListener, itemLongClickListener, resendListener);
    }

    @Override
    public void bind(IMessage message, boolean isShowDate) {
        // The base class's bind runs first, before any of this holder's own views are set.
        super.bind(message, isShowDate);
        if (isShowDate) {
            dateView.setVisibility(View.VISIBLE);
        } else {
            dateView.setVisibility(View.GONE);
        }

        FrescoLoader.loadImageWithHierarchy(avatarView, HnUserControl.getInstance().getAvatar());

        // A non-empty local file path is loaded from disk. Only a null or empty path falls back to
        // the remote file URL.
        if (TextUtils.isEmpty(message.getFilepath())) {
            FrescoLoader.loadImageWithHierarchy(contentImageView, message.getFileUrl());
        } else {
            FrescoLoader.loadLocalFile(contentImageView, message.getFilepath());
        }

        //设置日期.
        if (message.getTime() > 0) {
            // A positive time is formatted as given. Otherwise the current time is divided by 1000
            // from milliseconds, so 5,000,000 ms becomes "5000".
            dateView.setText(TimeUtils.formatTimestamp("" + message.getTime()));
        } else {
            dateView.setText(TimeUtils.formatTimestamp(System.currentTimeMillis() / 1000 + ""));
        }



        //设置消息是否发送失败.
        if (4 == message.getSendState()) {
            // State 4 shows the failure icon, state 5 hides both indicators, and any other state
            // shows the spinner.
            failedView.setVisibility(View.VISIBLE);
            sendingView.setVisibility(View.GONE);
        } else if (5 == message.getSendState()) {
            failedView.setVisibility(View.GONE);
            sendingView.setVisibility(View.GONE);
        } else {
            failedView.setVisibility(View.GONE);
            sendingView.setVisibility(View.VISIBLE);
        }

        // The frame is visible only when user info exists and its frame source is non-empty.
        // Otherwise it is hidden, so a reused row drops an earlier frame.
        if (HnUserControl.getInstance().loadUserInfo() != null && !TextUtils.isEmpty(HnUserControl.getInstance().loadUserInfo().getUser_frame_source())) {
            headWearView.setVisibility(View.VISIBLE);
            FrescoLoader.loadSeatImage(headWearView, HnUserControl.getInstance().loadUserInfo().getUser_frame_source());
        } else {
            headWearView.setVisibility(View.GONE);
        }
    }

    /**
     * Final, so the constructor always calls this version. The avatar and failure views must exist
     * in the layout, or the listener calls throw.
     */
    public final void bindViews(View itemView) {
        dateView = itemView.findViewById(R.id.tv_date);
        failedView = itemView.findViewById(R.id.iv_failed);
        ImageView vipView = itemView.findViewById(R.id.mIvVip);
        sendingView = itemView.findViewById(R.id.pb_sending);
        avatarView = itemView.findViewById(R.id.iv_avatar);
        TextView nickView = itemView.findViewById(R.id.tv_nick);
        contentImageView = itemView.findViewById(R.id.iv_msg_content);
        headWearView = itemView.findViewById(R.id.mIvHeadWear);
        // Only the avatar and the failure icon get click listeners here. The picture view gets no
        // click or long-click listener, so taps on it are not routed to this holder's item
        // handlers.
        avatarView.setOnClickListener(this);
        failedView.setOnClickListener(this);
    }
}
