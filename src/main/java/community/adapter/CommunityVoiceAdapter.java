/*
 * Binds voice posts from a community list into rows and runs a single voice player across the
 * whole list. convert fills each row's avatar, frame, like state, name, duration, time,
 * topic-linked text and chat bubble background, then wires the play button. The adapter fields
 * playingPostId, playing, playView and animView record which post is playing and which row's icons
 * show it. Both convert and the click handler read and rewrite these fields, so a recycled row
 * that shows the playing post reclaims the icons. onPlayCompleted and stopPlaying reset this
 * shared state.
 */
package community.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.NinePatchDrawable;
import android.media.MediaPlayer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hn.library.view.spantext.QMUISpanTouchFixTextView;
import com.seldarel.model.HnCommunityListModel;
import com.teamgame.top.R;
import com.dalriro.jzvd.Jzvd;
import com.bellenor.live.ui.community.activity.HnCommunityVoiceTipActivity;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.image.FrescoLoader;
import app.live.bubble.AudioPlayer;
import app.live.bubble.BubbleGifLoader;
import app.image.NinePatchChunks;
import app.util.ColorUtils;
import app.span.ColorClickSpan;
import app.util.DensityUtils;
import app.util.Logger;
import app.util.TimeUtils;

/**
 * Implementing LoadMoreModule is what lets the BaseQuickAdapter library attach its load-more
 * support to this adapter.
 */
public class CommunityVoiceAdapter extends BaseQuickAdapter<HnCommunityListModel.DBean.ItemsBean, BaseViewHolder> implements com.chad.library.adapter.base.module.LoadMoreModule {

    /**
     * Play button of the row now showing the playing post, or null; before it is replaced, the
     * previous row's icon is reset to the play image.
     */
    public ImageView playView;
    /**
     * Sound animation view of the same row as playView, cleared and replaced together with it.
     */
    public ImageView animView;
    /**
     * Id of the post last started; it stays set after a stop, so the playing flag decides whether
     * that post still counts as playing.
     */
    public String playingPostId;
    public boolean playing = false;
    public String topicRegex = "#(\\w+?)#";
    /**
     * Compiled once and reused by highlightTopics; \w in Java matches only ASCII letters, digits
     * and underscore, so a hashtag made of other characters is not highlighted.
     */
    public Pattern topicPattern = Pattern.compile("#(\\w+?)#");

    /**
     * Registers the like count and report views as child-click targets so the host's item child
     * click listener receives taps on them.
     */
    public CommunityVoiceAdapter(List<HnCommunityListModel.DBean.ItemsBean> data) {
        super(R.layout.adapter_community_voice, data);
        addChildClickViewIds(R.id.mTvZanNum,R.id.mTvReport);
    }

    /**
     * Runs on every bind, including rebinds of recycled holders, so a row must not depend on what
     * the previous item left in its views.
     */
    @Override
    public void convert(BaseViewHolder helper, HnCommunityListModel.DBean.ItemsBean item) {
        FrescoLoader.loadImageWithHierarchy(helper.getView(R.id.mIvImag), item.getUser_avatar());

        // The head frame shows only when a frame source is given; otherwise it is hidden so a
        // recycled row does not keep another user's frame.
        if (!TextUtils.isEmpty(item.getUser_frame_source())) {
            helper.setVisible(R.id.mIvHeadWear, true);
            FrescoLoader.loadSeatImage(helper.getView(R.id.mIvHeadWear), item.getUser_frame_source());
        } else {
            helper.setVisible(R.id.mIvHeadWear, false);
        }

        // A post counts as liked when posts_like_id is non-empty and not "0"; "0" or "" gives the
        // unselected state and the plain text color.
        if (!TextUtils.isEmpty(item.getPosts_like_id()) && !"0".equals(item.getPosts_like_id())) {
            helper.getView(R.id.mTvZanNum).setSelected(true);
            helper.setTextColor(R.id.mTvZanNum, ColorUtils.getColor(getContext(), R.color.community_zan_select_color));
        } else {
            helper.getView(R.id.mTvZanNum).setSelected(false);
            helper.setTextColor(R.id.mTvZanNum, ColorUtils.getColor(getContext(), R.color.comm_text_color_black_s));
        }
        helper.setText(R.id.mTvName, item.getUser_nickname());
        helper.setText(R.id.mTvZanNum, DensityUtils.formatCount(item.getShort_posts_like_num() + ""));
        // Duration gets a double-prime suffix, so 15 renders as 15″.
        helper.setText(R.id.mTvVoiceLong, item.getShort_posts_media_duration() + "″");

        // setGone(id, false) makes a view visible: a superadmin shows the admin label and hides
        // the VIP icon, anyone else has the admin label hidden.
        if ("Y".equals(item.getUser_is_superadmin())) {
            helper.setGone(R.id.mTvAdmin, false);
            helper.setGone(R.id.mIvVip, true);
        } else {
            helper.setGone(R.id.mTvAdmin, true);
        }
        // create_time is passed to TimeUtils as a string; with none, the millisecond clock divided
        // by 1000 supplies current Unix seconds instead.
        if (!TextUtils.isEmpty(item.getCreate_time())) {
            helper.setText(R.id.mTvTime, TimeUtils.formatTimestamp(item.getCreate_time()));
        } else {
            helper.setText(R.id.mTvTime, TimeUtils.formatTimestamp(System.currentTimeMillis() / 1000 + ""));
        }

        QMUISpanTouchFixTextView textView = helper.getView(R.id.mTvContent);
        textView.setMovementMethodDefault();
        textView.setNeedForceEventToParent(true);
        textView.setText(highlightTopics(item.getShort_posts_word()));

        // Tagging the bubble container with the bound item lets the asynchronous Glide callback
        // below tell whether the holder was rebound before the image arrived.
        helper.getView(R.id.mRlVoiceClick).setTag(R.id.mRlVoiceClick, item);
        if (item.getUser_bubble_info() != null) {
            if (!TextUtils.isEmpty(item.getUser_bubble_info().getUser_bubble_9patch())) {
                // DiskCacheStrategy.DATA caches the original downloaded data; the bitmap goes to a
                // custom target because it becomes a background, not an ImageView's content.
                Glide.with(getContext())
                        .asBitmap()
                        .load(item.getUser_bubble_info().getUser_bubble_9patch())
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                // A late load for a post the row no longer shows is dropped.
                                if (helper.getView(R.id.mRlVoiceClick).getTag(R.id.mRlVoiceClick) != item) {
                                    return;
                                }

                                // A bitmap that carries a compiled nine-patch chunk uses it
                                // directly; the empty Rect gives the drawable zero padding.
                                if (NinePatch.isNinePatchChunk(resource.getNinePatchChunk())) {
                                    NinePatchDrawable drawable = new NinePatchDrawable(resource, resource.getNinePatchChunk(), new Rect(), null);
                                    helper.getView(R.id.mRlVoiceClick).setBackground(drawable);
                                } else {
                                    // A plain bitmap has no chunk, so NinePatchChunks builds one
                                    // from its width and height.
                                    NinePatchDrawable drawable = new NinePatchDrawable(resource, NinePatchChunks.buildChunk(resource.getWidth(), resource.getHeight()), new Rect(), null);
                                    helper.getView(R.id.mRlVoiceClick).setBackground(drawable);
                                }

                            }

                        });
            } else {
                // Bubble info without a nine-patch URL falls back to the default shape background.
                helper.getView(R.id.mRlVoiceClick).setBackgroundResource(R.drawable.bbs_shape_voice_bg);
            }
            // The six corner and bottom decoration views are filled from the bubble's gif list.
            BubbleGifLoader.loadGifs(
                    item.getUser_bubble_info().getUser_bubble_gif_list(),
                    helper.getView(R.id.mIvLeftTop),
                    helper.getView(R.id.mIvLeftBottom),
                    helper.getView(R.id.mIvRightTop),
                    helper.getView(R.id.mIvRightBottom),
                    helper.getView(R.id.mIvBigLeftBottom),
                    helper.getView(R.id.mIvBigRightBottom));
        } else {
            helper.getView(R.id.mRlVoiceClick).setBackgroundResource(R.drawable.bbs_shape_voice_bg);
            // With no bubble info, null is passed so the loader handles the same six decoration
            // views without a list.
            BubbleGifLoader.loadGifs(null,
                    helper.getView(R.id.mIvLeftTop),
                    helper.getView(R.id.mIvLeftBottom),
                    helper.getView(R.id.mIvRightTop),
                    helper.getView(R.id.mIvRightBottom),
                    helper.getView(R.id.mIvBigLeftBottom),
                    helper.getView(R.id.mIvBigRightBottom));
        }

        //如果是正播放的
        if (!TextUtils.isEmpty(playingPostId) && playingPostId.equals(item.getShort_posts_id()) && playing) {
            // A recycled holder now showing the playing post takes over the shared icons: the
            // previous row's icons are reset first, then this row's switch to the stop image and
            // running animation.
            if (animView != null) {
                animView.setImageResource(R.drawable.pinkbf_00000);
                animView = null;
            }
            if (playView != null) {
                playView.setImageResource(R.drawable.icon_user_home_voice_play);
                playView = null;
            }
            playView = helper.getView(R.id.mIvVoicePlay);
            playView.setImageResource(R.drawable.icon_user_home_voice_stop);
            // anim_voice_sound_red must be an animation list, since its drawable is cast to
            // AnimationDrawable and started.
            animView = helper.getView(R.id.mIvVoiceAnim);
            animView.setImageResource(R.drawable.anim_voice_sound_red);
            ((AnimationDrawable) animView.getDrawable()).start();
        } else {
            ((ImageView) helper.getView(R.id.mIvVoicePlay)).setImageResource(R.drawable.icon_user_home_voice_play);
            ((ImageView) helper.getView(R.id.mIvVoiceAnim)).setImageResource(R.drawable.pinkbf_00000);
        }


        // The listener captures this holder and item; each bind replaces it, so a recycled row's
        // button acts on the post it currently shows.
        helper.getView(R.id.mIvVoicePlay).setOnClickListener(view1 -> {
            // Video players are released on every tap, even one that then returns without playing.
            Jzvd.releaseAllVideos();
            // Tapping the post that is playing stops it: playing goes false, the audio player is
            // stopped and released, and the icons are reset while playingPostId keeps its value.
            if (!TextUtils.isEmpty(playingPostId) && playingPostId.equals(item.getShort_posts_id()) && this.playing) {
                this.playing = !this.playing;
                AudioPlayer.stop();
                Logger.log(CommunityVoiceAdapter.class.getSimpleName());
                AudioPlayer.release();

                if (animView != null) {
                    animView.setImageResource(R.drawable.pinkbf_00000);
                    animView = null;
                }
                if (playView != null) {
                    playView.setImageResource(R.drawable.icon_user_home_voice_play);
                    playView = null;
                }
                return;
            }

            // A post without a voice URL returns here, leaving any other post's playback and icons
            // as they were.
            if (TextUtils.isEmpty(item.getShort_posts_voice_url())) {
                return;
            }

            // Starting playback always marks the adapter as playing, even when switching from
            // another playing post.
            this.playing = true;
            AudioPlayer.stop();
            Logger.log(CommunityVoiceAdapter.class.getSimpleName());
            AudioPlayer.release();
            // playingPostId switches to this post before the icons move, so later binds of this
            // row match it in convert.
            playingPostId = item.getShort_posts_id();
            if (animView != null) {
                animView.setImageResource(R.drawable.pinkbf_00000);
                animView = null;
            }
            if (playView != null) {
                playView.setImageResource(R.drawable.icon_user_home_voice_play);
                playView = null;
            }
            // This row now owns the shared icons until another tap, completion or stopPlaying
            // resets them.
            playView = helper.getView(R.id.mIvVoicePlay);
            playView.setImageResource(R.drawable.icon_user_home_voice_stop);
            animView = helper.getView(R.id.mIvVoiceAnim);
            animView.setImageResource(R.drawable.anim_voice_sound_red);
            ((AnimationDrawable) animView.getDrawable()).start();
            // onPlayCompleted is the completion callback; it receives the MediaPlayer but does not
            // use it.
            AudioPlayer.play(item.getShort_posts_voice_url(), this::onPlayCompleted);
        });
    }

    /**
     * Completion resets the icons and clears playing, so a rebind shows the post as stopped and
     * the next tap replays it.
     */
    private void onPlayCompleted(MediaPlayer mp) {
        playing = false;

        // playView and animView stay set here, so the next play tap resets these same views before
        // claiming its own.
        if (animView != null) {
            animView.setImageResource(R.drawable.pinkbf_00000);
        }
        if (playView != null) {
            playView.setImageResource(R.drawable.icon_user_home_voice_play);
        }
    }

    /**
     * Wraps each #word# match in a clickable colored span; "hi #music# and #fun#" gets spans over
     * 3 to 10 and 15 to 20, and "#a#b#" gets only "#a#" because the reluctant match ends at the
     * first closing #.
     */
    public final SpannableString highlightTopics(String text) {
        // 创建一个 SpannableString 对象，用于存储带有样式的文本
        SpannableString spannableString = new SpannableString(text);

        // 使用正则表达式匹配所有以 # 开头并以 # 结尾的词语
        Matcher matcher = topicPattern.matcher(text);

        // 遍历所有匹配的词语，并将它们的颜色设置为指定颜色
        while (matcher.find()) {
            // group() includes both # marks, so the topic page receives "#music#", not "music".
            String topic = matcher.group();
            // 创建一个可点击的话题 span，点击后打开话题页
            ColorClickSpan clickableSpan = new ColorClickSpan(ColorUtils.getColor(getContext(), R.color.voice_tip_color), ColorUtils.getColor(getContext(), R.color.voice_tip_color), 0, 0) {
                @Override
                public void onSpanClick(View v) {
                    if (getContext() == null) {
                        return;
                    }
                    // The cast requires the adapter's context to be an Activity.
                    HnCommunityVoiceTipActivity.luncher((Activity) getContext(), topic);
                }
            };

            // 将 span 应用到 SpannableString 中
            spannableString.setSpan(clickableSpan, matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        // 返回带有样式的 SpannableString 对象
        return spannableString;
    }

    /**
     * Clears the playing flag and resets and releases the shared icons; it never calls
     * AudioPlayer, so a caller that needs the sound stopped must do that itself.
     */
    public void stopPlaying() {
        playing = false;
        if (animView != null) {
            animView.setImageResource(R.drawable.pinkbf_00000);
            animView = null;
        }
        if (playView != null) {
            playView.setImageResource(R.drawable.icon_user_home_voice_play);
            playView = null;
        }
    }
}
