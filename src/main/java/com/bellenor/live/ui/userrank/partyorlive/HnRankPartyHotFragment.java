/*
 * Shows a hot ranking of rooms, with the first three entries in a header of three slots and the
 * rest as rows of a RecyclerView list. initView builds the views, adapter and header and registers
 * the fragment as the callback of HnRankBiz. fetchData, reached from pull-to-refresh, the loading
 * layout's reload and a tap on the header's empty prompt, asks rankBiz for the ranking, and the
 * answer returns through requestSuccess or requestFail. requestSuccess splits the list between
 * topRooms and the adapter data. bindTopRooms then fills the header, and updateEmptyState picks
 * the empty or success state and puts placeholders in unused slots. The go-button handlers read
 * the same two lists.
 */
package com.bellenor.live.ui.userrank.partyorlive;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hn.library.base.BaseFragment;
import com.hn.library.base.RequestCallback;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.hn.library.fresco.FrescoImageView;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.recycler.HnLinearLayoutManager;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.view.edit.HnSkinTextView;
import com.seldarel.model.HnRankHotModel;
import com.teamgame.top.R;
import com.bellenor.live.room.activity.HnRoomEnterActivity;
import com.bellenor.live.ui.userrank.HnRankBiz;
import com.bellenor.live.ui.userrank.activity.HnLastRankNewActivity;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import app.image.FrescoLoader;
import app.image.GlideLoader;

import java.util.ArrayList;
import java.util.List;

import app.refresh.RefreshHandler;

import rank.adapter.HotRankAdapter;

import app.tracking.PageIds;

import app.util.ToastUtils;

/**
 * 热度排行榜  派对or直播
 */
public class HnRankPartyHotFragment extends BaseFragment implements RequestCallback {

    /**
     * Created in initView with this fragment as its callback. requestSuccess drops results while
     * it is null.
     */
    public HnRankBiz rankBiz;

    @BindView(R.id.recyclerview)
    public RecyclerView mRecycler;
    @BindView(R.id.ptr_refresh)
    public PtrClassicFrameLayout mSpring;
    @BindView(R.id.loading)
    public HnLoadingLayout mLoadingLayout;
    @BindView(R.id.rlLastRank)
    public RelativeLayout rlLastRank;
    @BindView(R.id.tvTime)
    public TextView tvTime;

    /**
     * Holds only the ranks from the fourth on. The first three live in topRooms and are shown in
     * the header.
     */
    public HotRankAdapter adapter;//热度排行榜
    public View headerView;
    public ViewHolder headerHolder;
    /**
     * Holds at most three entries, in response order. Index 0 feeds slot One, 1 feeds Two and 2
     * feeds Three.
     */
    public List<HnRankHotModel.DBean.ListBean> topRooms = new ArrayList<>();

    @Override
    public int getContentViewId() {
        return R.layout.fragment_rank_party_or_live;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        //上期上榜榜单
        rlLastRank.setVisibility(View.GONE);
        // The click listener is set even though the row starts hidden, so showing the row is
        // enough to make it open the last-rank screen.
        rlLastRank.setOnClickListener(v -> HnLastRankNewActivity.launch(mActivity));

        rankBiz = new HnRankBiz(mActivity);
        rankBiz.setCallback(this);
        // Stays Loading until the first response sets Success or Empty.
        mLoadingLayout.setStatus(HnLoadingLayout.Loading);
        mLoadingLayout.setEmptyTextId(R.string.now_no_party_or_live_rank);

        adapter = new HotRankAdapter(new ArrayList<>());
        mRecycler.setLayoutManager(new HnLinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        mRecycler.setAdapter(adapter);

        headerView = getLayoutInflater().inflate(R.layout.layout_rank_partyor_live_head, null);
        if (headerView != null) {
            headerHolder = new ViewHolder(headerView);
        }
        // Each go button enters the room at its topRooms index. The handlers check the list size,
        // so a tap on a slot without an entry does nothing.
        headerHolder.mTvGoOne.setOnClickListener(v -> onGoOneClick(v));
        headerHolder.mTvGoTwo.setOnClickListener(v -> onGoTwoClick(v));
        headerHolder.mTvGoThree.setOnClickListener(v -> onGoThreeClick(v));
        // Unlike onLoadingRetry, this reload leaves the loading layout's status unchanged.
        headerHolder.mTvEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fetchData();
            }
        });

        // The header becomes part of the adapter, so it scrolls with the list rows.
        adapter.addHeaderView(headerView);

        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Ignores positions outside the data list, which only holds the ranks after the
                // top three.
                if (position >= HnRankPartyHotFragment.this.adapter.getData().size()) {
                    return;
                }
                // A row's go button opens that row's room with the same page id and fixed
                // arguments as the header buttons.
                if (view.getId() == R.id.mTvGo) {
                    HnRoomEnterActivity.actionStart(HnRankPartyHotFragment.this.getActivity(), PageIds.accessor.getPartyListEnterRoom(), HnRankPartyHotFragment.this.adapter.getData().get(position).getRoom_id(), false, "0", null);
                }
            }
        });
        mLoadingLayout.setOnReloadListener(v -> onLoadingRetry(v));
        // Only pull-down refresh is enabled, so each refresh reloads the whole ranking and nothing
        // is paged in.
        mSpring.setMode(PtrFrameLayout.Mode.REFRESH);
        mSpring.setPtrHandler(new RefreshHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                fetchData();
            }
        });

    }


    @Override
    public void fetchData() {
        // Only starts the request. The result comes back through requestSuccess or requestFail,
        // because initView set this fragment as rankBiz's callback.
        rankBiz.loadRoomHotRank();
    }

    /**
     * Static accessor of the current adapter instance.
     */
    public static HotRankAdapter getAdapter(HnRankPartyHotFragment fragment) {
        // Returns null if initView has not run yet.
        return fragment.adapter;
    }

    public void refreshFinish() {
        // The null check lets a response that arrives after the views are cleared skip ending the
        // refresh.
        if (mSpring != null)
            mSpring.refreshComplete();
    }

    @Override
    public void requesting() {

    }

    @Override
    public void requestSuccess(String tag, String message, Object data) {
        // A response that arrives without an activity or rankBiz is dropped, and the refresh
        // header and loading state are left as they are.
        if (mActivity == null || rankBiz == null) {
            return;
        }
        refreshFinish();
        // Success is set before parsing, and updateEmptyState may switch it to Empty afterwards.
        setLoadViewState(HnLoadingLayout.Success, mLoadingLayout);

        // 热度排行榜
        if ("RankHot".equals(tag)) {
            HnRankHotModel model = (HnRankHotModel) data;
            // A null or empty list returns before the lists are cleared, so the previous ranking
            // stays on screen and updateEmptyState judges emptiness from it.
            if (model == null || model.getD() == null || model.getD().getList() == null ||
                    model.getD().getList().size() <= 0) {
                updateEmptyState();
                return;
            }
            topRooms.clear();
            adapter.getData().clear();
            // With 10 entries, indices 0 to 2 go to topRooms and 3 to 9 become 7 list rows. With
            // exactly 3 or fewer, everything goes to topRooms and the list stays empty.
            if (model.getD().getList().size() > 3) {
                topRooms.addAll(model.getD().getList().subList(0, 3));
                adapter.getData().addAll(model.getD().getList().subList(3, model.getD().getList().size()));
            } else {
                topRooms.addAll(model.getD().getList());
            }
            // The adapter's data list was changed in place, so the adapter must be told to redraw.
            if (adapter != null)
                adapter.notifyDataSetChanged();
        }
        // bindTopRooms fills the occupied slots first. updateEmptyState then sets the layout state
        // and the empty prompt and rewrites placeholders for missing slots when the list is empty.
        bindTopRooms();
        updateEmptyState();
    }



    @Override
    public void requestFail(String tag, int errorCode, String errorMessage) {
        if (mActivity == null) {
            return;
        }
        // A failure keeps the data already shown, clears the loading and refresh indicators and
        // shows the error message. updateEmptyState then switches to Empty only if nothing was
        // loaded before.
        setLoadViewState(HnLoadingLayout.Success, mLoadingLayout);
        refreshFinish();
        ToastUtils.displayToast(errorMessage);
        updateEmptyState();
    }

    private void onLoadingRetry(View v) {
        // Switches back to Loading so the loading layout shows progress until the next response.
        mLoadingLayout.setStatus(HnLoadingLayout.Loading);
        fetchData();
    }


    private void onGoOneClick(View v) {
        // Index 0 is only read when topRooms has an entry. The page id, false, "0" and null are
        // the same for all three slots.
        if (this.topRooms.size() > 0) {
            HnRoomEnterActivity.actionStart(getActivity(), PageIds.accessor.getPartyListEnterRoom(), topRooms.get(0).getRoom_id(), false, "0", null);
        }
    }

    private void onGoTwoClick(View v) {
        // Slot Two needs at least two entries.
        if (topRooms.size() > 1) {
            HnRoomEnterActivity.actionStart(getActivity(), PageIds.accessor.getPartyListEnterRoom(), topRooms.get(1).getRoom_id(), false, "0", null);
        }
    }

    private void onGoThreeClick(View v) {
        // Slot Three needs at least three entries.
        if (topRooms.size() > 2) {
            HnRoomEnterActivity.actionStart(getActivity(), PageIds.accessor.getPartyListEnterRoom(), topRooms.get(2).getRoom_id(), false, "0", null);
        }
    }


    /**
     * Holds the header's views. The constructor binds them through ButterKnife and throws if the
     * header layout lacks any of them.
     */
    public static class ViewHolder {

        public @BindView(R.id.mIvImgTwo)
        ImageView mIvImgTwo;
        public @BindView(R.id.mTvNameTwo)
        TextView mTvNameTwo;
        public @BindView(R.id.mTvGoTwo)
        TextView mTvGoTwo;
        public @BindView(R.id.mIvImgOne)
        ImageView mIvImgOne;
        public @BindView(R.id.mTvNameOne)
        TextView mTvNameOne;
        public @BindView(R.id.mTvGoOne)
        TextView mTvGoOne;
        public @BindView(R.id.mIvImgThree)
        ImageView mIvImgThree;
        public @BindView(R.id.mTvNameThree)
        TextView mTvNameThree;
        public @BindView(R.id.mTvGoThree)
        TextView mTvGoThree;
        public @BindView(R.id.mTvNumTwo)
        HnSkinTextView mTvNumTwo;
        public @BindView(R.id.mTvNumOne)
        HnSkinTextView mTvNumOne;
        public @BindView(R.id.mTvNumThree)
        HnSkinTextView mTvNumThree;
        public @BindView(R.id.mLlRankTwo)
        LinearLayout mLlRankTwo;
        public @BindView(R.id.mLlRankOne)
        LinearLayout mLlRankOne;
        public @BindView(R.id.mLlRankThree)
        LinearLayout mLlRankThree;

        public @BindView(R.id.mIvGIFOne)
        FrescoImageView mIvGIFOne;
        public @BindView(R.id.mIvGIFTwo)
        FrescoImageView mIvGIFTwo;
        public @BindView(R.id.mIvGIFThree)
        FrescoImageView mIvGIFThree;
        public @BindView(R.id.mTvEmpty)
        TextView mTvEmpty;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    public void updateEmptyState() {
        // Returns without change while the fragment is not attached or the activity, adapter or
        // loading layout is missing.
        if (!isAdded()) {
            return;
        }
        if (mActivity == null) {
            return;
        }
        if (adapter == null) {
            return;
        }
        if (mLoadingLayout == null) {
            return;
        }

        // Empty is shown only when both topRooms and the list are empty. With one top room and no
        // rows the state is Success.
        if (topRooms.size() < 1 && adapter.getData().size() < 1) {
            setLoadViewState(HnLoadingLayout.Empty, mLoadingLayout);
        } else {
            setLoadViewState(HnLoadingLayout.Success, mLoadingLayout);
        }
        // The layout state is set before this check, so a missing header holder still leaves the
        // state correct.
        if (headerHolder == null) {
            return;
        }
        //没有数据
        if (adapter.getData().size() < 1) {
            if (topRooms.size() == 0) {
                GlideLoader.loadRoundedResource(getActivity(), headerHolder.mIvImgOne, R.drawable.logo, 14);
                headerHolder.mTvNameOne.setText(R.string.wait_you_to_rank);
                headerHolder.mTvNumOne.setText("—");
                headerHolder.mTvGoOne.setVisibility(View.GONE);
                GlideLoader.loadRoundedResource(getActivity(), headerHolder.mIvImgTwo, R.drawable.logo, 14);
                headerHolder.mTvNameTwo.setText(R.string.wait_you_to_rank);
                headerHolder.mTvNumTwo.setText("—");
                headerHolder.mTvGoTwo.setVisibility(View.GONE);
                GlideLoader.loadRoundedResource(getActivity(), headerHolder.mIvImgThree, R.drawable.logo, 14);
                headerHolder.mTvNameThree.setText(R.string.wait_you_to_rank);
                headerHolder.mTvNumThree.setText("—");
                headerHolder.mTvGoThree.setVisibility(View.GONE);
            }
            if (topRooms.size() == 1) {
                GlideLoader.loadRoundedResource(getActivity(), headerHolder.mIvImgTwo, R.drawable.logo, 14);
                headerHolder.mTvNameTwo.setText(R.string.wait_you_to_rank);
                headerHolder.mTvNumTwo.setText("—");
                headerHolder.mTvGoTwo.setVisibility(View.GONE);
                GlideLoader.loadRoundedResource(getActivity(), headerHolder.mIvImgThree, R.drawable.logo, 14);
                headerHolder.mTvNameThree.setText(R.string.wait_you_to_rank);
                headerHolder.mTvNumThree.setText("—");
                headerHolder.mTvGoThree.setVisibility(View.GONE);
            }
            if (topRooms.size() == 2) {
                GlideLoader.loadRoundedResource(getActivity(), headerHolder.mIvImgThree, R.drawable.logo, 14);
                headerHolder.mTvNameThree.setText(R.string.wait_you_to_rank);
                headerHolder.mTvNumThree.setText("—");
                headerHolder.mTvGoThree.setVisibility(View.GONE);
            }
            // The prompt is shown whenever the list below the header is empty, even when all three
            // slots hold rooms. Tapping it reloads.
            headerHolder.mTvEmpty.setVisibility(View.VISIBLE);
        } else {
            headerHolder.mTvEmpty.setVisibility(View.GONE);
        }
        setNetwork(mLoadingLayout);
    }

    /**
     * 绑定榜单前三名房间
     */
    public final void bindTopRooms() {
        // Returns before touching the slots when the header or activity is missing or topRooms is
        // empty. In that case updateEmptyState supplies the placeholders.
        if (headerView == null) {
            return;
        }
        if (mActivity == null) {
            return;
        }
        if (headerHolder == null) {
            // Rebuilds the holder if initView left it null, so the slot fields below can be
            // written.
            headerHolder = new ViewHolder(headerView);
        }
        if (topRooms == null || topRooms.size() < 1) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        if (mActivity == null) {
            return;
        }
        // All three rank layouts are made visible and given the go-to-room text on every call, and
        // nothing here hides them again.
        headerHolder.mLlRankOne.setVisibility(View.VISIBLE);
        headerHolder.mLlRankTwo.setVisibility(View.VISIBLE);
        headerHolder.mLlRankThree.setVisibility(View.VISIBLE);
        headerHolder.mTvGoOne.setText(R.string.go_to_room);
        headerHolder.mTvGoTwo.setText(R.string.go_to_room);
        headerHolder.mTvGoThree.setText(R.string.go_to_room);
        if (topRooms.size() > 0) {
            // The slot shows the cover as a rounded thumbnail with radius 14, the room name and
            // its total hot value. The value becomes text through string concatenation.
            GlideLoader.loadRoundedThumbnail(getActivity(), headerHolder.mIvImgOne, topRooms.get(0).getRoom_cover(), 14);
            headerHolder.mTvNameOne.setText(topRooms.get(0).getRoom_name());
            headerHolder.mTvNumOne.setText(topRooms.get(0).getRoom_hot_rank_total_value() + "");
            headerHolder.mTvGoOne.setVisibility(View.VISIBLE);
            // The animated icon is always loaded but visible only when live_status equals "Y".
            // Null or any other value hides it.
            FrescoLoader.loadResourceImage(headerHolder.mIvGIFOne, R.drawable.gif_icon_home_user_inroom);

            if ("Y".equals(topRooms.get(0).getLive_status())) {
                headerHolder.mIvGIFOne.setVisibility(View.VISIBLE);
            } else {
                headerHolder.mIvGIFOne.setVisibility(View.GONE);
            }
        }
        if (topRooms.size() > 1) {
            GlideLoader.loadRoundedThumbnail(getActivity(), headerHolder.mIvImgTwo, topRooms.get(1).getRoom_cover(), 14);
            headerHolder.mTvNameTwo.setText(topRooms.get(1).getRoom_name());
            headerHolder.mTvNumTwo.setText(topRooms.get(1).getRoom_hot_rank_total_value() + "");
            headerHolder.mTvGoTwo.setVisibility(View.VISIBLE);
            FrescoLoader.loadResourceImage(headerHolder.mIvGIFTwo, R.drawable.gif_icon_home_user_inroom);

            if ("Y".equals(topRooms.get(1).getLive_status())) {
                headerHolder.mIvGIFTwo.setVisibility(View.VISIBLE);
            } else {
                headerHolder.mIvGIFTwo.setVisibility(View.GONE);
            }
        } else {
            // Slot One needs no such branch, because the earlier return guarantees at least one
            // entry. These placeholders match the ones in updateEmptyState.
            GlideLoader.loadRoundedResource(getActivity(), headerHolder.mIvImgTwo, R.drawable.logo, 14);
            headerHolder.mTvNameTwo.setText(R.string.wait_you_to_rank);
            headerHolder.mTvNumTwo.setText("—");
            headerHolder.mTvGoTwo.setVisibility(View.GONE);
        }
        if (topRooms.size() > 2) {
            GlideLoader.loadRoundedThumbnail(getActivity(), headerHolder.mIvImgThree, topRooms.get(2).getRoom_cover(), 14);
            headerHolder.mTvNameThree.setText(topRooms.get(2).getRoom_name());
            headerHolder.mTvNumThree.setText(topRooms.get(2).getRoom_hot_rank_total_value() + "");
            headerHolder.mTvGoThree.setVisibility(View.VISIBLE);
            FrescoLoader.loadResourceImage(headerHolder.mIvGIFThree, R.drawable.gif_icon_home_user_inroom);

            if ("Y".equals(topRooms.get(2).getLive_status())) {
                headerHolder.mIvGIFThree.setVisibility(View.VISIBLE);
            } else {
                headerHolder.mIvGIFThree.setVisibility(View.GONE);
            }
        } else {
            // With fewer than three entries, slot Three falls back to the logo, the waiting text
            // and a dash, and its go button is hidden so the size-checked handler is never
            // reached.
            GlideLoader.loadRoundedResource(getActivity(), headerHolder.mIvImgThree, R.drawable.logo, 14);
            headerHolder.mTvNameThree.setText(R.string.wait_you_to_rank);
            headerHolder.mTvNumThree.setText("—");
            headerHolder.mTvGoThree.setVisibility(View.GONE);
        }
    }

}
