/*
 * Shows a live room's information page: name, room number, online and collect counts, cover, owner
 * avatar, and two five-column grids of admins and blacklisted users. The room id and host flag
 * come in as intent extras from luncher. onCreateNew makes this activity the RequestCallback of
 * HnRoomBiz, and each onResume asks HnRoomBiz for room info. On success, requestSuccess stores the
 * DBean and setMessage fills the labels and lists. Tapping the trailing "-1" tile opens
 * HnRoomMessageOperationActivity; tapping any other tile loads that user and shows
 * HnLiveRoomUserMsgDialog, whose results remove users from the local lists without a new fetch.
 */
package com.bellenor.live.live;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.image.FrescoLoader;

import com.hn.library.base.BaseActivity;
import com.hn.library.control.HnUserControl;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.loadstate.HnLoadingLayout;
import com.opensource.svgaplayer.SVGAImageView;
import com.seldarel.model.TtUserMessageDialogModel;
import com.teamgame.top.R;
import com.bellenor.live.biz.HnRoomBiz;
import com.bellenor.live.live.dialog.HnLiveRoomUserMsgDialog;
import com.bellenor.live.room.TtRoomConstans;
import com.bellenor.live.room.activity.HnRoomMessageOperationActivity;
import com.bellenor.live.room.model.TtRoomMessageInfoModel;

import com.hn.library.base.RequestCallback;

import com.hn.library.recycler.BaseViewHolder2;
import com.hn.library.recycler.OnItemClickListener;
import com.hn.library.recycler.SimpleRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

import app.util.AppUtils;
import app.util.DensityUtils;
import app.util.ToastUtils;

/**
 * Describe:房间信息
 */

public class HnLiveRoomMessageActivity extends BaseActivity implements RequestCallback {


    @BindView(R.id.mIvBg)
    public FrescoImageView mIvBg;
    @BindView(R.id.mSVGARoomBg)
    public SVGAImageView mSVGARoomBg;
    @BindView(R.id.mViewTop)
    public View mViewTop;
    @BindView(R.id.mIvRoomCover)
    public FrescoImageView mIvRoomCover;
    @BindView(R.id.mTvRoomName)
    public TextView mTvRoomName;
    @BindView(R.id.mTvRoomID)
    public TextView mTvRoomID;
    @BindView(R.id.mTvRoomNum)
    public TextView mTvRoomNum;
    @BindView(R.id.mTvRoomCollect)
    public TextView mTvRoomCollect;
    @BindView(R.id.mIvRoomHostHead)
    public FrescoImageView mIvRoomHostHead;
    @BindView(R.id.mRecyclerAdmin)
    public RecyclerView mRecyclerAdmin;
    @BindView(R.id.mRecyclerBlack)
    public RecyclerView mRecyclerBlack;
    @BindView(R.id.mLoading)
    public HnLoadingLayout mLoading;

    /**
     * Last room payload loaded; it stays null until the first successful response, and both grid
     * click handlers do nothing while it is null.
     */
    private TtRoomMessageInfoModel.DBean mRoomMessage;
    private HnRoomBiz mRoomBiz;

    private String mRoomId;//直播间ID
    private String roomBg;
    private String roomBgSvga;

    /**
     * Both adapters inflate the same tile layout and differ only in which list they read.
     */
    private SimpleRecyclerAdapter mAdminAdapter, mBlackAdapter;

    /**
     * The adapters read these lists directly, so any change must be followed by
     * notifyDataSetChanged. After setMessage, either list may end with a placeholder entry whose
     * user id is "-1".
     */
    private List<TtRoomMessageInfoModel.DBean.AdminListBean> mAdminData = new ArrayList<>(), mBlackData = new ArrayList<>();
    /**
     * Starts from the "meIsHost" extra, which defaults to true when absent. Each load replaces it
     * with whether host_flg equals "Y", and it is passed on to the user dialog.
     */
    private boolean mIsHost = false;
    /**
     * Replaced by owner_role_flg on each load; it decides whether the admin and black grids get an
     * add tile.
     */
    private String mMineRole = "admin";//我在房间中的角色
    /**
     * Set only when onPause actually stopped a visible animation, so onResume restarts just what
     * was stopped.
     */
    private boolean mSvgaAnimPause = false;

    @Override
    public int getContentViewId() {
        return R.layout.activity_live_room_message;
    }

    @Override
    public void getInitData() {

    }


    /**
     * Needs the bound RecyclerViews and must run before initListener, which attaches click
     * listeners to these adapters.
     */
    private void initAdapter() {

        mAdminAdapter = new SimpleRecyclerAdapter() {

            @Override
            public int getItemCount() {
                return mAdminData.size();
            }

            @Override
            public void onBindView(BaseViewHolder2 holder, int position) {
                // Drops a bind for a position past the end of the list, since the list can shrink
                // after the adapter is notified.
                if (position >= mAdminData.size()) return;
                // "-1" is the placeholder appended by setMessage; it shows the add icon instead of
                // a user avatar.
                if (TextUtils.equals("-1", mAdminData.get(position).getUser_id())) {
                    FrescoLoader.loadResourceImage(holder.getView(R.id.mIvImg), R.drawable.icon_room_message_add);
                } else {
                    FrescoLoader.loadBlurImage(holder.getView(R.id.mIvImg), mAdminData.get(position).getUser_avatar());
                }
            }

            @Override
            public int getLayoutID(int position) {
                return R.layout.adapter_room_message_admin;
            }
        };


        // Five columns, so for example seven entries (six admins plus the add tile) lay out as a
        // row of 5 and a row of 2.
        mRecyclerAdmin.setLayoutManager(new GridLayoutManager(this, 5));
        mRecyclerAdmin.setHasFixedSize(true);
        mRecyclerAdmin.setAdapter(mAdminAdapter);
        mRecyclerAdmin.setNestedScrollingEnabled(false);


        mBlackAdapter = new SimpleRecyclerAdapter() {

            @Override
            public int getItemCount() {
                return mBlackData.size();
            }

            @Override
            public void onBindView(BaseViewHolder2 holder, int position) {
                if (position >= mBlackData.size()) return;
                if (TextUtils.equals("-1", mBlackData.get(position).getUser_id())) {
                    FrescoLoader.loadResourceImage(holder.getView(R.id.mIvImg), R.drawable.icon_room_message_add);
                } else {
                    FrescoLoader.loadBlurImage(holder.getView(R.id.mIvImg), mBlackData.get(position).getUser_avatar());
                }
            }

            @Override
            public int getLayoutID(int position) {
                return R.layout.adapter_room_message_admin;
            }
        };

        mRecyclerBlack.setLayoutManager(new GridLayoutManager(this, 5));
        mRecyclerBlack.setHasFixedSize(true);
        mRecyclerBlack.setAdapter(mBlackAdapter);
        mRecyclerBlack.setNestedScrollingEnabled(false);


    }

    /**
     * The checks run in order: position range, then a loaded payload, then placeholder versus real
     * user.
     */
    private void initListener() {
        mBlackAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (position >= mBlackData.size()) return;
                if (mRoomMessage == null) return;
                if (TextUtils.equals("-1", mBlackData.get(position).getUser_id())) {
                    // The third argument is true here and false for the admin grid. Any change
                    // made on that screen reaches this page through the refetch in onResume.
                    HnRoomMessageOperationActivity.luncher(HnLiveRoomMessageActivity.this, mRoomId, true, mRoomMessage.getRoom().getRoom_category(), mRoomMessage.getRoom().getRoom_background(), false);
                } else {
                    showUserDialog(position, true);
                }
            }
        });

        mAdminAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (position >= mAdminData.size()) return;
                if (position < 0) return;
                if (mRoomMessage == null) return;
                if (TextUtils.equals("-1", mAdminData.get(position).getUser_id())) {
                    HnRoomMessageOperationActivity.luncher(HnLiveRoomMessageActivity.this, mRoomId, false, mRoomMessage.getRoom().getRoom_category(), mRoomMessage.getRoom().getRoom_background(), false);
                } else {
                    // A real admin tile fetches that user's details and opens the dialog with
                    // isBack false.
                    showUserDialog(position, false);
                }
            }
        });
    }

    /**
     * The extra keys here must match the ones read in onCreateNew.
     */
    public static void luncher(Activity activity, String roomId, boolean meIsHost, String roomBg, String roomBgSvga) {
        activity.startActivity(new Intent(activity, HnLiveRoomMessageActivity.class)
                .putExtra("roomId", roomId)
                .putExtra("meIsHost", meIsHost)
                .putExtra("roomBg", roomBg)
                .putExtra("roomBgSvga", roomBgSvga));
    }


    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setImmersionStatue();
        setShowTitleBar(false);


        mRoomId = getIntent().getStringExtra("roomId");
        roomBg = getIntent().getStringExtra("roomBg");
        roomBgSvga = getIntent().getStringExtra("roomBgSvga");
        // A missing extra counts as host until the first load overrides it from the server.
        mIsHost = getIntent().getBooleanExtra("meIsHost", true);

        mRoomBiz = new HnRoomBiz(this);
        // Routes HnRoomBiz results to requestSuccess and requestFail below.
        mRoomBiz.setListener(this);

        addRelateStatusBar(mViewTop);

        mLoading.setEmptyText(AppUtils.getStringById(R.string.now_no_room_message));
        mLoading.setErrorText(AppUtils.getStringById(R.string.now_no_room_message));
        // Retry after an empty or error state repeats the same room-info fetch.
        mLoading.setOnReloadListener(new HnLoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                if (mRoomBiz != null) {
                    mRoomBiz.getRoomInfo(mRoomId);
                }
            }
        });
        // Loading is shown until requestSuccess or requestFail switches the state.
        setLoadViewState(HnLoadingLayout.Loading, mLoading);

        // initAdapter must precede initListener, because the listeners are set on the adapters it
        // creates. The first fetch is not started here; it starts in onResume.
        initAdapter();

        initListener();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the animation only if the SVGA view is visible.
        if (mSVGARoomBg != null && mSVGARoomBg.getVisibility() == View.VISIBLE) {
            mSVGARoomBg.stopAnimation();
            mSVGARoomBg.clearAnimation();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mSVGARoomBg != null && mSVGARoomBg.getVisibility() == View.VISIBLE) {
            mSvgaAnimPause = true;
            mSVGARoomBg.stopAnimation();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches on every resume, including the first one right after onCreateNew. This also
        // refreshes both grids after returning from HnRoomMessageOperationActivity.
        if (mRoomBiz != null) {
            mRoomBiz.getRoomInfo(mRoomId);
        }
        // Restarts only if onPause stopped the animation and the view is still visible.
        if (mSvgaAnimPause) {
            if (mSVGARoomBg != null && mSVGARoomBg.getVisibility() == View.VISIBLE) {
                mSvgaAnimPause = false;
                mSVGARoomBg.startAnimation();
            }
        }
    }

    @OnClick({R.id.mIvBtnBack,
            R.id.mIvRoomHostHead
    })
    public void onViewClicked(View view) {
        if (view.getId() == R.id.mIvBtnBack) {
            finish();
        }
    }

    //删除列表中的用户
    private boolean removeListUserById(List<TtRoomMessageInfoModel.DBean.AdminListBean> list, String id) {
        // Removes only the first entry whose user id matches. It returns false for a null list, an
        // empty id, or no match. Example: with [A, B, "-1"] and id B, index 1 is removed and true
        // is returned.
        if (list != null && !TextUtils.isEmpty(id)) {
            for (int i = 0; i < list.size(); i++) {
                TtRoomMessageInfoModel.DBean.AdminListBean listBean = list.get(i);
                if (listBean != null && id.equals(list.get(i).getUser_id())) {
                    // Returning right after the removal avoids walking indexes that have just
                    // shifted.
                    list.remove(i);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * isBack chooses the black list over the admin list. showDoing shows progress, and done clears
     * it in both callbacks.
     */
    private void showUserDialog(int position, boolean isBack) {
        if (isFinishing()) return;
        showDoing("",null);
        HnUserControl.getInstance().getRoomUserMessage((isBack ? mBlackData : mAdminData).get(position).getUser_id(), mRoomId, new HnUserControl.UserOperationListener() {

            @Override
            public void onError(int errorCode, String msg) {
                // The activity may have finished while the request was pending.
                if (isFinishing()) return;
                done();
                ToastUtils.displayToast(msg);
            }

            @Override
            public void onSuccess(String message, String msg, Object resultCode) {
                if (isFinishing()) return;
                done();
                // Checks the position again, because the list may have shrunk while the request
                // was in flight.
                if (isBack) {
                    if (position >= mBlackData.size()) return;
                } else {
                    if (position >= mAdminData.size()) return;
                }
                HnLiveRoomUserMsgDialog.newInstance((TtUserMessageDialogModel.DBean) resultCode,
                        (isBack ? mBlackData : mAdminData).get(position).getUser_id(), mRoomId, true, false, 0, mIsHost, true)
                        .setOnUserMsgClickListener(new HnLiveRoomUserMsgDialog.OnUserMsgClickListener() {
                            @Override
                            public void onClick(String status, String userId) {
                                // A "black" result removes the user from whichever list was
                                // tapped; an "admin" result removes them only from the admin list.
                                // The grid is refreshed only when a removal happened.
                                if (TextUtils.equals("black", status)) {
                                    if (isBack) {
                                        if (removeListUserById(mBlackData, userId)) {
                                            if (mBlackAdapter != null) {
                                                mBlackAdapter.notifyDataSetChanged();
                                            }
                                        }
                                    } else {
                                        if (removeListUserById(mAdminData, userId)) {
                                            if (mAdminAdapter != null) {
                                                mAdminAdapter.notifyDataSetChanged();
                                            }
                                        }
                                    }
                                } else if (TextUtils.equals("admin", status)) {
                                    if (!isBack) {
                                        if (removeListUserById(mAdminData, userId)) {
                                            if (mAdminAdapter != null) {
                                                mAdminAdapter.notifyDataSetChanged();
                                            }
                                        }
                                    }
                                }
                            }
                        }).show(getSupportFragmentManager(), "userMessageDialog");

            }
        });
    }

    /**
     * Takes a user id directly and attaches no result listener, so dialog actions started here
     * never change the local lists.
     */
    private void showUserDialog(String userId) {
        showDoing("",null);
        HnUserControl.getInstance().getRoomUserMessage(userId, mRoomId, new HnUserControl.UserOperationListener() {

            @Override
            public void onError(int errorCode, String msg) {
                if (isFinishing()) return;
                done();
                ToastUtils.displayToast(msg);
            }

            @Override
            public void onSuccess(String message, String msg, Object resultCode) {
                if (isFinishing()) return;
                done();
                HnLiveRoomUserMsgDialog.newInstance((TtUserMessageDialogModel.DBean) resultCode,
                        userId, mRoomId, true, false, 0, mIsHost, true)
                        .show(getSupportFragmentManager(), "userMessageDialog");
            }
        });
    }


    /**
     * 网络请求开始时的回调
     */
    @Override
    public void requesting() {
    }

    /**
     * 网络请求成功的回调
     *
     * @param errorCode 请求类型
     * @param message   返回的消息
     * @param obj       对象
     */
    @Override
    public void requestSuccess(String errorCode, String message, Object obj) {
        // Only the "RoomMessageInfo" tag is handled; other tags are ignored.
        if (isFinishing()) return;
        if (mRoomBiz != null) {
            if ("RoomMessageInfo".equals(errorCode)) {
                // Casts the payload to TtRoomMessageInfoModel for this tag and keeps its DBean for
                // the click handlers.
                mRoomMessage = ((TtRoomMessageInfoModel) obj).getD();
                setMessage();
            }
        }
    }

    @Override
    public void requestFail(String errorCode, int errorArt, String msg) {
        if (isFinishing()) return;
        if (mRoomBiz != null) {
            if ("RoomMessageInfo".equals(errorCode)) {
                // Shows the error state, whose reload listener retries the fetch, and shows the
                // server message as a toast.
                setLoadViewState(HnLoadingLayout.Error, mLoading);
                ToastUtils.showToastText(msg);
            }
        }
    }

    private void setMessage() {
        // Missing data shows the empty state (its text), and the lists and labels keep their
        // previous contents.
        if (isFinishing() || mRoomMessage == null || mRoomMessage.getRoom() == null) {
            setLoadViewState(HnLoadingLayout.Empty, mLoading);
            return;
        }
        // Success is set before the views are filled.
        setLoadViewState(HnLoadingLayout.Success, mLoading);

        mMineRole = mRoomMessage.getRoom().getOwner_role_flg();

        mIsHost = TextUtils.equals("Y", mRoomMessage.getRoom().getHost_flg());

        mTvRoomName.setText(mRoomMessage.getRoom().getRoom_name());
        mTvRoomID.setText(mRoomMessage.getRoom().getRoom_number());
        // Online and collect counts go through DensityUtils.formatNumber, not plain toString.
        mTvRoomNum.setText(DensityUtils.formatNumber(mRoomMessage.getRoom().getRoom_online_count()));
        mTvRoomCollect.setText(DensityUtils.formatNumber(mRoomMessage.getRoom().getRoom_total_collect()));

        FrescoLoader.loadImageWithHierarchySized(mIvRoomCover, mRoomMessage.getRoom().getRoom_cover(), 120f);

        FrescoLoader.loadBlurImage(mIvRoomHostHead, mRoomMessage.getOwner().getUser_avatar());

        // Clearing before addAll replaces the contents, so repeated loads from onResume do not
        // duplicate entries or placeholder tiles.
        mAdminData.clear();
        mAdminData.addAll(mRoomMessage.getAdmin_list());

        // Only an owner or a super admin gets the "-1" add tile at the end of the admin grid.
        if (TtRoomConstans.userIsOwner(mMineRole) || TtRoomConstans.userIsSuperAdmin(mMineRole)) {
            TtRoomMessageInfoModel.DBean.AdminListBean inviteBean = new TtRoomMessageInfoModel.DBean.AdminListBean("-1");
            mAdminData.add(inviteBean);
        }


        if (mAdminAdapter != null) {
            mAdminAdapter.notifyDataSetChanged();
        }

        mBlackData.clear();
        mBlackData.addAll(mRoomMessage.getBlack_list());

        // Any role accepted by userIsManage gets the "-1" add tile at the end of the black grid.
        if (TtRoomConstans.userIsManage(mMineRole)) {
            TtRoomMessageInfoModel.DBean.AdminListBean inviteBean = new TtRoomMessageInfoModel.DBean.AdminListBean("-1");
            mBlackData.add(inviteBean);
        }

        if (mBlackAdapter != null) {
            mBlackAdapter.notifyDataSetChanged();
        }
    }


}
