/*
 * Runs a one-to-one chat screen. It holds a message list, an input bar whose emoji and voice pages
 * live in a ViewPager driven by InputPanelController, and a horizontal strip of sticker images
 * fetched over OkGo. Taps on messages, buttons, pickers, the camera and the sticker strip become
 * calls on the ChatActionListener given to setChatListener. That listener must be set before the
 * view is created, because several callbacks call it without a null check. onViewCreated reads the
 * arguments, then binds views, builds the sticker strip, wires the chat, and finally asks for the
 * first chat log. The messages list is shared with MessageAdapter, so every change to it needs a
 * matching adapter notify call.
 */
package com.calnotix.chatui.ui.fragment;

import com.bellenor.live.ui.gift.dialog.HnGiftDialog;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hn.library.config.NetConstant;
import com.hn.library.control.HnAppConfigUtil;
import com.hn.library.control.HnUserControl;
import com.hn.library.dialog.CommDialog;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.recycler.HnLinearLayoutManager;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.service.ForegroundService;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.calnotix.chatui.R;
import com.calnotix.chatui.enity.EmojiCateEnity;
import com.calnotix.chatui.enity.IMessage;
import com.calnotix.chatui.ui.HnLookImageActivity;

import app.chat.ui.FragmentAdapter;
import app.chat.ui.MessageAdapter;
import com.facebook.drawee.backends.pipeline.Fresco;
import async.AsyncTaskHelper;
import app.live.bubble.AudioPlayer;
import app.live.bubble.KeyboardHelper;
import app.picker.OnMediaResultCallback;
import camera.CameraChecker;
import camera.CameraUriHelper;
import app.chat.ChatHintListener;
import app.chat.ChatMessageListener;
import app.chat.ChatSelectDialog;
import app.chat.VoiceSendListener;
import app.permission.PermissionConstants;
import chat.holder.BaseMessageHolder;
import chat.holder.OnAvatarClickListener;
import chat.holder.OnItemClickListener;
import chat.holder.OnItemLongClickListener;
import chat.holder.OnResendListener;
import app.image.FrescoLoader;
import app.chat3.InputPanelController;
import app.permission.PermissionManager;
import app.picker.MediaPicker;
import app.chat.upload.ChatActionListener;
import com.hn.library.recycler.BaseViewHolder2;
import com.hn.library.recycler.SimpleRecyclerAdapter;
import app.link.UrlUtils;
import app.util.AppUtils;
import app.util.DensityUtil;
import app.util.Logger;
import app.util.ScreenUtils;
import app.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ChatFragment extends Fragment implements ChatHintListener, VoiceSendListener, ChatMessageListener, OnAvatarClickListener, OnItemClickListener, OnItemLongClickListener, OnResendListener, View.OnClickListener {
    /**
     * Result code for this request is handled in onActivityResult. It sends captureFile as an
     * image only when the result is OK and the file exists.
     */
    private static final int REQUEST_IMAGE_CAPTURE = 10012;
    /**
     * Request code that openCamera uses to start the system camera. Its result either falls back
     * to captureFile or goes through handleCaptureResult.
     */
    private static final int REQUEST_THEN_OPEN_CAMERA = 909;
    /**
     * Built in initChat over fragments. Page 0 is the emotion fragment and page 1 the voice
     * fragment.
     */
    public FragmentAdapter pagerAdapter;
    public ArrayList<Fragment> fragments;
    public ChatEmotionFragment emotionFragment;
    public VoiceFragment voiceFragment;
    /**
     * Stays null until initChat builds it, which is why hideInputPanel and showInputPanel check
     * for null first.
     */
    public InputPanelController inputPanel;
    /**
     * The same list instance is handed to MessageAdapter, so adapter positions are indices into
     * this list.
     */
    public ArrayList<IMessage> messages = new ArrayList<>();
    public MessageAdapter messageAdapter;
    /**
     * Backing list for sayHiAdapter, filled by loadEmojis. When it is empty, updateSayHiVisibility
     * always hides the strip.
     */
    public List<EmojiCateEnity.DBean.ListBean> emojiList = new ArrayList<>();
    public SimpleRecyclerAdapter sayHiAdapter;
    /**
     * Receives every send, delete, revoke, resend, room and gift action. It is assigned only
     * through setChatListener.
     */
    public ChatActionListener chatPresenter;
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView chatList;
    public ImageView voiceButton;
    public EditText inputEdit;
    public TextView voiceInputText;
    public RelativeLayout contentLayout;
    public RelativeLayout bottomContainer;
    public ViewPager functionPager;
    public TextView sendButton;
    public ImageView giftButton;
    public ImageView emojiButton;
    public ImageView addButton;
    public ImageView voiceCallButton;
    public ImageView cameraButton;
    public ImageView albumButton;
    public ImageView videoButton;
    public ImageView redEnvelopeIcon;
    public FrescoImageView roomImage;
    public Space giftSpace;
    public Space redEnvelopeSpace;
    public LinearLayout roomLayout;
    /**
     * Set by showRoomEntry and read when the room entry is tapped. An empty value makes that tap
     * do nothing.
     */
    public String roomId;
    /**
     * When true at the end of initChat, the voice button is clicked once so the screen opens in
     * voice input.
     */
    public boolean autoVoice = false;
    /**
     * Taken from the "dialog" argument. It disables sending in the input panel, fixes the content
     * height at 220dp and hides the gift button.
     */
    public boolean isDialogMode = false;
    public LinearLayout inputLayout;
    public RecyclerView sayHiList;
    /**
     * Chat partner id. onViewCreated overwrites any value from setUid with the "uid" argument.
     * Sticker taps are ignored while it is empty.
     */
    public String uid;
    /**
     * Appends at the end and notifies only that slot. For example, with 4 messages the new one
     * lands at index 4, which is also where the list scrolls. Like all adapter updates, it belongs
     * on the main thread.
     */
    public void addMessage(IMessage message) {
        messages.add(message);
        messageAdapter.notifyItemInserted(messages.size() - 1);
        scrollToBottom();
    }

    /**
     * Returns the live list the adapter shows, not a copy. Callers that change it must notify
     * messageAdapter themselves.
     */
    public ArrayList<IMessage> getMessages() {
        return messages;
    }

    public MessageAdapter getMessageAdapter() {
        return messageAdapter;
    }

    @Override
    public void onAvatarClick(int position) {
        chatPresenter.onAvatarClick(position);
    }

    /**
     * A chosen hint is sent at once as a text message with the flag false.
     */
    @Override
    public void onHintSelected(String text) {
        chatPresenter.onSendTextMsg(text, false);
    }

    /**
     * Common exit for every image path in this class, whether it comes from the picker, the camera
     * result or captureFile. Each one is sent through onSendImgMsg.
     */
    @Override
    public void onMessageSent(String path) {
        chatPresenter.onSendImgMsg(path, false);
    }

    @Override
    public void onFileSelected(String videoPath, String imgPath) {
        chatPresenter.onSendVideoMsg(videoPath, imgPath, false);
    }

    /**
     * Opens the image picker and sends the picked file's available path as an image. Empty paths
     * and cancels send nothing.
     */
    public final void pickImage() {
        MediaPicker.getInstance().selectImage(getActivity(), false, true, true, true, new OnMediaResultCallback() {
            @Override
            public void onResult(LocalMedia localMedia) {
                if (!TextUtils.isEmpty(localMedia.getAvailablePath())) {
                    onMessageSent(localMedia.getAvailablePath());
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Accepts only clips from 5000 to 30000 ms inclusive. For example, 4999 ms shows the length
     * toast and 30000 ms passes. An accepted clip is sent only when getPath is non-empty and a
     * presenter is set, and then the real path and thumbnail path are the ones sent.
     */
    public final void pickVideo() {
        MediaPicker.getInstance().selectVideo(getActivity(), false, new OnMediaResultCallback() {
            @Override
            public void onResult(LocalMedia media) {

                if (media.getDuration() <= 30 * 1000 && media.getDuration() >= 5 * 1000) {
                    if (!TextUtils.isEmpty(media.getPath())) {
                        if (chatPresenter != null) {
                            onFileSelected(media.getRealPath(), media.getVideoThumbnailPath());
                        }
                    }


                } else {
                    ToastUtils.showToastResource(R.string.please_5_30s_video);
                }

            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Handles the long-press menu popup. It dismisses menuPopup before acting, and each action
     * works on selectedPosition, so both must be set before a menu item is tapped.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            menuPopup.dismiss();
            if (view.getId() == R.id.tv_menu1) {
                // 复制
                copyMessage();
            } else if (view.getId() == R.id.tv_menu2) {
                // 删除
                deleteMessage();
            } else if (view.getId() == R.id.tv_menu3) {
                // 撤回
                revokeMessage();
            }
        }
    };

    /**
     * Copies the content of the message at selectedPosition. Any failure, such as an index out of
     * range or a detached activity, is caught and only printed.
     */
    public final void copyMessage() {
        try {
            IMessage imessage = messages.get(selectedPosition);
            ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("text", imessage.getContent());
            cmb.setPrimaryClip(clipData);
            ToastUtils.displayToast(getString(R.string.copy_success));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The presenter is told first, while the message still sits at selectedPosition. Only then is
     * it removed locally and the row animated out.
     */
    public final void deleteMessage() {
        chatPresenter.onDeleteMsg(selectedPosition);
        messages.remove(selectedPosition);
        messageAdapter.notifyItemRemoved(selectedPosition);
    }

    /**
     * Unlike delete, revoke leaves the local list untouched and relies on the presenter to update
     * it.
     */
    public final void revokeMessage() {
        chatPresenter.onRevokeMsg(selectedPosition);
    }

    public PopupWindow menuPopup;
    /**
     * Index into messages that the copy, delete and revoke menu actions all read.
     */
    public int selectedPosition;
    /**
     * Resolves the camera result path off the main thread, then sends it as an image on the result
     * callback. Both null and empty paths end as null, and nothing is sent.
     */
    public final void handleCaptureResult(final Intent data) {
        AsyncTaskHelper.execute(new AsyncTaskHelper.Task<String>() {
            @Override
            public String doInBackground() {
                String originPath = getResultPath(data);
                if (!TextUtils.isEmpty(originPath)) {
                    return originPath;
                }
                return null;
            }
            @Override
            public void onResult(String path) {
                // Releases the helper's hold on this task before sending, so it is dropped even
                // when no path came back.
                AsyncTaskHelper.release(this);
                if (!TextUtils.isEmpty(path)) {
                    onMessageSent(path);
                }
            }
        });
    }

    /**
     * Binds every view field from fragment_chat. This must run before initSayHiList and initChat,
     * which use these fields without null checks.
     */
    public final void initViews(View view) {
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.srl_refresh);
        inputLayout = view.findViewById(R.id.mLlInput);
        refreshLayout.setColorScheme(R.color.main_button_bg);
        chatList = (RecyclerView) view.findViewById(R.id.rv_chat_list);
        voiceButton = (ImageView) view.findViewById(R.id.iv_voice);
        inputEdit = (EditText) view.findViewById(R.id.et_input);
        voiceInputText = (TextView) view.findViewById(R.id.tv_voice_input);
        emojiButton = (ImageView) view.findViewById(R.id.iv_emoji);
        addButton = (ImageView) view.findViewById(R.id.iv_add);
        giftButton = (ImageView) view.findViewById(R.id.iv_gift);
        giftSpace = (Space) view.findViewById(R.id.mSpaceGift);
        sendButton = (TextView) view.findViewById(R.id.btn_send);

        roomLayout = view.findViewById(R.id.mLlRoom);
        roomImage = view.findViewById(R.id.mIvRoomImg);
        sayHiList = view.findViewById(R.id.mRecyclerSayHi);

        bottomContainer = (RelativeLayout) view.findViewById(R.id.rl_bottom_container);
        contentLayout = (RelativeLayout) view.findViewById(R.id.mRlContent);
        functionPager = (ViewPager) view.findViewById(R.id.vp_function_pager);
        voiceCallButton = view.findViewById(R.id.mIvVoiceCall);
        // The voice-call button may be missing from the layout, so it is hidden only when found.
        if (voiceCallButton != null) {
            voiceCallButton.setVisibility(View.GONE);
        }
        cameraButton = view.findViewById(R.id.mIvCamera);
        albumButton = view.findViewById(R.id.mIvAlbum);
        videoButton = view.findViewById(R.id.mIvVideo);
        redEnvelopeIcon = view.findViewById(R.id.iv_red_envelope);
        redEnvelopeSpace = view.findViewById(R.id.mSpaceRedEnvelope);

        // Only an "N" flag in any letter case hides the red-envelope icon and its spacer. Any
        // other value, including null, shows them.
        if ("N".equalsIgnoreCase(HnAppConfigUtil.getConfigPreferCache().getRedEnvelopeFlg())) {
            redEnvelopeIcon.setVisibility(View.GONE);
            redEnvelopeSpace.setVisibility(View.GONE);
        } else {
            redEnvelopeIcon.setVisibility(View.VISIBLE);
            redEnvelopeSpace.setVisibility(View.VISIBLE);
        }
    }

    public String getResultPath(Intent data) {
        if (null == data) {
            return null;
        }
        Uri path = (Uri) data.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        if (null == path) {
            return null;
        }
        if (UrlUtils.isUrl(path.toString())) {
            return path.toString();
        } else {
            return path.getPath();
        }
    }

    /**
     * Fetches sticker images with category_id "-1" as a multipart POST. A failure, a null list or
     * an empty list hides the strip. A non-empty list shows it and replaces emojiList. Both
     * callbacks do nothing once the fragment has no activity.
     */
    public void loadEmojis() {
        PostRequest<EmojiCateEnity> userInfoPostRequest = (PostRequest<EmojiCateEnity>) OkGo.<EmojiCateEnity>post(NetConstant.setHttpUrl("/live/room/getExpression"))
                .params("category_id", "-1",
                        new boolean[0])
                .isMultipart(true);

        userInfoPostRequest.execute(new JsonCallback<EmojiCateEnity>() {
            @Override
            public void onRequestFailure(int code, String msg) {
                if (getActivity() == null) {
                    return;
                }
                if (sayHiList != null) {
                    sayHiList.setVisibility(View.GONE);
                }
            }

            @Override
            public void onRequestSuccess(EmojiCateEnity t, String msg) {
                if (getActivity() == null) {
                    return;
                }
                if (t.getD().getList() == null || t.getD().getList().size() == 0) {
                    if (sayHiList != null) {
                        sayHiList.setVisibility(View.GONE);
                    }
                } else {
                    if (sayHiList != null) {
                        sayHiList.setVisibility(View.VISIBLE);
                    }
                    // Refills the existing list in place, because sayHiAdapter reads this field
                    // directly.
                    emojiList.clear();
                    emojiList.addAll(t.getD().getList());
                    if (sayHiAdapter != null) {
                        sayHiAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * Idle drawable to put back on playingVoiceView when its playback ends or another voice
     * starts.
     */
    public int voiceResId;
    /**
     * Bubble icon that is currently animating, or null. Keeping a single reference means only one
     * voice bubble animates at a time.
     */
    public ImageView playingVoiceView;

    /**
     * An empty path only shows the invalid-message toast. Otherwise any earlier bubble is reset to
     * its idle icon, and an animated icon is chosen from isSelf and hasBubble. Own messages use
     * one pair of icons. Others use a bubble pair or a black pair. The animation starts before
     * AudioPlayer plays the path, and completion restores the idle icon.
     */
    public final void playVoice(final ImageView view, String path, boolean isSelf, boolean hasBubble) {
        if (TextUtils.isEmpty(path)) {
            ToastUtils.showToastText(getString(R.string.chat_msg_invalid));
            return;
        }
        if (playingVoiceView != null) {
            playingVoiceView.setImageResource(voiceResId);
            playingVoiceView = null;
        }
        playingVoiceView = view;
        int resId;
        if (isSelf) {
            resId = R.drawable.voice_right;
            voiceResId = R.drawable.chat_yy3;
        } else {
            if (hasBubble) {
                resId = R.drawable.voice_left;
                voiceResId = R.drawable.chat_yu3;
            } else {
                resId = R.drawable.voice_left_black;
                voiceResId = R.drawable.chat_yu3_b;
            }
        }
        view.setImageResource(resId);
        ((AnimationDrawable) playingVoiceView.getDrawable()).start();

        // The completion listener reads the fields when it fires, so it restores whichever view
        // and idle icon are current at that moment.
        AudioPlayer.play(path, new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                if (playingVoiceView != null) {
                    playingVoiceView.setImageResource(voiceResId);
                }
            }
        });
    }

    /** Opens the gift panel for the chat partner (uid), as the room's private-chat dialog asks. */
    public void showGiftDialog() {
        HnGiftDialog.newInstance(null, uid, null, null, null, "SendUser", false)
                .show(getChildFragmentManager(), "gift");
    }

    public void hideGiftViews() {
        if (giftButton != null) {
            giftButton.setVisibility(View.GONE);
        }
        if (giftSpace != null) {
            giftSpace.setVisibility(View.GONE);
        }
    }

    /**
     * Scrolls to the last index. For an empty list this passes -1.
     */
    public void scrollToBottom() {
        scrollToPosition(messages.size() - 1);
    }

    public void scrollToPosition(int pos) {
        chatList.scrollToPosition(pos);
    }

    /**
     * Does nothing before initChat has built inputPanel. Otherwise it collapses the emoticon panel
     * and then the soft keyboard.
     */
    public void hideInputPanel() {
        if (inputPanel == null) {
            return;
        }
        inputPanel.hideEmoticonPanel(false);
        inputPanel.hideSoftInput();
    }

    /**
     * Same guard as hideInputPanel, but after collapsing the emoticon panel it opens the keyboard.
     */
    public void showInputPanel() {
        if (inputPanel == null) {
            return;
        }
        inputPanel.hideEmoticonPanel(false);
        inputPanel.showSoftInput2();
    }

    /**
     * Builds the horizontal sticker strip over emojiList, with one adapter_say_hi row per entry.
     * Binding skips positions past the list end, because the list can be replaced after a bind was
     * queued.
     */
    public final void initSayHiList() {
        sayHiAdapter = new SimpleRecyclerAdapter() {
            @Override
            public int getItemCount() {
                return emojiList.size();
            }

            @Override
            public int getLayoutID(int viewType) {
                return R.layout.adapter_say_hi;
            }

            @Override
            public void onBindView(BaseViewHolder2 holder, int position) {
                if (position >= emojiList.size()) {
                    return;
                }
                FrescoLoader.loadImageWithHierarchy((FrescoImageView) holder.getView(R.id.mIvImg),
                        emojiList.get(position).getExpression_image());
            }
        };
        sayHiList.setHasFixedSize(true);
        sayHiList.setLayoutManager(new HnLinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        sayHiList.setAdapter(sayHiAdapter);

        sayHiAdapter.setOnItemClickListener(new com.hn.library.recycler.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                // A position of -1 passes this check, so the later pos == -1 test is what stops it
                // from reaching emojiList.get.
                if(pos >= emojiList.size()) {
                    return;
                }
                if(getActivity() == null) {
                    return;
                }
                if (pos == -1) {
                    return;
                }
                // Taps are dropped while no partner uid is known or when the entry has no category
                // id.
                if (TextUtils.isEmpty(uid)) {
                    return;
                }
                if(chatPresenter != null) {
                    if (TextUtils.isEmpty(emojiList.get(pos).getExpression_category_id())) {
                        return;
                    }
                    // Sends the entry's gif image as the first argument with an empty second one.
                    // ChatEmotionFragment fills both from its own picks.
                    chatPresenter.onSendEmotionMsg(
                            emojiList.get(pos).getExpression_gif_image()
                            , "");
                }
            }
        });
    }

    /**
     * Height against which list layouts are compared to guess whether the keyboard is open.
     * initChat sets a screen-based estimate, then replaces it with the list's first measured
     * height.
     */
    public long screenThreshold = 0;

    /**
     * Wires the input area, message list and keyboard detection. It needs initViews to have run
     * and isDialogMode to be read already. chatPresenter is only used inside callbacks, so it may
     * be set after this runs as long as it exists before the user acts.
     */
    public final void initChat() {
        fragments = new ArrayList<>();
        emotionFragment = new ChatEmotionFragment();
        emotionFragment.setOnSendEmotionListener(new ChatEmotionFragment.OnSendEmotionListener() {
            @Override
            public void onSendEmotionMsg(String path, String gifUrl) {
                chatPresenter.onSendEmotionMsg(path, gifUrl);
            }
        });
        fragments.add(emotionFragment);
        voiceFragment = new VoiceFragment();
        voiceFragment.setOnSendVoiceMsgListener(new VoiceSendListener() {
            @Override
            public void onSendVoiceMsg(long duration, String path) {
                chatPresenter.onSendVoiceMsg(duration, path);
            }
        });
        fragments.add(voiceFragment);

        // Uses the child fragment manager so the emotion and voice pages belong to this fragment.
        pagerAdapter = new FragmentAdapter(getChildFragmentManager(), fragments);
        functionPager.setAdapter(pagerAdapter);
        functionPager.setCurrentItem(0);

        // Hands the controller every input view plus this fragment as listener and voice callback.
        // Sending is disabled in dialog mode, so isDialogMode must already be set here.
        inputPanel = InputPanelController.create(getActivity())
                .setPanel(bottomContainer)
                .setViewPager(functionPager)
                .setBottomLayout(contentLayout)
                .setMessageList(chatList)
                .bindEditText(inputEdit)
                .setPanelContainer(inputLayout)
                .bindEmoticonButton(emojiButton)
                .bindVoiceToggle(addButton)
                .bindSendButton(sendButton)
                .bindVoiceButton(voiceButton)
                .bindHoldToTalk(voiceInputText)
                .setListener(this)
                .setVoiceCallback(this)
                .setSendingDisabled(isDialogMode)
                .initRecorder();

        if (isDialogMode) {
            // Dialog mode pins the content area to 220dp, converted to pixels by DensityUtil, and
            // removes the gift entry.
            contentLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(getContext(), 220)));
            hideGiftViews();
        }

        // Users without multimedia rights see lock icons. The buttons still respond, and the
        // camera and album paths then show the unlock hint after permission is granted.
        if (!HnUserControl.getInstance().hasMultiMedia()) {
            albumButton.setImageResource(R.drawable.chat_album_lock);
            videoButton.setImageResource(R.drawable.chat_video_lock);
            cameraButton.setImageResource(R.drawable.chat_take_icture_lock);
        }

        KeyboardHelper.getInstance(getActivity()).bind(inputEdit);
        chatList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        Fresco.getImagePipeline().resume();
                        break;
                    // Dragging the list collapses the input panel. Image loading stays paused in every
                    // state except idle.
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        Fresco.getImagePipeline().pause();
                        inputPanel.hideEmoticonPanel(false);
                        inputPanel.hideSoftInput();
                        break;
                    default:
                        Fresco.getImagePipeline().pause();
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });
        // Any touch on the list collapses the panels. Returning false leaves scrolling and item
        // clicks to the RecyclerView.
        chatList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                inputPanel.hideEmoticonPanel(false);
                inputPanel.hideSoftInput();
                return false;
            }
        });
        // A pull asks the presenter for older history with true. stopRefresh ends the spinner
        // afterwards.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                chatPresenter.loadChatLog(true);
            }
        });

        // Every listener registered here routes to onClick, which dispatches on the view id.
        roomLayout.setOnClickListener(this);
        giftButton.setOnClickListener(this);
        cameraButton.setOnClickListener(this);
        albumButton.setOnClickListener(this);
        videoButton.setOnClickListener(this);
        redEnvelopeIcon.setOnClickListener(this);

        chatList.setLayoutManager(new HnLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // The adapter gets the shared messages list. This fragment receives its avatar, click,
        // long-click and failed-message callbacks.
        messageAdapter = new MessageAdapter(messages);
        messageAdapter.setOnAvatarClickListener(this);
        messageAdapter.setOnMsgClickListener(this);
        messageAdapter.setOnMsgLongClickListener(this);
        messageAdapter.setOnMsgFailedClickListener(this);
        chatList.setAdapter(messageAdapter);
        // Clicked only after the controller has bound voiceButton, so the toggle handler already
        // exists when the click arrives.
        if (autoVoice) {
            voiceButton.performClick();
        }


        // First guess is the screen height minus 150dp. For example, a 2000px screen with 150dp at
        // 450px gives 1550.
        screenThreshold = ScreenUtils.getScreenHeight(getActivity()) - DensityUtil.dip2px(getActivity(), 150);
        // The listener removes itself first, so it runs only on the first layout and then records
        // the list's real height.
        chatList.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                chatList.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                screenThreshold = chatList.getHeight();
            }
        });

        // When the list bottom sits more than 300px above the threshold, the strip is hidden at
        // once. For example, with a threshold of 1600, a bottom of 1200 hides it. Otherwise it is
        // shown after 400 ms. For example, a bottom of 1400 fails 1600 > 1700, so the strip is
        // shown later.
        chatList.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                Logger.d(screenThreshold + "----" + top + "---" + bottom + "---" + oldTop + "----" + oldBottom);
                if (screenThreshold > bottom + 300) { // 键盘
                    updateSayHiVisibility(true);
                } else {
                    chatList.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            updateSayHiVisibility(false);
                        }
                    }, 400);
                }
            }
        });
    }

    /**
     * Once set, nothing here clears it, so the strip stays hidden for the rest of the fragment's
     * life.
     */
    public boolean sayHiForced = false;
    /**
     * Despite its name, this hides the strip now, and every later updateSayHiVisibility call hides
     * it too.
     */
    public void forceShowSayHi() {
        sayHiForced = true;
        updateSayHiVisibility(true);
    }
    /**
     * true means hide. The strip is VISIBLE only when the argument is false, the strip is not
     * forced and emojiList has entries. Every other case sets it GONE.
     */
    public void updateSayHiVisibility(boolean isKeyboardShow) {
        if (sayHiForced) {
            isKeyboardShow = true;
        }
        if (emojiList.size() <= 0) {
            isKeyboardShow = true;
        }
        if (sayHiList != null) {
            sayHiList.setVisibility(isKeyboardShow ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * File the camera was asked to write into. onActivityResult sends it when the returned intent
     * has no output uri.
     */
    public File captureFile;
    /**
     * Asks for storage permission. When granted, users without multimedia rights get a dialog
     * showing the required level, and everyone else goes to the image or video picker. A denial
     * shows the manager's tip, and a rationale request does nothing.
     */
    public final void checkPermission(final boolean isImage) {
        PermissionManager.getInstance().request(new PermissionManager.PermissionCallback() {
            @Override
            public void onGranted() {
                if (getActivity() == null) {
                    return;
                }
                if (!HnUserControl.getInstance().hasMultiMedia()) {
                    CommDialog.create(getActivity())
                            .setRightTextRes(R.string.i_know)
                            .setMessage(getString(R.string.chat_album_unlock_hint, HnUserControl.getInstance().getMultiMediaLevel()))
                            .showSingleButton(new CommDialog.ConfirmListener() {
                                @Override
                                public void onConfirm() {
                                }
                            }).show();
                    return;
                }
                if(isImage) {
                    pickImage();
                } else {
                    pickVideo();
                }
            }

            @Override
            public void onDenied(String Permission) {
                if (getActivity() == null) {
                    return;
                }
                PermissionManager.getInstance().showDeniedTip(getActivity(), Permission);
            }

            @Override
            public void rationale(boolean onNeverAskAgain) {

            }
        }).check(getActivity(), PermissionConstants.PermissionGroup.STORAGE);
    }

    /**
     * Runs under a lock on this fragment and first drops out-of-range positions and taps made
     * after detach. Then it dispatches on the message type. Any exception thrown while handling a
     * type is swallowed without logging.
     */
    @Override
    public void onItemClick2(BaseMessageHolder baseHolder, int position) {
        synchronized (this) {
            if (position < 0) {
                return;
            }
            if (messages.size() < 1 || position >= messages.size()) {
                return;
            }
            if (getActivity() == null) {
                return;
            }
            try {
                IMessage message = messages.get(position);
                if (2 == message.getMsgType()) {
                    final ImageView voiceView = (ImageView) baseHolder.itemView.findViewById(R.id.iv_voice_tint);
                    // A local file path is preferred. The server url is used only when no local
                    // file is recorded.
                    String local = message.getFilepath();
                    String path;
                    if (TextUtils.isEmpty(local)) {
                        path = message.getFileUrl();
                    } else {
                        path = local;
                    }

                    boolean hasBubble = true;
                    // A bubble is assumed only when every link down to a non-empty 9-patch name is
                    // present. Any null link or empty name falls back to the black icons.
                    if (messages.get(position) == null || messages.get(position).getImMessage() == null
                            || messages.get(position).getImMessage().getFromUser() == null
                            || messages.get(position).getImMessage().getFromUser().getUser_bubble_info() == null
                            || TextUtils.isEmpty(messages.get(position).getImMessage().getFromUser().getUser_bubble_info().getUser_bubble_9patch())) {
                        hasBubble = false;
                    }
                    playVoice(voiceView, path, false, hasBubble);

                    return;
                }

                if (5 == message.getMsgType()) {
                    final ImageView voiceView = (ImageView) baseHolder.itemView.findViewById(R.id.iv_voice_tint);
                    String local = message.getFilepath();
                    String path;
                    if (TextUtils.isEmpty(local)) {
                        path = message.getFileUrl();
                    } else {
                        path = local;
                    }
                    // This type always plays with the own-message icons and no bubble.
                    playVoice(voiceView, path, true, false);
                    return;
                }

                if (1 == message.getMsgType()) {
                    // Messages marked "destroy" only show a toast. For this type, an empty file
                    // url also ends the tap.
                    if ("destroy".equals(message.getReadType())) {
                        ToastUtils.showToastText(getString(R.string.chat_msg_destroyed));
                        return;
                    }
                    if (TextUtils.isEmpty(message.getFileUrl())) {
                        return;
                    }
                    Intent i = new Intent(getActivity(), HnLookImageActivity.class);
                    i.putExtra("dialog_id", message.getImMessage().getMessageId());
                    i.putExtra("url", message.getFileUrl());
                    i.putExtra("read_type", message.getReadType());
                    startActivity(i);
                    return;
                }

                if (9 == message.getMsgType()) {
                    if ("destroy".equals(message.getReadType())) {
                        ToastUtils.showToastText(getString(R.string.chat_msg_destroyed));
                        return;
                    }
                    // Routes to the playback screen through ARouter. The server url is used for
                    // both url and serverUrl, and the sender header is passed as the avatar.
                    Bundle bundle = new Bundle();
                    bundle.putString("dialog_id", message.getImMessage().getMessageId());
                    bundle.putString("url", message.getFileUrl());
                    bundle.putString("serverUrl", message.getFileUrl());
                    bundle.putString("avator", message.getHeader());
                    bundle.putString("read_type", message.getReadType());
                    ARouter.getInstance().build("/main/HnPlayBackQnActivity", "app").with(bundle).navigation();
                    return;
                }

                if (10 == message.getMsgType()) {
                    if ("destroy".equals(message.getReadType())) {
                        ToastUtils.showToastText(getString(R.string.chat_msg_destroyed));
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("dialog_id", message.getImMessage().getMessageId());
                    // Unlike type 9, a local file path is preferred for url, and the avatar is
                    // left empty.
                    bundle.putString("url", TextUtils.isEmpty(message.getFilepath()) ? message.getFileUrl() : message.getFilepath());
                    bundle.putString("avator", "");
                    bundle.putString("serverUrl", message.getFileUrl());
                    bundle.putString("read_type", message.getReadType());
                    ARouter.getInstance().build("/main/HnPlayBackQnActivity", "app").with(bundle).navigation();
                    return;
                }

                // Opens the same image viewer as type 1, but without the empty-url check.
                if (4 == message.getMsgType()) {
                    if ("destroy".equals(message.getReadType())) {
                        ToastUtils.showToastText(getString(R.string.chat_msg_destroyed));
                        return;
                    }
                    Intent i = new Intent(getActivity(), HnLookImageActivity.class);
                    i.putExtra("dialog_id", message.getImMessage().getMessageId());
                    i.putExtra("url", message.getFileUrl());
                    i.putExtra("read_type", message.getReadType());
                    startActivity(i);
                    return;
                }

                if (11 == message.getMsgType()) {
                    // An empty room id is taken to mean the room is closed.
                    if (TextUtils.isEmpty(message.getRoomId())) {
                        ToastUtils.displayToast(AppUtils.getStringById(R.string.room_is_close));
                        return;
                    }
                    chatPresenter.enterRoom(message.getRoomId());
                    return;
                }

                if (6 == message.getMsgType()) {
                    // Click types other than the two named here do nothing.
                    if ("send_gift".equals(message.getClickType())) {
                        chatPresenter.onShowGiftDialog();
                    } else if ("follow".equals(message.getClickType())) {
                        chatPresenter.onFollowUser();
                    }
                    return;
                }

                if (18 == message.getMsgType()) {
                    chatPresenter.onMusicTeam(message.getImMessage().getTeam_room_id());
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Copies text only for types 0 and 3. Other types and out-of-range positions are ignored, and
     * copy failures are only printed.
     */
    @Override
    public void onItemLongClick(BaseMessageHolder baseHolder, int position) {
        if (position < messages.size() && position >= 0) { //点击消息，复制
            if (messages.get(position).getMsgType() == 0 ||
                    messages.get(position).getMsgType() == 3) {
                try {
                    ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clipData = ClipData.newPlainText("copyText", messages.get(position).getContent());
                    cmb.setPrimaryClip(clipData);
                    ToastUtils.showToastText(getString(R.string.copy_success));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }

    @Override
    public void onResendClick(int position) {
        chatPresenter.resendMsg(position);
    }

    /**
     * Also registered with the input panel as its voice callback, so panel recordings reach the
     * presenter through here.
     */
    @Override
    public void onSendVoiceMsg(long duration, String voicePath) {
        chatPresenter.onSendVoiceMsg(duration, voicePath);
    }



    /**
     * Nothing happens when the camera is blocked or no output uri can be made. The uri goes into
     * EXTRA_OUTPUT, and its file is kept in captureFile for a returned intent without it.
     */
    public void openCamera() {
        if (!CameraChecker.isCameraBlocked(getActivity())) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            ForegroundService.startForegroundService(getActivity());
            PictureSelectionConfig config = new PictureSelectionConfig();
            config.camera = true;
            // MediaPicker chooses the output path and CameraUriHelper turns it into a uri.
            // captureFile changes only when that uri is non-null, so otherwise the previous file
            // stays recorded.
            config.cameraPath = MediaPicker.createCaptureFile(false, getContext());
            Uri uri = CameraUriHelper.createUri(getActivity(), config);
            if (uri != null) {
                captureFile = new File(config.cameraPath);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                startActivityForResult(intent, REQUEST_THEN_OPEN_CAMERA);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Failures while checking or sending the file are swallowed.
        if (REQUEST_IMAGE_CAPTURE == requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    if (captureFile != null) {
                        if (captureFile.exists()) {
                            onMessageSent(captureFile.getAbsolutePath());
                        }
                    }
                } catch (Exception e) {
                }
            }
        } else if (requestCode == REQUEST_THEN_OPEN_CAMERA) {
            // Any result code reaches here. On success a missing intent or uri falls back to
            // captureFile, the camera's output file; otherwise it ends in no message.
            if (resultCode == Activity.RESULT_OK && getResultPath(data) == null && captureFile != null && captureFile.exists()) {
                onMessageSent(captureFile.getAbsolutePath());
            } else {
                // When the returned intent does carry EXTRA_OUTPUT, that path is resolved off the
                // main thread and sent, whatever the result code was.
                handleCaptureResult(data);
            }
        }
    }

    /**
     * Dispatches on the view id. The camera, album, gift and room branches close the input panel
     * before acting.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.mIvCamera) {
            hideInputPanel();
            // Camera permission comes first. The multimedia check happens only after it is
            // granted, and only then does openCamera run.
            PermissionManager.getInstance().request(new PermissionManager.PermissionCallback() {
                @Override
                public void onGranted() {
                    if (getActivity() == null) {
                        return;
                    }
                    if (!HnUserControl.getInstance().hasMultiMedia()) {
                        CommDialog.create(getActivity())
                                .setRightTextRes(R.string.i_know)
                                .setMessage(getString(R.string.chat_album_unlock_hint, HnUserControl.getInstance().getMultiMediaLevel()))
                                .showSingleButton(new CommDialog.ConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                    }
                                }).show();
                        return;
                    }
                    openCamera();
                }

                @Override
                public void onDenied(String Permission) {
                    if (getActivity() == null) {
                        return;
                    }
                    PermissionManager.getInstance().showDeniedTip(getActivity(), Permission);
                }

                @Override
                public void rationale(boolean onNeverAskAgain) {

                }
            }).check(getActivity(), PermissionConstants.PermissionGroup.CAMERA);
        } else if (v.getId() == R.id.mIvAlbum) {
            hideInputPanel();
            // The dialog asks for image or video, then checkPermission runs the storage check for
            // that choice. It is shown on the parent fragment manager rather than the child one.
            ChatSelectDialog chatSelectDialog = ChatSelectDialog.newInstance().setListener(new ChatSelectDialog.SelectListener() {
                @Override
                public void onMediaChosen(boolean isImage) {
                    checkPermission(isImage);
                }
            });
            chatSelectDialog.show(getFragmentManager(), "");
        } else if (v.getId() == R.id.mIvVideo) {
            // the video button triggers nothing here
        } else if (v.getId() == R.id.iv_gift) {
            hideInputPanel();
            if (chatPresenter != null) {
                chatPresenter.onShowGiftDialog();
            }
        } else if (v.getId() == R.id.mLlRoom) {
            // A room tap needs both a room id and a presenter. Otherwise the input panel is left
            // as it is.
            if (TextUtils.isEmpty(roomId)) {
                return;
            }
            if (chatPresenter == null) {
                return;
            }
            hideInputPanel();
            chatPresenter.enterRoom(roomId);
        } else if (v.getId() == R.id.iv_red_envelope) {
            // setRedEnvelopeListener must have been called before the icon can be tapped, because
            // the listener is used without a check.
            redEnvelopeListener.onClickRedEnvelope();
        }
    }

    /**
     * Returns before storing roomId when called before initViews, so an early call leaves the room
     * entry empty. A hide call still stores the new id.
     */
    public void showRoomEntry(boolean show, String roomId, String imgUrl) {
        if (roomLayout == null) {
            return;
        }
        this.roomId = roomId;
        if (show) {
            roomLayout.setVisibility(View.VISIBLE);
            FrescoLoader.loadBlurImage(roomImage, imgUrl);
        } else {
            roomLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, as the fragment manager adds the view itself.
        return inflater.inflate(R.layout.fragment_chat, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Requires arguments carrying "dialog" and "uid". The uid read here replaces any value
        // given earlier through setUid.
        isDialogMode = getArguments().getBoolean("dialog", false);
        uid = getArguments().getString("uid");
        initViews(view);
        initSayHiList();
        initChat();
        if (chatPresenter != null) {
            // The first log load passes false, while pull-to-refresh passes true.
            chatPresenter.loadChatLog(false);
        }
    }

    public void setChatListener(ChatActionListener l) {
        this.chatPresenter = l;
    }

    public void stopRefresh() {
        if (refreshLayout != null)
            refreshLayout.setRefreshing(false);
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
    /**
     * Before the views exist, the click is skipped, and autoVoice makes initChat click once the
     * panel is wired. After that point, it clicks immediately.
     */
    public void startVoiceInput() {
        autoVoice = true;
        if (voiceButton != null) {
            voiceButton.performClick();
        }
    }

    public RedEnvelopeListener redEnvelopeListener;

    public void setRedEnvelopeListener(RedEnvelopeListener listener) {
        this.redEnvelopeListener = listener;
    }

    /**
     * Implemented by the host to react to taps on the red-envelope icon.
     */
    public interface RedEnvelopeListener {
        void onClickRedEnvelope();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback is paused when the screen leaves the foreground, and the player is fully
        // released in onStop.
        AudioPlayer.pause();
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger.info(getClass().getSimpleName());
        AudioPlayer.release();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
