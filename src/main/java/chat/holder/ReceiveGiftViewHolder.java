/*
 * Binds a received gift message into a chat row. bind sets the date header, a gift line built from
 * the gift count and name, the sender's avatar, the gift image, an optional head frame, and a
 * charm-gain line. Taps on the avatar and on the whole item layout, plus long-presses on the item
 * layout, go to the inherited handlers of BaseMessageHolder. The message is expected to carry a
 * non-null gift object, because bind reads it without a check.
 */
package chat.holder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hn.library.fresco.FrescoImageView;
import com.calnotix.chatui.R;
import com.calnotix.chatui.enity.IMessage;
import app.image.FrescoLoader;
import app.util.TimeUtils;

/**
 * 接收方消息
 */

public class ReceiveGiftViewHolder extends BaseMessageHolder{

    /**
     * giftNameText and charmText are both filled from the message's gift object through string
     * resources.
     */
    public TextView dateText, giftNameText, charmText;
    public FrescoImageView giftImage;
    public RelativeLayout itemLayout;
    public FrescoImageView avatar;
    public FrescoImageView headWear;

    public static BaseMessageHolder create(
            ViewGroup parent,
            OnAvatarClickListener avatarClickListener,
            OnItemClickListener itemClickListener,
            OnItemLongClickListener itemLongClickListener){
        return new ReceiveGiftViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_receive_gift_msg,parent,false)
                ,avatarClickListener
                ,itemClickListener
                ,itemLongClickListener);
    }

    public ReceiveGiftViewHolder(
            View itemView,
            OnAvatarClickListener avatarClickListener,
            OnItemClickListener itemClickListener,
            OnItemLongClickListener itemLongClickListener) {
        super(itemView, avatarClickListener, itemClickListener, itemLongClickListener);
        initViews(itemView);
    }

    public final void initViews(View itemView) {
        avatar = (FrescoImageView) itemView.findViewById(R.id.iv_avatar);
        giftImage = (FrescoImageView) itemView.findViewById(R.id.mIvGift);
        TextView chatName = itemView.findViewById(R.id.tv_nick);
        giftNameText = (TextView) itemView.findViewById(R.id.mTvGiftName);
        charmText = (TextView) itemView.findViewById(R.id.mTvLvNum);
        dateText = (TextView) itemView.findViewById(R.id.tv_date);
        // The item layout is the click and long-press target, so the whole gift card responds
        // rather than a single child view.
        itemLayout = (RelativeLayout) itemView.findViewById(R.id.mRlItem);
        ImageView mIvVip = (ImageView)itemView.findViewById(R.id.mIvVip);
        headWear = (FrescoImageView) itemView.findViewById(R.id.mIvHeadWear);
        avatar.setOnClickListener(this);
        itemLayout.setOnClickListener(this);
        itemLayout.setOnLongClickListener(this);
    }

    @Override
    public void bind(IMessage message, boolean showTitle) {

        if (showTitle){
            dateText.setVisibility(View.VISIBLE);
        }else {
            dateText.setVisibility(View.GONE);
        }

        // The gift count and gift name fill chat_gift_send_to_you in that order; getGift is
        // dereferenced directly, so a gift message without a gift object fails here.
        giftNameText.setText(itemView.getContext().getString(R.string.chat_gift_send_to_you,
                message.getImMessage().getGift().getGiftNum(), message.getImMessage().getGift().getGiftName()));
        FrescoLoader.loadImageWithHierarchy(avatar, message.getHeader());
        // The gift picture comes from the message's source URL and is loaded with loadSizedImage,
        // not the avatar loader.
        FrescoLoader.loadSizedImage(giftImage, message.getSource_url());

        // The frame shows only when the sender exists and has a non-empty frame source; otherwise
        // it is hidden for a reused row.
        if (message.getImMessage().getFromUser()!=null && !TextUtils.isEmpty(message.getImMessage().getFromUser().getUser_frame_source())) {
            headWear.setVisibility(View.VISIBLE);
            FrescoLoader.loadSeatImage(headWear, message.getImMessage().getFromUser().getUser_frame_source());
        } else {
            headWear.setVisibility(View.GONE);
        }

        // The charm increase from the gift is the single argument of chat_gift_charm_plus.
        charmText.setText(itemView.getContext().getString(R.string.chat_gift_charm_plus, message.getImMessage().getGift().getCharmAddNum()));

        // The date text is set even when the header is hidden; a non-positive time falls back to
        // the current time in seconds.
        if (message.getTime()> 0) {
            dateText.setText(TimeUtils.formatTimestamp(message.getTime() + ""));
        } else {
            dateText.setText(TimeUtils.formatTimestamp(System.currentTimeMillis() / 1000 + ""));
        }

    }

}
