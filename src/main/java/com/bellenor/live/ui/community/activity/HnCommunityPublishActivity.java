/*
 * Screen for writing a community post made of text, an optional mood, topic tags, and either up to
 * nine images or one video. The type field records which kind of attachment is present, and
 * setEnable greys out the button for the other kind. On submit, images are uploaded as a batch,
 * while a video is uploaded cover first and then the video itself. The resulting URLs go to
 * HnCommunityBiz.publishPost, which reports back through the RequestCallback methods. Emoji picks
 * and deletions arrive as EventBus events, so the activity registers in onCreateNew and
 * unregisters in onDestroy.
 */
package com.bellenor.live.ui.community.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.coorchice.library.SuperTextView;
import com.hn.library.base.BaseActivity;
import com.hn.library.control.BatchUploader;
import com.hn.library.control.FileUploadUtil;
import com.hn.library.dialog.CommDialog;
import com.hn.library.emoji.EmojiUtils;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.recycler.FlowLayoutManager;
import com.hn.library.utils.EncryptUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.seldarel.event.EventBusBean;
import com.seldarel.model.HnDynamicsMoodModel;
import com.teamgame.top.R;
import com.bellenor.live.biz.HnCommunityBiz;
import com.bellenor.live.ui.community.dialog.CommunityMoodDialog;
import com.bellenor.live.ui.community.dialog.HnCommunityTipDialog;
import com.bellenor.live.ui.other.HnPlayBackQnActivity;

import app.image.FrescoLoader;
import app.session.UserSession;
import app.util.AppUtils;
import app.util.DateUtils;
import app.util.DensityUtil;
import app.util.DensityUtils;
import app.util.ScreenUtils;
import app.util.ToastUtils;

import app.spacing.SpaceItemDecoration;
import files.FileUtils;
import com.hn.library.base.RequestCallback;
import com.hn.library.recycler.BaseViewHolder2;
import com.hn.library.recycler.OnItemClickListener;
import com.hn.library.recycler.SimpleRecyclerAdapter;
import app.permission.PermissionManager;
import app.picker.MediaPicker;
import app.permission.PermissionConstants;
import emoji.DeleteEmojiEvent;
import emoji.EmojiItem;
import emoji.EmojiSelectedEvent;
import app.picker.OnMediaResultCallback;
import app.picker.PluginResult;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements RequestCallback so that HnCommunityBiz can report request start, success and failure
 * to this screen; all three callbacks drive the progress dialog.
 */
public class HnCommunityPublishActivity extends BaseActivity implements RequestCallback {
    @BindView(R.id.mTvNum)
    TextView mTvNum;
    @BindView(R.id.mTvSure)
    SuperTextView mTvSure;
    @BindView(R.id.mMoodIcon)
    ImageView mMoodIcon;
    @BindView(R.id.mTvMoodText)
    TextView mTvMoodText;
    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    @BindView(R.id.mEtContent)
    EditText mEtContent;
    @BindView(R.id.mIvImage)
    TextView mIvImage;
    @BindView(R.id.mIvVideo)
    TextView mIvVideo;
    @BindView(R.id.mRecyclerTip)
    RecyclerView mRecyclerTip;
    @BindView(R.id.mIvEmoji)
    TextView mIvEmoji;
    @BindView(R.id.mLlEmoji)
    LinearLayout mLlEmoji;
    @BindView(R.id.mScrollView)
    ScrollView mScrollView;
    @BindView(R.id.mRlVideo)
    RelativeLayout mRlVideo;
    @BindView(R.id.mIvVideoImage)
    FrescoImageView mIvVideoImage;

    /**
     * Images picked so far, in pick order. The limit of nine is kept by the size check in
     * onViewClicked and by the remaining count handed to selectImages. The image grid adapter
     * reads this list directly, so it must change only on the main thread, followed by a notify
     * call.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * Holds local image paths just before a batch upload. During a video post it instead holds the
     * uploaded cover URL at index 0. Each path clears it before filling it.
     */
    private List<String> imageUrls = new ArrayList<>();
    /**
     * Topic labels shown as chips. When no real topic is present it holds the addTopicTag marker,
     * which renders as the "add topic" chip. The list is passed as is to publishPost.
     */
    private ArrayList<String> topicTags = new ArrayList<>();
    private SimpleRecyclerAdapter imageAdapter, tagAdapter;
    /**
     * videoPath and coverPath are set by the video picker. moodId is empty or null when no mood is
     * chosen, and that emptiness is part of the submit check.
     */
    private String videoPath, coverPath, moodId;
    private HnCommunityBiz communityBiz;
    /**
     * True while the emoji panel is meant to be open in place of the keyboard. The emoji button
     * toggles it and resetInput clears it.
     */
    private boolean isShowEmoji = false;
    /**
     * submitPost branches on this value: 2 uploads the video, 1 uploads images, and anything else
     * sends a text-only post.
     */
    private int type = 0;//类型，0：表示未选择 1：表示图文 2：表示视频
    /**
     * Marker entry kept in topicTags that stands for the "add topic" chip. Entries are compared to
     * it with equals, so a real tag with the same text would also be drawn as the add chip.
     */
    private String addTopicTag = "asdkflak";
    /**
     * Passed to CommunityMoodDialog.newInstance each time the dialog opens. It is updated from the
     * dialog callback and reset to 0 when the default mood is chosen.
     */
    private int index = 0;//默认心情下标是0 - 通知时使用

    @Override
    public int getContentViewId() {
        return R.layout.bbs_activity_community_publish;
    }

    /**
     * Back goes through the same confirmation dialog as the cancel button, so the draft is never
     * dropped without a prompt.
     */
    @Override
    public void onBackPressed() {
        confirmDiscard();
    }

    @Override
    public void getInitData() {

    }

    /**
     * HnCommunityBiz and its listener are set up before anything can trigger a publish.
     * ADJUST_RESIZE makes the window shrink when the keyboard opens. Both media buttons start
     * enabled because nothing is attached yet.
     */
    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        // The check avoids a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        communityBiz = new HnCommunityBiz(this);
        communityBiz.setListener(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setSwipeBackEnable(false);
        setShowTitleBar(false);
        initAdapter();
        initListener();
        //设置初始状态
        setEnable(true, true);
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops emoji events from reaching a destroyed activity and its unbound
        // views.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Image loading is paused while the screen is in the background and resumed in onResume.
        Glide.with(this).pauseRequests();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Glide.with(this).resumeRequests();
    }

    @OnClick({R.id.mTvCancel, R.id.mTvSure, R.id.mIvImage, R.id.mLlMood,
            R.id.mRlVideo, R.id.mIvVideo, R.id.mIvVideoDelete, R.id.mIvEmoji})
    public void onViewClicked(View view) {
        // One handler serves all bound buttons, dispatching on the view id.
        switch (view.getId()) {
            case R.id.mTvCancel:  //关闭
                confirmDiscard();
                break;
            case R.id.mTvSure:  //发布
                submitPost();
                break;
            case R.id.mLlMood:  //调出心情
                // The dialog reports index -1 when the default (no mood) entry is chosen, and the
                // mood's own index otherwise.
                CommunityMoodDialog.newInstance(index).setMoodListener(new CommunityMoodDialog.MoodSelectListener() {
                    @Override
                    public void onMoodSelected(HnDynamicsMoodModel.DBean.ListBean mood, int index) {
                        if (index != -1) {//说明选择了心情
                            HnCommunityPublishActivity.this.index = index;//通知设置心情下标
                            moodId = mood.getMood_id();//获取选择到的心情的id
                            mTvMoodText.setText(mood.getMood_word());//设置心情文字
                            mTvMoodText.setSelected(true);//设置为状态改变
                            mTvSure.setAlpha(1.0f);
                            FrescoLoader.loadMoodImage(mMoodIcon, mood.getMood_icon());  //加载心情图片
                            mMoodIcon.setVisibility(View.VISIBLE);//显示心情图标
                            // While a mood icon is visible, the text field's left padding widens
                            // to 52 dp. The default-mood branch below and the delete-key listener
                            // both restore 16 dp.
                            mEtContent.setPadding(DensityUtil.dp2px(AppUtils.getAppContext(), 52.0f), DensityUtil.dp2px(AppUtils.getAppContext(), 16.0f),
                                    DensityUtil.dp2px(AppUtils.getAppContext(), 16.0f), DensityUtil.dp2px(AppUtils.getAppContext(), 16.0f));
                        } else {//说明选择了默认
                            HnCommunityPublishActivity.this.index = 0;//通知设置心情下标
                            moodId = "";
                            mTvMoodText.setText(R.string.community_publish_mood_default);
                            mTvMoodText.setSelected(false);
                            mMoodIcon.setVisibility(View.GONE);
                            // With no mood, the submit button looks active only if text exists.
                            // This alpha is only visual, and submitPost repeats the check itself.
                            if (TextUtils.isEmpty(mEtContent.getText().toString())) {//根据文字的是否输入判断按钮的可点击状态
                                mTvSure.setAlpha(0.3f);
                            } else {
                                mTvSure.setAlpha(1.0f);
                            }
                            //设置默认字体的间距
                            mEtContent.setPadding(DensityUtil.dp2px(AppUtils.getAppContext(), 16.0f), DensityUtil.dp2px(AppUtils.getAppContext(), 16.0f),
                                    DensityUtil.dp2px(AppUtils.getAppContext(), 16.0f), DensityUtil.dp2px(AppUtils.getAppContext(), 16.0f));
                        }
                    }
                }).show(getSupportFragmentManager(), "communityMood");
                break;
            case R.id.mIvImage: //点击上传图片
                resetInput();//收起其它状态
                // Stops the picker from opening once nine images are attached. The picker is also
                // limited to the remaining slots.
                if (selectedMedia.size() < 9) {  //判断当前图片个数是否是最大个数，如果没有则选择图片
                    pickMedia("image");
                } else {
                    ToastUtils.showToastText(getString(R.string.community_publish_max_images_toast));
                }
                break;
            case R.id.mIvVideo:  //展示视频相关
                resetInput();//收起其它状态
                this.pickMedia("video");
                break;
            case R.id.mRlVideo:  //查看视频
                // The player opens only after a video has been attached.
                if (!TextUtils.isEmpty(videoPath)) {  //如果视频路劲存在
                    resetInput();//收起其它状态
                    HnPlayBackQnActivity.luncher(this, videoPath, "");
                }
                break;
            case R.id.mIvVideoDelete:  //删除视频
                // Dropping the video resets type to 0 and re-enables both buttons, so images can
                // be picked again.
                videoPath = null;
                type = 0;
                mRlVideo.setVisibility(View.GONE);
                setEnable(true, true);
                break;
            case R.id.mIvEmoji:  //展开emoji列表
                // Pressing the button while the panel is open switches back to the keyboard.
                // Pressing it while closed hides the keyboard and shows the panel 120 ms later, so
                // the keyboard has time to leave before the panel takes its place.
                if (this.isShowEmoji) {
                    this.isShowEmoji = false;
                    mIvEmoji.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bbs_icon_publish_emoji, 0, 0, 0);
                    if (mLlEmoji.getVisibility() == View.VISIBLE) {
                        if (ScreenUtils.isKeyboardShowing(HnCommunityPublishActivity.this)) {
                            mEtContent.postDelayed(() -> hideEmojiPanel(), 0);
                        } else {
                            mLlEmoji.setVisibility(View.GONE);
                        }
                    }
                    ScreenUtils.showKeyboardDelayed(mEtContent);
                } else {
                    this.isShowEmoji = true;
                    mIvEmoji.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bbs_icon_publish_keyb, 0, 0, 0);
                    ScreenUtils.hideKeyboardFromView(mEtContent);
                    mEtContent.postDelayed(() -> showEmojiPanel(), 120);
                    // Keeps the keyboard from reappearing on its own while the emoji panel is
                    // shown.
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                }
                break;
        }
    }

    /**
     * 选择视频和图片的点击事件
     *
     * @param type "video" 选择视频，否则选择图片
     */
    private void pickMedia(String type) {
        // isFinishing is checked here and again in onGranted, because the permission prompt can
        // return after the activity has begun closing.
        if (isFinishing()) {
            return;
        }
        // A denied permission or a rationale request leaves the screen unchanged, since both
        // callbacks are empty.
        PermissionManager.getInstance().withCallback(new PermissionManager.PermissionCallback() {
            @Override
            public void onGranted() {
                if (isFinishing()) {
                    return;
                }
                if ("video".equals(type)) {
                    MediaPicker.getInstance().selectVideo(HnCommunityPublishActivity.this, false, new OnMediaResultCallback() {
                        @Override
                        public void onResult(LocalMedia media) {
                            // Durations are in milliseconds, and only 5000 ≤ d < 60000 is
                            // accepted. For example, 4999 is too short, 60000 is too long, and
                            // 59999 passes.
                            if (media.getDuration() < (5 * 1000)) {
                                ToastUtils.showToastText(getString(R.string.community_publish_video_too_short));
                                return;
                            }
                            if (media.getDuration() >= (60 * 1000)) {
                                ToastUtils.showToastText(getString(R.string.community_publish_video_too_long));
                                return;
                            }
                            // Both paths are stored before the emptiness check. Type becomes 2,
                            // and the preview appears, only when the real path is non-empty.
                            videoPath = media.getRealPath();
                            coverPath = media.getVideoThumbnailPath();
                            if (!TextUtils.isEmpty(videoPath)) {
                                HnCommunityPublishActivity.this.type = 2;
                                FrescoLoader.loadLocalFile(mIvVideoImage, coverPath);
                                if (mRlVideo != null && mRlVideo.getVisibility() != View.VISIBLE) {
                                    mRlVideo.setVisibility(View.VISIBLE);
                                }
                                if (null != mRecycler) {
                                    mRecycler.setVisibility(View.GONE);
                                }
                                // Disables the image button but keeps the video button enabled, so
                                // another video can replace this one.
                                HnCommunityPublishActivity.this.setEnable(false, true);
                            }
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                } else {
                    // Only the free slots can be picked: with 4 images attached, the picker allows
                    // 5 more.
                    MediaPicker.getInstance().selectImages(HnCommunityPublishActivity.this, 9 - selectedMedia.size(), false, true, true, true, null, new PluginResult() {
                        @Override
                        public void onResult(ArrayList list) {
                            if (null != list && list.size() > 0) {
                                // Picking any image switches the post to image type and disables
                                // the video button, so the two kinds of attachment are never
                                // mixed.
                                HnCommunityPublishActivity.this.type = 1;
                                setEnable(true, false);
                                // New picks are appended to the images already attached, not
                                // swapped in for them.
                                selectedMedia.addAll(list);
                                if (mRecycler != null && mRecycler.getVisibility() != View.VISIBLE) {
                                    mRecycler.setVisibility(View.VISIBLE);
                                }
                                if (mRlVideo != null) {
                                    mRlVideo.setVisibility(View.GONE);
                                }
                                if (imageAdapter != null) {
                                    imageAdapter.notifyDataSetChanged();
                                }
                            }
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }
            }

            @Override
            public void rationale(boolean alwaysDenied) {

            }

            @Override
            public void onDenied(String permission) {

            }
        }).request(this, PermissionConstants.PermissionGroup.MEDIA);
    }

    //还原状态
    private void resetInput() {
        // Called before most other interactions so that neither the emoji panel nor the keyboard
        // stays open over them.
        isShowEmoji = false;
        if (mLlEmoji != null) {
            mLlEmoji.setVisibility(View.GONE);
        }
        if (mIvEmoji != null) {
            mIvEmoji.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bbs_icon_publish_emoji, 0, 0, 0);
        }
        if (mEtContent != null) {
            ScreenUtils.hideKeyboardFromView(mEtContent);
        }
    }

    /**
     * The touch handlers return false so that the view still gets the touch for cursor placement,
     * scrolling and item clicks.
     */
    private boolean onEditTouch(View v, MotionEvent event) {
        resetInput();
        return false;
    }

    private boolean onScrollTouch(View v, MotionEvent event) {
        resetInput();
        return false;
    }

    private boolean onRecyclerTouch(View v, MotionEvent event) {
        resetInput();
        return false;
    }

    /**
     * 隐藏表情，显示键盘
     */
    private void hideEmojiPanel() {
        if (null != mLlEmoji) {
            mLlEmoji.setVisibility(View.GONE);
        }
        // Hiding the panel immediately raises the keyboard, which is how the emoji button returns
        // to typing.
        ScreenUtils.showKeyboard(HnCommunityPublishActivity.this, mEtContent);
    }

    /**
     * 展示表情
     */
    private void showEmojiPanel() {
        if (null != mLlEmoji) {
            mLlEmoji.setVisibility(View.VISIBLE);
        }
    }

    private void initAdapter() {
        // Adapter for the three-column thumbnail grid. It reads selectedMedia directly instead of
        // keeping its own copy.
        imageAdapter = new SimpleRecyclerAdapter() {
            @Override
            public int getItemCount() {
                return selectedMedia.size();
            }

            @Override
            public void onBindView(BaseViewHolder2 holder, int pos) {
                // Guards against binding a position the list no longer has.
                if (pos >= selectedMedia.size()) {
                    return;
                }
                LocalMedia s = selectedMedia.get(pos);
                FrescoImageView imageView = (FrescoImageView) holder.getView(R.id.mIvImage);
                FrescoLoader.loadLocalFile(imageView, s.getAvailablePath());                 //这里展示图片
                holder.getView(R.id.mIvImage).setOnClickListener(view -> {
                    onAddClick(view);
                });
                // pos is captured at bind time. onDeleteClick checks the bounds again, and
                // notifyDataSetChanged rebinds every row so that the captured positions are
                // renewed.
                holder.getView(R.id.mIvDelete).setOnClickListener(view -> onDeleteClick(pos, view));
            }

            @Override
            public int getLayoutID(int viewType) {
                return R.layout.bbs_adapter_community_publish;
            }

            private void onDeleteClick(int pos, View view) {
                if (pos >= selectedMedia.size()) {
                    return;
                }
                selectedMedia.remove(pos);
                imageAdapter.notifyDataSetChanged();
                // Removing the last image hides the grid, resets type to 0 and re-enables both
                // buttons. Otherwise only the image button stays enabled.
                if (selectedMedia.size() < 1) {//没有图片了，所有的都可以点击
                    mRecycler.setVisibility(View.GONE);
                    setEnable(true, true);
                    type = 0;
                } else {//只有图片可以点击
                    setEnable(true, false);
                }
            }


            // Tapping a thumbnail only closes the emoji panel and the keyboard.
            private void onAddClick(View view) {
                resetInput();
            }
        };

        mRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        mRecycler.setHasFixedSize(true);
        mRecycler.setAdapter(imageAdapter);

        //这里展示话题Tag
        if (!TextUtils.isEmpty(getIntent().getStringExtra("tagName"))) {
            topicTags.add(getIntent().getStringExtra("tagName"));
        }
        if (topicTags.size() <= 0) {
            topicTags.add(addTopicTag);
        }
        tagAdapter = new SimpleRecyclerAdapter() {
            @Override
            public int getItemCount() {
                return topicTags.size();
            }

            @Override
            public void onBindView(BaseViewHolder2 holder, int pos) {
                if (pos >= topicTags.size()) {
                    return;
                }
                TextView tvHistory = (TextView) holder.getView(R.id.mTvSelectTip);
                // The marker chip shows the "add topic" label and has no close button. Real tags
                // show their own text and a close button.
                if (addTopicTag.equals(topicTags.get(pos))) {
                    tvHistory.setText(R.string.community_publish_add_topic);
                } else {
                    tvHistory.setText(topicTags.get(pos));
                }
                tvHistory.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_cummunity_tag, 0, 0, 0);
                tvHistory.setSelected(true);
                if (!addTopicTag.equals(topicTags.get(pos))) {
                    holder.getView(R.id.mIvSelectTipClose).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.mIvSelectTipClose).setVisibility(View.GONE);
                }
                holder.getView(R.id.mIvSelectTipClose).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // After removal, the marker is appended if fewer than three entries remain
                        // and it is not already present. For example, [A,B,C] minus B gives [A,C]
                        // and then [A,C,marker], while [A] minus A gives [marker].
                        topicTags.remove(pos);//移除当前项目
                        if (topicTags.size() < 3 && !topicTags.contains(addTopicTag)) {//如果剩余少于3个且没有添加项，则添加进去
                            topicTags.add(addTopicTag);
                        }
                        tagAdapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public int getLayoutID(int viewType) {
                return R.layout.adapter_community_publish_tip;
            }
        };
        // Tapping any chip, real or marker, opens the topic dialog.
        tagAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                showTopicDialog();
            }
        });
        // The flow layout wraps chips onto new lines, and the decoration adds 12 dp and 16 dp of
        // spacing between them.
        mRecyclerTip.addItemDecoration(new SpaceItemDecoration(DensityUtil.dp2px(this, 12), DensityUtil.dp2px(this, 16)));
        mRecyclerTip.setHasFixedSize(true);
        mRecyclerTip.setLayoutManager(new FlowLayoutManager());
        mRecyclerTip.setAdapter(tagAdapter);
    }

    private void showTopicDialog() {
        resetInput();
        // Strips the marker so that the dialog receives only real tags. The marker is restored in
        // the callback if the list ends up empty.
        for (int i = 0; i < topicTags.size(); i++) {//进去说先把后面添加的话题删除
            if (addTopicTag.equals(topicTags.get(i))) {
                topicTags.remove(i);
                break;
            }
        }
        HnCommunityTipDialog.newInstance(topicTags).setCallback(new HnCommunityTipDialog.DismissCallback() {
            @Override
            public void onTagsChosen(List<String> tags) {
                // A null result means the dialog closed without a choice: the current tags stay,
                // and the marker is restored only if the list became empty.
                if (null == tags) {//没有选话题的情况
                    if (topicTags.size() <= 0) {//假如这时候话题列表为空，说明可视列表没有话题了，需要增加默认话题
                        topicTags.add(addTopicTag);
                    }
                    tagAdapter.notifyDataSetChanged();
                    return;
                }
                // A non-null result replaces the whole list. An empty selection leaves only the
                // marker. For example, choosing [X,Y] leaves [X,Y] with no marker chip.
                topicTags.clear();//先清空话题列表
                if (tags.size() > 0) {//说明选择话题了，则增加进去
                    topicTags.addAll(tags);
                } else {//选择话题列表为空，说明可视列表没有话题了，需要增加默认话题
                    topicTags.add(addTopicTag);
                }
                tagAdapter.notifyDataSetChanged();
            }
        }).show(getSupportFragmentManager(), "communityTip");
    }


    private void initListener() {
        mEtContent.setOnTouchListener((v, event) -> onEditTouch(v, event));
        mScrollView.setOnTouchListener((v, event) -> onScrollTouch(v, event));
        mRecycler.setOnTouchListener((v, event) -> onRecyclerTouch(v, event));
        //动态删除心情
        mEtContent.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // A delete key-down on an empty text field removes the chosen mood: moodId is
                // cleared, the icon is hidden, padding returns to 16 dp and the submit button is
                // dimmed. The method always returns false, so the key still reaches the EditText.
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() != KeyEvent.ACTION_UP) {//ACTION_UP 一个点击过程结束 - 松开手
                    if (mEtContent.getText().toString().length() == 0) {//当输入框为空的状态下
                        if (mMoodIcon.getVisibility() == View.GONE) {//没有心情
                            return false;
                        }
                        mTvSure.setAlpha(0.3f);
                        //心情为空
                        moodId = "";
                        mTvMoodText.setSelected(false);
                        mTvMoodText.setText(R.string.community_publish_mood_default);
                        mMoodIcon.setVisibility(View.GONE);
                        mEtContent.setPadding(DensityUtil.dp2px(AppUtils.getAppContext(), 16.0f), DensityUtil.dp2px(AppUtils.getAppContext(), 16.0f),
                                DensityUtil.dp2px(AppUtils.getAppContext(), 16.0f), DensityUtil.dp2px(AppUtils.getAppContext(), 16.0f));
                    }
                }
                return false;
            }
        });



        //输入框检测
        mEtContent.addTextChangedListener(new TextWatcher() {
            // temp holds the latest text from onTextChanged for use in afterTextChanged.
            private CharSequence temp = null;
            /** 光标开始位置 */
            private int selectionStart = 0;
            /** 光标结束位置 */
            private int selectionEnd = 0;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                temp = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                selectionStart = mEtContent.getSelectionStart();
                selectionEnd = mEtContent.getSelectionEnd();
                // The counter updates only while the text is within the 500-character limit.
                if (null != temp && temp.length() <= 500) {
                    mTvNum.setText(getString(R.string.community_publish_char_count, temp.length()));
                }
                // Text over 500 characters is cut by deleting the range from one before the
                // selection start to the selection end. For example, typing a 501st character at
                // the end puts the cursor at 501, and the range 500–501 is removed. setText
                // re-enters this watcher with the shortened text.
                if (temp != null && temp.length() > 500) {
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionStart;
                    mEtContent.setText(s);
                    mEtContent.setSelection(tempSelection);
                }
                // The submit button looks active when there is either text or a mood.
                if (TextUtils.isEmpty(s) && TextUtils.isEmpty(moodId)) {
                    mTvSure.setAlpha(0.3f);
                } else {
                    mTvSure.setAlpha(1.0f);
                }
            }
        });
    }

    /**
     * 点击取消按钮的弹出框
     */
    private void confirmDiscard() {
        //确定一级弹出框
        CommDialog.create(this).showDoubleButtons(new CommDialog.ButtonClickListener() {
            @Override
            public void rightClick() {
                finish();
            }

            @Override
            public void leftClick() {
            }
        }).setMessage(getString(R.string.community_publish_discard_message))
                .setOutsideCancelable(true).setRightText(getString(R.string.community_publish_discard_confirm)).show();
    }

    /**
     * 提交点击事件
     */
    private void submitPost() {
        // A post is blocked only when the text is empty or whitespace-only and no mood is chosen.
        // A mood alone is enough, and whitespace-only text is then sent as an empty string after
        // trim.
        if (TextUtils.isEmpty(mEtContent.getText().toString()) || TextUtils.isEmpty(mEtContent.getText().toString().trim())) {//如果为空，则提示窗
            if (TextUtils.isEmpty(moodId)) { //如果心情也没选取，则提示窗
                ToastUtils.showToastText(getString(R.string.community_publish_please_share_thought));
                return;
            }
        }
        //说明都没问题可以上传了
        //判断上次内容类型
        if (type == 2) {//视频形式
            uploadVideo();
        } else if (type == 1) {//图片形式
            imageUrls.clear();
            // Collects the local paths in pick order, so the uploaded URLs follow the order of the
            // thumbnails.
            for (int i = 0; i < selectedMedia.size(); i++) {
                imageUrls.add(selectedMedia.get(i).getAvailablePath());
            }
            showDoing(getString(R.string.community_publish_uploading), null);
            BatchUploader.uploadAllSingle(imageUrls, new BatchUploader.UploadCallback() {
                @Override
                public void onSuccess(List<String> ossUrls) {
                    // Results that arrive after the activity has started finishing are ignored.
                    if (!isFinishing() && null != communityBiz) {
                        // The URLs are joined with commas into one field; for example, two uploads
                        // give "u1,u2". An empty result closes the progress dialog and asks for a
                        // retry.
                        if (null != ossUrls && ossUrls.size() >= 1) {
                            //调用图片接口
                            communityBiz.publishPost(moodId, HnCommunityPublishActivity.this.mEtContent.getText().toString().trim(), "image",
                                    TextUtils.join(",", ossUrls), null, getString(R.string.community_publish_location_unknown), topicTags);
                        } else {
                            done();
                            ToastUtils.showToastText(getString(R.string.community_publish_upload_failed_retry));
                        }
                    }
                }

                @Override
                public void onError(String msg) {
                    if (isFinishing()) {
                        return;
                    }
                    done();
                    ToastUtils.showToastText(getString(R.string.community_publish_upload_failed_with_reason, msg));
                }
            });
        } else {
            //调用文本接口
            showDoing(getString(R.string.community_publish_uploading), null);
            // Text-only posts send no media fields.
            communityBiz.publishPost(moodId, HnCommunityPublishActivity.this.mEtContent.getText().toString().trim(), "word",
                    null, null, getString(R.string.community_publish_location_unknown), topicTags);
        }
    }

    /**
     * 设置按钮是否可用 - top：图片按钮 videoOrimage：视频按钮，true：可用 false：不可用（显示灰色）
     */
    private void setEnable(boolean top, boolean videoOrimage) {
        // The selected state and the enabled state are always set together, so a disabled button
        // also looks unselected.
        if (isFinishing()) {
            return;
        }
        if (mIvImage == null || mIvVideo == null) {
            return;
        }
        mIvImage.setSelected(top);
        mIvVideo.setSelected(videoOrimage);
        mIvImage.setEnabled(top);
        mIvVideo.setEnabled(videoOrimage);
    }

    /**
     * 上传视频
     */
    private void uploadVideo() {
        // Without a thumbnail from the picker, a .png name is built from today's date and the MD5
        // of DensityUtils.randomString(false, 5). The file is looked up in the video's folder, and
        // if it does not exist the upload stops with a toast.
        if (TextUtils.isEmpty(coverPath)) {//说明封面路径不存在
            String name = DateUtils.formatNow("yyyyMMdd").toUpperCase()
                    + EncryptUtils.encryptMD5ToString(DensityUtils.randomString(false, 5)) + ".png";
            File file = FileUtils.getFile(FileUtils.getDir(videoPath), name);
            if (file == null || !file.exists()) {
                ToastUtils.displayToast(getString(R.string.community_publish_file_read_failed));
                return;
            }
            coverPath = file.getAbsolutePath();
        }
        // Two uploads run in sequence: id 1 is the cover and id 2 is the video. uploadSuccess
        // tells them apart by id.
        FileUploadUtil.uploadChecked(coverPath, 1);
        showDoing(getString(R.string.community_publish_uploading), null);
        FileUploadUtil.setListener(new FileUploadUtil.UploadListener() {
            @Override
            public void uploadSuccess(String url, Object fuel, int id) {
                if (isFinishing() || null == communityBiz) {
                    return;
                }
                // The cover URL is stored at imageUrls[0], and only then does the video upload
                // start. The post is published only after both uploads have succeeded.
                if (1 == id) {//上传封面
                    if (null != url) {
                        imageUrls.clear();
                        imageUrls.add(url);
                    }
                    FileUploadUtil.uploadChecked(videoPath, 2);
                } else {//上传视频
                    // The listener is set through a static call, so it is cleared once the
                    // sequence ends or fails, so later uploads elsewhere do not call back into
                    // this screen.
                    FileUploadUtil.clearListener();
                    if (null != communityBiz) {
                        communityBiz.publishPost(moodId, HnCommunityPublishActivity.this.mEtContent.getText().toString().trim(), "video",
                                imageUrls.get(0), url, getString(R.string.community_publish_location_unknown), topicTags);
                    }
                }
            }

            @Override
            public void uploadError(int e, String msg) {
                if (isFinishing()) {
                    return;
                }
                // A failed step stops the sequence and closes the progress dialog without a
                // message.
                FileUploadUtil.clearListener();
                done();
            }

            @Override
            public void uploadProgress(int i) {

            }
        });
    }

    //选择了表情
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void emojiClick(EmojiSelectedEvent event) {
        EmojiItem emoji = event.getItem();
        if (emoji != null) {
            int index = mEtContent.getSelectionEnd();
            mEtContent.getEditableText().append(emoji.getText());
        }
        refreshEmojiSpans();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void emojiDelete(DeleteEmojiEvent deleteEmojiEvent) {
        String text = mEtContent.getText().toString();
        if (text.isEmpty())
            return;
        // A trailing "]" is treated as the end of one emoji code, so everything from the last "["
        // is removed at once; for example, "hi[smile]" becomes "hi". If there is no "[", or the
        // text does not end in "]", a single DEL key-down is simulated instead.
        if ("]".equals(text.substring(text.length() - 1, text.length()))) {
            int start = text.lastIndexOf("[");
            if (start == -1) {
                KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                mEtContent.onKeyDown(KeyEvent.KEYCODE_DEL, event);
                refreshEmojiSpans();
                return;
            }
            mEtContent.getText().delete(start, text.length());
            refreshEmojiSpans();
            return;
        }

        KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
        mEtContent.onKeyDown(KeyEvent.KEYCODE_DEL, event);
        refreshEmojiSpans();

    }

    private void refreshEmojiSpans() {
        // Re-applies emoji rendering to the whole text. Any exception is printed and swallowed,
        // leaving the text as it was.
        try {
            EmojiUtils.setEmojiText(mEtContent, mEtContent.getText().toString(), HnCommunityPublishActivity.this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void requestFail(String requestCode, int code, String msg) {
        // Callbacks that arrive after closing or without a biz object are ignored.
        if (isFinishing() || null == communityBiz) {
            return;
        }
        done();
        String communnity_publish = "Commnunity_Publish";
        // Only the publish request code shows the server message; other failures just close the
        // progress dialog.
        if (communnity_publish.equals(requestCode)) {
            done();
            ToastUtils.showToastText(msg);
        }
    }

    @Override
    public void requestSuccess(String requestCode, String msg, Object result) {
        if (isFinishing() || null == communityBiz) {
            return;
        }
        done();
        String communnity_publish = "Commnunity_Publish";
        // A successful publish broadcasts communityPublishSuccess for other screens, shows a tip,
        // and then closes this screen through finishIfAlive.
        if (communnity_publish.equals(requestCode)) {//发布成功
            done();
            //发送社区更新事件
            EventBus.getDefault().post(new EventBusBean(0, UserSession.EventNames.communityPublishSuccess, null));
            setTipDialog(getString(R.string.community_publish_success), 2, () -> finishIfAlive());
        }
    }

    @Override
    public void requesting() {
        // Shows a progress dialog with no text whenever HnCommunityBiz starts a request.
        showDoing("", null);
    }

    private void finishIfAlive() {
        // The tip callback can fire after the user has already left, so finish is skipped when the
        // activity is already finishing.
        if (isFinishing()) {
            return;
        }
        finish();
    }
}
