/*
 * Renders one sent voice-call record as a chat list row. create inflates the row layout and builds
 * the holder. Its constructor passes the listeners to BaseMessageHolder and then caches the child
 * views through bindViews. bind runs for each message the row shows and fills in the date, the
 * greeting tip, the current user's avatar and avatar frame, and the send-state icons. It also
 * applies the chat bubble background and corner animations from the logged-in user's profile, then
 * picks the call-outcome text and icon from the message's text type.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import app.image.FrescoLoader;
import app.live.bubble.BubbleGifLoader;
import app.util.TimeUtils;
import app.image.NinePatchChunks;
import com.hn.library.control.HnUserControl;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.view.edit.HnSkinTextView;
import com.calnotix.chatui.R;
import com.calnotix.chatui.enity.IMessage;
import com.seldarel.model.HnLoginModel;

public class CallVoiceHolder extends BaseMessageHolder {

    public TextView dateView;
    public ImageView failedView;
    public ImageView sayHiTipView;
    public ProgressBar sendingView;
    public FrescoImageView avatarView;
    public FrescoImageView headWearView;
    public HnSkinTextView contentView;
    /**
     * bind hands these six views to BubbleGifLoader.showBubbleGifs in the order left-top,
     * left-bottom, right-top, right-bottom, big-left-bottom, big-right-bottom, which is not this
     * declaration order, so keep that call's order in mind when changing either.
     */
    public FrescoImageView leftTopView, rightTopView, leftBottomView, rightBottomView, bigLeftBottomView, bigRightBottomView;

    public CallVoiceHolder(View itemView, OnAvatarClickListener avatarClickListener, OnItemClickListener itemClickListener, OnItemLongClickListener itemLongClickListener, OnResendListener resendListener) {
        super(itemView, avatarClickListener, itemClickListener, itemLongClickListener, resendListener);
        bindViews(itemView);
    }

    /**
     * Inflating with attachToRoot false gives the row the parent's layout params without adding it
     * to the parent.
     */
    public static BaseMessageHolder create(ViewGroup parent, OnAvatarClickListener avatarClickListener, OnItemClickListener itemClickListener, OnItemLongClickListener itemLongClickListener, OnResendListener resendListener) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_send_call_voice_msg, parent, false);
        return new CallVoiceHolder(itemView, avatarClickListener, itemClickListener, itemLongClickListener, resendListener);
    }

    @Override
    public void bind(IMessage message, boolean isShowDate) {
        if (isShowDate) {
            dateView.setVisibility(View.VISIBLE);
            // A positive message time is formatted as is. Zero or a negative time falls back to
            // the current time, divided by 1000 to turn milliseconds into seconds, so 1,500,000 ms
            // becomes "1500". The text is only set when the date is shown.
            if (message.getTime() > 0) {
                dateView.setText(TimeUtils.formatTimestamp("" + message.getTime()));
            } else {
                dateView.setText(TimeUtils.formatTimestamp(System.currentTimeMillis() / 1000 + ""));
            }
        } else {
            dateView.setVisibility(View.GONE);
        }

        //判断是否显示招呼tip
        if ("say_hi".equals(message.getImMessage().getMsgType())) {
            // The tip shows only for the message type "say_hi". Any other type, including null,
            // hides it, because the literal is the receiver of equals.
            sayHiTipView.setVisibility(View.VISIBLE);
        } else {
            sayHiTipView.setVisibility(View.GONE);
        }

        // The avatar comes from the logged-in user, not from the message, so every row bound here
        // shows the same avatar.
        FrescoLoader.loadImageWithHierarchy(avatarView, HnUserControl.getInstance().getAvatar());

        //设置消息是否发送失败.
        if (4 == message.getSendState()) {
            // Send state 4 shows the failure icon without the spinner, state 5 shows neither, and
            // every other value shows the spinner. A state of 0, for example, still displays as
            // sending.
            failedView.setVisibility(View.VISIBLE);
            sendingView.setVisibility(View.GONE);
        } else if (5 == message.getSendState()) {
            failedView.setVisibility(View.GONE);
            sendingView.setVisibility(View.GONE);
        } else {
            failedView.setVisibility(View.GONE);
            sendingView.setVisibility(View.VISIBLE);
        }

        // Bubble styling follows the logged-in user's profile rather than the message. With no
        // user or no bubble info, neither the background nor the corner views are touched, so they
        // keep what the layout or an earlier bind gave them.
        final HnLoginModel.DBean user = HnUserControl.getInstance().loadUserInfo();
        if (user != null && user.getUser_bubble_info() != null) {
            if (!TextUtils.isEmpty(user.getUser_bubble_info().getUser_bubble_9patch())) {
                // Glide decodes the bubble URL into a Bitmap, keeps the downloaded source data in
                // its disk cache (DATA strategy) and delivers the result asynchronously to the
                // target below. An empty URL skips this, but the corner animations still load.
                Glide.with(itemView.getContext())
                        .asBitmap()
                        .load(user.getUser_bubble_info().getUser_bubble_9patch())
                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA))
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                // A bitmap that already carries a valid nine-patch chunk stretches
                                // by that chunk. Otherwise NinePatchChunks.buildChunk builds one
                                // from the bitmap's width and height, so a plain image can still
                                // serve as a stretchable bubble. Both drawables get a zero padding
                                // Rect.
                                if (NinePatch.isNinePatchChunk(resource.getNinePatchChunk())) {
                                    //android:9patch
                                    NinePatchDrawable np = new NinePatchDrawable(resource, resource.getNinePatchChunk(), new Rect(), null);
                                    // The target reaches the content view through the holder
                                    // reference, and that field is set once in bindViews, so the
                                    // background lands on this row's content view.
                                    getContentView(CallVoiceHolder.this).setBackground(np);
                                } else {
                                    NinePatchDrawable np = new NinePatchDrawable(resource, NinePatchChunks.buildChunk(resource.getWidth(), resource.getHeight()), new Rect(), null);
                                    if (getContentView(CallVoiceHolder.this) != null) {
                                        getContentView(CallVoiceHolder.this).setBackground(np);
                                    }
                                }
                            }
                        });
            }
            // This runs whenever bubble info exists, whether or not a nine-patch URL was given.
            BubbleGifLoader.showBubbleGifs(user.getUser_bubble_info().getUser_bubble_gif_list(), leftTopView, leftBottomView, rightTopView, rightBottomView, bigLeftBottomView, bigRightBottomView);

        }

        // The frame shows only when user info exists and its frame source is non-empty. Otherwise
        // it is hidden, so a reused row does not keep an earlier frame.
        if (HnUserControl.getInstance().loadUserInfo() != null && !TextUtils.isEmpty(HnUserControl.getInstance().loadUserInfo().getUser_frame_source())) {
            headWearView.setVisibility(View.VISIBLE);
            FrescoLoader.loadSeatImage(headWearView, HnUserControl.getInstance().loadUserInfo().getUser_frame_source());
        } else {
            headWearView.setVisibility(View.GONE);
        }

        // The "ok" icon is reset on every bind before the type checks, because only the answered
        // hang-up and call-in cases switch to the "no" icon. Without the reset, a reused row would
        // keep a "no" icon from an earlier message.
        contentView.setLeftDrawable(R.drawable.chat_call_voice_right_ok);
        // The message's text type selects the string. A type not listed in this chain leaves the
        // text as the layout or the previous bind set it.
        if ("voice_chat_off_line".equals(message.getImMessage().getTextType())) {
            contentView.setText(R.string.chat_call_peer_offline);
        } else if ("voice_chat_wheat".equals(message.getImMessage().getTextType())) {
            contentView.setText(R.string.chat_call_peer_on_mic);
        } else if ("voice_chat_answer_hang_up".equals(message.getImMessage().getTextType())) {
            //通话XXXX(通话时长)
            contentView.setText(contentView.getContext().getString(R.string.chat_call_duration, BubbleGifLoader.formatChatDuration(message.getImMessage().getUser_chat_duration())));
            // An answered call that ended shows the duration text, formatted by
            // BubbleGifLoader.formatChatDuration from the message's chat duration, and switches to
            // the "no" icon.
            contentView.setLeftDrawable(R.drawable.chat_call_voice_right_no);
        } else if ("voice_chat_automatic_hang_up".equals(message.getImMessage().getTextType())) {
            contentView.setText(R.string.chat_call_no_answer);
        } else if ("voice_chat_call_in".equals(message.getImMessage().getTextType())) {
            contentView.setText(R.string.chat_call_peer_busy);
            // The call-in case pairs the busy text with the "no" icon.
            contentView.setLeftDrawable(R.drawable.chat_call_voice_right_no);
        } else if ("voice_chat_hang_up".equals(message.getImMessage().getTextType())) {
            contentView.setText(R.string.chat_call_cancelled);
        } else if ("voice_chat_refuse".equals(message.getImMessage().getTextType())) {
            contentView.setText(R.string.chat_call_peer_declined);
        }
    }


    /**
     * Being final, this method cannot be overridden, so the constructor always runs this version.
     * Every id looked up here must exist in the layout: a missing avatar, content or failure view
     * returns null and the listener calls below would throw. Passing this routes clicks on the
     * avatar, content and failure icon, and long clicks on the content, to the holder's handlers.
     */
    public final void bindViews(View itemView) {
        dateView = itemView.findViewById(R.id.tv_date);
        failedView = itemView.findViewById(R.id.iv_failed);
        ImageView vipView = itemView.findViewById(R.id.mIvVip);
        sayHiTipView = itemView.findViewById(R.id.mIvSayHiTip);
        sendingView = itemView.findViewById(R.id.pb_sending);
        avatarView = itemView.findViewById(R.id.iv_avatar);
        TextView nickView = itemView.findViewById(R.id.tv_nick);
        contentView = itemView.findViewById(R.id.tv_msg_content);
        headWearView = itemView.findViewById(R.id.mIvHeadWear);
        avatarView.setOnClickListener(this);
        contentView.setOnClickListener(this);
        contentView.setOnLongClickListener(this);
        failedView.setOnClickListener(this);
        leftTopView = itemView.findViewById(R.id.mIvLeftTop);
        rightTopView = itemView.findViewById(R.id.mIvRightTop);
        leftBottomView = itemView.findViewById(R.id.mIvLeftBottom);
        bigLeftBottomView = itemView.findViewById(R.id.mIvBigLeftBottom);
        rightBottomView = itemView.findViewById(R.id.mIvRightBottom);
        bigRightBottomView = itemView.findViewById(R.id.mIvBigRightBottom);
    }

    /**
     * Lets the anonymous Glide target above reach contentView through the holder.
     */
    public static HnSkinTextView getContentView(CallVoiceHolder callVoiceHolder) {
        return callVoiceHolder.contentView;
    }
}
