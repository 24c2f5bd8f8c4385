/*
 * Shows a guild search screen: the user types a name and submits it from the keyboard's search
 * action, the debounced search button, the pull-to-refresh handler or the loading layout's retry.
 * Every path ends in search(), which checks the text and passes the trimmed name to HnGuildBiz.
 * The activity registers itself as that biz's RequestCallback, so results come back through
 * requesting, requestFail and requestSuccess. Only the "GuildSearch" callbacks fill
 * GuildRankAdapter, replacing the list when pageIndex is 1 and appending otherwise. showEmptyView
 * then settles the loading state and attaches the shared empty view when no rows are left.
 */
package com.bellenor.live.ui.guild.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.color.ViewExtKt;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.hn.library.base.BaseActivity;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.recycler.HnLinearLayoutManager;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.view.edit.HnEditText;
import com.seldarel.model.HnGuildRankModel;
import com.teamgame.top.R;
import com.bellenor.live.biz.HnGuildBiz;

import app.refresh.RefreshHandler;

import app.adapter.GuildRankAdapter;

import com.hn.library.base.RequestCallback;

import kotlin.Unit;

import app.util.AppUtils;
import app.util.ScreenUtils;
import app.util.ToastUtils;

/**
 * 工会搜索
 */
public class HnGuildSearchActivity extends BaseActivity implements RequestCallback {

    @BindView(R.id.mRecycler)
    public RecyclerView mRecycler;
    @BindView(R.id.mRefresh)
    public PtrClassicFrameLayout mRefresh;
    @BindView(R.id.mLoading)
    public HnLoadingLayout mLoadLayout;
    @BindView(R.id.mEtSearch)
    public HnEditText mEtSearch;
    @BindView(R.id.mTvSearch)
    public TextView mTvSearch;

    /**
     * Page number read by requestSuccess to choose between replacing and appending rows; the
     * refresh, button and retry paths reset it to 1 before searching.
     */
    public int pageIndex = 1;
    public HnGuildBiz guildBiz;
    public GuildRankAdapter adapter;
    /**
     * Inflated once in initListener and handed to the adapter each time the result list is empty.
     */
    public View emptyView;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_guild_search;
    }

    @Override
    public void getInitData() {
        // The editor's search action goes through onSearchEditorAction, which consumes only
        // IME_ACTION_SEARCH.
        mEtSearch.setOnEditorActionListener(this::onSearchEditorAction);
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowTitleBar(true);
        setShowBack(true);
        setTitle(R.string.search_guild);

        guildBiz = new HnGuildBiz();
        // The biz reports every request to this activity, so the callbacks below must filter by
        // api name.
        guildBiz.setListener(this);

        initListener();

        // A second tap within 1000 ms of the first is dropped by the debounced listener.
        ViewExtKt.setDebouncedClickListener(mTvSearch, 1000L, this::onSearchClick);
    }

    public final void initListener() {
        mRefresh.setMode(PtrFrameLayout.Mode.NONE);
        setLoadViewState(HnLoadingLayout.Success, mLoadLayout);
        mLoadLayout.setOnReloadListener(this::onRetryClick);

        mRecycler.setLayoutManager(new HnLinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new GuildRankAdapter();
        mRecycler.setHasFixedSize(true);
        mRecycler.setAdapter(adapter);

        // The parent is passed only so the inflated root gets matching layout params; attachToRoot
        // is false because the adapter attaches the view itself.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_data_layout,
                (ViewGroup) mRecycler.getParent(), false);
        HnLoadingLayout mLoading = emptyView.findViewById(R.id.mLoading);
        mLoading.setEmptyText(getString(R.string.now_no_search));
        mLoading.setEmptyImage(R.drawable.tx_icon_search_empty);
        this.emptyView = emptyView;
        // The inner loading layout is fixed in the Empty state, so this view always shows the
        // no-results text and image.
        mLoading.setStatus(HnLoadingLayout.Empty);

        mRefresh.setPtrHandler(new RefreshHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resetting to 1 makes requestSuccess replace the list rather than append to it.
                pageIndex = 1;
                search();
            }
        });

        adapter.setOnItemClickListener(this::onGuildItemClick);
    }

    private void onGuildItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Positions at or past the data count belong to rows outside the data list, which have no
        // guild item to open.
        if (position >= this.adapter.getDefItemCount()) {
            return;
        }
        HnGuildActivity.Companion.start(this, this.adapter.getItem(position).getOrganization_id());
    }

    private boolean onSearchEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            ScreenUtils.hideKeyboardFromView(mEtSearch);
            search();
            return true;
        }
        return false;
    }

    /**
     * Returns Unit because the debounced listener takes a Kotlin function; null is returned in its
     * place.
     */
    private Unit onSearchClick(View view) {
        pageIndex = 1;
        search();
        return null;
    }

    public final void search() {
        // A null or whitespace-only entry such as "   " only shows a toast and sends nothing.
        if (TextUtils.isEmpty(mEtSearch.getText()) || TextUtils.isEmpty(mEtSearch.getText().toString().trim())) {
            ToastUtils.showToastText(getString(R.string.guild_search_enter_name_toast));
            return;
        }

        ScreenUtils.hideKeyboardFromView(mEtSearch);

        if (guildBiz != null) {
            guildBiz.searchGuild(mEtSearch.getText().toString().trim());
        }
    }

    private void onRetryClick(View view) {
        pageIndex = 1;
        search();
    }

    public void refreshFinish() {
        if (mRefresh != null) {
            mRefresh.refreshComplete();
        }
    }

    @Override
    public void requesting() {
        setLoadViewState(HnLoadingLayout.Loading, mLoadLayout);
    }

    @Override
    public void requestFail(String apiName, int code, String msg) {
        // Callbacks that arrive after the biz is gone or while the activity is finishing are
        // ignored, so no views are touched.
        if (guildBiz == null || isFinishing()) {
            return;
        }
        if ("GuildSearch".equals(apiName)) {
            ToastUtils.showToastText(msg);
            refreshFinish();
            showEmptyView();
            AppUtils.updateLoadMore(adapter, pageIndex, 20, adapter.getDefItemCount());
        }
    }

    @Override
    public void requestSuccess(String apiName, String response, Object result) {
        if (guildBiz == null || isFinishing()) {
            return;
        }
        if ("GuildSearch".equals(apiName)) {
            refreshFinish();

            HnGuildRankModel model = (HnGuildRankModel) result;

            // A null model, body or list leaves the adapter as it was, and the empty-state check
            // then runs on whatever rows remain.
            if (model != null && model.getD() != null && model.getD().getList() != null) {
                if (this.pageIndex == 1) {
                    adapter.setList(model.getD().getList());
                } else {
                    adapter.addData(model.getD().getList());
                }

                showEmptyView();
            } else {
                showEmptyView();
            }

            AppUtils.updateLoadMore(adapter, pageIndex, 20, adapter.getDefItemCount());
        }
    }

    public synchronized void showEmptyView() {
        setLoadViewState(HnLoadingLayout.Success, mLoadLayout);
        // The check runs only when an adapter and an empty view both exist and the adapter holds
        // no data rows; a full list keeps its rows and no empty view is set.
        if ((adapter == null || adapter.getDefItemCount() < 1) && adapter != null && emptyView != null) {
            // Android lets a view have only one parent, so the empty view is detached from any
            // earlier container before the adapter takes it again.
            if (emptyView.getParent() != null)
                ((ViewGroup) emptyView.getParent()).removeView(emptyView);
            adapter.setEmptyView(emptyView);
        }
        setNetwork(mLoadLayout);
    }
}
