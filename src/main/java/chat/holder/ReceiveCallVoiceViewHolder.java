/*
 * Binds a received voice-call record message into a chat row. The row shows an optional date
 * header, a say-hi marker, the sender's avatar and head frame, and a call-status line whose text
 * and phone icon depend on the message's text type. The sender's bubble skin is fetched
 * asynchronously with Glide and applied as a nine-patch background. Corner decoration gifs go to
 * six image views through BubbleGifLoader. The bubble's tag under R.id.tv_msg_content holds the
 * URL of the skin last requested, so a late bitmap meant for an earlier message on a reused row is
 * dropped. create inflates the row and the constructor runs initViews, so all view fields are set
 * before bind is called.
 */
package chat.holder;

import android.graphics.Bitmap;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.view.edit.HnSkinTextView;
import com.calnotix.chatui.R;
import com.calnotix.chatui.enity.IMMessageImpl;
import com.calnotix.chatui.enity.IMessage;
import app.image.FrescoLoader;
import app.image.NinePatchChunks;
import app.live.bubble.BubbleGifLoader;
import app.util.ColorUtils;
import app.util.AppUtils;
import app.util.TimeUtils;

/**
 * 接收方消息
 */

public class ReceiveCallVoiceViewHolder extends BaseMessageHolder{

    /**
     * The bubble holding the call-status text and its left icon; its tag also records the skin URL
     * that bind last requested.
     */
    public HnSkinTextView contentText;
    public TextView dateText;
    public FrescoImageView avatar;
    public FrescoImageView headWear;
    public ImageView sayHiTip;
    /**
     * Six decoration views that are always passed together, in a fixed order, to
     * BubbleGifLoader.loadBubbleGifs.
     */
    public FrescoImageView leftTopImage, rightTopImage, leftBottomImage, rightBottomImage, bigLeftBottomImage,
            bigRightBottomImage;

    /**
     * Inflating with attachToRoot false uses the parent only for layout params; whoever receives
     * the holder adds the view.
     */
    public static BaseMessageHolder create(
            ViewGroup parent,
            OnAvatarClickListener avatarClickListener,
            OnItemClickListener itemClickListener,
            OnItemLongClickListener itemLongClickListener){
        return new ReceiveCallVoiceViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_receive_call_voice_msg,parent,false)
                ,avatarClickListener
                ,itemClickListener
                ,itemLongClickListener);
    }

    /**
     * The super call comes first by language rule, and initViews runs right after it, so every
     * field is assigned before any bind.
     */
    public ReceiveCallVoiceViewHolder(
            View itemView,
            OnAvatarClickListener avatarClickListener,
            OnItemClickListener itemClickListener,
            OnItemLongClickListener itemLongClickListener) {
        super(itemView, avatarClickListener, itemClickListener,itemLongClickListener);
        initViews(itemView);
    }

    /**
     * It is final because the constructor calls it, so a subclass cannot override it and see
     * fields that are not yet set.
     */
    public final void initViews(View itemView) {
        avatar = (FrescoImageView) itemView.findViewById(R.id.iv_avatar);
        headWear = (FrescoImageView) itemView.findViewById(R.id.mIvHeadWear);
        TextView chatName = itemView.findViewById(R.id.tv_nick);
        contentText = (HnSkinTextView) itemView.findViewById(R.id.tv_msg_content);
        dateText = (TextView) itemView.findViewById(R.id.tv_date);
        ImageView mIvVip = (ImageView)itemView.findViewById(R.id.mIvVip);
        sayHiTip = (ImageView) itemView.findViewById(R.id.mIvSayHiTip);

        // Passing this requires BaseMessageHolder to implement the click and long-click listener
        // types, so avatar taps, bubble taps and bubble long-presses go to its inherited handlers.
        avatar.setOnClickListener(this);
        contentText.setOnClickListener(this);
        contentText.setOnLongClickListener(this);

        leftTopImage = (FrescoImageView) itemView.findViewById(R.id.mIvLeftTop);
        rightTopImage = (FrescoImageView) itemView.findViewById(R.id.mIvRightTop);
        leftBottomImage = (FrescoImageView) itemView.findViewById(R.id.mIvLeftBottom);
        bigLeftBottomImage = (FrescoImageView) itemView.findViewById(R.id.mIvBigLeftBottom);
        rightBottomImage = (FrescoImageView) itemView.findViewById(R.id.mIvRightBottom);
        bigRightBottomImage = (FrescoImageView) itemView.findViewById(R.id.mIvBigRightBottom);
    }

    @Override
    public void bind(IMessage message, boolean showTitle) {

        // The timestamp is formatted from a seconds value passed as a string; when getTime is 0 or
        // negative the current time is used, e.g. 1,000,500 ms becomes "1000".
        if (showTitle){
            dateText.setVisibility(View.VISIBLE);
            if (message.getTime()> 0) {
                dateText.setText(TimeUtils.formatTimestamp(message.getTime() + ""));
            } else {
                dateText.setText(TimeUtils.formatTimestamp(System.currentTimeMillis() / 1000 + ""));
            }
        }else {
            dateText.setVisibility(View.GONE);
        }

        // Both branches set visibility because the row is reused; a non-say_hi message must hide a
        // marker left by an earlier one.
        if ("say_hi".equals(message.getImMessage().getMsgType())) {
            sayHiTip.setVisibility(View.VISIBLE);
        } else {
            sayHiTip.setVisibility(View.GONE);
        }

        FrescoLoader.loadImageWithHierarchy(avatar,message.getHeader());

        // The frame shows only when the sender exists and has a non-empty frame source; otherwise
        // it is hidden so a reused row drops the previous frame.
        if (message.getImMessage().getFromUser() != null && !TextUtils.isEmpty(message.getImMessage().getFromUser().getUser_frame_source())) {
            headWear.setVisibility(View.VISIBLE);
            FrescoLoader.loadSeatImage(headWear, message.getImMessage().getFromUser().getUser_frame_source());
        } else {
            headWear.setVisibility(View.GONE);
        }

        // getFromUser may be null here, as in the head frame check above, so each use of the
        // sender below is guarded.
        IMMessageImpl.UserBean userBean = message.getImMessage().getFromUser();
        // The old tag is cleared before the new skin is chosen. A request still pending from an
        // earlier bind then finds a mismatch and does nothing, even when this message has no skin.
        contentText.setTag(R.id.tv_msg_content, null);
        // The row starts from the layout's plain bubble and text colour, so a recycled row drops
        // the previous sender's skin; a loaded skin replaces both.
        contentText.setBackgroundResource(R.drawable.item_receive_text_msg_bubble);
        contentText.setTextColor(ColorUtils.getColor(AppUtils.getAppContext(), R.color.comm_text_color_black));
        if (userBean != null && userBean.getUser_bubble_info() != null) {
            if (!TextUtils.isEmpty(userBean.getUser_bubble_info().getUser_bubble_9patch())) {
                final String bubbleUrl = userBean.getUser_bubble_info().getUser_bubble_9patch();
                // The tag records which URL this bind asked for; onResourceReady compares against
                // it.
                contentText.setTag(R.id.tv_msg_content, bubbleUrl);
                // DiskCacheStrategy.DATA caches the downloaded source data, so a later bind of the
                // same URL can decode it again without a new download.
                Glide.with(itemView.getContext()).asBitmap()
                        .load(bubbleUrl)
                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA))
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                                // Example: the row is bound to skin A and then reused for skin B
                                // before A arrives; the tag is B, so A's bitmap is ignored and
                                // cannot overwrite B.
                                if (!bubbleUrl.equals(contentText.getTag(R.id.tv_msg_content))) {
                                    return;
                                }

                                // A compiled nine-patch keeps its own chunk, while a plain bitmap
                                // gets a built one. Either way the text is set to white so it
                                // reads on the skin; each bind first resets it to the layout's
                                // dark colour.
                                if (NinePatch.isNinePatchChunk(bitmap.getNinePatchChunk())) {
                                    // An empty Rect gives the drawable zero padding, so the text
                                    // padding comes from the view itself.
                                    NinePatchDrawable drawable = new NinePatchDrawable(bitmap, bitmap.getNinePatchChunk(),
                                            new Rect(), null);
                                    contentText.setBackground(drawable);
                                    contentText.setTextColor(ColorUtils.getColor(AppUtils.getAppContext(), R.color.comm_text_color_white));
                                } else {
                                    // The substitute chunk is built by NinePatchChunks from the
                                    // bitmap's width and height alone.
                                    NinePatchDrawable drawable = new NinePatchDrawable(bitmap, NinePatchChunks.createChunk(bitmap.getWidth(), bitmap.getHeight()),
                                            new Rect(), null);

                                    contentText.setBackground(drawable);
                                    contentText.setTextColor(ColorUtils.getColor(AppUtils.getAppContext(), R.color.comm_text_color_white));
                                }
                            }
                        });
            }
            // This runs whenever bubble info exists, even when the nine-patch URL is empty, so gif
            // decorations and the bubble skin are independent.
            BubbleGifLoader.loadBubbleGifs(userBean.getUser_bubble_info().getUser_bubble_gif_list(), leftTopImage,
                    leftBottomImage, rightTopImage, rightBottomImage, bigLeftBottomImage, bigRightBottomImage);
        } else {
            // The loader is still called, with a null list, when the sender has no bubble info, so
            // these views are handled on every bind.
            BubbleGifLoader.loadBubbleGifs(null, leftTopImage,
                    leftBottomImage, rightTopImage, rightBottomImage, bigLeftBottomImage, bigRightBottomImage);
        }

        // Default icon: the "right" variant when a skin URL is present, otherwise the "left"
        // variant. The answered-hang-up and call-in cases below replace it with the matching "no"
        // icon, e.g. a skinned sender with voice_chat_call_in ends with chat_call_voice_right_no.
        if (userBean != null && userBean.getUser_bubble_info() != null) {
            if (!TextUtils.isEmpty(userBean.getUser_bubble_info().getUser_bubble_9patch())) {
                contentText.setLeftDrawable(R.drawable.chat_call_voice_right_ok);
            } else {
                contentText.setLeftDrawable(R.drawable.chat_call_voice_left_ok);
            }
        } else {
            contentText.setLeftDrawable(R.drawable.chat_call_voice_left_ok);
        }

        // Each known text type sets its own status string; a text type that matches no branch
        // leaves the text untouched in this method.
        if ("voice_chat_off_line".equals(message.getImMessage().getTextType())) {
            contentText.setText(R.string.chat_call_missed_offline);
        } else if ("voice_chat_wheat".equals(message.getImMessage().getTextType())) {
            contentText.setText(R.string.chat_call_missed_on_mic);
        } else if ("voice_chat_answer_hang_up".equals(message.getImMessage().getTextType())) {
            // The call length is formatted by BubbleGifLoader.formatChatDuration and placed as the
            // argument of the chat_call_duration format string.
            contentText.setText(contentText.getContext().getString(R.string.chat_call_duration, BubbleGifLoader.formatChatDuration(message.getImMessage().getUser_chat_duration())));
            // This uses the same skin-based left or right rule as the default icon, but with the
            // "no" icon set.
            if (userBean != null && userBean.getUser_bubble_info() != null) {
                if (!TextUtils.isEmpty(userBean.getUser_bubble_info().getUser_bubble_9patch())) {
                    contentText.setLeftDrawable(R.drawable.chat_call_voice_right_no);
                } else {
                    contentText.setLeftDrawable(R.drawable.chat_call_voice_left_no);
                }
            } else {
                contentText.setLeftDrawable(R.drawable.chat_call_voice_left_no);
            }
        } else if ("voice_chat_automatic_hang_up".equals(message.getImMessage().getTextType())) {
            // Automatic hang-up and plain hang-up both show chat_call_peer_cancelled.
            contentText.setText(R.string.chat_call_peer_cancelled);
        } else if ("voice_chat_call_in".equals(message.getImMessage().getTextType())) {
            contentText.setText(R.string.chat_call_missed_busy);
            if (userBean != null && userBean.getUser_bubble_info() != null) {
                if (!TextUtils.isEmpty(userBean.getUser_bubble_info().getUser_bubble_9patch())) {
                    contentText.setLeftDrawable(R.drawable.chat_call_voice_right_no);
                } else {
                    contentText.setLeftDrawable(R.drawable.chat_call_voice_left_no);
                }
            } else {
                contentText.setLeftDrawable(R.drawable.chat_call_voice_left_no);
            }
        } else if ("voice_chat_hang_up".equals(message.getImMessage().getTextType())) {
            contentText.setText(R.string.chat_call_peer_cancelled);
        } else if ("voice_chat_refuse".equals(message.getImMessage().getTextType())) {
            contentText.setText(R.string.chat_call_declined);
        }

    }
}
