/*
 * Binds a received voice message row: timestamp, avatar, formatted duration, optional avatar frame
 * and the sender's chat bubble. The bubble decides the look of the row. When there is a 9-patch
 * URL, the light icon and white text are set at once and Glide sets the background when the bitmap
 * arrives. With bubble info but no 9-patch URL, or with no bubble info, the dark icon, dark text
 * and the layout's original background are set. The Glide target is kept in bubbleTarget and
 * cleared at the start of each bind, so a load started for an earlier message is cancelled before
 * a new one begins. Corner GIFs are loaded from the bubble info, or hidden when there is none.
 */
package chat.holder;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.hn.library.fresco.FrescoImageView;
import com.calnotix.chatui.R;
import com.calnotix.chatui.enity.IMMessageImpl;
import com.calnotix.chatui.enity.IMessage;

import app.image.FrescoLoader;
import app.image.NinePatchChunks;
import app.live.bubble.BubbleGifLoader;
import app.util.TimeUtils;

public class ReceiveVoiceHolder extends BaseMessageHolder {
    public FrescoImageView avatarView, headWearView;
    public RelativeLayout contentLayout;
    public ImageView voiceTintView;
    public TextView voiceDurationView;
    public TextView dateView;
    public FrescoImageView gifLeftTopView;
    public FrescoImageView gifRightTopView;
    public FrescoImageView gifLeftBottomView;
    public FrescoImageView gifRightBottomView;
    public FrescoImageView gifBigLeftBottomView;
    public FrescoImageView gifBigRightBottomView;
    /**
     * Target of the Glide bubble request from the latest bind; clearing it through Glide cancels
     * that request.
     */
    private SimpleTarget<Bitmap> bubbleTarget;
    /**
     * Background of the inflated content layout, captured once in initViews and restored whenever
     * no 9-patch bubble applies.
     */
    private Drawable defaultContentBackground;

    public ReceiveVoiceHolder(View itemView, OnAvatarClickListener avatarListener,
                              OnItemClickListener itemClickListener,
                              OnItemLongClickListener itemLongClickListener) {
        super(itemView, avatarListener, itemClickListener, itemLongClickListener);
        initViews(itemView);
    }


    public static BaseMessageHolder create(ViewGroup parent, OnAvatarClickListener
            avatarListener, OnItemClickListener itemClickListener,
                                           OnItemLongClickListener itemLongClickListener) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout
                .item_receive_voice_msg, parent, false);
        return new ReceiveVoiceHolder(view, avatarListener, itemClickListener, itemLongClickListener);
    }

    @Override
    public void bind(IMessage message, boolean displayTimeStamp) {
        if (displayTimeStamp) {
            dateView.setVisibility(View.VISIBLE);
        } else {
            dateView.setVisibility(View.GONE);
        }
        // Avatar loads on every bind, so a recycled row replaces the previous sender's image.
        FrescoLoader.loadImageWithHierarchy(avatarView, message.getHeader());
        //语音时长
        voiceDurationView.setText(BubbleGifLoader.formatVoiceTime(message.getVoiceTime()));
        //时间戳
        if (message.getTime() > 0) {
            // Non-positive times are shown as the current time, converted to seconds.
            dateView.setText(TimeUtils.formatTimestamp(message.getTime() + ""));
        } else {
            dateView.setText(TimeUtils.formatTimestamp((System.currentTimeMillis() /
                    1000) + ""));
        }

        //添加头像框
        if (message.getImMessage().getFromUser() != null && !TextUtils.isEmpty(message
                .getImMessage().getFromUser().getUser_frame_source())) {
            // The frame appears only for a sender with a non-empty frame source and is hidden
            // otherwise.
            headWearView.setVisibility(View.VISIBLE);
            FrescoLoader.loadSeatImage(headWearView, message.getImMessage().getFromUser().getUser_frame_source());
        } else {
            headWearView.setVisibility(View.GONE);
        }

        //添加气泡
        final IMMessageImpl.UserBean fromUser = message.getImMessage().getFromUser();
        // Cancels the previous bubble load before deciding on a new one, so a slow bitmap for the
        // old message cannot paint this row.
        if (bubbleTarget != null) {
            com.bumptech.glide.Glide.with(itemView.getContext()).clear(bubbleTarget);
            bubbleTarget = null;
        }
        // Bubble info with a non-empty 9-patch URL loads the bitmap. Bubble info with an empty
        // URL, and a missing sender or missing bubble info, both fall back to the dark style.
        if (fromUser != null && fromUser.getUser_bubble_info() != null) {
            if (!TextUtils.isEmpty(fromUser.getUser_bubble_info().getUser_bubble_9patch())) {
                // into returns the same target it was given, which is kept so the next bind can
                // clear it.
                bubbleTarget = com.bumptech.glide.Glide.with(itemView.getContext()).
                        asBitmap().load(fromUser.getUser_bubble_info().getUser_bubble_9patch())
                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA))
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                // A decoded bitmap with a valid 9-patch chunk uses it directly. A
                                // plain bitmap gets a chunk built from its width and height. The
                                // zero Rect adds no padding.
                                if (NinePatch.isNinePatchChunk(resource.getNinePatchChunk())) {
                                    NinePatchDrawable drawable = new NinePatchDrawable(resource, resource
                                            .getNinePatchChunk(), new Rect(), null);
                                    getContentLayout(ReceiveVoiceHolder.this).setBackground(drawable);
                                } else {
                                    NinePatchDrawable drawable = new NinePatchDrawable(resource, NinePatchChunks.buildChunk
                                            (resource.getWidth(), resource.getHeight()), new Rect(), null);
                                    if (getContentLayout(ReceiveVoiceHolder.this) != null) {
                                        getContentLayout(ReceiveVoiceHolder.this).setBackground(drawable);
                                    }
                                }
                            }
                        });
                // Icon and text colour switch to the light style at once, before the bitmap
                // arrives.
                voiceTintView.setImageResource(R.drawable.chat_yu3);
                voiceDurationView.setTextColor(Color.parseColor("#ffffff"));
            } else {
                // With bubble info but no 9-patch URL, the dark icon, dark text color and the
                // layout's background are used.
                voiceDurationView.setTextColor(Color.parseColor("#2b273a"));
                // Dark icon and text match the layout background restored on the next line.
                voiceTintView.setImageResource(R.drawable.chat_yu3_b);
                // Restores the captured background, so a bubble left by an earlier message on this
                // row is removed.
                contentLayout.setBackground(defaultContentBackground);
            }

            //这是GIF、
            BubbleGifLoader.loadGifs(fromUser.getUser_bubble_info().getUser_bubble_gif_list(), gifLeftTopView, gifLeftBottomView, gifRightTopView, gifRightBottomView, gifBigLeftBottomView, gifBigRightBottomView);
        } else {
            // Without bubble info, the icon, the duration text color and the background are reset,
            // and the GIF corners are hidden.
            voiceTintView.setImageResource(R.drawable.chat_yu3_b);
            // Same dark style as the empty-URL branch, so both paths without a bubble look alike.
            voiceDurationView.setTextColor(Color.parseColor("#2b273a"));
            contentLayout.setBackground(defaultContentBackground);
            // Passing null hides all six corner views.
            BubbleGifLoader.loadGifs(null, gifLeftTopView, gifLeftBottomView, gifRightTopView, gifRightBottomView, gifBigLeftBottomView, gifBigRightBottomView);
        }
    }

    /**
     * Static accessor used by the anonymous Glide target to reach the content layout.
     */
    public static RelativeLayout getContentLayout(ReceiveVoiceHolder refrence) {
        return refrence.contentLayout;
    }

    /**
     * Final so the constructor's call cannot be overridden. The content layout takes click and
     * long click, and the avatar takes click.
     */
    public final void initViews(View itemView) {
        avatarView = (FrescoImageView) itemView.findViewById(R.id.iv_avatar);
        headWearView = (FrescoImageView) itemView.findViewById(R.id.mIvHeadWear);
        TextView nickView = (TextView) itemView.findViewById(R.id.tv_nick);
        contentLayout = (RelativeLayout) itemView.findViewById(R.id.rl_msg_content);
        // Captured before any bind changes the background, so it is always the inflated layout's
        // own drawable.
        defaultContentBackground = contentLayout.getBackground();
        ImageView vipView = (ImageView) itemView.findViewById(R.id.mIvVip);
        voiceTintView = (ImageView) itemView.findViewById(R.id.iv_voice_tint);
        voiceDurationView = (TextView) itemView.findViewById(R.id.tv_voice_duration);
        dateView = (TextView) itemView.findViewById(R.id.tv_date);
        avatarView.setOnClickListener(this);
        contentLayout.setOnClickListener(this);
        contentLayout.setOnLongClickListener(this);

        //气泡控件
        gifLeftTopView = (FrescoImageView) itemView.findViewById(R.id.mIvLeftTop);
        gifRightTopView = (FrescoImageView) itemView.findViewById(R.id.mIvRightTop);
        gifLeftBottomView = (FrescoImageView) itemView.findViewById(R.id.mIvLeftBottom);
        gifBigLeftBottomView = (FrescoImageView) itemView.findViewById(R.id.mIvBigLeftBottom);
        gifRightBottomView = (FrescoImageView) itemView.findViewById(R.id.mIvRightBottom);
        gifBigRightBottomView = (FrescoImageView) itemView.findViewById(R.id.mIvBigRightBottom);
    }
}
