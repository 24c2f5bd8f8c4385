/*
 * Shows a room member's profile card as a bottom dialog, with avatar, name, levels, guild, follow
 * state and a horizontal row of moderation actions chosen from the role flags in the profile bean.
 * The profile comes either as a serialized bean in the arguments or, when that is missing or has
 * an empty user id, from HnUserControl.getRoomUserMessage; both paths end in setMessage, which
 * fills the views and rebuilds mData. Tapping an action calls HnRoomBiz, whose results come back
 * through requestSuccess keyed by message type; that updates mBean and mData, tells the
 * OnUserMsgClickListener and closes the dialog. The static sDialog holds the instance newInstance
 * created last, and dialogDismiss closes that one. onDismiss clears sDialog and nulls mUserBiz,
 * which the async callbacks check to ignore results that arrive late.
 */
package com.bellenor.live.room.dialog;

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
import com.seldarel.bean.HnChatFriendMsgBean;
import com.seldarel.bean.HnRoomSetBean;
import com.seldarel.model.HnFollowModel;
import com.seldarel.model.TtUserMessageDialogModel;
import com.teamgame.top.R;
import com.bellenor.live.biz.HnRoomBiz;
import com.bellenor.live.manager.HnWelvoLixConfig;
import com.bellenor.live.room.TtRoomConstans;
import com.bellenor.live.room.activity.HnRoomReportActivity;
import com.bellenor.live.room.dialog.msg.HnRoomMsgChatDialog;
import com.bellenor.live.ui.userhome.activity.HnUserHomeActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.util.ColorUtils;
import kotlin.jvm.functions.Function1;
import app.image.FrescoLoader;
import kotlin.Unit;
import app.color.SvgaHelper;
import com.hn.library.recycler.BaseViewHolder2;
import com.hn.library.recycler.OnItemClickListener;
import com.hn.library.recycler.SimpleRecyclerAdapter;
import com.hn.library.base.RequestCallback;
import com.opensource.svgaplayer.SVGAVideoEntity;
import app.util.AppUtils;
import app.util.LiveLevelIcons;
import app.util.ToastUtils;

/**
 * 房间用户信息弹窗
 */
public class HnRoomUserMsgDialog extends AppCompatDialogFragment implements RequestCallback {

    /**
     * The action type strings are stored in each HnRoomSetBean and used as case labels in the
     * action click switch. Where an action completes, the matching string is passed as the type
     * argument of OnUserMsgClickListener.onClick.
     */
    public static final String UserBlack = "black";
    public static final String UserHeadWear = "headWear";
    public static final String UserDownMic = "downMic";
    public static final String UserDownMicMine = "downMicMine";
    public static final String UserMicTimer = "micTimer";
    public static final String UserCloseMic = "closeMic";
    public static final String UserShutUp = "shutUp";
    public static final String UserKickOutRoom = "kickOutRoom";
    public static final String UserAdmin = "admin";
    public static final String UserClearHeart = "clearHeart";
    public static final String UserAtUser = "atUser";
    /**
     * ButterKnife fills the bound views in onCreateDialog and sets them back to null in
     * onDestroyView, so any async callback that touches a view has to cope with null.
     */
    @BindView(R.id.mIvHeadTitle)
    public FrescoImageView mIvHeadTitle;
    @BindView(R.id.mIvImg)
    public FrescoImageView mIvImg;
    @BindView(R.id.mIvHeadWear)
    public HnHeadWearContainerView mIvHeadWear;
    @BindView(R.id.mTvName)
    public HnSkinTextView mTvName;
    @BindView(R.id.mIvLabor)
    public FrescoImageView mIvLabor;
    @BindView(R.id.mRlLabor)
    public RelativeLayout mRlLabor;
    @BindView(R.id.mTvLabor)
    public TextView mTvLabor;
    @BindView(R.id.mContributionLevel)
    public HnMeaHorizontalRecyclerView mContributionLevel;
    @BindView(R.id.mIvMedal)
    public FrescoImageView mIvMedal;
    @BindView(R.id.mIvRichLv)
    public ImageView mIvRichLv;
    @BindView(R.id.mIvCharmLv)
    public ImageView mIvCharmLv;
    @BindView(R.id.mTvId)
    public HnSkinTextView mTvId;
    @BindView(R.id.mTvFollow)
    public TextView mTvFollow;
    @BindView(R.id.mTvChat)
    public TextView mTvChat;
    @BindView(R.id.mViewChat)
    public View mViewChat;
    @BindView(R.id.mTvAtUser)
    public TextView mTvAtUser;
    @BindView(R.id.mViewAt)
    public View mViewAt;
    @BindView(R.id.mTvBlindSelect)
    public RoundButton mTvBlindSelect;
    @BindView(R.id.mRecycler)
    public RecyclerView mRecycler;
    @BindView(R.id.vFull)
    public View vFull;
    @BindView(R.id.mSVGAFull)
    public SVGAImageView mSVGAFull;
    /**
     * Returned by ButterKnife.bind and released in onDestroyView.
     */
    private Unbinder mUnbinder;
    /**
     * Set in onCreate by casting getActivity(), so the host must be a BaseActivity.
     */
    private BaseActivity mActivity;
    /**
     * mDecrypt holds the path string returned by SvgaHelper.playSvga; onDismiss deletes the file
     * at that path if it exists.
     */
    private String mUserId, mRoomId, mDecrypt;
    private OnUserMsgClickListener mListener;
    /**
     * Non-null from onCreateDialog until onDismiss. Callbacks treat null as "dialog already
     * closed" and return early.
     */
    private HnRoomBiz mUserBiz;
    private SimpleRecyclerAdapter mAdapter;
    /**
     * Read from the arguments with -1 as the default when the first newInstance overload is used.
     */
    private int mMySeatNumber;
    private boolean isHostSeat = false;
    private boolean isAtUser = false;
    private boolean showSelectBlind = false;
    private boolean publicChat = false;
    private boolean isOtherRoom = false;
    /**
     * Profile of the user being shown. It is null until the arguments or the fetch supply it, and
     * the action handlers change its flags in place after a successful request.
     */
    private TtUserMessageDialogModel.DBean mBean;

    /**
     * Action entries in display order. The position of a tapped entry is sent with each biz
     * request and echoed back as formData, so it must still index the same entry when the result
     * arrives.
     */
    private List<HnRoomSetBean> mData = new ArrayList<>();
    /**
     * Shared across instances: each newInstance call overwrites it, and onDismiss of any instance
     * clears it.
     */
    private static HnRoomUserMsgDialog sDialog;
    private SimpleRecyclerAdapter mContributionListAdapter;
    /**
     * Drawable resource ids, one per contribution icon, shown by mContributionListAdapter.
     */
    private List<Integer> mContributionData = new ArrayList<>();

    /**
     * Closes the instance held in sDialog, which is not necessarily this one. It allows state loss
     * so it can run from network callbacks after the activity saved its state. Nulling sDialog
     * makes a second call do nothing.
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
        mActivity = (BaseActivity) getActivity();
    }

    /**
     * Removes this fragment from the manager first so it is not added twice. The passed tag is
     * ignored and "userMessageDialog" is always used. Any exception, for example a commit after
     * state was saved, is printed and swallowed, and then the dialog does not appear.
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

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // getArguments() is assumed non-null; every newInstance overload sets it. Missing keys
        // fall back to -1 or false. No newInstance overload here puts publicChat, so it reads as
        // false when the dialog is built through them.
        mUserId = getArguments().getString("userId");
        mRoomId = getArguments().getString("roomId");
        mMySeatNumber = getArguments().getInt("mySeatNumber", -1);
        isAtUser = getArguments().getBoolean("isAtUser", false);
        publicChat = getArguments().getBoolean("publicChat", false);
        showSelectBlind = getArguments().getBoolean("showSelectBlind", false);
        isOtherRoom = getArguments().getBoolean("isOtherRoom", false);
        mBean = (TtUserMessageDialogModel.DBean) getArguments().getSerializable("bean");
        // Each dialog gets its own biz object with this as listener, so its results arrive in
        // requestSuccess and requestFail.
        mUserBiz = new HnRoomBiz(mActivity);
        mUserBiz.setListener(this);
        View dialogView = View.inflate(mActivity, R.layout.dialog_room_user_msg, null);
        // Must run before any bound view is touched below.
        mUnbinder = ButterKnife.bind(this, dialogView);
        // The @ button and its divider show only when isAtUser is true. Viewing your own profile
        // also hides chat, @ and follow, whatever the flags say.
        if (!isAtUser) {
            mViewAt.setVisibility(View.GONE);
            mTvAtUser.setVisibility(View.GONE);
        }
        if (HnUserControl.getInstance().isSelf(mUserId)) {
            mViewChat.setVisibility(View.GONE);
            mTvChat.setVisibility(View.GONE);
            mViewAt.setVisibility(View.GONE);
            mTvAtUser.setVisibility(View.GONE);
            mTvFollow.setVisibility(View.GONE);
        }
        mTvAtUser.setText("@Ta");
        // Both adapters must exist before setMessage runs, because setMessage notifies mAdapter
        // and fills the contribution row.
        initAdapter();
        // Fetches only when no usable bean was passed. On error it shows a toast and closes the
        // dialog. On success it drops the result if the fragment is detached or already dismissed
        // (mUserBiz null), otherwise it stores the bean and fills the views.
        if (mBean == null || TextUtils.isEmpty(mBean.getUser_id())) {
            HnUserControl.getInstance().getRoomUserMessage(mUserId, mRoomId, new HnUserControl.UserOperationListener() {
                @Override
                public void onError(int code, String error) {
                    if (getActivity() == null) {
                        return;
                    }
                    ToastUtils.displayToast(error);
                    dialogDismiss();
                }

                @Override
                public void onSuccess(String userId, String follow, Object data) {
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
        // On the fetch path mBean is still null here, so loadSvgaView only wires the backdrop
        // click and returns without loading an animation.
        loadSvgaView();
        // Bottom-aligned window, stretched to the display width, that closes when the user touches
        // outside it.
        Dialog dialog = new Dialog(mActivity, R.style.PXBottomTraDialog);
        dialog.setContentView(dialogView);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = mActivity.getWindowManager().getDefaultDisplay().getWidth();
        window.setAttributes(params);
        return dialog;
    }

    /**
     * Creates the contribution icon adapter and the action row adapter, both with orientation 0
     * and no reverse layout. It also wires action taps to HnRoomBiz calls. It runs once per
     * dialog, before any data is present.
     */
    private void initAdapter() {
        mContributionListAdapter = new SimpleRecyclerAdapter() {
            @Override
            public int getItemCount() {
                return mContributionData.size();
            }

            @Override
            public void onBindView(BaseViewHolder2 holder, int position) {
                ((ImageView) holder.getView(R.id.mLvIcon)).setImageResource(mContributionData.get(position));
            }

            @Override
            public int getLayoutID(int viewType) {
                return R.layout.item_contribution_list;
            }
        };
        mContributionLevel.setLayoutManager(new HnLinearLayoutManager(requireContext(), 0, false));
        mContributionLevel.setAdapter(mContributionListAdapter);
        // The action list starts empty; setMessage fills it once profile data is available.
        mData.clear();
        mRecycler.setLayoutManager(new HnLinearLayoutManager(mActivity, 0, false));
        mRecycler.setHasFixedSize(true);
        mAdapter = new SimpleRecyclerAdapter() {
            @Override
            public int getItemCount() {
                return mData.size();
            }

            @Override
            public void onBindView(BaseViewHolder2 holder, int position) {
                // Guards against binding a row after mData shrank, for example after the admin
                // entry is removed in requestSuccess.
                if (position >= mData.size()) {
                    return;
                }
                HnSkinTextView mTvFun = (HnSkinTextView) holder.getView(R.id.mTvFun);
                mTvFun.setTopDrawable(mData.get(position).getImageBg());
                mTvFun.setText(mData.get(position).getName());
            }

            @Override
            public int getLayoutID(int viewType) {
                return R.layout.adapter_user_msg_dialog_fun;
            }
        };
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(final int position) {
                // Ignores stale positions and taps after the fragment has detached.
                if (position >= mData.size() || position < 0 || getActivity() == null) {
                    return;
                }
                switch (mData.get(position).getType()) {
                    case UserBlack:
                        if (mBean == null) {
                            return;
                        }
                        // When the black flag is "Y" the request goes out at once. Otherwise the
                        // user must confirm first. The current flag and the row position go with
                        // the request, and requestSuccess uses the position to relabel that row.
                        if ("Y".equals(mBean.getRoom_black_flg())) {
                            mUserBiz.setUserBlack(mRoomId, mUserId, mBean.getRoom_black_flg(), position);
                        } else {
                            CommDialog.create(getActivity())
                                    .showDoubleButtons(new CommDialog.ButtonClickListener() {
                                        @Override
                                        public void leftClick() {

                                        }

                                        @Override
                                        public void rightClick() {
                                            // Checked again because the dialog may have been
                                            // dismissed while the confirmation was open, and
                                            // onDismiss nulls mUserBiz.
                                            if (mUserBiz == null || mBean == null) {
                                                return;
                                            }
                                            mUserBiz.setUserBlack(mRoomId, mUserId, mBean.getRoom_black_flg(), position);
                                        }
                                    })
                                    .setMessage(AppUtils.getStringById(R.string.sure_black_user_inroom))
                                    .showIfNotShowing();
                        }
                        break;
                    // Kicking always needs confirmation. On success requestSuccess reports it to
                    // the listener and closes the dialog.
                    case UserKickOutRoom:
                        CommDialog.create(getActivity())
                                .showDoubleButtons(new CommDialog.ButtonClickListener() {
                                    @Override
                                    public void leftClick() {

                                    }

                                    @Override
                                    public void rightClick() {
                                        if (mUserBiz == null) {
                                            return;
                                        }
                                        mUserBiz.kickOutUser(mRoomId, mUserId, position);
                                    }
                                })
                                .setMessage(AppUtils.getStringById(R.string.sure_kickout_user_inroom))
                                .showIfNotShowing();
                        break;
                    case UserShutUp:
                        // Sends the current forbidden flag as either "Y" or "N": "Y" stays "Y",
                        // and any other value, including null, becomes "N".
                        if ("Y".equals(mBean.getRoom_chat_forbidden_flg())) {
                            mUserBiz.setChatForbidden(mRoomId, mUserId, "Y", position);
                        } else {
                            mUserBiz.setChatForbidden(mRoomId, mUserId, "N", position);
                        }
                        break;
                    case UserAdmin:
                        if (mBean == null) {
                            return;
                        }
                        // Sends "Y" when the target is currently an admin and "N" otherwise, that
                        // is, the current state and not the wanted one.
                        mUserBiz.setUserAdmin(mRoomId, mUserId, TtRoomConstans.userIsAdmin(mBean.getUser_role_flg()) ? "Y" : "N", position);
                        break;
                }
            }
        });
        mRecycler.setAdapter(mAdapter);
    }

    /**
     * Hides the contribution row when user_stars is 0. Otherwise it builds a new adapter and
     * appends the icon ids from getIconList(stars) to mContributionData, then refreshes. A
     * negative star count shows the row but adds no icons, because of the stars > 0 check.
     */
    private void initContributionAdapter() {
        if (mBean.getUser_stars() == 0) {
            mContributionLevel.setVisibility(View.GONE);
        } else {
            mContributionLevel.setVisibility(View.VISIBLE);
            mContributionListAdapter = new SimpleRecyclerAdapter() {
                @Override
                public int getItemCount() {
                    return mContributionData.size();
                }

                @Override
                public void onBindView(BaseViewHolder2 holder, int position) {
                    ((ImageView) holder.getView(R.id.mLvIcon)).setImageResource(mContributionData.get(position));
                }

                @Override
                public int getLayoutID(int viewType) {
                    return R.layout.item_contribution_list;
                }
            };
            mContributionLevel.setLayoutManager(new HnLinearLayoutManager(requireContext(), 0, false));
            mContributionLevel.setAdapter(mContributionListAdapter);
            if (mBean.getUser_stars() > 0) {
                int stars = mBean.getUser_stars();
                mContributionData.addAll(HnUserControl.getInstance().getIconList(stars));
            }
            mContributionListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Starts an async SVGA load only for a non-empty URL. The string playSvga returns is kept in
     * mDecrypt for cleanup in onDismiss. The load callback checks mSVGAFull because the view may
     * have been unbound by the time loading finishes. It then shows frame 0 with the play flag
     * set.
     */
    private void loadSvga(String svgaUrl) {
        if (!TextUtils.isEmpty(svgaUrl)) {
            mDecrypt = SvgaHelper.playSvga(svgaUrl, new Function1<SVGAVideoEntity, Unit>() {
                @Override
                public Unit invoke(SVGAVideoEntity svgaVideoItem) {
                    if (mSVGAFull != null) {
                        mSVGAFull.setVideoItem(svgaVideoItem);
                        mSVGAFull.stepToFrame(0, true);
                    }
                    return null;
                }
            }, () -> null);
        }
    }

    /**
     * The full-screen backdrop closes this instance directly, not through sDialog.
     */
    private void loadSvgaView() {
        if (vFull != null) {
            vFull.setOnClickListener(view -> dismissAllowingStateLoss());
        }
        if (mBean == null) return;
        // Users flagged as last month's super user get the shared profile animation from
        // HnWelvoLixConfig instead of their own. An empty URL plays nothing.
        if ("Y".equals(mBean.getIs_last_month_super_user())) {
            loadSvga(HnWelvoLixConfig.getInstance().getProfileSvga());
        } else {
            loadSvga(mBean.getProfile_svga());
        }
    }

    /**
     * After unbind the bound fields are null, which setFollowState and the SVGA callback check
     * for.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    /**
     * Deletes the animation file written for this dialog, then marks the dialog closed by nulling
     * mUserBiz so pending biz and fetch callbacks do nothing.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (!TextUtils.isEmpty(mDecrypt)) {
            File file = new File(mDecrypt);
            if (file.exists()) file.delete();
        }
        mUserBiz = null;
        sDialog = null;
    }

    /**
     * Each of these buttons needs mBean and returns early without it, except the avatar, which
     * closes the dialog either way. @ passes the nickname to the listener. Chat opens
     * HnRoomMsgChatDialog, which needs the fragment still attached to an activity. @, avatar and
     * chat close the dialog; report and follow leave it open.
     */
    @OnClick({R.id.mTvAtUser, R.id.mIvImg, R.id.mTvChat, R.id.mTvReport, R.id.mTvFollow, R.id.mTvBlindSelect})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mTvAtUser:
                if (mBean == null) {
                    return;
                }
                if (mListener != null) {
                    mListener.onClick(UserAtUser, mBean.getUser_nickname());
                }
                dialogDismiss();
                break;
            case R.id.mIvImg:
                if (mBean != null) {
                    HnUserHomeActivity.launch(mActivity, mUserId);
                }
                dialogDismiss();
                break;
            case R.id.mTvChat://发消息
                if (mBean == null) return;
                HnRoomMsgChatDialog.newInstance(new HnChatFriendMsgBean(
                        mBean.getUser_id(),
                        mBean.getUser_avatar(),
                        mBean.getUser_nickname(),
                        mBean.getUser_frame_source(),
                        mBean.getUser_bubble_info()
                ), mBean.getUserShowNew(), mRoomId, true).show(getActivity().getSupportFragmentManager(), "msgChat");
                dialogDismiss();
                break;
            case R.id.mTvReport:
                if (mBean != null) {
                    HnRoomReportActivity.luncher(mActivity, mUserId, mBean.getUser_nickname(), false);
                }
                break;
            case R.id.mTvFollow:
                if (mBean == null) return;
                setFollow();
        }
    }

    /**
     * Each overload creates a new instance, stores it in sDialog and writes the arguments that
     * onCreateDialog reads. This one leaves mySeatNumber at -1 and showSelectBlind and isOtherRoom
     * at false.
     */
    public static HnRoomUserMsgDialog newInstance(TtUserMessageDialogModel.DBean mBean, String userId, String roomId, boolean isAtUser) {
        Bundle args = new Bundle();
        sDialog = new HnRoomUserMsgDialog();
        args.putString("userId", userId);
        args.putString("roomId", roomId);
        args.putBoolean("isAtUser", isAtUser);
        args.putSerializable("bean", mBean);
        sDialog.setArguments(args);
        return sDialog;
    }

    /**
     * Adds the seat number and blind-select flag; isOtherRoom stays false.
     */
    public static HnRoomUserMsgDialog newInstance(TtUserMessageDialogModel.DBean mBean, String userId, String roomId, boolean isAtUser, boolean showSelectBlind, int mySeatNumber) {
        Bundle args = new Bundle();
        sDialog = new HnRoomUserMsgDialog();
        args.putString("userId", userId);
        args.putString("roomId", roomId);
        args.putBoolean("isAtUser", isAtUser);
        args.putInt("mySeatNumber", mySeatNumber);
        args.putBoolean("showSelectBlind", showSelectBlind);
        args.putSerializable("bean", mBean);
        sDialog.setArguments(args);
        return sDialog;
    }

    /**
     * The full set of arguments. Passing isOtherRoom true hides the action row in setMessage.
     */
    public static HnRoomUserMsgDialog newInstance(TtUserMessageDialogModel.DBean mBean, String userId, String roomId, boolean isAtUser, boolean showSelectBlind, int mySeatNumber, boolean isOtherRoom) {
        Bundle args = new Bundle();
        sDialog = new HnRoomUserMsgDialog();
        args.putString("userId", userId);
        args.putString("roomId", roomId);
        args.putBoolean("isAtUser", isAtUser);
        args.putBoolean("isOtherRoom", isOtherRoom);
        args.putInt("mySeatNumber", mySeatNumber);
        args.putBoolean("showSelectBlind", showSelectBlind);
        args.putSerializable("bean", mBean);
        sDialog.setArguments(args);
        return sDialog;
    }


    /**
     * Sends the current follow flag for mUserId. The result is ignored if the fragment is detached
     * or the callback is for a different user.
     */
    private void setFollow() {
        HnUserControl.getInstance().setFollow(mUserId, mBean.getUser_follow_flg(), new HnUserControl.UserOperationListener() {
            @Override
            public void onError(int code, String error) {
                if (getActivity() == null) {
                    return;
                }
                ToastUtils.displayToast(error);
            }

            @Override
            public void onSuccess(String userId, String follow, Object data) {
                if (getActivity() == null || !mUserId.equals(userId)) {
                    return;
                }
                // Sets the bean flag to the opposite of the returned follow value. For example, a
                // callback with follow "N" sets the flag to "Y", relabels the button as followed,
                // and then casts data to HnFollowModel to offer collecting the room with its
                // collect flag and room id. A callback with "Y" sets "N" and shows no prompt.
                if ("Y".equals(follow)) {
                    mBean.setUser_follow_flg("N");
                } else {
                    mBean.setUser_follow_flg("Y");
                }
                setFollowState(mBean.getUser_follow_flg());
                if ("N".equals(follow)) {
                    HnFollowModel followModel = (HnFollowModel) data;
                    HnUserControl.getInstance().showCollectDialog(mActivity, followModel.getD().getRoom_collect_flg(), followModel.getD().getRoom_id());
                }
            }
        });
    }

    /**
     * "Y" shows the followed text in comm_text_color_black_s. Any other value, including null,
     * shows the follow text in comm_text_color_main. It returns when the view has been unbound.
     */
    private void setFollowState(String follow) {
        if (mTvFollow == null) {
            return;
        }
        if ("Y".equals(follow)) {
            mTvFollow.setText(AppUtils.getStringById(R.string.followed));
            mTvFollow.setTextColor(ColorUtils.getColor(requireContext(), R.color.comm_text_color_black_s));
        } else {
            mTvFollow.setText(AppUtils.getStringById(R.string.follow));
            mTvFollow.setTextColor(ColorUtils.getColor(requireContext(), R.color.comm_text_color_main));
        }
    }

    /**
     * Fills every profile view from mBean and rebuilds the action list. With no bean it closes the
     * dialog, because there is nothing to show.
     */
    private void setMessage() {
        if (mBean == null) {
            dialogDismiss();
            return;
        }
        initContributionAdapter();
        // The guild block is shown only when a guild name exists. Its level icon loads only when
        // that URL is non-empty, so an empty icon URL leaves whatever the view already holds.
        if (TextUtils.isEmpty(mBean.getOrganization_name())) {
            mRlLabor.setVisibility(View.GONE);
        } else {
            mRlLabor.setVisibility(View.VISIBLE);
            mTvLabor.setText(mBean.getOrganization_name());//工会名字
            if (!TextUtils.isEmpty(mBean.getOrganization_level_icon())) {
                FrescoLoader.loadImageWithHierarchySized(mIvLabor, mBean.getOrganization_level_icon(), 120.0F);//工会等级
            }
        }
        // The agent category drawable is applied only to users flagged by getUserShowNew.
        // Otherwise an empty category is passed, so only the gender affects the name drawable.
        if (mBean.getUserShowNew()) {
            LiveLevelIcons.setNewUserLeftDrawableWithText(mTvName, mBean.getUser_agent_category(), mBean.getUser_gender());
        } else {
            LiveLevelIcons.setNewUserLeftDrawableWithText(mTvName, "", mBean.getUser_gender());
        }
        mTvBlindSelect.setVisibility(View.GONE);
        FrescoLoader.loadBlurImage(mIvImg, mBean.getUser_avatar());
        // INVISIBLE keeps the frame's layout space. The frame is hidden only when both the static
        // frame source and the SVGA frame are empty.
        if (TextUtils.isEmpty(mBean.getUser_frame_source()) && TextUtils.isEmpty(mBean.getUser_avatar_frame_svga())) {
            mIvHeadWear.setVisibility(View.INVISIBLE);
        } else {
            mIvHeadWear.setVisibility(View.VISIBLE);
            mIvHeadWear.setAvatarFrame(mBean.getUser_frame_source(), mBean.getUser_avatar_frame_svga());
        }
        LiveLevelIcons.bindLevelViewsWithFrescoBadges(mIvCharmLv, mBean.getUser_charm_level(), mIvRichLv, mBean.getUser_rich_level(), mIvMedal, mBean.getUser_nobility_source(), mIvHeadTitle, mBean.getUser_title_source());
        mTvName.setText(mBean.getUser_nickname());
        // The number gets the good-number icon when isValidNickname accepts it. Passing 0 clears
        // any icon left from an earlier call.
        mTvId.setText("ID:" + mBean.getUser_number());
        if (HnUserControl.getInstance().isValidNickname(mBean.getUser_number(), "")) {
            mTvId.setLeftDrawable(R.drawable.icon_goodnumber_type);
        } else {
            mTvId.setLeftDrawable(0);
        }
        setFollowState(mBean.getUser_follow_flg());
        // Cleared every time, so calling setMessage again rebuilds the list and does not append to
        // it.
        mData.clear();
        // No actions when viewing yourself. Otherwise the getOwner_role_flg value picks the
        // branch. Super admin gets shut-up, kick and black for targets that are neither super nor
        // owner, plus a cancel-admin entry only when the target is an admin. Owner gets the same
        // three plus a set or cancel admin entry. Admin gets the three only when the target is not
        // in the manage roles. Any other role gets nothing.
        if (!HnUserControl.getInstance().isSelf(mUserId)) {
            if (TtRoomConstans.userIsSuperAdmin(mBean.getOwner_role_flg())) {

                if (!TtRoomConstans.userIsSuperOrOwner(mBean.getUser_role_flg())) {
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
                if (TtRoomConstans.userIsAdmin(mBean.getUser_role_flg())) {
                    mData.add(new HnRoomSetBean(R.drawable.icon_room_user_admin, AppUtils.getStringById(R.string.room_admin_cancel), UserAdmin));
                }

            } else if (TtRoomConstans.userIsOwner(mBean.getOwner_role_flg())) {

                // Example for the owner branch with a normal target that is neither forbidden nor
                // blacked: the list becomes shut-up set (0), kick (1), black set (2), admin set
                // (3). These are the positions that the biz calls later send back.
                if (!TtRoomConstans.userIsSuperOrOwner(mBean.getUser_role_flg())) {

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

                if (TtRoomConstans.userIsAdmin(mBean.getUser_role_flg())) {
                    mData.add(new HnRoomSetBean(R.drawable.icon_room_user_admin, AppUtils.getStringById(R.string.room_admin_cancel), UserAdmin));
                } else {
                    mData.add(new HnRoomSetBean(R.drawable.icon_room_user_admin, AppUtils.getStringById(R.string.room_admin_set), UserAdmin));
                }

            } else if (TtRoomConstans.userIsAdmin(mBean.getOwner_role_flg()) && !TtRoomConstans.userIsManage(mBean.getUser_role_flg())) {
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
        // The row is hidden when the list is empty. isOtherRoom is checked after this, so it hides
        // the row even when the list has entries.
        if (mData.size() == 0) {
            mRecycler.setVisibility(View.GONE);
        } else {
            mRecycler.setVisibility(View.VISIBLE);
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        if (isOtherRoom) {
            mRecycler.setVisibility(View.GONE);
        }
    }

    /**
     * Returns this so it can be chained after newInstance.
     */
    public HnRoomUserMsgDialog setOnUserMsgClickListener(OnUserMsgClickListener listener) {
        mListener = listener;
        return this;
    }

    @Override
    public void requesting() {

    }

    /**
     * Drops the result when the dialog is closed or when the tag is not the displayed user's id.
     * formData is parsed as the row position sent with the request. A position past the end of the
     * current list returns without closing the dialog.
     */
    @Override
    public void requestSuccess(String msgtyep, String tag, Object formData) {
        if (getActivity() == null || mUserBiz == null || !mUserId.equals(tag)) {
            return;
        }
        // The position is not used for kick. The listener gets the user id, and the dialog closes
        // before the toast.
        if ("RoomKickOutUser".equals(msgtyep)) {
            if (mListener != null) {
                mListener.onClick(UserKickOutRoom, mUserId);
            }
            dialogDismiss();
            ToastUtils.displayToast(AppUtils.getStringById(R.string.kicked_out_room));
        } else if ("RoomSetUserAdmin".equals(msgtyep)) {
            int position = Integer.parseInt(formData.toString());
            if (position >= mData.size()) {
                return;
            }
            // Going from admin to normal removes the row, which shifts later positions down by
            // one. Going from normal to admin relabels the row as cancel-admin. Either way the
            // listener is told and the dialog closes.
            if (TtRoomConstans.userIsAdmin(mBean.getUser_role_flg())) {
                mBean.setUser_role_flg("normal");
                mData.remove(position);
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
            } else {
                mBean.setUser_role_flg("admin");
                mData.get(position).setName(AppUtils.getStringById(R.string.room_admin_cancel));
                if (mAdapter != null) {
                    mAdapter.notifyItemChanged(position);
                }
            }
            if (mListener != null) {
                mListener.onClick(UserAdmin, mUserId);
            }
            dialogDismiss();
        } else if ("RoomSetUserBlack".equals(msgtyep)) {
            int position = Integer.parseInt(formData.toString());
            if (position >= mData.size()) {
                return;
            }
            // Flips the black flag in the bean and gives the row the label for the next action:
            // after setting black it reads cancel, after clearing it reads set.
            if ("Y".equals(mBean.getRoom_black_flg())) {
                mBean.setRoom_black_flg("N");
                mData.get(position).setName(AppUtils.getStringById(R.string.room_black_set));
            } else {
                mBean.setRoom_black_flg("Y");
                mData.get(position).setName(AppUtils.getStringById(R.string.room_black_cancel));
            }
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
            if (mListener != null) {
                mListener.onClick(UserBlack, mUserId);
            }
            dialogDismiss();
        } else if ("RoomShutUpUser".equals(msgtyep)) {
            int position = Integer.parseInt(formData.toString());
            if (position >= mData.size()) {
                return;
            }
            // Picks the new label from the forbidden flag read before the request: "Y" gives the
            // set label, and any other value gives the cancel label. Then it notifies the listener
            // and closes.
            if ("Y".equals(mBean.getRoom_chat_forbidden_flg())) {
                mBean.setRoom_black_flg("N");
                mData.get(position).setName(AppUtils.getStringById(R.string.prohibit_to_speak_set));
            } else {
                mBean.setRoom_black_flg("Y");
                mData.get(position).setName(AppUtils.getStringById(R.string.prohibit_to_speak_cancel));
            }
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
            if (mListener != null) {
                mListener.onClick(UserShutUp, mUserId);
            }
            dialogDismiss();
        }
    }

    /**
     * Shows the server message unless the dialog is already closed. The dialog stays open so the
     * user can retry.
     */
    @Override
    public void requestFail(String msgtyep, int code, String msg) {
        if (getActivity() == null || mUserBiz == null) {
            return;
        }
        ToastUtils.displayToast(msg);
    }

    /**
     * The type is one of the action constants. The params value is the nickname for UserAtUser and
     * the target user id for the other actions.
     */
    public interface OnUserMsgClickListener {
        void onClick(String type, String params);
    }
}
