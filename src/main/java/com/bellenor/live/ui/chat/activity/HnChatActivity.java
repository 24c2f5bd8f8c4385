/*
 * Runs a one-to-one private chat screen with a single friend, identified by the friend bean passed
 * in the launch intent. onCreateNew reads that bean, builds the ChatFragment and wires its send,
 * resend, history and menu callbacks to this activity. Outgoing messages are added to the
 * fragment's list first. Media is then uploaded through MediaUploader, whose callback continues
 * into dispatchMessageAsync, which waits for the IM connection before sendPrivateMsg reports
 * success, forbidden or failure back to the row. History pages come from a paged HTTP endpoint
 * keyed by lastChatId and are prepended. Live messages arrive as EventBus events, and friendBean,
 * userDetail, isStranger and lastChatId are shared by all these paths.
 */
package com.bellenor.live.ui.chat.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.team.dialog.BindPhoneDialogLauncher;

import butterknife.BindView;
import butterknife.OnClick;

import app.util.ColorUtils;

import com.example.redpacketlibrary.activity.LyRedpackSendPriActivity;
import com.hjq.gson.factory.GsonFactory;
import com.hn.library.base.BaseActivity;
import com.hn.library.config.NetConstant;
import com.hn.library.control.HnUserControl;
import com.hn.library.dialog.CommDialog;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.okgocallback.HnHashMap;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.utils.EncryptUtils;
import com.hn.library.view.ExpandView;
import com.hn.library.view.edit.HnSkinTextView;
import com.lzy.okgo.OkGo;
import com.orhanobut.hawk.Hawk;
import com.calnotix.chatui.enity.IMMessageImpl;
import com.calnotix.chatui.enity.IMessage;
import com.calnotix.chatui.enity.MessageBuilder;
import com.calnotix.chatui.enity.MessageInfo;
import com.calnotix.chatui.ui.fragment.ChatFragment;
import com.seldarel.bean.HnChatFriendMsgBean;
import com.seldarel.bean.HnGiftSendSucceccBean;
import com.seldarel.event.EventBusBean;
import com.seldarel.event.HnGiftEvent;
import com.seldarel.event.HnSendMsgUpdataMsgListEvent;
import com.seldarel.model.BaseResponseModel;
import com.seldarel.model.HnChatHistoryModel;
import com.seldarel.model.HnFollowModel;
import com.seldarel.model.HnStringModel;
import com.seldarel.model.HnUserMessageDetailModel;
import com.teamgame.top.R;
import com.bellenor.live.biz.HnMessageBiz;
import com.bellenor.live.room.activity.HnRoomEnterActivity;
import com.bellenor.live.room.activity.HnRoomReportActivity;
import com.bellenor.live.room.model.TtEnterRoomMessageModel;
import com.bellenor.live.ui.community.dialog.RemarksDialog;
import com.bellenor.live.ui.gift.HnOnSendGiftListener;
import com.bellenor.live.ui.gift.dialog.HnGiftDialog;
import com.bellenor.live.ui.gift.dialog.HnGiftWallDialog;
import com.bellenor.live.ui.user.activity.HnUserForbiddenActivity;
import com.bellenor.live.ui.userhome.activity.HnUserHomeActivity;

import files.FileUtils;

import app.im.PrivateMsgSender;

import torvania.ImLog;
import torvania.ImStep;

import im.transport.SendResult;

import java.util.ArrayList;

import app.live.bubble.AudioPlayer;

import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.tracking.PageIds;

import app.util.AppUtils;
import app.util.ConfigPrefs;
import app.util.DateUtils;
import app.util.DensityUtils;
import app.util.LiveLevelIcons;
import app.util.Logger;
import app.util.NotificationHelper;
import app.util.ToastUtils;

/**
 * Implements HnOnSendGiftListener so that the gift dialog and gift wall opened here call back into
 * onSuccess and onWall on this activity, which turn a sent gift into a chat message.
 */
public class HnChatActivity extends BaseActivity implements HnOnSendGiftListener {


    /**
     * Shown only when the friend's group flag passes isGroupSFlag, and only once loadUserDetail
     * has stored a non-null profile; until then it keeps whatever visibility the layout gives it.
     */
    @BindView(R.id.mIvService)
    public ImageView mIvService;
    @BindView(R.id.mIvUserHead)
    public FrescoImageView mIvUserHead;
    @BindView(R.id.evUserInfo)
    public ExpandView evUserInfo;
    @BindView(R.id.tvExpand)
    public TextView tvExpand;
    @BindView(R.id.mTvTitleName)
    public HnSkinTextView mTvTitleName;
    @BindView(R.id.mTvOnlineType)
    public HnSkinTextView mTvOnlineType;
    @BindView(R.id.mTvSexAndAge)
    public TextView mTvSexAndAge;
    @BindView(R.id.mTvStar)
    public TextView mTvStar;
    @BindView(R.id.mTvCity)
    public TextView mTvCity;
    @BindView(R.id.mTvJob)
    public TextView mTvJob;
    /**
     * Disabled while a follow request is in flight and re-enabled by either callback of
     * followUser. updateFollowButton hides it once the friend is followed.
     */
    @BindView(R.id.mIvFollow)
    public ImageView mIvFollow;
    @BindView(R.id.mRlUser)
    public RelativeLayout mRlUser;
    /**
     * Hidden in onCreateNew, and nothing here fills or shows it again.
     */
    @BindView(R.id.mRecyclerSkill)
    public RecyclerView mRecyclerSkill;
    /**
     * Used only as the view that posts the delayed input-panel runnable in getInitData.
     */
    @BindView(R.id.mRlParent)
    public View mRlParent;
    // 聊天窗口
    public ChatFragment chatFragment;
    // 好友信息
    public HnChatFriendMsgBean friendBean = new HnChatFriendMsgBean();
    // 是否直接切换到语音输入
    public boolean switchVoice = false;
    // 最后一条消息id，加载更多消息用
    public String lastChatId = "0";
    /**
     * Holds the "more" menu popup. showMorePopup dismisses any previous one before creating a new
     * one, and dismissPopup nulls the field, so at most one is referenced at a time.
     */
    public com.hn.library.view.poptransformerstip.TipPopupWindow tipPopup;
    /**
     * 是否陌生人，由服务器返回
     */
    public String isStranger;
    /**
     * 消息控制器
     */
    public HnMessageBiz messageBiz;
    /**
     * 用于缓存接收到的好友信息，初始view使用
     */
    public HnUserMessageDetailModel.DBean userDetail;
    /**
     * 用于解析消息json
     */
    public Gson gson;
    /**
     * 通知栏管理，进入聊天时清除通知
     */
    public NotificationHelper chatSession;

    /**
     * 聊天页面入口
     */
    public static void startChat(Activity context, HnChatFriendMsgBean chatBean, boolean switchVoice) {
        // A null bean, an empty friend uid, or the uid "-1" makes the call a silent no-op. No
        // activity starts and the caller gets no signal.
        if (chatBean == null || TextUtils.isEmpty(chatBean.getFriendUid()) ||
                "-1".equals(chatBean.getFriendUid())) {
            return;
        }
        // CLEAR_TOP with SINGLE_TOP reuses an existing chat activity instead of stacking a second
        // one. The new bean then reaches onNewIntent, which re-reads the intent and reloads
        // history and profile for the new friend.
        Intent intent = new Intent(context, HnChatActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .putExtra("bean", chatBean)
                .putExtra("switchVoice", switchVoice);
        context.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_message;
    }


    @Override
    public void getInitData() {
        // Fetches the friend's profile. Its result fills userDetail and copies frame and bubble
        // decoration into friendBean, which later incoming and history messages take their look
        // from.
        loadUserDetail(friendBean.getFriendUid());
        // 延时弹出输入面板，未记录过键盘高度时才弹出
        mRlParent.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The runnable fires 600 ms after posting, by which time the activity may already
                // be closing. Showing a panel then would act on a dying fragment.
                if (isFinishing()) {
                    return;
                }
                // Hawk returns the default 0 when no keyboard height has been stored. The unboxing
                // cast assumes any stored value is an Integer.
                if (null != chatFragment && (Integer) Hawk.get("soft_input_height", 0) == 0) {
                    chatFragment.showInputPanel();
                }
            }
        }, 600);
    }

    /**
     * 初始化上传监听
     */
    public final void initListener() {


        // Registers one upload listener on MediaUploader for this screen. Upload type codes passed
        // in this file are 1 for images and video covers, 2 for the video file and 3 for voice.
        // Each success here finishes a send that began with an upload.
        app.chat.upload.MediaUploader.setUploadListener(new app.chat.upload.MediaUploader.UploadCallback() {
            @Override
            public void uploadError(int code, String msg, MessageInfo msgInfo) {
                // A finishing activity ignores the failure. Otherwise the user sees the server
                // message, it is logged, and the row is switched to the failed status so it can be
                // resent.
                if (isFinishing()) {
                    return;
                }
                ToastUtils.showToastText(msg);
                ImLog.warn(ImStep.SEND, "sendPrivate upload fail code=" + code + " msg=" + msg, null);
                updateSendStatus(msgInfo, false);
            }

            @Override
            public void uploadProgress(int progress) {

            }

            @Override
            public void uploadSuccess(String imgUrl, MessageInfo messageInfo, int type) {
                // updateSendStatus returns at once on a null message, so this case only produces a
                // log line and no row changes.
                if (messageInfo == null) {
                    ImLog.warn(ImStep.SEND, "sendPrivate uploadSuccess but messageInfo null", null);
                    updateSendStatus(messageInfo, false);
                    return;
                }
                // Images and voice take one upload. The returned URL becomes the file URL and the
                // message is handed to the IM send path with needReSaved false.
                if ("image".equals(messageInfo.getImMessage().getMsgType())) {
                    messageInfo.getImMessage().getFile().setFileUrl(imgUrl);
                    dispatchMessageAsync(messageInfo, false);
                } else if ("voice".equals(messageInfo.getImMessage().getMsgType())) {
                    messageInfo.getImMessage().getFile().setFileUrl(imgUrl);
                    dispatchMessageAsync(messageInfo, false);
                } else if ("video".equals(messageInfo.getImMessage().getMsgType())) {
                    // Video uploads in two steps. onSendVideoMsg uploads the cover with type 1;
                    // that success stores the cover URL and starts the video upload with type 2.
                    // That second success lands in the else branch, stores the file URL and
                    // dispatches. Image uploads also use type 1, but the msgType check keeps the
                    // two apart.
                    if (1 == type) {//视频封面
                        messageInfo.getImMessage().getFile().setVideoCoverUrl(imgUrl);
                        app.chat.upload.MediaUploader.upload(messageInfo.getFilepath(), 2, messageInfo);
                    } else {//视频
                        messageInfo.getImMessage().getFile().setFileUrl(imgUrl);
                        dispatchMessageAsync(messageInfo, false);
                    }
                }
            }
        });
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        // EventBus throws if the same subscriber is registered twice, so registration is guarded.
        // onDestroy unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // 刷新用户签名
        HnUserControl.getInstance().refreshUserSig();

        setColorStatue(R.color.statusbar_color, true);
        messageBiz = new HnMessageBiz(this);
        app.live.bubble.MessageListenerRegistry.getInstance().register("image", "image", this);
        setShowBack(false);
        setShowTitleBar(false);
        // initIntentData must run before initChatFragment, because the fragment's arguments and
        // uid, and every listener callback, read friendBean. initListener comes after so uploads
        // started from the fragment have a receiver.
        initIntentData();
        initChatFragment();
        initListener();
        // Also subscribes, below, to the "private_send_redpacket" channel with this activity as
        // lifecycle owner. Red packets sent from the red packet screen are routed to
        // onRedpacketEvent.
        if (mRecyclerSkill != null) {
            mRecyclerSkill.setVisibility(View.GONE);
        }
        // 订阅私聊红包发送事件
        app.sticky.EventChannel.instance.with("private_send_redpacket")
                .observe(this, msg -> onRedpacketEvent(msg), false);
    }

    /**
     * 私聊红包发送后，加入消息列表并按结果更新发送状态
     */
    private void onRedpacketEvent(Object msg) {
        // A closing activity drops the event, because the fragment list may no longer be shown.
        if (isFinishing()) {
            return;
        }
        EventBusBean busBean = (EventBusBean) msg;
        MessageInfo messageInfo = (MessageInfo) busBean.getObj();
        // Red packets addressed to any other user are ignored, so only those for this conversation
        // are shown. The cast of busBean.getObj() assumes the publisher always sends a
        // MessageInfo.
        if (messageInfo == null
                || !friendBean.getFriendUid().equals(messageInfo.getToUser().getUser_id())) {
            return;
        }
        chatFragment.addMessage(messageInfo);
        // The bean encodes the outcome. pos 0 means sent, with a SendResult in data. Otherwise a
        // data value of "Y" marks a content-forbidden send, and anything else a plain failure.
        if (busBean.getPos() == 0) {
            markSendSuccess(messageInfo, (SendResult) busBean.getData());
        } else if ("Y".equals(busBean.getData())) {
            markSendForbidden(messageInfo);
        } else {
            updateSendStatus(messageInfo, false);
        }
    }

    /**
     * 初始化聊天窗口
     */
    public final void initChatFragment() {
        chatFragment = new ChatFragment();
        chatFragment.setRedEnvelopeListener(new ChatFragment.RedEnvelopeListener() {
            @Override
            public void onClickRedEnvelope() {
                // Opens the private red packet sender for the current friend, passing uid, name
                // and avatar from friendBean.
                LyRedpackSendPriActivity.Launcher launcher = LyRedpackSendPriActivity.launcher;
                launcher.start(HnChatActivity.this, friendBean.getFriendUid(), friendBean.getFriendName(), friendBean.getFriendHead());
            }
        });

        // The fragment is told it is a full page ("dialog" false) and which uid it talks to.
        // setUid is called again after commit because the replace transaction is applied later,
        // not immediately.
        Bundle bundle = new Bundle();
        bundle.putBoolean("dialog", false);
        bundle.putString("uid", friendBean.getFriendUid());
        chatFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.mFrame, chatFragment)
                .commit();
        chatFragment.setUid(friendBean.getFriendUid());

        chatFragment.setChatListener(new app.chat.upload.ChatActionListener() {
            @Override
            public IMessage onSendTextMsg(String content, boolean sayHi) {
                // A user without a bound phone gets the bind dialog and no message is created;
                // null is returned to the fragment in that case.
                if (!HnUserControl.getInstance().hasPhone()) {
                    BindPhoneDialogLauncher.show(HnChatActivity.this);
                    return null;
                }
                // Text needs no upload. The message is addressed to the friend, stamped with both
                // users, shown at once, then queued for the IM send.
                IMMessageImpl message = MessageBuilder.createTextMessage(friendBean.getFriendUid(), "p2p", content);
                fillChatUsers(message, false);
                MessageInfo messageInfo = new MessageInfo(message);
                HnChatActivity.this.chatFragment.addMessage(messageInfo);
                //发送消息
                dispatchMessageAsync(messageInfo, false);
                return messageInfo;
            }

            @Override
            public IMessage onSendImgMsg(String imgPath, boolean immortal) {

                // The image row is added before uploading so it appears immediately. The send
                // itself happens only after the upload listener receives the remote URL.
                IMMessageImpl message = MessageBuilder.createImageMessage(friendBean.getFriendUid(), "p2p", imgPath);
                fillChatUsers(message, false);
                MessageInfo messageInfo = new MessageInfo(message);
                chatFragment.addMessage(messageInfo);
                //上传图片
                app.chat.upload.MediaUploader.upload(imgPath, 1, messageInfo);
                return messageInfo;
            }

            @Override
            public IMessage onSendEmotionMsg(String emotionImgPath, String id) {
                // Emotions skip uploading: the given image path is used directly as the file URL
                // and the emotion id travels with the message.
                IMMessageImpl message = MessageBuilder.createImageEmotionMessage(friendBean.getFriendUid(),
                        "p2p", emotionImgPath);
                fillChatUsers(message, false);
                message.setEmotionId(id);
                MessageInfo messageInfo = new MessageInfo(message);
                chatFragment.addMessage(messageInfo);

                messageInfo.getImMessage().getFile().setFileUrl(emotionImgPath);
                dispatchMessageAsync(messageInfo, false);
                return messageInfo;
            }

            @Override
            public IMessage onSendVoiceMsg(long duration, String voiceFile) {
                // 超过60s按照60s发送
                duration = duration > 60 ? 60 : duration;
                // Recording length is clamped before the message is built, so a 75 s clip is
                // labelled 60 s. The voice file then uploads with type 3.
                IMMessageImpl message = MessageBuilder.createAudioMessage(friendBean.getFriendUid(), "p2p", voiceFile, duration);
                fillChatUsers(message, false);
                MessageInfo messageInfo = new MessageInfo(message);
                chatFragment.addMessage(messageInfo);
                //上传语音
                app.chat.upload.MediaUploader.upload(voiceFile, 3, messageInfo);
                return messageInfo;
            }

            @Override
            public void resendMsg(int position) {
                // Negative positions and offline devices are rejected before the list is touched.
                // Offline shows the network hint.
                if (position < 0) {
                    return;
                }
                // 无网络时不重发
                if (!DensityUtils.isNetworkAvailable(AppUtils.getAppContext())) {
                    ToastUtils.showToastText(getString(R.string.current_network_unavailable_hint));
                    return;
                }
                // Positions past the end are ignored; with 5 messages only 0 to 4 are accepted.
                if (position > chatFragment.getMessages().size() - 1) {
                    return;
                }
                MessageInfo messageInfo = (MessageInfo) chatFragment.getMessages().get(position);
                if (messageInfo == null || messageInfo.getImMessage() == null
                        || "sending".equals(messageInfo.getImMessage().getMsgType())) {
                    return;
                }
                // The row is switched to "sending" and redrawn before any work starts, so the user
                // sees the retry even if the upload takes time.
                messageInfo.getImMessage().setStatus("sending");
                if (chatFragment != null) {
                    chatFragment.getMessageAdapter().notifyItemChanged(position);
                }

                // A video missing either its file URL or its cover URL re-uploads the video file
                // with type 2. The success callback then stores the file URL and dispatches.
                // Messages that already have URLs are resent directly with needReSaved true.
                if ("video".equals(messageInfo.getImMessage().getMsgType())) {
                    if (TextUtils.isEmpty(messageInfo.getFileUrl())
                            || TextUtils.isEmpty(messageInfo.getImMessage().getFile().getVideoCoverUrl())) {
                        app.chat.upload.MediaUploader.upload(messageInfo.getFilepath(), 2, messageInfo);
                    } else {
                        dispatchMessageAsync(messageInfo, true);
                    }
                } else if ("image".equals(messageInfo.getImMessage().getMsgType())) {
                    if (TextUtils.isEmpty(messageInfo.getFileUrl())) {
                        app.chat.upload.MediaUploader.upload(messageInfo.getFilepath(), 1, messageInfo);
                    } else {
                        dispatchMessageAsync(messageInfo, true);
                    }
                } else if ("voice".equals(messageInfo.getImMessage().getMsgType())) {
                    if (TextUtils.isEmpty(messageInfo.getFileUrl())) {
                        app.chat.upload.MediaUploader.upload(messageInfo.getFilepath(), 3, messageInfo);
                    } else {
                        dispatchMessageAsync(messageInfo, true);
                    }
                } else if ("word".equals(messageInfo.getImMessage().getMsgType())) {
                    dispatchMessageAsync(messageInfo, true);
                }
            }

            @Override
            public IMessage onSendVideoMsg(String videoPath, String videoCoverImagePath, boolean say_hi) {
                // say_hi is forwarded to fillChatUsers, making the message's read type "once"
                // instead of "normal".
                IMMessageImpl message = MessageBuilder.createVideoMessage(friendBean.getFriendUid(), "p2p", videoPath);
                fillChatUsers(message, say_hi);
                MessageInfo messageInfo = new MessageInfo(message);
                // Without a cover path, a copy of the video file is made under a name from today's
                // date in yyyyMMdd plus an MD5 of five random characters and ".png", and that
                // copy's path is used as the cover to upload.
                if (TextUtils.isEmpty(videoCoverImagePath)) {
                    String oriFileName = DateUtils.formatNow("yyyyMMdd").toUpperCase() +
                            EncryptUtils.encryptMD5ToString(DensityUtils.randomString(false, 5)) + ".png";
                    videoCoverImagePath = FileUtils.copy(FileUtils.toFile(videoPath), oriFileName).getAbsolutePath();
                }
                chatFragment.addMessage(messageInfo);

                // The cover goes first with type 1. The upload listener chains the video file
                // upload once the cover URL is known.
                app.chat.upload.MediaUploader.upload(videoCoverImagePath, 1, messageInfo);
                return messageInfo;
            }

            @Override
            public void loadChatLog(boolean isRefresh) {
                // A non-refresh call reloads the newest page. A pull-to-refresh fetches an older
                // page only when at least 20 messages are loaded; with 12, for example, the
                // spinner just stops because no older page is expected.
                if (!isRefresh) {
                    reloadChat(isRefresh);
                } else {
                    if (chatFragment.getMessages().size() >= 20) {
                        reloadChat(isRefresh);
                    } else {
                        if (chatFragment != null) {
                            chatFragment.stopRefresh();
                        }
                    }
                }
            }

            @Override
            public void onAvatarClick(int position) {
                // Taps outside the list range are ignored. Any exception while opening the profile
                // page is swallowed.
                if (position < 0) {
                    return;
                }
                if (position >= chatFragment.getMessages().size()) {
                    return;
                }
                try {
                    HnUserHomeActivity.launch(HnChatActivity.this, chatFragment.getMessages().get(position).getFromUserId());
                } catch (Exception e) {
                }
            }

            @Override
            public void onShowGiftDialog() {
                showGiftDialog();
            }

            @Override
            public void enterRoom(String roomId) {
                // Joins the room with this screen's invite page id. The friend's uid is passed
                // along, or null when friendBean is missing.
                HnRoomEnterActivity.actionStart(HnChatActivity.this, PageIds.accessor.getMessageInviteEnterRoom(), roomId, false, "", friendBean != null ? friendBean.getFriendUid() : null);
            }

            @Override
            public void onMusicTeam(String teamId) {
                // An empty team id sends nothing. The request pairs the team with the friend's
                // uid.
                if (TextUtils.isEmpty(teamId)) {
                    return;
                }
                OkGo.<HnStringModel>post(NetConstant.setHttpUrl("/user/user/inviteCodeUser"))
                        .params("team_id", teamId)
                        .params("user_id", friendBean.getFriendUid())
                        .isMultipart(true)
                        .execute(new JsonCallback<HnStringModel>() {
                            @Override
                            public void onRequestSuccess(HnStringModel model, String des) {
                                if (isFinishing()) {
                                    return;
                                }
                                // A "game" or "team" category shows nothing. Other categories show
                                // the server message, and a null body shows the cannot-enter text.
                                if (model.getD() != null) {
                                    if ("game".equals(model.getD().getCategory()) || "team".equals(model.getD().getCategory())) {

                                    } else {
                                        ToastUtils.showToastText(model.getD().getMsg());
                                    }
                                } else {
                                    ToastUtils.showToastText(getString(R.string.user_home_room_cannot_enter));
                                }

                            }

                            @Override
                            public void onRequestFailure(int code, String msg) {
                                if (isFinishing()) {
                                    return;
                                }
                                ToastUtils.showToastText(msg);
                            }
                        });
            }

            @Override
            public void onFollowUser() {
                // An already followed friend just gets a toast. Otherwise followUser receives "N",
                // the current not-followed state, which the follow call toggles.
                if (userDetail != null && "Y".equals(userDetail.getUser_follow_flg())) {
                    ToastUtils.displayToast(AppUtils.getStringById(R.string.followed_old));
                    return;
                }
                followUser("N");
            }

            @Override
            public void onDeleteMsg(int index) {
                // Deleting and revoking only remove the row locally. The index must be inside the
                // list, because get and remove throw otherwise.
                if (chatFragment == null) {
                    return;
                }
                MessageInfo app = (MessageInfo) chatFragment.getMessages().get(index);
                chatFragment.getMessages().remove(index);
                chatFragment.getMessageAdapter().notifyItemRemoved(index);
            }

            @Override
            public void onRevokeMsg(int position) {
                if (chatFragment == null) {
                    return;
                }
                MessageInfo app = (MessageInfo) chatFragment.getMessages().get(position);
                chatFragment.getMessages().remove(position);
                chatFragment.getMessageAdapter().notifyItemRemoved(position);
            }
        });
        // When launched with switchVoice, the input opens straight in voice mode.
        if (switchVoice) {
            chatFragment.startVoiceInput();
        }
    }

    /**
     * 初始化Intent数据
     */
    public final void initIntentData() {
        // Re-read on every onNewIntent too, so friendBean always reflects the latest intent.
        friendBean = (HnChatFriendMsgBean) getIntent().getSerializableExtra("bean");
        switchVoice = getIntent().getBooleanExtra("switchVoice", false);
        if (friendBean == null || TextUtils.isEmpty(friendBean.getFriendUid())) {
            // Missing or uid-less beans fall back to the current user's own id, avatar and
            // nickname, so the screen still has a conversation partner.
            friendBean = new HnChatFriendMsgBean(HnUserControl.getInstance().getUserId(), HnUserControl.getInstance().getAvatar(), HnUserControl.getInstance().getNickname());
        }
        // The title shows the friend's name. The NOW_PRIVITE_CHAT_ID preference set next marks
        // which conversation is on screen; it is cleared on pause and destroy and set again on
        // resume.
        mTvTitleName.setText(friendBean.getFriendName());
        //设置当前处于私信聊天页面
        ConfigPrefs.putString("NOW_PRIVITE_CHAT_ID", friendBean.getFriendUid());
        // Cancels the fixed chat notification id when entering a conversation. Any failure in the
        // notification helper is ignored.
        try {
            if (!TextUtils.isEmpty(friendBean.getFriendUid())) {
                chatSession = new NotificationHelper(this, 999990002);
                chatSession.cancelNotification(999990002);
            }
        } catch (Exception e) {
        }
        app.live.bubble.BubbleGifLoader.init(this);

    }

    @Override
    public void onPause() {
        super.onPause();
        // Unread counts are cleared only when the screen is finishing. The "Msg_Clear_UnRead"
        // event carries the friend's uid so other screens can reset their badge.
        if (isFinishing() && messageBiz != null && friendBean != null) {
            messageBiz.clearUnreadNum(friendBean.getFriendUid());
            EventBus.getDefault().post(new EventBusBean(0, "Msg_Clear_UnRead", friendBean.getFriendUid()));
        }
        //设置会话不是处于私信聊天页面
        ConfigPrefs.putString("NOW_PRIVITE_CHAT_ID", "");

    }


    @Subscribe(threadMode = ThreadMode.MAIN)

    public void destoryMsgSuccess(EventBusBean bean) {
        // A "message_forbid" event triggers a full reload instead of a page append, so server-side
        // forbidden flags replace the local rows.
        if (isFinishing()) {
            return;
        }
        if (bean != null) {
            if ("message_forbid".equals(bean.getType())) {
                reloadChat(false);
            }
        }
    }

    //加载历史消息
    public final synchronized void reloadChat(boolean isLoadMore) {
        // synchronized serializes overlapping reload requests on this activity. A full reload
        // resets the cursor to "0" so the server returns the newest page.
        if (isFinishing()) {
            return;
        }
        if (!isLoadMore) {
            lastChatId = "0";
        }
        // An offline IM connection is asked to reconnect, but the history request goes out right
        // away without waiting for it.
        if (HnUserControl.getInstance().isImOffline()) {
            app.im.AppImConnection.connect();
        }
        loadChatList(isLoadMore);
    }


    public void sendConsecutiveReplyNotice() {
        // Notifies the server that this user has sent three replies in a row to the friend. Both
        // success and failure results are ignored.
        HnHashMap map = new HnHashMap();
        map.put("to_user_id", friendBean.getFriendUid());
        map.put("category", "three_consecutive_replies");
        OkGo.<BaseResponseModel>post(NetConstant.setHttpUrl("/user/message/notificationSend"))
                .params(map)
                .isMultipart(true)
                .execute(new JsonCallback<BaseResponseModel>() {
                    @Override
                    public void onRequestSuccess(BaseResponseModel data, String des) {
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {

                    }
                });
    }

    public final void loadChatList(final boolean isLoadMore) {
        HnHashMap map = new HnHashMap();
        // last_chat_id is the paging cursor: "0" for the newest page, otherwise the id stored from
        // the previous page.
        map.put("to_user_id", friendBean.getFriendUid());
        map.put("last_chat_id", lastChatId);
        OkGo.<HnChatHistoryModel>post(NetConstant.setHttpUrl("/user/message/chatList"))
                .params(map)
                .isMultipart(true)
                .execute(new JsonCallback<HnChatHistoryModel>() {
                    @Override
                    public void onRequestSuccess(HnChatHistoryModel model, String des) {
                        if (isFinishing()) {
                            return;
                        }
                        if (chatFragment != null) {
                            // The refresh spinner is stopped before the body is checked, so an
                            // empty body still ends the pull gesture.
                            chatFragment.stopRefresh();
                        }
                        if (model != null && model.getD() != null) {
                            // The stranger flag from the server is kept and later stamped onto
                            // every outgoing message and list update.
                            isStranger = model.getD().getIs_stranger();
                        }
                        if (chatFragment != null && chatFragment.getMessageAdapter() != null && model != null
                                && model.getD() != null) {
                            // A full load removes the old rows first and notifies their count, so
                            // a screen of 30 rows reports a removal range of 0 to 30 before the
                            // new page is added.
                            if (!isLoadMore) {
                                int size = chatFragment.getMessages().size();
                                chatFragment.getMessages().clear();
                                chatFragment.getMessageAdapter().notifyItemRangeRemoved(0, size);
                            }
                            if (model.getD().getList() != null && model.getD().getList().size() > 0) {
                                // Each item is prepended with add(0, …), so the page order is
                                // reversed. A page [a, b, c] ends up as c, b, a above existing
                                // rows, and the cursor becomes c's id, the row now at the top.
                                lastChatId = model.getD().getList().get(model.getD().getList().size() - 1).getUser_chat_id();
                                //历史消息加进去
                                for (HnChatHistoryModel.DBean.ListBean msg : model.getD().getList()) {
                                    addHistoryMessage(msg);
                                }
                                chatFragment.getMessageAdapter().notifyDataSetChanged();
                                // After a full load the list jumps to the bottom. After a page
                                // append it keeps the reader at the first previously visible row.
                                scrollToMessage(isLoadMore, model.getD().getList().size());
                                // 最后三条都是自己发的，通知对方
                                if (chatFragment.getMessages().size() > 2
                                        && HnUserControl.getInstance().isSelf(chatFragment.getMessages().get(chatFragment.getMessages().size() - 1).getFromUserId())
                                        && HnUserControl.getInstance().isSelf(chatFragment.getMessages().get(chatFragment.getMessages().size() - 2).getFromUserId())
                                        && HnUserControl.getInstance().isSelf(chatFragment.getMessages().get(chatFragment.getMessages().size() - 3).getFromUserId())) {
                                    sendConsecutiveReplyNotice();
                                }

                            }
                            // Conversations with fewer than three messages ask the fragment to
                            // load its emoji suggestions.
                            if (chatFragment.getMessages().size() < 3) {
                                chatFragment.loadEmojis();
                            }
                        }


                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        // On failure only the spinner stops. lastChatId is unchanged, so the next
                        // attempt requests the same page.
                        if (isFinishing()) {
                            return;
                        }
                        if (chatFragment != null) {
                            chatFragment.stopRefresh();
                        }
                    }
                });
    }

    /**
     * 将消息放入消息列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)

    public synchronized void receivePrivateEvent(MessageInfo msg) {
        // Only "privateMsg" events are handled, and each accepted message is appended at the
        // bottom and scrolled to. Notices and messages from the friend pass the first branch.
        if (isFinishing()) {
            return;
        }
        if (msg != null && "privateMsg".equals(msg.getType())) {
            String user_id = msg.getImMessage().getFromUser().getUser_id();
            if ("notice".equals(msg.getImMessage().getMsgType())
                    || (!TextUtils.isEmpty(user_id) && friendBean.getFriendUid().equals(user_id))) {
                if (msg.getImMessage().getFromUser() == null) {
                    msg.getImMessage().setFromUser(new IMMessageImpl.UserBean());
                }
                // Incoming rows take the friend's avatar frame and chat bubble from friendBean,
                // which loadUserDetail fills.
                msg.getImMessage().getFromUser().setUser_frame_source(friendBean.getUser_frame_source());
                msg.getImMessage().getFromUser().setUser_bubble_info(friendBean.getUser_bubble_info());
                chatFragment.getMessages().add(msg);
                chatFragment.getMessageAdapter().notifyItemInserted(chatFragment.getMessages().size());
                scrollToMessage(false, 0);
            } else if ("order".equals(msg.getImMessage().getMsgType())) {
                // Order messages are shown when the friend is either sender or receiver, so orders
                // from either side appear here.
                if (friendBean == null) {
                    return;
                }
                if (!friendBean.getFriendUid().equals(user_id)
                        && !friendBean.getFriendUid().equals(msg.getImMessage().getToUser().getUser_id())) {
                    return;
                }
                if (msg.getImMessage().getFromUser() == null) {
                    msg.getImMessage().setFromUser(new IMMessageImpl.UserBean());
                }
                msg.getImMessage().getFromUser().setUser_frame_source(friendBean.getUser_frame_source());
                msg.getImMessage().getFromUser().setUser_bubble_info(friendBean.getUser_bubble_info());
                chatFragment.getMessages().add(msg);
                chatFragment.getMessageAdapter().notifyItemInserted(chatFragment.getMessages().size());
                scrollToMessage(false, 0);
            } else if ("voice_call".equals(msg.getImMessage().getMsgType())) {
                // Voice call records are shown only when addressed to the friend.
                if (!friendBean.getFriendUid().equals(msg.getImMessage().getToUser().getUser_id())) {
                    return;
                }
                if (msg.getImMessage().getFromUser() == null) {
                    msg.getImMessage().setFromUser(new IMMessageImpl.UserBean());
                }
                msg.getImMessage().getFromUser().setUser_frame_source(friendBean.getUser_frame_source());
                msg.getImMessage().getFromUser().setUser_bubble_info(friendBean.getUser_bubble_info());
                chatFragment.getMessages().add(msg);
                chatFragment.getMessageAdapter().notifyItemInserted(chatFragment.getMessages().size());
                scrollToMessage(false, 0);

            }
        }
    }

    @OnClick({R.id.mIvBack, R.id.mIvFollow, R.id.mIvReport, R.id.mIvUserHead})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mIvBack:
                finish();
                break;
            // The avatar and follow buttons do nothing until loadUserDetail has stored a profile.
            case R.id.mIvUserHead:
                if (userDetail == null) {
                    return;
                }
                HnUserHomeActivity.launch(this, userDetail.getUser_id());
                break;
            case R.id.mIvFollow:
                if (userDetail == null) {
                    return;
                }
                // The current follow flag is passed as is. "Y" asks to unfollow and "N" to follow,
                // and the result inverts it in followUser.
                followUser(userDetail.getUser_follow_flg());
                break;
            case R.id.mIvReport:
                // The report icon opens the more menu rather than reporting directly.
                showMorePopup(view);
                break;


        }
    }

    /**
     * 显示更多操作弹窗
     */
    public final void showMorePopup(View v) {
        // Any popup still open is dismissed and dropped first, so repeated taps never stack
        // popups.
        dismissPopup();
        tipPopup = new com.hn.library.view.poptransformerstip.TipPopupWindow(v, R.layout.pop_private_chat_fun) {
            @Override
            public void initializeBinding(View contentView) {
                // The forbid entry is shown only to users for whom isImSet is true.
                if (!HnUserControl.getInstance().isImSet()) {
                    contentView.findViewById(R.id.mTvForbid).setVisibility(View.GONE);
                }
                TextView mTvBlack = contentView.findViewById(R.id.mTvBlack);
                // The label reflects the current block state, offering to unblock when the flag is
                // "Y" and to block otherwise, including before the profile loads.
                if (userDetail != null && "Y".equals(userDetail.getUser_black_flg())) {
                    mTvBlack.setText(R.string.room_black_cancel);
                } else {
                    mTvBlack.setText(R.string.room_black_set);
                }
                contentView.findViewById(R.id.mTvRemarks).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The remark dialog starts from the friend's current name. A successful
                        // save changes the title text only; friendBean's name stays as it was.
                        RemarksDialog dialog = RemarksDialog.newInstance(friendBean.getFriendName())
                                .setListener(new RemarksDialog.RemarksListener() {
                                    @Override
                                    public void onSubmit(String remarks) {
                                        HnUserControl.getInstance().setUserRemark(friendBean.getFriendUid(), remarks, new HnUserControl.ResultListener() {
                                            @Override
                                            public void onError(int code, String message) {
                                                ToastUtils.showToastText(message);
                                            }

                                            @Override
                                            public void onSuccess() {
                                                mTvTitleName.setText(remarks);
                                                ToastUtils.showToastText(getString(R.string.chat_remark_updated_success));
                                            }
                                        });
                                    }
                                });

                        dialog.show(getSupportFragmentManager(), "communityRemark");
                        tipPopup.dismiss();
                    }
                });
                contentView.findViewById(R.id.mTvForbid).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Forbidding opens the forbidden-user screen for the loaded profile.
                        // Nothing happens while userDetail is null.
                        dismissPopup();
                        if (friendBean == null || userDetail == null) {
                            return;
                        }
                        HnUserForbiddenActivity.luncher(HnChatActivity.this, userDetail.getUser_id(), userDetail.getUser_nickname());
                    }
                });
                contentView.findViewById(R.id.mTvReport).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissPopup();
                        if (friendBean == null) {
                            return;
                        }
                        // Reports the friend using friendBean's uid and name, so it works even
                        // before the profile loads.
                        HnRoomReportActivity.luncher(HnChatActivity.this, friendBean.getFriendUid(), friendBean.getFriendName(), false);

                    }
                });
                contentView.findViewById(R.id.mTvBlack).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissPopup();
                        if (friendBean == null) {
                            return;
                        }
                        if (userDetail == null) {
                            return;
                        }
                        // Only a new block ("N" now) asks for confirmation first. Unblocking runs
                        // blackUser straight away.
                        if ("N".equals(userDetail.getUser_black_flg())) {
                            CommDialog.create(HnChatActivity.this)
                                    .showDoubleButtons(new CommDialog.ButtonClickListener() {
                                        @Override
                                        public void rightClick() {
                                            blackUser(friendBean.getFriendUid());
                                        }

                                        @Override
                                        public void leftClick() {

                                        }
                                    })
                                    .setMessage(AppUtils.getStringById(R.string.user_home_black_content))
                                    .showIfNotShowing();
                        } else {
                            blackUser(friendBean.getFriendUid());
                        }
                    }
                });
            }
        }.setBackgroundColorRes(R.color.statusbar_color)
                .setArrowWidth(6)
                .setArrowHeight(4)
                .setOffsetX(-8)
                .setOffsetY(-10)
                .setCornerRadius(0)
                .setPositionFlags(257);
        // Popup styling: shadow colour, width, and a popup that ignores outside touches but takes
        // focus.
        tipPopup.arrowBackground.setShadowColor(Color.parseColor("#192B273A"));
        tipPopup.setWidth(272);
        tipPopup.setOutsideTouchable(false);
        tipPopup.setFocusable(true);
        tipPopup.show();
    }

    /**
     * 消除popWindow
     */
    public final void dismissPopup() {
        // Dismissal errors are swallowed, and the field is nulled so the next show builds a fresh
        // popup.
        try {
            if (tipPopup != null) {
                tipPopup.dismiss();
                tipPopup = null;
            }
        } catch (Exception e) {
        }
    }

    /**
     * 拉取好友信息
     */
    public void loadUserDetail(String userId) {
        // Posts the friend's uid and, on success, refreshes userDetail, header views, friendBean
        // decoration, room entry and follow button.
        HnHashMap map = new HnHashMap();
        map.put("to_user_id", userId);
        OkGo.<HnUserMessageDetailModel>post(NetConstant.setHttpUrl("/user/user/index"))
                .params(map)
                .isMultipart(true)
                .execute(new JsonCallback<HnUserMessageDetailModel>() {
                    @Override
                    public void onRequestSuccess(HnUserMessageDetailModel data, String des) {
                        if (isFinishing()) {
                            return;
                        }
                        // userDetail is overwritten even when the body is null, which makes the
                        // checks below return before any view uses it.
                        userDetail = data.getD();
                        // The check guards getD() here; a null body returns before the lines
                        // below read userDetail.
                        if (data.getD() != null && data.getD().getUserShowNew()) {
                            // New users get the level icon chosen by their agent category.
                            // Everyone else has the title's left drawable cleared.
                            LiveLevelIcons.setNewUserLeftDrawable(mTvTitleName, data.getD().getUser_agent_category());
                        } else {
                            if (mTvTitleName != null) {
                                mTvTitleName.setLeftDrawable(0);
                            }
                        }
                        if (userDetail == null) {
                            return;
                        }
                        mIvService.setVisibility(HnUserControl.getInstance().isGroupSFlag(userDetail.getUser_group_flg())
                                ? View.VISIBLE : View.GONE);
                        if (mTvOnlineType != null) {
                            mTvOnlineType.setVisibility("Y".equals(userDetail.getUser_online_flg()) ? View.VISIBLE : View.GONE);
                        }
                        // friendBean is rebuilt if missing so the decoration copy below always has
                        // a target.
                        if (friendBean == null) {
                            friendBean = new HnChatFriendMsgBean();
                        }
                        // Frame and bubble are copied into friendBean so history and incoming
                        // messages handled after this point take them. Rows added earlier keep
                        // what friendBean held at that time.
                        friendBean.setUser_bubble_info(userDetail.getUser_bubble_info());
                        friendBean.setUser_frame_source(userDetail.getUser_frame_source());
                        // 刷新房间入口
                        if (userDetail.getUser_enter_room() != null && !"0".equals(userDetail.getUser_enter_room().getRoom_id())
                                && "Y".equals(userDetail.getUser_enter_room().getRoom_open_flg())) {
                            // The room entry appears only for a room id other than "0" whose open
                            // flag is "Y". Every other case hides it with empty values.
                            if (chatFragment != null) {
                                chatFragment.showRoomEntry(true, userDetail.getUser_enter_room().getRoom_id(), userDetail.getUser_enter_room().getRoom_cover());
                            }
                        } else {
                            if (chatFragment != null) {
                                chatFragment.showRoomEntry(false, "", "");
                            }
                        }
                        // Syncs the follow button with the freshly loaded flag.
                        updateFollowButton(userDetail.getUser_follow_flg());

                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        // Failure leaves the screen with whatever profile it already had.
                        if (isFinishing()) {
                            return;
                        }
                    }
                });

    }

    /**
     * 拉黑
     */
    public final void blackUser(String userId) {
        // Sends the current block flag, which the call toggles. The caller must ensure userDetail
        // is loaded, since its flag is read here and updated in onSuccess.
        HnUserControl.getInstance().setBlacklist(userId, userDetail.getUser_black_flg(), new HnUserControl.UserOperationListener() {
            @Override
            public void onError(int code, String message) {
                if (isFinishing()) {
                    return;
                }
                ToastUtils.showToastText(message);
            }

            @Override
            public void onSuccess(String resultUserId, String from, Object extra) {
                if (isFinishing()) {
                    return;
                }
                // Updates are applied only when the result is for the requested user. A previous
                // flag of "Y" means the block was lifted, otherwise the user is now blocked.
                if (userId.equals(resultUserId)) {
                    if ("Y".equals(from)) {
                        userDetail.setUser_black_flg("N");
                        ToastUtils.showToastResource(R.string.have_cancel);
                    } else {
                        userDetail.setUser_black_flg("Y");
                        ToastUtils.showToastResource(R.string.have_black);
                    }
                }
            }
        });
    }

    /**
     * 关注
     */
    public final void followUser(String flag) {
        // The button stays disabled until one of the callbacks below re-enables it, which blocks
        // double submission.
        mIvFollow.setEnabled(false);
        HnUserControl.getInstance().setFollow(friendBean.getFriendUid(), flag, new HnUserControl.UserOperationListener() {
            @Override
            public void onError(int code, String message) {
                if (isFinishing()) {
                    return;
                }
                mIvFollow.setEnabled(true);
                ToastUtils.showToastText(message);
            }

            @Override
            public void onSuccess(String userId, String from, Object extra) {
                if (isFinishing()) {
                    return;
                }
                mIvFollow.setEnabled(true);
                if (userDetail != null) {
                    // "from" is the flag before the request. "Y" means the user was following and
                    // is now not; anything else means a new follow.
                    if ("Y".equals(from)) {
                        userDetail.setUser_follow_flg("N");
                    } else {
                        userDetail.setUser_follow_flg("Y");
                        ToastUtils.showToast(getString(R.string.follow_success));
                    }
                    updateFollowButton(userDetail.getUser_follow_flg());
                }
                // After a new follow, extra is cast to HnFollowModel to offer the room-collect
                // dialog, then the profile reloads to refresh the header.
                if ("N".equals(from)) {
                    HnFollowModel model = (HnFollowModel) extra;
                    HnUserControl.getInstance().showCollectDialog(HnChatActivity.this, model.getD().getRoom_collect_flg(), model.getD().getRoom_id());
                    loadUserDetail(friendBean.getFriendUid());
                }
            }
        });
    }

    public final void updateFollowButton(String isFollow) {
        if (mIvFollow == null) {
            return;
        }
        // "Y" hides the button entirely. The followed icon is still set, so the image is correct
        // if the view is shown again.
        if ("Y".equals(isFollow)) {
            // 已经关注
            mIvFollow.setVisibility(View.GONE);
            mIvFollow.setImageResource(R.drawable.icon_userhome_follow_black);
        } else {
            mIvFollow.setVisibility(View.VISIBLE);
            mIvFollow.setImageResource(R.drawable.icon_userhome_unfollow_black);
        }
    }

    /**
     * 填充消息的收发用户信息
     */
    public final void fillChatUsers(IMMessageImpl message, boolean say_hi) {
        // say_hi messages are marked to be read once. All others use normal read type.
        message.setReadType(say_hi ? "once" : "normal");
        // The receiver is the friend from friendBean and the sender is the current user, so every
        // outgoing message carries both identities.
        message.setToUser(new IMMessageImpl.UserBean(friendBean.getFriendHead(),
                friendBean.getFriendUid(), friendBean.getFriendName()));
        message.setFromUser(new IMMessageImpl.UserBean(HnUserControl.getInstance().getAvatar(),
                HnUserControl.getInstance().getUserId(), HnUserControl.getInstance().getNickname()));
    }

    /**
     * 滚动到指定位置
     */
    public final void scrollToMessage(boolean isLoadMore, int loadMoreCount) {
        // A finishing activity does not scroll, and a null message list is left alone.
        if (isFinishing()) {
            return;
        }
        if (chatFragment.getMessages() == null) {
            return;
        }
        if (null != chatFragment) {
            // For a full load, an empty list is not scrolled. For a page append it scrolls to
            // index loadMoreCount only when size-1 exceeds it. With 20 shown and 20 older added,
            // size is 40 and index 20 is the old first row.
            if (!isLoadMore) {
                if (!chatFragment.getMessages().isEmpty()) {
                    chatFragment.scrollToBottom();
                }
            } else {
                if (chatFragment.getMessages().size() > 1
                        && chatFragment.getMessages().size() - 1 > loadMoreCount) {
                    chatFragment.scrollToPosition(loadMoreCount);
                }
            }
        }
    }

    /**
     * 解析历史消息并加入消息列表头部
     */
    public final void addHistoryMessage(HnChatHistoryModel.DBean.ListBean msg) {
        // The shared Gson is created lazily and reused by sendPrivateMsg.
        if (gson == null) {
            gson = GsonFactory.getSingletonGson();
        }
        if (msg != null) {
            String json = msg.getUser_chat_extra();
            try {
                // The stored extra JSON becomes a MessageInfo. Rows that fail to parse or lack a
                // sender are skipped.
                MessageInfo messageInfo = MessageInfo.fromChatHistoryExtra(json, gson);
                if (messageInfo == null) {
                    return;
                }
                IMMessageImpl impl = messageInfo.getImMessage();
                if (impl == null || impl.getFromUser() == null) {
                    return;
                }
                // Server fields override parsed ones: session is the friend, id is the chat id,
                // and status is forbidden when the forbid flag is "Y", otherwise success.
                impl.setSessionId(friendBean.getFriendUid());
                impl.setSessionType("p2p");
                impl.setMessageId(msg.getUser_chat_id() + "");
                if ("Y".equals(msg.getUser_chat_forbid_flg())) {
                    impl.setStatus("SEND_FORBIDDEN");
                } else {
                    impl.setStatus("sendSuccsess");
                }
                if (impl.getFromUser() == null) {
                    impl.setFromUser(new IMMessageImpl.UserBean());
                }
                // Sender identity is rewritten from current data. Own messages use the logged-in
                // profile and others use friendBean, so names and avatars match what is shown now.
                if (HnUserControl.getInstance().isSelf(impl.getFromUser().getUser_id())) {
                    // 自己发的用自己的信息，对方发的用对方的
                    if (HnUserControl.getInstance().loadUserInfo() != null) {
                        impl.getFromUser().setUser_frame_source(HnUserControl.getInstance().loadUserInfo().getUser_frame_source());
                        impl.getFromUser().setUser_bubble_info(HnUserControl.getInstance().loadUserInfo().getUser_bubble_info());
                    }
                    impl.getFromUser().setUser_avatar(HnUserControl.getInstance().getAvatar());
                    impl.getFromUser().setUser_nickname(HnUserControl.getInstance().getNickname());
                    impl.getFromUser().setUser_id(HnUserControl.getInstance().getUserId());
                } else {
                    impl.getFromUser().setUser_frame_source(friendBean.getUser_frame_source());
                    impl.getFromUser().setUser_bubble_info(friendBean.getUser_bubble_info());
                    impl.getFromUser().setUser_avatar(friendBean.getFriendHead());
                    impl.getFromUser().setUser_nickname(friendBean.getFriendName());
                    impl.getFromUser().setUser_id(friendBean.getFriendUid());
                }
                // quick_match rows always show the friend as sender, even when the sender id was
                // the current user.
                if ("quick_match".equals(impl.getMsgType())) {
                    impl.getFromUser().setUser_frame_source(friendBean.getUser_frame_source());
                    impl.getFromUser().setUser_bubble_info(friendBean.getUser_bubble_info());
                    impl.getFromUser().setUser_avatar(friendBean.getFriendHead());
                    impl.getFromUser().setUser_nickname(friendBean.getFriendName());
                    impl.getFromUser().setUser_id(friendBean.getFriendUid());
                }
                // A non-numeric create time throws, and the catch below silently drops that row.
                impl.setTime(Long.parseLong(msg.getUser_chat_create_time()));
                impl.setReadType("normal");
                // Direction comes from the server's user_chat_user_id rather than the parsed
                // sender.
                if (!HnUserControl.getInstance().isSelf(msg.getUser_chat_user_id())) {
                    impl.setDirect("in");
                } else {
                    impl.setDirect("out");
                }

                // The row is then prepended, which is why loadChatList reverses page order.
                messageInfo.setImMessage(impl);
                // 加载到总的里面
                chatFragment.getMessages().add(0, messageInfo);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onWall(String roomOrPostId, String userId, String userName, String userAvatar,
                       ArrayList<TtEnterRoomMessageModel.DBean.RoomSeatBean> micSeat,
                       String sendType, boolean publicChat, boolean inRoom, HnGiftEvent
                               giftEvent) {
        // Opens the gift wall with all incoming arguments and this activity as send listener, so
        // sends from the wall also become chat messages.
        HnGiftWallDialog.newInstance(roomOrPostId, userId,
                userName, userAvatar, micSeat, sendType, publicChat, inRoom, giftEvent)
                .setOnSendGiftListener(this)
                .show(getSupportFragmentManager(), "");
    }

    @Override
    public void onSuccess(HnGiftSendSucceccBean messageInfo) {
        // A successful gift send is turned into a chat message through onGiftSent.
        onGiftSent(messageInfo);
    }

    //展示礼物dialog
    public final void showGiftDialog() {
        // Gifts here target only the friend, with send type "SendUser" and no room or post id.
        HnGiftDialog.newInstance(null, friendBean.getFriendUid(), friendBean.getFriendName(), friendBean.getFriendHead(), null, "SendUser", false)
                .setOnSendGiftListener(this)
                .show(getSupportFragmentManager(), "gift");
    }

    /**
     * 礼物发送成功走发消息流程
     */
    public final void onGiftSent(HnGiftSendSucceccBean bean) {
        // The gift's source is copied onto the message only when the bean has a non-empty source,
        // keeping the builder's value otherwise.
        IMMessageImpl message = MessageBuilder.createGiftMessage(friendBean.getFriendUid(), "p2p", bean);
        if (message.getGift() != null && !TextUtils.isEmpty(bean.getGift_source())) {
            message.getGift().setGift_source(bean.getGift_source());
        }
        fillChatUsers(message, false);
        MessageInfo messageInfo = new MessageInfo(message);
        chatFragment.addMessage(messageInfo);

        //发送消息
        dispatchMessageAsync(messageInfo, false);
    }

    /** 连接未就绪时的提示，没有内容时显示"连接中" */
    public static void showConnectingToast(String message) {
        // Null or empty text falls back to the connecting string.
        ToastUtils.showToastText(message == null || message.isEmpty()
                ? AppUtils.getStringById(R.string.nl_im_connecting_toast) : message);
    }

    /**
     * 等待IM连接就绪后再发送
     */
    public final void dispatchMessageAsync(MessageInfo messageInfo, boolean needReSaved) {
        if (isFinishing()) {
            return;
        }
        // The send runs once the IM connection is ready. The second callback receives a message
        // string, which showConnectingToast displays.
        app.im.AppImConnection.whenReady(
                () -> sendPrivateMsg(messageInfo, needReSaved),
                HnChatActivity::showConnectingToast);
    }

    /**
     * Adds no logic beyond forwarding both arguments unchanged to sendPrivateMsg.
     */
    private void sendPrivateMsgAsync(MessageInfo messageInfo, boolean needReSaved) {
        sendPrivateMsg(messageInfo, needReSaved);
    }

    /**
     * 发送私聊消息，并按回调结果更新消息状态
     */
    public final void sendPrivateMsg(final MessageInfo message, boolean needReSaved) {
        // Checks for finishing again because the ready callback may run after the screen closed.
        if (isFinishing()) {
            return;
        }
        if (null == gson) {
            gson = com.hjq.gson.factory.GsonFactory.getSingletonGson();
        }
        if (message != null && message.getImMessage() != null) {
            // Every outgoing message carries the stranger flag most recently learned from history
            // or a previous send.
            message.getImMessage().setIs_stranger(isStranger);
        }
        PrivateMsgSender.send(friendBean.getFriendUid(), message, new PrivateMsgSender.SendCallback() {
            @Override
            public void onSuccess(SendResult result, String sentMessageId) {
                if (isFinishing()) {
                    return;
                }
                if (result != null) {
                    try {
                        // The result payload is parsed as MessageInfo JSON only to pick up a newer
                        // non-empty stranger flag. Parse errors are ignored and the send still
                        // counts as successful.
                        byte[] payload = result.getPayload();
                        if (payload != null) {
                            MessageInfo tip = gson.fromJson(new String(payload), MessageInfo.class);
                            if (tip != null && tip.getImMessage() != null && !TextUtils.isEmpty(tip.getImMessage().getIs_stranger())) {
                                isStranger = tip.getImMessage().getIs_stranger();
                            }
                        }
                    } catch (Exception e) {
                    }
                }
                // The raw result is kept on the message before it is marked sent.
                message.setRawMessage(result);
                markSendSuccess(message, result);
            }

            @Override
            public void onFailure(int code, String text, boolean forbiddenRisk) {
                if (isFinishing()) {
                    return;
                }
                // Code 120006 takes the forbidden path, which also tells the conversation list.
                // Every other failure marks the row failed and shows the server text.
                if (code == 120006) {
                    // 消息被禁止发送
                    ImLog.warn(ImStep.SEND, "sendPrivate forbidden code=" + code + " desc=" + text, null);
                    markSendForbidden(message);
                } else {
                    ImLog.warn(ImStep.SEND, "sendPrivate fail code=" + code + " desc=" + text, null);
                    updateSendStatus(message, false);
                    ToastUtils.showToastText(text);
                }
            }
        });
    }

    /**
     * 更新发送状态
     */
    public final void updateSendStatus(MessageInfo msg, boolean status) {
        // Sets the status string and redraws the row at the message's current list index.
        if (chatFragment != null) {
            if (msg == null) return;
            if (status)
                msg.getImMessage().setStatus("sendSuccsess");
            else
                msg.getImMessage().setStatus("sendFail");
            chatFragment.getMessageAdapter().notifyItemChanged(chatFragment.getMessages().indexOf(msg));
        }
    }

    /**
     * 标记消息因内容违规发送失败，并通知消息列表
     */
    public final void markSendForbidden(MessageInfo msg) {
        // Marks the row forbidden and redraws it, then posts a list update with the violation text
        // and is_forbidden true. The update is skipped when the receiver is unknown.
        if (chatFragment != null) {
            if (msg == null) return;
            msg.getImMessage().setStatus("SEND_FORBIDDEN");
            chatFragment.getMessageAdapter().notifyItemChanged(chatFragment.getMessages().indexOf(msg));
            if (msg.getImMessage() != null && msg.getImMessage().getToUser() != null && friendBean != null) {
                HnSendMsgUpdataMsgListEvent event = new HnSendMsgUpdataMsgListEvent(msg.getImMessage().getToUser().getUser_avatar(),
                        msg.getImMessage().getToUser().getUser_nickname(),
                        msg.getImMessage().getTime(),
                        getString(R.string.chat_content_violation_send_failed),
                        friendBean.getFriendUid());
                event.setIs_forbidden(true);
                EventBus.getDefault().post(event);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Key handling is left entirely to the base class.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        // setIntent must come before initIntentData, which reads getIntent(). The fragment uid,
        // history and profile are then refreshed for the new friend.
        super.onNewIntent(intent);
        // 更新Intent后重新读取好友数据并刷新页面
        setIntent(intent);
        initIntentData();
        if (chatFragment != null) {
            chatFragment.setUid(friendBean.getFriendUid());
        }
        reloadChat(false);
        if (friendBean != null) {
            loadUserDetail(friendBean.getFriendUid());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AudioPlayer.suspend();
        Logger.logPageView(this.getClass().getSimpleName());
        AudioPlayer.resume();
        //设置当前处于私信聊天页面
        ConfigPrefs.putString("NOW_PRIVITE_CHAT_ID", friendBean.getFriendUid());
        // Same unread clearing as onPause, run only when the screen is finishing.
        if (isFinishing() && messageBiz != null && friendBean != null) {
            messageBiz.clearUnreadNum(friendBean.getFriendUid());
            EventBus.getDefault().post(new EventBusBean(0, "Msg_Clear_UnRead", friendBean.getFriendUid()));
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the on-screen conversation marker and removes this activity from EventBus,
        // matching the registration in onCreateNew.
        ConfigPrefs.putString("NOW_PRIVITE_CHAT_ID", "");
        EventBus.getDefault().unregister(this);
    }

    /**
     * 发送成功后更新消息状态，并通知消息列表
     */
    public final void markSendSuccess(MessageInfo messageInfo, SendResult result) {
        // Takes the server timestamp from the result, which must be non-null. updateSendStatus
        // then redraws the row and the fragment is told to show its say-hi state.
        messageInfo.getImMessage().setStatus("sendSuccsess");
        messageInfo.getImMessage().setTime(result.getTimestamp());
        messageInfo.getImMessage().setIs_stranger(isStranger);
        updateSendStatus(messageInfo, true);
        chatFragment.forceShowSayHi();
        // The cursor is set to the id of the first row in the list.
        if (chatFragment.getMessages().size() > 0) {
            lastChatId = chatFragment.getMessages().get(0).getMsgId();
        }
        HnSendMsgUpdataMsgListEvent event = new HnSendMsgUpdataMsgListEvent(
                messageInfo.getImMessage().getToUser().getUser_avatar(),
                messageInfo.getImMessage().getToUser().getUser_nickname(),
                messageInfo.getImMessage().getTime(),
                messageInfo.getContent(),
                friendBean.getFriendUid()
        );
        event.setIs_stranger(isStranger);
        // Media and gift messages replace the preview text with a digest. The gift digest uses
        // count and name, such as three of a named gift.
        if ("video".equals(messageInfo.getImMessage().getMsgType())) {
            event.setContent(getString(R.string.chat_send_video_digest));
        } else if ("image".equals(messageInfo.getImMessage().getMsgType())) {
            event.setContent(getString(R.string.chat_send_image_digest));
        } else if ("voice".equals(messageInfo.getImMessage().getMsgType())) {
            event.setContent(getString(R.string.chat_send_voice_digest));
        } else if ("gift".equals(messageInfo.getImMessage().getMsgType())) {
            event.setContent(getString(R.string.chat_send_gift_digest, messageInfo.getImMessage().getGift().getGiftNum(), messageInfo.getImMessage().getGift().getGiftName()));
        }
        EventBus.getDefault().post(event);
    }

}
