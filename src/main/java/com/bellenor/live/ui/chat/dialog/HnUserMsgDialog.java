/*
 * Shows a bottom dialog with a user's profile card for a live room: avatar, nickname, level
 * badges, ID, contribution stars, head wear and an optional SVGA background animation. It also
 * offers actions to open the home page, @ the user, start a chat, follow or unfollow, and report.
 * newInstance stores the arguments and a static reference, currentDialog. onCreateDialog reads the
 * arguments, binds the views, hides the self-only actions, fills the views through setMessage and
 * loadSvgaView, and stretches the window to the display width. Clicks route through onViewClicked.
 * The avatar, @ and chat actions close the dialog through dialogDismiss. Follow changes go through
 * HnUserControl.setFollow, whose callback flips the local flag and refreshes the button.
 */
package com.bellenor.live.ui.chat.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hn.library.base.BaseActivity;
import com.hn.library.control.HnUserControl;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.recycler.HnLinearLayoutManager;
import com.hn.library.recycler.HnMeaHorizontalRecyclerView;
import com.hn.library.view.HnHeadWearContainerView;
import com.hn.library.view.edit.HnSkinTextView;
import com.hn.library.view.roundbutton.RoundButton;
import com.opensource.svgaplayer.SVGAImageView;
import com.seldarel.bean.HnChatFriendMsgBean;
import com.seldarel.model.HnFollowModel;
import com.seldarel.model.HnUserMessageDetailModel;
import com.teamgame.top.R;
import com.bellenor.live.manager.HnWelvoLixConfig;
import com.bellenor.live.room.activity.HnRoomReportActivity;
import com.bellenor.live.room.dialog.msg.HnRoomMsgChatDialog;
import com.bellenor.live.ui.userhome.activity.HnUserHomeActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.image.FrescoLoader;
import com.hn.library.recycler.BaseViewHolder2;
import com.hn.library.recycler.SimpleRecyclerAdapter;
import app.color.SvgaHelper;
import app.util.AppUtils;
import app.util.LiveLevelIcons;
import app.util.ToastUtils;

public class HnUserMsgDialog extends AppCompatDialogFragment {

    /**
     * Receives "atUser" with the nickname when the @ action is clicked. If it is null, that action
     * only closes the dialog.
     */
    public UserActionListener actionListener;
    /**
     * Drawable resource ids for the star row. initContributionAdapter clears and refills this
     * list, and the adapter reads it live.
     */
    public List<Integer> contributionIcons = new ArrayList<>();
    public String userId;
    public HnUserMessageDetailModel.DBean userBean;
    public String roomId;
    /**
     * Holds the instance most recently made by newInstance. dialogDismiss acts through this
     * reference, so calling it on any instance closes the newest one. onDismiss resets it to null.
     */
    public static HnUserMsgDialog currentDialog;
    @BindView(R.id.mIvImg)
    public FrescoImageView mIvImg;
    @BindView(R.id.mTvName)
    public HnSkinTextView mTvName;
    @BindView(R.id.mIvRichLv)
    public ImageView mIvRichLv;
    @BindView(R.id.mIvCharmLv)
    public ImageView mIvCharmLv;
    @BindView(R.id.mRecycler)
    public RecyclerView mRecycler;
    @BindView(R.id.mTvFollow)
    public TextView mTvFollow;
    @BindView(R.id.mIvHeadWear)
    public HnHeadWearContainerView mIvHeadWear;
    @BindView(R.id.mTvAtUser)
    public TextView mTvAtUser;
    @BindView(R.id.mViewAt)
    public View mViewAt;
    @BindView(R.id.mViewChat)
    public View mViewChat;
    @BindView(R.id.mTvChat)
    public TextView mTvChat;
    @BindView(R.id.mTvBlindSelect)
    public RoundButton mTvBlindSelect;
    @BindView(R.id.mTvId)
    public HnSkinTextView mTvId;
    @BindView(R.id.mIvMedal)
    public FrescoImageView mIvMedal;
    @BindView(R.id.mIvHeadTitle)
    public FrescoImageView mIvHeadTitle;
    @BindView(R.id.mContributionLevel)
    public HnMeaHorizontalRecyclerView mContributionLevel;
    @BindView(R.id.mSVGAFull)
    public SVGAImageView mSVGAFull;
    @BindView(R.id.vFull)
    public View vFull;
    public BaseActivity activity;
    public SimpleRecyclerAdapter contributionAdapter;
    /**
     * Path returned by SvgaHelper.playSvga. onDismiss deletes the file at this path if it exists.
     */
    public String svgaCachePath;
    /**
     * Set in onCreateDialog. Unbinding in onDestroyView nulls the bound view fields, which is why
     * the asynchronous callbacks check mSVGAFull and mTvFollow for null.
     */
    public Unbinder unbinder;

    /**
     * Each call replaces currentDialog, so an earlier instance can no longer be reached through
     * it. The bean travels as a Serializable argument.
     */
    public static HnUserMsgDialog newInstance(HnUserMessageDetailModel.DBean bean, String userId, String roomId) {
        Bundle args = new Bundle();
        currentDialog = new HnUserMsgDialog();
        args.putString("userId", userId);
        args.putString("roomId", roomId);
        args.putSerializable("bean", bean);
        currentDialog.setArguments(args);
        return currentDialog;
    }

    /**
     * Uses dismissAllowingStateLoss, so it can run after the host has saved its state. Nulling
     * currentDialog makes a second call do nothing.
     */
    public final void dialogDismiss() {
        if (currentDialog != null) {
            currentDialog.dismissAllowingStateLoss();
            currentDialog = null;
        }
    }

    /**
     * Must run after the views are bound, because it sets up mContributionLevel. Each item
     * inflates item_contribution_list and shows one entry of contributionIcons.
     */
    public final void initAdapter() {
        contributionAdapter = new SimpleRecyclerAdapter() {

            @Override
            public int getItemCount() {
                return contributionIcons.size();
            }

            @Override
            public void onBindView(BaseViewHolder2 holder, final int position) {
                ImageView ivMeal = holder.getView(R.id.mLvIcon);
                ivMeal.setImageResource(contributionIcons.get(position));
            }

            @Override
            public int getLayoutID(int position) {
                return R.layout.item_contribution_list;
            }
        };
        mContributionLevel.setLayoutManager(new HnLinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false));
        mContributionLevel.setAdapter(contributionAdapter);
    }

    /**
     * Requires initAdapter to have run and userBean to be non-null. A star count of 0 hides the
     * row. Any other count replaces the icons with the list HnUserControl derives from it.
     */
    public final void initContributionAdapter() {
        if (userBean.getUser_stars() == 0) {
            mContributionLevel.setVisibility(View.GONE);
        } else {
            mContributionLevel.setVisibility(View.VISIBLE);
            contributionIcons.clear();
            contributionIcons.addAll(HnUserControl.getInstance().getIconList(userBean.getUser_stars()));
            contributionAdapter.notifyDataSetChanged();
        }
    }

    /**
     * A null or empty url does nothing and leaves svgaCachePath unchanged. The callback can arrive
     * after the views are unbound, hence the null check. stepToFrame(0, true) starts playback from
     * the first frame.
     */
    public final void loadSvga(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        svgaCachePath = SvgaHelper.playSvga(url, videoItem -> {
            if (mSVGAFull != null) {
                mSVGAFull.setVideoItem(videoItem);
                mSVGAFull.stepToFrame(0, true);
            }
            return null;
        }, () -> null);
    }

    /**
     * Clicking vFull dismisses the dialog directly, not through dialogDismiss, so currentDialog is
     * only cleared later in onDismiss. When the super-user flag is "Y", the shared config SVGA
     * wins over the user's own profile SVGA.
     */
    public final void loadSvgaView() {
        if (vFull != null) {
            vFull.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissAllowingStateLoss();
                }
            });
        }
        if (userBean == null) {
            return;
        }
        // 上月超级用户：使用统一配置的资料卡svga
        if ("Y".equals(userBean.getIs_last_month_super_user())) {
            loadSvga(HnWelvoLixConfig.getInstance().getProfileSvga());
        } else {
            // 个性装扮 >> 资料卡svga
            loadSvga(userBean.getProfile_svga());
        }
    }

    /**
     * The host must be a BaseActivity, or this cast throws ClassCastException.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (BaseActivity) getActivity();
    }

    /**
     * Expects the arguments set by newInstance. The order of steps matters: binding must come
     * before any view access, and initAdapter must come before setMessage, which notifies the
     * adapter.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        userId = getArguments().getString("userId");
        roomId = getArguments().getString("roomId");
        userBean = (HnUserMessageDetailModel.DBean) getArguments().getSerializable("bean");
        View view = View.inflate(activity, R.layout.dialog_room_user_msg, null);
        unbinder = ButterKnife.bind(this, view);

        // On the viewer's own card, the chat, @ and follow controls are hidden.
        if (HnUserControl.getInstance().isSelf(userId)) {
            mViewChat.setVisibility(View.GONE);
            mTvChat.setVisibility(View.GONE);
            mViewAt.setVisibility(View.GONE);
            mTvAtUser.setVisibility(View.GONE);
            mTvFollow.setVisibility(View.GONE);
        }
        // The blind-select button and mRecycler are always hidden on this card.
        mTvBlindSelect.setVisibility(View.GONE);
        mTvAtUser.setText("@Ta");
        initAdapter();
        mRecycler.setVisibility(View.GONE);
        setMessage();
        loadSvgaView();
        Dialog dialog = new Dialog(activity, R.style.PXBottomDialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        // Bottom gravity plus full display width gives a sheet-like card. Canceling on an outside
        // touch is enabled just above.
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        Display display = activity.getWindowManager().getDefaultDisplay();
        params.width = display.getWidth();
        window.setAttributes(params);
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Deletes the cached SVGA file, if any, and clears the static reference. This runs for every
     * dismiss path, including vFull and outside touches.
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (!TextUtils.isEmpty(svgaCachePath)) {
            File file = new File(svgaCachePath);
            if (file.exists()) {
                file.delete();
            }
        }
        currentDialog = null;
    }

    /**
     * Avatar, @ and chat close the dialog after acting. Follow and report leave it open. When
     * userBean is null, @, chat and follow return early without closing.
     */
    @OnClick({R.id.mIvImg, R.id.mTvAtUser, R.id.mTvFollow, R.id.mTvChat, R.id.mTvReport})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mIvClose:
                dialogDismiss();
                break;
            case R.id.mIvImg:
                if (userBean != null) {
                    HnUserHomeActivity.launch(activity, userId);
                }
                dialogDismiss();
                break;
            case R.id.mTvAtUser:
                if (userBean == null) {
                    return;
                }
                if (actionListener != null) {
                    actionListener.onClick("atUser", userBean.getUser_nickname());
                }
                dialogDismiss();
                break;
            case R.id.mTvChat:
                if (userBean == null) {
                    return;
                }
                final boolean userShowNew = this.userBean.getUserShowNew();
                // Builds the chat target from the bean's id, avatar, nickname, frame and bubble
                // fields. It opens on the activity's fragment manager, so it outlives this dialog.
                HnRoomMsgChatDialog.newInstance(new HnChatFriendMsgBean(this.userBean.getUser_id(), this.userBean.getUser_avatar(), this.userBean.getUser_nickname(), userBean.getUser_frame_source(), userBean.getUser_bubble_info()), userShowNew, roomId, true).show(getActivity().getSupportFragmentManager(), "msgChat");
                dialogDismiss();
                break;
            case R.id.mTvFollow:
                if (userBean == null) {
                    return;
                }
                setFollow();
                break;
            case R.id.mTvReport:
                if (userBean != null) {
                    HnRoomReportActivity.luncher(activity, userId, userBean.getUser_nickname(), false);
                }
                break;
        }

    }

    /**
     * Sends the current flag. The callback treats followFlg as the state before the toggle.
     * Example: the flag is "N", the callback gets "N", the bean becomes "Y", the button shows the
     * followed text, and the data is cast to HnFollowModel for showCollectDialog with its room id
     * and collect flag.
     */
    public final void setFollow() {
        HnUserControl.getInstance().setFollow(userId, userBean.getUser_follow_flg(), new HnUserControl.UserOperationListener() {
            @Override
            public void onError(int errorCode, String msg) {
                // Skips the toast once the fragment is detached from its activity.
                if (getActivity() == null) {
                    return;
                }
                ToastUtils.displayToast(msg);
            }

            @Override
            public void onSuccess(String targetId, String followFlg, Object data) {
                if (getActivity() == null) {
                    return;
                }
                // Ignores results for any user other than the one shown.
                if (userId.equals(targetId)) {
                    if ("Y".equals(followFlg)) {
                        userBean.setUser_follow_flg("N");
                    } else {
                        userBean.setUser_follow_flg("Y");
                    }
                    setFollowState(userBean.getUser_follow_flg());
                    if ("N".equals(followFlg)) {
                        HnFollowModel hnFollowModel = (HnFollowModel) data;
                        HnUserControl.getInstance().showCollectDialog(activity, hnFollowModel.getD().getRoom_collect_flg(), hnFollowModel.getD().getRoom_id());
                    }
                }
            }
        });
    }

    /**
     * Any value other than "Y", including null, shows the follow text.
     */
    public final void setFollowState(String isFollow) {
        if (mTvFollow == null) {
            return;
        }
        if ("Y".equals(isFollow)) {
            mTvFollow.setText(AppUtils.getStringById(R.string.followed));
        } else {
            mTvFollow.setText(AppUtils.getStringById(R.string.follow));
        }
    }

    /**
     * With a null bean, the dialog is dismissed and none of the views are filled.
     */
    public final void setMessage() {
        if (userBean == null) {
            dialogDismiss();
            return;
        }

        initContributionAdapter();
        // The agent category is passed to the name drawable only when getUserShowNew is true;
        // otherwise an empty string is passed.
        if (userBean.getUserShowNew()) {
            LiveLevelIcons.setNewUserLeftDrawableWithText(mTvName, userBean.getUser_agent_category(), userBean.getUser_gender());
        } else {
            LiveLevelIcons.setNewUserLeftDrawableWithText(mTvName, "", userBean.getUser_gender());
        }
        // INVISIBLE rather than GONE keeps the frame's space in the layout when neither frame
        // source is set.
        if (TextUtils.isEmpty(userBean.getUser_frame_source()) && TextUtils.isEmpty(userBean.getUser_avatar_frame_svga())) {
            mIvHeadWear.setVisibility(View.INVISIBLE);
        } else {
            mIvHeadWear.setVisibility(View.VISIBLE);
            mIvHeadWear.setAvatarFrame(userBean.getUser_frame_source(), userBean.getUser_avatar_frame_svga());
        }

        FrescoLoader.loadBlurImage(mIvImg, userBean.getUser_avatar());
        LiveLevelIcons.bindLevelViewsWithFrescoBadges(
                mIvCharmLv, userBean.getUser_charm_level(),
                mIvRichLv, userBean.getUser_rich_level(),
                mIvMedal, userBean.getUser_nobility_source(),
                mIvHeadTitle, userBean.getUser_title_source()
        );
        mTvName.setText(userBean.getUser_nickname());
        setFollowState(userBean.getUser_follow_flg());
        mTvId.setText("ID:" + userBean.getUser_number());
        // Passing 0 clears any earlier left drawable.
        if (HnUserControl.getInstance().isValidNickname(userBean.getUser_number(), "")) {//靓号
            mTvId.setLeftDrawable(R.drawable.icon_goodnumber_type);
        } else {
            mTvId.setLeftDrawable(0);
        }
    }

    /**
     * Removes this fragment first, so showing an instance that is already added does not throw.
     * The tag argument is ignored in favor of "userMessageDialog". Exceptions are printed and
     * swallowed, so the dialog may silently fail to appear.
     */
    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        try {
            manager.beginTransaction().remove(this).commit();
            super.show(manager, "userMessageDialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns this, so it can be chained after newInstance.
     */
    public HnUserMsgDialog setActionListener(UserActionListener actionListener) {
        this.actionListener = actionListener;
        return this;
    }

    /**
     * actionType names the action. This class only sends "atUser", with the nickname as content.
     */
    public interface UserActionListener {
        void onClick(String actionType, String content);
    }
}
