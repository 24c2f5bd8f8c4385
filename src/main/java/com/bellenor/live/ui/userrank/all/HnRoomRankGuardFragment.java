/*
 * Shows one room's guard ranking as a vertical list with pull-to-refresh, a loading state and an
 * empty placeholder. newInstance stores the room id in the arguments, and initView reads it back,
 * registers this fragment as the HnRankBiz callback and sets up the adapter, the empty view and
 * the listeners. Pull-down refresh, retry and fetchData all call loadGuardRank. The result comes
 * back through requestSuccess or requestFail, and both end the refresh and call showEmptyView to
 * leave the loading state.
 */
package com.bellenor.live.ui.userrank.all;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.recycler.HnLinearLayoutManager;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrFrameLayout;
import com.seldarel.model.HnRoomRankGuardModel;
import com.teamgame.top.R;
import com.bellenor.live.ui.userhome.activity.HnUserHomeActivity;
import com.bellenor.live.ui.userrank.HnRankBiz;

import app.util.AppUtils;

import app.refresh.RefreshHandler;

import app.util.ColorUtils;

import com.hn.library.base.BaseFragment;
import com.hn.library.base.RequestCallback;

import rank.adapter.RoomRankGuardAdapter;

import java.util.ArrayList;

/**
 * 房间守护
 */
public class HnRoomRankGuardFragment extends BaseFragment implements RequestCallback {
    @BindView(R.id.mRecycler)
    public RecyclerView mRecycler;
    @BindView(R.id.mRefresh)
    public PtrClassicFrameLayout mSpring;
    @BindView(R.id.mHnLoadingLayout)
    public HnLoadingLayout mLoadingLayout;
    public String roomId;

    public View emptyView;
    public HnRankBiz rankBiz;

    public RoomRankGuardAdapter adapter;

    /**
     * Puts the room id under the "id" key, which initView reads from getArguments, so the fragment
     * needs to be created here for that lookup to find a bundle.
     */
    public static HnRoomRankGuardFragment newInstance(String roomId) {
        HnRoomRankGuardFragment hnRoomRankGuardFragment = new HnRoomRankGuardFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", roomId);
        hnRoomRankGuardFragment.setArguments(bundle);
        return hnRoomRankGuardFragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_room_child_rank;
    }


    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        roomId = bundle.getString("id");
        rankBiz = new HnRankBiz(mActivity);
        rankBiz.setCallback(this);

        mLoadingLayout.setStatus(HnLoadingLayout.Loading);
        mLoadingLayout.setBackgroundColor(ColorUtils.getColor(mActivity, R.color.main_item_bg));

        adapter = new RoomRankGuardAdapter(new ArrayList<>());
        mRecycler.setLayoutManager(new HnLinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        mRecycler.setAdapter(adapter);

        // Inflated against the recycler's parent only for layout parameters and not attached;
        // showEmptyView hands it to the adapter once the list has no rows.
        emptyView = LayoutInflater.from(mActivity).inflate(R.layout.empty_data_layout, (ViewGroup) mRecycler.getParent(), false);
        HnLoadingLayout loadingLayout = emptyView.findViewById(R.id.mLoading);
        loadingLayout.setEmptyText(AppUtils.getStringById(R.string.now_no_data));
        loadingLayout.setStatus(HnLoadingLayout.Empty);

        // Each row holds two users: a tap on the left head opens the home page of getUser and a
        // tap on the right head opens that of getGet_user, unless that user's rank show flag is
        // "N". Positions past the data rows, such as the empty view, are ignored.
        adapter.setOnItemChildClickListener((adapter1,view,position) -> {
            if (position >= adapter.getDefItemCount()) {
                return;
            }
            switch (view.getId()) {
                case R.id.mIvHeadLeft:
                    if (!"N".equals(adapter.getItem(position).getUser().getUser_rank_show_flg())) {
                        HnUserHomeActivity.launch(mActivity, adapter.getItem(position).getUser().getUser_id());
                    }
                    break;
                case R.id.mIvHeadRight:
                    if (!"N".equals(adapter.getItem(position).getGet_user().getUser_rank_show_flg())) {
                        HnUserHomeActivity.launch(mActivity, adapter.getItem(position).getGet_user().getUser_id());
                    }
                    break;
	            default:
		            break;
            }
        });

        // 网络异常点击事件
        mLoadingLayout.setOnReloadListener(this::onRetry);
        // Pulling the list down reloads the same ranking, and refreshFinish in the callbacks stops
        // the header.
        mSpring.setPtrHandler(new RefreshHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                fetchData();
            }
        });
    }

    private void onRetry(View v) {
        fetchData();
    }

    /**
     * 重新拉数据
     */
    @Override
    public void fetchData() {
        rankBiz.loadGuardRank(roomId);
    }

    @Override
    public void requesting() {

    }

    @Override
    public void requestSuccess(String REQUEST_ACTION, String msg, Object object) {
        if (null == mActivity) {
            return;
        }
        if (null == rankBiz) {
            return;
        }
        // Only responses tagged "RankData" are handled; any other action leaves the refresh and
        // loading state unchanged.
        if ("RankData".equals(REQUEST_ACTION)) {
            refreshFinish();
            HnRoomRankGuardModel rankModel = (HnRoomRankGuardModel) object;
            // A missing body or row list keeps the previous rows instead of clearing them.
            if (null != rankModel.getD() && null != rankModel.getD().getRows()) {
                adapter.setList(rankModel.getD().getRows());
            }
            showEmptyView();
        }
    }

    @Override
    public void requestFail(String action, int code, String errMsg) {
        if (null == mActivity) {
            return;
        }
        refreshFinish();
        showEmptyView();
    }

    public void refreshFinish() {
        if (null != mSpring) {
            mSpring.refreshComplete();
        }
    }

    //空数据显示
    public synchronized void showEmptyView() {
        // Puts the main loading layout into its success state, then, if the adapter has no data
        // rows, detaches the shared empty view from any former parent before passing it to the
        // adapter, because an Android view can have only one parent and this method may run many
        // times.
        setLoadViewState(HnLoadingLayout.Success, mLoadingLayout);
        if (adapter.getDefItemCount() < 1) {
            if (null != adapter && null != emptyView) {
                if ((ViewGroup) emptyView.getParent() != null) {
                    ((ViewGroup) emptyView.getParent()).removeView(emptyView);
                }
                adapter.setEmptyView(emptyView);
            }
        }
        setNetwork(mLoadingLayout);
    }

}
