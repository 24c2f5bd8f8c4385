/*
 * Binds a received expression message, shown as an image, into a chat row. bind first runs the
 * inherited binding, then sets the date header's visibility and time, the sender's avatar, the
 * optional head frame, and the content image loaded from the message's file URL. Only the avatar
 * gets a click listener.
 */
package chat.holder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hn.library.fresco.FrescoImageView;
import com.calnotix.chatui.R;
import com.calnotix.chatui.enity.IMessage;
import app.image.FrescoLoader;
import app.util.TimeUtils;

/**
 * 接收方消息
 */

public class ReceiveExpressionViewHolder extends BaseMessageHolder{

    /**
     * The expression image, loaded from the message's file URL.
     */
    public FrescoImageView contentImage;
    public TextView dateText;
    public FrescoImageView avatar;
    public FrescoImageView headWear;

    public static BaseMessageHolder create(
            ViewGroup parent,
            OnAvatarClickListener avatarClickListener,
            OnItemClickListener itemClickListener,
            OnItemLongClickListener itemLongClickListener){
        return new ReceiveExpressionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_receive_expression_msg,parent,false)
                ,avatarClickListener
                ,itemClickListener
                ,itemLongClickListener);
    }

    public ReceiveExpressionViewHolder(
            View itemView,
            OnAvatarClickListener avatarClickListener,
            OnItemClickListener itemClickListener,
            OnItemLongClickListener itemLongClickListener) {
        super(itemView, avatarClickListener, itemClickListener,itemLongClickListener);
        initViews(itemView);
    }

    /**
     * It is final because the constructor calls it before any subclass state exists.
     */
    public final void initViews(View itemView) {
        avatar = (FrescoImageView) itemView.findViewById(R.id.iv_avatar);
        headWear = (FrescoImageView) itemView.findViewById(R.id.mIvHeadWear);
        TextView chatName = itemView.findViewById(R.id.tv_nick);
        contentImage = (FrescoImageView) itemView.findViewById(R.id.iv_msg_content);
        dateText = (TextView) itemView.findViewById(R.id.tv_date);
        ImageView mIvVip = (ImageView)itemView.findViewById(R.id.mIvVip);
        // Only the avatar routes taps to the inherited click handler; the content image has no
        // click or long-press listener here.
        avatar.setOnClickListener(this);
    }

    @Override
    public void bind(IMessage message, boolean showTitle) {

        // The inherited bind runs before the row-specific views are set, so anything set below
        // wins over what it sets on these views.
        super.bind(message, showTitle);

        if (showTitle){
            dateText.setVisibility(View.VISIBLE);
        }else {
            dateText.setVisibility(View.GONE);
        }

        FrescoLoader.loadImageWithHierarchy(avatar,message.getHeader());

        // The frame shows only when the sender exists and has a non-empty frame source; otherwise
        // it is hidden for a reused row.
        if (message.getImMessage().getFromUser() != null && !TextUtils.isEmpty(message.getImMessage().getFromUser().getUser_frame_source())) {
            headWear.setVisibility(View.VISIBLE);
            FrescoLoader.loadSeatImage(headWear, message.getImMessage().getFromUser().getUser_frame_source());
        } else {
            headWear.setVisibility(View.GONE);
        }

        FrescoLoader.loadImageWithHierarchy(contentImage,message.getFileUrl());

        // The date text is set even when the header is hidden; a non-positive time falls back to
        // the current time in seconds.
        if (message.getTime()> 0) {
            dateText.setText(TimeUtils.formatTimestamp(message.getTime() + ""));
        } else {
            dateText.setText(TimeUtils.formatTimestamp(System.currentTimeMillis() / 1000 + ""));
        }

    }

}
