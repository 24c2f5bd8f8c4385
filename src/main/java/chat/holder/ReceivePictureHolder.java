/*
 * Binds a received picture message into a chat list row. The static create method inflates the row
 * layout and builds the holder, and the constructor calls initViews so that every view field is
 * set before bind runs. bind first lets the base holder handle the message, then sets the date
 * visibility, the avatar and the optional head frame. It then picks how to load the picture from
 * the message's read type and writes the timestamp text. Taps on the avatar and the picture, and
 * long presses on the picture, go to the holder itself as the listener.
 */
package chat.holder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.image.FrescoLoader;
import app.util.TimeUtils;

import com.hn.library.fresco.FrescoImageView;
import com.calnotix.chatui.R;
import com.calnotix.chatui.enity.IMessage;

/**
 * 接收图片消息Holder
 */
public class ReceivePictureHolder extends BaseMessageHolder {
    public FrescoImageView contentImage;
    public FrescoImageView avatarImage;
    public TextView dateText;
    public FrescoImageView headWearImage;

    /**
     * initViews must run here, after super, because bind reads the view fields it fills and would
     * fail on null fields otherwise.
     */
    public ReceivePictureHolder(View itemView, OnAvatarClickListener onAvatarClickListener,OnItemClickListener mOnItemClickListener, OnItemLongClickListener mOnItemLongClickListener) {
        super(itemView, onAvatarClickListener, mOnItemClickListener, mOnItemLongClickListener);
        initViews(itemView);
    }

    public static BaseMessageHolder create(ViewGroup parent, OnAvatarClickListener onAvatarClickListener, OnItemClickListener mOnItemClickListener, OnItemLongClickListener mOnItemLongClickListener) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout
                .item_receive_picture_msg, parent, false);
        return new ReceivePictureHolder(view, onAvatarClickListener, mOnItemClickListener, mOnItemLongClickListener);
    }

    @Override
    public void bind(IMessage message, boolean ifShowDate) {
        super.bind(message, ifShowDate);

        if (ifShowDate) {
            dateText.setVisibility(View.VISIBLE);
        } else {
            dateText.setVisibility(View.GONE);
        }


        FrescoLoader.loadImageWithHierarchy(avatarImage, message.getHeader());

        // The frame shows only when there is a sender and its frame source is non-empty. Otherwise
        // it is set to GONE, so a recycled row does not keep the frame from the message it showed
        // before.
        if(message.getImMessage().getFromUser()!=null&& !TextUtils.isEmpty(message.getImMessage().getFromUser().getUser_frame_source())){
            headWearImage.setVisibility(View.VISIBLE);
            FrescoLoader.loadSeatImage(headWearImage,message.getImMessage().getFromUser().getUser_frame_source());
        }else {
            headWearImage.setVisibility(View.GONE);
        }

        // A "destroy" read type shows a fixed drawable and never loads the file URL. "once" loads
        // a resized copy of the file, and any other value, including null, loads the full image.
        if("destroy".equals(message.getReadType())){
            FrescoLoader.loadResourceImage(contentImage, R.drawable.icon_msg_destory);
        }else if("once".equals(message.getReadType())){
            FrescoLoader.loadImageResized(contentImage,message.getFileUrl(),8,100);
        }else{
            FrescoLoader.loadImageWithHierarchy(contentImage, message.getFileUrl());
        }

        // A time of zero or less falls back to the current time in seconds. For example, 5,000 ms
        // becomes "5". Both branches pass the value to the formatter as a decimal string.
        if(message.getTime()>0){
            dateText.setText(TimeUtils.formatTimestamp(message.getTime()+""));
        }else{
            dateText.setText(TimeUtils.formatTimestamp((System.currentTimeMillis()/1000)+""));
        }
    }

    /**
     * The nickname and VIP views are looked up here but not stored. The avatar and the content
     * picture register the holder as their click listener, and the picture also registers it for
     * long presses.
     */
    public final void initViews(View itemView) {
        avatarImage = (FrescoImageView) itemView.findViewById(R.id.iv_avatar);
        headWearImage=itemView.findViewById(R.id.mIvHeadWear);

        TextView nickText = (TextView) itemView.findViewById(R.id.tv_nick);

        contentImage = (FrescoImageView) itemView.findViewById(R.id.iv_msg_content);
        dateText = (TextView) itemView.findViewById(R.id.tv_date);
        ImageView vipImage=itemView.findViewById(R.id.mIvVip);
        avatarImage.setOnClickListener(this);
        contentImage.setOnClickListener(this);
        contentImage.setOnLongClickListener(this);
    }
}
