/*
 * Runs a public chat screen: it inflates the layout, binds the input row, message list,
 * new-message badge, pin toggle and send countdown, then wires an input panel controller, a
 * two-page function pager and a message adapter over the shared messages list. Lifecycle order
 * matters: onCreateView registers for EventBus, and onViewCreated reads the "dialog" argument,
 * binds views in initViews, wires them in setupChat and then asks the presenter for the chat log.
 * User actions such as sending text, voice, images or video, avatar taps, item taps and resends
 * are forwarded to the ChatActionListener given through setPresenter. The presenter pushes results
 * back through addMessage, stopRefreshing, setTopText, showNewMessageHint and startSendCountDown,
 * and shares the messages list, topSelected and unreadCount with these handlers.
 */
package com.calnotix.chatui.ui.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.coorchice.library.SuperTextView;
import com.hjq.shape.view.ShapeTextView;
import com.hn.library.control.HnAppConfigUtil;
import com.hn.library.control.HnUserControl;
import com.hn.library.dialog.CommDialog;
import com.hn.library.recycler.HnLinearLayoutManager;
import com.hn.library.view.roundbutton.RoundButton;
import com.calnotix.chatui.R;
import com.calnotix.chatui.enity.IMessage;
import com.calnotix.chatui.ui.HnLookImageActivity;
import com.seldarel.event.EventBusBean;

import com.facebook.drawee.backends.pipeline.Fresco;
import app.chat.ChatHintListener;
import app.chat.ChatMessageListener;
import app.chat.VoiceSendListener;
import app.chat.ui.FragmentAdapter;
import app.chat.ui.MessageAdapter;
import app.live.bubble.AudioPlayer;
import app.live.bubble.KeyboardHelper;
import chat.holder.BaseMessageHolder;
import chat.holder.OnAvatarClickListener;
import chat.holder.OnItemClickListener;
import chat.holder.OnItemLongClickListener;
import chat.holder.OnResendListener;
import app.chat3.InputPanelController;
import app.chat.upload.ChatActionListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.util.AppUtils;
import app.util.ConfigPrefs;
import app.util.DensityUtil;
import app.util.Logger;
import app.util.ToastUtils;

/**
 * Acts as the callback target for the input panel, the function pager page and the adapter's
 * avatar, tap, long-press and resend events, and as the click listener for the pin toggle, the
 * new-message badge and the countdown label.
 */
public class ChatPublicFragment extends Fragment implements ChatHintListener, VoiceSendListener,
        ChatMessageListener, OnAvatarClickListener, OnItemClickListener,
        OnItemLongClickListener, OnResendListener, View.OnClickListener {
    //录音时的布局
    public RelativeLayout mRlContent;
    //聊天列表
    public RecyclerView mRvChatList;
    /**
     * Pull-to-refresh for older history; setupChat disables it, and when it is enabled a pull
     * calls loadChatLog(true) on the presenter.
     */
    public SwipeRefreshLayout srlRefresh;
    //最下方待输入布局
    public LinearLayout mLlInput;

    public EditText mEtInput;
    /**
     * The adapter is built over this same list, so every add or remove must be followed by the
     * matching notify call, as addMessage and deleteSelectedMessage do.
     */
    public ArrayList<IMessage> messages = new ArrayList<>();
    public MessageAdapter messageAdapter;


    public RelativeLayout mRlBottomContainer;
    public InputPanelController mChatInputPanel;

    public ImageView mIvVoice;
    public TextView mVoiceInputText;
    public ImageView mIvEmoji;

    public ImageView mIvAdd;
    public ShapeTextView mBtnSend;
    public ViewPager mVpFunctionPager;

    /**
     * Shows the unread count; it is hidden and the count reset when the list reaches the bottom or
     * the badge is tapped.
     */
    public RoundButton mRbHintNewMsg;
    public SuperTextView mTvSendCountDown;
    /**
     * At most one timer runs at a time, because startSendCountDown cancels the previous one before
     * creating a new one.
     */
    public CountDownTimer sendCountDownTimer;
    public TextView mTvTopSelect;
    /**
     * Passed with every text send as the pin flag; the pin toggle flips it, and enableTopSelect
     * forces it to true.
     */
    public boolean topSelected = false; //置顶按钮是否被选中

    // 键盘工具
    public KeyboardHelper mKeyboardHelper;

    public ArrayList<Fragment> mPagerFragments;
    public FragmentAdapter mFunctionPagerAdapter;
    public ChatEmotionPagerFragment mTextFunctionFragment;
    public ChatFunctionFragment mImageFunctionFragment;

    public ChatActionListener mPresenter;

    /**
     * The voice icon that is currently animating, plus the static icon resource to restore on it
     * when playback ends or another voice starts.
     */
    public ImageView mPlayingVoiceView;
    public int mVoiceIconRes;

    public PopupWindow mPopupWindow;
    /**
     * Index into messages used by copy, delete and revoke; it is public, is not assigned in this
     * class and defaults to 0.
     */
    public int mSelectedPosition; //当前选中的msg
    /**
     * Set from the "dialog" argument; when true, sending is disabled in the input panel and the
     * recording layout is fixed at 220dp high.
     */
    public boolean isDialogMode = false;

    /**
     * Direction 1 means downward, so this is true while the list is not yet scrolled to its last
     * item.
     */
    public boolean canScrollDown() {
        if (mRvChatList.canScrollVertically(1)) {
            return true;
        }
        return false;
    }

    /**
     * 获取所有聊天信息
     *
     * @return 所有聊天信息
     */
    public ArrayList<IMessage> getMessages() {
        return messages;
    }

    public MessageAdapter getAdapter() {
        return messageAdapter;
    }

    public ChatPublicFragment() {
        new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                int id = v.getId();
                if (id == R.id.tv_menu1) {//复制文本
                    copySelectedText();

                } else if (id == R.id.tv_menu2) {//删除消息
                    deleteSelectedMessage();

                } else if (id == R.id.tv_menu3) {//撤回消息
                    revokeSelectedMessage();
                }
            }
        };
    }


    /**
     * Copies the selected message's content as plain text with the label "text" and then shows a
     * toast; a bad index or a detached fragment throws inside the try, so nothing is copied and
     * the exception is only printed.
     */
    public final void copySelectedText() {
        try {
            IMessage msg = messages.get(mSelectedPosition);
            ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setPrimaryClip(ClipData.newPlainText("text", msg.getContent()));
            ToastUtils.displayToast(AppUtils.getStringById(com.seldarel.R.string.copy_success));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The presenter is told first, while the index still points at the same message; the local
     * remove and notifyItemRemoved follow so the adapter animates only that row. There is no
     * bounds check, so an invalid mSelectedPosition throws.
     */
    public final void deleteSelectedMessage() {
        mPresenter.onDeleteMsg(mSelectedPosition);
        messages.remove(mSelectedPosition);
        messageAdapter.notifyItemRemoved(mSelectedPosition);
    }

    /**
     * Must run before setupChat, which uses every field assigned here; the countdown label starts
     * hidden until startSendCountDown shows it.
     */
    public final void initViews(View root) {
        srlRefresh = root.findViewById(R.id.srl_refresh);
        mLlInput = root.findViewById(R.id.mLlInput);
        LinearLayout llInput = root.findViewById(R.id.llInput);
        srlRefresh.setColorScheme(R.color.main_button_bg);
        mRvChatList = root.findViewById(R.id.rv_chat_list);
        mRbHintNewMsg = root.findViewById(R.id.mRbHintNewMsg);

        //最下方输入
        mIvVoice = root.findViewById(R.id.iv_voice);
        mEtInput = root.findViewById(R.id.et_input);
        mVoiceInputText = root.findViewById(R.id.tv_voice_input);
        mIvEmoji = root.findViewById(R.id.iv_emoji);
        mIvAdd = root.findViewById(R.id.iv_add);
        ImageView mIvGift = root.findViewById(R.id.iv_gift);
        ImageView mIvImage = root.findViewById(R.id.iv_image);
        ImageView mIvVideo = root.findViewById(R.id.iv_video);
        mBtnSend = root.findViewById(R.id.btn_send);
        mRlBottomContainer = root.findViewById(R.id.rl_bottom_container);

        mRlContent = root.findViewById(R.id.mRlContent);
        mVpFunctionPager = root.findViewById(R.id.vp_function_pager);
        mTvSendCountDown = root.findViewById(R.id.mTvSendCountDown);

        mTvTopSelect = root.findViewById(R.id.mTvTopSelect);
        mTvSendCountDown.setVisibility(View.GONE);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // getArguments() must return a bundle here; a missing "dialog" key yields false.
        isDialogMode = getArguments().getBoolean("dialog", false);
        initViews(view);
        setupChat();
        // The first load passes false (not a refresh) and happens only when setPresenter was
        // called before the view was created.
        if (null != mPresenter) {
            mPresenter.loadChatLog(false);
        }
    }

    /**
     * Appends at the end and notifies the new last index; with 4 messages the new one becomes size
     * 5 and is reported at index 4, and the list then jumps to the bottom.
     */
    public void addMessage(IMessage msg) {
        messages.add(msg);
        messageAdapter.notifyItemInserted(messages.size() - 1);
        scrollToBottom();
    }


    public final void setupChat() {
        // Page 0 is the emoticon page and page 1 the function page; setCurrentItem(0) opens on the
        // emoticons.
        mPagerFragments = new ArrayList<>();
        mTextFunctionFragment = new ChatEmotionPagerFragment();
        mPagerFragments.add(mTextFunctionFragment);
        mImageFunctionFragment = ChatFunctionFragment.newInstance();
        // The function page reports picked media back to this fragment through its listener
        // callbacks.
        mImageFunctionFragment.setOnSendImgMsgListener(this);
        mPagerFragments.add(mImageFunctionFragment);
        mFunctionPagerAdapter = new FragmentAdapter(getChildFragmentManager(), mPagerFragments);
        mVpFunctionPager.setAdapter(mFunctionPagerAdapter);
        mVpFunctionPager.setCurrentItem(0);

        // Hands the bottom container, pager, recording layout, list, input row, edit text and
        // buttons to one controller; this fragment is registered as both its listener and voice
        // callback, and sending is disabled in dialog mode.
        mChatInputPanel = InputPanelController.create(getActivity())
                //底部占用统一管理
                .setPanel(mRlBottomContainer)
                //表情面板
                .setViewPager(mVpFunctionPager)
                //录音时的布局
                .setBottomLayout(mRlContent)
                .setMessageList(mRvChatList)
                //最下方待输入布局
                .setPanelContainer(mLlInput)
                //输入框
                .bindEditText(mEtInput)
                .setSendingDisabled(isDialogMode)
                .bindEmoticonButton(mIvEmoji)
                .bindVoiceToggle(mIvAdd)
                .bindSendButtonWithFlag(mBtnSend, true)
                .bindVoiceButton(mIvVoice)
                .bindHoldToTalk(mVoiceInputText)
                .setListener(this)
                .setVoiceCallback(this)
                .initRecorder();
        // Attaching the helper to the input field here, after the views are bound, prepares the
        // keyboard for the input.
        mKeyboardHelper = KeyboardHelper.create(getActivity());
        showKeyboard();

        mRvChatList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                switch (newState) {
                    // Dragging pauses image loading and closes the input panels. Fling pauses
                    // image loading, and only idle resumes it.
                    case RecyclerView.SCROLL_STATE_DRAGGING://拖动病
                        Fresco.getImagePipeline().pause();
                        mChatInputPanel.hideEmoticonPanel(false);
                        mChatInputPanel.hideSoftInput();
                        break;
                    // The default case sits between the others but still only covers states other
                    // than dragging and idle, i.e. settling after a fling.
                    default://惯性滑行
                        Fresco.getImagePipeline().pause();
                        break;
                    case RecyclerView.SCROLL_STATE_IDLE://停滞不动
                        Fresco.getImagePipeline().resume();
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // -1 checks upward and 1 downward scroll room; both are read fresh on every scroll
                // callback.
                boolean canScrollUp = recyclerView.canScrollVertically(-1);
                boolean canScrollDown = recyclerView.canScrollVertically(1);

                // 首次加载完成但未滚动时，不刷新
                if (!canScrollUp && !canScrollDown) {
                    return;
                }
                // 可以上滑 并且不可以下滑（已到底部）
                if (canScrollUp && !canScrollDown) {
                    if (mRbHintNewMsg != null && View.GONE != mRbHintNewMsg.getVisibility()) {
                        mRbHintNewMsg.setVisibility(View.GONE);
                    }
                    unreadCount = 0;
                }

            }
        });

        if (isDialogMode) {
            // Replaces the recording layout's params with full width and 220dp converted to pixels
            // for the current screen density.
            mRlContent.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(getContext(), 220.0f)));
        }

        // Any touch on the list collapses the emoticon panel and keyboard; returning false lets
        // the list still scroll and deliver item clicks.
        mRvChatList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mChatInputPanel.hideEmoticonPanel(false);
                mChatInputPanel.hideSoftInput();
                return false;
            }
        });

        // Pull-to-refresh starts off; the listener below only fires once something calls
        // setEnabled(true).
        srlRefresh.setEnabled(false);
        srlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Relies on mPresenter being set; a null presenter throws here.
                mPresenter.loadChatLog(true);
            }
        });


        // All three views route to this fragment's onClick, which tells them apart by view id.
        mTvTopSelect.setOnClickListener(this);
        mRbHintNewMsg.setOnClickListener(this);
        mTvSendCountDown.setOnClickListener(this);


        //配置recyclerView
        HnLinearLayoutManager mLayoutManager = new HnLinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        mRvChatList.setLayoutManager(mLayoutManager);
        messageAdapter = new MessageAdapter(messages);
        messageAdapter.setOnAvatarClickListener(this);
        messageAdapter.setOnMsgClickListener(this);
        messageAdapter.setOnMsgLongClickListener(this);
        messageAdapter.setOnMsgFailedClickListener(this);


        mRvChatList.setAdapter(messageAdapter);


    }

    /**
     * Incremented once per showNewMessageHint call and reset to 0 on reaching the bottom or
     * tapping the badge.
     */
    public int unreadCount = 0;

    /**
     * Starts an activity by class name inside this app's package; it returns early when detached,
     * and any exception from the launch is swallowed.
     */
    public final void startRechargeActivity() {
        if (getActivity() == null) {
            return;
        }
        try{
            getActivity().startActivity(new Intent().setClassName(getActivity().getPackageName(),
                    "com.bellenor.live.ui.account.recharge.RechargeMviActivity"));
        }catch (Exception e){
        }
    }

    /**
     * Only the presenter is told; the list itself is not changed here.
     */
    public final void revokeSelectedMessage() {
        mPresenter.onRevokeMsg(mSelectedPosition);
    }

    /**
     * Targets the last index, size - 1; with 10 messages it scrolls to index 9.
     */
    public void scrollToBottom() {
        scrollToPosition(messages.size() - 1);
    }

    public void scrollToPosition(int position) {
        mRvChatList.scrollToPosition(position);
    }

    public void setPresenter(ChatActionListener presenter) {
        mPresenter = presenter;
    }

    /**
     * Holds the last non-empty pin price text; onHintSelected checks the balance against it.
     */
    public String topText = "";

    /**
     * 设置置顶悬浮文本
     *
     * @param text
     */
    public void setTopText(String text) {
        // An empty text keeps the previous topText, but the label below is still formatted with
        // the empty text; setTopText("") after "100" keeps topText as "100" while the label shows
        // an empty price.
        if (!TextUtils.isEmpty(text)) {
            topText = text;
        }
        if (mTvTopSelect != null) {
            mTvTopSelect.setText(String.format(AppUtils.getStringById(R.string.chat_public_top_hint_1000), text, HnAppConfigUtil.getDefaultCoinName()));
        }
    }


    public void stopRefreshing() {
        if (srlRefresh != null) {
            srlRefresh.setRefreshing(false);
        }
    }

    public void setSendEnabled(boolean enabled) {
        if (mBtnSend != null) {
            mBtnSend.setEnabled(enabled);
        }
    }

    public void setInputText(String fileHint) {
        if (mEtInput != null) {
            mEtInput.setText(fileHint);
            // Puts the cursor at the end, e.g. "abc" gives selection 3; fileHint must not be null
            // since its length is read.
            mEtInput.setSelection(fileHint.length());
        }
    }

    /**
     * Touching outside does not cancel the dialog; the right button opens recharge, the left one
     * does nothing here, and showIfNotShowing keeps repeated calls from stacking dialogs.
     */
    public final void showRechargeDialog() {
        CommDialog.create(getActivity())
                .showDoubleButtons(new CommDialog.ButtonClickListener() {
                    @Override
                    public void rightClick() {
                        //点击前往充值的回掉
                        startRechargeActivity();
                    }

                    @Override
                    public void leftClick() {
                    }
                })
                .setOutsideCancelable(false)
                .setMessage(String.format(AppUtils.getStringById(R.string.user_coin_not_send_gift_to_recharge),  HnAppConfigUtil.getConfigPreferCache().getCoin_name()))
                .setRightText(AppUtils.getStringById(R.string.go_to_recharge))
                .showIfNotShowing();
    }


    // 新消息提示
    public void showNewMessageHint() {
        // Each call adds one and reformats the badge, so the third call in a row shows 3; nothing
        // changes when the badge view is absent.
        if (mRbHintNewMsg != null) {
            mRbHintNewMsg.setVisibility(View.VISIBLE);
            unreadCount++;
            mRbHintNewMsg.setText(String.format(AppUtils.getStringById(R.string.room_chat_new_messages_hint), unreadCount));
        }
    }

    /**
     * Safe to call before setupChat: it returns while the controller is still null.
     */
    public void collapseInputPanel() {
        if (mChatInputPanel==null){
            return;
        }

        mChatInputPanel.hideEmoticonPanel(false);
        mChatInputPanel.hideSoftInput();
    }

    // 选中置顶并收起输入面板
    public void enableTopSelect() {
        // Changes nothing unless the controller and toggle exist and the fragment is attached;
        // otherwise the pin flag and view stay as they were.
        if (mChatInputPanel != null && mTvTopSelect != null && getActivity() != null) {
            topSelected = true;
            mTvTopSelect.setSelected(true);
            mChatInputPanel.hideEmoticonPanel(false);
            mChatInputPanel.hideSoftInput();
        }
    }


    /*--------------------------------------接口回调实现类------------------------------------------*/
    @Override
    public void onHintSelected(String hint) {
        // Pinned sends are gated by balance: with pin on, a non-empty topText and an unaffordable
        // price, the recharge dialog shows and nothing is sent. With an empty topText the message
        // is sent unchecked even when pinned.
        if (topSelected && !TextUtils.isEmpty(topText)
                && !HnUserControl.getInstance().canAffordCoin(topText)) {
            //置顶消息余额不足
            showRechargeDialog();
        } else {
            // 发送信息
            mPresenter.onSendTextMsg(hint, topSelected);
        }
    }

    @Override
    public void onSendVoiceMsg(long seconds, String filePath) {
        mPresenter.onSendVoiceMsg(seconds, filePath);
    }

    @Override
    public void onMessageSent(String text) {
        // The second argument is the "send_image_video_destory" preference, false when unset;
        // video sends read the same flag.
        mPresenter.onSendImgMsg(text,
                ConfigPrefs.getBoolean("send_image_video_destory", false));
    }

    @Override
    public void onAvatarClick(int pos) {
        mPresenter.onAvatarClick(pos);
    }

    /**
     * Delivered on the main thread; only events of type "ChooseVideoSendMessage" with a non-empty
     * path are handled, and they are sent with an empty thumbnail.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void chooseVideo(EventBusBean eventBusBean) {
        if ("ChooseVideoSendMessage".equals(eventBusBean.getType())) {
            if (TextUtils.isEmpty((String) eventBusBean.getObj())) {
                return;
            }
            mPresenter.onSendVideoMsg((String) eventBusBean.getObj(), "",
                    ConfigPrefs.getBoolean("send_image_video_destory", false));
        }
    }

    /**
     * Locks on the fragment itself, checks the index, then branches on the message type; any
     * exception inside the branches is swallowed.
     */
    @Override
    public void onItemClick2(BaseMessageHolder holder, int position) {
        synchronized (ChatPublicFragment.this){
            // Rejects indexes outside 0..size-1, e.g. -1 or 5 in a list of 5, and any index in an
            // empty list.
            if (position < 0 || messages.size() < 1 || position >= messages.size()) {
                return;
            }
            if(getActivity()==null){
                return;
            }
            try {
                IMessage msg = messages.get(position);
                if (2 == msg.getMsgType()) {
                    // Types 2 and 5 both play audio and differ only in the isRight flag; the local
                    // file path is preferred and fileUrl is the fallback.
                    playVoice((ImageView) holder.itemView.findViewById(R.id.iv_voice_tint), TextUtils.isEmpty(msg.getFilepath()) ? msg.getFileUrl() : msg.getFilepath(), false);

                } else if (5 == msg.getMsgType()) {
                    playVoice((ImageView) holder.itemView.findViewById(R.id.iv_voice_tint), TextUtils.isEmpty(msg.getFilepath()) ? msg.getFileUrl() : msg.getFilepath(), true);
                } else if (1 == msg.getMsgType()) {
                    // A "destroy" read type shows a toast and stops before the viewer opens; the
                    // same check guards types 4, 9 and 10.
                    if("destroy".equals(msg.getReadType())){
                        //已销毁的消息
                        ToastUtils.showToastText("此条消息已销毁");
                        return;
                    }

                    // Type 1 without a remote URL does nothing.
                    if (TextUtils.isEmpty(msg.getFileUrl())) {
                        return;
                    }
                    Intent intent = new Intent(getActivity(), HnLookImageActivity.class);
                    intent.putExtra("dialog_id", msg.getImMessage().getMessageId());
                    intent.putExtra("url", msg.getFileUrl());
                    intent.putExtra("read_type", msg.getReadType());
                    startActivity(intent);

                } else if (4 == msg.getMsgType()) {
                    if ("destroy".equals(msg.getReadType())) {
                        //已销毁的消息
                        ToastUtils.showToastText("此条消息已销毁");
                        return;
                    }

                    Intent intent = new Intent(getActivity(), HnLookImageActivity.class);
                    intent.putExtra("dialog_id", msg.getImMessage().getMessageId());
                    if (TextUtils.isEmpty(msg.getFilepath())) {
                        intent.putExtra("url", msg.getFileUrl());
                    } else {
                        intent.putExtra("url", "file://" + msg.getFilepath());
                    }
                    intent.putExtra("read_type", msg.getReadType());
                    startActivity(intent);
                } else if (9 == msg.getMsgType()) {
                    if("destroy".equals(msg.getReadType())){
                        ToastUtils.showToastText("此条消息已销毁");
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("dialog_id", msg.getImMessage().getMessageId());
                    bundle.putString("url", msg.getFileUrl());
                    bundle.putString("avator", msg.getHeader());
                    bundle.putString("read_type", msg.getReadType());
                    // Routes through ARouter to a path in group "app", passing the data in a
                    // Bundle.
                    ARouter.getInstance().build("/main/HnPlayBackQnActivity", "app").with(bundle).navigation();
                } else if (10 == msg.getMsgType()) {
                    if("destroy".equals(msg.getReadType())){
                        ToastUtils.showToastText("此条消息已销毁");
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("dialog_id", msg.getImMessage().getMessageId());
                    bundle.putString("url", TextUtils.isEmpty(msg.getFilepath()) ? msg.getFileUrl() : msg.getFilepath());
                    // Unlike type 9, type 10 sends an empty avatar and prefers the local path over
                    // the URL.
                    bundle.putString("avator", "");
                    bundle.putString("read_type", msg.getReadType());
                    ARouter.getInstance().build("/main/HnPlayBackQnActivity", "app").with(bundle).navigation();
                } else if (11 == msg.getMsgType()) {
                    // Type 11 with no room id shows a closed-room toast; type 17 below returns
                    // silently in the same case.
                    if (TextUtils.isEmpty(msg.getRoomId())) {
                        ToastUtils.displayToast(AppUtils.getStringById(R.string.room_is_close));
                        return;
                    }
                    mPresenter.enterRoom(msg.getRoomId());
                }else if(17 == msg.getMsgType()){
                    if (TextUtils.isEmpty(msg.getRoomId())) {
                        return;
                    }
                    mPresenter.enterRoom(msg.getRoomId());
                }else if(6 == msg.getMsgType()){
                    // Type 6 acts on its click type: "send_gift" opens the gift dialog and
                    // "follow" follows the user; other click types do nothing.
                    if("send_gift".equals(msg.getClickType())){
                        //送礼物
                        mPresenter.onShowGiftDialog();
                    }else if("follow".equals(msg.getClickType())){
                        //关注
                        mPresenter.onFollowUser();
                    }
                }

            }catch (Exception e){
            }
        }

    }

    /**
     * Does nothing until both the helper and the input exist.
     */
    public void showKeyboard() {
        if (mKeyboardHelper != null && mEtInput != null)
            mKeyboardHelper.attach(mEtInput);
    }

    /** Puts the text (an @mention) into the input at its cursor. */
    public void insertText(String text) {
        if (mEtInput != null) {
            // getSelectionStart() can be -1 when there is no cursor; Math.max turns that into 0,
            // so the text is inserted at the start.
            mEtInput.getText().insert(Math.max(mEtInput.getSelectionStart(), 0), text);
        }
    }

    public void hideKeyboard() {
        if (mChatInputPanel != null) {
            mChatInputPanel.hideSoftInput();
        }
    }

    /**
     * 播放语音
     */
    public final void playVoice(ImageView imageView, String path, boolean isRight) {
        // An empty path shows a toast and leaves any playing icon untouched.
        if (TextUtils.isEmpty(path)) {
            ToastUtils.showToastText("该消息已失效");
            return;
        }
        // Restores the previously animating icon to its static image before the new one takes
        // over.
        if (mPlayingVoiceView != null) {
            mPlayingVoiceView.setImageResource(mVoiceIconRes);
            mPlayingVoiceView = null;
        }

        mPlayingVoiceView = imageView;
        int resId;
        // isRight picks the animated drawable to play and the static icon to restore later on this
        // view.
        if (isRight) {
            resId = R.drawable.voice_right;
            mVoiceIconRes = R.drawable.chat_yy3;
        } else {
            resId = R.drawable.voice_left_black;
            mVoiceIconRes = R.drawable.chat_yu3_b;
        }

        imageView.setImageResource(resId);
        // The resource set just above must be an AnimationDrawable for this cast and start to
        // work.
        AnimationDrawable drawable = (AnimationDrawable) mPlayingVoiceView.getDrawable();
        drawable.start();
        AudioPlayer.play(path, new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Reads the field when playback completes, so it restores whichever view is stored
                // at that moment.
                if (mPlayingVoiceView != null) {
                    mPlayingVoiceView.setImageResource(mVoiceIconRes);
                }
            }
        });
    }

    public void resetInputPanel() {
        if(mChatInputPanel==null){
            return;
        }
        mChatInputPanel.hideEmoticonPanel(false);
        mChatInputPanel.hideSoftInput();
    }

    @Override
    public void onFileSelected(String filePath, String thumbnail) {
        mPresenter.onSendVideoMsg(filePath, thumbnail,
                ConfigPrefs.getBoolean("send_image_video_destory", false));
    }

    @Override
    public void onItemLongClick(BaseMessageHolder holder, int position) {
        // Only types 0, 3, 14 and 15 are copied, with the label "copyText"; other types and
        // out-of-range positions are ignored.
        if (position < messages.size() && position >= 0) {
            if (messages.get(position).getMsgType() == 0 ||
                    messages.get(position).getMsgType() == 3 ||
                    messages.get(position).getMsgType() == 14 ||
                    messages.get(position).getMsgType() == 15) {
                try {
                    ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setPrimaryClip(ClipData.newPlainText("copyText", messages.get(position).getContent()));
                    ToastUtils.displayToast(AppUtils.getStringById(com.seldarel.R.string.copy_success));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onResendClick(int position) {
        //重新发送消息
        mPresenter.resendMsg(position);
    }

    /*-------------------------------------重写---------------------------------------------------*/
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The guard stops a second registration when the view is created again for the same
        // instance; unregistering happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return inflater.inflate(R.layout.fragment_chat_public, container, false);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the timer keeps onTick from touching the label after the fragment is
        // destroyed.
        cancelSendCountDown();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback is paused and then released, so leaving the screen stops any voice message.
        AudioPlayer.pause();
        Logger.pageEnd(getClass().getSimpleName());
        AudioPlayer.release();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    @Override
    public void onClick(View v) {
        // The pin toggle flips topSelected and the view's selected state together, so they always
        // match.
        if (v.getId() == R.id.mTvTopSelect) {
            if (getActivity() == null) {
                return;
            }

            if (!topSelected) {
                topSelected = true;
                mTvTopSelect.setSelected(true);
            } else {
                topSelected = false;
                mTvTopSelect.setSelected(false);
            }
        } else if (v.getId() == R.id.mRbHintNewMsg) {//新消息提示
            // Tapping the badge clears the count, hides the badge and jumps to the newest message.
            unreadCount = 0;
            if (mRbHintNewMsg != null) {
                mRbHintNewMsg.setVisibility(View.GONE);
            }
            scrollToBottom();
        } else if (v.getId() == R.id.mTvSendCountDown) {//倒计时提示

        }
    }

    public void startSendCountDown(long millisInFuture) {
        cancelSendCountDown();
        // The argument is multiplied by 1000, so it is taken in seconds, and the timer ticks once
        // per second.
        sendCountDownTimer = new CountDownTimer(millisInFuture * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                {
                    if (mTvSendCountDown != null) {
                        if (mTvSendCountDown.getVisibility() != View.VISIBLE) {
                            mTvSendCountDown.setVisibility(View.VISIBLE);
                        }
                        // Integer division plus one rounds up: 4999 ms left shows 5 and 999 ms
                        // left shows 1; + "" turns the number into text.
                        mTvSendCountDown.setText(millisUntilFinished / 1000 + 1 + "");
                    }
                }
            }

            @Override
            public void onFinish() {
                // The label hides when the countdown ends, which matches its initial state from
                // initViews.
                if (mTvSendCountDown != null) {
                    mTvSendCountDown.setVisibility(View.GONE);
                }
            }
        };
        sendCountDownTimer.start();
    }

    public final void cancelSendCountDown() {
        // Clearing the field after cancel lets cancelSendCountDown run more than once and lets
        // startSendCountDown start clean.
        if (sendCountDownTimer != null) {
            sendCountDownTimer.cancel();
            sendCountDownTimer = null;
        }
    }
}
