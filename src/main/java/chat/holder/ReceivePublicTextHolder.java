/*
 * Shows a received public chat text message in a bubble styled after its sender. bind parses emoji
 * into the text, loads the avatar and cancels any bubble image still loading from an earlier bind.
 * It then either resets the row for a message with no sender, or fills the level badges, new-user
 * tag, good-number icon, nickname and head frame. Last, it picks the bubble: a remote nine-patch
 * image loaded with Glide, or a background chosen by gender, followed by the corner decorations.
 * The bubbleTarget field links one bind to the next, so a stale image cannot land on a recycled
 * row.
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
import com.hn.library.control.HnUserControl;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.view.edit.HnSkinTextView;
import com.calnotix.chatui.R;
import com.calnotix.chatui.enity.IMMessageImpl;
import com.calnotix.chatui.enity.IMessage;

import app.image.FrescoLoader;
import app.live.bubble.BubbleGifLoader;
import app.live.bubble.EmojiParser;
import app.image.NinePatchChunks;
import app.util.GenderViewHelper;
import app.util.LiveLevelIcons;

/**
 * 接收文字消息Holder
 */
public class ReceivePublicTextHolder extends BaseMessageHolder {
    public TextView contentText;
    public FrescoImageView avatarImage;
    public FrescoImageView headWearImage;
    public HnSkinTextView nicknameText;
    public ImageView richLevelImage, charmLevelImage,goodNumberImage;
    public FrescoImageView medalImage;
    public HnSkinTextView newUserText;
    public FrescoImageView headTitleImage;
    /**
     * Holds the Glide target of the bubble image load that is still pending, or null. The next
     * bind clears it before starting anything new.
     */
    private SimpleTarget<Bitmap> bubbleTarget;

    public ReceivePublicTextHolder(View itemView, OnAvatarClickListener onAvatarClickListener, OnItemClickListener mOnItemClickListener, OnItemLongClickListener mOnItemLongClickListener) {
        super(itemView, onAvatarClickListener, mOnItemClickListener, mOnItemLongClickListener);
        initViews(itemView);
    }

    public static BaseMessageHolder create(ViewGroup parent, OnAvatarClickListener onAvatarClickListener, OnItemClickListener mOnItemClickListener, OnItemLongClickListener mOnItemLongClickListener) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout
                .item_receive_public_chat_text_msg, parent, false);
        return new ReceivePublicTextHolder(view, onAvatarClickListener, mOnItemClickListener, mOnItemLongClickListener);
    }


    @Override
    public void bind(IMessage message, boolean ifShowDate) {
        // 文本消息
        contentText.setText(EmojiParser.parse(itemView.getContext(), contentText, message.getContent()));

        FrescoLoader.loadImageWithHierarchy(avatarImage, message.getHeader());
        // This runs before the null-sender early return, so even a row rebound to a message with
        // no sender cancels the old load. Setting the field to null keeps it from being cleared
        // twice.
        if (bubbleTarget != null) {
            Glide.with(itemView.getContext()).clear(bubbleTarget);
            bubbleTarget = null;
        }
        // A message without a sender gets the default bubble and no sender details.
        if (message.getImMessage().getFromUser() == null) {
            newUserText.setVisibility(View.GONE);
            goodNumberImage.setVisibility(View.GONE);
            nicknameText.setText("");
            // The head frame is hidden here because the frame check further down is skipped by the
            // early return.
            headWearImage.setVisibility(View.GONE);
            applyGenderBackground(null);
            BubbleGifLoader.loadBubbleGifs(null,leftTopImage, leftBottomImage,rightTopImage,rightBottomImage,bigLeftBottomImage,bigRightBottomImage);
            return;
        }
        // Binds the charm level, rich level, nobility medal and title badges from the sender's
        // fields in one call.
        LiveLevelIcons.bindLevelViewsWithFrescoBadges(charmLevelImage
                , message.getImMessage().getFromUser().getUser_charm_level(), richLevelImage
                , message.getImMessage().getFromUser().getUser_rich_level(), medalImage
                , message.getImMessage().getFromUser().getUser_nobility_source(),headTitleImage,message.getImMessage().getFromUser().getUser_title_source());

        if (message.getImMessage().getFromUser().getUserShowNew()) {
            LiveLevelIcons.setNewUserLeftDrawable(newUserText, message.getImMessage().getFromUser().getUser_agent_category());
            newUserText.setVisibility(View.VISIBLE);
        }else{
            newUserText.setVisibility(View.GONE);
        }

        // The good-number icon shows only when HnUserControl accepts the sender's user number,
        // checked with an empty second argument.
        if (HnUserControl.getInstance().isValidNickname(message.getImMessage().getFromUser().getUser_number(),"")) {
            goodNumberImage.setVisibility(View.VISIBLE);
        } else {
            goodNumberImage.setVisibility(View.GONE);
        }
        nicknameText.setText(message.getImMessage().getFromUser().getUser_nickname());


        if(message.getImMessage().getFromUser()!=null&& !TextUtils.isEmpty(message.getImMessage().getFromUser().getUser_frame_source())){
            headWearImage.setVisibility(View.VISIBLE);
            FrescoLoader.loadSeatImage( headWearImage,message.getImMessage().getFromUser().getUser_frame_source());
        }else {
            headWearImage.setVisibility(View.GONE);
        }

        IMMessageImpl.UserBean bean=message.getImMessage().getFromUser();
        // There are three cases. Bubble info with a nine-patch URL starts an asynchronous load.
        // Bubble info without a URL falls back to the gender background. No bubble info uses the
        // gender background and clears the corner decorations.
        if(bean.getUser_bubble_info()!=null){
            if(!TextUtils.isEmpty(bean.getUser_bubble_info().getUser_bubble_9patch())){
                // The image loads asynchronously. A pending load from an earlier bind of this
                // holder is cleared above, so only this message's bubble is applied.
                contentText.setBackground(null);
                // Storing the returned target is what lets the next bind cancel this load.
                bubbleTarget = Glide.with(itemView.getContext())
                        .asBitmap()
                        .load(bean.getUser_bubble_info().getUser_bubble_9patch())
                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA))
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                // If the bitmap carries a valid nine-patch chunk, that chunk is
                                // used as is. Otherwise createStretchChunk builds one from the
                                // bitmap's width and height, so the image stretches over the whole
                                // bubble.
                                boolean ninepatchChunk = NinePatch.isNinePatchChunk(resource.getNinePatchChunk());
                                if (ninepatchChunk) {
                                    NinePatchDrawable drawable = new NinePatchDrawable(resource, resource.getNinePatchChunk(), new Rect(), null);
                                    if(getContentText(ReceivePublicTextHolder.this)!=null){
                                        getContentText(ReceivePublicTextHolder.this).setBackground(drawable);
                                    }
                                } else {
                                    //如果不是.9图，则，不平铺，拉伸
                                    NinePatchDrawable drawable = new NinePatchDrawable(resource, NinePatchChunks.createStretchChunk(resource.getWidth() , resource.getHeight()), new Rect(), null);
                                    if(getContentText(ReceivePublicTextHolder.this)!=null) {
                                        getContentText(ReceivePublicTextHolder.this).setBackground(drawable);
                                    }
                                }
                            }
                        });
            }else{
                applyGenderBackground(message.getImMessage().getFromUser().getUser_gender());
            }
            // The corner decorations come from the bubble info whether or not it has a nine-patch
            // URL.
            BubbleGifLoader.loadBubbleGifs(bean.getUser_bubble_info().getUser_bubble_gif_list(),leftTopImage,leftBottomImage, rightTopImage,rightBottomImage,bigLeftBottomImage,bigRightBottomImage);
        }else{
            applyGenderBackground(message.getImMessage().getFromUser().getUser_gender());
            BubbleGifLoader.loadBubbleGifs(null,leftTopImage, leftBottomImage,rightTopImage,rightBottomImage,bigLeftBottomImage,bigRightBottomImage);
        }
    }

    /**
     * The anonymous Glide target uses this static accessor to reach the content view of the holder
     * that started the load.
     */
    public  static TextView getContentText(ReceivePublicTextHolder holder){
        return holder.contentText;
    }

    /**
     * The six corner decoration views are filled in initViews. Every bind path passes them to
     * BubbleGifLoader in the order left top, left bottom, right top, right bottom, big left
     * bottom, big right bottom.
     */
    public FrescoImageView rightTopImage,leftTopImage,leftBottomImage,rightBottomImage,bigLeftBottomImage,bigRightBottomImage;
    /**
     * The VIP view is looked up but not stored. The avatar and the content text register the
     * holder for taps, and the content text also registers it for long presses.
     */
    public final void initViews(View itemView) {
        avatarImage = (FrescoImageView) itemView.findViewById(R.id.iv_avatar);
        headWearImage=itemView.findViewById(R.id.mIvHeadWear);
        nicknameText = (HnSkinTextView) itemView.findViewById(R.id.tv_nick);
        richLevelImage = (ImageView) itemView.findViewById(R.id.mIvRichLv);
        charmLevelImage = (ImageView) itemView.findViewById(R.id.mIvCharmLv);
        medalImage = (FrescoImageView) itemView.findViewById(R.id.mIvMedal);
        contentText = (TextView) itemView.findViewById(R.id.tv_msg_content);
        ImageView vipImage=itemView.findViewById(R.id.mIvVip);
        goodNumberImage = (ImageView) itemView.findViewById(R.id.mIvGoodNumber);
        newUserText =  itemView.findViewById(R.id.mIvNewUser);
        headTitleImage =  itemView.findViewById(R.id.mIvHeadTitle);

        avatarImage.setOnClickListener(this);
        contentText.setOnClickListener(this);
        contentText.setOnLongClickListener(this);

        leftTopImage=itemView.findViewById(R.id.mIvLeftTop);
        rightTopImage=itemView.findViewById(R.id.mIvRightTop);
        leftBottomImage=itemView.findViewById(R.id.mIvLeftBottom);
        bigLeftBottomImage=itemView.findViewById(R.id.mIvBigLeftBottom);
        rightBottomImage=itemView.findViewById(R.id.mIvRightBottom);
        bigRightBottomImage=itemView.findViewById(R.id.mIvBigRightBottom);
    }

    /**
     *气泡控制
     */
    public final void applyGenderBackground(String gender) {
        if (contentText == null) {
            return;
        }
        if (GenderViewHelper.isMale(gender)) {
            contentText.setBackgroundResource(R.drawable.shape_public_chat_left_boy_bg);
        } else if (GenderViewHelper.isFemale(gender)) {
            contentText.setBackgroundResource(R.drawable.shape_public_chat_left_gril_bg);
        } else {
            contentText.setBackground(null);
        }
    }

}
