/*
 * Runs a public chat room screen by hosting a child ChatPublicFragment and handling the actions it
 * reports, such as send, avatar tap, delete and resend. Pinned-message data and chat history are
 * requested through HnHomeBiz, and the results come back through requestSuccess or requestFail,
 * told apart by a mark string. The room is joined and listened to through ImSession on resume and
 * left on pause, except when the parent is HnHotChatFragment. Incoming socket JSON is turned into
 * MessageInfo rows and appended to the list. Outgoing text is posted over HTTP once
 * AppImConnection is ready, and its status is updated when the reply arrives. Shared state
 * includes roomId, which the pinned data can replace, the scratch list messages, and the
 * pendingHistory flag that decides between merging and replacing history.
 */
package com.bellenor.live.ui.chat.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.hn.library.base.BaseFragment;
import com.hn.library.base.RequestCallback;

import butterknife.BindView;

import com.google.gson.Gson;
import com.hjq.gson.factory.GsonFactory;
import com.hn.library.config.NetConstant;
import com.hn.library.control.HnAppConfigUtil;
import com.hn.library.control.HnUserControl;
import com.hn.library.dialog.CommDialog;
import com.hn.library.okgocallback.HnHashMap;
import com.hn.library.okgocallback.JsonCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.calnotix.chatui.enity.IMMessageImpl;
import com.calnotix.chatui.enity.IMessage;
import com.calnotix.chatui.enity.MessageBuilder;
import com.calnotix.chatui.enity.MessageInfo;
import com.calnotix.chatui.ui.fragment.ChatPublicFragment;
import com.seldarel.model.HnPublicChatTopModel;
import com.seldarel.model.HnPublicMsgTopRankModel;
import com.seldarel.model.HnUserMessageDetailModel;
import com.teamgame.top.R;
import com.bellenor.live.biz.HnHomeBiz;
import com.bellenor.live.room.activity.HnRoomEnterActivity;
import com.bellenor.live.room.entity.HnRoomImMsgEntity;
import com.bellenor.live.ui.account.recharge.RechargeMviActivity;
import com.bellenor.live.ui.chat.dialog.HnUserMsgDialog;
import com.bellenor.live.ui.chat.model.HnPublicChatHistoryModel;
import com.bellenor.live.ui.chat.model.HnPublicChatSendModel;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.ViewCompat;

import app.team.dialog.BindPhoneDialogLauncher;

import app.im.AppImConnection;
import app.im.ImSession;

import java.util.ArrayList;
import java.util.HashSet;

import app.message.MessageConverter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import app.chat.upload.ChatActionListener;

import app.tracking.PageIds;

import app.util.AppUtils;
import app.util.DensityUtils;
import app.util.ToastUtils;

/**
 * Implements RequestCallback so HnHomeBiz results arrive at requesting, requestFail and
 * requestSuccess, where the mark string tells the request kinds apart.
 */
public class HnChatPublicFragment extends BaseFragment implements RequestCallback {

    /**
     * Outer container. initView resets its padding, and outside dialog mode bindKeyboardPadding
     * changes its bottom padding while the keyboard is open.
     */
    @BindView(R.id.mLlContent)
    public LinearLayout mLlContent;
    /**
     * Container that initChatFragment fills with the child ChatPublicFragment.
     */
    @BindView(R.id.mFrame)
    public FrameLayout mFrame;

    /**
     * Read from the isDialog argument in initView. In dialog mode both containers wrap their
     * content, keyboard padding is not bound and avatar taps open no user dialog.
     */
    public boolean dialogMode = false;

    /**
     * Child chat UI created in initChatFragment. It holds the shown message list and adapter,
     * which this class edits directly, so most methods null-check it first.
     */
    public ChatPublicFragment chatFragment;
    /**
     * Kept so onDestroyView can remove the decor-view listener that bindKeyboardPadding added.
     */
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    /**
     * Room used for join, leave, listen and outgoing sessions. It starts from the arguments and is
     * replaced by the room id from pinned data in onTopDataLoaded.
     */
    public String roomId;
    /**
     * Latest PublicChatTop result. Null means no room is adopted and the pinned area is hidden.
     */
    public HnPublicChatTopModel.DBean topData;
    /**
     * Set by loadHistory so the next history response is merged into rows already shown instead of
     * replacing them. Every history response clears it.
     */
    public boolean pendingHistory = false;

    /**
     * Runs the top, top-rank and history requests. Created in initView with this fragment as the
     * listener.
     */
    public HnHomeBiz homeBiz;
    /**
     * Set lazily to the shared Gson on the first parse of a socket or history message.
     */
    public Gson gson;
    /**
     * Scratch buffer filled by parseHistoryEntry. Each parsed entry goes in at index 0, so the
     * buffer holds entries in reverse order of parsing. Callers clear it before and after use.
     */
    public ArrayList<IMessage> messages = new ArrayList<>();

    /**
     * Stores both values in the arguments bundle, where initView reads them back. Both values
     * therefore come back when the fragment is recreated.
     */
    public static HnChatPublicFragment newInstance(String roomId, boolean isDialog) {
        HnChatPublicFragment fragment = new HnChatPublicFragment();
        Bundle bundle = new Bundle();
        bundle.putString("roomId", roomId);
        bundle.putBoolean("isDialog", isDialog);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_chat_public_message;
    }

    public void insertAtUser(String name) {
        if (chatFragment != null) {
            chatFragment.insertText("@" + name + "  ");
            chatFragment.collapseInputPanel();
        }
    }

    /**
     * Same effect as hideChatKeyboard. Both only forward to the child when it exists.
     */
    public void hideKeyboard() {
        if (chatFragment != null) {
            chatFragment.hideKeyboard();
        }
    }

    public void hideChatKeyboard() {
        if (chatFragment != null) {
            chatFragment.hideKeyboard();
        }
    }

    public void resetChatPanel() {
        if (chatFragment != null) {
            chatFragment.resetInputPanel();
        }
    }

    /**
     * Creates the child, passes dialogMode as its "dialog" argument and puts it into mFrame. It
     * then installs the listener that handles the child's user actions. initView calls this after
     * reading the arguments, so dialogMode is already final here.
     */
    public final void initChatFragment() {
        chatFragment = new ChatPublicFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("dialog", dialogMode);
        chatFragment.setArguments(bundle);
        // commit() only schedules the transaction, so setPresenter below runs on the instance
        // before the child is attached.
        getChildFragmentManager().beginTransaction().replace(R.id.mFrame, chatFragment).commit();

        chatFragment.setPresenter(new ChatActionListener() {

            @Override
            public IMessage onSendTextMsg(String msg, boolean isTop) {
                // Users without a bound phone get the bind-phone dialog instead, and null is
                // returned because no message is created.
                if (mActivity != null && !HnUserControl.getInstance().hasPhone()) {
                    BindPhoneDialogLauncher.show(mActivity);
                    return null;
                }

                // Sending stays disabled until a reply re-enables it. That reply comes from
                // sendPublicChat for normal text, or from the top-rank request through
                // requestSuccess or requestFail for pinned text.
                chatFragment.setSendEnabled(false);
                // A pinned message first asks homeBiz for the cost. The message is created only
                // after the user confirms in the dialog shown from requestSuccess.
                if (isTop) {
                    homeBiz.setTopMessage(msg);
                    return null;
                }
                // Normal text is added to the list first, then sent. sendMessageStatue later
                // changes its status to success or failure.
                MessageInfo messageInfo = createMessageInfo(HnChatPublicFragment.this, msg, false);
                chatFragment.addMessage(messageInfo);
                // The false here reaches sendMessage and then postMessage, which does not use it.
                // The top flag actually sent is read from the message itself.
                dispatchSend(HnChatPublicFragment.this, messageInfo, false);
                return messageInfo;
            }

            @Override
            public IMessage onSendImgMsg(String imgUrl, boolean isTop) {
                return null;
            }

            @Override
            public IMessage onSendEmotionMsg(String imgUrl, String content) {
                return null;
            }

            @Override
            public IMessage onSendVoiceMsg(long duration, String uuid) {
                return null;
            }

            @Override
            public IMessage onSendVideoMsg(String videoUrl, String imgUrl, boolean isTop) {
                return null;
            }

            // Gift dialog, follow, music-team and chat-log actions have empty bodies here.
            @Override
            public void onShowGiftDialog() {
            }

            @Override
            public void onAvatarClick(int position) {
                // Negative positions are ignored. Positions past the end of the list, or any tap
                // in dialog mode, also open nothing.
                if (position < 0) {
                    return;
                }
                if (position < getChatFragment(HnChatPublicFragment.this).getMessages().size()
                        && !isDialogMode(HnChatPublicFragment.this)) {
                    getChatFragment(HnChatPublicFragment.this).hideKeyboard();
                    // Any exception while reading the sender id, such as a list entry that is not
                    // an IMessage, is swallowed so the tap has no effect.
                    try {
                        showUserDialogFor(HnChatPublicFragment.this, ((IMessage) getChatFragment(HnChatPublicFragment.this).getMessages().get(position)).getFromUserId());
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onFollowUser() {
            }

            @Override
            public void onMusicTeam(String roomId) {
            }

            @Override
            public void loadChatLog(boolean isRroom) {
            }

            @Override
            public void enterRoom(String roomId) {
                // Opens the room screen with the message-invite page id. Empty ids are ignored.
                if (!TextUtils.isEmpty(roomId)) {
                    HnRoomEnterActivity.actionStart(mActivity, PageIds.accessor.getMessageInviteEnterRoom(), roomId, false, "0", null);
                }
            }

            @Override
            public void onDeleteMsg(int position) {
                // Removes the clicked entry from the child list by object and redraws the whole
                // list. No request is sent from here.
                if (getChatFragment(HnChatPublicFragment.this) == null) {
                    return;
                }
                MessageInfo messageInfo = (MessageInfo) getChatFragment(HnChatPublicFragment.this).getMessages().get(position);
                getChatFragment(HnChatPublicFragment.this).getMessages().remove(messageInfo);
                getChatFragment(HnChatPublicFragment.this).getAdapter().notifyDataSetChanged();
            }

            @Override
            public void onRevokeMsg(int position) {
                // Revoke does the same local removal as delete.
                if (getChatFragment(HnChatPublicFragment.this) == null) {
                    return;
                }
                MessageInfo messageInfo = (MessageInfo) getChatFragment(HnChatPublicFragment.this).getMessages().get(position);
                getChatFragment(HnChatPublicFragment.this).getMessages().remove(messageInfo);
                getChatFragment(HnChatPublicFragment.this).getAdapter().notifyDataSetChanged();
            }

            @Override
            public void resendMsg(int position) {
                // Resend needs a network connection, an index inside the list and a message with
                // an IM payload. It then marks the message as sending, redraws that row and posts
                // it again if it is a text message.
                if (position >= 0) {
                    // When offline, a connection-failure toast is shown and the message keeps its
                    // current status.
                    if (!DensityUtils.isNetworkConnected(AppUtils.getAppContext())) {
                        ToastUtils.showToastText("连接失败，请检查网络是否正常");
                        return;
                    }
                    if (position < 0 || position > getChatFragment(HnChatPublicFragment.this).getMessages().size() - 1) {
                        return;
                    }
                    MessageInfo info = (MessageInfo) getChatFragment(HnChatPublicFragment.this).getMessages().get(position);
                    if (info == null || info.getImMessage() == null) {
                        return;
                    }
                    if ("sending".equals(info.getImMessage().getMsgType())) {
                        return;
                    }
                    // The row is redrawn just below so the new status shows. sendMessageStatue
                    // later replaces it with success or failure.
                    info.getImMessage().setStatus("sending");

                    if (getChatFragment(HnChatPublicFragment.this) != null) {
                        // The row index is looked up again with indexOf on the changed object.
                        getChatFragment(HnChatPublicFragment.this).getAdapter().notifyItemChanged(getChatFragment(HnChatPublicFragment.this).getMessages().indexOf(info));
                    }
                    // Only public_chat_word messages are posted again. The true passed here
                    // reaches postMessage as an argument it does not use.
                    if ("public_chat_word".equals(info.getImMessage().getMsgType())) {
                        dispatchSend(HnChatPublicFragment.this, info, true);
                    }
                }
            }
        });
    }

    /**
     * Initial load of pinned data and history. pendingHistory is not set here, so this history
     * response replaces the list unless loadHistory has set the flag in the meantime.
     */
    @Override
    public void fetchData() {
        homeBiz.loadPublicChatTop();
        homeBiz.loadPublicChatHistory(false);
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Avoids a second registration when the view is created again. onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // getArguments() is read without a null check, so instances must come from newInstance.
        roomId = getArguments().getString("roomId");
        dialogMode = getArguments().getBoolean("isDialog", false);
        // Starts from zero padding so the bottom value that bindKeyboardPadding sets is the only
        // offset.
        if (mLlContent != null) {
            mLlContent.setPadding(0, 0, 0, 0);
        }
        // In dialog mode both containers wrap their content instead of using the sizes from the
        // layout.
        if (dialogMode) {
            mLlContent.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            mFrame.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // The listener is set before any request is made, so fetchData results reach
        // requestSuccess or requestFail.
        homeBiz = new HnHomeBiz(mActivity);
        homeBiz.setListener(this);
        initChatFragment();
    }

    @Override
    public void onDestroy() {
        // Leaves the room in every hosting case. exitRoom does nothing when roomId is empty.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        exitRoom();
    }

    @Override
    public void onDestroyView() {
        // The decor view belongs to the activity, so the listener is removed here and the field
        // cleared so it no longer touches the destroyed view.
        if (layoutListener != null && getActivity() != null) {
            View decor = getActivity().getWindow().getDecorView();
            decor.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            layoutListener = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        // When the parent is HnHotChatFragment, pause and resume neither leave nor join the room
        // here.
        if (!(getParentFragment() instanceof HnHotChatFragment)) {
            exitRoom();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!(getParentFragment() instanceof HnHotChatFragment)) {
            joinRoom();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Keyboard padding is bound only outside dialog mode.
        if (!dialogMode && mLlContent != null) {
            bindKeyboardPadding(mLlContent);
        }
    }

    /**
     * Joins the room, starts listening, then reloads history with pendingHistory set so new
     * entries are merged with rows already shown. An empty roomId skips all three steps.
     */
    public final void joinRoom() {
        if (TextUtils.isEmpty(roomId)) {
            return;
        }
        ImSession.INSTANCE.joinHotChat(roomId);
        subscribeRoom();
        loadHistory();
    }

    /**
     * Reverse of joinRoom: stops listening first, then leaves.
     */
    public final void exitRoom() {
        if (TextUtils.isEmpty(roomId)) {
            return;
        }
        unsubscribeRoom();
        ImSession.INSTANCE.leaveHotChat(roomId);
    }

    public String getRoomId() {
        return roomId;
    }

    /**
     * Runs after a PublicChatTop response. It adopts the room id from the pinned data and joins
     * that room. Under HnHotChatFragment it then only subscribes; otherwise it calls joinRoom,
     * which joins again and also reloads history.
     */
    public final void onTopDataLoaded() {
        if (getActivity() == null) {
            return;
        }
        // Without pinned data the pinned area is hidden and no room is joined here.
        if (topData == null) {
            updateTopState(false);
            return;
        }
        roomId = topData.getRoom_id();
        ImSession.INSTANCE.joinHotChat(roomId);
        if (getParentFragment() instanceof HnHotChatFragment) {
            subscribeRoom();
        } else {
            joinRoom();
        }
        // Passes the coin cost of a pinned message to the child as text.
        chatFragment.setTopText(String.valueOf(topData.getTop_msg_coin()));
        updateTopVisibility();
    }

    /**
     * Registers handleIncomingMessage as the callback for this room. An empty roomId registers
     * nothing.
     */
    public void subscribeRoom() {
        if (TextUtils.isEmpty(roomId)) {
            return;
        }
        ImSession.INSTANCE.listenHotChat(roomId, this::handleIncomingMessage);
    }

    public void unsubscribeRoom() {
        // Only exitRoom calls this, and it has already checked that roomId is not empty.
        ImSession.INSTANCE.stopHotChat(roomId);
    }

    /**
     * The pinned area is shown only when there is a pinned message whose sender id is neither
     * empty nor "0".
     */
    public final void updateTopVisibility() {
        if (topData == null || topData.getTop_msg() == null || TextUtils.isEmpty(topData.getTop_msg().getUser_id()) || "0".equals(topData.getTop_msg().getUser_id())) {
            updateTopState(false);
            return;
        }
        updateTopState(true);
    }

    // Pads the target view's bottom so its content stays above the soft keyboard.
    public final void bindKeyboardPadding(View target) {
        // Without an activity there is no window to watch, and no listener is added.
        if (getActivity() == null) {
            return;
        }
        final View decorView = getActivity().getWindow().getDecorView();
        // 100dp converted to pixels and rounded; at density 3.0 this is 300 px. Smaller height
        // differences count as no keyboard.
        final int keyboardThreshold = (int) (100 * getResources().getDisplayMetrics().density + 0.5f);
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            // Last bottom padding applied. It starts at -1, which no real padding equals, so the
            // first layout pass always sets a value.
            private int lastPadding = -1;

            @Override
            public void onGlobalLayout() {
                // Layout events can still come after the target is detached; those are ignored.
                if (!target.isAttachedToWindow()) {
                    return;
                }
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                // Root height minus the bottom of the visible frame is the screen height covered
                // at the bottom, for example by the keyboard.
                int heightDiff = decorView.getRootView().getHeight() - rect.bottom;
                WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(decorView);
                // IME inset from the window insets, or 0 when there are none. The keyboard counts
                // as visible if either this value or the frame difference reaches the threshold.
                int imeBottom = insets != null ? insets.getInsets(WindowInsetsCompat.Type.ime()).bottom : 0;
                boolean keyboardVisible = imeBottom >= keyboardThreshold || heightDiff >= keyboardThreshold;
                int location[] = new int[2];
                target.getLocationOnScreen(location);
                int viewHeight = target.getHeight();
                // Falls back to the measured height before the first layout. If that is still
                // zero, there is nothing to compute yet.
                if (viewHeight <= 0) {
                    viewHeight = target.getMeasuredHeight();
                }
                if (viewHeight <= 0) {
                    return;
                }
                // Example: target top at 800 px and height 1200 px gives a bottom at 2000. With
                // the visible frame ending at 1400, overlap and padding are 600 px. A negative
                // overlap becomes 0.
                int contentBottom = location[1] + viewHeight;
                int overlap = contentBottom - rect.bottom;
                int needPadding = keyboardVisible ? Math.max(0, overlap) : 0;
                // Skipping unchanged values avoids setPadding, which starts a new layout pass and
                // would call this listener again.
                if (needPadding == lastPadding) {
                    return;
                }
                lastPadding = needPadding;
                target.setPadding(target.getPaddingLeft(), target.getPaddingTop(), target.getPaddingRight(), needPadding);
            }
        };
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    public final void updateTopState(boolean show) {
    }

    /**
     * Two-button dialog that cannot be closed by tapping outside. Only the right button acts: it
     * opens recharge if the activity is still alive. The message includes the configured coin
     * name.
     */
    public final void showRechargeDialog() {
        if (getActivity() == null) {
            return;
        }
        CommDialog.create(getActivity()).showDoubleButtons(new CommDialog.ButtonClickListener() {
            @Override
            public void leftClick() {
            }

            @Override
            public void rightClick() {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    RechargeMviActivity.launch(getActivity());
                }
            }
        })
                .setOutsideCancelable(false)
                .setMessage(String.format(AppUtils.getStringById(R.string.user_coin_not_send_gift_to_recharge), HnAppConfigUtil.getConfigPreferCache().getCoin_name()))
                .setRightText(AppUtils.getStringById(R.string.go_to_recharge))
                .showIfNotShowing();
    }

    public final void showUserDialog(String userId) {
        HnHashMap paramsPrivate = new HnHashMap();
        paramsPrivate.put("to_user_id", userId);
        ((PostRequest) OkGo.post(NetConstant.setHttpUrl("/user/user/index")).params(paramsPrivate)).isMultipart(true).execute(new JsonCallback<HnUserMessageDetailModel>() {
            @Override
            public void onRequestSuccess(HnUserMessageDetailModel model, String invoke) {
                // The reply can arrive after the fragment has left its activity; the dialog is
                // then skipped.
                if (getActivity() == null) {
                    return;
                }
                HnUserMsgDialog.newInstance(model.getD(), userId, getRoomIdFor(HnChatPublicFragment.this))
                        .setActionListener((type, id) -> {
                            if ("atUser".equals(type)) {
                                getChatFragment(HnChatPublicFragment.this).insertText("@" + id + "  ");
                                getChatFragment(HnChatPublicFragment.this).collapseInputPanel();
                            }
                        })
                        .show(getFragmentManager(), "userMessageDialog");
            }

            @Override
            public void onRequestFailure(int errorCode, String invoke) {
                // On failure, the returned text is shown as a toast while the fragment still has
                // its activity.
                if (HnChatPublicFragment.this.mActivity == null) {
                    return;
                }
                ToastUtils.displayToast(invoke);
            }
        });
    }

    /**
     * Entry point for the ImSession listener. Connection id and extra data are not used.
     */
    public final void handleIncomingMessage(String message) {
        handleSocketMessage(0, message, null);
    }

    /**
     * Parses one socket payload. public_chat becomes a chat row, and red_envelope_coming with
     * get_type "all" becomes a built announcement row. Other types, and any parse error, are
     * dropped silently.
     */
    public void handleSocketMessage(int connectionId, String message, Object data) {
        try {
            // Messages that arrive before the child exists or after the activity is gone are
            // dropped, not queued.
            if (mActivity == null || TextUtils.isEmpty(message) || chatFragment == null) {
                return;
            }
            if (gson == null) {
                gson = GsonFactory.getSingletonGson();
            }
            JSONObject root = new JSONObject(message);
            String type = root.getString("type");
            if ("public_chat".equals(type)) {
                JSONObject dataObject = root.getJSONObject("data");
                IMMessageImpl imMessage = gson.fromJson(dataObject.toString(), IMMessageImpl.class);
                if (imMessage == null || imMessage.getFromUser() == null) {
                    return;
                }
                // The raw content field is run through MessageConverter, and the result replaces
                // Gson's value only when it is not empty.
                String content = MessageConverter.toText(dataObject.opt("content"));
                if (!TextUtils.isEmpty(content)) {
                    imMessage.setContent(content);
                }
                // The user's own text is skipped because onSendTextMsg already added it to the
                // list when it was sent.
                if ("public_chat_word".equals(imMessage.getMsgType()) && HnUserControl.getInstance().isSelf(imMessage.getFromUser().getUser_id())) {
                    return;
                }
                // The id comes from the hash code of this in-memory object.
                imMessage.setMessageId(imMessage.hashCode() + "");
                MessageInfo messageInfo = new MessageInfo(imMessage);
                messageInfo.setType("public_chat");
                // Checked before the add. If the list was already at the bottom it follows the new
                // row; otherwise a new-message hint is shown and the list stays where it is.
                boolean atBottom = !chatFragment.canScrollDown();
                chatFragment.getMessages().add(messageInfo);
                chatFragment.getAdapter().notifyDataSetChanged();
                if (atBottom) {
                    setScrollToPosition(false, 0);
                } else {
                    chatFragment.showNewMessageHint();
                }
            } else if ("red_envelope_coming".equals(type)) {
                // The whole payload is parsed again into the room entity. Only red packets whose
                // get_type is "all" are announced.
                HnRoomImMsgEntity entity = gson.fromJson(message, HnRoomImMsgEntity.class);
                if ("all".equals(entity.getData().getGet_type())) {
                    IMMessageImpl imMessage = new IMMessageImpl();
                    IMMessageImpl.UserBean fromUser = new IMMessageImpl.UserBean();
                    fromUser.setUser_id(entity.getData().getFuser().getUser_id());
                    fromUser.setUser_number(entity.getData().getFuser().getUser_number());
                    fromUser.setUser_nickname(entity.getData().getFuser().getUser_nickname());
                    fromUser.setUser_avatar(entity.getData().getFuser().getUser_avatar());
                    fromUser.setUser_frame_source(entity.getData().getFuser().getUser_frame_source());
                    fromUser.setUser_show_new(entity.getData().getFuser().getUser_show_new());
                    fromUser.setUser_rich_level(entity.getData().getFuser().getUser_rich_level());
                    fromUser.setUser_charm_level(entity.getData().getFuser().getUser_charm_level());
                    fromUser.setUser_gender(entity.getData().getFuser().getUser_gender());
                    fromUser.setUser_nobility_source(entity.getData().getFuser().getUser_nobility_source());
                    fromUser.setUser_title_source(entity.getData().getFuser().getUser_title_source());
                    imMessage.setFromUser(fromUser);
                    IMMessageImpl.UserBean toUser = new IMMessageImpl.UserBean();
                    // The recipient is user "0" with empty name and avatar, the same shape
                    // createTextMessage uses for outgoing public messages.
                    toUser.setUser_id("0");
                    toUser.setUser_nickname("");
                    toUser.setUser_avatar("");
                    imMessage.setToUser(toUser);
                    imMessage.setRoom_id(entity.getData().getRoom_id());
                    imMessage.setRoom_name(entity.getData().getRoom_name());
                    // The text names the room and says the global red packet can be grabbed after
                    // 3 minutes.
                    imMessage.setContent("在【" + entity.getData().getRoom_name() + "】发了一个全局红包 将在3分钟后开抢");
                    imMessage.setReadType("normal");
                    imMessage.setMsgType("public_chat_red_envelope");
                    // Time in seconds, taken from the device clock.
                    imMessage.setTime(System.currentTimeMillis() / 1000);
                    imMessage.setMessageId(imMessage.hashCode() + "");
                    MessageInfo messageInfo = new MessageInfo(imMessage);
                    messageInfo.setType("public_chat");
                    boolean atBottom = !chatFragment.canScrollDown();
                    chatFragment.getMessages().add(messageInfo);
                    chatFragment.getAdapter().notifyDataSetChanged();
                    if (atBottom) {
                        setScrollToPosition(false, 0);
                    } else {
                        chatFragment.showNewMessageHint();
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Sets pendingHistory before the request so the response is merged instead of replacing the
     * list. Does nothing before initView creates homeBiz.
     */
    public void loadHistory() {
        if (homeBiz != null) {
            pendingHistory = true;
            homeBiz.loadPublicChatHistory(false);
        }
    }

    /**
     * First collects keys for the rows already shown. Each history entry is then parsed alone and
     * appended only if its key is new. Example: 20 entries with 5 already shown append 15 rows,
     * then the list scrolls to the bottom.
     */
    public final void mergeHistory(HnPublicChatHistoryModel res) {
        HashSet<String> existing = new HashSet<>();
        for (Object message : chatFragment.getMessages()) {
            if (message instanceof MessageInfo) {
                existing.add(messageKey((MessageInfo) message));
            }
        }

        int addedCount = 0;
        for (HnPublicChatHistoryModel.DBean.ListBean entry : res.getD().getList()) {
            // messages is reused as a one-item buffer for each entry. It stays empty when
            // parseHistoryEntry rejects the entry.
            messages.clear();
            parseHistoryEntry(entry);
            if (messages.isEmpty()) {
                continue;
            }
            MessageInfo messageInfo = (MessageInfo) messages.get(0);
            String key = messageKey(messageInfo);
            // Adding the new key here also catches duplicates inside the same history page.
            if (!existing.contains(key)) {
                chatFragment.getMessages().add(messageInfo);
                existing.add(key);
                addedCount++;
            }
        }
        messages.clear();
        if (addedCount > 0) {
            chatFragment.getAdapter().notifyDataSetChanged();
            // With isData false, the count is ignored and the list scrolls to the bottom.
            setScrollToPosition(false, addedCount);
        }
    }

    // Identifies a message by sender, time and content to skip duplicates.
    public final String messageKey(MessageInfo messageInfo) {
        if (messageInfo == null || messageInfo.getImMessage() == null) {
            return "";
        }
        IMMessageImpl imMessage = messageInfo.getImMessage();
        String userId = imMessage.getFromUser() != null ? imMessage.getFromUser().getUser_id() : "";
        // Example: sender 42, time 12345 and content hi give the key "42|12345|hi". A missing
        // sender adds an empty first part.
        return userId + "|" + imMessage.getTime() + "|" + imMessage.getContent();
    }

    /**
     * Turns one history record into a MessageInfo and puts it at the front of messages. The extra
     * bean and the flat user and content fields are combined by MessageConverter, and Gson then
     * reads the result. Rejected entries add nothing. The method is synchronized on this fragment
     * because messages is shared state.
     */
    public final synchronized void parseHistoryEntry(HnPublicChatHistoryModel.DBean.ListBean entry) {
        try {
            if (entry == null || entry.getPublic_chat_extra() == null) {
                return;
            }
            if (gson == null) {
                gson = GsonFactory.getSingletonGson();
            }

            // Serializes the extra bean with Gson to get a JSONObject that MessageConverter can
            // take.
            JSONObject extra = new JSONObject(gson.toJson(entry.getPublic_chat_extra()));
            JSONObject history = new JSONObject();
            history.put("user_id", entry.getUser_id());
            history.put("user_nickname", entry.getUser_nickname());
            history.put("user_avatar", entry.getUser_avatar());
            history.put("user_show_new", entry.getUser_show_new());
            history.put("public_chat_content", entry.getPublic_chat_content());
            history.put("public_chat_create_time", entry.getPublic_chat_create_time());
            JSONObject converted = MessageConverter.normalizeMessage(extra, history);
            if (converted == null) {
                return;
            }

            IMMessageImpl imMessage = gson.fromJson(converted.toString(), IMMessageImpl.class);
            // Entries without a sender or sender id are dropped.
            if (imMessage == null || imMessage.getFromUser() == null || TextUtils.isEmpty(imMessage.getFromUser().getUser_id())) {
                return;
            }

            String content = MessageConverter.toText(converted.opt("content"));
            if (!TextUtils.isEmpty(content)) {
                imMessage.setContent(content);
            }

            MessageInfo messageInfo = new MessageInfo();
            imMessage.setSessionId(roomId);
            imMessage.setSessionType("GROUP");
            // The id comes from the history entry's hash code, not the message's.
            imMessage.setMessageId(entry.hashCode() + "");
            // History entries get the same status string that a successful send sets.
            imMessage.setStatus("sendSuccsess");
            // The user_show_new value from the flat entry is used only when the converted sender
            // lacks one.
            if (TextUtils.isEmpty(imMessage.getFromUser().getUser_show_new())) {
                imMessage.getFromUser().setUser_show_new(entry.getUser_show_new());
            }
            imMessage.setRoom_name(entry.getPublic_chat_extra().getRoom_name());
            imMessage.setRoom_id(entry.getPublic_chat_extra().getRoom_id());
            if (entry.getPublic_chat_extra().getGift() != null) {
                imMessage.setGift(entry.getPublic_chat_extra().getGift());
            }
            // Messages from the logged-in user are marked out, all others in.
            if (!HnUserControl.getInstance().isSelf(imMessage.getFromUser().getUser_id())) {
                imMessage.setDirect("in");
            } else {
                imMessage.setDirect("out");
            }
            messageInfo.setImMessage(imMessage);
            // Front insertion reverses order: on a full load, entries A, B, C end up as C, B, A in
            // the list.
            messages.add(0, messageInfo);
        } catch (Exception e) {
        }
    }

    @Override
    public void requesting() {
    }

    /**
     * Any failure re-enables sending, since a pending send or top-rank request may have disabled
     * it.
     */
    @Override
    public void requestFail(String mark, int code, String message) {
        if (getActivity() == null || homeBiz == null) {
            return;
        }
        if (chatFragment != null) {
            chatFragment.setSendEnabled(true);
        }
        // A pinned-data failure hides the pinned area. Code 10027 on the top-rank request opens
        // the recharge dialog. Any other failure shows its message as a toast.
        if ("PublicChatTop".equals(mark)) {
            updateTopState(false);
        } else if ("PublicChatTopRank".equals(mark) && 10027 == code) {
            showRechargeDialog();
        } else {
            ToastUtils.displayToast(message);
        }
    }

    /**
     * Routes each HnHomeBiz result by mark: PublicChatTop, PublicChatHistory or PublicChatTopRank.
     * Results that arrive after detach are ignored.
     */
    @Override
    public void requestSuccess(String mark, String code, Object object) {
        if (getActivity() == null || homeBiz == null) {
            return;
        }
        if ("PublicChatTop".equals(mark)) {
            topData = ((HnPublicChatTopModel) object).getD();
            onTopDataLoaded();
        } else if ("PublicChatHistory".equals(mark)) {
            HnPublicChatHistoryModel res = (HnPublicChatHistoryModel) object;
            if (chatFragment != null) {
                // Ends the child's refreshing state before the result is checked.
                chatFragment.stopRefreshing();
            }
            // Every early exit clears pendingHistory, so the next response is not treated as a
            // merge.
            if (chatFragment == null || chatFragment.getAdapter() == null) {
                pendingHistory = false;
                return;
            }
            if (res.getD() == null || res.getD().getList() == null || res.getD().getList().isEmpty()) {
                pendingHistory = false;
                return;
            }
            // Merges only when loadHistory asked for it and rows are already shown; otherwise the
            // whole list is replaced.
            if (pendingHistory && !chatFragment.getMessages().isEmpty()) {
                mergeHistory(res);
            } else {
                messages.clear();
                for (HnPublicChatHistoryModel.DBean.ListBean entry : res.getD().getList()) {
                    parseHistoryEntry(entry);
                }
                // Replacing clears every current row, including local messages still being sent.
                chatFragment.getMessages().clear();
                chatFragment.getMessages().addAll(messages);
                chatFragment.getAdapter().notifyDataSetChanged();
                // isData false scrolls to the bottom; the size is ignored.
                setScrollToPosition(false, res.getD().getList().size());
                messages.clear();
            }
            pendingHistory = false;
        } else if ("PublicChatTopRank".equals(mark)) {
            // A top-rank reply re-enables sending. With data, it asks the user to confirm the coin
            // cost and expected rank before the pinned message is created and sent.
            if (chatFragment != null) {
                chatFragment.setSendEnabled(true);
            }
            HnPublicMsgTopRankModel res = (HnPublicMsgTopRankModel) object;
            if (res.getD() != null) {
                CommDialog.create(getActivity()).showDoubleButtons(new CommDialog.ButtonClickListener() {
                    @Override
                    public void leftClick() {

                    }

                    @Override
                    public void rightClick() {
                        MessageInfo messageInfo = createMessageInfo(HnChatPublicFragment.this, code, true);
                        getChatFragment(HnChatPublicFragment.this).addMessage(messageInfo);
                        dispatchSend(HnChatPublicFragment.this, messageInfo, false);
                    }
                }).setOutsideCancelable(false)
                        .setMessage(String.format(AppUtils.getStringById(R.string.public_chat_send_top_hint), res.getD().getTop_msg_coin(), HnAppConfigUtil.getDefaultCoinName(), res.getD().getExpected_rank()))
                        .showIfNotShowing();
            }
        }
    }

    /**
     * Waits for AppImConnection to be ready, then posts. If the second callback runs instead, its
     * message, or a default connecting text, is shown as a toast.
     */
    public final void sendMessage(MessageInfo info, boolean isTop) {
        if (getActivity() == null) {
            return;
        }

        AppImConnection.whenReady(() -> postMessage(info, isTop), message -> showToast(message));
    }

    /**
     * Builds an outgoing text message for roomId as a GROUP session, from the current user to
     * placeholder user "0", wrapped with type public_chat.
     */
    public final MessageInfo createTextMessage(String text, boolean isTop) {
        IMMessageImpl message = MessageBuilder.initSendMessage(roomId, "GROUP");
        message.setMsgType("public_chat_word");
        message.setTop(isTop);
        message.setContent(text);
        message.setReadType("normal");
        message.setToUser(new IMMessageImpl.UserBean("", "0", ""));
        message.setFromUser(new IMMessageImpl.UserBean(
                HnUserControl.getInstance().getAvatar(),
                HnUserControl.getInstance().getUserId(),
                HnUserControl.getInstance().getNickname(),
                HnUserControl.getInstance().getNumber()
        ));
        MessageInfo messageInfo = new MessageInfo(message);
        messageInfo.setType("public_chat");
        return messageInfo;
    }

    private void dispatchMessage(MessageInfo info, boolean isResend) {
        postMessage(info, isResend);
    }

    /**
     * Sends the message content over HTTP with the top flag stored in the message. The second
     * parameter is not used.
     */
    public final void postMessage(MessageInfo info, boolean isRefresh) {
        sendPublicChat(info.getContent(), info.getImMessage().isTop(), info);
    }

    /**
     * A null or empty message falls back to the connecting text.
     */
    public static void showToast(String message) {
        ToastUtils.showToastText(message == null || message.isEmpty() ? AppUtils.getStringById(R.string.nl_im_connecting_toast) : message);
    }

    /**
     * Static accessors that the listeners and callbacks above use to reach this fragment's fields
     * and methods.
     */
    public static ChatPublicFragment getChatFragment(HnChatPublicFragment fragment) {
        return fragment.chatFragment;
    }

    public static HnHomeBiz getHomeBiz(HnChatPublicFragment fragment) {
        return fragment.homeBiz;
    }

    public static MessageInfo createMessageInfo(HnChatPublicFragment fragment, String text, boolean isTop) {
        return fragment.createTextMessage(text, isTop);
    }

    public static void dispatchSend(HnChatPublicFragment fragment, MessageInfo info, boolean isResend) {
        fragment.sendMessage(info, isResend);
    }

    public static boolean isDialogMode(HnChatPublicFragment fragment) {
        return fragment.dialogMode;
    }

    public static void showUserDialogFor(HnChatPublicFragment fragment, String userId) {
        fragment.showUserDialog(userId);
    }

    public static String getRoomIdFor(HnChatPublicFragment fragment) {
        return fragment.roomId;
    }

    public static void updateSendStatus(HnChatPublicFragment fragment, MessageInfo info, boolean isSuccess) {
        fragment.sendMessageStatue(info, isSuccess);
    }

    public static void triggerRechargeDialog(HnChatPublicFragment fragment) {
        fragment.showRechargeDialog();
    }

    /**
     * Posts content and top_flg "Y" or "N" as multipart to the send endpoint and disables sending
     * until the reply. On success, the server's coin balance, time and sender are copied into the
     * message; on failure, the message is marked failed.
     */
    public final void sendPublicChat(String content, boolean isTop, MessageInfo info) {
        if (chatFragment != null) {
            chatFragment.setSendEnabled(false);
        }
        PostRequest request = (PostRequest) OkGo.post(NetConstant.setHttpUrl("/live/publicchat/send"))
                .params("top_flg", isTop ? "Y" : "N")
                .params("content", content)
                .isMultipart(true);
        request.execute(new JsonCallback<HnPublicChatSendModel>() {
            @Override
            public void onRequestSuccess(HnPublicChatSendModel model, String invoke) {
                if (getActivity() == null) {
                    return;
                }
                if (getChatFragment(HnChatPublicFragment.this) != null) {
                    getChatFragment(HnChatPublicFragment.this).setSendEnabled(true);
                }
                // The status is set here and set again in sendMessageStatue through
                // updateSendStatus, which also redraws the row.
                info.getImMessage().setStatus("sendSuccsess");
                // The message id becomes the hash code of the MessageInfo.
                info.getImMessage().setMessageId(info.hashCode() + "");
                if (model.getD() != null) {
                    if (!TextUtils.isEmpty(model.getD().getUser_coin())) {
                        HnUserControl.getInstance().setUserCoin(model.getD().getUser_coin());
                    }
                    // A server time of 0 leaves the local time unchanged.
                    if (model.getD().getTime() != 0) {
                        info.getImMessage().setTime(model.getD().getTime());
                    }
                    if (model.getD().getFromUser() != null) {
                        info.getImMessage().setFromUser(model.getD().getFromUser());
                    }
                }
                updateSendStatus(HnChatPublicFragment.this, info, true);
                // A positive interval starts the child's send countdown with that value.
                if (model.getD() != null && model.getD().getIntervalSecond() > 0 && getChatFragment(HnChatPublicFragment.this) != null) {
                    getChatFragment(HnChatPublicFragment.this).startSendCountDown(model.getD().getIntervalSecond());
                }
            }

            @Override
            public void onRequestFailure(int errorCode, String invoke) {
                if (getActivity() == null) {
                    return;
                }
                if (getChatFragment(HnChatPublicFragment.this) != null) {
                    getChatFragment(HnChatPublicFragment.this).setSendEnabled(true);
                }
                updateSendStatus(HnChatPublicFragment.this, info, false);
                // Code 10027 opens the recharge dialog instead of showing a toast.
                if (10027 == errorCode) {
                    triggerRechargeDialog(HnChatPublicFragment.this);
                } else {
                    ToastUtils.displayToast(invoke);
                }
            }
        });
    }

    /**
     * Sets sendSuccsess or sendFail and redraws only that row, which is found with indexOf.
     */
    public final void sendMessageStatue(MessageInfo messageinfo, boolean isSendSuccess) {
        if (chatFragment == null || messageinfo == null) {
            return;
        }
        if (isSendSuccess) {
            messageinfo.getImMessage().setStatus("sendSuccsess");
        } else {
            messageinfo.getImMessage().setStatus("sendFail");
        }
        chatFragment.getAdapter().notifyItemChanged(chatFragment.getMessages().indexOf(messageinfo));
    }

    /**
     * EventBus handler on the main thread. A pinned-message update reloads pinned data, except
     * under HnHotChatFragment or before homeBiz exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void topMsgUpdata(HnPublicChatTopModel.DBean.TopMsgBean message) {
        if (message != null && !(getParentFragment() instanceof HnHotChatFragment) && homeBiz != null) {
            homeBiz.loadPublicChatTop();
        }
    }

    /**
     * With isData false, scrolls to the bottom when the list is not empty. With isData true, jumps
     * to index size only when size is below the last index. Example: with 10 rows, size 3 jumps to
     * row 3 and size 9 does nothing.
     */
    public final void setScrollToPosition(boolean isData, int size) {
        if (getActivity() == null || chatFragment.getMessages() == null) {
            return;
        }
        if (chatFragment != null) {
            if (!isData) {
                if (!chatFragment.getMessages().isEmpty()) {
                    chatFragment.scrollToBottom();
                }
            } else {
                if (chatFragment.getMessages().size() > 1 && chatFragment.getMessages().size() - 1 > size) {
                    chatFragment.scrollToPosition(size);
                }
            }
        }
    }
}
