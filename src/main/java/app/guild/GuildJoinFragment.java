/*
 * Shows a paged list of requests to join the guild and lets the viewer approve or reject the
 * pending ones. Once the view is created, the layout fields are bound first, then pull-to-refresh
 * and the list adapter are wired up. fetchData, refresh, reload and load-more all go through
 * getData, which asks the guild biz object for the page held in pageIndex. The biz object reports
 * the list result back to this fragment's requestSuccess and requestFail, which fill the adapter
 * and set the loading layout's state. Approve and reject calls use their own callbacks, and each
 * of those updates a single row.
 */
package app.guild;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.hn.library.base.BaseFragment;
import com.hn.library.base.RequestCallback;
import app.color.StringLogKt;
import app.loadmore.DefaultLoadMoreView;
import app.refresh.RefreshHandler;
import app.util.AppUtils;

import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.hn.library.base.BaseActivity;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.recycler.HnLinearLayoutManager;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrFrameLayout;
import com.seldarel.model.HnGuildJoinLogModel;
import com.teamgame.top.R;
import com.bellenor.live.biz.HnGuildBiz;
import com.bellenor.live.ui.userhome.activity.HnUserHomeActivity;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;

/**
 * 加入记录
 */
public final class GuildJoinFragment extends BaseFragment implements RequestCallback {
    public PtrClassicFrameLayout refreshLayout;
    public RecyclerView recyclerView;
    public HnLoadingLayout loadLayout;
    /**
     * Page to request next. It starts at 1, and refresh and reload set it back to 1. It is raised
     * before each load-more request and lowered again when that request fails.
     */
    public int pageIndex = 1;

    /**
     * Built on first use without locking, so it must only be touched from one thread. Building it
     * also attaches the load-more view and the item click handling.
     */
    public final Lazy<GuildJoinLogAdapter> adapterLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new Function0<GuildJoinLogAdapter>() {
        @Override
        public GuildJoinLogAdapter invoke() {
            GuildJoinLogAdapter joinAdapter = new GuildJoinLogAdapter();
            final GuildJoinFragment fragment = GuildJoinFragment.this;
            BaseLoadMoreModule loadMoreModule = joinAdapter.getLoadMoreModule();
            loadMoreModule.setLoadMoreView(new DefaultLoadMoreView());
            // Load-more starts once the list is scrolled to within six items of its end.
            loadMoreModule.setPreLoadNumber(6);
            loadMoreModule.setOnLoadMoreListener(() -> {
                // The page is raised before the request so that getData asks for the next page.
                fragment.pageIndex = fragment.pageIndex + 1;
                fragment.getData();
            });
            joinAdapter.setOnItemChildClickListener((adapter, view, i) -> {
                GuildJoinLogAdapter itemAdapter = joinAdapter;
                // Ignores clicks whose position is outside the current list, for example position
                // 5 when only 5 rows are held.
                if ((!(i >= 0 && i < itemAdapter.getData().size()) ? itemAdapter : null) != null) {
                    return;
                }
                HnGuildJoinLogModel.DBean.ListBean listBean = itemAdapter.getData().get(i);
                // A tap on the avatar opens that user's home page. Any other child acts only while
                // the record's status is checking.
                if (view.getId() != R.id.mIvHead) {
                    if (Objects.equals(listBean.getStatus(), "checking")) {
                        int id = view.getId();
                        if (id == R.id.tvPass) {
                            fragment.getBizInstance().agreeJoin(listBean.getLog_id(), new RequestCallback() {
                                @Override
                                public void requesting() {

                                }

                                @Override
                                public void requestSuccess(String tag, String msg, Object data) {
                                    Activity mActivity = GuildJoinFragment.this.mActivity;
                                    // Results that arrive after the host activity is gone or
                                    // finishing are dropped.
                                    if (mActivity != null && !mActivity.isFinishing()) {
                                        // Only the tapped row is marked pass and redrawn; the list
                                        // is not reloaded.
                                        joinAdapter.getData().get(i).setStatus("pass");
                                        joinAdapter.notifyItemChanged(i);
                                    }
                                }

                                @Override
                                public void requestFail(String tag, int errCode, String errorMsg) {
                                    Activity mActivity = GuildJoinFragment.this.mActivity;
                                    // The error text is passed on only while the activity is alive
                                    // and the text is non-null.
                                    if (mActivity != null && !mActivity.isFinishing() && errorMsg != null) {
                                        StringLogKt.toResultState(errorMsg);
                                    }
                                }
                            });
                        } else if (id == R.id.tvRefruse) {
                            fragment.getBizInstance().disagreeJoin(listBean.getLog_id(), new RequestCallback() {
                                @Override
                                public void requesting() {

                                }

                                @Override
                                public void requestSuccess(String tag, String msg, Object data) {
                                    Activity mActivity = GuildJoinFragment.this.mActivity;
                                    if (mActivity != null && !mActivity.isFinishing()) {
                                        // Only the tapped row is marked not_pass and redrawn; the
                                        // list is not reloaded.
                                        joinAdapter.getData().get(i).setStatus("not_pass");
                                        joinAdapter.notifyItemChanged(i);
                                    }
                                }

                                @Override
                                public void requestFail(String tag, int errCode, String errorMsg) {
                                    Activity mActivity = GuildJoinFragment.this.mActivity;
                                    if (mActivity != null && !mActivity.isFinishing() && errorMsg != null) {
                                        StringLogKt.toResultState(errorMsg);
                                    }
                                }
                            });
                        }
                    }
                } else {
                    BaseActivity mActivity = fragment.mActivity;
                    if (mActivity != null) {
                        HnUserHomeActivity.launch(mActivity, joinAdapter.getData().get(i).getUser_id());
                    }
                }
            });
            return joinAdapter;
        }
    });
    public final Lazy<HnGuildBiz> bizLazy = LazyKt.lazy(new Function0<HnGuildBiz>() {
        @Override
        public HnGuildBiz invoke() {
            HnGuildBiz biz = new HnGuildBiz();
            // The fragment is the biz object's listener, so list results from loadJoinLog reach
            // requestSuccess and requestFail below.
            biz.setListener(GuildJoinFragment.this);
            return biz;
        }
    });
    public Map<Integer, View> viewCache = new LinkedHashMap<>();


    @Override
    public void fetchData() {
        getData();
    }

    public final HnGuildBiz getBizInstance() {
        return this.bizLazy.getValue();
    }

    public final void getData() {
        // The result comes back later through the listener callbacks, keyed by the biz object's
        // joinLogTag.
        getBizInstance().loadJoinLog(this.pageIndex);
    }

    public final void initRefresh() {
        PtrClassicFrameLayout ptrClassicFrameLayout = this.refreshLayout;
        // Pull-to-refresh always reloads from page 1, which makes requestSuccess clear the list
        // before adding rows.
        ptrClassicFrameLayout.setMode(PtrFrameLayout.Mode.REFRESH);
        ptrClassicFrameLayout.setPtrHandler(new RefreshHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                GuildJoinFragment.this.pageIndex = 1;
                GuildJoinFragment.this.getData();
            }
        });
        this.loadLayout.setOnReloadListener(new HnLoadingLayout.OnReloadListener() {
            @Override
            public final void onReload(View view) {
                GuildJoinFragment.onReloadClick(GuildJoinFragment.this, view);
            }
        });
    }

    /**
     * Runs from the loading layout's reload action. Like a refresh, it restarts from page 1.
     */
    public static final void onReloadClick(GuildJoinFragment fragment, View view) {
        fragment.pageIndex = 1;
        fragment.getData();
    }

    public final void initRv() {
        RecyclerView rv = this.recyclerView;
        rv.setLayoutManager(new HnLinearLayoutManager(this.mActivity));
        // Reading the adapter here creates it, together with its load-more and click setup.
        rv.setAdapter(getJoinAdapter());
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_guild_msg_join;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View loadingView = view.findViewById(R.id.loading);
        this.loadLayout = (HnLoadingLayout) loadingView;
        View refreshView = view.findViewById(R.id.ptr_refresh);
        this.refreshLayout = (PtrClassicFrameLayout) refreshView;
        View listView = view.findViewById(R.id.recyclerview);
        this.recyclerView = (RecyclerView) listView;
        HnLoadingLayout hnLoadingLayout = this.loadLayout;
        // The loading state shows until the first result arrives. The three fields above must be
        // bound before this point, because initRefresh and initRv read them.
        hnLoadingLayout.setStatus(HnLoadingLayout.Loading, hnLoadingLayout);
        initRefresh();
        initRv();
    }

    public final GuildJoinLogAdapter getJoinAdapter() {
        return this.adapterLazy.getValue();
    }

    public void clearFindViewByIdCache() {
        // Empties the view cache when the view is destroyed, so no views from the old layout are
        // kept.
        viewCache.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearFindViewByIdCache();
    }


    @Override
    public void requesting() {

    }

    @Override
    public void requestSuccess(String tag, String msg, Object data) {
        Activity mActivity = this.mActivity;
        // Responses are dropped when the host activity is gone or finishing.
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        // Only the join-log response is handled; other tags from the same biz object are ignored.
        if (Objects.equals(tag, getBizInstance().joinLogTag)) {
            PtrClassicFrameLayout ptrClassicFrameLayout = this.refreshLayout;
            ptrClassicFrameLayout.refreshComplete();
            // Data of any other type leaves the list unchanged after the refresh indicator stops.
            HnGuildJoinLogModel model = (HnGuildJoinLogModel) (data instanceof HnGuildJoinLogModel ? data : null);
            if (model != null) {
                HnGuildJoinLogModel.DBean dBean = model.getD();
                if (dBean == null) {
                    return;
                }
                // Page 1 replaces the list and later pages append to it. For example, after a
                // refresh the old rows are cleared first, while page 3 adds its rows after those
                // of pages 1 and 2.
                if (this.pageIndex == 1) {
                    getJoinAdapter().getData().clear();
                    getJoinAdapter().notifyDataSetChanged();
                }
                getJoinAdapter().addData(dBean.getList());
                // Hands the page index, a page size of 20 and the row count now held to
                // AppUtils.updateLoadMore to set the adapter's load-more state.
                AppUtils.updateLoadMore(getJoinAdapter(), this.pageIndex, 20, getJoinAdapter().getData().size());
                // With no rows at all the empty state is shown; otherwise the list is shown.
                if (getJoinAdapter().getData().isEmpty()) {
                    HnLoadingLayout hnLoadingLayout = this.loadLayout;
                    hnLoadingLayout.setStatus(HnLoadingLayout.Empty, hnLoadingLayout);
                    return;
                }
                HnLoadingLayout hnLoadingLayout = this.loadLayout;
                hnLoadingLayout.setStatus(HnLoadingLayout.Success, hnLoadingLayout);
            }
        }
    }

    @Override
    public void requestFail(String tag, int errCode, String errorMsg) {
        Activity mActivity = this.mActivity;
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        // Every failure ends the refresh. A later page marks load-more failed and steps the page
        // back; page 1 sets status 2. The message is shown only when it is non-null.
        if (errorMsg != null) {
            StringLogKt.toResultState(errorMsg);
        }
        this.refreshLayout.refreshComplete();
        if (this.pageIndex > 1) {
            this.pageIndex = this.pageIndex - 1;
            getJoinAdapter().getLoadMoreModule().loadMoreFail();
            return;
        }
        HnLoadingLayout hnLoadingLayout = this.loadLayout;
        hnLoadingLayout.setStatus(HnLoadingLayout.Error, hnLoadingLayout);
    }
}
