/*
 * Shows a room's details (name, number, online and collect counts, coin total, cover, owner
 * avatar) and two five-column grids of admin and blacklisted users, loaded through HnRoomBiz,
 * which reports back through the RequestCallback methods. The room info is requested on every
 * onResume. requestSuccess stores the result in mRoomMessage, and setMessage rebuilds both lists
 * from it. A list may end with a placeholder entry whose user id is "-1"; it is drawn as an add
 * icon and opens HnRoomMessageOperationActivity, while real entries open a user dialog whose
 * actions can remove that user from the local list. A visible SVGA background animation is stopped
 * in onPause and restarted in onResume.
 */
package com.bellenor.live.room.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.image.FrescoLoader;
import app.util.AppUtils;
import app.util.DensityUtils;
import app.util.ToastUtils;

import com.hn.library.base.BaseActivity;
import com.hn.library.control.HnUserControl;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.view.edit.HnSkinTextView;
import com.opensource.svgaplayer.SVGAImageView;
import com.seldarel.model.TtUserMessageDialogModel;
import com.teamgame.top.R;
import com.bellenor.live.biz.HnRoomBiz;
import com.bellenor.live.live.LiveRoomIncomeActivity;
import com.bellenor.live.live.dialog.HnLiveRoomUserMsgDialog;
import com.bellenor.live.room.TtRoomConstans;
import com.bellenor.live.room.model.TtRoomMessageInfoModel;

import java.util.ArrayList;
import java.util.List;

import com.hn.library.base.RequestCallback;
import com.hn.library.recycler.BaseViewHolder2;
import com.hn.library.recycler.OnItemClickListener;
import com.hn.library.recycler.SimpleRecyclerAdapter;

/**
 * @tag 房间信息
 */
public class HnRoomMessageActivity extends BaseActivity implements RequestCallback {

    /**
     * Read from the "roomId" extra and passed to every request and screen launched from here.
     */
    private String     mRoomId;
    private HnRoomBiz  mRoomBiz;
    @BindView(R.id.mRecyclerAdmin)
    public RecyclerView mRecyclerAdmin;

    private SimpleRecyclerAdapter mAdminAdapter;
    /**
     * Backing list of the admin grid: admin_list from the last response, plus a trailing "-1"
     * placeholder for owner or super admin roles.
     */
    private List<TtRoomMessageInfoModel.DBean.AdminListBean> mAdminData = new ArrayList<>();

    @BindView(R.id.mRecyclerBlack)
    public RecyclerView mRecyclerBlack;

    private SimpleRecyclerAdapter mBlackAdapter;
    /**
     * Backing list of the blacklist grid. It reuses AdminListBean entries and gets a trailing "-1"
     * placeholder only for managing roles.
     */
    private List<TtRoomMessageInfoModel.DBean.AdminListBean> mBlackData = new ArrayList<>();

    @BindView(R.id.mLoading)
    public HnLoadingLayout mLoading;

    /**
     * Set in setMessage to true only when host_flg is "Y".
     */
    private boolean mIsHost = false;
    /**
     * The viewer's role flag in this room, replaced by owner_role_flg on each setMessage; it
     * decides which placeholders and the subtitle are shown.
     */
    private String  mMineRole = "admin";

    @BindView(R.id.mTvRoomName)
    public TextView mTvRoomName;

    @BindView(R.id.mTvRoomID)
    public TextView mTvRoomID;

    @BindView(R.id.mTvRoomNum)
    public TextView mTvRoomNum;

    @BindView(R.id.mTvRoomCollect)
    public TextView mTvRoomCollect;

    @BindView(R.id.mTvSubTitle)
    public AppCompatTextView mTvSubTitle;

    @BindView(R.id.mTvRoomGift)
    public HnSkinTextView mTvRoomGift;

    @BindView(R.id.mIvRoomCover)
    public FrescoImageView mIvRoomCover;

    @BindView(R.id.mIvRoomHostHead)
    public FrescoImageView mIvRoomHostHead;

    @BindView(R.id.mIvBg)
    public ImageView mIvBg;
    @BindView(R.id.mSVGARoomBg)
    public SVGAImageView mSVGARoomBg;
    @BindView(R.id.mViewTop)
    public View         mViewTop;
    /**
     * Background extras handed to TtRoomConstans.setRoomBg and forwarded unchanged to
     * HnRoomMessageOperationActivity.
     */
    private String roomBg;
    private String roomBgSvga;

    /**
     * Last room data received. It is null until the first successful response, and the click
     * handlers return early while it is null.
     */
    private TtRoomMessageInfoModel.DBean mRoomMessage;


    @Override
    public int getContentViewId() {
        return R.layout.activity_room_message;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setImmersionStatue();
        setShowTitleBar(false);
        mRoomId = getIntent().getStringExtra("roomId");
        roomBg = getIntent().getStringExtra("roomBg");
        roomBgSvga = getIntent().getStringExtra("roomBgSvga");
        // The listener routes getRoomInfo results to requestSuccess and requestFail of this
        // activity, so it must be set before any request is made.
        mRoomBiz = new HnRoomBiz(this);
        mRoomBiz.setListener(this);
        addRelateStatusBar(mViewTop);
        mLoading.setEmptyText(AppUtils.getStringById(R.string.now_no_room_message));
        mLoading.setErrorText(AppUtils.getStringById(R.string.now_no_room_message));
        // A reload from the error view repeats the same request that onResume makes.
        mLoading.setOnReloadListener(new HnLoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                if (null != mRoomBiz) {
                    mRoomBiz.getRoomInfo(mRoomId);
                }
            }
        });
        // The loading state stays until setMessage switches it to Success or Empty, or requestFail
        // switches it to Error.
        setLoadViewState(HnLoadingLayout.Loading, mLoading);
        // Adapters must exist before initListener, which attaches click listeners to them and
        // would fail on a null adapter.
        initAdapter();
        initListener();
    }

    @Override
    public void getInitData() {
        // The room info is fetched in onResume.
    }

    /**
     * The extra keys here must match the ones read back in onCreateNew.
     */
    public static void luncher(Activity activity, String mRoomId, String roomBg, String roomBgSvga) {
        activity.startActivity(new Intent(activity, HnRoomMessageActivity.class).putExtra("roomId", mRoomId).
                putExtra("roomBg", roomBg).putExtra("roomBgSvga", roomBgSvga));
    }

    private void initAdapter() {
        mAdminAdapter = new SimpleRecyclerAdapter() {

            @Override
            public int getItemCount() {
                return mAdminData.size();
            }

            @Override
            public int getLayoutID(int viewType) {
                return R.layout.adapter_room_message_admin;
            }

            @Override
            public void onBindView(BaseViewHolder2 holder, int position) {
                // Skips any position past the current list size.
                if (position>=mAdminData.size()){
                    return;
                }
                // The "-1" sentinel added in setMessage is drawn as the add icon instead of a user
                // avatar.
                if ("-1".equals(mAdminData.get(position).getUser_id())) {
                    FrescoImageView mIvImg = (FrescoImageView) holder.getView(R.id.mIvImg);
                    FrescoLoader.loadResourceImage(mIvImg, R.drawable.icon_room_message_add);
                } else {
                    FrescoImageView mIvImg = (FrescoImageView) holder.getView(R.id.mIvImg);
                    FrescoLoader.loadBlurImage(mIvImg, mAdminData.get(position).getUser_avatar());
                }
            }
        };
        // Five tiles per row.
        mRecyclerAdmin.setLayoutManager(new GridLayoutManager(this, 5));
        mRecyclerAdmin.setHasFixedSize(true);
        mRecyclerAdmin.setAdapter(mAdminAdapter);
        mRecyclerAdmin.setNestedScrollingEnabled(false);

        // Same item layout and binding rules as the admin grid, applied to mBlackData.
        mBlackAdapter = new SimpleRecyclerAdapter() {

            @Override
            public int getItemCount() {
                return mBlackData.size();
            }

            @Override
            public int getLayoutID(int viewType) {
                return R.layout.adapter_room_message_admin;
            }

            @Override
            public void onBindView(BaseViewHolder2 holder, int position) {
                if (position>=mBlackData.size()){
                    return;
                }
                if ("-1".equals(mBlackData.get(position).getUser_id())) {
                    FrescoImageView mIvImg = (FrescoImageView) holder.getView(R.id.mIvImg);
                    FrescoLoader.loadResourceImage(mIvImg, R.drawable.icon_room_message_add);
                } else {
                    FrescoImageView mIvImg = (FrescoImageView) holder.getView(R.id.mIvImg);
                    FrescoLoader.loadBlurImage(mIvImg, mBlackData.get(position).getUser_avatar());
                }
            }
        };
        mRecyclerBlack.setLayoutManager(new GridLayoutManager(this, 5));
        mRecyclerBlack.setHasFixedSize(true);
        mRecyclerBlack.setAdapter(mBlackAdapter);
        mRecyclerBlack.setNestedScrollingEnabled(false);
    }

    private void initListener() {

        mBlackAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (position>=mBlackData.size()){
                    return;
                }
                // Room category and background for the placeholder's target screen come from
                // mRoomMessage, so nothing happens before the first response.
                if (null == mRoomMessage) {
                    return;
                }

                // The placeholder opens HnRoomMessageOperationActivity with true for the
                // blacklist; the admin grid passes false.
                if ("-1".equals(mBlackData.get(position).getUser_id())) {
                    HnRoomMessageOperationActivity.luncher(HnRoomMessageActivity.this, mRoomId, true, mRoomMessage.getRoom().getRoom_category(), mRoomMessage.getRoom().getRoom_background(), roomBg, roomBgSvga);
                } else {
                    // With true, showUserDialog reads the user id from mBlackData.
                    showUserDialog(position, true);
                }
            }
        });

        mAdminAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (position>=mAdminData.size()||position<0){
                    return;
                }
                if (null == mRoomMessage) {
                    return;
                }
                if ("-1".equals(mAdminData.get(position).getUser_id())) {
                    HnRoomMessageOperationActivity.luncher(HnRoomMessageActivity.this, mRoomId, false, mRoomMessage.getRoom().getRoom_category(), mRoomMessage.getRoom().getRoom_background(), roomBg, roomBgSvga);
                } else {
                    showUserDialog(position, false);
                }
            }
        });
    }

    @Override
    public void requesting() {
    }

    @Override
    public void requestSuccess(String requestName, String successMsg, Object response) {
        // Responses that arrive after finish are dropped, so no views on a closing screen are
        // touched.
        if (isFinishing())
            return;
        if (null != mRoomBiz) {
            // Only the room info request is handled; responses with any other request name are
            // ignored.
            if (mRoomBiz.RoomMessageInfo.equals(requestName)) {
                // For this request name the response is cast to TtRoomMessageInfoModel, and only
                // its D part is kept.
                mRoomMessage = ((TtRoomMessageInfoModel) response).getD();
                setMessage();
            }
        }
    }

    @Override
    public void requestFail(String requestName, int requestCode, String message) {
        if (isFinishing())
            return;
        if (null != mRoomBiz) {
            if (mRoomBiz.RoomMessageInfo.equals(requestName)) {
                // Switches to the error view, whose reload listener retries the request.
                setLoadViewState(HnLoadingLayout.Error, mLoading);
                ToastUtils.showToastText(message);
            }
        }
    }

    /**
     * Removes the first entry whose user_id equals id and returns true. It returns false for a
     * null list, an empty id or no match, and it skips null entries. Removing inside the loop is
     * safe because the method returns right after.
     */
    private boolean removeListUserById(List<TtRoomMessageInfoModel.DBean.AdminListBean> mData, String id) {
        if (null != mData && !TextUtils.isEmpty(id)) {
            for (int i = 0; i < mData.size(); i++) {
                if (null != mData.get(i)) {
                    if (id.equals(mData.get(i).getUser_id())) {
                        mData.remove(i);
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Set only when onPause stopped a visible animation, so onResume restarts just the animation
     * it stopped.
     */
    private boolean mSvgaAnimPause = false;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The animation is stopped only when the SVGA view is visible; the static background image
        // is released in either case.
        if (null != mSVGARoomBg && mSVGARoomBg.getVisibility() == View.VISIBLE) {
            mSVGARoomBg.stopAnimation();
            mSVGARoomBg.clearAnimation();
        }
        if (null != mIvBg) {
            mIvBg.setImageDrawable(null);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != mSVGARoomBg && mSVGARoomBg.getVisibility() == View.VISIBLE) {
            mSvgaAnimPause = true;
            mSVGARoomBg.stopAnimation();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // getInitData is empty, so this call also makes the first fetch. It runs again after every
        // return to this screen.
        if (null != mRoomBiz)
            mRoomBiz.getRoomInfo(mRoomId);
        if (mSvgaAnimPause && null != mSVGARoomBg && mSVGARoomBg.getVisibility() == View.VISIBLE) {
            mSvgaAnimPause = false;
            mSVGARoomBg.startAnimation();
        }
    }

    private void setMessage() {
        // A response that lands while finishing, or one without room data, shows the empty view
        // instead of filling the fields.
        if (isFinishing()) {
            setLoadViewState(HnLoadingLayout.Empty, mLoading);
            return;
        }
        if (null == mRoomMessage || null == mRoomMessage.getRoom()) {
            setLoadViewState(HnLoadingLayout.Empty, mLoading);
            return;
        }
        // An owner of a signed room ("Y") gets an extra end drawable beside the coin total; every
        // other case gets only the gift icon.
        if (TtRoomConstans.userIsOwner(mRoomMessage.getRoom().getOwner_role_flg()) && "Y".equals(mRoomMessage.getRoom().getRoom_sign_flg()))
            mTvRoomGift.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_room_message_gift, 0, R.drawable.icon_room_to_earn, 0);
        else
            mTvRoomGift.setLeftDrawable(R.drawable.icon_room_message_gift);
        // The success state is set before the fields are filled, so the filled views are the ones
        // on show.
        setLoadViewState(HnLoadingLayout.Success, mLoading);
        TtRoomConstans.setRoomBg(mIvBg, mSVGARoomBg, roomBg, roomBgSvga);
        mMineRole = mRoomMessage.getRoom().getOwner_role_flg();
        mIsHost = "Y".equals(mRoomMessage.getRoom().getHost_flg());
        mTvRoomName.setText(mRoomMessage.getRoom().getRoom_name());
        mTvRoomID.setText(mRoomMessage.getRoom().getRoom_number());
        // Online and collect counts go through formatNumber, while the coin total is shown as
        // received.
        mTvRoomNum.setText(DensityUtils.formatNumber(mRoomMessage.getRoom().getRoom_online_count()));
        mTvRoomCollect.setText(DensityUtils.formatNumber(mRoomMessage.getRoom().getRoom_total_collect()));
        mTvRoomGift.setText(mRoomMessage.getRoom().getRoom_total_coin());
        FrescoLoader.loadImageWithHierarchySized(mIvRoomCover, mRoomMessage.getRoom().getRoom_cover(), 120.0F);
        if (null != mRoomMessage.getOwner())
            FrescoLoader.loadBlurImage(mIvRoomHostHead, mRoomMessage.getOwner().getUser_avatar());
        // Both lists are cleared and refilled from the response each time, so removals made
        // through the user dialog last only until the next refresh. For example, a response with 3
        // admins seen by an owner yields 4 tiles, the last one the add icon.
        mAdminData.clear();
        mAdminData.addAll(mRoomMessage.getAdmin_list());
        // The admin placeholder is appended only for owner or super admin roles.
        if (TtRoomConstans.userIsOwner(mMineRole) || TtRoomConstans.userIsSuperAdmin(mMineRole)) {
            mAdminData.add(new TtRoomMessageInfoModel.DBean.AdminListBean("-1"));
        }
        if (mAdminAdapter != null)
            mAdminAdapter.notifyDataSetChanged();

        mBlackData.clear();
        mBlackData.addAll(mRoomMessage.getBlack_list());
        // The blacklist placeholder uses the broader userIsManage check.
        if (TtRoomConstans.userIsManage(mMineRole))
            mBlackData.add(new TtRoomMessageInfoModel.DBean.AdminListBean("-1"));
        if (mBlackAdapter != null)
            mBlackAdapter.notifyDataSetChanged();

        // The subtitle opens HnRoomSetMessageActivity when tapped.
        if (TtRoomConstans.userIsManage(mMineRole)) {
            mTvSubTitle.setVisibility(View.VISIBLE);
        }


    }


    /**
     * Loads the owner's room profile by id and shows it in HnLiveRoomUserMsgDialog; clicks from
     * this dialog are ignored. showDoing and done bracket the request in both outcomes.
     */
    private void showUserDialog(String id) {
        showDoing("", null);
        HnUserControl.getInstance().getRoomUserMessage(id, mRoomId, new HnUserControl.UserOperationListener() {
            @Override
            public void onError(int errorCode, String message) {
                if (isFinishing())
                    return;
                done();
                ToastUtils.displayToast(message);
            }

            @Override
            public void onSuccess(String requestCode, String msg, Object result) {
                if (isFinishing())
                    return;
                done();
                HnLiveRoomUserMsgDialog.newInstance(
                        (TtUserMessageDialogModel.DBean) result,
                        id, mRoomId, true, false, 0, false, false
                )
                        .setOnUserMsgClickListener(new HnLiveRoomUserMsgDialog.OnUserMsgClickListener() {
                            @Override
                            public void onClick(String function, String userId) {

                            }
                        })
                        .show(getSupportFragmentManager(), "userMessageDialog");
            }
        });

    }

    /**
     * position indexes mBlackData when isBack is true and mAdminData otherwise. The user id is
     * read once to make the request and again when the response arrives.
     */
    private void showUserDialog(int position, boolean isBack) {
        if (isFinishing())
            return;
        showDoing("", null);
        HnUserControl.getInstance().getRoomUserMessage(
                (isBack) ? mBlackData.get(position).getUser_id() : mAdminData.get(position).getUser_id(),
                mRoomId,
                new HnUserControl.UserOperationListener() {
                    @Override
                    public void onError(int errorCode, String message) {
                        if (isFinishing())
                            return;
                        done();
                        ToastUtils.displayToast(message);
                    }

                    @Override
                    public void onSuccess(String requestCode, String msg, Object result) {
                        if (isFinishing())
                            return;
                        done();
                        if (isBack) {
                            // A refresh may rebuild the lists while the request is in flight, so
                            // position is checked again before the list is read.
                            if (position>=mBlackData.size()){
                                return;
                            }
                        }else{
                            if (position>=mAdminData.size()){
                                return;
                            }
                        }
                        HnLiveRoomUserMsgDialog.newInstance(
                                (TtUserMessageDialogModel.DBean) result,
                                (isBack) ? mBlackData.get(position).getUser_id() : mAdminData.get(position).getUser_id(),
                                mRoomId, false, false, 0, false, false
                        )
                                .setOnUserMsgClickListener(new HnLiveRoomUserMsgDialog.OnUserMsgClickListener() {
                                    @Override
                                    public void onClick(String function, String userId) {
                                        // "black" removes the user from whichever list opened the
                                        // dialog, while "admin" removes the user only from the
                                        // admin list. The grid is redrawn only when something was
                                        // actually removed.
                                        if ("black".equals(function)) {
                                            if (isBack) {
                                                if (removeListUserById(mBlackData, userId)) {
                                                    if (null != mBlackAdapter) {
                                                        mBlackAdapter.notifyDataSetChanged();
                                                    }
                                                }
                                            } else {
                                                if (removeListUserById(mAdminData, userId)) {
                                                    if (null != mAdminAdapter) {
                                                        mAdminAdapter.notifyDataSetChanged();
                                                    }
                                                }
                                            }
                                        } else if ("admin".equals(function) && !isBack) {
                                            if (removeListUserById(mAdminData, userId)) {
                                                if (null != mAdminAdapter) {
                                                    mAdminAdapter.notifyDataSetChanged();
                                                }
                                            }
                                        }
                                    }
                                })
                                .show(getSupportFragmentManager(), "userMessageDialog");
                    }
                });

    }

    /**
     * Click entry point bound by ButterKnife for the gift total, owner avatar, back button and
     * subtitle.
     */
    @OnClick({R.id.mTvRoomGift, R.id.mIvRoomHostHead, R.id.mIvBtnBack, R.id.mTvSubTitle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mTvRoomGift:
                if (null != mRoomMessage && null != mRoomMessage.getRoom()) {
                    // The income screen opens only for a signed room and a managing role.
                    // Otherwise the tap does nothing.
                    if ("Y".equals(mRoomMessage.getRoom().getRoom_sign_flg())) {
                        if (TtRoomConstans.userIsManage(mRoomMessage.getRoom().getOwner_role_flg())) {
                            LiveRoomIncomeActivity.Companion.actionStart(this, mRoomId);
                        }
                    }
                }
                break;
            case R.id.mIvRoomHostHead:
                if (null != mRoomMessage && null != mRoomMessage.getOwner()) {
                    // Shows the owner's profile through the id-based dialog variant, which ignores
                    // actions taken in the dialog.
                    showUserDialog(mRoomMessage.getOwner().getUser_id());
                }
                break;

            case R.id.mTvSubTitle:
                // Opens the room settings screen for the same room, passing true. This screen
                // refreshes its data when it resumes afterwards.
                HnRoomSetMessageActivity.luncher(this, mRoomId, true);
                break;
            case R.id.mIvBtnBack:
                finish();
                break;
        }
    }

}
