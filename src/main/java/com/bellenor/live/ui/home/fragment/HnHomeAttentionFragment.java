/*
 * Shows a home tab with three sections: a horizontal paged list whose items open either a user
 * home page or a room, a list of rooms, and a guess list, plus a placeholder for when the first
 * two are empty. One HnCommunityBiz has this fragment as its listener. Its follow() result is
 * handled under request code "HomeFollow" and fills the room and guess lists. Its
 * getFollowOnlineList(page) result is handled under "HomeFollowOnline" and fills the horizontal
 * list. Pull-to-refresh reissues both requests with page reset to 1, load-more advances page, and
 * each response reads that shared page to choose between replacing and appending. All three lists
 * share one one-second click gate.
 */
package com.bellenor.live.ui.home.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.recycler.HnLinearLayoutManager;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrFrameLayout;
import com.seldarel.model.HnHomeFollowModel;
import com.seldarel.model.HnHomeFollowOnlineModel;
import com.teamgame.top.R;
import com.bellenor.live.biz.HnCommunityBiz;
import com.bellenor.live.room.activity.HnRoomEnterActivity;
import com.bellenor.live.ui.userhome.activity.HnUserHomeActivity;

import java.util.ArrayList;

import app.home.adapter.HomeCateRoomAdapter;
import app.home.adapter.HomeCateRoomAdapter2;
import app.home.adapter.HomeFollowOnlineAdapter;
import app.loadmore.NoLoadMoreView;
import app.util.AppUtils;
import app.util.ToastUtils;

import app.refresh.RefreshHandler;

import com.hn.library.base.BaseFragment;
import com.hn.library.base.RequestCallback;

public class HnHomeAttentionFragment extends BaseFragment implements RequestCallback {
    @BindView(R.id.ptr_refresh)
    public PtrClassicFrameLayout mRefresh;
    @BindView(R.id.loading)
    public HnLoadingLayout mLoadingLayout;
    @BindView(R.id.tvLiving)
    public TextView tvLiving;
    @BindView(R.id.rvLiving)
    public RecyclerView rvLiving;
    @BindView(R.id.tvPartying)
    public TextView tvPartying;
    @BindView(R.id.rvPartying)
    public RecyclerView rvPartying;
    @BindView(R.id.tvGuessYouLike)
    public TextView tvGuessYouLike;
    @BindView(R.id.rvGuessYouLike)
    public RecyclerView rvGuessYouLike;
    @BindView(R.id.llEmptyNoFollow)
    public LinearLayout llEmptyNoFollow;
    /**
     * Created in initView; both request methods go through it, and both callbacks drop responses
     * while it is still null.
     */
    public HnCommunityBiz communityBiz;

    public HomeCateRoomAdapter2 partyingAdapter;
    public HomeFollowOnlineAdapter livingAdapter;
    public HomeCateRoomAdapter guessAdapter;
    /**
     * Backing list of livingAdapter itself, so requestSuccess clears and extends this field in
     * place and then only notifies the adapter.
     */
    public ArrayList<HnHomeFollowOnlineModel.DBean.ListBean> livingList = new ArrayList<>();
    /**
     * Page of the horizontal list most recently requested: 1 makes the next success replace
     * livingList, higher values append, and a failed page above 1 is stepped back.
     */
    public int page = 1;
    /**
     * Time in milliseconds of the last accepted click; starting at 0 lets the very first click
     * through.
     */
    public long lastClickTime = 0L;

    /**
     * Each section gets its own inflated empty view, because one View can have only one parent at
     * a time.
     */
    public View guessEmptyView;
    public View livingEmptyView;
    public View partyingEmptyView;

    /**
     * Any non-empty isFromMessage makes initView fetch the follow data at once; initView reads
     * getArguments(), which is null unless the fragment was built here.
     */
    public static HnHomeAttentionFragment newInstance(String isFromMessage) {
        HnHomeAttentionFragment fragment = new HnHomeAttentionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("isFromMessage", isFromMessage);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_home_attention;
    }

    @Override
    public void fetchData() {
        communityBiz.follow();
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Puts the loading layout into state 4; both request callbacks set it back to state 0 once
        // a response arrives.
        mLoadingLayout.setLoadState(4, mLoadingLayout);
        // The biz must exist and have this fragment as listener before initLists runs, because
        // initLists already calls requestPage.
        communityBiz = new HnCommunityBiz(mActivity);
        communityBiz.setListener(this);
        initRefresh();
        // Empty views are inflated before the lists, so initLivingList and initPartyingList hand
        // non-null empty views to their adapters.
        initEmptyViews();
        initLists();
        // The paged list is always requested through initLists; the follow request runs here only
        // when the isFromMessage argument is non-empty.
        if (!TextUtils.isEmpty(getArguments().getString("isFromMessage"))) {
            fetchData();
        }
    }

    public final void initRefresh() {
        mRefresh.setRefreshEnabled(true);
        mRefresh.initHeader();
        mRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
        mRefresh.setPtrHandler(new RefreshHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                // Refresh starts both requests; page is reset to 1 before requestPage so the
                // response replaces livingList instead of appending to it.
                fetchData();
                page = 1;
                requestPage();
            }
        });
    }

    public final void initLists() {
        initLivingList();
        initPartyingList();
        initGuessList();
        requestPage();
    }

    public final void initEmptyViews() {
        // Each empty view is inflated without a parent so an adapter can attach it; the three
        // differ only in their empty text.
        livingEmptyView = mActivity.getLayoutInflater().inflate(R.layout.empty_data_layout, null);
        HnLoadingLayout livingLoading = livingEmptyView.findViewById(R.id.mLoading);
        livingEmptyView.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.main_item_bg));
        livingLoading.setEmptyImage(R.drawable.icon_def_empty).setEmptyText("还没有主播开播哦~");
        livingLoading.setStatus(HnLoadingLayout.Empty);

        partyingEmptyView = mActivity.getLayoutInflater().inflate(R.layout.empty_data_layout, null);
        HnLoadingLayout partyingLoading = partyingEmptyView.findViewById(R.id.mLoading);
        partyingEmptyView.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.main_item_bg));
        partyingLoading.setEmptyImage(R.drawable.icon_def_empty).setEmptyText(AppUtils.getStringById(R.string.now_no_data));
        partyingLoading.setStatus(HnLoadingLayout.Empty);

        guessEmptyView = mActivity.getLayoutInflater().inflate(R.layout.empty_data_layout, null);
        HnLoadingLayout guessLoading = guessEmptyView.findViewById(R.id.mLoading);
        guessEmptyView.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.main_item_bg));
        guessLoading.setEmptyImage(R.drawable.icon_def_empty).setEmptyText(AppUtils.getStringById(R.string.now_no_data));
        guessLoading.setStatus(HnLoadingLayout.Empty);
    }

    public final void initPartyingList() {
        // Starts empty; rooms arrive later through setNewData or setList in requestSuccess.
        partyingAdapter = new HomeCateRoomAdapter2(new ArrayList<>());
        partyingAdapter.setEmptyView(partyingEmptyView);

        // The layout manager refuses vertical scrolling and nested scrolling is turned off below,
        // so this list never scrolls on its own.
        rvPartying.setLayoutManager(new HnLinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvPartying.setAdapter(partyingAdapter);
        rvPartying.setNestedScrollingEnabled(false);
        partyingAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Clicks within one second of the last accepted click are dropped before any room
                // is entered.
                if (!showCanClickTouch()) {
                    return;
                }
                HnRoomEnterActivity.luncher(mActivity, partyingAdapter.getData().get(position).getRoom_id(), false, "0", "");
            }
        });
    }

    public final void initLivingList() {
        // Passing livingList makes the adapter share that list, so the success handler can edit
        // the field directly.
        livingAdapter = new HomeFollowOnlineAdapter(livingList);
        HnLinearLayoutManager layoutManager = new HnLinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        livingAdapter.setEmptyView(livingEmptyView);
        livingAdapter.getLoadMoreModule().setLoadMoreView(new NoLoadMoreView());
        // Load-more fires when the user scrolls to within 3 items of the end, and it calls
        // loadNextPage.
        livingAdapter.getLoadMoreModule().setPreLoadNumber(3);
        livingAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadNextPage());

        rvLiving.setLayoutManager(layoutManager);
        rvLiving.setAdapter(livingAdapter);
        rvLiving.setNestedScrollingEnabled(false);
        livingAdapter.setOnItemClickListener((adapter, view, position) -> onLivingItemClick(adapter, view, position));
    }

    private void onLivingItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        if (!showCanClickTouch()) {
            return;
        }
        // The position is checked against the data size first, so a click on an index outside the
        // data does nothing.
        if (position < livingAdapter.getData().size()) {
            // Items whose user_category is "user" open the user home page by user_id; every other
            // category enters the room given by user_enter_room_id.
            if ("user".equals(livingAdapter.getData().get(position).getUser_category())) {
                HnUserHomeActivity.launch(mActivity, livingAdapter.getData().get(position).getUser_id());

            } else {
                HnRoomEnterActivity.luncher(mActivity, livingAdapter.getData().get(position).getUser_enter_room_id(), false, "0", "");
            }
        }
    }

    public final void initGuessList() {
        // Fixed size is set and horizontal scrolling is refused; unlike the other two lists, this
        // adapter gets its empty view only later, through setGuessEmptyView.
        rvGuessYouLike.setHasFixedSize(true);
        rvGuessYouLike.setLayoutManager(new HnLinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        guessAdapter = new HomeCateRoomAdapter(new ArrayList<>());
        rvGuessYouLike.setAdapter(guessAdapter);
        rvGuessYouLike.setNestedScrollingEnabled(false);
        guessAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (!showCanClickTouch()) {
                    return;
                }
                HnRoomEnterActivity.luncher(mActivity, guessAdapter.getData().get(position).getRoom_id(), false, "0", "");
            }
        });
    }

    private void loadNextPage() {
        // The page is advanced before the request; if that page fails, requestFail steps it back
        // so the next load-more asks for the same page again.
        page += 1;
        requestPage();
    }

    public final void requestPage() {
        // Responses for this list are handled in the "HomeFollowOnline" branches of both
        // callbacks, which read page to choose between replacing and appending.
        communityBiz.getFollowOnlineList(page);
    }

    // Ignores clicks that come within one second of the previous accepted click
    public final boolean showCanClickTouch() {
        // With lastClickTime at 5000, a click at 5800 is rejected (800 < 1000) and leaves
        // lastClickTime unchanged; a click at 6000 is accepted and moves lastClickTime to 6000.
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime < 1000) {
            return false;
        }
        lastClickTime = System.currentTimeMillis();
        return true;
    }

    public final void updateEmptyState() {
        // Does nothing until both adapters exist; the guess section plays no part in this check.
        if (partyingAdapter == null || livingAdapter == null) return;
        if (partyingAdapter.getData().size() <= 0) {
            setPartyingVisible(false);
        } else {
            setPartyingVisible(true);
        }
        if (livingAdapter.getData().size() <= 0) {
            setLivingVisible(false);
        } else {
            setLivingVisible(true);
        }
        // The placeholder shows only when both the room list and the horizontal list are empty;
        // for example, 0 rooms and 2 horizontal items hide it.
        if (partyingAdapter.getData().size() <= 0 && livingAdapter.getData().size() <= 0) {
            llEmptyNoFollow.setVisibility(View.VISIBLE);
        } else {
            llEmptyNoFollow.setVisibility(View.GONE);
        }
    }

    /**
     * Reattaches the room and guess empty views and then ends the pull-to-refresh; it runs at the
     * end of the follow responses, except the path where the user has no follows, and on
     * "Commnunity_List" and "HomeFollow" failures.
     */
    public final void showEmptyView() {
        setPartyingEmptyView();
        setGuessEmptyView();
        finishRefresh();
    }

    public final synchronized void setGuessEmptyView() {
        if (guessAdapter.getData().size() < 1 && guessAdapter != null && guessEmptyView != null) {
            // An Android View can have only one parent, so the empty view is first removed from
            // any earlier parent; adding a view that still has a parent throws.
            if (guessEmptyView.getParent() != null) {
                ((ViewGroup) guessEmptyView.getParent()).removeView(guessEmptyView);
            }
            guessAdapter.setEmptyView(guessEmptyView);
        }
    }

    public final void setGuessVisible(boolean visible) {
        tvGuessYouLike.setVisibility(visible ? View.VISIBLE : View.GONE);
        rvGuessYouLike.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public final void setLivingVisible(boolean visible) {
        tvLiving.setVisibility(visible ? View.VISIBLE : View.GONE);
        rvLiving.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public final void setPartyingVisible(boolean visible) {
        tvPartying.setVisibility(visible ? View.VISIBLE : View.GONE);
        rvPartying.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public final synchronized void setPartyingEmptyView() {
        if (partyingAdapter.getData().size() < 1 && partyingAdapter != null && partyingEmptyView != null) {
            // Same detach-then-set step as in setGuessEmptyView, for the room list's empty view.
            if (partyingEmptyView.getParent() != null) {
                ((ViewGroup) partyingEmptyView.getParent()).removeView(partyingEmptyView);
            }
            partyingAdapter.setEmptyView(partyingEmptyView);
        }
    }

    public void finishRefresh() {
        // mRefresh is checked because unbind sets it to null.
        if (mRefresh != null) {
            mRefresh.refreshComplete();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility changes are forwarded to onVisible and onInvisible, which are empty in this
        // class.
        if (isVisibleToUser) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    @Override
    public void requesting() {
    }

    @Override
    public void requestSuccess(String requestCode, String response, Object model) {
        try {
            // Drops responses that arrive without an activity or before initView has created the
            // biz.
            if (mActivity == null || communityBiz == null) {
                return;
            }
            if (mLoadingLayout != null) {
                mLoadingLayout.setLoadState(0, mLoadingLayout);
            }
            if ("HomeFollow".equals(requestCode)) {
                HnHomeFollowModel followModel = (HnHomeFollowModel) model;
                // The refresh header is closed as soon as a follow response arrives, whatever it
                // contains.
                mActivity.closeRefresh(mRefresh);
                if (followModel != null && followModel.getD() != null) {
                    HnHomeFollowModel.DBean dBean = followModel.getD();
                    // With no follows, guess data replaces the guess list and decides whether that
                    // section shows. Room data is applied only if non-empty, so otherwise the
                    // earlier rooms stay. The method then returns before showEmptyView.
                    if (!dBean.isUserHaveFollow()) {
                        if (dBean.getGuess_you_like() != null && dBean.getGuess_you_like().size() > 0) {
                            guessAdapter.setNewData(dBean.getGuess_you_like());
                            setGuessVisible(true);
                        } else {
                            setGuessVisible(false);
                        }
                        if (dBean.getFollow_room() != null && dBean.getFollow_room().size() > 0) {
                            partyingAdapter.setNewData(dBean.getFollow_room());
                        }
                        updateEmptyState();
                        return;
                    }
                    // With follows, the guess section always shows. Old rooms are cleared first,
                    // so an empty follow_room leaves the room list empty. A non-empty guess list
                    // replaces the old one.
                    setGuessVisible(true);
                    partyingAdapter.getData().clear();
                    if (dBean.getFollow_room() != null && dBean.getFollow_room().size() > 0) {
                        partyingAdapter.setList(dBean.getFollow_room());
                    }
                    if (dBean.getGuess_you_like() != null && dBean.getGuess_you_like().size() > 0) {
                        guessAdapter.setList(dBean.getGuess_you_like());
                    }
                    updateEmptyState();
                }
                // Also reached when the model or its d part is null, so the screen still leaves
                // the refreshing state.
                showEmptyView();
            } else if ("HomeFollowOnline".equals(requestCode)) {
                HnHomeFollowOnlineModel onlineModel = (HnHomeFollowOnlineModel) model;
                // An empty first page clears the loaded items, and an empty page ends load-more.
                if (onlineModel == null || onlineModel.getD() == null ||
                        onlineModel.getD().getList() == null || onlineModel.getD().getList().size() <= 0) {
                    if (livingAdapter != null) {
                        if (page == 1) {
                            livingList.clear();
                            livingAdapter.notifyDataSetChanged();
                        }
                        // loadMoreEnd is called on every empty page, page 1 included, so load-more
                        // stops asking for further pages.
                        livingAdapter.getLoadMoreModule().loadMoreEnd();
                    }
                    updateEmptyState();
                    return;
                }
                // A non-empty page 1 replaces livingList and later pages append; for example, 10
                // more items on page 2 after 10 loaded give 20, and loadMoreComplete lets the next
                // load start.
                if (livingAdapter != null) {
                    if (page == 1) {
                        livingList.clear();
                    }
                    livingList.addAll(onlineModel.getD().getList());
                    livingAdapter.notifyDataSetChanged();
                    livingAdapter.getLoadMoreModule().loadMoreComplete();
                }
            }
        } catch (Exception e) {
            // Any exception while applying a response, such as a failed cast of model, is printed
            // and otherwise ignored.
            e.printStackTrace();
        }
    }

    @Override
    public void requestFail(String requestCode, int errorCode, String message) {
        if (mActivity == null || communityBiz == null) {
            return;
        }
        if (mLoadingLayout != null) {
            mLoadingLayout.setLoadState(0, mLoadingLayout);
        }
        // Each known request code gets its own failure UI; a failed online page is rolled back so
        // load-more can retry it.
        if ("Commnunity_List".equals(requestCode)) {
            mActivity.closeRefresh(mRefresh);
            showEmptyView();
            ToastUtils.displayToast(message);
        } else if ("Commnunity_Zan".equals(requestCode)) {
            ToastUtils.displayToast(message);
        } else if ("HomeFollow".equals(requestCode)) {
            mActivity.closeRefresh(mRefresh);
            showEmptyView();
        } else if ("HomeFollowOnline".equals(requestCode)) {
            finishRefresh();
            // Example: page 3 fails, page drops to 2, and loadMoreFail lets the next load-more
            // request page 3 again; a failed page 1 only ends the refresh.
            if (page > 1) {
                page -= 1;
                if (livingAdapter != null) {
                    livingAdapter.getLoadMoreModule().loadMoreFail();
                }
            }
        }
    }

    /**
     * Called from setUserVisibleHint; empty here.
     */
    public void onVisible() {
    }

    public void onInvisible() {
    }
}
