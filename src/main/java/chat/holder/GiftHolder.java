/*
 * Renders one sent gift message as a chat row. create inflates the gift layout, and the
 * constructor passes the listeners to BaseMessageHolder and caches the child views. bind fills
 * them for each message with the gift count and name, the wealth gain, the date, the current
 * user's avatar and frame, the gift picture from the message's source URL, and the send-state
 * icons.
 */
package chat.holder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.image.FrescoLoader;
import app.util.TimeUtils;
import com.hn.library.control.HnUserControl;
import com.hn.library.fresco.FrescoImageView;
import com.calnotix.chatui.R;
import com.calnotix.chatui.enity.IMessage;

public class GiftHolder extends BaseMessageHolder {

    public TextView dateView;
    public ImageView failedView;
    public ProgressBar sendingView;
    public FrescoImageView avatarView;
    public FrescoImageView giftImageView;
    public TextView giftNameView;
    public TextView levelView;
    public RelativeLayout itemLayout;
    public FrescoImageView headWearView;

    public GiftHolder(View itemView, OnAvatarClickListener avatarClickListener, OnItemClickListener itemClickListener,
                      OnItemLongClickListener itemLongClickListener, OnResendListener resendListener) {
        super(itemView, avatarClickListener, itemClickListener, itemLongClickListener, resendListener);
        bindViews(itemView);
    }

    public static BaseMessageHolder create(ViewGroup parent, OnAvatarClickListener avatarClickListener, OnItemClickListener itemClickListener,
                                           OnItemLongClickListener itemLongClickListener, OnResendListener resendListener) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_send_gift_msg, parent, false);
        return new GiftHolder(itemView, avatarClickListener, itemClickListener, itemLongClickListener, resendListener);
    }

    @Override
    public void bind(IMessage message, boolean isShowDate) {
        // Date visibility is set here, but the date text below is formatted whether or not it is
        // shown.
        if (isShowDate) {
            dateView.setVisibility(View.VISIBLE);
        } else {
            dateView.setVisibility(View.GONE);
        }
        // This requires the message's IM payload to carry a gift, since getGift() is dereferenced
        // here and on the next line without a null check. The format string takes the gift count
        // first and then the gift name.
        giftNameView.setText(itemView.getContext().getString(R.string.chat_gift_send_to_you, message.getImMessage().getGift().getGiftNum(), message.getImMessage().getGift().getGiftName()));
        levelView.setText(itemView.getContext().getString(R.string.chat_gift_wealth_plus, message.getImMessage().getGift().getRichAddNum()));
        //设置日期.
        if (message.getTime() > 0) {
            // A positive time is formatted directly. Otherwise the current time in milliseconds is
            // divided by 1000, so 2,000,000 ms is passed as "2000".
            dateView.setText(TimeUtils.formatTimestamp("" + message.getTime()));
        } else {
            dateView.setText(TimeUtils.formatTimestamp(System.currentTimeMillis() / 1000 + ""));
        }

        FrescoLoader.loadImageWithHierarchy(avatarView, HnUserControl.getInstance().getAvatar());
        // The gift picture comes from the message's source URL, while the avatar always comes from
        // the logged-in user.
        FrescoLoader.loadImageWithHierarchy(giftImageView, message.getSource_url());
        //设置消息是否发送失败.
        if (4 == message.getSendState()) {
            // State 4 shows the failure icon, state 5 hides both indicators, and any other state
            // shows the sending spinner.
            failedView.setVisibility(View.VISIBLE);
            sendingView.setVisibility(View.GONE);
        } else if (5 == message.getSendState()) {
            failedView.setVisibility(View.GONE);
            sendingView.setVisibility(View.GONE);
        } else {
            failedView.setVisibility(View.GONE);
            sendingView.setVisibility(View.VISIBLE);
        }

        // The avatar frame is shown only when user info exists and has a non-empty frame source.
        // Otherwise it is hidden, so a reused row drops an earlier frame.
        if (HnUserControl.getInstance().loadUserInfo() != null && !TextUtils.isEmpty(HnUserControl.getInstance().loadUserInfo().getUser_frame_source())) {
            headWearView.setVisibility(View.VISIBLE);
            FrescoLoader.loadSeatImage(headWearView, HnUserControl.getInstance().loadUserInfo().getUser_frame_source());
        } else {
            headWearView.setVisibility(View.GONE);
        }
    }

    /**
     * Final, so the constructor always calls this version. The whole item layout, not just the
     * gift image, receives both click and long click, and the avatar and failure icon receive
     * clicks. Every view given a listener must exist in the layout, or the call throws.
     */
    public final void bindViews(View itemView) {
        dateView = itemView.findViewById(R.id.tv_date);
        failedView = itemView.findViewById(R.id.iv_failed);
        ImageView vipView = itemView.findViewById(R.id.mIvVip);
        sendingView = itemView.findViewById(R.id.pb_sending);
        avatarView = itemView.findViewById(R.id.iv_avatar);
        giftImageView = itemView.findViewById(R.id.mIvGift);
        TextView nickView = itemView.findViewById(R.id.tv_nick);
        giftNameView = itemView.findViewById(R.id.mTvGiftName);
        levelView = itemView.findViewById(R.id.mTvLvNum);
        itemLayout = itemView.findViewById(R.id.mRlItem);
        headWearView = itemView.findViewById(R.id.mIvHeadWear);
        avatarView.setOnClickListener(this);
        itemLayout.setOnClickListener(this);
        itemLayout.setOnLongClickListener(this);
        failedView.setOnClickListener(this);
    }
}
