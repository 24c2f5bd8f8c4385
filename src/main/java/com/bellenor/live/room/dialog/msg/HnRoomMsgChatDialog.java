/*
 * Shows a full-width bottom dialog for one-to-one private chat with a single user, whose profile
 * arrives as a serialized bean in the arguments. A child ChatFragment owns the message list, and
 * this class fills that list. It loads server history page by page, keyed by a chat-id cursor.
 * Text and emotion messages are sent at once; image, voice and video messages go through
 * MediaUploader first, and the upload callback then sends them. Send results arrive through
 * runOnChatUi, update each message's status string, and post list-update events on EventBus. Setup
 * runs in onCreate and then onCreateView, in a fixed order. onDismiss clears the current-chat
 * preference and unregisters from EventBus.
 */
package com.bellenor.live.room.dialog.msg;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.team.dialog.BindPhoneDialogLauncher;
import app.im.PrivateMsgSender;
import app.live.bubble.BubbleGifLoader;
import app.live.bubble.MessageListenerRegistry;
import app.tracking.PageIds;
import app.util.AppUtils;
import app.util.ConfigPrefs;
import app.util.DateUtils;
import app.util.DensityUtils;
import app.util.LiveLevelIcons;
import app.util.NotificationHelper;
import app.util.ToastUtils;
import app.chat.upload.ChatActionListener;
import app.chat.upload.MediaUploader;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.example.redpacketlibrary.activity.LyRedpackSendPriActivity;
import com.google.gson.Gson;
import com.hjq.gson.factory.GsonFactory;
import com.hn.library.base.BaseActivity;
import com.hn.library.config.NetConstant;
import com.hn.library.control.HnUserControl;
import com.hn.library.dialog.CommDialog;
import com.hn.library.okgocallback.HnHashMap;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.utils.EncryptUtils;
import com.hn.library.view.edit.HnSkinTextView;
import com.lzy.okgo.OkGo;
import com.calnotix.chatui.enity.IMMessageImpl;
import com.calnotix.chatui.enity.IMessage;
import com.calnotix.chatui.enity.MessageBuilder;
import com.calnotix.chatui.enity.MessageInfo;
import com.calnotix.chatui.ui.fragment.ChatFragment;
import com.seldarel.bean.HnChatFriendMsgBean;
import com.seldarel.event.EventBusBean;
import com.seldarel.event.HnSendMsgUpdataMsgListEvent;
import com.seldarel.model.BaseResponseModel;
import com.seldarel.model.HnChatHistoryModel;
import com.seldarel.model.HnFollowModel;
import com.seldarel.model.HnUserMessageDetailModel;
import com.teamgame.top.R;
import com.bellenor.live.biz.HnMessageBiz;
import com.bellenor.live.room.activity.HnRoomEnterActivity;
import com.bellenor.live.ui.account.recharge.RechargeMviActivity;
import com.bellenor.live.ui.userhome.activity.HnUserHomeActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.hn.library.base.RequestCallback;

import files.FileUtils;

import im.transport.SendResult;

/**
 * Also implements RequestCallback; of its three methods, only requestFail does anything (it shows
 * a toast).
 */
public class HnRoomMsgChatDialog extends AppCompatDialogFragment implements RequestCallback {
    @BindView(R.id.mTvName)
    public HnSkinTextView mTvName;
    /**
     * Room the dialog was opened from. enterRoom uses it to skip a jump into the same room, and it
     * does nothing when this is empty.
     */
    public String mRoomId;

    private Unbinder mUnbinder;
    private HnMessageBiz mMessageBiz;
    private ChatFragment mChatFragment;
    private BaseActivity mActivity;
    private Gson mGson;
    /**
     * Raw stranger flag from the latest chatList response. sendMessage copies it onto every
     * outgoing message, so it is null until the first history load succeeds.
     */
    private String mIsStranger;

    /**
     * Placeholder only: initIntentData replaces it with the argument bean, or with the current
     * user's own data when no usable uid was passed.
     */
    private HnChatFriendMsgBean mFriendBean = new HnChatFriendMsgBean();
    /**
     * Paging cursor for chatList: "0" asks for the first page, and after each non-empty page it
     * holds the chat id of that page's last entry.
     */
    private String mLastMsgId = "0";
    private boolean mUserShowNew = false;
    /**
     * Partner detail from getUserMessageDetail. followUser flips its follow flag locally on
     * success, and onFollowUser reads that flag.
     */
    private HnUserMessageDetailModel.DBean mUserBean;
    private NotificationHelper mNotifyUtil;
    /**
     * When false, avatar taps in the chat list do not open a user home page.
     */
    private boolean canLookUserHome = true;

    /**
     * 关闭当前对话框
     */
    private void dialogDismiss() {
        // The state-loss variant avoids the IllegalStateException that a plain dismiss throws once
        // the host has saved its state.
        dismissAllowingStateLoss();
    }

    /**
     * 关注/取消
     */
    private void followUser(String follow_flg) {
        // follow_flg is the current follow state, not the target. onFollowUser passes "N" when not
        // yet following. On success the cached flag flips to "Y", and the result is cast to
        // HnFollowModel to offer the room collect dialog.
        HnUserControl.getInstance().setFollow(mFriendBean.getFriendUid(), follow_flg, new HnUserControl.UserOperationListener() {
            @Override
            public void onSuccess(String targetId, String request_follow_flg, Object result) {
                // The callback can arrive after the dialog has left its activity. In that case
                // there is nothing to update, and showCollectDialog would get a null context.
                if (getActivity() == null) {
                    return;
                }
                if (mUserBean != null) {
                    if ("Y".equals(request_follow_flg)) {
                        mUserBean.setUser_follow_flg("N");
                    } else {
                        mUserBean.setUser_follow_flg("Y");
                    }
                }
                if ("N".equals(request_follow_flg)) {
                    HnFollowModel model = (HnFollowModel) result;
                    HnUserControl.getInstance().showCollectDialog(getActivity(), model.getD().getRoom_collect_flg(), model.getD().getRoom_id());
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (getActivity() == null) {
                    return;
                }
                ToastUtils.showToastText(msg);
            }
        });
    }

    /*------------------------------------------聊天 --------------------------------------------*/

    private void getData(boolean is_refresh_request) {
        // A non-refresh load starts over from the newest page, while a pull-to-refresh keeps the
        // cursor to fetch the next page.
        if (!is_refresh_request) {
            mLastMsgId = "0";
        }
        HnHashMap hashMap = new HnHashMap();
        hashMap.put("to_user_id", mFriendBean.getFriendUid());
        hashMap.put("last_chat_id", mLastMsgId);
        // Posts the partner id and cursor as multipart form data. The callback below then merges
        // the page into the ChatFragment list.
        OkGo.< HnChatHistoryModel >post(NetConstant.setHttpUrl("/user/message/chatList")).params(hashMap).isMultipart(true).execute(new JsonCallback< HnChatHistoryModel >() {
            @Override
            public void onRequestSuccess(HnChatHistoryModel model, String page) {
                if (getActivity() == null) {
                    return;
                }
                if (mChatFragment != null) {
                    // The refresh spinner is stopped before the other checks, so it also stops
                    // when the response is empty or unusable.
                    mChatFragment.stopRefresh();
                }
                if (model != null && model.getD() != null) {
                    // The stranger flag is recorded before the adapter check, so it is kept even
                    // if the chat list is not ready yet.
                    mIsStranger = model.getD().getIs_stranger();
                }
                if (mChatFragment == null || mChatFragment.getMessageAdapter() == null) {
                    return;
                }
                if (!is_refresh_request) {
                    // A full reload replaces the list instead of appending to it.
                    mChatFragment.getMessages().clear();
                }
                if (model != null && model.getD() != null && model.getD().getList() != null && model.getD().getList().size() > 0) {

                    // setServerData inserts each entry at index 0, so the page's last entry ends
                    // up first in the list. Its id becomes the next cursor. Example: a page of ids
                    // 50, 49 and 48 leaves 48 on top and sends last_chat_id=48 next time.
                    mLastMsgId = model.getD().getList().get(model.getD().getList().size() - 1).getUser_chat_id();
                    for (HnChatHistoryModel.DBean.ListBean t : model.getD().getList()) {
                        setServerData(t);
                    }
                    mChatFragment.getMessageAdapter().notifyDataSetChanged();
                    // Runs after notifyDataSetChanged, so the scroll target counts the entries
                    // just inserted.
                    setScrollToPosition(is_refresh_request, model.getD().getList().size());

                    /*
                     * 最近三条消息都是自己发出的，通知服务器
                     * */
                    if (mChatFragment.getMessages().size() > 2
                            && HnUserControl.getInstance().isSelf(mChatFragment.getMessages().get(mChatFragment.getMessages().size() - 1).getFromUserId())
                            && HnUserControl.getInstance().isSelf(mChatFragment.getMessages().get(mChatFragment.getMessages().size() - 2).getFromUserId())
                            && HnUserControl.getInstance().isSelf(mChatFragment.getMessages().get(mChatFragment.getMessages().size() - 3).getFromUserId())) {
                        // Runs after every non-empty load, refresh pages included, whenever the
                        // last three list entries all come from the current user.
                        getMessageNotify();
                    }
                }
            }

            @Override
            public void onRequestFailure(int code, String e) {
                if (getActivity() == null) {
                    return;
                }
                if (mChatFragment != null) {
                    mChatFragment.stopRefresh();
                }
            }
        });
    }

    /*************************************** 初始化相关 ***************************************/

    private void initChatFragment() {
        // Builds the child chat UI and wires every user action back to this dialog. It needs
        // mFriendBean set, so it runs after initIntentData.
        mChatFragment = new ChatFragment();
        mChatFragment.setRedEnvelopeListener(new ChatFragment.RedEnvelopeListener() {
            @Override
            public void onClickRedEnvelope() {
                if (getActivity() != null) {
                    LyRedpackSendPriActivity.launcher.start(getActivity(), mFriendBean.getFriendUid(), mFriendBean.getFriendName(), mFriendBean.getFriendHead());
                }
            }
        });
        Bundle bundle = new Bundle();
        bundle.putBoolean("dialog", true);
        bundle.putString("uid", mFriendBean.getFriendUid());
        mChatFragment.setArguments(bundle);
        // commit() is asynchronous, so the child's view can still be null right after this.
        // runOnChatUi falls back for that case.
        getChildFragmentManager().beginTransaction().replace(R.id.mFrame, mChatFragment).commit();
        mChatFragment.setUid(mFriendBean.getFriendUid());

        mChatFragment.setChatListener(new ChatActionListener() {
            public void onRelationAccept(String relation_member_id, int position) {

            }

            public void onRelationSplitRefuse(String relation_member_id, int position) {

            }

            public void onRelationSplitAccept(String relation_member_id, int position) {

            }

            public void onRelationRefuse(String relation_member_id, int position) {

            }

            @Override
            public void loadChatLog(boolean is_refresh_request) {
                // Pull-to-refresh only requests more when at least 20 messages are loaded.
                // Example: with 12 loaded, the spinner just stops and no request is made.
                if (!is_refresh_request) {
                    getData(is_refresh_request);
                } else {
                    if (mChatFragment.getMessages().size() >= 20) {
                        getData(is_refresh_request);
                    } else {
                        if (mChatFragment != null) {
                            mChatFragment.stopRefresh();
                        }
                    }
                }
            }

            @Override
            public IMessage onSendTextMsg(String content, boolean is_destory) {
                // Only text sends need a bound phone. The user is sent to binding, and null is
                // returned so nothing is added.
                if (getActivity() != null && !HnUserControl.getInstance().hasPhone()) {
                    BindPhoneDialogLauncher.show(getActivity());
                    return null;
                }
                // Same steps for every send: build the message, stamp sender, recipient and read
                // type, wrap it, show it in the list at once, then send it. The returned item lets
                // the fragment track it.
                IMMessageImpl data = MessageBuilder.createTextMessage(mFriendBean.getFriendUid(), "p2p", content);
                setMessageUserAndDestory(data, false);
                MessageInfo item = new MessageInfo(data);
                mChatFragment.addMessage(item);
                sendMessage(item, false);
                return item;
            }

            public IMessage onSendSayHiMsg(String content) {
                IMMessageImpl data = MessageBuilder.createTextSayHiMessage(mFriendBean.getFriendUid(), "p2p", content);
                setMessageUserAndDestory(data, false);
                MessageInfo item = new MessageInfo(data);
                mChatFragment.addMessage(item);
                sendMessage(item, false);
                return item;
            }

            @Override
            public IMessage onSendImgMsg(String imgPath, boolean is_destory) {
                // Nothing is sent here. The image is uploaded as type 1, and uploadSuccess sends
                // it once the file URL is known.
                IMMessageImpl data = MessageBuilder.createImageMessage(mFriendBean.getFriendUid(), "p2p", imgPath);
                setMessageUserAndDestory(data, is_destory);
                MessageInfo item = new MessageInfo(data);
                mChatFragment.addMessage(item);
                // 上传类型：1 图片，2 视频，3 语音
                MediaUploader.upload(imgPath, 1, item);
                return item;
            }

            @Override
            public IMessage onSendVoiceMsg(long duration, String voicePath) {
                IMMessageImpl data = MessageBuilder.createAudioMessage(mFriendBean.getFriendUid(), "p2p", voicePath, duration);
                setMessageUserAndDestory(data, false);
                MessageInfo item = new MessageInfo(data);
                mChatFragment.addMessage(item);
                // Voice upload uses type 3, and its success handler sets the URL and sends.
                MediaUploader.upload(voicePath, 3, item);
                return item;
            }

            @Override
            public IMessage onSendVideoMsg(String videoPath, String videoThumb, boolean is_destory) {
                IMMessageImpl data = MessageBuilder.createVideoMessage(mFriendBean.getFriendUid(), "p2p", videoPath);
                setMessageUserAndDestory(data, is_destory);
                MessageInfo item = new MessageInfo(data);
                String coverImgPath;
                if (TextUtils.isEmpty(videoThumb)) {
                    // With no thumbnail given, the cover path is a copy of the video file itself.
                    // Its name is the date, then the MD5 of a 5-character random string, then
                    // ".png".
                    String imgId = DateUtils.formatNow("yyyyMMdd").toUpperCase() + EncryptUtils.encryptMD5ToString(DensityUtils.generateRandomString(false, 5)) + ".png";
                    coverImgPath = FileUtils.copy(FileUtils.toFile(videoPath), imgId).getAbsolutePath();
                } else {
                    coverImgPath = videoThumb;
                }
                mChatFragment.addMessage(item);

                // 先上传封面，成功后再上传视频
                MediaUploader.upload(coverImgPath, 1, item);
                return item;
            }

            @Override
            public void onShowGiftDialog() {
                mChatFragment.showGiftDialog();
            }

            @Override
            public void onMusicTeam(String user_id) {

            }

            @Override
            public void enterRoom(String room_id) {
                // Jumps only when a source room is known and the invite names a different room.
                // With an empty mRoomId, the tap does nothing.
                if (!TextUtils.isEmpty(mRoomId) && !mRoomId.equals(room_id)) {
                    HnRoomEnterActivity.actionStart(getActivity(), PageIds.accessor.getMessageInviteEnterRoom(), room_id, false, "", mFriendBean != null ? mFriendBean.getFriendUid() : null);
                }
            }

            @Override
            public IMessage onSendEmotionMsg(String text, String emotionId) {
                IMMessageImpl data = MessageBuilder.createImageEmotionMessage(mFriendBean.getFriendUid(), "p2p", text);
                setMessageUserAndDestory(data, false);
                data.setEmotionId(emotionId);
                MessageInfo item = new MessageInfo(data);
                mChatFragment.addMessage(item);
                // For emotions, the text passed in serves as the file URL, so no upload step is
                // needed before sending.
                item.getImMessage().getFile().setFileUrl(text);
                sendMessage(item, false);
                return item;
            }

            @Override
            public void onAvatarClick(int position) {
                // Negative and out-of-range positions are ignored. Any failure while launching the
                // home page is swallowed.
                if (position < 0) {
                    return;
                }
                if (position < mChatFragment.getMessages().size() && canLookUserHome) {
                    try {
                        HnUserHomeActivity.launch(getActivity(), mChatFragment.getMessages().get(position).getFromUserId());
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void resendMsg(int position) {
                // Resend checks, in order: the position, the network, the range, and the state of
                // the message. The state is reset to "sending" and redrawn before any upload
                // starts.
                if (position < 0) {
                    return;
                }
                if (!DensityUtils.isNetworkConnected(AppUtils.getAppContext())) {
                    ToastUtils.displayToast("连接失败，请检查网络是否正常");
                    return;
                }
                if (position > mChatFragment.getMessages().size() - 1) {
                    return;
                }
                MessageInfo messageInfo = (MessageInfo) mChatFragment.getMessages().get(position);
                if (messageInfo != null && messageInfo.getImMessage() != null && !"sending".equals(messageInfo.getImMessage().getMsgType())) {
                    messageInfo.getImMessage().setStatus("sending");
                    if (mChatFragment != null) {
                        mChatFragment.getMessageAdapter().notifyItemChanged(mChatFragment.getMessages().indexOf(messageInfo));
                    }
                    if ("video".equals(messageInfo.getImMessage().getMsgType())) {
                        // A video missing either its file URL or its cover URL is uploaded again
                        // as type 2 (the video itself). It then goes through uploadSuccess's video
                        // branch and is sent.
                        if (TextUtils.isEmpty(messageInfo.getFileUrl()) || TextUtils.isEmpty(messageInfo.getImMessage().getFile().getVideoCoverUrl())) {
                            MediaUploader.upload(messageInfo.getFilepath(), 2, messageInfo);
                        } else {
                            sendMessage(messageInfo, true);
                        }
                    } else if ("image".equals(messageInfo.getImMessage().getMsgType())) {
                        if (TextUtils.isEmpty(messageInfo.getFileUrl())) {
                            MediaUploader.upload(messageInfo.getFilepath(), 1, messageInfo);
                        } else {
                            sendMessage(messageInfo, true);
                        }
                    } else if ("voice".equals(messageInfo.getImMessage().getMsgType())) {
                        if (TextUtils.isEmpty(messageInfo.getFileUrl())) {
                            MediaUploader.upload(messageInfo.getFilepath(), 3, messageInfo);
                        } else {
                            sendMessage(messageInfo, true);
                        }
                    } else if ("word".equals(messageInfo.getImMessage().getMsgType())) {
                        // Text ("word") needs no upload, so it is resent directly. Any other
                        // message type is left unchanged apart from its status.
                        sendMessage(messageInfo, true);
                    }
                }
            }

            @Override
            public void onDeleteMsg(int position) {
                if (mChatFragment == null) {
                    return;
                }
                // Removes the message from the local list only; nothing in this method calls the
                // server.
                MessageInfo item = (MessageInfo) mChatFragment.getMessages().get(position);
                mChatFragment.getMessages().remove(item);
                mChatFragment.getMessageAdapter().notifyDataSetChanged();
            }

            @Override
            public void onRevokeMsg(int position) {
                if (mChatFragment == null) return;
                // Handled exactly like delete: the message is removed locally and the list is
                // redrawn.
                MessageInfo item = (MessageInfo) mChatFragment.getMessages().get(position);
                mChatFragment.getMessages().remove(item);
                mChatFragment.getMessageAdapter().notifyDataSetChanged();
            }

            @Override
            public void onFollowUser() {
                // Already following only shows a toast. Otherwise the current state "N" is passed
                // to followUser.
                if (mUserBean != null && "Y".equals(mUserBean.getUser_follow_flg())) {
                    ToastUtils.showToast(AppUtils.getStringById(R.string.followed_old));
                } else {
                    followUser("N");
                }
            }
        });
    }

    /**
     * getArguments() must be set, as newInstance does, or this throws. The keys read here match
     * the ones newInstance writes.
     */
    private void initIntentData() {
        mRoomId = getArguments().getString("roomId");
        mFriendBean = (HnChatFriendMsgBean) getArguments().getSerializable("bean");
        mUserShowNew = getArguments().getBoolean("mUserShowNew", false);
        canLookUserHome = getArguments().getBoolean("canLookUserHome", true);

        if (mFriendBean == null || TextUtils.isEmpty(mFriendBean.getFriendUid())) {
            // With no usable partner, the dialog falls back to the current user's own id, avatar
            // and nickname, so later uid calls never see null.
            mFriendBean = new HnChatFriendMsgBean(HnUserControl.getInstance().getUserId(), HnUserControl.getInstance().getAvatar(), HnUserControl.getInstance().getNickname());
        }
        mTvName.setText(mFriendBean.getFriendName());
        if (mUserShowNew) {
            mTvName.setLeftDrawable(R.drawable.icon_new_user_blue);
        } else {
            mTvName.setLeftDrawable(0);
        }
        if (!TextUtils.isEmpty(mFriendBean.getFriendUid())) {
            // Cancels the notification with the same fixed id given to the helper, when a partner
            // uid exists.
            mNotifyUtil = new NotificationHelper(mActivity, 999990002);
            mNotifyUtil.cancelNotification(999990002);
        }
        BubbleGifLoader.load(mActivity);
        /*当前私信正在聊天对象*/
        ConfigPrefs.putString("NOW_PRIVITE_CHAT_ID", mFriendBean.getFriendUid());
        /*清除当前和聊天对象未读红点数据*/
        mMessageBiz.clearUnreadNum(mFriendBean.getFriendUid());
        // Unread counts are cleared locally, and the clear is also broadcast with the partner uid
        // as payload.
        EventBus.getDefault().post(new EventBusBean(0, "Msg_Clear_UnRead", mFriendBean.getFriendUid()));
        getUserMessageDetail(mFriendBean.getFriendUid());
    }

    private void initListener() {
        // Registers the callback that finishes every upload-then-send flow started by the send and
        // resend handlers.
        MediaUploader.setUploadListener(new MediaUploader.UploadCallback() {
            @Override
            public void uploadProgress(int progress) {

            }

            @Override
            public void uploadSuccess(String filePath, MessageInfo messageInfo, int upload_type) {
                if (getActivity() == null) {
                    return;
                }
                // Uploads can finish after the dialog is gone or without a message, and then the
                // result is dropped.
                if (messageInfo == null || messageInfo.getImMessage() == null) {
                    return;
                }
                if ("image".equals(messageInfo.getImMessage().getMsgType())) {
                    messageInfo.getImMessage().getFile().setFileUrl(filePath);
                    sendMessage(messageInfo, false);
                } else if ("voice".equals(messageInfo.getImMessage().getMsgType())) {
                    messageInfo.getImMessage().getFile().setFileUrl(filePath);
                    sendMessage(messageInfo, false);
                } else if ("video".equals(messageInfo.getImMessage().getMsgType())) {
                    // Videos take two rounds. Example: upload type 1 (cover) succeeds, the cover
                    // URL is stored, and the video path is uploaded as type 2. When that second
                    // upload succeeds, the file URL is stored and the message is sent.
                    if (1 == upload_type) {
                        messageInfo.getImMessage().getFile().setVideoCoverUrl(filePath);
                        MediaUploader.upload(messageInfo.getFilepath(), 2, messageInfo);
                    } else {
                        messageInfo.getImMessage().getFile().setFileUrl(filePath);
                        sendMessage(messageInfo, false);
                    }
                }
            }

            @Override
            public void uploadError(int uploadType, String resultJson, MessageInfo messageInfo) {
                if (getActivity() == null) {
                    return;
                }
                ToastUtils.displayToast(resultJson);
                if (messageInfo == null) {
                    return;
                }
                // The failed upload only marks the message "sendFail" and shows the server text;
                // it is not retried here.
                sendMessageStatue(messageInfo, false);
            }
        });

    }

    /**
     * Factory that puts every argument into the Bundle, so the values are still there when the
     * fragment is recreated.
     */
    public static HnRoomMsgChatDialog newInstance(HnChatFriendMsgBean friendBean, boolean mUserShowNew, String mRoomId, boolean canLookUserHome) {
        HnRoomMsgChatDialog fragment = new HnRoomMsgChatDialog();
        Bundle args = new Bundle();
        args.putSerializable("bean", friendBean);
        args.putBoolean("mUserShowNew", mUserShowNew);
        args.putBoolean("canLookUserHome", canLookUserHome);
        args.putString("roomId", mRoomId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * indexOf returns -1 when the message is no longer in the list, and then the whole list is
     * redrawn instead of one row.
     */
    private void notifyMessageStatusChanged(MessageInfo messageInfo) {
        if (mChatFragment == null || messageInfo == null) {
            return;
        }
        int index = mChatFragment.getMessages().indexOf(messageInfo);
        if (index < 0) {
            mChatFragment.getMessageAdapter().notifyDataSetChanged();
        } else {
            mChatFragment.getMessageAdapter().notifyItemChanged(index);
        }
    }

    /**
     * Send callbacks may run off the main thread. This moves work to the chat view's queue, then
     * to the activity UI thread, and runs it inline only when neither exists.
     */
    private void runOnChatUi(Runnable runnable) {
        if (mChatFragment != null && mChatFragment.getView() != null) {
            mChatFragment.getView().post(runnable);
        } else if (getActivity() != null) {
            getActivity().runOnUiThread(runnable);
        } else {
            runnable.run();
        }
    }

    /**
     * 发送消息
     *
     * @param messageInfo messageInfo
     */
    private void sendMessage(MessageInfo messageInfo, boolean is_resend) {
        // Nothing is sent once the dialog has no activity. The message then stays in whatever
        // status it already had.
        if (getActivity() == null) {
            return;
        }
        if (mGson == null) {
            mGson = GsonFactory.getSingletonGson();
        }
        if (messageInfo != null && messageInfo.getImMessage() != null) {
            messageInfo.getImMessage().setIs_stranger(mIsStranger);
        }
        // Messages go to the partner uid. Both outcomes are handled on the UI thread, and they
        // recheck isAdded() because the dialog may have closed meanwhile.
        PrivateMsgSender.send(mFriendBean.getFriendUid(), messageInfo, new PrivateMsgSender.SendCallback() {
            @Override
            public void onSuccess(SendResult sendedMessage, String uniqueKey) {
                runOnChatUi(() -> {
                    if (!isAdded() || mChatFragment == null) {
                        return;
                    }
                    messageInfo.setRawMessage(sendedMessage);
                    sendMsgSuccess(messageInfo, sendedMessage);
                });
            }

            @Override
            public void onFailure(int errorCode, String errorJson, boolean isDestory) {
                runOnChatUi(() -> {
                    if (!isAdded() || mChatFragment == null) {
                        return;
                    }
                    // Error code 120006 marks the message forbidden and posts a list notice; every
                    // other code is a plain send failure.
                    if (errorCode == 120006) {
                        sendMessageStatueForbidden(messageInfo);
                    } else {
                        sendMessageStatue(messageInfo, false);
                    }
                });
            }
        });
    }

    /**
     * Sets one of two status strings and then redraws the affected row.
     */
    private void sendMessageStatue(MessageInfo messageInfo, boolean isSuccess) {
        if (mChatFragment == null || messageInfo == null) {
            return;
        }
        if (isSuccess) {
            messageInfo.getImMessage().setStatus("sendSuccsess");
        } else {
            messageInfo.getImMessage().setStatus("sendFail");
        }
        notifyMessageStatusChanged(messageInfo);
    }

    private void sendMessageStatueForbidden(MessageInfo messageInfo) {
        if (mChatFragment == null || messageInfo == null) {
            return;
        }
        // Forbidden has its own status string, separate from sendFail.
        messageInfo.getImMessage().setStatus("SEND_FORBIDDEN");
        notifyMessageStatusChanged(messageInfo);
        notifyForbiddenMessage(messageInfo);
    }

    private void notifyForbiddenMessage(MessageInfo messageInfo) {
        if (messageInfo.getImMessage() != null && messageInfo.getImMessage().getToUser() != null && mFriendBean != null) {
            // The list-update event carries a fixed violation text instead of the message content,
            // flagged as forbidden. It is posted only when the recipient data is present.
            HnSendMsgUpdataMsgListEvent event = new HnSendMsgUpdataMsgListEvent(messageInfo.getImMessage().getToUser().getUser_avatar(), messageInfo.getImMessage().getToUser().getUser_nickname(), messageInfo.getImMessage().getTime(), "内容违规，发送失败", mFriendBean.getFriendUid());
            event.setIs_forbidden(true);
            EventBus.getDefault().post(event);
        }
    }

    /**
     * Left button: code 10027 opens recharge, and 10070 marks the message sending and resends it.
     * The right button does nothing. Code 10070 shows tipMsg; every other code shows the fixed
     * balance text.
     */
    private void sendMsgErrorDialog(int code, String tipMsg, MessageInfo messageInfo) {
        // 余额不足，点击充值
        CommDialog.create(getActivity()).showDoubleButtons(new CommDialog.ButtonClickListener() {
            @Override
            public void leftClick() {
                if (10027 == code) {
                    RechargeMviActivity.launch(getActivity());
                } else if (10070 == code) {
                    messageInfo.getImMessage().setStatus("sending");
                    if (mChatFragment != null) {
                        mChatFragment.getMessageAdapter().notifyItemChanged(mChatFragment.getMessages().indexOf(messageInfo));
                    }
                    sendMessage(messageInfo, true);// 继续发送
                }
            }

            @Override
            public void rightClick() {
            }
        }).setMessage(10070 != code ? "对不起，您的余额已不足，请前往充值或购买声音VIP与主播无限畅聊哦~" : tipMsg)
                .setRightText("购买VIP")
                .setLeftText(10070 == code ? "忽略继续" : "去充值")
                .setCloseVisible(true)
                .show();
    }

    /**
     * 发消息成功
     *
     * @param messageInfo messageInfo
     * @param result      result
     */
    private void sendMsgSuccess(MessageInfo messageInfo, SendResult result) {
        // Copies the server id (only when non-empty) and the timestamp onto the message, so later
        // resends and lists see the server values.
        messageInfo.setRawMessage(result);
        messageInfo.getImMessage().setStatus("sendSuccsess");
        if (result != null) {
            if (!TextUtils.isEmpty(result.getMsgId())) {
                messageInfo.getImMessage().setMessageId(result.getMsgId());
            }
            messageInfo.getImMessage().setTime(result.getTimestamp());
        }
        sendMessageStatue(messageInfo, true);

        HnSendMsgUpdataMsgListEvent event = new HnSendMsgUpdataMsgListEvent(messageInfo.getImMessage().getToUser().getUser_avatar(), messageInfo.getImMessage().getToUser().getUser_nickname(), messageInfo.getImMessage().getTime(), messageInfo.getContent(), mFriendBean.getFriendUid());
        // Media and gift messages get a readable summary in the list event instead of their raw
        // content. Example: a gift of 3 with name N becomes "送了3个N".
        if ("video".equals(messageInfo.getImMessage().getMsgType())) {
            event.setContent("发送一个视频");
        } else if ("image".equals(messageInfo.getImMessage().getMsgType())) {
            event.setContent("发送一张图片");
        } else if ("voice".equals(messageInfo.getImMessage().getMsgType())) {
            event.setContent("发送一段语音");
        } else if ("gift".equals(messageInfo.getImMessage().getMsgType())) {
            event.setContent("送了" + messageInfo.getImMessage().getGift().getGiftNum() + "个" + messageInfo.getImMessage().getGift().getGiftName());
        }
        EventBus.getDefault().post(event);
    }

    private void setMessageUserAndDestory(IMMessageImpl messageImpl, boolean is_destory) {
        // is_destory=true gives read type "once"; everything else gives "normal".
        messageImpl.setReadType(is_destory ? "once" : "normal");
        // The recipient comes from the partner bean and the sender from the logged-in user. Every
        // outgoing message needs both so the list and events can show names and avatars.
        messageImpl.setToUser(new IMMessageImpl.UserBean(mFriendBean.getFriendHead(), mFriendBean.getFriendUid(), mFriendBean.getFriendName()));
        messageImpl.setFromUser(new IMMessageImpl.UserBean(HnUserControl.getInstance().getAvatar(), HnUserControl.getInstance().getUserId(), HnUserControl.getInstance().getNickname()));
    }

    /**
     * A full load jumps to the bottom. A refresh keeps the view in place: with 20 new rows
     * prepended to 20 existing ones (40 total, 39 > 20), it scrolls to index 20, the previously
     * first message.
     */
    private void setScrollToPosition(boolean is_refresh_request, int request_data_length) {
        if (getActivity() == null || mChatFragment.getMessages() == null) {
            return;
        }
        if (mChatFragment != null) {
            if (!is_refresh_request) {
                //直接滚到最底部
                if (!mChatFragment.getMessages().isEmpty()) {
                    mChatFragment.scrollToBottom();
                }
            } else {
                if (mChatFragment.getMessages().size() > 1 && (mChatFragment.getMessages().size() - 1) > request_data_length) {
                    mChatFragment.scrollToPosition(request_data_length);
                }
            }
        }
    }

    /**
     * 设置服务器数据
     */
    private void setServerData(HnChatHistoryModel.DBean.ListBean history_msg) {
        // Turns one history row into a list message. It parses the JSON extra, rewrites the sender
        // profile, sets status, time and direction, and inserts the result at the top. Rows
        // without a parsed sender are skipped, and any exception drops the row silently.
        if (mGson == null) {
            mGson = GsonFactory.getSingletonGson();
        }
        if (history_msg == null) {
            return;
        }
        String extra = history_msg.getUser_chat_extra();
        try {
            MessageInfo messageInfo = MessageInfo.fromChatHistoryExtra(extra, mGson);
            if (messageInfo == null) {
                return;
            }
            IMMessageImpl messageImpl = messageInfo.getImMessage();
            if ((messageImpl == null) || (messageImpl.getFromUser() == null)) {
                return;
            }
            messageImpl.setSessionId(mFriendBean.getFriendUid());
            messageImpl.setSessionType("p2p");
            // The server chat id replaces any id inside the extra, so ids match the paging cursor.
            messageImpl.setMessageId(history_msg.getUser_chat_id() + "");
            if (null == messageImpl.getFromUser()) {
                messageImpl.setFromUser(new IMMessageImpl.UserBean());
            }
            // Sender profiles are rebuilt from local data, not from the stored extra: the current
            // user's own profile, or the partner bean, which holds the bubble/frame once user
            // detail has loaded.
            if (HnUserControl.getInstance().isSelf(messageImpl.getFromUser().getUser_id())) {
                messageImpl.getFromUser().setUser_frame_source(HnUserControl.getInstance().loadUserInfo().getUser_frame_source());
                messageImpl.getFromUser().setUser_bubble_info(HnUserControl.getInstance().loadUserInfo().getUser_bubble_info());
                messageImpl.getFromUser().setUser_avatar(HnUserControl.getInstance().getAvatar());
                messageImpl.getFromUser().setUser_nickname(HnUserControl.getInstance().getNickname());
                messageImpl.getFromUser().setUser_id(HnUserControl.getInstance().getUserId());
            } else {
                messageImpl.getFromUser().setUser_frame_source(mFriendBean.getUser_frame_source());
                messageImpl.getFromUser().setUser_bubble_info(mFriendBean.getUser_bubble_info());
                messageImpl.getFromUser().setUser_avatar(mFriendBean.getFriendHead());
                messageImpl.getFromUser().setUser_nickname(mFriendBean.getFriendName());
                messageImpl.getFromUser().setUser_id(mFriendBean.getFriendUid());
            }
            // quick_match rows always show the partner's profile, even when the sender id is the
            // current user.
            if ("quick_match".equals(messageImpl.getMsgType())) {//系统消息，使用聊天对象的资料
                messageImpl.getFromUser().setUser_frame_source(mFriendBean.getUser_frame_source());
                messageImpl.getFromUser().setUser_bubble_info(mFriendBean.getUser_bubble_info());
                messageImpl.getFromUser().setUser_avatar(mFriendBean.getFriendHead());
                messageImpl.getFromUser().setUser_nickname(mFriendBean.getFriendName());
                messageImpl.getFromUser().setUser_id(mFriendBean.getFriendUid());
            }
            if ("Y".equals(history_msg.getUser_chat_forbid_flg())) {
                messageImpl.setStatus("SEND_FORBIDDEN");
            } else {
                messageImpl.setStatus("sendSuccsess");
            }
            // A non-numeric create time throws here, and the catch below drops the whole row.
            messageImpl.setTime(Long.valueOf(history_msg.getUser_chat_create_time()));
            messageImpl.setReadType("normal");
            // Direction follows the row's chat user id, not the sender parsed from the extra.
            if (!HnUserControl.getInstance().isSelf(history_msg.getUser_chat_user_id())) {
                messageImpl.setDirect("in");
            } else {
                messageImpl.setDirect("out");
            }
            messageInfo.setImMessage(messageImpl);
            // Inserting at index 0 reverses the page order; getData relies on this when it picks
            // the cursor.
            mChatFragment.getMessages().add(0, messageInfo);
        } catch (Exception e) {
        }
    }

    /*************更多回调刷新UI************/

    @Override
    public void requesting() {

    }

    @Override
    public void requestFail(String type, int code, String msg) {
        // Shows the server message as a toast; nothing else reacts to the failure.
        ToastUtils.showToastText(msg);
    }

    @Override
    public void requestSuccess(String type, String msg, Object model) {

    }

    /**********************************************系统消息相关接口调用*********************************/

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void destoryMsgSuccess(EventBusBean eventBusBean) {
        // A "message_forbid" broadcast triggers a full reload from the first page, so forbidden
        // flags in history are shown again.
        if (getActivity() == null) {
            return;
        }
        if (eventBusBean == null) {
            return;
        }
        if ("message_forbid".equals(eventBusBean.getType())) {//禁言
            getData(false);
        }
    }

    /*
     * 连续三次主动发送消息时通知服务器
     * */
    public void getMessageNotify() {
        // Fire-and-forget: both callbacks are empty, so the result has no effect here.
        HnHashMap hashMap = new HnHashMap();
        hashMap.put("to_user_id", mFriendBean.getFriendUid());
        hashMap.put("category", "three_consecutive_replies");
        OkGo.< BaseResponseModel >post(NetConstant.setHttpUrl("/user/message/notificationSend")).params(hashMap).isMultipart(true).execute(new JsonCallback< BaseResponseModel >() {
            @Override
            public void onRequestSuccess(BaseResponseModel model, String page) {

            }

            @Override
            public void onRequestFailure(int code, String e) {
            }
        });
    }

    /**
     * 获取聊天对象的用户信息
     */
    public void getUserMessageDetail(String user_id) {
        // Loads the partner's detail. The result sets the name drawable and copies bubble/frame
        // into mFriendBean, so messages added afterwards use them. History parsed before this
        // returns keeps the earlier values.
        HnHashMap hashMap = new HnHashMap();
        hashMap.put("to_user_id", user_id);
        OkGo.< HnUserMessageDetailModel >post(NetConstant.setHttpUrl("/user/user/index")).params(hashMap).isMultipart(true).execute(new JsonCallback< HnUserMessageDetailModel >() {
            @Override
            public void onRequestSuccess(HnUserMessageDetailModel model, String page) {
                // Skips the result when the dialog has been detached or has no activity.
                if (getActivity() == null || isDetached()) {
                    return;
                }
                mUserBean = model.getD();
                if (model.getD() != null && model.getD().getUserShowNew()) {
                    LiveLevelIcons.setNewUserLeftDrawable(mTvName, model.getD().getUser_agent_category());
                } else {
                    if (mTvName != null) {
                        mTvName.setLeftDrawable(0);
                    }
                }
                if (mFriendBean == null) {
                    mFriendBean = new HnChatFriendMsgBean();
                }
                if (mUserBean != null) {
                    mFriendBean.setUser_bubble_info(mUserBean.getUser_bubble_info());
                    mFriendBean.setUser_frame_source(mUserBean.getUser_frame_source());
                }
            }

            @Override
            public void onRequestFailure(int code, String e) {
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The host must be a BaseActivity, or the cast throws. EventBus is registered only once,
        // which lets onDismiss unregister it.
        super.onCreate(savedInstanceState);
        mActivity = (BaseActivity) getActivity();
        // No title bar, in the given bottom dialog style.
        setStyle(STYLE_NO_TITLE, R.style.PXBottomDialog);
        MessageListenerRegistry.getInstance().register("image", "image", mActivity);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Tapping outside the dialog closes it.
        getDialog().setCanceledOnTouchOutside(true);
        View view = View.inflate(mActivity, R.layout.dialog_room_msg_chat, null);
        // Views are bound before initIntentData writes mTvName. mMessageBiz must exist before it
        // clears unread counts, and the chat fragment needs the partner resolved first.
        mUnbinder = ButterKnife.bind(this, view);
        mMessageBiz = new HnMessageBiz(mActivity);
        initIntentData();
        initChatFragment();
        initListener();
        // Refreshes the user signature each time the view is created.
        HnUserControl.getInstance().refreshUserSig();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mMessageBiz != null && mFriendBean != null) {
            // Unread counts are cleared again on view teardown, covering messages that arrived
            // while the chat was open.
            mMessageBiz.clearUnreadNum(mFriendBean.getFriendUid());
        }
        if (null != mUnbinder) {
            mUnbinder.unbind();
        }
    }

    /**
     * Called when the dialog is dismissed.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mMessageBiz != null && mFriendBean != null) {
            mMessageBiz.clearUnreadNum(mFriendBean.getFriendUid());
        }
        // Clears unread state, resets the current-chat preference to "" and stops event delivery,
        // in that order, when the dialog closes.
        EventBus.getDefault().post(new EventBusBean(0, "Msg_Clear_UnRead", mFriendBean.getFriendUid()));
        ConfigPrefs.putString("NOW_PRIVITE_CHAT_ID", "");
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Widens the dialog to the display width and pins it to the bottom. This is done in
        // onStart because the window exists only after the dialog is created.
        if (getDialog() != null && getDialog().getWindow() != null) {
            Window dialogWindow = getDialog().getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            Display d = mActivity.getWindowManager().getDefaultDisplay();
            lp.width = d.getWidth();
            lp.gravity = Gravity.BOTTOM;
            dialogWindow.setAttributes(lp);
        }
    }


    @OnClick(R.id.mRlClose)
    public void onViewClicked() {
        // Close button; the dismiss still works after the host has saved its state.
        dialogDismiss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receivePrivateEvent(MessageInfo messageInfo) {

        // Live incoming messages are appended at the end of the list, and the view scrolls to the
        // bottom. Three kinds are handled; every other kind is ignored.
        if (getActivity() == null) return;

        if (messageInfo != null && "privateMsg".equals(messageInfo.getType())) {//私聊
            String user_id = messageInfo.getImMessage().getFromUser() != null ? messageInfo.getImMessage().getFromUser().getUser_id() : null;
            // privateMsg from the current partner is shown with the partner's bubble and frame
            // applied.
            if (!TextUtils.isEmpty(user_id) && mFriendBean.getFriendUid().equals(user_id)) {
                if (messageInfo.getImMessage().getFromUser() == null) {
                    messageInfo.getImMessage().setFromUser(new IMMessageImpl.UserBean());
                }
                messageInfo.getImMessage().getFromUser().setUser_frame_source(mFriendBean.getUser_frame_source());
                messageInfo.getImMessage().getFromUser().setUser_bubble_info(mFriendBean.getUser_bubble_info());
                mChatFragment.getMessages().add(messageInfo);
                mChatFragment.getMessageAdapter().notifyDataSetChanged();
                setScrollToPosition(false, 0);
            } else if ("order".equals(messageInfo.getImMessage().getMsgType())) {//订单类型的聊天
                if (mFriendBean == null) {
                    return;
                }
                // Order messages are shown when the partner is either the sender or the recipient.
                if (!mFriendBean.getFriendUid().equals(user_id) && !mFriendBean.getFriendUid().equals(messageInfo.getImMessage().getToUser().getUser_id())) {
                    return;
                }
                if (messageInfo.getImMessage().getFromUser() == null) {
                    messageInfo.getImMessage().setFromUser(new IMMessageImpl.UserBean());
                }
                messageInfo.getImMessage().getFromUser().setUser_frame_source(mFriendBean.getUser_frame_source());
                messageInfo.getImMessage().getFromUser().setUser_bubble_info(mFriendBean.getUser_bubble_info());
                mChatFragment.getMessages().add(messageInfo);
                mChatFragment.getMessageAdapter().notifyDataSetChanged();
                setScrollToPosition(false, 0);
            } else if ("voice_call".equals(messageInfo.getImMessage().getMsgType())) {//语音通话类型的聊天
                // Voice-call messages are shown only when the partner is the recipient.
                if (!mFriendBean.getFriendUid().equals(messageInfo.getImMessage().getToUser().getUser_id())) {
                    return;
                }
                if (messageInfo.getImMessage().getFromUser() == null) {
                    messageInfo.getImMessage().setFromUser(new IMMessageImpl.UserBean());
                }
                messageInfo.getImMessage().getFromUser().setUser_frame_source(mFriendBean.getUser_frame_source());
                messageInfo.getImMessage().getFromUser().setUser_bubble_info(mFriendBean.getUser_bubble_info());
                mChatFragment.getMessages().add(messageInfo);
                mChatFragment.getMessageAdapter().notifyDataSetChanged();
                setScrollToPosition(false, 0);
            }
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Any earlier instance of this fragment is removed first, then the dialog is shown under
        // the fixed tag "msgChat". The tag argument is ignored, and exceptions are only printed.
        try {
            FragmentTransaction fragmentTransaction = manager.beginTransaction();
            fragmentTransaction.remove(this);
            fragmentTransaction.commit();
            super.show(manager, "msgChat");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
