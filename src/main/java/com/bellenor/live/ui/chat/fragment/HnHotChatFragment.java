/*
 * Hosts the public chat hall: an HnChatPublicFragment child placed in mFrame, plus, for the "home"
 * type, a pinned top message with a countdown. Visibility changes join or leave the room through
 * ImSession and subscribe or unsubscribe the child. The top message comes either from an HnHomeBiz
 * request answered with the "PublicChatTop" flag or from a TopMsgBean EventBus event, and both
 * paths draw it through showTopMessage. The room id comes from the arguments, then from the
 * top-chat data, then from the child. Tapping the top message loads that user's profile with OkGo
 * and opens a dialog whose "atUser" action inserts a nickname into the child's input.
 */
package com.bellenor.live.ui.chat.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.coorchice.library.SuperTextView;
import com.hn.library.config.NetConstant;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.okgocallback.HnHashMap;
import com.hn.library.okgocallback.JsonCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.seldarel.model.HnPublicChatTopModel;
import com.seldarel.model.HnUserMessageDetailModel;
import com.teamgame.top.R;
import com.bellenor.live.biz.HnHomeBiz;
import com.bellenor.live.ui.chat.dialog.HnUserMsgDialog;

import app.color.ViewExtKt;
import app.room.widget.CountdownText;
import app.image.FrescoLoader;
import app.im.ImSession;
import app.live.bubble.EmojiParser;
import app.util.DensityUtil;
import app.util.LiveLevelIcons;
import app.util.ScreenUtils;
import app.util.ToastUtils;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.hn.library.base.BaseFragment;
import com.hn.library.base.RequestCallback;

/**
 * @Description 公聊大厅
 */

public class HnHotChatFragment extends BaseFragment implements RequestCallback {

    @BindView(R.id.mFrame)
    public FrameLayout mFrame;
    @BindView(R.id.llTopMsg)
    public LinearLayout llTopMsg;
    @BindView(R.id.llTopUserMsg)
    public LinearLayout llTopUserMsg;
    @BindView(R.id.mRlTopUser)
    public RelativeLayout mRlTopUser;
    @BindView(R.id.mRlTopLeft)
    public RelativeLayout mRlTopLeft;
    @BindView(R.id.tvTopMsgEmpty)
    public TextView tvTopMsgEmpty;
    @BindView(R.id.mTvCountDown)
    public SuperTextView mTvCountDown;
    @BindView(R.id.mIvMedal)
    public FrescoImageView mIvMedal;
    @BindView(R.id.mTvTopUserName)
    public TextView mTvTopUserName;
    @BindView(R.id.mIvCharmLv)
    public ImageView mIvCharmLv;
    @BindView(R.id.mIvRichLv)
    public ImageView mIvRichLv;
    @BindView(R.id.mTvTopUserContent)
    public TextView mTvTopUserContent;
    @BindView(R.id.mIvTopUserImg)
    public FrescoImageView mIvTopUserImg;
    @BindView(R.id.ivRob)
    public ImageView ivRob;

    /**
     * Latest top-chat data; the click handler reads its user id, and resolveRoomId reads its room
     * id.
     */
    public HnPublicChatTopModel.DBean topChatInfo;
    /**
     * At most one timer is held, and cancelCountDown stops it before a new one starts.
     */
    public CountdownText countDownTimer;
    public HnHomeBiz mBiz;
    /**
     * Read from the "roomId" argument, which neither factory here puts, so resolveRoomId has
     * fallbacks when it is empty.
     */
    public String roomId;
    /**
     * True only when the "type" argument is "home"; it gates the top-message request, the event
     * handler and the margin change.
     */
    public boolean isHomeChat = false;

    /**
     * 公聊大厅 Fragment
     */
    public HnChatPublicFragment chatFragment;

    public static HnHotChatFragment newInstance(String from) {
        HnHotChatFragment fragment = new HnHotChatFragment();
        Bundle args = new Bundle();
        args.putString("type", from);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A non-empty "isFromMessage" value makes initView request the top message at once.
     */
    public static HnHotChatFragment newInstanceFromMessage(String from, String isFromMessage) {
        HnHotChatFragment fragment = new HnHotChatFragment();
        Bundle args = new Bundle();
        args.putString("type", from);
        args.putString("isFromMessage", isFromMessage);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Nulling the field makes repeated calls harmless.
     */
    public final void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        mBiz = new HnHomeBiz(mActivity);
        mBiz.setListener(this);

        roomId = getArguments().getString("roomId");
        isHomeChat = "home".equals(getArguments().getString("type"));

        // For the home variant, the chat frame's top margin becomes -18 dp converted to pixels,
        // which pulls the frame up over the header.
        if (isHomeChat) {
            // 1. 获取 LayoutParams
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mFrame.getLayoutParams();
            // 2. 顶部间距（dp 转 px）
            float topMarginDp = -18.0F;
            int topMarginPx = DensityUtil.dipToPx(getActivity(), topMarginDp);
            // 3. 设置新的 topMargin
            layoutParams.topMargin = topMarginPx;
        }

        chatFragment = HnChatPublicFragment.newInstance(roomId, false);
        // replace puts a single child in mFrame even if the view is built again.
        getChildFragmentManager().beginTransaction().replace(R.id.mFrame, chatFragment).commit();
        if (ivRob != null) {
            // Taps arriving within 1000 ms of the last handled one are ignored.
            ViewExtKt.setDebouncedClickListener(ivRob, 1000L, this::onRobClick);
        }

        if (!TextUtils.isEmpty(getArguments().getString("isFromMessage"))) {
            fetchData();
        }
    }

    /**
     * Returns null only to satisfy the Unit-returning Kotlin listener type.
     */
    private Unit onRobClick(ImageView imageView) {
        if (chatFragment != null) {
            chatFragment.resetChatPanel();
        }
        return null;
    }


    @Override
    public int getContentViewId() {
        return R.layout.fragment_hot_chat;
    }

    /**
     * 刷新头部消息
     */
    @Override
    public void fetchData() {
        // Outside the home variant nothing is requested, and the header stays as the layout sets
        // it.
        if (isHomeChat) {
            mRlTopUser.setVisibility(View.VISIBLE);
            mBiz.loadPublicChatTop();
        }
    }

    @Override
    public void requesting() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Leaves the room found by resolveRoomId, whether or not onHide already left it.
        ImSession.INSTANCE.leaveHotChat(resolveRoomId());
        EventBus.getDefault().unregister(this);
        cancelCountDown();
    }

    @OnClick(R.id.llTopMsg)
    public void onViewClicked() {
        try {
            // Acts only when a pinned message with a user id exists; any exception here is
            // swallowed.
            if (topChatInfo != null && topChatInfo.getTop_msg() != null && !TextUtils.isEmpty(topChatInfo.getTop_msg().getUser_id())) {
                if (chatFragment != null) {
                    chatFragment.resetChatPanel();
                }
                showUserMessageDialog(topChatInfo.getTop_msg().getUser_id());
            }
        } catch (Exception ignored) {
        }
    }

    public final void showUserMessageDialog(String userId) {
        HnHashMap params = new HnHashMap();
        params.put("to_user_id", userId);

        // Multipart POST to /user/user/index with the tapped user's id as to_user_id.
        PostRequest<HnUserMessageDetailModel> request = OkGo.<HnUserMessageDetailModel>post(NetConstant.setHttpUrl("/user/user/index")).params(params);
        request.isMultipart(true).execute(new JsonCallback<HnUserMessageDetailModel>() {
            @Override
            public void onRequestFailure(int statusCode, String failMsg) {
                // The response can arrive after the fragment is detached, so it is dropped when
                // there is no activity.
                if (getActivity() == null) {
                    return;
                }
                ToastUtils.displayToast(failMsg);
            }

            @Override
            public void onRequestSuccess(HnUserMessageDetailModel model, String message) {
                if (getActivity() == null || mActivity == null) {
                    return;
                }
                // The static getters let the anonymous callback read this fragment's room id and
                // child when the dialog acts.
                HnUserMsgDialog.newInstance(model.getD(), userId, getRoomId(HnHotChatFragment.this))
                        .setActionListener((actionType, payload) -> {
                            if ("atUser".equals(actionType) && getChatFragment(HnHotChatFragment.this) != null) {
                                // @ 对方昵称，插入输入框
                                getChatFragment(HnHotChatFragment.this).insertAtUser(payload);
                            }
                        })
                        .show(mActivity.getSupportFragmentManager(), "userMessageDialog");
            }
        });
    }

    public void insertAtUser(String nickname) {
        if (chatFragment != null) {
            chatFragment.insertAtUser(nickname);
        }
    }

    /**
     * Static accessors used from the callback and dialog listener in showUserMessageDialog.
     */
    public static String getRoomId(HnHotChatFragment fragment) {
        return fragment.roomId;
    }

    public static HnChatPublicFragment getChatFragment(HnHotChatFragment fragment) {
        return fragment.chatFragment;
    }

    /**
     * 刷新顶部消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void topMsgUpdata(HnPublicChatTopModel.DBean.TopMsgBean msg) {
        if (isHomeChat){
            if (msg != null) {
                // A holder is created so the click handler can find the user id even before any
                // "PublicChatTop" response.
                if (topChatInfo == null) {
                    topChatInfo = new HnPublicChatTopModel.DBean();
                }
                topChatInfo.setTop_msg(msg);

                // showTopMessage gets a copy of the listed fields, while topChatInfo keeps the
                // received object itself.
                HnPublicChatTopModel.DBean.TopMsgBean bean = new HnPublicChatTopModel.DBean.TopMsgBean();
                bean.setDuration(msg.getDuration());
                bean.setMsg_content(msg.getMsg_content());
                bean.setUser_avatar(msg.getUser_avatar());
                bean.setUser_avatar_frame(msg.getUser_avatar_frame());
                bean.setUser_charm_level(msg.getUser_charm_level());
                bean.setUser_frame_source(msg.getUser_frame_source());
                bean.setUser_id(msg.getUser_id());
                bean.setUser_nickname(msg.getUser_nickname());
                bean.setUser_rich_level(msg.getUser_rich_level());

                showTopMessage(bean);
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        if (chatFragment != null) {
            chatFragment.hideKeyboard();
        }
    }

    @Override
    public void requestFail(String flag, int statusCode, String failMsg) {
        if (mBiz == null) {
            return;
        }
        if ("PublicChatTop".equals(flag)) {
            // A failed request shows the empty placeholder and hides the message row and the rob
            // button.
            setTopMsgVisible(false);
        }
    }

    @Override
    public void requestSuccess(String flag, String json, Object model) {
        if (mBiz == null) {
            return;
        }
        if ("PublicChatTop".equals(flag)) {
            HnPublicChatTopModel response = (HnPublicChatTopModel) model;
            if (response != null) {
                // Replaces the stored data, even with a null data block, whenever a response
                // object exists.
                topChatInfo = response.getD();
            }
            // Without a top message the header is left as it was, not cleared.
            if (response != null && response.getD() != null && response.getD().getTop_msg() != null) {
                showTopMessage(response.getD().getTop_msg());
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible joins the room and loads history; becoming hidden leaves it and hides
        // the keyboard.
        if (isVisibleToUser) {
            onShow();
            if (chatFragment != null) {
                chatFragment.hideKeyboard();
            }
        } else {
            onHide();
            ScreenUtils.hideKeyboard(mActivity);
        }
    }

    public void onHide() {
        // The id is resolved before the child unsubscribes, so the same id is used to leave.
        String targetRoomId = resolveRoomId();
        if (chatFragment != null) {
            chatFragment.unsubscribeRoom();
        }
        ImSession.INSTANCE.leaveHotChat(targetRoomId);
    }

    public void onShow() {
        String targetRoomId = resolveRoomId();
        // Joins the room through ImSession before the child subscribes and loads history.
        ImSession.INSTANCE.joinHotChat(targetRoomId);
        if (chatFragment != null) {
            chatFragment.subscribeRoom();
            chatFragment.loadHistory();
        }
    }

    /**
     * Checks in order: the argument, the top-chat room id, then the child's id. For example, an
     * empty argument and a top-chat room "r1" give "r1"; if all three are empty, it returns the
     * argument as it is.
     */
    public final String resolveRoomId() {
        if (!TextUtils.isEmpty(roomId)) {
            return roomId;
        }
        if (topChatInfo != null && !TextUtils.isEmpty(topChatInfo.getRoom_id())) {
            return topChatInfo.getRoom_id();
        }
        if (chatFragment != null && !TextUtils.isEmpty(chatFragment.getRoomId())) {
            return chatFragment.getRoomId();
        }
        return roomId;
    }

    public final void showTopMessage(HnPublicChatTopModel.DBean.TopMsgBean top) {
        if (mRlTopUser != null) {
            mRlTopUser.setVisibility(View.VISIBLE);
        }
        // A missing message, or a user id that is empty or "0", counts as no pinned message: the
        // header is shown with the placeholder instead.
        if (top == null || TextUtils.isEmpty(top.getUser_id()) || "0".equals(top.getUser_id())) {
            setTopMsgVisible(false);
            return;
        }
        setTopMsgVisible(true);
        // Each new message restarts the countdown from its own duration, in seconds.
        startCountDown(top.getDuration());
        FrescoLoader.loadImageWithHierarchy(mIvTopUserImg, top.getUser_avatar());
        if (mTvTopUserName != null) {
            mTvTopUserName.setText(top.getUser_nickname());
        }
        if (mTvTopUserContent != null) {
            mTvTopUserContent.setText(EmojiParser.parseEmoji(mActivity, mTvTopUserContent, top.getMsg_content()));
        }
        if (mIvCharmLv != null && mIvRichLv != null) {
            LiveLevelIcons.bindLevelViews(mIvCharmLv, top.getUser_charm_level(), mIvRichLv, top.getUser_rich_level());
        }
    }

    public final void setTopMsgVisible(boolean visible) {
        if (visible) {
            if (tvTopMsgEmpty != null) {
                tvTopMsgEmpty.setVisibility(View.GONE);
            }
            if (llTopMsg != null) {
                llTopMsg.setVisibility(View.VISIBLE);
            }
            if (ivRob != null) {
                ivRob.setVisibility(View.VISIBLE);
            }
        } else {
            if (tvTopMsgEmpty != null) {
                tvTopMsgEmpty.setVisibility(View.VISIBLE);
            }
            if (llTopMsg != null) {
                llTopMsg.setVisibility(View.GONE);
            }
            if (ivRob != null) {
                ivRob.setVisibility(View.GONE);
            }
        }
    }

    public final void startCountDown(long second) {
        cancelCountDown();
        if (mTvCountDown == null) {
            return;
        }
        // Under 60 seconds the label is set but hidden. For example, 45 hides it, while 120 starts
        // a 120000 ms timer that ticks every 1000 ms.
        if (second < 60) {
            mTvCountDown.setText(R.string.less_than_one_minute);
            mTvCountDown.setVisibility(View.GONE);
            return;
        }
        mTvCountDown.setVisibility(View.VISIBLE);
        countDownTimer = new CountdownText(second * 1000, 1000, mTvCountDown);
        // Finishing needs no action, so the listener is empty.
        countDownTimer.setOnTimeCountFinishListener(new CountdownText.OnTimeCountFinishListener() {
            @Override
            public void onFinish() {
            }
        });
        countDownTimer.start();
    }

}
