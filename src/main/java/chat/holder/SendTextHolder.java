/*
 * Renders a text message sent by the signed-in user inside a decorated chat bubble. The bubble
 * carries level badges, a new-user tag, a special-number icon, nickname, avatar and head-wear
 * frame. Every decoration is read from the profile held by HnUserControl; only the content text
 * and send state come from the message. The bubble background is fetched asynchronously with Glide
 * as a bitmap and wrapped in a NinePatchDrawable. A chunk is generated when the image does not
 * carry one. Corner GIF decorations are passed to BubbleGifLoader. The constructor caches views
 * through bindViews before any bind call.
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

import app.image.FrescoLoader;
import app.live.bubble.BubbleGifLoader;
import app.live.bubble.EmojiParser;
import app.util.LiveLevelIcons;
import app.image.NinePatchChunks;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.hn.library.control.HnUserControl;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.view.edit.HnSkinTextView;
import com.calnotix.chatui.R;
import com.calnotix.chatui.enity.IMessage;
import com.seldarel.model.HnLoginModel;

public class SendTextHolder extends BaseMessageHolder {

    public ImageView failedIcon;
    public ProgressBar sendingProgress;
    public FrescoImageView avatar;
    public TextView contentText;
    public FrescoImageView headWear;
    public HnSkinTextView nickText;//昵称

    public ImageView richLevelIcon; //财富等级
    public ImageView charmLevelIcon; //魅力等级
    public FrescoImageView medal;//爵位
    public FrescoImageView headTitle;//头衔
    public HnSkinTextView newUserText; //新人
    public ImageView goodNumberIcon; //靓号

    // content bubble
    public FrescoImageView leftTopImage;
    public FrescoImageView rightTopImage;
    public FrescoImageView leftBottomImage;
    public FrescoImageView bigLeftBottomImage;
    public FrescoImageView rightBottomImage;
    public FrescoImageView bigRightBottomImage;

    public SendTextHolder(View itemView,
                          OnAvatarClickListener onAvatarClickListener,
                          OnItemClickListener onItemClickListener,
                          OnItemLongClickListener onItemLongClickListener,
                          OnResendListener onResendListener) {
        super(itemView, onAvatarClickListener, onItemClickListener,
                onItemLongClickListener, onResendListener);
        bindViews(itemView);
    }

    /**
     * Used from the Glide callback to reach the text view that the holder holds at the moment the
     * bitmap arrives.
     */
    public static TextView getContentText(SendTextHolder holder) {
        return holder.contentText;
    }

    public static BaseMessageHolder create(ViewGroup viewGroup,
                                           OnAvatarClickListener onAvatarClickListener,
                                           OnItemClickListener onItemClickListener,
                                           OnItemLongClickListener onItemLongClickListener,
                                           OnResendListener onResendListener) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_send_public_chat_text_msg, viewGroup, false);
        return new SendTextHolder(view, onAvatarClickListener, onItemClickListener, onItemLongClickListener, onResendListener);
    }

    @Override
    public void bind(IMessage message, boolean isShowTime) {
        // With a profile, badges, medal and title come from the profile. Without one, both levels
        // fall back to "1" with no medal, and the nickname drawable, special-number icon and
        // new-user tag are cleared. Each branch sets the views it touches so reused rows do not
        // keep stale decorations.
        if (HnUserControl.getInstance().loadUserInfo() != null) {
            LiveLevelIcons.bindLevelViewsWithFrescoBadges(charmLevelIcon,
                    HnUserControl.getInstance().loadUserInfo().getUser_charm_level(),
                    richLevelIcon,
                    HnUserControl.getInstance().loadUserInfo().getUser_rich_level(),
                    medal,
                    HnUserControl.getInstance().loadUserInfo().getUser_nobility_source(),
                    headTitle,
                    HnUserControl.getInstance().loadUserInfo().getUser_title_source());

            // The new-user tag gets a left drawable chosen by the agent category before it is made
            // visible.
            if (HnUserControl.getInstance().isShowNew()) {
                LiveLevelIcons.setNewUserLeftDrawable(newUserText,
                        HnUserControl.getInstance().getAgentCategory());
                newUserText.setVisibility(View.VISIBLE);
            } else {
                newUserText.setVisibility(View.GONE);
            }
            if (HnUserControl.getInstance().isValidNickname(HnUserControl.getInstance().getNumber(), "")) {
                goodNumberIcon.setVisibility(View.VISIBLE);
            } else {
                goodNumberIcon.setVisibility(View.GONE);
            }
        } else {
            LiveLevelIcons.bindLevelViewsWithBadge(charmLevelIcon, "1",
                    richLevelIcon, "1",
                    medal, null);
            nickText.setLeftDrawable(0);
            goodNumberIcon.setVisibility(View.GONE);
            newUserText.setVisibility(View.GONE);
        }

        // The nickname is set outside the profile check, so it is refreshed even when the fallback
        // badges are used.
        nickText.setText(HnUserControl.getInstance().getNickname());

        // EmojiParser receives the target view as well as the raw content and returns the text to
        // display.
        contentText.setText(EmojiParser.parse(itemView.getContext(),
                contentText, message.getContent()));

        FrescoLoader.loadImageWithHierarchy(avatar,
                HnUserControl.getInstance().getAvatar());

        //根据消息发送状态显示失败图标或进度条
        if (4 == message.getSendState()) {//发送失败
            failedIcon.setVisibility(View.VISIBLE);
            sendingProgress.setVisibility(View.GONE);
        } else if (5 == message.getSendState()) {//发送完成
            failedIcon.setVisibility(View.GONE);
            sendingProgress.setVisibility(View.GONE);
        } else {
            // Any state other than 4 or 5, including an unset value, shows the spinner.
            failedIcon.setVisibility(View.GONE);
            sendingProgress.setVisibility(View.VISIBLE);
        }
        //聊天气泡背景及装饰
        HnLoginModel.DBean bean = HnUserControl.getInstance().loadUserInfo();
        if (bean != null && bean.getUser_bubble_info() != null) {
            if (!TextUtils.isEmpty(bean.getUser_bubble_info().getUser_bubble_9patch())) {
                // The load is asynchronous, so the background can arrive after the holder has been
                // rebound to another message. DATA caching keeps the original image bytes on disk.
                Glide.with(itemView.getContext())
                        .asBitmap()
                        .load(bean.getUser_bubble_info().getUser_bubble_9patch())
                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA))
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(
                                    Bitmap resource,
                                    Transition<? super Bitmap> transition) {
                                // getNinePatchChunk yields the chunk only when the decoded bitmap
                                // kept one. isNinePatchChunk validates it before it is used for
                                // stretching. An empty Rect gives zero padding.
                                if (NinePatch.isNinePatchChunk(resource.getNinePatchChunk())) {
                                    NinePatchDrawable patchDrawable =
                                            new NinePatchDrawable(
                                                    resource,
                                                    resource.getNinePatchChunk(),
                                                    new Rect(), null);
                                    if (getContentText(SendTextHolder.this) != null){
                                        getContentText(SendTextHolder.this).setBackground(patchDrawable);
                                    }
                                } else {
                                    // Without a usable chunk, NinePatchChunks.createChunk builds
                                    // one from the bitmap's width and height so the image can
                                    // still stretch as a bubble.
                                    NinePatchDrawable patchDrawable =
                                            new NinePatchDrawable(
                                                    resource,
                                                    NinePatchChunks.createChunk(resource.getWidth(),
                                                            resource.getHeight()),
                                                    new Rect(), null);
                                    if (getContentText(SendTextHolder.this) != null){
                                        getContentText(SendTextHolder.this).setBackground(patchDrawable);
                                    }
                                }
                            }
                        });
            } else {
                // Bubble info exists but has no nine-patch URL, so the default shape is used. The
                // corner GIFs below still load from the same bubble info.
                contentText.setBackgroundResource(R.drawable.shape_public_chat_right_normal_bg);
            }
            // Argument order is left-top, left-bottom, right-top, right-bottom, then the two large
            // bottom views, which differs from the field order; keep it when editing.
            BubbleGifLoader.load(bean.getUser_bubble_info().getUser_bubble_gif_list(),
                    leftTopImage, leftBottomImage, rightTopImage, rightBottomImage,
                    bigLeftBottomImage, bigRightBottomImage);
        } else {
            contentText.setBackgroundResource(R.drawable.shape_public_chat_right_normal_bg);
            BubbleGifLoader.load(null, leftTopImage, leftBottomImage, rightTopImage, rightBottomImage, bigLeftBottomImage, bigRightBottomImage);
        }

        // The frame is hidden when there is no profile or no frame source, so a reused row drops a
        // previous frame.
        if (HnUserControl.getInstance().loadUserInfo() != null &&
                !TextUtils.isEmpty(HnUserControl.getInstance().loadUserInfo().getUser_frame_source())) {
            headWear.setVisibility(View.VISIBLE);
            FrescoLoader.loadSeatImage(headWear, HnUserControl.getInstance().loadUserInfo().getUser_frame_source());
        } else {
            headWear.setVisibility(View.GONE);
        }

    }

    /**
     * Caches every child view used by bind; all these ids must exist in
     * item_send_public_chat_text_msg or bind will hit a null view.
     */
    public final void bindViews(final View itemView) {
        failedIcon = itemView.findViewById(R.id.iv_failed);
        ImageView vipIcon = itemView.findViewById(R.id.mIvVip);
        sendingProgress = itemView.findViewById(R.id.pb_sending);
        avatar = itemView.findViewById(R.id.iv_avatar);
        contentText = itemView.findViewById(R.id.tv_msg_content);
        headWear = itemView.findViewById(R.id.mIvHeadWear);
        goodNumberIcon = itemView.findViewById(R.id.mIvGoodNumber);
        newUserText = itemView.findViewById(R.id.mIvNewUser);
        nickText = itemView.findViewById(R.id.tv_nick);
        richLevelIcon = itemView.findViewById(R.id.mIvRichLv);
        charmLevelIcon = itemView.findViewById(R.id.mIvCharmLv);
        medal = itemView.findViewById(R.id.mIvMedal);
        headTitle = itemView.findViewById(R.id.mIvHeadTitle);


        avatar.setOnClickListener(this);
        // Content taps and long presses, as well as avatar and failure-icon taps, go to the
        // holder's click handling inherited from BaseMessageHolder.
        contentText.setOnClickListener(this);
        contentText.setOnLongClickListener(this);
        failedIcon.setOnClickListener(this);

        leftTopImage = itemView.findViewById(R.id.mIvLeftTop);
        rightTopImage = itemView.findViewById(R.id.mIvRightTop);
        leftBottomImage = itemView.findViewById(R.id.mIvLeftBottom);
        bigLeftBottomImage = itemView.findViewById(R.id.mIvBigLeftBottom);
        rightBottomImage = itemView.findViewById(R.id.mIvRightBottom);
        bigRightBottomImage = itemView.findViewById(R.id.mIvBigRightBottom);

    }
}
