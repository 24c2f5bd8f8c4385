/*
 * Shows the party ranking for the previous hour as a three-slot podium above a paged list.
 * initView wires the views, the HnRankBiz request object and the adapter, then calls fetchData,
 * which asks rankBiz to load the page held in pageIndex. Results come back through requestSuccess
 * or requestFail, because the fragment registers itself as the callback. On page 1 the response is
 * split: the first entries go to rankList for the podium and the rest go into the adapter, while
 * later pages are only appended to the adapter. updateTopThree and updateEmptyState then redraw
 * the podium and the empty view from rankList and the adapter data, and the host activity receives
 * an hour-range label.
 */
package com.bellenor.live.ui.userrank.partyorlive;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.refresh.RefreshHandler;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.hn.library.fresco.FrescoImageView;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.recycler.HnLinearLayoutManager;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.view.edit.HnSkinTextView;
import com.seldarel.model.HnRankPartyOrLiveModel;
import com.teamgame.top.R;
import com.bellenor.live.room.activity.HnRoomEnterActivity;
import com.bellenor.live.ui.userrank.HnRankBiz;
import com.bellenor.live.ui.userrank.activity.HnLastRankNewActivity;

import app.image.FrescoLoader;
import app.loadmore.DefaultLoadMoreView;
import app.tracking.PageIds;
import app.util.AppUtils;
import app.util.DensityUtils;
import app.util.ToastUtils;
import app.util.ZodiacUtils;

import rank.adapter.RankPartyOrLiveAdapter;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import com.hn.library.base.BaseFragment;
import com.hn.library.base.RequestCallback;

/**
 * @name 派对榜上个小时榜单
 */
public class HnRankPartyHourLastFragment extends BaseFragment implements RequestCallback {

    /**
     * Views bound by id through HnRankPartyHourLastFragment_ViewBinding; each field is null until
     * binding runs and is set back to null on unbind, which is why the setters and
     * updateEmptyState check them before use.
     */
    @BindView(R.id.recyclerview)
    public RecyclerView mRecycler;
    @BindView(R.id.ptr_refresh)
    public PtrClassicFrameLayout mSpring;
    @BindView(R.id.loading)
    public HnLoadingLayout mLoadingLayout;
    /**
     * Podium slots One, Two and Three each pair an image, a name text and a number text, drawn by
     * setRankOne, setRankTwo and setRankThree.
     */
    @BindView(R.id.mIvImgTwo)
    public FrescoImageView mIvImgTwo;
    @BindView(R.id.mTvNameTwo)
    public TextView        mTvNameTwo;
    @BindView(R.id.mIvImgOne)
    public FrescoImageView mIvImgOne;
    @BindView(R.id.mTvNameOne)
    public TextView        mTvNameOne;
    @BindView(R.id.mIvImgThree)
    public FrescoImageView mIvImgThree;
    @BindView(R.id.mTvNameThree)
    public TextView        mTvNameThree;
    @BindView(R.id.mTvNumTwo)
    public HnSkinTextView mTvNumTwo;
    @BindView(R.id.mTvNumOne)
    public HnSkinTextView mTvNumOne;
    @BindView(R.id.mTvNumThree)
    public HnSkinTextView mTvNumThree;
    /**
     * Clickable containers for the podium slots; each opens the room of the matching rankList
     * entry, but only when that entry exists.
     */
    @BindView(R.id.mLlRankTwo)
    public LinearLayout   mLlRankTwo;
    @BindView(R.id.mLlRankOne)
    public LinearLayout   mLlRankOne;
    @BindView(R.id.mLlRankThree)
    public LinearLayout   mLlRankThree;
    /**
     * Shown by updateEmptyState whenever the adapter list is empty; tapping it reloads from page
     * 1.
     */
    @BindView(R.id.llEmptyView)
    public LinearLayout   llEmptyView;
    @BindView(R.id.fivEmpty)
    public FrescoImageView fivEmpty;

    /**
     * Issues the rank request; created in initView with this fragment as its callback, and
     * requestSuccess returns early while it is still null.
     */
    public HnRankBiz                             rankBiz;
    /**
     * Holds the rows below the podium: entries from the fourth onward on page 1, plus every entry
     * of later pages.
     */
    public RankPartyOrLiveAdapter                rankAdapter;
    /**
     * Podium entries, at most three, filled only from page 1; index 0 is the top slot.
     */
    public List<HnRankPartyOrLiveModel.DBean.ListBean> rankList = new ArrayList<>();
    /**
     * 1-based page sent with each request; every reset path sets it to 1, and load-more increments
     * it before fetching.
     */
    public int pageIndex = 1;

    public static HnRankPartyHourLastFragment newInstance() {
        return new HnRankPartyHourLastFragment();
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_rank_party_last;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast requires the refresh layout's parent to use FrameLayout params; its top margin
        // is 36dp, converted to pixels for the screen density.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mSpring.getLayoutParams();
        layoutParams.topMargin = DensityUtils.dp2px(mActivity, 36.0F);
        mSpring.setLayoutParams(layoutParams);

        mRecycler.setBackgroundColor(Color.WHITE);
        // Every podium slot starts as a placeholder before any data arrives.
        setRankOne("", "", "");
        setRankTwo("", "", "");
        setRankThree("", "", "");
        rankBiz = new HnRankBiz(mActivity);
        rankBiz.setCallback(this);
        mLoadingLayout.setStatus(HnLoadingLayout.Loading);
        mLoadingLayout.setEmptyTextId(R.string.now_no_party_or_live_rank);
        rankAdapter = new RankPartyOrLiveAdapter(true, new ArrayList<HnRankPartyOrLiveModel.DBean.ListBean>());
        rankAdapter.getLoadMoreModule().setLoadMoreView(new DefaultLoadMoreView());
        // Load-more fires when the list comes within 6 items of its end; the listener advances
        // pageIndex and requests the next page, which requestSuccess appends to the adapter.
        rankAdapter.getLoadMoreModule().setPreLoadNumber(6);
        rankAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                pageIndex++;
                fetchData();
            }
        });
        mRecycler.setLayoutManager(new HnLinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        mRecycler.setAdapter(rankAdapter);

        mLlRankOne.setOnClickListener(this::onRankOneClick);
        mLlRankTwo.setOnClickListener(this::onRankTwoClick);
        mLlRankThree.setOnClickListener(this::onRankThreeClick);

        llEmptyView.setOnClickListener(new View.OnClickListener() {
                                           @Override
                                           public void onClick(View view) {
                                               pageIndex = 1;
                                               fetchData();
                                           }
                                       }
        );

        rankAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {


                // Ignores a click position that is no longer in the adapter data, for example
                // after the list was cleared for a reload.
                if (position >= rankAdapter.getData().size()) {
                    return;
                }
                // Only the mTvGo child opens a room; clicks on other children do nothing.
                if (view.getId() == R.id.mTvGo) {
                    HnRoomEnterActivity.actionStart(getActivity(), PageIds.accessor.getPartyListEnterRoom(),rankAdapter.getData().get(
                            position).getRoom_id(),false,"0",null);
                }
            }
        });
        mLoadingLayout.setOnReloadListener(this::onRetryClick);
        // Mode NONE is set on the refresh layout; if a refresh still begins, the handler resets to
        // page 1, and refreshFinish ends it after any response.
        mSpring.setMode(PtrFrameLayout.Mode.NONE);
        mSpring.setPtrHandler(new RefreshHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                pageIndex = 1;
                fetchData();
            }
        });

        // Initial request for page 1.
        fetchData();
    }

    /**
     * Each podium click checks rankList size first, so a placeholder slot does nothing: slot one
     * needs one entry, slot two needs two, slot three needs three.
     */
    private void onRankOneClick(View view) {
        if (rankList.size() > 0) {
            HnRoomEnterActivity.actionStart(getActivity(), PageIds.accessor.getPartyListEnterRoom(),rankList.get(0).getRoom_id(), false, "0", null);
        }
    }

    private void onRankTwoClick(View view) {
        if (rankList.size() > 1) {
            HnRoomEnterActivity.actionStart(getActivity(), PageIds.accessor.getPartyListEnterRoom(),rankList.get(1).getRoom_id(), false, "0", null);
        }
    }

    private void onRankThreeClick(View view) {
        if (rankList.size() > 2) {
            HnRoomEnterActivity.actionStart(getActivity(), PageIds.accessor.getPartyListEnterRoom(),rankList.get(2).getRoom_id(), false, "0", null);
        }
    }


    /**
     * Reload from the loading layout goes back to the loading state and to page 1.
     */
    private void onRetryClick(View view) {
        mLoadingLayout.setStatus(HnLoadingLayout.Loading);
        pageIndex = 1;
        fetchData();
    }

    /**
     * Single request path for the first load, reload, refresh, empty-view tap and load-more; the
     * page fetched depends only on pageIndex at call time.
     */
    @Override
    public void fetchData() {
        rankBiz.loadPartyLastRank(pageIndex);
    }

    @Override
    public void requesting() {
    }

    /**
     * Ends any refresh and marks loading as done before reading the data. A response with a tag
     * other than RankPartyLastData leaves both lists unchanged but still redraws the podium, the
     * empty view and the load-more state.
     */
    @Override
    public void requestSuccess(String tag, String msg, Object data) {
        // Skips all view work when the fragment has no activity or initView has not yet created
        // rankBiz.
        if (mActivity == null) {
            return;
        }
        if (rankBiz == null) {
            return;
        }
        refreshFinish();
        setLoadViewState(HnLoadingLayout.Success, mLoadingLayout);
        if ("RankPartyLastData".equals(tag)) {

            HnRankPartyOrLiveModel model = (HnRankPartyOrLiveModel) data;
            // A missing data object or list counts as empty: the empty state is refreshed, and the
            // podium and load-more updates are skipped.
            if (model.getD() == null) {
                updateEmptyState();
                return;
            }
            if (model.getD().getList() == null) {
                updateEmptyState();
                return;
            }

            // Page 1 replaces both collections; for 25 entries, subList(0, 3) fills rankList and
            // subList(3, 25) puts 22 rows in the adapter, while with 3 or fewer the adapter stays
            // empty.
            if (pageIndex == 1) {
                rankList.clear();
                rankAdapter.getData().clear();
                // the first three entries go to the podium, the rest to the list
                if (model.getD().getList().size() > 3) {
                    rankList.addAll(model.getD().getList().subList(0, 3));
                    rankAdapter.getData().addAll(model.getD().getList().subList(3, model.getD().getList().size()));
                } else {
                    rankList.addAll(model.getD().getList());
                }

            } else {
                // Later pages go straight into the adapter; the podium keeps its page-1 entries.
                rankAdapter.getData().addAll(model.getD().getList());
            }
            if (rankAdapter != null) {
                rankAdapter.notifyDataSetChanged();
            }

            try{

                // getT is read as seconds and multiplied by 1000 to give milliseconds for
                // ZodiacUtils.formatHour, whose result must parse as an integer hour.
                int hour = Integer.parseInt(ZodiacUtils.formatHour(Long.parseLong(model.getT())*1000L));
                // The label spans the hour before that hour and wraps at midnight: hour 14 gives
                // 13:00-14:00, and hour 0 gives beginHour -1, which is reset to 23, so the label
                // is 23:00-0:00.
                int beginHour = hour-1;
                if (beginHour<0){
                    beginHour = 23;
                }
                ((HnLastRankNewActivity)mActivity).setLastTime("当前小时："+beginHour+":00"+"-"+hour+":00");

            }catch (Exception e){
                // Any parse failure leaves the host activity's label empty.
                e.printStackTrace();
                ((HnLastRankNewActivity)mActivity).setLastTime("");
            }
        }
        updateTopThree();
        updateEmptyState();
        // Hands the adapter, pageIndex, the constant 20 and the adapter's row count to
        // AppUtils.updateLoadMore; on page 1 that count excludes the podium entries.
        AppUtils.updateLoadMore(rankAdapter, pageIndex, 20, rankAdapter.getData().size());
    }

    /**
     * Can be called after detach or before binding, so it returns in those cases. The empty view
     * depends only on the adapter list, so with three podium entries and no further rows it is
     * still shown. In that empty case, slots past rankList's size become placeholders; for
     * example, with 2 entries only slot three is blanked.
     */
    public void updateEmptyState() {
        if (!HnRankPartyHourLastFragment.this.isAdded()) {
            return;
        }
        if (mActivity == null) {
            return;
        }
        if (rankAdapter == null) {
            return;
        }
        if (mLoadingLayout == null) {
            return;
        }
        // Any data at all switches the loading layout to its success state.
        if (rankList.size() >= 1 || rankAdapter.getData().size() >= 1) {
            setLoadViewState(HnLoadingLayout.Success, mLoadingLayout);
        }
        if (rankAdapter.getData().size() < 1) {

            if (rankList.size() == 0) {
                setRankOne("", "", "");
                setRankTwo("", "", "");
                setRankThree("", "", "");
            }
            if (rankList.size() == 1) {
                setRankTwo("", "", "");
                setRankThree("", "", "");
            }
            if (rankList.size() == 2) {
                setRankThree("", "", "");
            }
            llEmptyView.setVisibility(View.VISIBLE);
            FrescoLoader.loadResourceImage(fivEmpty, R.drawable.icon_def_empty);
        } else {
            llEmptyView.setVisibility(View.GONE);
        }
        setNetwork(mLoadingLayout);
    }

    /**
     * Draws the podium from rankList and does nothing when the list is empty, leaving the slots as
     * initView or updateEmptyState set them. All three containers are made visible, then slots
     * without an entry get placeholders; for example, one entry fills slot one and blanks slots
     * two and three.
     */
    public final void updateTopThree() {
        if (mActivity == null) {
            return;
        }
        if (rankList != null && rankList.size() >= 1) {
            if (getActivity() == null) {
                return;
            }
            if (mActivity == null) {
                return;
            }

            mLlRankOne.setVisibility(View.VISIBLE);
            mLlRankTwo.setVisibility(View.VISIBLE);
            mLlRankThree.setVisibility(View.VISIBLE);

            if (rankList.size() > 0) {
                setRankOne(rankList.get(0).getRoom_cover(), rankList.get(0).getRoom_name(), rankList.get(0).getParty_price());
            }

            if (rankList.size() > 1) {
                setRankTwo(rankList.get(1).getRoom_cover(), rankList.get(1).getRoom_name(), rankList.get(1).getParty_price());
            } else {
                setRankTwo("", "", "");
            }

            if (rankList.size() > 2) {
                setRankThree(rankList.get(2).getRoom_cover(), rankList.get(2).getRoom_name(), rankList.get(2).getParty_price());
            } else {
                setRankThree("", "", "");
            }
        }
    }

    /**
     * An empty URL or name shows the placeholder image, the wait text and a dash. Otherwise the
     * cover is loaded with FrescoLoader.loadBlurImageSized at 120, and the name and the third
     * argument (the party price, as passed by updateTopThree) are shown.
     */
    public final void setRankOne(String urlString, String name, String in) {
        // Returns quietly while the views are unbound, since callbacks can arrive after unbind.
        if (mIvImgOne == null || mTvNameOne == null || mTvNumOne == null) {
            return;
        }

        if (TextUtils.isEmpty(urlString) || TextUtils.isEmpty(name)) {
            FrescoLoader.loadResourceImage(mIvImgOne,R.drawable.icon_leave_for_wait);
            mTvNameOne.setText(R.string.wait_you_to_rank);
            mTvNumOne.setText("-");
        } else {
            FrescoLoader.loadBlurImageSized(mIvImgOne, urlString, 120.0F);
            mTvNameOne.setText(name);
            mTvNumOne.setText(in);
        }
    }

    /**
     * Same placeholder rule as setRankOne, applied to the second slot.
     */
    public final void setRankTwo(String urlString, String name, String in) {
        if (mIvImgTwo == null || mTvNameTwo == null || mTvNumTwo == null) {
            return;
        }

        if (TextUtils.isEmpty(urlString) || TextUtils.isEmpty(name)) {
            FrescoLoader.loadResourceImage(mIvImgTwo,R.drawable.icon_leave_for_wait);
            mTvNameTwo.setText(R.string.wait_you_to_rank);
            mTvNumTwo.setText("-");
        } else {
            FrescoLoader.loadBlurImageSized(mIvImgTwo, urlString, 120.0F);
            mTvNameTwo.setText(name);
            mTvNumTwo.setText(in);
        }
    }

    /**
     * Same placeholder rule as setRankOne, applied to the third slot.
     */
    public final void setRankThree(String urlString, String name, String in) {
        if (mIvImgThree == null || mTvNameThree == null || mTvNumThree == null) {
            return;
        }

        if (TextUtils.isEmpty(urlString) || TextUtils.isEmpty(name)) {
            FrescoLoader.loadResourceImage(mIvImgThree,R.drawable.icon_leave_for_wait);
            mTvNameThree.setText(R.string.wait_you_to_rank);
            mTvNumThree.setText("-");
        } else {
            FrescoLoader.loadBlurImageSized(mIvImgThree, urlString, 120.0F);
            mTvNameThree.setText(name);
            mTvNumThree.setText(in);
        }
    }

    /**
     * Switches the loading layout to success, ends the refresh, toasts the server message and lets
     * updateEmptyState decide on the empty view; both lists keep their previous contents.
     */
    @Override
    public void requestFail(String tag, int errorCode, String message) {
        if (mActivity == null) {
            return;
        }
        setLoadViewState(HnLoadingLayout.Success, mLoadingLayout);
        refreshFinish();
        ToastUtils.displayToast(message);
        updateEmptyState();
    }

    /**
     * The null check lets this run after unbind has cleared the views.
     */
    public void refreshFinish() {
        if (mSpring != null) {
            mSpring.refreshComplete();
        }
    }

    /**
     * Empty nested type; its only binding code is in
     * HnRankPartyHourLastFragment$ViewHolder_ViewBinding.
     */
    public static class ViewHolder {

    }
}
