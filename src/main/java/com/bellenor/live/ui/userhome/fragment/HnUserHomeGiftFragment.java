/*
 * Shows a user's gift wall as a three-column grid with two tabs: one requests the list type "get"
 * and the other "all", each paged through HnUserBiz.loadGiftWall. Each tab has its own page
 * counter and item cache, and currentIsGet says which tab the single shared adapter is showing.
 * switchTab restyles the header tabs and calls showTabData, which replays the tab's cache or, if
 * that cache is empty, resets to page 1 and sends a request. Responses come back through the
 * RequestCallback methods, which tell the tabs apart by msg, update the cache of the tab the
 * response is for, and change the adapter's data only when that tab is shown. initView must run
 * before fetchData has any effect.
 */
package com.bellenor.live.ui.userhome.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hn.library.loadstate.HnLoadingLayout;
import com.seldarel.model.HnUserHomeGiftWallModel;
import com.teamgame.top.R;
import com.bellenor.live.biz.HnUserBiz;

import java.util.ArrayList;
import java.util.List;

import app.base.BaseCommunityItem;
import app.loadmore.TextNoMoreLoadMoreView;
import app.util.AppUtils;
import androidx.core.content.ContextCompat;
import roomlist.UserHomeGiftAdapter;
import com.hn.library.base.RequestCallback;
import app.util.Logger;

/**
 * @describe 用户主页-礼物墙
 */
public class HnUserHomeGiftFragment extends BaseCommunityItem implements RequestCallback {

    @BindView(R.id.rvGet)
    public RecyclerView rvGet;
    @BindView(R.id.mLoadLayout)
    public HnLoadingLayout mLoadLayout;

    public TextView litTab;
    public TextView allTab;

    /**
     * These are 1-based page numbers for the two tabs; loadMore raises them before a request, and
     * requestFail lowers them again when a later page fails.
     */
    public int getPage = 1;
    public int allPage = 1;
    public String userId;
    public HnUserBiz userBiz;
    public UserHomeGiftAdapter adapter;
    /**
     * These caches hold every item loaded so far for each tab, so switching back to a tab shows it
     * again without a new request.
     */
    public List<HnUserHomeGiftWallModel.DBean.ListBean> getItems = new ArrayList<>();
    public List<HnUserHomeGiftWallModel.DBean.ListBean> allItems = new ArrayList<>();

    /**
     * This is true while the "get" tab (litTab) is shown; responses for the other tab only update
     * that tab's cache.
     */
    public boolean currentIsGet = true;

    /**
     * The uid is passed in the arguments under "id" so it survives fragment recreation; initView
     * reads it back and falls back to an empty string.
     */
    public static HnUserHomeGiftFragment newInstance(String uid) {
        HnUserHomeGiftFragment fragment = new HnUserHomeGiftFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", uid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_user_home_gift_child;
    }


    @Override
    public void fetchData() {
        // Opens on the "get" tab. Because showTabData reuses a non-empty cache, refresh reloads
        // from the server only when that cache is empty.
        switchTab(true);
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            userId = getArguments().getString("id", "");
        }
        userBiz = new HnUserBiz(mActivity);
        userBiz.setCallback(this);
        // setupList must run here, after rvGet is bound, because switchTab returns early until the
        // header tabs exist and showTabData needs the adapter.
        setupList();
        mLoadLayout.setEmptyText(getString(R.string.now_no_data));
        showLoading();
    }
    @Override
    public View getScrollableView() {
        return rvGet;
    }

    @Override
    public void refresh() {
        fetchData();
    }


    public void showTabData(boolean isGet) {
        if (rvGet != null && adapter != null) {
            currentIsGet = isGet;
            if (isGet) {
                if (allItems.size() > 0) {
                    rvGet.scrollToPosition(0);
                }
                // An empty cache means the tab was never loaded or came back with nothing, so
                // loading restarts from page 1 behind the loading view; otherwise the cache is
                // shown at once.
                if (getItems.isEmpty()) {
                    showLoading();
                    getPage = 1;
                    loadGetPage();
                } else {
                    adapter.setList(getItems);
                    updateLoadState(true);
                }
            } else {
                if (getItems.size() > 0) {
                    rvGet.scrollToPosition(0);
                }
                if (allItems.isEmpty()) {
                    showLoading();
                    allPage = 1;
                    loadAllPage();
                } else {
                    adapter.setList(allItems);
                    updateLoadState(false);
                }
            }
        }
    }

    /**
     * loadAllPage and loadGetPage send the tab type as a string; the callbacks treat a msg of
     * "get" as a response for the received tab and any other msg as one for the all tab.
     */
    public final void loadAllPage() {
        if (userBiz != null) {
            userBiz.loadGiftWall(userId, "all", allPage);
        }
    }

    public final void loadGetPage() {
        if (userBiz != null) {
            userBiz.loadGiftWall(userId, "get", getPage);
        }
    }

    @Override
    public void requesting() {

    }

    @Override
    public void requestFail(String url, int errorCode, String msg) {
        // Responses that arrive after the activity has started finishing are ignored.
        if ((mActivity != null) && (!mActivity.isFinishing())) {
            if (userBiz != null) {
                boolean isGet = "get".equals(msg);
                int page = isGet ? getPage : allPage;
                // Only later pages roll back, so a failed page 1 keeps its counter at 1. Example:
                // page 3 of "get" fails, getPage drops to 2 and, if that tab is visible, the
                // load-more footer shows the failure.
                if (page > 1) {
                    if (isGet) {
                        getPage--;
                    } else {
                        allPage--;
                    }
                    if (isGet == currentIsGet) {
                        adapter.getLoadMoreModule().loadMoreFail();
                    }
                }
                // The state is recomputed from the adapter's current item count, so the loading
                // view gives way to either the empty view or the list.
                updateLoadState(isGet);
            }
        }
    }

    @Override
    public void requestSuccess(String url, String msg, Object data) {
        if ((mActivity != null) && (!mActivity.isFinishing())) {
            if (userBiz != null) {
                // Only gift-wall responses are handled; responses for any other url are ignored.
                if ("UserGiftWall".equals(url)) {
                    HnUserHomeGiftWallModel model = (HnUserHomeGiftWallModel) data;
                    if (model != null && model.getD() != null && model.getD().getList() != null) {
                        // A first page replaces the cache, and the adapter data while its tab is
                        // shown; later pages append likewise, so the cache grows with every page loaded.
                        if ("get".equals(msg)) {
                            if (getPage == 1) {
                                getItems.clear();
                                if (currentIsGet) {
                                    adapter.setList(model.getD().getList());
                                }
                            } else if (currentIsGet) {
                                adapter.addData(model.getD().getList());
                            }
                            getItems.addAll(model.getD().getList());
                            // If the user has switched to the other tab in the meantime, the data
                            // is cached, but the load-more and load state are left to the tab that
                            // is shown.
                            if (!currentIsGet) {
                                return;
                            }
                            AppUtils.updateLoadMore(adapter, getPage, 20, adapter.getData().size());
                            Logger.d("", "礼物墙结果：" + "mGetPage:" + getPage + "，" + "mGetData:" + getItems.size());
                        } else {
                            if (allPage == 1) {
                                allItems.clear();
                                if (!currentIsGet) {
                                    adapter.setList(model.getD().getList());
                                }
                            } else if (!currentIsGet) {
                                adapter.addData(model.getD().getList());
                            }
                            allItems.addAll(model.getD().getList());
                            if (currentIsGet) {
                                return;
                            }
                            AppUtils.updateLoadMore(adapter, allPage, 20, adapter.getData().size());
                            Logger.d("", "礼物墙结果：" + "mAllPage:" + allPage + "，" + "mAllData:" + allItems.size());
                        }
                        updateLoadState("get".equals(msg));
                    } else if ("get".equals(msg) == currentIsGet) {
                        updateLoadState("get".equals(msg));
                    }
                }
            }
        }
    }

    public final void setupList() {
        adapter = new UserHomeGiftAdapter(new ArrayList<>());
        // Load-more starts once the user scrolls within 6 items of the end, and it calls loadMore
        // for whichever tab is current at that moment.
        adapter.getLoadMoreModule().setLoadMoreView(new TextNoMoreLoadMoreView());
        adapter.getLoadMoreModule().setPreLoadNumber(6);
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadMore());
        rvGet.setLayoutManager(new GridLayoutManager(mActivity, 3));
        rvGet.setAdapter(adapter);
        // The tab row is inflated without a parent and added as an adapter header, so it scrolls
        // with the grid; getDefItemCount leaves headers out, so updateLoadState still reports
        // empty when only this header is present.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.header_layout_uh_gift, null);
        litTab = view.findViewById(R.id.tvLit);
        allTab = view.findViewById(R.id.tvAll);
        litTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchTab(true);
            }
        });
        allTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchTab(false);
            }
        });
        adapter.addHeaderView(view);
    }

    // 切换Tab
    public final void switchTab(boolean isGift) {
        if (litTab == null || allTab == null) {
            return;
        }
        showTabData(isGift);
        // The chosen tab gets bold text, the main color and the selected background; the other tab
        // goes back to normal weight, the t30 color and no background.
        if (isGift) {
            litTab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            litTab.setTextColor(ContextCompat.getColor(getActivity(), R.color.comm_text_color_main));
            litTab.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.shape_bg_main_select));
            allTab.setTextColor(ContextCompat.getColor(getActivity(), R.color.comm_text_cus_black_t30));
            allTab.setBackground(null);
            allTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        } else {
            litTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            litTab.setTextColor(ContextCompat.getColor(getActivity(), R.color.comm_text_cus_black_t30));
            litTab.setBackground(null);
            allTab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            allTab.setTextColor(ContextCompat.getColor(getActivity(), R.color.comm_text_color_main));
            allTab.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.shape_bg_main_select));
        }
    }

    /**
     * The page counter is bumped before the request and rolled back on failure, so the next
     * load-more asks for the failed page again.
     */
    private void loadMore() {
        if (currentIsGet) {
            getPage++;
            loadGetPage();
            Logger.d("", "礼物墙：" + "mCurrentIsGet:" + currentIsGet + "，" + "mGetPage:" + getPage);
        } else {
            allPage++;
            loadAllPage();
            Logger.d("", "礼物墙：" + "mCurrentIsGet:" + currentIsGet + "，" + "mAllPage:" + allPage);
        }
    }

    public final synchronized void updateLoadState(boolean isGet) {
        int size;
        if (adapter != null) {
            // getDefItemCount counts data items only. A count below one shows the empty view;
            // otherwise the loading layout is hidden so the list shows through.
            size = adapter.getDefItemCount();
        } else {
            size = 0;
        }
        if (size < 1) {
            setLoadViewState(HnLoadingLayout.Empty, mLoadLayout);
            mLoadLayout.setVisibility(View.VISIBLE);
        } else {
            setLoadViewState(HnLoadingLayout.Success, mLoadLayout);
            mLoadLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Called before a first-page request so the layout covers the grid until updateLoadState
     * replaces it.
     */
    public final void showLoading() {
        mLoadLayout.setVisibility(View.VISIBLE);
        setLoadViewState(HnLoadingLayout.Loading, mLoadLayout);
    }
}
