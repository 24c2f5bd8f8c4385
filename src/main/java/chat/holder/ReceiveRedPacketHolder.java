/*
 * Shows a red packet received in a one-to-one chat: its message text, coin amount, claim state,
 * the sender's avatar with an optional head frame, and the time. bind maps the packet's state
 * string to a label and falls back to the current time when the message has no time. Only the
 * avatar registers the holder as a click listener, which initViews does once when the holder is
 * built.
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
 * 单聊-收到红包消息展示Holder
 *
 */
public class ReceiveRedPacketHolder extends BaseMessageHolder {

    /**
     * All four text views are filled on every bind, so a recycled row does not show values from an
     * earlier packet.
     */
    public TextView  dateText,contentText,coinText,stateText;
    public FrescoImageView avatarImage;
    public FrescoImageView headWearImage;

    public ReceiveRedPacketHolder(View itemView, OnAvatarClickListener onAvatarClickListener, OnItemClickListener mOnItemClickListener, OnItemLongClickListener mOnItemLongClickListener) {
        super(itemView, onAvatarClickListener, mOnItemClickListener, mOnItemLongClickListener);
        initViews(itemView);
    }

    public static BaseMessageHolder create(ViewGroup parent, OnAvatarClickListener onAvatarClickListener, OnItemClickListener mOnItemClickListener, OnItemLongClickListener mOnItemLongClickListener) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout
                .item_receive_redpack_msg, parent, false);
        return new ReceiveRedPacketHolder(view, onAvatarClickListener, mOnItemClickListener, mOnItemLongClickListener);
    }

    @Override
    public void bind(IMessage message, boolean ifShowDate) {
        if (ifShowDate) {
            dateText.setVisibility(View.VISIBLE);
        } else {
            dateText.setVisibility(View.GONE);
        }
        // The content and coin text come directly from the message's packet fields.
        contentText.setText(message.getImMessage().getRepacket_content());
        coinText.setText(message.getImMessage().getRepacket_coin());
        // A Java switch on a String throws NullPointerException when the value is null, so the
        // state must be non-null. "normal", "repeatGet" and any value not listed all show the
        // received label. For example, an unlisted value such as "pending" also reads as received.
        switch (message.getImMessage().getRepacket_state()){
            case "normal":
                //已领取
                stateText.setText(R.string.chat_redpack_received);
                break;
            case "repeatGet":
                //已领取
                stateText.setText(R.string.chat_redpack_received);
                break;
            case "over":
                //红包已被领完
                stateText.setText(R.string.chat_redpack_all_claimed);
                break;
            case "expires":
                //已过期
                stateText.setText(R.string.chat_redpack_expired);
                break;
            case "notHaveAuth":
                //已失效
                stateText.setText(R.string.chat_redpack_unavailable);
                break;
            case "openCan":
                //立即领取
                stateText.setText(R.string.chat_redpack_unclaimed);
                break;
            default:
                stateText.setText(R.string.chat_redpack_received);
                break;
        }
        FrescoLoader.loadImageWithHierarchy(avatarImage, message.getHeader());
        // The head frame shows only for a sender with a non-empty frame source, and is set to GONE
        // otherwise.
        if(message.getImMessage().getFromUser()!=null&& !TextUtils.isEmpty(message.getImMessage().getFromUser().getUser_frame_source())){
            headWearImage.setVisibility(View.VISIBLE);
            FrescoLoader.loadSeatImage( headWearImage,message.getImMessage().getFromUser().getUser_frame_source());
        }else {
            headWearImage.setVisibility(View.GONE);
        }
        // A time of zero or less falls back to the current time in seconds. For example, 5,000 ms
        // becomes "5". Both branches pass the value to the formatter as a string.
        if(message.getTime()>0){
            dateText.setText(TimeUtils.formatTimestamp(message.getTime()+""));
        }else{
            dateText.setText(TimeUtils.formatTimestamp((System.currentTimeMillis()/1000)+""));
        }
    }

    /**
     * The nickname and VIP views are looked up but not stored. Only the avatar registers a click
     * listener, so the holder receives no taps from the packet area.
     */
    public final void initViews(View itemView) {
        avatarImage = (FrescoImageView) itemView.findViewById(R.id.iv_avatar);
        TextView nickText = (TextView) itemView.findViewById(R.id.tv_nick);
        contentText = (TextView) itemView.findViewById(R.id.mTvContent);
        coinText = (TextView) itemView.findViewById(R.id.mTvCoin);
        dateText = (TextView) itemView.findViewById(R.id.tv_date);
        ImageView vipImage=itemView.findViewById(R.id.mIvVip);
        stateText = (TextView) itemView.findViewById(R.id.mTvState);
        headWearImage=itemView.findViewById(R.id.mIvHeadWear);
        avatarImage.setOnClickListener(this);
    }
}
