/*
 * Binds the current user's own outgoing voice message into a chat row. The avatar, bubble skin,
 * decoration gifs and head frame come from the logged-in user held by HnUserControl, not from the
 * message. The message itself supplies the voice length, the time and the send state, which picks
 * between a failed icon, a sending spinner, or neither. The bubble skin is loaded asynchronously
 * with Glide and applied as a nine-patch background of the content layout. Taps on the avatar, the
 * content and the failed icon, plus long-presses on the content, go to the inherited handlers of
 * BaseMessageHolder, which also receives the resend listener.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.hn.library.control.HnUserControl;
import com.hn.library.fresco.FrescoImageView;
import com.calnotix.chatui.R;
import com.calnotix.chatui.enity.IMessage;
import com.seldarel.model.HnLoginModel;
import app.image.FrescoLoader;
import app.image.NinePatchChunks;
import app.live.bubble.BubbleGifLoader;
import app.util.TimeUtils;

public class SendVoiceViewHolder extends BaseMessageHolder{

    /**
     * Shows the voice length as formatted by BubbleGifLoader.formatVoiceTime.
     */
    public TextView voiceDuration;
    public FrescoImageView headWear;
    public RelativeLayout contentLayout;
    public TextView dateText;
    public FrescoImageView avatar;
    /**
     * Visible only in the failed send state, and registered as a click target so a tap on it
     * reaches the inherited handler.
     */
    public ImageView failedIcon;
    public ProgressBar sendingProgress;

    public FrescoImageView leftTopImage, rightTopImage, leftBottomImage, rightBottomImage, bigLeftBottomImage,
            bigRightBottomImage;

    public static BaseMessageHolder create(
            ViewGroup parent,
            OnAvatarClickListener avatarClickListener,
            OnItemClickListener itemClickListener,
            OnItemLongClickListener itemLongClickListener,
            OnResendListener resendListener){
        // Unlike the receive rows, this factory also takes a resend listener and passes it on to
        // the constructor.
        return new SendVoiceViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_send_voice_msg,parent,false)
                ,avatarClickListener
                ,itemClickListener
                ,itemLongClickListener
                ,resendListener);
    }

    /**
     * It uses the five-argument base constructor so the resend listener reaches BaseMessageHolder,
     * then fills the view fields through initViews.
     */
    public SendVoiceViewHolder(View itemView, OnAvatarClickListener avatarClickListener, OnItemClickListener itemClickListener, OnItemLongClickListener itemLongClickListener, OnResendListener resendListener) {
        super(itemView, avatarClickListener, itemClickListener, itemLongClickListener, resendListener);
        initViews(itemView);
    }

    public final void initViews(View itemView) {
        dateText = (TextView) itemView.findViewById(R.id.tv_date);
        failedIcon = (ImageView) itemView.findViewById(R.id.iv_failed);
        ImageView mIvVip = (ImageView)itemView.findViewById(R.id.mIvVip);
        sendingProgress = (ProgressBar) itemView.findViewById(R.id.pb_sending);
        avatar = (FrescoImageView) itemView.findViewById(R.id.iv_avatar);
        TextView chatName = itemView.findViewById(R.id.tv_nick);
        contentLayout = (RelativeLayout) itemView.findViewById(R.id.rl_msg_content);
        voiceDuration = (TextView) itemView.findViewById(R.id.tv_voice_duration);
        ImageView voiceTint = (ImageView) itemView.findViewById(R.id.iv_voice_tint);
        headWear = (FrescoImageView) itemView.findViewById(R.id.mIvHeadWear);
        avatar.setOnClickListener(this);
        contentLayout.setOnClickListener(this);
        contentLayout.setOnLongClickListener(this);
        // The failed icon shares the inherited click handler with the avatar and the content, so
        // the handler must tell them apart by view.
        failedIcon.setOnClickListener(this);

        leftTopImage = (FrescoImageView) itemView.findViewById(R.id.mIvLeftTop);
        rightTopImage = (FrescoImageView) itemView.findViewById(R.id.mIvRightTop);
        leftBottomImage = (FrescoImageView) itemView.findViewById(R.id.mIvLeftBottom);
        bigLeftBottomImage = (FrescoImageView) itemView.findViewById(R.id.mIvBigLeftBottom);
        rightBottomImage = (FrescoImageView) itemView.findViewById(R.id.mIvRightBottom);
        bigRightBottomImage = (FrescoImageView) itemView.findViewById(R.id.mIvBigRightBottom);
    }

    @Override
    public void bind(IMessage message, boolean showTitle) {

        if (showTitle){
            dateText.setVisibility(View.VISIBLE);
        }else {
            dateText.setVisibility(View.GONE);
        }

        // formatVoiceTime turns the message's voice length into the displayed duration text.
        voiceDuration.setText(BubbleGifLoader.formatVoiceTime(message.getVoiceTime()));
        // The avatar is the logged-in user's own, read from HnUserControl rather than from the
        // message.
        FrescoLoader.loadImageWithHierarchy(avatar, HnUserControl.getInstance().getAvatar());
        if (message.getTime()> 0) {
            dateText.setText(TimeUtils.formatTimestamp(message.getTime() + ""));
        } else {
            dateText.setText(TimeUtils.formatTimestamp(System.currentTimeMillis() / 1000 + ""));
        }

        // send state 4: failed, 5: sent, otherwise still sending
        if (4 == message.getSendState()) {
            // Every branch sets both indicators, so a reused row never keeps the spinner or the
            // failed icon from an earlier message.
            failedIcon.setVisibility(View.VISIBLE);
            sendingProgress.setVisibility(View.GONE);
        } else if (5 == message.getSendState()) {
            failedIcon.setVisibility(View.GONE);
            sendingProgress.setVisibility(View.GONE);
        }else {
            failedIcon.setVisibility(View.GONE);
            sendingProgress.setVisibility(View.VISIBLE);
        }

        // The user info is read once here for the bubble skin; a null result skips both the skin
        // and the gifs.
        HnLoginModel.DBean dBean = HnUserControl.getInstance().loadUserInfo();
        if (dBean != null){
            if (dBean.getUser_bubble_info() != null) {
                if (!TextUtils.isEmpty(dBean.getUser_bubble_info().getUser_bubble_9patch())) {
                    // This request has no tag guard, so the callback applies the bitmap to
                    // whichever message the row shows when the image arrives.
                    Glide.with(itemView.getContext()).asBitmap()
                            .load(dBean.getUser_bubble_info().getUser_bubble_9patch())
                            .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA))
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {

                                    // A compiled nine-patch keeps its own chunk; the text colour
                                    // is not changed here, unlike the receive row.
                                    if (NinePatch.isNinePatchChunk(bitmap.getNinePatchChunk())) {
                                        NinePatchDrawable drawable = new NinePatchDrawable(bitmap, bitmap.getNinePatchChunk(),
                                                new Rect(), null);
                                        contentLayout.setBackground(drawable);
                                    } else {
                                        // A plain bitmap gets a chunk built from its width and
                                        // height by NinePatchChunks; the empty Rect means zero
                                        // padding.
                                        NinePatchDrawable drawable = new NinePatchDrawable(bitmap, NinePatchChunks.createChunk(bitmap.getWidth(), bitmap.getHeight()),
                                                new Rect(), null);
                                        if (contentLayout != null) {
                                            contentLayout.setBackground(drawable);
                                        }
                                    }
                                }
                            });
                }
                // Gifs load only when bubble info exists; for a user without it, this method
                // leaves the six decoration views as they are.
                BubbleGifLoader.loadBubbleGifs(dBean.getUser_bubble_info().getUser_bubble_gif_list(), leftTopImage,
                        leftBottomImage, rightTopImage, rightBottomImage, bigLeftBottomImage, bigRightBottomImage);
            }
        }

        // The frame shows only when the user info exists and has a non-empty frame source;
        // otherwise it is hidden for a reused row.
        if (HnUserControl.getInstance().loadUserInfo() != null && !TextUtils
                .isEmpty(HnUserControl.getInstance().loadUserInfo().getUser_frame_source())) {
            headWear.setVisibility(View.VISIBLE);
            FrescoLoader.loadSeatImage(headWear, HnUserControl.getInstance().loadUserInfo().getUser_frame_source());
        } else {
            headWear.setVisibility(View.GONE);
        }
    }

}
