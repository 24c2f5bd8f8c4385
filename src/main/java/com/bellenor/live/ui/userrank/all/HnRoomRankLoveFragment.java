/*
 * Shows a love ranking list with pull-to-refresh, a loading layout and an empty placeholder, for
 * the room whose id arrives in the fragment arguments. initView registers the fragment as the
 * HnRankBiz callback and builds the adapter and the listeners. Every reload path, whether
 * pull-down, retry or fetchData, calls loadLoveRank with the stored id. requestSuccess and
 * requestFail both stop the refresh and call showEmptyView, which ends the loading state.
 */
package com.bellenor.live.ui.userrank.all;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.recycler.HnLinearLayoutManager;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrFrameLayout;
import com.seldarel.model.HnRoomRankLoveModel;
import com.teamgame.top.R;
import com.bellenor.live.ui.userhome.activity.HnUserHomeActivity;
import com.bellenor.live.ui.userrank.HnRankBiz;

import app.util.AppUtils;

import app.refresh.RefreshHandler;

import app.util.ColorUtils;

import com.hn.library.base.BaseFragment;
import com.hn.library.base.RequestCallback;

import rank.adapter.RoomRankLoveAdapter;

import java.util.ArrayList;

public class HnRoomRankLoveFragment extends BaseFragment implements RequestCallback {
    public String roomId;
    public HnRankBiz rankBiz;
    public View emptyView;

    @BindView(R.id.mRecycler)
    public RecyclerView mRecycler;
    @BindView(R.id.mRefresh)
    public PtrClassicFrameLayout mSpring;
    @BindView(R.id.mHnLoadingLayout)
    public HnLoadingLayout mLoadingLayout;

    public RoomRankLoveAdapter adapter;

    /**
     * Stores the room id under "id", the key initView reads from the arguments.
     */
    public static HnRoomRankLoveFragment newInstance(String roomId) {
        HnRoomRankLoveFragment hnRoomRankLoveFragment = new HnRoomRankLoveFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", roomId);
        hnRoomRankLoveFragment.setArguments(bundle);
        return hnRoomRankLoveFragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_room_child_rank_love;
    }


    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        roomId = bundle.getString("id");
        rankBiz = new HnRankBiz(mActivity);
        rankBiz.setCallback(this);
        mLoadingLayout.setStatus(HnLoadingLayout.Loading);
        // The item background is applied only for a real room id; an empty id or "0" keeps the
        // layout's default background.
        if (!TextUtils.isEmpty(roomId) && !roomId.equals("0")) {
            mLoadingLayout.setBackgroundColor(ColorUtils.getColor(mActivity, R.color.main_item_bg));
        }

        adapter = new RoomRankLoveAdapter(new ArrayList<>());
        mRecycler.setLayoutManager(new HnLinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        mRecycler.setAdapter(adapter);

        // Inflated with the recycler's parent for layout parameters but left unattached, so that
        // showEmptyView can hand it to the adapter later.
        emptyView = LayoutInflater.from(mActivity).inflate(R.layout.empty_data_layout, (ViewGroup) mRecycler.getParent(), false);
        HnLoadingLayout loadingLayout = emptyView.findViewById(R.id.mLoading);
        loadingLayout.setEmptyText(AppUtils.getStringById(R.string.now_no_data));
        loadingLayout.setStatus(HnLoadingLayout.Empty);
        // Each row has a left user from getUser and a right user from getGet_user, and a tap on
        // either head opens that user's home page unless the user's rank show flag is "N". Taps at
        // positions beyond the data rows are dropped.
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
                default:
                    break;
            }
        });
        // 网络异常点击事件
        mLoadingLayout.setOnReloadListener(this::onRetry);
        // A pull-down gesture repeats the same request, and the callbacks call refreshFinish to
        // close the header.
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
        rankBiz.loadLoveRank(roomId);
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
        // Responses whose action is not "RankData" are ignored and leave the refresh header
        // running.
        if ("RankData".equals(REQUEST_ACTION)) {
            refreshFinish();
            HnRoomRankLoveModel rankModel = (HnRoomRankLoveModel) object;
            // When the model has no body or row list, the adapter keeps its old rows.
            if (null != rankModel.getD() && null != rankModel.getD().getRows()) {
                adapter.setList(rankModel.getD().getRows());
            }
            showEmptyView();
        }
    }

    @Override
    public void requestFail(String action, int code, String errMsg) {
        // A failure ends in the same state as an empty success: refresh stopped, loading layout
        // set to success, and the placeholder shown when there are no rows.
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
        // The empty view is detached from any earlier parent before the adapter takes it, because
        // an Android view can sit in only one parent and this method may run many times.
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
