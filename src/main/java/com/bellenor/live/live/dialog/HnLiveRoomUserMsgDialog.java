/*
 * Shows a bottom-anchored profile card for one user in a live room, with a horizontal row of
 * moderation actions under it. newInstance packs the arguments into a Bundle and records the new
 * fragment in the static sDialog. onCreateDialog reads the arguments, binds the views and sets up
 * the action adapter. It then fills the card either from the passed-in bean or from an
 * asynchronous HnUserControl lookup. setMessage builds mData from the viewer's role and the
 * target's role and seat flags. Taps on actions call HnRoomBiz, whose results return through
 * requestSuccess and requestFail keyed by API name. onDismiss nulls mUserBiz, and every later
 * callback checks it to stop work after the card has closed.
 */
package com.bellenor.live.live.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hn.library.base.BaseActivity;
import com.hn.library.control.HnUserControl;
import com.hn.library.dialog.CommDialog;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.recycler.HnLinearLayoutManager;
import com.hn.library.recycler.HnMeaHorizontalRecyclerView;
import com.hn.library.view.HnHeadWearContainerView;
import com.hn.library.view.edit.HnSkinTextView;
import com.hn.library.view.roundbutton.RoundButton;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.seldarel.bean.HnChatFriendMsgBean;
import com.seldarel.bean.HnRoomSetBean;
import com.seldarel.model.HnFollowModel;
import com.seldarel.model.HnRoomMicTimerModel;
import com.seldarel.model.TtUserMessageDialogModel;
import com.teamgame.top.R;
import com.bellenor.live.biz.HnRoomBiz;
import com.bellenor.live.manager.HnWelvoLixConfig;
import com.bellenor.live.room.TtRoomConstans;
import com.bellenor.live.room.activity.HnRoomReportActivity;
import com.bellenor.live.room.dialog.mic.HnRoomMicTimerDialog;
import com.bellenor.live.room.dialog.msg.HnRoomMsgChatDialog;
import com.bellenor.live.ui.userhome.activity.HnUserHomeActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.util.ColorUtils;
import app.image.FrescoLoader;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import com.hn.library.recycler.BaseViewHolder2;
import com.hn.library.recycler.OnItemClickListener;
import com.hn.library.recycler.SimpleRecyclerAdapter;
import com.hn.library.base.RequestCallback;
import app.color.SvgaHelper;
import app.util.AppUtils;
import app.util.LiveLevelIcons;
import app.util.ToastUtils;

public class HnLiveRoomUserMsgDialog extends AppCompatDialogFragment implements RequestCallback {

    /**
     * Action keys. Each HnRoomSetBean in mData carries one, onItemClick switches on it, and
     * requestSuccess and onViewClicked pass some of them to OnUserMsgClickListener.onClick so the
     * host can tell which action finished.
     */
    public static final String UserClearHeart = "clearHeart";
    public static final String UserKickOutRoom = "kickOutRoom";
    public static final String UserAdmin = "admin";
    public static final String UserBlack = "black";
    public static final String UserCloseMic = "closeMic";
    public static final String UserShutUp = "shutUp";
    public static final String UserMicTimer = "micTimer";
    public static final String UserAtUser = "atUser";
    public static final String UserHeadWear = "headWear";

    @BindView(R.id.mIvRichLv)
    public ImageView mIvRichLv;

    @BindView(R.id.mIvLabor)
    public FrescoImageView mIvLabor;
    @BindView(R.id.mIvImg)
    public FrescoImageView mIvImg;
    @BindView(R.id.mTvName)
    public HnSkinTextView mTvName;
    @BindView(R.id.mTvAtUser)
    public TextView mTvAtUser;
    @BindView(R.id.mTvLabor)
    public TextView mTvLabor;
    @BindView(R.id.mIvMedal)
    public FrescoImageView mIvMedal;
    @BindView(R.id.mIvHeadWear)
    public HnHeadWearContainerView mIvHeadWear;
    @BindView(R.id.mIvHeadTitle)
    public FrescoImageView mIvHeadTitle;
    @BindView(R.id.mRecycler)
    public RecyclerView mRecycler;
    @BindView(R.id.mViewAt)
    public View mViewAt;
    @BindView(R.id.mTvId)
    public HnSkinTextView mTvId;
    @BindView(R.id.mTvFollow)
    public TextView mTvFollow;
    @BindView(R.id.mContributionLevel)
    public HnMeaHorizontalRecyclerView mContributionLevel;
    @BindView(R.id.mTvBlindSelect)
    public RoundButton mTvBlindSelect;
    @BindView(R.id.mSVGAFull)
    public SVGAImageView mSVGAFull;
    @BindView(R.id.mViewChat)
    public View mViewChat;
    @BindView(R.id.mTvChat)
    public TextView mTvChat;
    @BindView(R.id.mRlLabor)
    public RelativeLayout mRlLabor;
    @BindView(R.id.vFull)
    public View vFull;
    @BindView(R.id.mIvCharmLv)
    public ImageView mIvCharmLv;
    /**
     * Set in setMessage from the bean's owner_host_flg. It gates the countdown-timer and
     * clear-heartbeat entries in every role branch.
     */
    private boolean isHostSeat = false;
    private boolean isAtUser = false;
    /**
     * Comes from the "mySeatNumber" argument and is -1 when that argument is missing. The
     * blind-select button appears only when this value is between 1 and 8.
     */
    private int mMySeatNumber;
    private boolean showSelectBlind = false;
    private boolean publicChat = false;
    private String mRoomId;
    /**
     * Both isHost and isOnLive must be true to block the avatar tap from opening the home page.
     * isOnLive alone decides whether a non-empty action row is shown.
     */
    private boolean isHost = false;
    private boolean isOnLive = false;
    /**
     * Only the nine-argument newInstance stores it. When it is true, setMessage hides the action
     * row no matter what mData holds.
     */
    private boolean isCp = false;

    //管理按钮集合
    private List<HnRoomSetBean> mData = new ArrayList<>();
    /**
     * Id of the user the card describes. requestSuccess and the follow callback ignore results
     * whose target does not match it.
     */
    private String mUserId;
    /**
     * Profile and room state for the target user, either passed in or fetched. The action handlers
     * read its flags to choose what to send, and requestSuccess rewrites those flags so repeated
     * taps send the toggled value.
     */
    private TtUserMessageDialogModel.DBean mBean;
    /**
     * Static handle to the instance the most recent newInstance call created. dialogDismiss closes
     * the dialog through this handle, and both dialogDismiss and onDismiss set it to null.
     */
    private static HnLiveRoomUserMsgDialog sDialog;
    /**
     * Non-null from onCreateDialog until onDismiss. requestSuccess, requestFail and the fetch
     * callback treat null as "card already closed" and return.
     */
    private HnRoomBiz mUserBiz;
    private BaseActivity mActivity;
    private Unbinder mUnbinder;
    private SimpleRecyclerAdapter mAdapter;
    private SimpleRecyclerAdapter mContributionListAdapter;
    private OnUserMsgClickListener mListener;
    private List<Integer> mContributionData = new ArrayList<>();
    /**
     * File path returned by SvgaHelper.playSvga for the profile animation. onDismiss deletes the
     * file at this path if it exists.
     */
    private String mDecrypt;

    /**
     * Uses dismissAllowingStateLoss, so it does not throw after the activity has saved its state.
     * Clearing sDialog afterwards makes repeated calls do nothing.
     */
    private void dialogDismiss() {
        if (sDialog != null) {
            sDialog.dismissAllowingStateLoss();
            sDialog = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Casts the host to BaseActivity; a host of any other type throws ClassCastException here.
        // mActivity is later used to build HnRoomBiz, inflate the layout and reach the support
        // FragmentManager.
        mActivity = (BaseActivity) getActivity();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // getArguments() must be non-null, which both newInstance overloads ensure. The boolean
        // keys default to false, so the eight-argument overload leaves isCp false.
        mUserId = getArguments().getString("userId");
        mRoomId = getArguments().getString("roomId");
        mMySeatNumber = getArguments().getInt("mySeatNumber", -1);
        isAtUser = getArguments().getBoolean("isAtUser", false);
        isHost = getArguments().getBoolean("isHost", false);
        isOnLive = getArguments().getBoolean("isOnLive", false);
        publicChat = getArguments().getBoolean("publicChat", false);
        showSelectBlind = getArguments().getBoolean("showSelectBlind", false);
        isCp = getArguments().getBoolean("isCp", false);
        mBean = (TtUserMessageDialogModel.DBean) getArguments().getSerializable("bean");
        // The biz reports back to this fragment through RequestCallback, so every moderation
        // result arrives in requestSuccess or requestFail.
        mUserBiz = new HnRoomBiz(mActivity);
        mUserBiz.setListener(this);
        View view = View.inflate(mActivity, R.layout.dialog_room_user_msg, null);
        // Binding must come before any view access below, because the @BindView fields are null
        // until this call.
        mUnbinder = ButterKnife.bind(this, view);
        if (!isAtUser) {
            mViewAt.setVisibility(View.GONE);
            mTvAtUser.setVisibility(View.GONE);
        }
        // On the viewer's own card, chat, @-mention and follow are hidden, even when isAtUser is
        // true.
        if (HnUserControl.getInstance().isSelf(mUserId)) {
            mViewChat.setVisibility(View.GONE);
            mTvChat.setVisibility(View.GONE);
            mViewAt.setVisibility(View.GONE);
            mTvAtUser.setVisibility(View.GONE);
            mTvFollow.setVisibility(View.GONE);
        }
        // Must run before setMessage, because setMessage fills mData and notifies mAdapter, which
        // only exist once initAdapter has attached the layout manager and adapter.
        initAdapter();
        mTvAtUser.setText("@Ta");
        // With no bean, or one without user_id, the profile is fetched asynchronously and
        // setMessage runs when it arrives. loadSvgaView below runs only once, right away, so the
        // profile animation loads only when the bean was passed in.
        if (mBean == null || TextUtils.isEmpty(mBean.getUser_id())) {
            HnUserControl.getInstance().getRoomUserMessage(mUserId, mRoomId, new HnUserControl.UserOperationListener() {
                @Override
                public void onError(int error, String msg) {
                    // The response can arrive after the fragment has detached. A null activity
                    // means nothing should be shown.
                    if (getActivity() == null) {
                        return;
                    }
                    ToastUtils.displayToast( msg);
                    dialogDismiss();
                }

                @Override
                public void onSuccess(String from, String mRoomId, Object data) {
                    // Also checks mUserBiz, because onDismiss nulls it. A result that arrives
                    // after the card closed is dropped instead of filling views.
                    if (getActivity() == null || mUserBiz == null) {
                        return;
                    }
                    mBean = (TtUserMessageDialogModel.DBean) data;
                    setMessage();
                }
            });
        } else {
            setMessage();
        }
        loadSvgaView();
        // Builds a plain Dialog with the bottom-sheet style and the inflated view. Tapping outside
        // the dialog cancels it.
        final Dialog dialog = new Dialog(mActivity, R.style.PXBottomDialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        //调整dialog背景大小
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Sets the window to the full display width, and Gravity.BOTTOM pins it to the bottom
        // edge, so it shows as a full-width bottom sheet.
        attributes.width = mActivity.getWindowManager().getDefaultDisplay().getWidth();
        window.setAttributes(attributes);
        return dialog;
    }

    @Override
    public void requesting() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the ButterKnife-bound view fields, which is why late callbacks check
        // them for null.
        if (mUnbinder != null) mUnbinder.unbind();
    }

    /**
     * Shows the contribution-level row only when user_stars is non-zero. It asks
     * HnUserControl.getIconList for drawable resource ids and shows one per list item. Entries are
     * appended to mContributionData, which is not cleared here.
     */
    private void initContributionAdapter() {

        if (mBean.getUser_stars() == 0){
            mContributionLevel.setVisibility(View.GONE);
        }else {
            mContributionLevel.setVisibility(View.VISIBLE);

            mContributionListAdapter = new SimpleRecyclerAdapter() {
                @Override
                public int getLayoutID(int viewType) {
                    return R.layout.item_contribution_list;
                }

                @Override
                public int getItemCount() {
                    return mContributionData.size();
                }

                @Override
                public void onBindView(BaseViewHolder2 holder, int position) {
                    ImageView mLvIcon = holder.getView(R.id.mLvIcon);
                    mLvIcon.setImageResource(mContributionData.get(position));
                }


            };
            mContributionLevel.setLayoutManager(new HnLinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false));
            mContributionLevel.setAdapter(mContributionListAdapter);
            // A negative user_stars passes the == 0 check above, so the row is made visible but no
            // icons are added.
            if (mBean.getUser_stars() > 0) {
                mContributionData.addAll(HnUserControl.getInstance().getIconList(mBean.getUser_stars()));
            }
            mContributionListAdapter.notifyDataSetChanged();
        }


    }

    /**
     * Deletes the animation file if it exists. It then nulls mUserBiz so in-flight callbacks see
     * the card as closed, and drops the static handle.
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (!TextUtils.isEmpty(mDecrypt)) {
            File file = new File(mDecrypt);
            if (file.exists()) {
                file.delete();
            }
        }
        mUserBiz = null;
        sDialog = null;
    }

    /**
     * The adapter reads mData on every bind, so any change to mData must be followed by a notify
     * call before the row updates.
     */
    private void initAdapter() {
        mData.clear();
        mRecycler.setLayoutManager(new HnLinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false));
        mRecycler.setHasFixedSize(true);
        mAdapter = new SimpleRecyclerAdapter() {
            @Override
            public int getLayoutID(int viewType) {
                return R.layout.adapter_user_msg_dialog_fun;
            }

            @Override
            public int getItemCount() {
                return mData.size();
            }

            @Override
            public void onBindView(BaseViewHolder2 holder, int position) {
                // Guards against a bind for a position that is now out of range after mData has
                // shrunk.
                if (position >= mData.size()) return;
                HnSkinTextView tvFun = holder.getView(R.id.mTvFun);
                // Each action shows its HnRoomSetBean drawable as the top icon and its name as the
                // label.
                tvFun.setTopDrawable(mData.get(position).getImageBg());
                tvFun.setText(mData.get(position).getName());
            }


        };
        // The tapped position is passed to HnRoomBiz for admin, kick, black, shut-up and voice.
        // requestSuccess reads the response data of admin, black, shut-up and voice as an mData
        // index to relabel or replace that entry.
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Rejects stale or negative positions and taps that arrive after the fragment has
                // detached.
                if (position >= mData.size()) return;
                if (position < 0) return;
                if (getActivity() == null) return;
                String type = mData.get(position).getType();
                switch (type) {
                    // Clearing the seat's heartbeat counter asks for confirmation first. The right
                    // button sends the reset for the target's seat number.
                    case UserClearHeart:
                        if (mBean == null) return;
                        CommDialog.create(getActivity()).showDoubleButtons(new CommDialog.ButtonClickListener() {
                            @Override
                            public void rightClick() {
                                if (mUserBiz != null)
                                    mUserBiz.resetMicHeartCoin(mRoomId, mBean.getRoom_seat_number());
                            }

                            @Override
                            public void leftClick() {

                            }
                        }).setMessage(getString(R.string.sure_clear_mic_heartbeat)).showIfNotShowing();
                        break;
                    // Kicking out asks for confirmation first. mUserBiz is checked again inside
                    // the button, because the card may have been dismissed while the confirm
                    // dialog was open.
                    case UserKickOutRoom:
                        CommDialog.create(getActivity()).showDoubleButtons(new CommDialog.ButtonClickListener() {
                            @Override
                            public void rightClick() {
                                if (mUserBiz == null) return;
                                mUserBiz.kickOutUser(mRoomId, mUserId, position);
                            }

                            @Override
                            public void leftClick() {

                            }
                        }).setMessage(AppUtils.getStringById(R.string.sure_kickout_user_inroom)).showIfNotShowing();
                        break;
                    // Sends "Y" when the target is currently an admin and "N" otherwise. In other
                    // words it sends the current state, and requestSuccess flips the bean after
                    // the call succeeds.
                    case UserAdmin:
                        if (mBean == null) return;

                        mUserBiz.setUserAdmin(mRoomId,
                                mUserId,
                                TtRoomConstans.userIsAdmin(mBean.getUser_role_flg()) ? "Y" : "N",
                                position);
                        break;
                    // Sends the current black flag. Lifting a block ("Y") goes through at once,
                    // while adding one asks for confirmation first.
                    case UserBlack:
                        if (mBean == null) return;
                        if ("Y".equals(mBean.getRoom_black_flg())) {
                            mUserBiz.setUserBlack(mRoomId, mUserId, mBean.getRoom_black_flg(), position);
                        } else {
                            CommDialog.create(getActivity()).showDoubleButtons(new CommDialog.ButtonClickListener() {
                                @Override
                                public void rightClick() {
                                    if (mUserBiz == null || mBean == null) return;
                                    mUserBiz.setUserBlack(mRoomId, mUserId, mBean.getRoom_black_flg(), position);
                                }

                                @Override
                                public void leftClick() {

                                }
                            }).setMessage(AppUtils.getStringById(R.string.sure_black_user_inroom)).showIfNotShowing();
                        }
                        break;
                    // Unlike admin and black, this sends the desired new state. "Y" (voice on)
                    // sends "N", and anything else sends "Y".
                    case UserCloseMic:
                        if (mBean == null) return;
                        if ("Y".equals(mBean.getRoom_seat_voice_flg())) {
                            mUserBiz.setSeatHaveVoice(mRoomId, mUserId, mBean.getRoom_seat_number(), "N", position);
                        } else {
                            mUserBiz.setSeatHaveVoice(mRoomId, mUserId, mBean.getRoom_seat_number(), "Y", position);
                        }
                        break;
                    // Sends the current chat-forbidden flag, "Y" or "N", unchanged, in the same
                    // way as the admin and black actions.
                    case UserShutUp:
                        if ("Y".equals(mBean.getRoom_chat_forbidden_flg())) {
                            mUserBiz.setChatForbidden(mRoomId, mUserId, "Y", position);
                        } else {
                            mUserBiz.setChatForbidden(mRoomId, mUserId, "N", position);
                        }
                        break;
                    // A duration of 0 means no countdown is running, so the timer picker opens and
                    // the chosen time is sent with "Y". For example, a duration of 120 skips the
                    // picker and cancels with "0" and "N".
                    case UserMicTimer:
                        if (mBean == null) return;
                        if (mUserBiz == null) return;
                        if (mBean.getRoom_seat_count_down_duration() == 0) {
                            HnRoomMicTimerDialog.newInstance()
                                    .setOnItemTimeClickListener((position1, time) -> {
                                        mUserBiz.setMicCountDown(mRoomId, mBean.getRoom_seat_number(), time, "Y");
                                    })
                                    .show(mActivity.getSupportFragmentManager(), "timer");
                        } else {
                            mUserBiz.setMicCountDown(mRoomId, mBean.getRoom_seat_number(), "0", "N");
                        }
                        break;
                }
            }

        });

        mRecycler.setAdapter(mAdapter);

    }

    /**
     * Factory that stores everything in arguments so the values survive fragment re-creation. bean
     * may be null, in which case onCreateDialog fetches the profile. It also replaces the static
     * sDialog with the new instance.
     */
    public static HnLiveRoomUserMsgDialog newInstance(TtUserMessageDialogModel.DBean bean, String userId, String roomId,
                                                      boolean isAtUser, boolean showSelectBlind, int mySeatNumber, boolean isHost, boolean isOnLive) {
        Bundle bundle = new Bundle();
        sDialog = new HnLiveRoomUserMsgDialog();
        bundle.putString("userId", userId);
        bundle.putString("roomId", roomId);
        bundle.putBoolean("isAtUser", isAtUser);
        bundle.putInt("mySeatNumber", mySeatNumber);
        bundle.putBoolean("showSelectBlind", showSelectBlind);
        bundle.putBoolean("isHost", isHost);
        bundle.putBoolean("isOnLive", isOnLive);
        bundle.putSerializable("bean", bean);
        sDialog.setArguments(bundle);
        return sDialog;
    }

    /**
     * Same as the eight-argument overload, but it also stores isCp, which hides the action row
     * once the card is filled.
     */
    public static HnLiveRoomUserMsgDialog newInstance(TtUserMessageDialogModel.DBean bean, String userId, String roomId,
                                                      boolean isAtUser, boolean showSelectBlind, int mySeatNumber, boolean isHost, boolean isOnLive,
                                                      boolean isCp) {
        Bundle bundle = new Bundle();
        sDialog = new HnLiveRoomUserMsgDialog();
        bundle.putString("userId", userId);
        bundle.putString("roomId", roomId);
        bundle.putBoolean("isAtUser", isAtUser);
        bundle.putInt("mySeatNumber", mySeatNumber);
        bundle.putBoolean("showSelectBlind", showSelectBlind);
        bundle.putBoolean("isHost", isHost);
        bundle.putBoolean("isOnLive", isOnLive);
        bundle.putBoolean("isCp", isCp);
        bundle.putSerializable("bean", bean);
        sDialog.setArguments(bundle);
        return sDialog;
    }

    /**
     * Handles the fixed buttons on the card, separate from the action row. Most branches need a
     * loaded bean and return silently when it is still null.
     */
    @OnClick({R.id.mIvImg, R.id.mIvClose, R.id.mTvAtUser, R.id.mTvChat, R.id.mTvFollow, R.id.mTvReport, R.id.mTvBlindSelect})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mTvFollow:
                if (mBean == null) return;
                setFollow();
                break;
            case R.id.mIvImg:
                // While the host is live, tapping the avatar does nothing. Otherwise it opens the
                // user's home page when the bean is loaded, and dismisses the card either way.
                if (isHost && isOnLive) return;
                if (mBean != null) HnUserHomeActivity.launch(mActivity, mUserId);
                dialogDismiss();
                break;
            case R.id.mIvClose:
                dialogDismiss();
                break;
            case R.id.mTvChat://聊天
                if (mBean == null) return;
                // Opens a chat dialog built from the bean's id, avatar, nickname, frame and bubble
                // fields. The card is dismissed afterwards.
                HnRoomMsgChatDialog.newInstance(
                                new HnChatFriendMsgBean(mBean.getUser_id(), mBean.getUser_avatar(),
                                        mBean.getUser_nickname(), mBean.getUser_frame_source(), mBean.getUser_bubble_info()),
                                mBean.getUserShowNew(),
                                mRoomId,
                                false)
                        .show(getActivity().getSupportFragmentManager(), "msgChat");
                dialogDismiss();
                break;
            case R.id.mTvReport://举报
                // Reporting launches an activity but leaves the card open.
                if (mBean != null)
                    HnRoomReportActivity.luncher(mActivity, mUserId, mBean.getUser_nickname(), false);
                break;
            case R.id.mTvAtUser://@
                if (mBean == null) return;
                // Passes the nickname rather than the user id, so the listener can insert the
                // @-mention text.
                if (mListener != null) {
                    mListener.onClick(UserAtUser, mBean.getUser_nickname());
                }
                dialogDismiss();
                break;
            case R.id.mTvBlindSelect:
                if (mBean == null) return;
                // The BlindSelectUser response dismisses the card in requestSuccess.
                mUserBiz.selectLikeUser(mRoomId, mBean.getRoom_seat_number(), mUserId);
                break;
        }
    }

    @Override
    public void requestFail(String api, int errorCode, String errorInfo) {
        // Failures are only shown as a toast. The bean and mData stay unchanged, so a retry sends
        // the same flags.
        if (getActivity() == null || mUserBiz == null) return;
        ToastUtils.displayToast( errorInfo);
    }

    @Override
    public void requestSuccess(String api, String targetId, Object data) {
        // Dispatches by API name. Results that arrive after dismissal, when mUserBiz is null, are
        // dropped.
        if (getActivity() == null || mUserBiz == null) return;

        if (mUserBiz.RoomMicHeartCoinReset.equals(api)) {
            dialogDismiss();
        } else if (mUserBiz.RoomMicTimer.equals(api)) {
            HnRoomMicTimerModel model = (HnRoomMicTimerModel) data;
            try {
                if (model.getD() == null) return;
                for (int i = 0; i < mData.size(); i++) {
                    if (!UserMicTimer.equals(mData.get(i).getType())) continue;
                    // For example, open_flg "Y" with count_down_second 60 stores 60, so a later
                    // tap cancels, and the label becomes the cancel text. Any other flag stores 0
                    // and restores the start icon.
                    if ("Y".equals(model.getD().getOpen_flg())) {
                        mBean.setRoom_seat_count_down_duration(model.getD().getCount_down_second());
                        mData.get(i).setImageBg(R.drawable.icon_room_user_stop_timer);
                        mData.get(i).setName(AppUtils.getStringById(R.string.count_down_cancel));
                    } else {
                        mBean.setRoom_seat_count_down_duration(0);
                        mData.get(i).setImageBg(R.drawable.icon_room_user_start_timer);
                        mData.get(i).setName(AppUtils.getStringById(R.string.count_down));
                    }
                    break;
                }
                if (mAdapter != null) mAdapter.notifyDataSetChanged();
                dialogDismiss();
            } catch (Exception e) {
            }
        } else {
            // The remaining APIs act on a single user. A response whose targetId is not this
            // card's user is ignored.
            if (!mUserId.equals(targetId)) return;
            if (mUserBiz.RoomKickOutUser.equals(api)) {
                if (mListener != null) {
                    mListener.onClick(UserKickOutRoom, mUserId);
                }
                dialogDismiss();
                ToastUtils.displayToast( AppUtils.getStringById(R.string.kicked_out_room));
            } else if (mUserBiz.RoomSetUserAdmin.equals(api)) {
                // The response data must be the numeric mData index. A non-numeric value makes
                // parseInt throw NumberFormatException.
                int position = Integer.parseInt(data.toString());
                if (position >= mData.size()) return;
                // If the target was an admin, the role becomes "normal" and the admin entry is
                // removed from the row. Otherwise the role becomes "admin" and the entry is
                // relabelled to cancel.
                if (TtRoomConstans.userIsAdmin(mBean.getUser_role_flg())) {
                    mBean.setUser_role_flg("normal");
                    mData.remove(position);
                    if (mAdapter != null) mAdapter.notifyDataSetChanged();
                } else {
                    mBean.setUser_role_flg("admin");
                    mData.get(position).setName(AppUtils.getStringById(R.string.room_admin_cancel));
                    if (mAdapter != null) mAdapter.notifyItemChanged(position);
                }
                if (mListener != null) {
                    mListener.onClick(UserAdmin, mUserId);
                }
                dialogDismiss();
            } else if (mUserBiz.RoomSetUserBlack.equals(api)) {
                int position = Integer.parseInt(data.toString());
                if (position >= mData.size()) return;
                // Flips the bean's black flag and relabels the entry to the opposite action. The
                // next tap then sends the new flag.
                if ("Y".equals(mBean.getRoom_black_flg())) {
                    mBean.setRoom_black_flg("N");
                    mData.get(position).setName(AppUtils.getStringById(R.string.room_black_set));
                } else {
                    mBean.setRoom_black_flg("Y");
                    mData.get(position).setName(AppUtils.getStringById(R.string.room_black_cancel));
                }
                if (mAdapter != null) mAdapter.notifyDataSetChanged();
                if (mListener != null) {
                    mListener.onClick(UserBlack, mUserId);
                }
                dialogDismiss();
            } else if (mUserBiz.RoomShutUpUser.equals(api)) {
                int position = Integer.parseInt(data.toString());
                if (position >= mData.size()) return;
                // The label flips according to the chat-forbidden flag as it stood before the
                // call. "Y" shows the set text, and anything else shows the cancel text.
                if ("Y".equals(mBean.getRoom_chat_forbidden_flg())) {
                    mBean.setRoom_black_flg("N");
                    mData.get(position).setName(AppUtils.getStringById(R.string.prohibit_to_speak_set));
                } else {
                    mBean.setRoom_black_flg("Y");
                    mData.get(position).setName(AppUtils.getStringById(R.string.prohibit_to_speak_cancel));
                }
                if (mAdapter != null) mAdapter.notifyDataSetChanged();
                if (mListener != null) {
                    mListener.onClick(UserShutUp, mUserId);
                }
                dialogDismiss();
            } else if (mUserBiz.RoomSetSeatHaveVoice.equals(api)) {
                int position = Integer.parseInt(data.toString());
                if (position >= mData.size()) return;
                // Replaces the whole entry, icon and label together. A seat that had voice ("Y")
                // now offers open-mic, and one without voice now offers close-mic.
                if ("Y".equals(mBean.getRoom_seat_voice_flg())) {
                    mBean.setRoom_seat_voice_flg("N");
                    mData.set(position, new HnRoomSetBean(R.drawable.icon_room_user_openmic, AppUtils.getStringById(R.string.open_mic), UserCloseMic));
                } else {
                    mBean.setRoom_seat_voice_flg("Y");
                    mData.set(position, new HnRoomSetBean(R.drawable.icon_room_user_closemic, AppUtils.getStringById(R.string.close_mic), UserCloseMic));
                }
                if (mAdapter != null) mAdapter.notifyItemChanged(position);
                dialogDismiss();
            } else if (mUserBiz.BlindSelectUser.equals(api)) {
                dialogDismiss();
            }
        }
    }

    /**
     * Skips empty URLs. The path playSvga returns is kept in mDecrypt so that onDismiss can delete
     * the file.
     */
    private void loadSvga(String svgaUrl) {
        if (TextUtils.isEmpty(svgaUrl)) return;

        mDecrypt = SvgaHelper.playSvga(svgaUrl, new Function1<SVGAVideoEntity, Unit>() {
            @Override
            public Unit invoke(SVGAVideoEntity svgaVideoItem) {
                // The animation may finish loading after onDestroyView has cleared the bound view.
                // stepToFrame(0, true) starts playback from the first frame.
                if (mSVGAFull != null){
                    mSVGAFull.setVideoItem(svgaVideoItem);
                    mSVGAFull.stepToFrame(0,true);
                }
                return null;
            }
        }, () -> null);
    }


    private void loadSvgaView() {
        // Tapping the full-screen backdrop dismisses this fragment directly. It does not go
        // through sDialog.
        if (vFull != null) vFull.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        // Reached before any bean has been fetched, so only the backdrop listener is set in that
        // case.
        if (mBean == null) return;
        // Users flagged as last month's super users get the shared profile animation from
        // HnWelvoLixConfig instead of their own.
        if ("Y".equals(mBean.getIs_last_month_super_user())) {
            loadSvga(HnWelvoLixConfig.getInstance().getProfileSvga());
        } else {
            loadSvga(mBean.getProfile_svga());
        }
    }

    /**
     * Sends the current follow flag. The response decides which way the state is flipped.
     */
    private void setFollow() {
        HnUserControl.getInstance().setFollow(mUserId, mBean.getUser_follow_flg(), new HnUserControl.UserOperationListener() {
            @Override
            public void onError(int error, String msg) {
                if (getActivity() == null) return;
                ToastUtils.displayToast( msg);
                // The follow-listener hears about the failure, but the bean is left unchanged.
                if (onFollowListener != null) onFollowListener.fail();
            }

            @Override
            public void onSuccess(String from, String mRoomId, Object data) {
                // The second parameter, named mRoomId, hides the field of the same name and
                // carries the follow flag. For example, "Y" means the user was followed, so the
                // flag becomes "N". On "N", that is a new follow, a collect prompt is shown with
                // the room data from HnFollowModel.
                if (getActivity() == null || !mUserId.equals(from)) return;
                if ("Y".equals(mRoomId)) {
                    mBean.setUser_follow_flg("N");
                } else {
                    mBean.setUser_follow_flg("Y");
                }
                setFollowState(mBean.getUser_follow_flg());
                if (onFollowListener != null) onFollowListener.success(mBean.getUser_follow_flg());
                if ("N".equals(mRoomId)) {
                    HnFollowModel entity = (HnFollowModel) data;
                    HnUserControl.getInstance().showCollectDialog(mActivity, entity.getD().getRoom_collect_flg(), entity.getD().getRoom_id());
                }
            }
        });
    }

    /**
     * "Y" shows the followed label in the main text colour, and anything else shows the follow
     * label in white. The null check covers calls made after unbinding.
     */
    private void setFollowState(String followFlg) {
        if (mTvFollow == null) return;
        if ("Y".equals(followFlg)) {
            mTvFollow.setText(AppUtils.getStringById(R.string.followed));
            mTvFollow.setTextColor(ColorUtils.getColor(requireContext(), R.color.text_main_color));
        } else {
            mTvFollow.setText(AppUtils.getStringById(R.string.follow));
            mTvFollow.setTextColor( ColorUtils.getColor(requireContext(),R.color.white));
        }
    }

    /**
     * Fills every view from mBean, then rebuilds mData. It runs once per card, either
     * synchronously or after the fetch. A null bean closes the card.
     */
    private void setMessage() {
        if (mBean == null) {
            dialogDismiss();
            return;
        }
        initContributionAdapter();
        if (TextUtils.isEmpty(mBean.getOrganization_name())) {
            mRlLabor.setVisibility(View.GONE);
        } else {
            mRlLabor.setVisibility(View.VISIBLE);
            mTvLabor.setText(mBean.getOrganization_name());
            if (!TextUtils.isEmpty(mBean.getOrganization_level_icon())) {
                FrescoLoader.loadImageWithHierarchySized(mIvLabor, mBean.getOrganization_level_icon(),120.0F);
            }
        }
        // The blind-select button needs four things: the target is seated with a seat number, the
        // showSelectBlind argument is true, the card is not the viewer's own, and both seats are
        // between 1 and 8. For example, mine 3 and target "5" shows the button, while target "0"
        // or mine -1 hides it. A non-numeric seat number makes parseInt throw.
        if ("Y".equals(mBean.getRoom_seat_flg()) && !TextUtils.isEmpty(mBean.getRoom_seat_number())
                && showSelectBlind && !HnUserControl.getInstance().isSelf(mUserId)) {
            if (mMySeatNumber > 0 && mMySeatNumber < 9 && Integer.parseInt(mBean.getRoom_seat_number()) > 0 && Integer.parseInt(mBean.getRoom_seat_number()) < 9) {
                mTvBlindSelect.setVisibility(View.VISIBLE);
            } else {
                mTvBlindSelect.setVisibility(View.GONE);
            }
        } else {
            mTvBlindSelect.setVisibility(View.GONE);
        }
        isHostSeat = "Y".equals(mBean.getOwner_host_flg());
        FrescoLoader.loadBlurImage(mIvImg, mBean.getUser_avatar());
        if (TextUtils.isEmpty(mBean.getUser_frame_source()) && TextUtils.isEmpty(mBean.getUser_avatar_frame_svga())) {
            // INVISIBLE rather than GONE keeps the head-wear container's space in the layout when
            // the user has no frame.
            mIvHeadWear.setVisibility(View.INVISIBLE);
        } else {
            mIvHeadWear.setVisibility(View.VISIBLE);
            mIvHeadWear.setAvatarFrame(mBean.getUser_frame_source(), mBean.getUser_avatar_frame_svga());
        }
        // The agent category is passed only when getUserShowNew is true. Otherwise an empty
        // category is passed with the gender.
        if (mBean.getUserShowNew()) {
            LiveLevelIcons.setNewUserLeftDrawableWithText(mTvName, mBean.getUser_agent_category(), mBean.getUser_gender());
        } else {
            LiveLevelIcons.setNewUserLeftDrawableWithText(mTvName, "", mBean.getUser_gender());
        }

        LiveLevelIcons.bindLevelViewsWithFrescoBadges(
                mIvCharmLv, mBean.getUser_charm_level(),
                mIvRichLv, mBean.getUser_rich_level(),
                mIvMedal, mBean.getUser_nobility_source(),
                mIvHeadTitle, mBean.getUser_title_source()
        );
        mTvName.setText(mBean.getUser_nickname());
        mTvId.setText("ID:" + mBean.getUser_number());
        // Chooses the good-number icon beside the id from isValidNickname applied to the user
        // number.
        if (HnUserControl.getInstance().isValidNickname(mBean.getUser_number(), "")) {
            mTvId.setLeftDrawable(R.drawable.icon_goodnumber_type);
        } else {
            mTvId.setLeftDrawable(0);
        }
        setFollowState(mBean.getUser_follow_flg());
        // mData is rebuilt from scratch. The first matching branch wins: own card, then viewer is
        // super admin, then owner, then admin. Any other viewer gets an empty list, which hides
        // the row.
        mData.clear();
        if (HnUserControl.getInstance().isSelf(mUserId)) {
            // On your own card, actions appear only when you hold the host seat and are seated:
            // the timer, plus clear-heartbeat when heart stats are open.
            if (isHostSeat && "Y".equals(mBean.getRoom_seat_flg())) {
                if (mBean.getRoom_seat_count_down_duration() > 0) {
                    mData.add(new HnRoomSetBean(R.drawable.icon_room_user_stop_timer, AppUtils.getStringById(R.string.count_down_cancel), UserMicTimer));
                } else {
                    mData.add(new HnRoomSetBean(R.drawable.icon_room_user_start_timer, AppUtils.getStringById(R.string.count_down), UserMicTimer));
                }
                if ("Y".equals(mBean.getRoom_heart_stat_open_flg())) {
                    mData.add(new HnRoomSetBean(R.drawable.icon_room_user_clear_heart, AppUtils.getStringById(R.string.clear_heartbeat), UserClearHeart));
                }
            }
        } else if (TtRoomConstans.userIsSuperAdmin(mBean.getOwner_role_flg())) {
            // Super-admin viewer. The timer and clear-heartbeat entries need the host seat and a
            // seated target, while the mic toggle only needs a seated target on a seat other than
            // "0".
            if (isHostSeat && "Y".equals(mBean.getRoom_seat_flg())) {
                //超管                麦上
                if (mBean.getRoom_seat_count_down_duration() > 0) {
                    mData.add(new HnRoomSetBean(R.drawable.icon_room_user_stop_timer, AppUtils.getStringById(R.string.count_down_cancel), UserMicTimer));
                } else {
                    mData.add(new HnRoomSetBean(R.drawable.icon_room_user_start_timer, AppUtils.getStringById(R.string.count_down), UserMicTimer));
                }
                //倒计时
            }
            if ("Y".equals(mBean.getRoom_seat_flg()) && !"0".equals(mBean.getRoom_seat_number())) {
                if ("Y".equals(mBean.getRoom_seat_voice_flg())) {
                    mData.add(new HnRoomSetBean(R.drawable.icon_room_user_closemic, AppUtils.getStringById(R.string.close_mic), UserCloseMic));
                } else {
                    mData.add(new HnRoomSetBean(R.drawable.icon_room_user_openmic, AppUtils.getStringById(R.string.open_mic), UserCloseMic));
                }
            }
            if (isHostSeat && "Y".equals(mBean.getRoom_seat_flg()) && "Y".equals(mBean.getRoom_heart_stat_open_flg())) {
                mData.add(new HnRoomSetBean(R.drawable.icon_room_user_clear_heart, AppUtils.getStringById(R.string.clear_heartbeat), UserClearHeart));
            }
            // Shut-up, kick and black are offered only when the target is neither super admin nor
            // owner.
            if (!TtRoomConstans.userIsSuperOrOwner(mBean.getUser_role_flg())) {
                //超管    非房主  非管理员
                if ("Y".equals(mBean.getRoom_chat_forbidden_flg())) {
                    mData.add(new HnRoomSetBean(R.drawable.icon_room_cancle_shutup, AppUtils.getStringById(R.string.prohibit_to_speak_cancel), UserShutUp));
                } else {
                    mData.add(new HnRoomSetBean(R.drawable.icon_room_shutup, AppUtils.getStringById(R.string.prohibit_to_speak_set), UserShutUp));
                }
                mData.add(new HnRoomSetBean(R.drawable.icon_room_kick, AppUtils.getStringById(R.string.kick_out_room), UserKickOutRoom));
                if ("Y".equals(mBean.getRoom_black_flg())) {
                    mData.add(new HnRoomSetBean(R.drawable.icon_room_user_cancel_black, AppUtils.getStringById(R.string.room_black_cancel), UserBlack));
                } else {
                    mData.add(new HnRoomSetBean(R.drawable.icon_room_user_black, AppUtils.getStringById(R.string.room_black_set), UserBlack));
                }
            }
            // A super admin can only cancel an admin role. There is no set-admin entry in this
            // branch.
            if (TtRoomConstans.userIsAdmin(mBean.getUser_role_flg())) {
                //管理员显示取消管理员
                mData.add(new HnRoomSetBean(R.drawable.icon_room_user_admin, AppUtils.getStringById(R.string.room_admin_cancel), UserAdmin));
            }
        } else if (TtRoomConstans.userIsOwner(mBean.getOwner_role_flg())) {
            //房主
            if (isHostSeat && "Y".equals(mBean.getRoom_seat_flg())) {
                // Owner viewer. The seat-based entries follow the same rules as the super-admin
                // branch.
                if (mBean.getRoom_seat_count_down_duration() > 0) {
                    mData.add(new HnRoomSetBean(R.drawable.icon_room_user_stop_timer, AppUtils.getStringById(R.string.count_down_cancel), UserMicTimer));
                } else {
                    mData.add(new HnRoomSetBean(R.drawable.icon_room_user_start_timer, AppUtils.getStringById(R.string.count_down), UserMicTimer));
                }
            }
            if ("Y".equals(mBean.getRoom_seat_flg()) && !"0".equals(mBean.getRoom_seat_number())) {
                if ("Y".equals(mBean.getRoom_seat_voice_flg())) {
                    mData.add(new HnRoomSetBean(R.drawable.icon_room_user_closemic, AppUtils.getStringById(R.string.close_mic), UserCloseMic));
                } else {
                    mData.add(new HnRoomSetBean(R.drawable.icon_room_user_openmic, AppUtils.getStringById(R.string.open_mic), UserCloseMic));
                }
            }
            if (isHostSeat && "Y".equals(mBean.getRoom_seat_flg()) && "Y".equals(mBean.getRoom_heart_stat_open_flg())) {
                mData.add(new HnRoomSetBean(R.drawable.icon_room_user_clear_heart, AppUtils.getStringById(R.string.clear_heartbeat), UserClearHeart));
            }
            // The owner gets shut-up, kick and black for any target that is neither super admin
            // nor owner.
            if (!TtRoomConstans.userIsSuperOrOwner(mBean.getUser_role_flg())) {
                //房主   非房主非管理员
                if ("Y".equals(mBean.getRoom_chat_forbidden_flg())) {
                    mData.add(new HnRoomSetBean(R.drawable.icon_room_cancle_shutup, AppUtils.getStringById(R.string.prohibit_to_speak_cancel), UserShutUp));
                } else {
                    mData.add(new HnRoomSetBean(R.drawable.icon_room_cancle_shutup, AppUtils.getStringById(R.string.prohibit_to_speak_set), UserShutUp));
                }
                mData.add(new HnRoomSetBean(R.drawable.icon_room_kick, AppUtils.getStringById(R.string.kick_out_room), UserKickOutRoom));
                if ("Y".equals(mBean.getRoom_black_flg())) {
                    mData.add(new HnRoomSetBean(R.drawable.icon_room_user_black, AppUtils.getStringById(R.string.room_black_cancel), UserBlack));
                } else {
                    mData.add(new HnRoomSetBean(R.drawable.icon_room_user_black, AppUtils.getStringById(R.string.room_black_set), UserBlack));
                }
            }
            // Unlike the super-admin branch, the owner always gets an admin toggle: cancel for
            // admins and set for everyone else.
            if (TtRoomConstans.userIsAdmin(mBean.getUser_role_flg())) {
                //管理员显示取消管理员
                mData.add(new HnRoomSetBean(R.drawable.icon_room_user_admin, AppUtils.getStringById(R.string.room_admin_cancel), UserAdmin));
            } else {
                //非管理员显示设置管理员
                mData.add(new HnRoomSetBean(R.drawable.icon_room_user_admin, AppUtils.getStringById(R.string.room_admin_set), UserAdmin));
            }

        } else if (TtRoomConstans.userIsAdmin(mBean.getOwner_role_flg())) {
            //管理员
            if (isHostSeat) {
                // Admin viewer. Every seat-based entry is nested under isHostSeat. The moderation
                // entries below skip targets for which userIsManage is true, and no admin toggle
                // is added.
                if ("Y".equals(mBean.getRoom_seat_flg())) {
                    if (mBean.getRoom_seat_count_down_duration() > 0) {
                        mData.add(new HnRoomSetBean(R.drawable.icon_room_user_stop_timer, AppUtils.getStringById(R.string.count_down_cancel), UserMicTimer));
                    } else {
                        mData.add(new HnRoomSetBean(R.drawable.icon_room_user_start_timer, AppUtils.getStringById(R.string.count_down), UserMicTimer));
                    }
                }
                if ("Y".equals(mBean.getRoom_seat_flg()) && !"0".equals(mBean.getRoom_seat_number())) {
                    if ("Y".equals(mBean.getRoom_seat_voice_flg())) {
                        mData.add(new HnRoomSetBean(R.drawable.icon_room_user_closemic, AppUtils.getStringById(R.string.close_mic), UserCloseMic));
                    } else {
                        mData.add(new HnRoomSetBean(R.drawable.icon_room_user_openmic, AppUtils.getStringById(R.string.open_mic), UserCloseMic));
                    }
                }
                if ("Y".equals(mBean.getRoom_seat_flg()) && "Y".equals(mBean.getRoom_heart_stat_open_flg())) {
                    mData.add(new HnRoomSetBean(R.drawable.icon_room_user_clear_heart, AppUtils.getStringById(R.string.clear_heartbeat), UserClearHeart));
                }
            }
            if (!TtRoomConstans.userIsManage(mBean.getUser_role_flg())) {
                if ("Y".equals(mBean.getRoom_chat_forbidden_flg())) {
                    mData.add(new HnRoomSetBean(R.drawable.icon_room_cancle_shutup, AppUtils.getStringById(R.string.prohibit_to_speak_cancel), UserShutUp));
                } else {
                    mData.add(new HnRoomSetBean(R.drawable.icon_room_cancle_shutup, AppUtils.getStringById(R.string.prohibit_to_speak_set), UserShutUp));
                }
                mData.add(new HnRoomSetBean(R.drawable.icon_room_kick, AppUtils.getStringById(R.string.kick_out_room), UserKickOutRoom));

                if ("Y".equals(mBean.getRoom_black_flg())) {
                    mData.add(new HnRoomSetBean(R.drawable.icon_room_user_black, AppUtils.getStringById(R.string.room_black_cancel), UserBlack));
                } else {
                    mData.add(new HnRoomSetBean(R.drawable.icon_room_user_black, AppUtils.getStringById(R.string.room_black_set), UserBlack));
                }
            }
        }
        // A non-empty row is shown only while isOnLive is true.
        if (mData.size() == 0) {
            mRecycler.setVisibility(View.GONE);
        }else {
            if (isOnLive) {
                mRecycler.setVisibility(View.VISIBLE);
            }else {
                mRecycler.setVisibility(View.GONE);
            }
        }
        if (mAdapter != null) mAdapter.notifyDataSetChanged();

        // Runs after the visibility choice above, so a CP card never shows the action row.
        if (isCp) mRecycler.setVisibility(View.GONE);
    }

    /**
     * Returns this so the call can be chained after newInstance.
     */
    public HnLiveRoomUserMsgDialog setOnUserMsgClickListener(OnUserMsgClickListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * type is one of the action keys. uid is the user id, except for UserAtUser, where it carries
     * the nickname.
     */
    public interface OnUserMsgClickListener {
        void onClick(String type, String uid);
    }

    private OnFollowListener onFollowListener;

    public HnLiveRoomUserMsgDialog setOnFollowListener(OnFollowListener listener) {
        onFollowListener = listener;
        return this;
    }

    /**
     * success receives the new follow flag, "Y" or "N", after the bean has been updated.
     */
    public interface OnFollowListener {
        void success(String type);

        void fail();
    }

    /**
     * First commits a removal of this fragment, then shows it under the fixed tag
     * "userMessageDialog", ignoring the tag passed in. Exceptions, such as a commit after the
     * state was saved, are printed and not rethrown, so the card may simply not appear.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            manager.beginTransaction().remove(this).commit();
            super.show(manager, "userMessageDialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
