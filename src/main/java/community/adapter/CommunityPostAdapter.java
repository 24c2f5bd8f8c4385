/*
 * Binds a user's posts into a list with one layout per item type (0 text, 1 images, 2 video, 3
 * voice), filling date headers, counters, content text, media and tag chips in convert. Image
 * posts with one picture use a single image view; posts with more use a three-column grid fed by
 * ImageGridAdapter, whose cell taps come back through showImagePreview. Voice playback state is
 * shared through the playing, playingPostId, playIcon and animImage fields: onVoiceClick sets
 * them, convert restores the active look when the playing post's row is bound again, and the
 * completion callback clears them. Taps on the row body or its "more" view open the detail screen
 * and raise the post's watch count locally.
 */
package community.adapter;

import app.image.NinePatchChunks;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.NinePatchDrawable;
import android.media.MediaPlayer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hn.library.base.BaseActivity;
import com.hn.library.emoji.EmojiUtils;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.recycler.HnMeaRecyclerView;
import com.hn.library.recycler.HnNoTouchMeaRecyclerView;
import com.hn.library.view.spantext.QMUISpanTouchFixTextView;
import com.seldarel.model.HnCommunityListModel;
import com.teamgame.top.R;
import com.dalriro.jzvd.Jzvd;
import com.dalriro.jzvd.JzvdStd;
import com.bellenor.live.ui.community.activity.HnCommunityDetailActivity;
import com.bellenor.live.ui.community.activity.HnCommunityLookMaxImageActivity;
import com.bellenor.live.ui.community.activity.HnCommunityTipActivity;
import com.bellenor.live.ui.community.activity.HnCommunityVoiceTipActivity;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.image.FrescoLoader;
import app.live.bubble.AudioPlayer;
import app.live.bubble.BubbleGifLoader;
import app.util.ColorUtils;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.hn.library.recycler.BaseViewHolder2;
import com.hn.library.recycler.SimpleRecyclerAdapter;
import app.util.AppUtils;
import app.util.DateUtils;
import app.util.DensityUtil;
import app.util.DensityUtils;
import app.util.Logger;

/**
 * 用户主页动态列表适配器
 */
public class CommunityPostAdapter extends BaseMultiItemQuickAdapter<HnCommunityListModel.DBean.ItemsBean, BaseViewHolder> implements LoadMoreModule {

    /**
     * Year of the most recently bound item, used for that row's header text.
     */
    public String lastYear = "";
    /**
     * True while a clip started by onVoiceClick counts as playing; a second tap on the same post
     * or the end of playback sets it back to false.
     */
    public boolean playing = false;
    /**
     * Id of the post whose clip was started last; it is kept after a stop, so convert and
     * onVoiceClick test it together with playing.
     */
    public String playingPostId;
    /**
     * Views in the row showing the active clip, held so the next play or stop can put them back to
     * their idle images; they are set to null once reset.
     */
    public ImageView playIcon, animImage;
    /**
     * Lazily matches one topic between hash signs, e.g. "#fun#" in "hi #fun# now"; \w here covers
     * ASCII letters, digits and underscore, so "#a b#" does not match.
     */
    public String topicRegex = "#(\\w+?)#";
    /**
     * Compiled from topicRegex once in the constructor and used by highlightTopics, so changing
     * topicRegex later has no effect.
     */
    public Pattern topicPattern;

    /**
     * The item's own type value picks the layout registered below, so a type outside 0 to 3 has no
     * layout in this adapter. The like, gift and report ids are reported through the base
     * adapter's child click callback rather than handled here.
     */
    public CommunityPostAdapter(List<HnCommunityListModel.DBean.ItemsBean> data) {
        super(data);
        addItemType(0, R.layout.bbs_adapter_community_type_userhome_word);
        addItemType(1, R.layout.bbs_adapter_community_type_userhome_image);
        addItemType(2, R.layout.bbs_adapter_community_type_userhome_video);
        addItemType(3, R.layout.bbs_adapter_community_type_userhome_voice);

        topicPattern = Pattern.compile(topicRegex);
        addChildClickViewIds(R.id.mTvZanNum, R.id.mTvGiftNum, R.id.mTvReport);
    }

    /**
     * Puts the held animation and play icon back to idle images without nulling the fields, so a
     * later play or rebind resets those same views again.
     */
    private void stopVoiceAnimation(MediaPlayer mp) {
        if (animImage != null) {
            animImage.setImageResource(R.drawable.pinkbf_00000);
        }
        if (playIcon != null) {
            playIcon.setImageResource(R.drawable.icon_user_home_voice_play);
        }
    }

    /**
     * Runs for each bind, including recycled holders, so each branch sets visibility and text both
     * ways instead of relying on the layout's defaults.
     */
    @Override
    public void convert(BaseViewHolder holder, HnCommunityListModel.DBean.ItemsBean item) {
        // Posts from 2021 never show a year header. For other years, the header shows only when
        // the year differs from the item before it in the list, or when the item is the first.
        if ("2021".equals(DateUtils.formatUnixTime(item.getCreate_time()
                , "yyyy"))) {
            holder.setGone(R.id.mTvYear, true);
        } else {
            // indexOf returns the first equal item, and -1 shows the header. Example: at index 3,
            // if items 2 and 3 are both from 2019, the header is hidden; if item 2 is from 2020,
            // it shows.
            int index = getData().indexOf(item);
            if (index > 0 && DateUtils.formatUnixTime(getData().get(index - 1).getCreate_time()
                    , "yyyy").equals(DateUtils.formatUnixTime(item.getCreate_time(), "yyyy"))) {
                holder.setGone(R.id.mTvYear, true);
            } else {
                holder.setGone(R.id.mTvYear, false);
            }
        }
        // Written on every bind in whatever order rows bind while scrolling, so it holds the year
        // of the row bound last, not of the row above.
        lastYear = DateUtils.formatUnixTime(item.getCreate_time(), "yyyy");
        // The year text is set even when the view is hidden, so a recycled header never keeps an
        // old year.
        holder.setText(R.id.mTvYear, lastYear + AppUtils.getStringById(R.string.date_picker_year));
        holder.setText(R.id.mTvMouth, DateUtils.formatUnixTime(item.getCreate_time(), "MM") + AppUtils.getStringById(R.string.date_picker_month));
        holder.setText(R.id.mTvDay, DateUtils.formatUnixTime(item.getCreate_time(), "dd"));
        holder.setText(R.id.mTvTime, DateUtils.formatUnixTime(item.getCreate_time(), "HH:mm"));
        // A zero count shows a label in place of "0"; other counts go through formatNumber as
        // strings. The like count below always shows a number, even 0.
        holder.setText(R.id.mTvCommentNum, item.getShort_posts_comment_num() == 0 ? "评论" : DensityUtils.formatNumber(item.getShort_posts_comment_num() + ""));
        holder.setText(R.id.mTvGiftNum, item.getShort_posts_gift_num() == 0 ? "送礼" : DensityUtils.formatNumber(item.getShort_posts_gift_num() + ""));
        holder.setText(R.id.mTvZanNum, DensityUtils.formatNumber(item.getShort_posts_like_num() + ""));
        // Any like id other than empty or "0" marks the like view selected and uses the highlight
        // colour; both states are set so a recycled view is not left selected.
        if (!TextUtils.isEmpty(item.getPosts_like_id()) && !"0".equals(item.getPosts_like_id())) {
            holder.getView(R.id.mTvZanNum).setSelected(true);
            holder.setTextColor(R.id.mTvZanNum, ColorUtils.getColor(getContext(), R.color.community_zan_select_color));
        } else {
            holder.getView(R.id.mTvZanNum).setSelected(false);
            holder.setTextColor(R.id.mTvZanNum, ColorUtils.getColor(getContext(), R.color.comm_text_color_black_s));
        }
        QMUISpanTouchFixTextView contentView = holder.getView(R.id.mTvContent);
        // Voice posts get clickable topic spans and forward touches to the parent so the row click
        // still fires; other types render emoji, and if that throws the raw text is shown.
        if (holder.getItemViewType() == 3) {
            contentView.setMovementMethodDefault();
            contentView.setNeedForceEventToParent(true);
            contentView.setText(highlightTopics(item.getShort_posts_word()));
        } else {
            try {
                EmojiUtils.setEmojiText(contentView, item.getShort_posts_word(), getContext(), false);
            } catch (Exception e) {
                contentView.setText(item.getShort_posts_word());
            }
        }

        // Hidden first; the content_state handling below decides it again.
        holder.setGone(R.id.mTvContentMore, true);

        // 固定为完整显示状态，下面的折叠行数计算不会执行
        item.setContent_state(1);

        // In the -1 branch the listener removes itself on the first pre-draw, then text over 4
        // lines is cut to 4 and stored as state 2, otherwise state 1, so a later bind skips the
        // measuring. State 2 is collapsed and state 3 expanded, and both show the more view.
        if (item.getContent_state() == -1) {
            contentView.setMaxLines(Integer.MAX_VALUE);
            contentView.getViewTreeObserver().
                    addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            contentView.getViewTreeObserver().removeOnPreDrawListener(this);
                            if (contentView.getLineCount() > 4) {
                                contentView.setMaxLines(4);
                                holder.setGone(R.id.mTvContentMore, false);
                                item.setContent_state(2);
                            } else {
                                holder.setGone(R.id.mTvContentMore, true);
                                item.setContent_state(1);
                            }
                            return true;
                        }
                    });
        } else {
            switch (item.getContent_state()) {
                case 1:
                    holder.setGone(R.id.mTvContentMore, true);
                    break;
                case 2:
                    contentView.setMaxLines(4);
                    holder.setGone(R.id.mTvContentMore, false);
                    break;
                case 3:
                    contentView.setMaxLines(Integer.MAX_VALUE);
                    holder.setGone(R.id.mTvContentMore, false);
                    break;
            }
        }

        // Opens the detail screen, raises the watch count in the item itself, then redraws this
        // row at its current index in the data.
        holder.getView(R.id.mTvContentMore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HnCommunityDetailActivity.start((Activity) getContext(), item
                        , item.getShort_posts_id(), true);
                item.setShort_posts_watch_num(item.getShort_posts_watch_num() + 1);
                notifyItemChanged(getData().indexOf(item));
            }
        });

        switch (holder.getItemViewType()) {
            case 2:
                JzvdStd videoPlayer = holder.getView(R.id.mVideoplayer);
                // The post's nickname is passed as the player title, and the thumbnail comes from
                // the images field.
                videoPlayer.setUp(item.getShort_posts_video(), item.getUser_nickname(), 1);
                FrescoLoader.loadImageWithHierarchy(videoPlayer.thumbImageView, item.getShort_posts_images());
                break;
            case 1:
                HnNoTouchMeaRecyclerView noTouchRecycler = holder.getView(R.id.mRecyclerItem);
                // An empty images string hides both views; otherwise the shown list decides:
                // exactly one entry uses the single view, two or more use the grid, and a null or
                // empty list hides both.
                if (TextUtils.isEmpty(item.getShort_posts_images())) {
                    noTouchRecycler.setVisibility(View.GONE);
                    holder.setGone(R.id.mIvImageOne, true);
                } else {
                    final List<String> images = item.getShort_posts_images_list_show();
                    if (images != null && images.size() >= 1) {
                        if (images.size() == 1) {
                            noTouchRecycler.setVisibility(View.GONE);
                            holder.setGone(R.id.mIvImageOne, false);
                            FrescoLoader.loadImageWithHierarchy((FrescoImageView) holder.getView(R.id.mIvImageOne), images.get(0));
                            holder.getView(R.id.mIvImageOne).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The preview uses the full images list, not the shown list,
                                    // starting at its first image.
                                    showImagePreview(item.getShort_posts_images_list(), 0);
                                }
                            });
                        } else {
                            noTouchRecycler.setVisibility(View.VISIBLE);
                            holder.setGone(R.id.mIvImageOne, true);
                            noTouchRecycler.setHasFixedSize(true);
                            // A new layout manager and grid adapter are set on each bind because a
                            // recycled grid may still hold another post's images.
                            noTouchRecycler.setLayoutManager(new GridLayoutManager(getContext(), 3));
                            noTouchRecycler.setAdapter(new ImageGridAdapter(CommunityPostAdapter.this, images, item));
                        }
                    } else {
                        noTouchRecycler.setVisibility(View.GONE);
                        holder.setGone(R.id.mIvImageOne, true);
                    }
                }
                break;
            case 3:
                // Duration is shown with a ″ suffix.
                holder.setText(R.id.mTvVoiceLong, item.getShort_posts_media_duration() + "″");
                // The post is tagged on the voice view so the asynchronous bubble load can check
                // later whether this holder still shows the same post.
                holder.getView(R.id.mRlVoiceClick).setTag(R.id.mRlVoiceClick, item);
                if (item.getUser_bubble_info() != null) {
                    if (!TextUtils.isEmpty(item.getUser_bubble_info().getUser_bubble_9patch())) {
                        // Glide loads the bubble as a bitmap and caches the source data on disk
                        // (DATA), not transformed results.
                        Glide.with(getContext()).asBitmap().load(item.getUser_bubble_info().getUser_bubble_9patch()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA)).into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                // A late load for a post the holder no longer shows is dropped.
                                if (holder.getView(R.id.mRlVoiceClick).getTag(R.id.mRlVoiceClick) != item) {
                                    return;
                                }
                                // A bitmap that carries its own nine-patch chunk uses it;
                                // otherwise NinePatchChunks builds one from the width and height.
                                // Padding is an empty Rect in both cases.
                                if (NinePatch.isNinePatchChunk(resource.getNinePatchChunk())) {
                                    NinePatchDrawable drawable = new NinePatchDrawable(resource, resource.getNinePatchChunk(), new Rect(), null);
                                    holder.getView(R.id.mRlVoiceClick).setBackground(drawable);
                                } else {
                                    NinePatchDrawable drawable = new NinePatchDrawable(resource, NinePatchChunks.createChunk(resource.getWidth(), resource.getHeight()), new Rect(), null);
                                    holder.getView(R.id.mRlVoiceClick).setBackground(drawable);
                                }
                            }
                        });
                    } else {
                        // With bubble info but no nine-patch url, the default voice background is
                        // used.
                        holder.getView(R.id.mRlVoiceClick).setBackgroundResource(R.drawable.bbs_shape_voice_bg);
                    }
                    BubbleGifLoader.loadBubbleGifs(item.getUser_bubble_info().getUser_bubble_gif_list()
                            , (FrescoImageView) holder.getView(R.id.mIvLeftTop)
                            , (FrescoImageView) holder.getView(R.id.mIvLeftBottom)
                            , (FrescoImageView) holder.getView(R.id.mIvRightTop)
                            , (FrescoImageView) holder.getView(R.id.mIvRightBottom)
                            , (FrescoImageView) holder.getView(R.id.mIvBigLeftBottom)
                            , (FrescoImageView) holder.getView(R.id.mIvBigRightBottom));
                } else {
                    holder.getView(R.id.mRlVoiceClick).setBackgroundResource(R.drawable.bbs_shape_voice_bg);
                    // Posts without bubble info pass a null gif list for the same six corner
                    // views.
                    BubbleGifLoader.loadBubbleGifs(null
                            , (FrescoImageView) holder.getView(R.id.mIvLeftTop)
                            , (FrescoImageView) holder.getView(R.id.mIvLeftBottom)
                            , (FrescoImageView) holder.getView(R.id.mIvRightTop)
                            , (FrescoImageView) holder.getView(R.id.mIvRightBottom)
                            , (FrescoImageView) holder.getView(R.id.mIvBigLeftBottom)
                            , (FrescoImageView) holder.getView(R.id.mIvBigRightBottom));
                }
                // When this row is the playing post, views held from another row are reset first,
                // then this holder's views take over and the animation restarts, so scrolling back
                // to a playing clip shows it as active.
                if (!TextUtils.isEmpty(playingPostId)
                        && playingPostId.equals(item.getShort_posts_id()) && playing) {
                    if (animImage != null) {
                        animImage.setImageResource(R.drawable.pinkbf_00000);
                        animImage = null;
                    }
                    if (playIcon != null) {
                        playIcon.setImageResource(R.drawable.icon_user_home_voice_play);
                        playIcon = null;
                    }
                    playIcon = holder.getView(R.id.mIvVoicePlay);
                    playIcon.setImageResource(R.drawable.icon_user_home_voice_stop);
                    animImage = holder.getView(R.id.mIvVoiceAnim);
                    animImage.setImageResource(R.drawable.anim_voice_sound_red);
                    // The cast relies on anim_voice_sound_red being an animation-list drawable.
                    final AnimationDrawable animation = (AnimationDrawable) animImage.getDrawable();
                    animation.start();
                } else {
                    ((ImageView) holder.getView(R.id.mIvVoicePlay)).setImageResource(R.drawable.icon_user_home_voice_play);
                    ((ImageView) holder.getView(R.id.mIvVoiceAnim)).setImageResource(R.drawable.pinkbf_00000);
                }
                // The lambda captures this holder, so onVoiceClick switches the views of the row
                // that was tapped.
                holder.getView(R.id.mIvVoicePlay).setOnClickListener(view -> onVoiceClick(item, holder, view));
                break;
        }

        HnMeaRecyclerView tipRecycler = holder.getView(R.id.mRecyclerTip);
        // Tags show as chips in a flow layout; a null or empty tag list hides the list.
        if (item.getTag() != null && item.getTag().size() != 0) {
            tipRecycler.setVisibility(View.VISIBLE);
            // A spacing decoration (12dp and 16dp) is added only when none is present, so
            // rebinding a recycled holder does not stack spacing.
            if (tipRecycler.getItemDecorationCount() > 0) {
                if (tipRecycler.getItemDecorationAt(0) == null) {
                    tipRecycler.addItemDecoration(new app.spacing.SpaceItemDecoration(DensityUtil.dp2px(getContext(), 12)
                            , DensityUtil.dp2px(getContext(), 16)));
                }
            } else {
                tipRecycler.addItemDecoration(new app.spacing.SpaceItemDecoration(DensityUtil.dp2px(getContext(), 12)
                        , DensityUtil.dp2px(getContext(), 16)));
            }
            tipRecycler.setLayoutManager(new com.hn.library.recycler.FlowLayoutManager());
            tipRecycler.setHasFixedSize(true);
            // A new adapter is made on each bind and reads item.getTag() live, so its count and
            // chips follow the post's current list.
            tipRecycler.setAdapter(new SimpleRecyclerAdapter() {
                @Override
                public int getItemCount() {
                    return item.getTag().size();
                }

                @Override
                public void onBindView(BaseViewHolder2 viewHolder2, int position) {
                    // Guards a position past the list, e.g. when tags shrink before the list is
                    // rebound.
                    if (position >= item.getTag().size()) {
                        return;
                    }
                    // Each chip reads "#" plus the tag text, e.g. "#travel", and is shown
                    // selected.
                    viewHolder2.setText(R.id.mTvSelectTip, "#" + item.getTag().get(position).getShort_posts_tag_text());
                    viewHolder2.getView(R.id.mTvSelectTip).setSelected(true);
                    viewHolder2.getView(R.id.mTvSelectTip).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The context must be a BaseActivity here; the tag's id and text go to
                            // the tag detail request.
                            HnCommunityTipActivity.requestTagDetail((BaseActivity) getContext()
                                    , item.getTag().get(position).getShort_posts_tag_id()
                                    , item.getTag().get(position).getShort_posts_tag_text());
                        }
                    });
                }

                @Override
                public int getLayoutID(int viewType) {
                    return R.layout.adapter_community_publish_tip;
                }
            });
        } else {
            tipRecycler.setVisibility(View.GONE);
        }

        // A tap on the row body does the same as the more view: open detail, bump the watch count,
        // redraw the row.
        holder.getView(R.id.mLlClick).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HnCommunityDetailActivity.start((Activity) getContext(), item
                        , item.getShort_posts_id(), true);
                item.setShort_posts_watch_num(item.getShort_posts_watch_num() + 1);
                notifyItemChanged(getData().indexOf(item));
            }
        });
    }

    /**
     * Each match gets a clickable span in one colour for both colour arguments, and a tap opens
     * the voice tip screen with the whole match, hash signs included. Example: "hi #fun# and
     * #gym#" gets spans over 3 to 8 and 13 to 18.
     */
    public final SpannableString highlightTopics(String text) {
        SpannableString spannable = new SpannableString(text);

        Matcher matcher = topicPattern.matcher(text);

        while (matcher.find()) {
            final String topic = matcher.group();

            // SPAN_INCLUSIVE_EXCLUSIVE makes text inserted at a span's start join the span, and
            // text inserted at its end stay outside it.
            spannable.setSpan(new app.span.ColorClickSpan(
                            ColorUtils.getColor(getContext(), R.color.voice_tip_color)
                            , ColorUtils.getColor(getContext(), R.color.voice_tip_color)
                            , 0, 0) {
                        @Override
                        public void onSpanClick(View view) {
                            // The tap can arrive after the adapter has lost its context; then
                            // nothing opens.
                            if (getContext() == null) {
                                return;
                            }
                            HnCommunityVoiceTipActivity.luncher((Activity) getContext(), topic);
                        }
                    }
                    , matcher.start()
                    , matcher.end()
                    , Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    /**
     * Video and voice are stopped and released first, even when the list is empty and nothing
     * opens. A position past the end falls back to 0, e.g. position 5 with 3 images opens the
     * first image.
     */
    public void showImagePreview(List<String> images, int clickPosition) {
        Jzvd.releaseAllVideos();
        AudioPlayer.stop();
        Logger.log(CommunityPostAdapter.class.getSimpleName());
        AudioPlayer.release();
        if (images == null || images.size() < 1) {
            return;
        }
        if (clickPosition >= images.size()) {
            clickPosition = 0;
        }
        HnCommunityLookMaxImageActivity.start((Activity) getContext(), images, clickPosition);
    }

    /**
     * Tapping the post that is playing stops it and resets the held views. Any other tap on a post
     * with a voice url stops the current clip, moves the held views to this row and starts its
     * clip. A post without a url returns after only releasing videos.
     */
    private void onVoiceClick(HnCommunityListModel.DBean.ItemsBean item, BaseViewHolder holder, View view) {
        Jzvd.releaseAllVideos();
        if (!TextUtils.isEmpty(playingPostId)
                && playingPostId.equals(item.getShort_posts_id())) {
            if (playing) {
                // Here playing is true, so this sets it to false before the player stops.
                playing = !playing;
                AudioPlayer.stop();
                Logger.log(CommunityPostAdapter.class.getSimpleName());
                AudioPlayer.release();
                if (animImage != null) {
                    animImage.setImageResource(R.drawable.pinkbf_00000);
                    animImage = null;
                }
                if (playIcon != null) {
                    playIcon.setImageResource(R.drawable.icon_user_home_voice_play);
                    playIcon = null;
                }
                return;
            }
        }
        if (TextUtils.isEmpty(item.getShort_posts_voice_url())) {
            return;
        }
        // Playing always becomes true here, including when a different post was playing.
        playing = true;
        AudioPlayer.stop();
        Logger.log(CommunityPostAdapter.class.getSimpleName());
        AudioPlayer.release();
        playingPostId = item.getShort_posts_id();
        if (animImage != null) {
            animImage.setImageResource(R.drawable.pinkbf_00000);
            animImage = null;
        }
        if (playIcon != null) {
            playIcon.setImageResource(R.drawable.icon_user_home_voice_play);
            playIcon = null;
        }
        playIcon = holder.getView(R.id.mIvVoicePlay);
        playIcon.setImageResource(R.drawable.icon_user_home_voice_stop);
        animImage = holder.getView(R.id.mIvVoiceAnim);
        animImage.setImageResource(R.drawable.anim_voice_sound_red);
        final AnimationDrawable animation = (AnimationDrawable) animImage.getDrawable();
        animation.start();
        // When playback completes, the held views reset and the playing flag is cleared.
        AudioPlayer.play(item.getShort_posts_voice_url(), media -> {
            playing = false;
            stopVoiceAnimation(media);
        });
    }
}
