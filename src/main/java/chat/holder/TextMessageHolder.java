/*
 * Row holder for a text message in the send layout. bind fills the row from an IMessage: the
 * timestamp row, say-hi tip, emoji-parsed text, the current user's avatar and head frame, and a
 * send-state indicator. It also applies the user's chat-bubble skin, a nine-patch background
 * loaded with Glide plus corner GIF decorations. Avatar and content clicks, content long clicks
 * and failed-icon clicks all go back through BaseMessageHolder.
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
import com.hn.library.control.HnUserControl;
import com.hn.library.fresco.FrescoImageView;
import com.calnotix.chatui.R;
import com.calnotix.chatui.enity.IMessage;
import com.seldarel.model.HnLoginModel;

import app.image.FrescoLoader;
import app.live.bubble.BubbleGifLoader;
import app.live.bubble.EmojiParser;
import app.image.NinePatchChunks;
import app.util.TimeUtils;

public class TextMessageHolder extends BaseMessageHolder {

    public FrescoImageView avatarView, headWearView;
    public TextView contentView, dateView, forbiddenView;
    public ImageView failedIcon,sayHiTipView;

    public ProgressBar sendingProgress;

    //气泡装扮
    public FrescoImageView leftTopView, rightTopView, leftBottomView, rightBottomView, bigLeftBottomView, bigRightBottomView;

    public TextMessageHolder(View itemView, OnAvatarClickListener avatarListener, OnItemClickListener itemListener,
                             OnItemLongClickListener longClickListener, OnResendListener resendListener) {
        super(itemView, avatarListener, itemListener, longClickListener, resendListener);

        initViews(itemView);
    }

    /**
     * Every id that is looked up and then given a listener must exist in item_send_text_msg, or
     * the call throws NullPointerException. tv_msg_content and iv_failed match the ids that
     * BaseMessageHolder.onClick routes to the item and resend listeners.
     */
    public final void initViews(View itemView) {
        forbiddenView = itemView.findViewById(R.id.tvForbidden);
        dateView = itemView.findViewById(R.id.tv_date);
        failedIcon = itemView.findViewById(R.id.iv_failed);
        ImageView rightVipView = itemView.findViewById(R.id.mIvVip);
        sayHiTipView = itemView.findViewById(R.id.mIvSayHiTip);
        sendingProgress = itemView.findViewById(R.id.pb_sending);
        avatarView = itemView.findViewById(R.id.iv_avatar);
        TextView nickTextView = itemView.findViewById(R.id.tv_nick);
        contentView = itemView.findViewById(R.id.tv_msg_content);
        headWearView = itemView.findViewById(R.id.mIvHeadWear);

        avatarView.setOnClickListener(this);
        contentView.setOnClickListener(this);
        contentView.setOnLongClickListener(this);
        failedIcon.setOnClickListener(this);


        leftTopView = itemView.findViewById(R.id.mIvLeftTop);
        rightTopView = itemView.findViewById(R.id.mIvRightTop);
        leftBottomView = itemView.findViewById(R.id.mIvLeftBottom);
        bigLeftBottomView = itemView.findViewById(R.id.mIvBigLeftBottom);
        rightBottomView = itemView.findViewById(R.id.mIvRightBottom);
        bigRightBottomView = itemView.findViewById(R.id.mIvBigRightBottom);
    }

    @Override
    public void bind(final IMessage entity, boolean isShowTime) {

        // Both branches set visibility because holders are recycled, and a row could otherwise
        // keep the state of a previous message.
        if (isShowTime) {
            dateView.setVisibility(View.VISIBLE);
        } else {
            dateView.setVisibility(View.GONE);
        }

        // The same reset rule applies to the say-hi tip, which shows only when the underlying
        // message type is exactly say_hi.
        if ("say_hi".equals(entity.getImMessage().getMsgType())) {
            sayHiTipView.setVisibility(View.VISIBLE);
        } else {
            sayHiTipView.setVisibility(View.GONE);
        }

        //设置内容
        contentView.setText(EmojiParser.parse(itemView.getContext(), contentView, entity.getContent()));

        // formatTimestamp takes a decimal string. A time of zero or less falls back to the current
        // time in seconds; for example, 12345678 ms becomes "12345".
        if (entity.getTime() > 0) {
            dateView.setText(TimeUtils.formatTimestamp(entity.getTime() + ""));
        } else {
            dateView.setText(TimeUtils.formatTimestamp(System.currentTimeMillis() / 1000 + ""));
        }


        // The avatar always comes from the current user, not from the message.
        FrescoLoader.loadImageWithHierarchy(avatarView, HnUserControl.getInstance().getAvatar());

        //设置状态
        switch (entity.getSendState()) {
            // Exactly one indicator shows per state. 5 hides all three, 4 shows the failed icon, 9
            // shows the forbidden text, and any other value shows the progress bar.
            case 5:
                failedIcon.setVisibility(View.GONE);
                sendingProgress.setVisibility(View.GONE);
                forbiddenView.setVisibility(View.GONE);
                break;
            case 4:
                failedIcon.setVisibility(View.VISIBLE);
                sendingProgress.setVisibility(View.GONE);
                forbiddenView.setVisibility(View.GONE);
                break;
            case 9:
                failedIcon.setVisibility(View.GONE);
                sendingProgress.setVisibility(View.GONE);
                forbiddenView.setVisibility(View.VISIBLE);
                break;
            default:
                failedIcon.setVisibility(View.GONE);
                sendingProgress.setVisibility(View.VISIBLE);
                forbiddenView.setVisibility(View.GONE);
                break;
        }

        // The bubble skin and GIF decorations apply only when the user info and its bubble info
        // are present. The GIFs load even when the nine-patch URL is empty.
        HnLoginModel.DBean loginModel = HnUserControl.getInstance().loadUserInfo();
        if (loginModel != null && loginModel.getUser_bubble_info() != null) {
            // Glide decodes the bubble image as a Bitmap, with DiskCacheStrategy.DATA caching the
            // downloaded source. The callback arrives later and sets the content background at
            // that point.
            if (!TextUtils.isEmpty(loginModel.getUser_bubble_info().getUser_bubble_9patch())) {
                //气泡换肤
                Glide.with(itemView.getContext()).asBitmap().load(loginModel.getUser_bubble_info().getUser_bubble_9patch()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA)).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // A bitmap that already carries a valid nine-patch chunk uses that chunk
                        // directly; otherwise NinePatchChunks.createChunk builds one from the
                        // bitmap's width and height. The empty Rect gives the drawable zero
                        // padding.
                        if (NinePatch.isNinePatchChunk(resource.getNinePatchChunk())) {
                            NinePatchDrawable drawable = new NinePatchDrawable(resource, resource.getNinePatchChunk(), new Rect(), null);
                            contentView.setBackground(drawable);
                        } else {
                            byte[] ninePatchChunk = NinePatchChunks.createChunk(resource.getWidth(), resource.getHeight());
                            NinePatchDrawable drawable = new NinePatchDrawable(resource, ninePatchChunk, new Rect(), null);
                            if (contentView != null) {
                                contentView.setBackground(drawable);
                            }
                        }

                    }
                });
            }


            //气泡的gif装扮
            BubbleGifLoader.load(loginModel.getUser_bubble_info().getUser_bubble_gif_list(), leftTopView, leftBottomView, rightTopView, rightBottomView, bigLeftBottomView, bigRightBottomView);
        }


        //头像框
        if (HnUserControl.getInstance().loadUserInfo() != null && !TextUtils.isEmpty(HnUserControl.getInstance().loadUserInfo().getUser_frame_source())) {
            // Shown only when a non-empty frame source exists; the else branch hides it again for
            // a recycled row.
            headWearView.setVisibility(View.VISIBLE);
            FrescoLoader.loadSeatImage(headWearView, HnUserControl.getInstance().loadUserInfo().getUser_frame_source());
        } else {
            headWearView.setVisibility(View.GONE);
        }

    }


    /**
     * Inflates item_send_text_msg without attaching it, since RecyclerView adds the row itself,
     * and returns it typed as the base holder.
     */
    public static BaseMessageHolder create(ViewGroup parent, OnAvatarClickListener avatarListener, OnItemClickListener itemListener,
                                           OnItemLongClickListener longClickListener, OnResendListener resendListener) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_send_text_msg, parent, false);

        return new TextMessageHolder(view, avatarListener, itemListener, longClickListener, resendListener);
    }

}
