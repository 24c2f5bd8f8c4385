/*
 * Shows one tab's gifts in a four-column grid and, when there are more than eight, a vertical page
 * indicator that follows the grid's scrolling. newInstance packs the gift list, relation flag and
 * tab id into arguments that init reads back. fetchData then builds both adapters over those lists
 * and attaches the scroll listener, so init must have run before fetchData. The fragment registers
 * on the default EventBus and keeps the last chosen non-backpack gift in mSelectEvent, so the
 * highlight moves as gifts are chosen and clears on a "clearSelect" bus event.
 */
package com.bellenor.live.ui.gift.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hn.library.recycler.HnGridLayoutManager;
import com.hn.library.recycler.HnLinearLayoutManager;
import com.seldarel.event.EventBusBean;
import com.seldarel.event.HnGiftEvent;
import com.seldarel.model.HnGiftListModel;
import com.teamgame.top.R;
import com.bellenor.live.ui.gift.adapter.HnGiftAdapter;
import com.bellenor.live.ui.gift.adapter.HnRecyclerIndicatorAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.hn.library.base.BaseFragment;

public class HnGiftPagerFragment extends BaseFragment {

  @BindView(R.id.mRecycler)
  public RecyclerView mRecycler;
  @BindView(R.id.mRecyclerIndicator)
  public RecyclerView mRecyclerIndicator;

  private HnGiftAdapter mAdapter;
  private List<HnGiftListModel.DBean.GiftBean.ItemsBean> mGiftListData;
  private boolean showRelation = false;
  private HnGridLayoutManager mManager;
  private String mTabId;

  private List<String> mIndicatorList = new ArrayList<>();
  private HnRecyclerIndicatorAdapter mIndicatorAdapter;

  /**
   * showIndicator sets this; while it is false the scroll listener does nothing.
   */
  private boolean mNeedIndicator = false;

  public static HnGiftPagerFragment newInstance(List<HnGiftListModel.DBean.GiftBean.ItemsBean> data, boolean showRelation, String tabId) {
    Bundle args = new Bundle();
    HnGiftPagerFragment fragment = new HnGiftPagerFragment();
    // The list is stored through its Serializable interface, so the caller must pass a list type
    // that implements it, or this cast throws ClassCastException.
    args.putSerializable("mGiftListData", (Serializable) data);
    args.putBoolean("showRelation", showRelation);
    args.putString("tabId", tabId);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public int getContentViewId() {
    return R.layout.fragment_gift_pager;
  }

  @Override
  public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    init();
  }

  private void init() {
    // The isRegistered check stops a repeated init from registering twice, which EventBus rejects
    // with an exception.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }

    mGiftListData = (List<HnGiftListModel.DBean.GiftBean.ItemsBean>) getArguments().getSerializable("mGiftListData");
    showRelation = getArguments().getBoolean("showRelation", false);
    // A missing tab id becomes an empty string, which then matches only a category id that is also
    // empty.
    mTabId = getArguments().getString("tabId", "");
    addOtherData();
  }

  private void addOtherData() {
  }

  public void changeSwitchTreasure(HnGiftListModel.DBean.GiftBean giftBean) {
    // Updates arrive for every tab, and only the fragment whose tab id equals the category id
    // applies them. A null or empty item list leaves the current gifts in place.
    if (giftBean.getCategory_id().equals(mTabId)) {
      if (giftBean.getItems() != null && !giftBean.getItems().isEmpty()) {
        // Refills the existing list in place instead of replacing it, since this is the list
        // object handed to the adapter in fetchData.
        mGiftListData.clear();
        mGiftListData.addAll(giftBean.getItems());
        addOtherData();
        // The adapter is null until fetchData runs, which then builds it over the refilled list.
        if (mAdapter != null) {
          mAdapter.notifyDataSetChanged();
        }
      }
    }
  }

  @Override
  public void fetchData() {
    mAdapter = new HnGiftAdapter(mActivity, mGiftListData);
    mManager = new HnGridLayoutManager(getActivity(), 4);
    mRecycler.setLayoutManager(mManager);
    mRecycler.setAdapter(mAdapter);


    mIndicatorAdapter = new HnRecyclerIndicatorAdapter(mIndicatorList);
    mRecyclerIndicator.setLayoutManager(new HnLinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
    mRecyclerIndicator.setHasFixedSize(true);
    mRecyclerIndicator.setAdapter(mIndicatorAdapter);
    mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (!mNeedIndicator) {
          return;
        }
        // At the top the indicator goes back to its start, and at the bottom it moves to its last
        // entry.
        if (!recyclerView.canScrollVertically(-1)) {
          mRecyclerIndicator.smoothScrollToPosition(0);
          mIndicatorAdapter.setSelectItem(1);
        } else if (!recyclerView.canScrollVertically(1)) {
          mRecyclerIndicator.smoothScrollToPosition(mIndicatorAdapter.getDefItemCount() - 1);
          mIndicatorAdapter.setSelectItem(mIndicatorAdapter.getDefItemCount());
        } else {
          // Turns the zero-based first visible item into a one-based count; a NO_POSITION result
          // of -1 gives 0 and is skipped. For example, first visible index 8 gives 9, and 9 / 8 +
          // 1 gives page 2, while index 7 gives 8, and 8 / 8 + 0 gives page 1.
          int firstPosition = mManager.findFirstVisibleItemPosition() + 1;
          if (firstPosition != 0) {
            // 每页8个礼物，换算成当前页码
            firstPosition = firstPosition / 8 + (firstPosition % 8 == 0 ? 0 : 1);
            mRecyclerIndicator.smoothScrollToPosition(firstPosition);
            mIndicatorAdapter.setSelectItem(firstPosition);
          }
        }
      }
    });
    showIndicator();
  }

  /**
   * 礼物多于8个时显示指示器，每8个一页；否则隐藏
   */
  private void showIndicator() {
    mIndicatorList.clear();
    if (mAdapter.getItemCount() <= 8) {
      mNeedIndicator = false;
      mRecyclerIndicator.setVisibility(View.GONE);
    } else {
      mNeedIndicator = true;
      mRecyclerIndicator.setVisibility(View.VISIBLE);
      // Rounds up, so 17 gifts give 17 / 8 = 2 plus one for the remainder, which makes 3 pages
      // labelled "1", "2" and "3".
      int pageCount = mAdapter.getItemCount() / 8;
      if (mAdapter.getItemCount() % 8 != 0) {
        pageCount++;
      }
      for (int j = 0; j < pageCount; j++) {
        mIndicatorList.add(String.valueOf(j + 1));
      }
      mIndicatorAdapter.setSelectItem(0);
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Pairs with the registration in init so a destroyed fragment stops receiving gift events.
    EventBus.getDefault().unregister(this);
  }

  /**
   * The last non-backpack gift chosen, as seen by this page, kept so its highlight can be cleared
   * when another gift is chosen or a clear request arrives.
   */
  private HnGiftEvent mSelectEvent;

  @Subscribe
  public void onGiftEventHandle(HnGiftEvent event) {
    // Every page receives each selection, so the old highlight is removed before the new event is
    // checked, even when the new one comes from the backpack.
    if (mSelectEvent != null && !mSelectEvent.isBackpack()) {
      if (mAdapter != null) {
        mAdapter.clearSelected(mSelectEvent.getGiftId());
      }
    }
    // A backpack selection clears this page's highlight but is not recorded, so mSelectEvent still
    // points at the earlier gift.
    if (event.isBackpack()) {
      return;
    }

    mSelectEvent = event;

    if (mAdapter != null) {
      mAdapter.updateSelected(event.getGiftId());
    }
  }

  @Subscribe
  public void onGiftEventHandle(EventBusBean busBean) {
    // Only removes the highlight; mSelectEvent keeps the old gift, so a later selection clears it
    // again.
    if ("clearSelect".equals(busBean.getType())) {
      if (mSelectEvent != null) {
        if (mAdapter != null) {
          mAdapter.clearSelected(mSelectEvent.getGiftId());
        }
      }
    }
  }
}
