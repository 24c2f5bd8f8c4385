/*
 * Shows the community tag list, with a footer link that opens the all-tags screen, and opens a
 * tag's detail when a row is tapped. Data comes from HnHomeBiz.loadCommunityTags, with this
 * fragment as the callback. The adapter holds the tags itself, and the fragment keeps no list of
 * its own. page is set only to 1 in this class, so each success replaces the list through setList.
 */
package com.bellenor.live.ui.community.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.refresh.RefreshHandler;

import butterknife.BindView;

import com.hn.library.base.BaseActivity;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.recycler.HnLinearLayoutManager;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrFrameLayout;
import com.seldarel.model.HnCommunityTagsModel;
import com.teamgame.top.R;
import com.bellenor.live.biz.HnHomeBiz;
import com.bellenor.live.ui.community.activity.HnCommunityTipActivity;
import com.bellenor.live.ui.community.activity.HnCommunityTipAllActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;

import community.adapter.CommunityTagAdapter;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;

import app.util.AppUtils;

import com.hn.library.base.BaseFragment;
import com.hn.library.base.RequestCallback;

public class HnCommunityTipFragment extends BaseFragment implements RequestCallback {

    @BindView(R.id.recyclerview)
    public RecyclerView mRecyclerView;

    @BindView(R.id.ptr_refresh)
    public PtrClassicFrameLayout mPtr;
    @BindView(R.id.loading)
    public HnLoadingLayout mLoading;

    public View emptyView;
    public HnHomeBiz biz;
    public int page=1;

    public CommunityTagAdapter adapter;

    @Override
    public int getContentViewId() {
        return R.layout.bbs_fragment_community_list;
    }

    public static HnCommunityTipFragment newInstance() {
        HnCommunityTipFragment fragment=new HnCommunityTipFragment();

        return fragment;
    }

    @Override
    public void fetchData() {
        // Does not reset page; the refresh handler sets it before calling this.
        biz.loadCommunityTags("","");
    }

    public final void initAdapter() {
        // The recycler's parent supplies only the layout params; the view stays detached until
        // refreshEmptyState gives it to the adapter.
        emptyView = LayoutInflater.from(mActivity).inflate(R.layout.empty_data_layout, (ViewGroup) mRecyclerView.getParent(), false);
        HnLoadingLayout mLoad = emptyView.findViewById(R.id.mLoading);
        mLoad.setEmptyTextId(R.string.now_no_data_mine_community);
        mLoad.setStatus(HnLoadingLayout.Empty);
        mRecyclerView.setLayoutManager(new HnLinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        // The adapter owns the data list, so later counts and empty checks read it from the
        // adapter.
        adapter = new CommunityTagAdapter(new ArrayList<>());
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(adapter);
        // Inflated with no parent, then added as an adapter footer, so it shows after the tag
        // rows.
        View footerView = LayoutInflater.from(mActivity).inflate(R.layout.footer_community_more, null);
        footerView.findViewById(R.id.mTvLookMore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HnCommunityTipAllActivity.Companion.launch(mActivity);

            }
        });
        adapter.addFooterView(footerView);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                // Requires the hosting context to be a BaseActivity, or the cast fails; the tag id
                // and text are read from the item at the tapped position.
                HnCommunityTipActivity.requestTagDetail((BaseActivity) getContext(), adapter.getItem(i).getShort_posts_tag_id(),
                        adapter.getItem(i).getShort_posts_tag_text());
            }
        });

    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The loading state shows until a result arrives, and a reload request runs fetchData
        // again.
        mLoading.setStatus(HnLoadingLayout.Loading);
        mLoading.setEmptyTextId(R.string.now_no_data_mine_community);
        mLoading.setOnReloadListener(new HnLoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View view) {
                fetchData();
            }
        });
        // biz is created before the refresh and reload handlers can call fetchData.
        biz = new HnHomeBiz();
        biz.setListener(this);
        initAdapter();
        initRefresh();
    }

    public void initRefresh() {
        // Only pull-to-refresh is set up; this class registers no load-more listener.
        mPtr.setMode(PtrFrameLayout.Mode.REFRESH);
        mPtr.setPtrHandler(new RefreshHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page=1;
                fetchData();
            }
        });
    }

    @Override
    public void requesting() {

    }

    @Override
    public void requestSuccess(String requestTag, String msg, Object o) {
        // Results that arrive after the fragment loses its activity, or before biz is set, are
        // ignored.
        if (mActivity == null || biz==null) return;
        closeRefresh(mPtr);
        if (biz.V3_Commnunity_Tag_List == requestTag) {
            HnCommunityTagsModel bean=(HnCommunityTagsModel)o;
            // A response missing any part of the list leaves the adapter unchanged, but the empty
            // state is still refreshed below.
            if(bean!=null&&bean.getD()!=null&&bean.getD().getList()!=null){
                // Page 1 replaces the adapter data, and any later page is appended.
                if (page == 1) {
                    adapter.setList(bean.getD().getList());
                } else {
                    adapter.addData(bean.getD().getList());
                }
                // The count is the adapter's data items only, so the footer is not counted.
                AppUtils.updateLoadMore(adapter, page, 20,adapter.getDefItemCount());
            }
            refreshEmptyState();
        }

    }

    @Override
    public void requestFail(String requestTag, int error, String msg) {
        // A failure shows no message; refreshEmptyState still switches the loading layout to
        // Success.
        if ( mActivity == null || biz==null) return;
        if (biz.V3_Commnunity_Tag_List == requestTag) {
            closeRefresh(mPtr);
            refreshEmptyState();
            AppUtils.updateLoadMore(adapter, page, 20,adapter.getDefItemCount());
        }
    }

    /**
     * 刷新空页面状态
     */
    public final void refreshEmptyState() {
        if (mActivity == null) return;
        // The loading layout is set to Success before the empty check, so the spinner is gone
        // whether or not there is data.
        setLoadViewState(HnLoadingLayout.Success, mLoading);
        if ((adapter == null || adapter.getData().isEmpty()) && adapter != null) {
            if (emptyView != null) {
                // The empty view is removed from any earlier parent first, because a View can have
                // only one parent.
                if (emptyView.getParent() != null) {
                    ((ViewGroup) emptyView.getParent()).removeView(emptyView);
                }
                adapter.setEmptyView(emptyView);
            }
        }
        setNetwork(mLoading);
    }
}
