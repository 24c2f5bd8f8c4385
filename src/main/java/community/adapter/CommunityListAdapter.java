/*
 * Binds community posts to one of four row layouts chosen by item type: 0 is text, 1 is images, 2
 * is video and 3 is voice. convert fills the shared header first: tag, avatar and frame, level
 * badges, counters, like state, room and admin marks, time and pin. It then sets the post text and
 * binds the media for that type. ownerMode decides between report and follow buttons, whether the
 * "more" view appears, and whether taps open the detail screen. Voice playback is tracked
 * adapter-wide in playingPostId, isVoicePlaying and two view references, so only one row shows as
 * playing and a rebound row gets its playing look back.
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
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hn.library.base.BaseActivity;
import com.hn.library.control.HnUserControl;
import com.hn.library.emoji.EmojiUtils;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.recycler.HnNoTouchMeaRecyclerView;
import com.hn.library.view.HnHeadWearContainerView;
import com.hn.library.view.edit.HnSkinCenterTextView;
import com.hn.library.view.edit.HnSkinTextView;
import com.hn.library.view.spantext.QMUISpanTouchFixTextView;
import com.seldarel.model.HnCommunityListModel;
import com.teamgame.top.R;
import com.dalriro.jzvd.Jzvd;
import com.dalriro.jzvd.JzvdStd;
import com.bellenor.live.room.activity.HnRoomEnterActivity;
import com.bellenor.live.ui.community.activity.HnCommunityDetailActivity;
import com.bellenor.live.ui.community.activity.HnCommunityLookMaxImageActivity;
import com.bellenor.live.ui.community.activity.HnCommunityTipActivity;
import com.bellenor.live.ui.community.activity.HnCommunityVoiceTipActivity;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.chad.library.adapter.base.module.LoadMoreModule;
import app.image.FrescoLoader;
import app.live.bubble.AudioPlayer;
import app.live.bubble.BubbleGifLoader;
import app.util.ColorUtils;
import app.image.NinePatchChunks;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import app.span.ColorClickSpan;
import app.util.DensityUtils;
import app.util.GenderViewHelper;
import app.util.LiveLevelIcons;
import app.util.AppUtils;
import app.util.TimeUtils;

public class CommunityListAdapter extends BaseMultiItemQuickAdapter<HnCommunityListModel.DBean.ItemsBean, BaseViewHolder> implements LoadMoreModule {

    /**
     * 是否是主页模式
     */
    public boolean ownerMode = true;
    /**
     * 在精选页面显示时间
     */
    public boolean showSelectionTime = false;

    /**
     * Field initializers have already run after super(data), so topicRegex is set when it is
     * compiled below. ownerMode keeps its field default of true until setOwnerMode changes it.
     */
    public CommunityListAdapter(List<HnCommunityListModel.DBean.ItemsBean> data, boolean hideTags, boolean ownerMode) {
        super(data);
        addItemType(0, R.layout.bbs_adapter_community_type_word);
        addItemType(1, R.layout.bbs_adapter_community_type_image);
        addItemType(2, R.layout.bbs_adapter_community_type_video);
        addItemType(3, R.layout.bbs_adapter_community_type_voice);
        this.topicPattern = Pattern.compile(topicRegex);
        // Taps on these views are sent to the adapter's child-click listener rather than handled
        // in convert.
        addChildClickViewIds(R.id.mTvZanNum, R.id.mTvGiftNum, R.id.mTvReport, R.id.mIvImag, R.id.mTvFollow);
        this.hideTags = hideTags;
    }

    /**
     * Runs on every bind, including for recycled holders, so each view that one branch hides or
     * changes is set again by the other branch.
     */
    @Override
    public void convert(BaseViewHolder helper, HnCommunityListModel.DBean.ItemsBean item) {
        if (hideTags) {
            helper.getView(R.id.mSpTvTag).setVisibility(View.GONE);
        } else {
            // Only the first tag is shown. A null or empty tag list hides the tag view.
            if (item.getTag() != null && item.getTag().size() != 0) {
                helper.getView(R.id.mSpTvTag).setVisibility(View.VISIBLE);
                helper.setText(R.id.mSpTvTag, item.getTag().get(0).getShort_posts_tag_text());

                helper.getView(R.id.mSpTvTag).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The context must be a BaseActivity, because the cast fails for any other
                        // context.
                        HnCommunityTipActivity.requestTagDetail(((BaseActivity) getContext()), item.getTag().get(0).getShort_posts_tag_id(), item.getTag().get(0).getShort_posts_tag_text());
                    }
                });
            } else {
                helper.getView(R.id.mSpTvTag).setVisibility(View.GONE);
            }
        }

        // The divider is hidden whenever tags are hidden.
        helper.setGone(R.id.viewLine, hideTags);
        //发帖人头像
        FrescoLoader.loadImageWithHierarchy((FrescoImageView) helper.getView(R.id.mIvImag), item.getUser_avatar());
        //头像框
        ((HnHeadWearContainerView) helper.getView(R.id.mIvHeadWear)).setAvatarFrame(item.getUser_frame_source(), item.getUser_avatar_frame_svga());

        if (!ownerMode) {
            //他人主页
            helper.setGone(R.id.mTvReport, true);
            // The follow button is hidden when the follow state is empty or when the post belongs
            // to the current user. Otherwise its look comes from is_like_user.
            if (TextUtils.isEmpty(item.getIs_like_user()) || HnUserControl.getInstance().isSelf(item.getUser_id())) {
                helper.setGone(R.id.mTvFollow, true);
            } else {

                HnUserControl.getInstance().updateFollowButton(getContext(), (HnSkinCenterTextView) helper.getView(R.id.mTvFollow), item.getIs_like_user());
                helper.setGone(R.id.mTvFollow, false);
            }
        } else {
            //我的主页
            helper.setGone(R.id.mTvFollow, true);
            helper.setGone(R.id.mTvReport, false);
        }

        //等级徽章
        LiveLevelIcons.bindLevelViewsWithBadge(((ImageView) helper.getView(R.id.mIvCharmLv)), item.getUser_charm_level(), ((ImageView) helper.getView(R.id.mIvRichLv)), item.getUser_rich_level(), ((FrescoImageView) helper.getView(R.id.mIvMedal)), item.getUser_nobility_source());
        //回复
        helper.setText(R.id.mTvCommentNum,
                item.getShort_posts_comment_num() == 0 ?
                        AppUtils.getStringById(R.string.community_comment) :
                        DensityUtils.formatCount(item.getShort_posts_comment_num() + ""));

        //礼物数量
        helper.setText(R.id.mTvGiftNum,
                item.getShort_posts_gift_num() == 0 ?
                        AppUtils.getStringById(R.string.community_gift) :
                        DensityUtils.formatCount(item.getShort_posts_gift_num() + ""));
        //点赞数
        helper.setText(R.id.mTvZanNum, DensityUtils.formatCount(item.getShort_posts_like_num() + ""));
        // A like id that is empty or "0" means not liked. Both branches set white text, so only
        // the selected state differs.
        if (TextUtils.isEmpty(item.getPosts_like_id()) || "0".equals(item.getPosts_like_id())) {
            helper.getView(R.id.mTvZanNum).setSelected(false);
            helper.setTextColor(R.id.mTvZanNum, ColorUtils.getColor(getContext(), R.color.white));
        } else {
            helper.getView(R.id.mTvZanNum).setSelected(true);
            helper.setTextColor(R.id.mTvZanNum, ColorUtils.getColor(getContext(), R.color.white));
        }
        //用户昵称 username
        HnSkinTextView mTvName = helper.getView(R.id.mTvName);
        mTvName.setText(item.getUser_nickname());
        GenderViewHelper.setGenderRightSingleIcon(mTvName, item.getUser_gender());

        // A room id that is empty or "0" hides both room marks. The click handler below checks the
        // same values.
        if (TextUtils.isEmpty(item.getUser_enter_room_id()) || "0".equals(item.getUser_enter_room_id())) {
            //不在房间
            helper.setGone(R.id.mIvInRoom, true);
            helper.setGone(R.id.mIvInRoomBg, true);
        } else {
            //在房间
            helper.setGone(R.id.mIvInRoom, false);
            helper.setGone(R.id.mIvInRoomBg, false);
        }
        if ("Y".equals(item.getUser_is_superadmin())) {
            //显示A管徽章
            helper.setGone(R.id.mTvAdmin, false);
        } else {
            //不显示A管徽章
            helper.setGone(R.id.mTvAdmin, true);
        }

        // On another user's page the time shown is the creation time. In owner mode it is the
        // selection time when showSelectionTime is set, and the update time otherwise.
        if (!ownerMode) {
            helper.setText(R.id.mTvTime, TimeUtils.formatTimestamp(item.getCreate_time()));
        } else {
            if (showSelectionTime) {

                helper.setText(R.id.mTvTime, TimeUtils.formatTimestamp(item.getShort_posts_selection_time()));
            } else {
                helper.setText(R.id.mTvTime, TimeUtils.formatTimestamp(item.getShort_posts_update_time()));
            }
        }
        if ("Y".equals(item.getShort_posts_is_top())) {
            helper.setGone(R.id.mIvTopType, false);
        } else {
            helper.setGone(R.id.mIvTopType, true);
        }


        QMUISpanTouchFixTextView textView = helper.getView(R.id.mTvContent);
        TextView textViewMore = helper.getView(R.id.mTvContentMore);
        // Content_state is cached on the item across binds: -1 means not measured yet, 1 means the
        // text fits, 2 means it is capped at four lines with "more" shown, and 3 means all lines
        // are shown with "more" kept visible.
        if (!ownerMode) {
            //非自己页面不加更多按钮
            textViewMore.setVisibility(View.GONE);
            item.setContent_state(1);
        } else {
            // The line count is only known after layout, so it is read in a pre-draw listener. The
            // listener removes itself first so that it runs only once. For example, six lines
            // become four lines, "more" is shown and the state becomes 2.
            if (item.getContent_state() == -1) {
                //获取是否显示更多
                textView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        textView.getViewTreeObserver().removeOnPreDrawListener(this);
                        int lineCount = textView.getLineCount();//获取当前的行数
                        if (lineCount > 4) {
                            //大于4行显示更多
                            textView.setMaxLines(4);
                            textViewMore.setVisibility(View.VISIBLE);
                            item.setContent_state(2);
                        } else {
                            textViewMore.setVisibility(View.GONE);
                            item.setContent_state(1);

                        }
                        return true;
                    }
                });
                // The limit is lifted so that a recycled view that was capped at four lines
                // reports the text's full line count.
                textView.setMaxLines(Integer.MAX_VALUE);
            } else {
                // State 1 leaves maxLines untouched, since text in that state fits in four lines.
                switch (item.getContent_state()) {
                    case 1:
                        //不显示
                        textViewMore.setVisibility(View.GONE);
                        break;
                    case 2:
                        //显示
                        textView.setMaxLines(4);
                        textViewMore.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        textView.setMaxLines(Integer.MAX_VALUE);
                        textViewMore.setVisibility(View.VISIBLE);
                        break;
                }
            }
        }
        //处理语音带 表情包
        FrescoImageView moodIcon = helper.getView(R.id.mIvMood);
        // Voice posts show the raw text with clickable #topic# spans and no mood icon handling.
        if (helper.getItemViewType() == 3) {
            //条目语音类型正常显示
            textView.setMovementMethodDefault();
            textView.setNeedForceEventToParent(true);
            SpannableString highlightTopics = highlightTopics(item.getShort_posts_word());
            textView.setText(highlightTopics);
        } else {
            // Other types drop everything up to the first space: "abc hello world" becomes "hello
            // world", and text with no space stays whole. Any exception from the mood icon or
            // emoji step falls back to the unmodified text.
            String dp = item.getShort_posts_word();
            String[] split2 = dp.split(" ", 2);
            if (split2.length >= 2) {
                dp = split2[1];
            }
            try {
                //添加为了搞表情包
                if (!TextUtils.isEmpty(item.getShort_posts_mood_icon())) {
                    moodIcon.setVisibility(View.VISIBLE);
                    FrescoLoader.loadImageWithHierarchySized(moodIcon, item.getShort_posts_mood_icon(), 120.0F);
                } else {
                    moodIcon.setVisibility(View.GONE);
                }
                EmojiUtils.setEmojiTextView(textView, dp, getContext(), false);//表情
            } catch (Exception e) {
                textView.setText(item.getShort_posts_word());
            }
        }
        // Opens the detail screen only in owner mode. It then bumps the local watch count and
        // rebinds the row so the new count shows.
        textViewMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isOwnerMode(CommunityListAdapter.this)) {
                    return;
                }
                HnCommunityDetailActivity.start(((Activity) CommunityListAdapter.this.getContext()), item, item.getShort_posts_id(), true);
                item.setShort_posts_watch_num(item.getShort_posts_watch_num() + 1);
                CommunityListAdapter.this.notifyItemChanged(CommunityListAdapter.this.getData().indexOf(item));
            }
        });

        switch (helper.getItemViewType()) {
            case 0:
                break;
            case 1:
                //图片
                HnNoTouchMeaRecyclerView recyclerView = helper.getView(R.id.mRecyclerItem);
                // An empty image string or an empty display list hides both image views. One image
                // uses the single view, and two or more use a three-column grid that does not
                // scroll.
                if (TextUtils.isEmpty(item.getShort_posts_images())) {
                    recyclerView.setVisibility(View.GONE);
                    helper.setGone(R.id.mIvImageOne, true);
                } else {
                    if (item.getShort_posts_images_list_show() == null || item.getShort_posts_images_list_show().size() < 1) {
                        recyclerView.setVisibility(View.GONE);
                        helper.setGone(R.id.mIvImageOne, true);
                    } else {
                        List<String> images = item.getShort_posts_images_list_show();
                        if (images.size() == 1) {
                            recyclerView.setVisibility(View.GONE);
                            helper.setGone(R.id.mIvImageOne, false);
                            FrescoLoader.loadImageWithHierarchySized(((FrescoImageView) helper.getView(R.id.mIvImageOne)), images.get(0), 120.0F);
                            helper.getView(R.id.mIvImageOne).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The thumbnail comes from the display list, but the preview
                                    // opens the full image list at index 0.
                                    previewImages(item.getShort_posts_images_list(), 0);
                                }
                            });
                        } else {

                            recyclerView.setVisibility(View.VISIBLE);
                            helper.setGone(R.id.mIvImageOne, true);
                            // The layout manager and grid adapter are created again on each bind,
                            // so the grid always shows this item's images.
                            recyclerView.setHasFixedSize(true);
                            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3) {
                                @Override
                                public boolean canScrollVertically() {
                                    //重写该方法，禁止纵向滚动
                                    return false;
                                }
                            });
                            recyclerView.setAdapter(new ImageGridAdapter(CommunityListAdapter.this, images, item));
                        }
                    }
                }
                break;
            case 2:
                //视频
                JzvdStd videoplayer = helper.getView(R.id.mVideoplayer);
                // The video thumbnail is loaded from the post's images field.
                videoplayer.setUp(item.getShort_posts_video(), item.getUser_nickname(), 1);
                FrescoLoader.loadImageWithHierarchySized(videoplayer.thumbImageView, item.getShort_posts_images(), 120.0F);
                break;
            case 3:
                //语音
                helper.setText(R.id.mTvVoiceLong, item.getShort_posts_media_duration() + "″");
                // Stores the bound item on the voice view so the async bubble load below can tell
                // whether the holder was rebound to another post in the meantime.
                helper.getView(R.id.mRlVoiceClick).setTag(R.id.mRlVoiceClick, item);

                // With no bubble info, the default background is used and loadGifs gets null for
                // the six decoration views.
                if (item.getUser_bubble_info() != null) {
                    if (!TextUtils.isEmpty(item.getUser_bubble_info().getUser_bubble_9patch())) {
                        //使用泡泡的9阵图
                        Glide.with(getContext())
                                .asBitmap()
                                .load(item.getUser_bubble_info().getUser_bubble_9patch())
                                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA))
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                        // A bitmap that carries a real nine-patch chunk uses it
                                        // directly. Otherwise a chunk is built from the bitmap
                                        // size so it can still stretch as a bubble. A late load
                                        // for a post the holder no longer shows is dropped.
                                        if (helper.getView(R.id.mRlVoiceClick).getTag(R.id.mRlVoiceClick) != item) {
                                            return;
                                        }
                                        if (NinePatch.isNinePatchChunk(resource.getNinePatchChunk())) {
                                            NinePatchDrawable drawable = new NinePatchDrawable(resource, resource.getNinePatchChunk(), new Rect(), null);
                                            helper.getView(R.id.mRlVoiceClick).setBackground(drawable);
                                        } else {
                                            NinePatchDrawable drawable = new NinePatchDrawable(resource, NinePatchChunks.create(resource.getWidth(), resource.getHeight()), new Rect(), null);
                                            helper.getView(R.id.mRlVoiceClick).setBackground(drawable);
                                        }

                                    }
                                });
                    } else {
                        //没有泡泡图
                        helper.getView(R.id.mRlVoiceClick).setBackgroundResource(R.drawable.bbs_shape_voice_bg);
                    }
                    //装饰物
                    BubbleGifLoader.loadGifs(item.getUser_bubble_info().getUser_bubble_gif_list(),
                            helper.getView(R.id.mIvLeftTop),
                            helper.getView(R.id.mIvLeftBottom),
                            helper.getView(R.id.mIvRightTop),
                            helper.getView(R.id.mIvRightBottom),
                            helper.getView(R.id.mIvBigLeftBottom),
                            helper.getView(R.id.mIvBigRightBottom));
                } else {
                    //没有泡泡图
                    helper.getView(R.id.mRlVoiceClick).setBackgroundResource(R.drawable.bbs_shape_voice_bg);
                    //装饰物
                    BubbleGifLoader.loadGifs(null,
                            helper.getView(R.id.mIvLeftTop),
                            helper.getView(R.id.mIvLeftBottom),
                            helper.getView(R.id.mIvRightTop),
                            helper.getView(R.id.mIvRightBottom),
                            helper.getView(R.id.mIvBigLeftBottom),
                            helper.getView(R.id.mIvBigRightBottom));
                }
                // A recycled holder may now show the playing post. The old view references are
                // reset first, then pointed at this holder, so only one row shows the stop icon
                // and the animation.
                if (!TextUtils.isEmpty(playingPostId) && playingPostId.equals(item.getShort_posts_id()) && isVoicePlaying) {
                    // 先重置之前播放的
                    if (voiceAnimView != null) {
                        voiceAnimView.setImageResource(R.drawable.pinkbf_00000);
                        voiceAnimView = null;
                    }
                    if (voicePlayView != null) {
                        voicePlayView.setImageResource(R.drawable.icon_user_home_voice_play);
                        voicePlayView = null;
                    }
                    // 设置当前播放项的状态
                    voicePlayView = helper.getView(R.id.mIvVoicePlay);
                    voicePlayView.setImageResource(R.drawable.icon_user_home_voice_stop);
                    voiceAnimView = helper.getView(R.id.mIvVoiceAnim);
                    voiceAnimView.setImageResource(R.drawable.anim_voice_sound_red);
                    ((AnimationDrawable) voiceAnimView.getDrawable()).start();

                } else {
                    ((ImageView) helper.getView(R.id.mIvVoicePlay)).setImageResource(R.drawable.icon_user_home_voice_play);
                    ((ImageView) helper.getView(R.id.mIvVoiceAnim)).setImageResource(R.drawable.pinkbf_00000);
                }

                // The lambda captures this item and holder, so a tap acts on the post that was
                // bound most recently.
                helper.getView(R.id.mIvVoicePlay).setOnClickListener(v -> onVoiceClick(item, helper, v));

                break;

        }
        // Same behaviour as the "more" view: owner mode only, a local watch count bump, then a
        // rebind.
        helper.getView(R.id.mLlClick).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isOwnerMode(CommunityListAdapter.this)) {
                    return;
                }
                HnCommunityDetailActivity.start(((Activity) CommunityListAdapter.this.getContext()), item, item.getShort_posts_id(), true);
                item.setShort_posts_watch_num(item.getShort_posts_watch_num() + 1);
                CommunityListAdapter.this.notifyItemChanged(CommunityListAdapter.this.getData().indexOf(item));
            }
        });
        // Checked again at tap time so that a row with no room does nothing.
        helper.getView(R.id.mIvInRoom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(item.getUser_enter_room_id()) && !"0".equals(item.getUser_enter_room_id())) {
                    HnRoomEnterActivity.luncher(getContext(), item.getUser_enter_room_id(), false, "", item.getUser_id());
                }
            }
        });
    }

    //话题高亮
    public final SpannableString highlightTopics(String content) {
        // Each match of topicPattern gets a colored clickable span. For "#fun# day" the span
        // covers indexes 0 to 5, and the tapped topic, including its hashes, is passed to the
        // topic screen.
        SpannableString spannableString = new SpannableString(content);
        Matcher matcher = topicPattern.matcher(content);

        while (matcher.find()) {
            final String topic = matcher.group();
            ColorClickSpan colorClickSpan = new ColorClickSpan(ColorUtils.getColor(getContext(), R.color.voice_tip_color), ColorUtils.getColor(getContext(), R.color.voice_tip_color), 0, 0) {
                @Override
                public void onSpanClick(View view) {
                    if (CommunityListAdapter.this.getContext() == null) {
                        return;
                    }
                    HnCommunityVoiceTipActivity.luncher(((Activity) CommunityListAdapter.this.getContext()), topic);
                }
            };
            // INCLUSIVE_EXCLUSIVE extends a span over text inserted at its start but not over text
            // inserted at its end.
            spannableString.setSpan(colorClickSpan, matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * These views belong to whichever holder last showed the playing post. They are reset and set
     * to null before they are pointed elsewhere.
     */
    public ImageView voiceAnimView; // 语音播放动画
    public ImageView voicePlayView; // 语音播放按钮
    /**
     * Together with isVoicePlaying, this lets convert and onVoiceClick recognise the playing post
     * across rebinds.
     */
    public String playingPostId;    // 当前播放语音的帖子ID
    public boolean isVoicePlaying = false; // 当前播放状态

    /**
     * Static helper that the grid click listener uses to read ownerMode.
     */
    public static boolean isOwnerMode(CommunityListAdapter communityListAdapter) {
        return communityListAdapter.ownerMode;
    }

    public String topicRegex = "#(\\w+?)#"; //匹配#话题# 其中\\w匹配字母、数字、下划线，+表示至少一个字符，?表示非贪婪匹配
    public Pattern topicPattern;
    public boolean hideTags = false;

    /**
     * Called from the playback completion callback. It restores the idle images but keeps the
     * references, which the next play or stop resets.
     */
    private void resetVoiceViews(MediaPlayer mp) {
        if (voiceAnimView != null) {
            voiceAnimView.setImageResource(R.drawable.pinkbf_00000);
        }
        if (voicePlayView != null) {
            voicePlayView.setImageResource(R.drawable.icon_user_home_voice_play);
        }
    }


    /**
     * Any playing video is released first. A tap on the post that is already playing stops it. A
     * post with no voice URL is ignored, and any current playback goes on. Otherwise the previous
     * audio is stopped and released, the old row is reset, this row is marked as playing, and
     * playback starts with a completion callback.
     */
    private void onVoiceClick(HnCommunityListModel.DBean.ItemsBean item, BaseViewHolder helper, View v) {
        Jzvd.releaseAllVideos();
        if (!TextUtils.isEmpty(playingPostId) && playingPostId.equals(item.getShort_posts_id()) && isVoicePlaying) {
            // 当前正在播放的语音被点击,执行停止操作
            isVoicePlaying = !isVoicePlaying;
            AudioPlayer.stop();
            AudioPlayer.release();
            // 将音频动画停止
            if (voiceAnimView != null) {
                voiceAnimView.setImageResource(R.drawable.pinkbf_00000);
                voiceAnimView = null;
            }
            if (voicePlayView != null) {
                voicePlayView.setImageResource(R.drawable.icon_user_home_voice_play);
                voicePlayView = null;
            }
            return;
        }
        if (TextUtils.isEmpty(item.getShort_posts_voice_url())) {
            return;
        }
        // Set before playback starts, so a rebind during playback already shows this row as
        // playing.
        isVoicePlaying = true;
        // 确保在播放前，停止所有正在播放的语音并释放之前的媒体播放器
        AudioPlayer.stop();
        AudioPlayer.release();
        // 开始播放新的语音
        playingPostId = item.getShort_posts_id();

        // 重置所有语音播放相关的视图状态为初始状态
        if (voiceAnimView != null) {
            voiceAnimView.setImageResource(R.drawable.pinkbf_00000); // 重置图像
            voiceAnimView = null; // 清除引用
        }
        if (voicePlayView != null) {
            voicePlayView.setImageResource(R.drawable.icon_user_home_voice_play); // 重置播放按钮图标
            voicePlayView = null; // 清除引用
        }
        // 设置新的播放项的视图
        voicePlayView = helper.getView(R.id.mIvVoicePlay); // 更新播放按钮引用
        voicePlayView.setImageResource(R.drawable.icon_user_home_voice_stop); // 设置播放按钮为停止图标

        voiceAnimView = helper.getView(R.id.mIvVoiceAnim); // 更新动画引用
        voiceAnimView.setImageResource(R.drawable.anim_voice_sound_red); // 设置动画资源

        ((AnimationDrawable) voiceAnimView.getDrawable()).start(); // 启动动画
        CommunityListAdapter adapter = this;
        // On completion the icons are reset and isVoicePlaying is cleared, so a rebind of that row
        // shows it idle.
        AudioPlayer.play(item.getShort_posts_voice_url(), mp -> {
            adapter.isVoicePlaying = false;
            adapter.resetVoiceViews(mp);
        });
    }


    /**
     * Video and audio are stopped before the full-screen viewer opens. A null or empty list does
     * nothing, and an out-of-range index becomes 0, so p = 5 with three images opens the first
     * image.
     */
    public void previewImages(List<String> mData, int p) {
        Jzvd.releaseAllVideos();
        AudioPlayer.stop();
        AudioPlayer.release();
        if (mData != null && mData.size() >= 1) {
            if (p >= mData.size()) {
                p = 0;
            }
            // The context must be an Activity for this cast.
            HnCommunityLookMaxImageActivity.start((Activity) getContext(), mData, p);
        }

    }

    @Override
    public int getDefItemCount() {
        return super.getDefItemCount();


    }


    /**
     * Later binds use the new mode, but rows that are already bound change only when they are
     * rebound.
     */
    public void setOwnerMode(boolean ownerMode) {
        this.ownerMode = ownerMode;
    }

    /**
     * Stops the frame animation when the row leaves the window. Any exception, for example from a
     * missing view, is ignored.
     */
    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        try {
            HnHeadWearContainerView mIvHeadWear = holder.getView(R.id.mIvHeadWear);
            if (mIvHeadWear != null) {
                mIvHeadWear.stopSvga();
            }
        } catch (Exception e) {
        }

    }

    public void setShowSelectionTime(boolean showSelectionTime) {
        this.showSelectionTime = showSelectionTime;
    }

    /**
     * When the frame view's tag holds a non-empty string, it is passed to loadSvga to restart the
     * animation. A null view throws and the exception is ignored.
     */
    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        try {
            HnHeadWearContainerView mIvHeadWear = holder.getView(R.id.mIvHeadWear);
            if (mIvHeadWear.getTag() != null && !TextUtils.isEmpty(mIvHeadWear.getTag().toString())) {
                mIvHeadWear.loadSvga(mIvHeadWear.getTag().toString());
            }
        } catch (Exception e) {
        }

    }
}
