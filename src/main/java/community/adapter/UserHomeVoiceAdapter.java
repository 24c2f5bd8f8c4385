/*
 * Binds a user's voice posts into a dated timeline and runs one voice player across the list.
 * convert sets a year header, month, day and time from the post's Unix create_time, then like
 * state, duration, topic-linked text and bubble background, and wires the play button. The fields
 * playingPostId, playing, playView and animView are shared by convert, the click handler,
 * onPlayCompleted and stopPlaying. Together they track the one playing post and which row's icons
 * display it, so a recycled row showing that post takes the icons back.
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

import app.live.bubble.AudioPlayer;
import app.live.bubble.BubbleGifLoader;
import app.image.NinePatchChunks;
import app.util.ColorUtils;
import app.span.ColorClickSpan;
import app.util.AppUtils;
import app.util.DateUtils;
import app.util.DensityUtils;
import app.util.Logger;

/**
 * Implementing LoadMoreModule lets the BaseQuickAdapter library attach its load-more support to
 * this adapter.
 */
public class UserHomeVoiceAdapter extends BaseQuickAdapter<HnCommunityListModel.DBean.ItemsBean, BaseViewHolder> implements com.chad.library.adapter.base.module.LoadMoreModule {

    /**
     * Play button of the row currently showing the playing post, or null; a holder's icon is reset
     * before another row replaces it.
     */
    public ImageView playView;
    /**
     * Sound animation view paired with playView; each place that sets or clears one does the same
     * to the other.
     */
    public ImageView animView;
    /**
     * Year of the most recently bound item, used for that row's header text.
     */
    public String lastYear = "";
    /**
     * Id of the last started post; a stopped post keeps it, so playing decides whether it is still
     * active.
     */
    public String playingPostId;
    public boolean playing = false;
    public String topicRegex = "#(\\w+?)#";
    /**
     * In Java \w matches only ASCII word characters, so tags with other characters are not linked.
     */
    public Pattern topicPattern = Pattern.compile("#(\\w+?)#");

    /**
     * The like count and report views become child-click targets, so their taps reach the host's
     * item child click listener.
     */
    public UserHomeVoiceAdapter(List<HnCommunityListModel.DBean.ItemsBean> data) {
        super(R.layout.adapter_community_user_home_voice, data);
        addChildClickViewIds(R.id.mTvZanNum, R.id.mTvReport);
    }

    /**
     * Runs on every bind, including recycled holders, so each row's views must be set from the
     * current item alone.
     */
    @Override
    public void convert(BaseViewHolder helper, HnCommunityListModel.DBean.ItemsBean item) {
        // Any post whose create_time formats to the year "2021" hides its header outright,
        // whatever its position, before the neighbour comparison is reached.
        if ("2021".equals(DateUtils.formatUnixTime(item.getCreate_time(), "yyyy"))) {
            helper.setGone(R.id.mTvYear, true);
        } else {
            // indexOf gives the bound item's position in the data list; -1, for an item not found,
            // fails the index > 0 test and shows the header. Years 2023, 2023, 2022 at positions
            // 0, 1, 2 give header shown, hidden, shown.
            int index = getData().indexOf(item);
            // The first item always shows its header; a later one only when its year differs from
            // the item before it.
            if (index > 0 && DateUtils.formatUnixTime(getData().get(index - 1).getCreate_time(), "yyyy").equals(DateUtils.formatUnixTime(item.getCreate_time(), "yyyy"))) {
                helper.setGone(R.id.mTvYear, true);
            } else {
                helper.setGone(R.id.mTvYear, false);
            }
        }
        // lastYear is updated after the header decision and supplies the header text.
        lastYear = DateUtils.formatUnixTime(item.getCreate_time(), "yyyy");
        // The header text is set even when the header is hidden, as the year such as "2023"
        // followed by the date_picker_year string.
        helper.setText(R.id.mTvYear, lastYear + AppUtils.getStringById(R.string.date_picker_year));
        // Month and day come from the same timestamp; "MM" keeps two digits, so March reads "03"
        // plus the month string.
        helper.setText(R.id.mTvMouth, DateUtils.formatUnixTime(item.getCreate_time(), "MM") + AppUtils.getStringById(R.string.date_picker_month));
        helper.setText(R.id.mTvDay, DateUtils.formatUnixTime(item.getCreate_time(), "dd"));

        // A post counts as liked when posts_like_id is non-empty and not "0"; both values set
        // selection and color so a recycled row shows this post's state.
        if (!TextUtils.isEmpty(item.getPosts_like_id()) && !"0".equals(item.getPosts_like_id())) {
            helper.getView(R.id.mTvZanNum).setSelected(true);
            helper.setTextColor(R.id.mTvZanNum, ColorUtils.getColor(getContext(), R.color.community_zan_select_color));
        } else {
            helper.getView(R.id.mTvZanNum).setSelected(false);
            helper.setTextColor(R.id.mTvZanNum, ColorUtils.getColor(getContext(), R.color.comm_text_color_black_s));
        }
        helper.setText(R.id.mTvZanNum, DensityUtils.formatCount(item.getShort_posts_like_num() + ""));
        // Duration gets a double-prime suffix, so 15 shows as 15″.
        helper.setText(R.id.mTvVoiceLong, item.getShort_posts_media_duration() + "″");
        // The time shows hours and minutes in 24-hour form, such as "09:05".
        helper.setText(R.id.mTvTime, DateUtils.formatUnixTime(item.getCreate_time(), "HH:mm"));


        QMUISpanTouchFixTextView textView = helper.getView(R.id.mTvContent);
        textView.setMovementMethodDefault();
        textView.setNeedForceEventToParent(true);
        textView.setText(highlightTopics(item.getShort_posts_word()));

        // The bound item is stored as a tag on the bubble container so the Glide callback below
        // can compare against it.
        helper.getView(R.id.mRlVoiceClick).setTag(R.id.mRlVoiceClick, item);
        if (item.getUser_bubble_info() != null) {
            if (!TextUtils.isEmpty(item.getUser_bubble_info().getUser_bubble_9patch())) {
                // DiskCacheStrategy.DATA caches the downloaded source; the bitmap lands in a
                // custom target because it is used as a background.
                Glide.with(getContext())
                        .asBitmap()
                        .load(item.getUser_bubble_info().getUser_bubble_9patch())
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                if (helper.getView(R.id.mRlVoiceClick).getTag(R.id.mRlVoiceClick) != item) {
                                    return;
                                }
                                // A bitmap carrying a compiled nine-patch chunk uses it as is; the
                                // empty Rect means no padding.
                                if (NinePatch.isNinePatchChunk(resource.getNinePatchChunk())){
                                    NinePatchDrawable drawable = new NinePatchDrawable(resource, resource.getNinePatchChunk(), new Rect(), null);
                                    // The callback captures helper. The tag check above skips a
                                    // row that was recycled to another item before the image
                                    // arrived.
                                    helper.getView(R.id.mRlVoiceClick).setBackground(drawable);
                                }else{
                                    // Without a chunk, NinePatchChunks builds one from the
                                    // bitmap's width and height.
                                    NinePatchDrawable drawable = new NinePatchDrawable(resource, NinePatchChunks.buildChunk(resource.getWidth(), resource.getHeight()), new Rect(), null);
                                    helper.getView(R.id.mRlVoiceClick).setBackground(drawable);
                                }
                            }

                        });
            } else {
                // Bubble info lacking a nine-patch URL gets the default shape background.
                helper.getView(R.id.mRlVoiceClick).setBackgroundResource(R.drawable.bbs_shape_voice_bg);
            }
            // The six decoration views are filled from the bubble's gif list.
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
            // Without bubble info, null is handed to the loader for the same six views.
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
            // A recycled holder now showing the playing post reclaims the shared icons: the old
            // row is reset first, then this row shows the stop image and running animation.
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
            // The drawable is cast to AnimationDrawable, so anim_voice_sound_red must be an
            // animation list.
            animView = helper.getView(R.id.mIvVoiceAnim);
            animView.setImageResource(R.drawable.anim_voice_sound_red);
            ((AnimationDrawable) animView.getDrawable()).start();
        } else {
            ((ImageView) helper.getView(R.id.mIvVoicePlay)).setImageResource(R.drawable.icon_user_home_voice_play);
            ((ImageView) helper.getView(R.id.mIvVoiceAnim)).setImageResource(R.drawable.pinkbf_00000);
        }


        // Each bind installs a new listener capturing this holder and item, so the button acts on
        // the post the row shows now.
        helper.getView(R.id.mIvVoicePlay).setOnClickListener(view1 -> {
            // Video players are released on every tap, including ones that return early.
            Jzvd.releaseAllVideos();
            // A tap on the playing post stops it: the flag flips to false, the audio player is
            // stopped and released, and the icons go back to idle; playingPostId is left
            // unchanged.
            if (!TextUtils.isEmpty(playingPostId) && playingPostId.equals(item.getShort_posts_id()) && this.playing) {
                this.playing = !this.playing;
                AudioPlayer.stop();
                Logger.log(UserHomeVoiceAdapter.class.getSimpleName());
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

            // Without a voice URL the tap ends here and any other post keeps playing with its
            // icons untouched.
            if (TextUtils.isEmpty(item.getShort_posts_voice_url())) {
                return;
            }

            // Playback starts here, whether or not another post was playing.
            this.playing = true;
            AudioPlayer.stop();
            Logger.log(UserHomeVoiceAdapter.class.getSimpleName());
            AudioPlayer.release();
            // playingPostId is updated before the icons move, so a later bind of this row matches
            // it in convert.
            playingPostId = item.getShort_posts_id();
            if (animView != null) {
                animView.setImageResource(R.drawable.pinkbf_00000);
                animView = null;
            }
            if (playView != null) {
                playView.setImageResource(R.drawable.icon_user_home_voice_play);
                playView = null;
            }
            // This row holds the shared icons until another tap, completion or stopPlaying resets
            // them.
            playView = helper.getView(R.id.mIvVoicePlay);
            playView.setImageResource(R.drawable.icon_user_home_voice_stop);
            animView = helper.getView(R.id.mIvVoiceAnim);
            animView.setImageResource(R.drawable.anim_voice_sound_red);
            ((AnimationDrawable) animView.getDrawable()).start();
            // onPlayCompleted runs when the clip finishes; its MediaPlayer argument is ignored.
            AudioPlayer.play(item.getShort_posts_voice_url(), this::onPlayCompleted);
        });
    }

    /**
     * On completion the icons, the references and the playing flag are reset, so the next tap
     * plays the post again.
     */
    private void onPlayCompleted(MediaPlayer mp) {
        playing = false;
        // With the references cleared, a later tap on another post has no previous row to reset.
        if (animView != null) {
            animView.setImageResource(R.drawable.pinkbf_00000);
            animView = null;
        }
        if (playView != null) {
            playView.setImageResource(R.drawable.icon_user_home_voice_play);
            playView = null;
        }
    }

    /**
     * Turns each #word# match into a clickable colored span; "hi #music# and #fun#" gets spans
     * over 3 to 10 and 15 to 20, while "#a#b#" yields only "#a#" since the reluctant match stops
     * at the first closing #.
     */
    public final SpannableString highlightTopics(String text) {
        // 创建一个 SpannableString 对象，用于存储带有样式的文本
        SpannableString spannableString = new SpannableString(text);

        // 使用正则表达式匹配所有以 # 开头并以 # 结尾的词语
        Matcher matcher = topicPattern.matcher(text);

        // 遍历所有匹配的词语，并将它们的颜色设置为指定颜色
        while (matcher.find()) {
            // The topic passed on includes both # marks, such as "#music#".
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
     * Resets the flag and the shared icons only; AudioPlayer is never called here, so the caller
     * must stop the sound itself.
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
