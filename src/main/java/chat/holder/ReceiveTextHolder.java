/*
 * Binds a received text message row from an IMessage. It sets the timestamp, the say-hi tip, the
 * emoji-parsed text, the avatar and an optional avatar frame. It then styles the text with the
 * sender's chat bubble: Glide loads a 9-patch background asynchronously, and BubbleGifLoader fills
 * the corner GIF views. The static create inflates the row and builds the holder, and the
 * constructor looks up the views and routes clicks to the holder. Each bind records the bubble URL
 * in boundBubbleUrl, so a bitmap that arrives after the row has been bound to another message is
 * dropped.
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
import app.live.bubble.EmojiParser;
import app.util.AppUtils;
import app.util.ColorUtils;
import app.util.TimeUtils;

/**
 * 接收文本消息holder
 */
public class ReceiveTextHolder extends BaseMessageHolder {
    public FrescoImageView avatarView, headWearView;
    public TextView contentView;
    public TextView dateView;
    public ImageView sayHiTipView;
    public FrescoImageView gifLeftTopView;
    public FrescoImageView gifRightTopView;
    public FrescoImageView gifLeftBottomView;
    public FrescoImageView gifRightBottomView;
    public FrescoImageView gifBigLeftBottomView;
    public FrescoImageView gifBigRightBottomView;
    /**
     * Bubble URL of the message bound last, or null when the sender has no bubble info. The Glide
     * callback compares against it. For example, a row bound to a sender with URL A and then
     * rebound to one with no bubble holds null here, so A's late bitmap is ignored.
     */
    private String boundBubbleUrl;


    public ReceiveTextHolder(View itemView, OnAvatarClickListener avatarListener,
                             OnItemClickListener itemClickListener,
                             OnItemLongClickListener itemLongClickListener) {
        super(itemView, avatarListener, itemClickListener, itemLongClickListener);
        initViews(itemView);
    }

    /**
     * Inflates the row without attaching it to the parent, as the list adapter attaches it later,
     * and wraps it in a new holder.
     */
    public static BaseMessageHolder create(ViewGroup parent,
                                           OnAvatarClickListener avatarListener,
                                           OnItemClickListener itemClickListener,
                                           OnItemLongClickListener itemLongClickListener) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_receive_text_msg, parent, false);
        return new ReceiveTextHolder(view, avatarListener, itemClickListener, itemLongClickListener);
    }

    /**
     * Called for every (re)use of the row, so each view state is set on both branches and nothing
     * from the previous message survives.
     */
    @Override
    public void bind(IMessage message, boolean displayTimeStamp) {

        if (displayTimeStamp) {
            dateView.setVisibility(View.VISIBLE);
        } else {
            dateView.setVisibility(View.GONE);
        }

        // Only the "say_hi" message type shows the tip icon.
        if ("say_hi".equals(message.getImMessage().getMsgType())) {
            sayHiTipView.setVisibility(View.VISIBLE);
        } else {
            sayHiTipView.setVisibility(View.GONE);
        }

        // The parser receives the target TextView as well as the raw content and returns the text
        // to display.
        contentView.setText(EmojiParser.parse(itemView.getContext(), contentView, message.getContent()));

        FrescoLoader.loadImageWithHierarchy(avatarView, message.getHeader());

        //时间戳
        if (message.getTime() > 0) {
            // Non-positive times fall back to the current time, divided by 1000 to give seconds,
            // so the row shows "now".
            dateView.setText(TimeUtils.formatTimestamp(message.getTime() + ""));
        } else {
            dateView.setText(TimeUtils.formatTimestamp((System.currentTimeMillis() / 1000) + ""));
        }

        //添加头像框
        if (message.getImMessage().getFromUser() != null && !TextUtils.isEmpty(message.getImMessage().getFromUser().getUser_frame_source())) {
            headWearView.setVisibility(View.VISIBLE);
            FrescoLoader.loadSeatImage(headWearView, message.getImMessage().getFromUser().getUser_frame_source());
        } else {
            headWearView.setVisibility(View.GONE);
        }

        //添加气泡
        final IMMessageImpl.UserBean fromUser = message.getImMessage().getFromUser();
        // Null when there is no sender or no bubble info; it may be an empty string, which skips
        // the download below.
        final String bubbleUrl = fromUser != null && fromUser.getUser_bubble_info() != null
                ? fromUser.getUser_bubble_info().getUser_bubble_9patch() : null;
        // Set before the request starts, so the callback of this bind compares against its own URL
        // and earlier callbacks compare against this newer value.
        boundBubbleUrl = bubbleUrl;
        // The row starts from the layout's plain bubble and text colour, so a recycled row drops
        // the previous sender's bubble; a loaded 9-patch replaces both.
        contentView.setBackgroundResource(R.drawable.item_receive_text_msg_bubble);
        contentView.setTextColor(ColorUtils.getColor(AppUtils.getAppContext(), R.color.comm_text_color_black));
        // Bubble drawing runs only when the sender carries bubble info. The 9-patch image and the
        // GIF corners are handled independently, so GIFs load even when there is no 9-patch URL;
        // without bubble info the GIF corners are hidden.
        if (fromUser != null && fromUser.getUser_bubble_info() != null) {

            // An empty 9-patch URL keeps the layout bubble set above; only the GIF corners come
            // from the bubble info.
            if (!TextUtils.isEmpty(fromUser.getUser_bubble_info().getUser_bubble_9patch())) {
                //下载气泡.9图
                com.bumptech.glide.Glide.with(itemView.getContext()).
                        asBitmap().load(fromUser.getUser_bubble_info().getUser_bubble_9patch())
                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA))
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                // Stale result: the row now shows a message with a different
                                // bubble URL (or none), so this bitmap must not be applied.
                                if (!TextUtils.equals(bubbleUrl, ReceiveTextHolder.this.boundBubbleUrl)) {
                                    return;
                                }
                                // A bitmap that already carries a valid 9-patch chunk uses that
                                // chunk. Otherwise a chunk is built from the bitmap's size. Either
                                // way, the zero Rect gives no extra padding, and the text turns
                                // white to sit on the bubble.
                                if (NinePatch.isNinePatchChunk(resource.getNinePatchChunk())) {
                                    NinePatchDrawable drawable = new NinePatchDrawable(resource, resource
                                            .getNinePatchChunk(), new Rect(), null);
                                    getContentView(ReceiveTextHolder.this).setBackground(drawable);
                                    getContentView(ReceiveTextHolder.this).setTextColor(ColorUtils.getColor(AppUtils.getAppContext(), R.color.comm_text_color_white));
                                } else {
                                    // The plain bitmap gets a chunk generated from its width and
                                    // height, so it can still stretch around the text.
                                    NinePatchDrawable drawable = new NinePatchDrawable(resource, NinePatchChunks.buildChunk
                                            (resource.getWidth(), resource.getHeight()), new Rect(), null);
                                    if (getContentView(ReceiveTextHolder.this) != null) {
                                        getContentView(ReceiveTextHolder.this).setBackground(drawable);
                                        getContentView(ReceiveTextHolder.this).setTextColor(ColorUtils.getColor(AppUtils.getAppContext(), R.color.comm_text_color_white));
                                    }
                                }
                            }
                        });

            }

            //这是GIF、
            BubbleGifLoader.loadGifs(fromUser.getUser_bubble_info().getUser_bubble_gif_list(), gifLeftTopView, gifLeftBottomView, gifRightTopView, gifRightBottomView, gifBigLeftBottomView, gifBigRightBottomView);


        } else {
            // The null list is passed with the six corner views in the same order as the bubble
            // case.
            BubbleGifLoader.loadGifs(null, gifLeftTopView, gifLeftBottomView, gifRightTopView, gifRightBottomView, gifBigLeftBottomView, gifBigRightBottomView);
        }

    }

    /**
     * Static accessor that the anonymous Glide target uses to reach contentView on the holder
     * instance.
     */
    public static TextView getContentView(ReceiveTextHolder refrence) {
        return refrence.contentView;
    }

    /**
     * Final, so the call from the constructor always runs this lookup and no subclass can replace
     * it before its own fields exist.
     */
    public final void initViews(View itemView) {
        avatarView = (FrescoImageView) itemView.findViewById(R.id.iv_avatar);
        headWearView = (FrescoImageView) itemView.findViewById(R.id.mIvHeadWear);
        TextView nickView = (TextView) itemView.findViewById(R.id.tv_nick);
        contentView = (TextView) itemView.findViewById(R.id.tv_msg_content);
        dateView = (TextView) itemView.findViewById(R.id.tv_date);
        ImageView vipView = (ImageView) itemView.findViewById(R.id.mIvVip);
        sayHiTipView = (ImageView) itemView.findViewById(R.id.mIvSayHiTip);

        // The holder itself is the listener. The avatar and the message text are clickable, and
        // only the text reacts to long presses.
        avatarView.setOnClickListener(this);
        contentView.setOnClickListener(this);
        contentView.setOnLongClickListener(this);


        //气泡控件
        gifLeftTopView = (FrescoImageView) itemView.findViewById(R.id.mIvLeftTop);
        gifRightTopView = (FrescoImageView) itemView.findViewById(R.id.mIvRightTop);
        gifLeftBottomView = (FrescoImageView) itemView.findViewById(R.id.mIvLeftBottom);
        gifBigLeftBottomView = (FrescoImageView) itemView.findViewById(R.id.mIvBigLeftBottom);
        gifRightBottomView = (FrescoImageView) itemView.findViewById(R.id.mIvRightBottom);
        gifBigRightBottomView = (FrescoImageView) itemView.findViewById(R.id.mIvBigRightBottom);

    }
}
