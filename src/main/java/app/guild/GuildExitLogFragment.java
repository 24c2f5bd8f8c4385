/*
 * Shows a paged list of guild exit records with pull-to-refresh, load-more, and a loading layout
 * that switches between loading, empty and success. Requests go through a lazily built HnGuildBiz,
 * and results come back to this fragment as its RequestCallback. pageNum is the shared cursor:
 * refresh and reload set it to 1, load-more raises it, and a failed later page moves it back.
 * onViewCreated must bind the views before any callback arrives, because reading those fields
 * earlier throws. A successful page 1 replaces the rows, and later pages are appended.
 */
package app.guild;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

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

import java.util.List;

import app.color.StringLogKt;
import com.hn.library.base.BaseFragment;
import com.hn.library.base.RequestCallback;
import app.loadmore.DefaultLoadMoreView;
import app.refresh.RefreshHandler;
import app.util.AppUtils;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class GuildExitLogFragment extends BaseFragment implements RequestCallback {
    public HnLoadingLayout mLoadLayout;
    public PtrClassicFrameLayout mRefresh;
    public RecyclerView recyclerview;
    /**
     * The page cursor starts at 1. While it is 1, the next successful response replaces the list
     * instead of appending to it.
     */
    public int pageNum = 1;
    /**
     * With LazyThreadSafetyMode.NONE there is no locking, so the first access must come from a
     * single thread.
     */
    public final Lazy adapterLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new Function0<GuildExitLogAdapter>() {
        @Override
        public final GuildExitLogAdapter invoke() {
            final GuildExitLogAdapter exitLogAdapter = new GuildExitLogAdapter();
            final GuildExitLogFragment guildExitLogFragment = GuildExitLogFragment.this;
            BaseLoadMoreModule loadMoreModule = exitLogAdapter.getLoadMoreModule();
            loadMoreModule.setLoadMoreView(new DefaultLoadMoreView());
            // Load-more fires when six or fewer items remain past the visible end, so the next
            // page is requested before the user reaches the bottom.
            loadMoreModule.setPreLoadNumber(6);
            loadMoreModule.setOnLoadMoreListener(() -> {
                // pageNum goes up before the request is sent, so requestFail can lower it by one
                // if this page fails.
                guildExitLogFragment.pageNum = guildExitLogFragment.pageNum + 1;
                guildExitLogFragment.getData();
            });
            exitLogAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                Intrinsics.checkNotNullParameter(adapter, "adapter");
                Intrinsics.checkNotNullParameter(view, "view");
                // Ignore clicks outside the current data range
                if (!(position >= 0 && position < exitLogAdapter.getData().size())) {
                    return;
                }
                // If mActivity is null, the tap is dropped and no profile screen opens.
                BaseActivity mActivity = guildExitLogFragment.mActivity;
                if (mActivity != null) {
                    HnUserHomeActivity.launch(mActivity,
                            ((HnGuildJoinLogModel.DBean.ListBean) exitLogAdapter.getData().get(position)).getUser_id());
                }
            });
            return exitLogAdapter;
        }
    });
    public final Lazy bizLazy = LazyKt.lazy(new Function0<HnGuildBiz>() {
        @Override
        public final HnGuildBiz invoke() {
            HnGuildBiz hnGuildBiz = new HnGuildBiz();
            // The biz reports to this fragment, so every result arrives in requestFail or
            // requestSuccess.
            hnGuildBiz.setListener(GuildExitLogFragment.this);
            return hnGuildBiz;
        }
    });

    @Override
    public void fetchData() {
        // Loads whatever page pageNum holds at that moment, which is 1 on the first call.
        getData();
    }

    public final void getData() {
        // pageNum is read when the call is made, so callers must set it before calling.
        getBiz().loadExitLogs(pageNum);
    }

    public final void initRefresh() {
        if (mRefresh == null) {
            // mRefresh is bound in onViewCreated, so calling this any earlier throws.
            Intrinsics.throwUninitializedPropertyAccessException("mRefresh");
        }
        PtrFrameLayout refresh = mRefresh;
        // REFRESH mode turns on pull-down only; paging is left to the adapter's load-more module.
        refresh.setMode(PtrFrameLayout.Mode.REFRESH);
        refresh.setPtrHandler(new RefreshHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                Intrinsics.checkNotNullParameter(frame, "frame");
                // Starting again at page 1 makes requestSuccess clear the old rows instead of
                // appending to them.
                pageNum = 1;
                getData();
            }
        });
        if (mLoadLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mLoadLayout");
        }
        // Reloading from the loading layout also starts again at page 1.
        mLoadLayout.setOnReloadListener(view -> {
            pageNum = 1;
            getData();
        });
    }

    public final void initRv() {
        if (recyclerview == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerview");
        }
        recyclerview.setLayoutManager(new HnLinearLayoutManager(this.mActivity));
        // The first call to getMAdapter builds the adapter and attaches its load-more and click
        // listeners.
        recyclerview.setAdapter(getMAdapter());
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        View loadingView = view.findViewById(R.id.loading);
        Intrinsics.checkNotNullExpressionValue(loadingView, "findViewById(R.id.loading)");
        mLoadLayout = (HnLoadingLayout) loadingView;
        View refreshView = view.findViewById(R.id.ptr_refresh);
        Intrinsics.checkNotNullExpressionValue(refreshView, "findViewById(R.id.ptr_refresh)");
        mRefresh = (PtrClassicFrameLayout) refreshView;
        View listView = view.findViewById(R.id.recyclerview);
        Intrinsics.checkNotNullExpressionValue(listView, "findViewById(R.id.recyclerview)");
        recyclerview = (RecyclerView) listView;
        // Loading is shown until the first response arrives.
        mLoadLayout.setStatus(HnLoadingLayout.Loading, mLoadLayout);
        // Both init methods read the fields bound above, so they must run after those assignments.
        initRefresh();
        initRv();
    }

    public final GuildExitLogAdapter getMAdapter() {
        return (GuildExitLogAdapter) this.adapterLazy.getValue();
    }

    public final HnGuildBiz getBiz() {
        return (HnGuildBiz) this.bizLazy.getValue();
    }

    @Override
    public void requestFail(String tag, int code, String message) {
        Activity mActivity = this.mActivity;
        if (mActivity != null && !mActivity.isFinishing()) {
            if (mRefresh == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mRefresh");
            }
            // The pull indicator is stopped whichever page failed.
            AppUtils.finishRefresh(mRefresh);
            // After a failed later page, pageNum goes back by one, for example from 3 to 2, so the
            // next load-more asks for page 3 again. loadMoreFail puts the module into its failure
            // state.
            if (pageNum > 1) {
                pageNum = pageNum - 1;
                getMAdapter().getLoadMoreModule().loadMoreFail();
            } else {
                // On page 1 the load-more state is updated with a page size of 20 and the current
                // row count.
                AppUtils.updateLoadMore(getMAdapter(), pageNum, 20, getMAdapter().getData().size());
            }
            if (message != null) {
                StringLogKt.toResultState(message);
            }
            if (mLoadLayout == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mLoadLayout");
            }
            // Empty is shown only if no rows are left, so a failure while data is on screen keeps
            // the list visible.
            if (getMAdapter().getData().isEmpty()) {
                mLoadLayout.setStatus(HnLoadingLayout.Empty, mLoadLayout);
            } else {
                mLoadLayout.setStatus(HnLoadingLayout.Success, mLoadLayout);
            }
        }
    }

    @Override
    public void requestSuccess(String tag, String response, Object entity) {
        Activity mActivity = this.mActivity;
        if (mActivity != null && !mActivity.isFinishing()) {
            if (mRefresh == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mRefresh");
            }
            AppUtils.finishRefresh(mRefresh);
            // Responses with any other tag from the biz are ignored.
            if (Intrinsics.areEqual(tag, getBiz().exitLogTag)) {
                HnGuildJoinLogModel model = entity instanceof HnGuildJoinLogModel ? (HnGuildJoinLogModel) entity : null;
                // If the entity is not a model or d is null, the list and the loading status are
                // left as they were.
                if (model != null) {
                    HnGuildJoinLogModel.DBean dBean = model.getD();
                    if (dBean != null) {
                        // Page 1 clears the old rows before adding, so a refresh does not show
                        // them twice.
                        if (pageNum == 1) {
                            getMAdapter().getData().clear();
                            getMAdapter().notifyDataSetChanged();
                        }
                        List<HnGuildJoinLogModel.DBean.ListBean> list = dBean.getList();
                        // A null list throws NullPointerException here.
                        Intrinsics.checkNotNullExpressionValue(list, "list");
                        getMAdapter().addData(list);
                        // 20 is the page size passed on. For example, page 2 with 35 rows in total
                        // passes (2, 20, 35).
                        AppUtils.updateLoadMore(getMAdapter(), pageNum, 20, getMAdapter().getData().size());
                        if (mLoadLayout == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mLoadLayout");
                        }
                        if (getMAdapter().getData().isEmpty()) {
                            mLoadLayout.setStatus(HnLoadingLayout.Empty, mLoadLayout);
                        } else {
                            mLoadLayout.setStatus(HnLoadingLayout.Success, mLoadLayout);
                        }
                    }
                }
            }
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_guild_msg_exit;
    }

    @Override
    public void initView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
    }

    @Override
    public void requesting() {
    }
}
