/*
 * Builds three RecyclerView pages in initView, each with its own adapter and its own top-three
 * header. The lists adapters and headers are indexed like CATEGORIES and the pager pages. Choosing
 * a tab moves the pager, and every page change, whether from a tab or a swipe, asks the server
 * again for that page's category. Each answer arrives through a per-request callback that sets
 * loadingPage first. requestSuccess then writes the names into that page's header and passes the
 * rest of the ranking to that page's adapter.
 */
package com.bellenor.live.ui.userrank.all;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bellenor.live.ui.userrank.HnRankBiz;
import com.hn.library.base.BaseFragment;
import com.hn.library.base.RequestCallback;
import com.hn.library.tab.SegmentTabLayout;
import app.ui.tab.OnTabSelectListener;
import com.seldarel.model.HnRankModel;
import com.teamgame.top.R;

import java.util.ArrayList;
import java.util.List;

import rank.adapter.RoomRankAdapter;

/**
 * A room's charm ranking ("position" 0: the coin list) or contribution ranking ("position" 1: the
 * rich list), one page each for the day, the week and all time. Room "0" is the ranking over all
 * rooms. The first three show in each page's header, the rest in the list from rank 4 on.
 */
public class HnRoomRankFragment extends BaseFragment implements RequestCallback {
    /** The API's category of each page, in tab order. */
    private static final String[] CATEGORIES = {"day", "week", "all"};

    public SegmentTabLayout mSlidTab;
    public ViewPager mVp;

    /**
     * Both lists are filled only in initView and are indexed by page. Before initView runs they
     * are empty, so an answer arriving then would fail at get().
     */
    private final List<RoomRankAdapter> adapters = new ArrayList<>();
    private final List<View> headers = new ArrayList<>();
    /** The page whose category a "RankData" answer being handled was asked for. */
    private int loadingPage;

    public static HnRoomRankFragment newInstance(String roomId) {
        return newInstance(roomId, 0);
    }

    /** The charm (position 0) or contribution (position 1) ranking of a room. */
    public static HnRoomRankFragment newInstance(String roomId, int position) {
        HnRoomRankFragment fragment = new HnRoomRankFragment();
        Bundle bundle = new Bundle();
        bundle.putString("roomId", roomId);
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_room_rank;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each RecyclerView is created once and kept for the life of the fragment. The pager adds
        // it to and removes it from the container, and never recreates it.
        List<RecyclerView> pages = new ArrayList<>();
        for (int i = 0; i < CATEGORIES.length; i++) {
            RoomRankAdapter adapter = new RoomRankAdapter(true, new ArrayList<>(), CATEGORIES[i], isRich());
            // With a null root, the layout parameters declared on the header layout's root are not
            // applied.
            View header = inflater.inflate(R.layout.header_room_rank_top, null);
            adapter.setHeaderView(header);
            RecyclerView recycler = new RecyclerView(mActivity);
            recycler.setLayoutManager(new LinearLayoutManager(mActivity));
            recycler.setAdapter(adapter);
            adapters.add(adapter);
            headers.add(header);
            pages.add(recycler);
        }
        mVp.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the page view itself as the key, so this plain identity
                // check is enough.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        mSlidTab.setTabData(new String[]{getString(R.string.rank_day), getString(R.string.rank_week), getString(R.string.rank_all)});
        mSlidTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mVp.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        // This listener also fires for tab selections, since onTabSelect moves the pager. Every
        // visit to a page therefore reloads it, even if it was loaded before.
        mVp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mSlidTab.setCurrentTab(position);
                load(position);
            }
        });
    }

    @Override
    public void fetchData() {
        // The pager starts on page 0, so the first load is the day ranking.
        load(mVp.getCurrentItem());
    }

    private boolean isRich() {
        // Missing arguments or any position other than 1 give the charm ranking.
        return getArguments() != null && getArguments().getInt("position", 0) == 1;
    }

    private void load(int page) {
        // Each request has its own callback, so a late answer fills the page it was asked for.
        HnRankBiz rankBiz = new HnRankBiz(mActivity);
        rankBiz.setCallback(new RequestCallback() {
            @Override
            public void requesting() {
            }

            @Override
            public void requestSuccess(String type, String response, Object obj) {
                // loadingPage is set and read within the same synchronous call, so the outer
                // requestSuccess reads the page this request was for.
                loadingPage = page;
                HnRoomRankFragment.this.requestSuccess(type, response, obj);
            }

            @Override
            public void requestFail(String type, int code, String msg) {
            }
        });
        String roomId = getArguments() == null ? null : getArguments().getString("roomId");
        // Room "0" is sent as a null room id, which asks for the ranking over all rooms. A missing
        // roomId argument is also sent as null.
        rankBiz.loadRichOrCoinRank("0".equals(roomId) ? null : roomId, isRich(), CATEGORIES[page]);
    }

    @Override
    public void requesting() {
    }

    @Override
    public void requestSuccess(String type, String response, Object obj) {
        // Answers after the fragment has lost its activity are ignored, and so are answers of any
        // other type.
        if (mActivity == null || !"RankData".equals(type)) {
            return;
        }
        HnRankModel model = (HnRankModel) obj;
        List<HnRankModel.DBean.RankBean> rank = model.getD() == null || model.getD().getRank() == null
                ? new ArrayList<>() : model.getD().getRank();
        View header = headers.get(loadingPage);
        int[] slots = {R.id.mTvNameOne, R.id.mTvNameTwo, R.id.mTvNameThree};
        // Each of the three slots shows nickname, two spaces, then score, or is blank when the
        // ranking is shorter. With two entries, the third slot is cleared.
        for (int i = 0; i < slots.length; i++) {
            ((TextView) header.findViewById(slots[i])).setText(i < rank.size()
                    ? rank.get(i).getUser_nickname() + "  " + rank.get(i).getRank_score() : "");
        }
        RoomRankAdapter adapter = adapters.get(loadingPage);
        // With five entries, the top score is entry 3's score and the list shows entries 4 and 5.
        // With fewer than three entries, the top score is 0 and the list is empty.
        adapter.setTopScore(rank.size() >= 3 ? rank.get(2).getRank_score() : 0);
        // The sublist is copied, so the adapter does not hold a view backed by the model's list.
        adapter.setList(rank.size() > 3 ? new ArrayList<>(rank.subList(3, rank.size())) : new ArrayList<>());
    }

    @Override
    public void requestFail(String type, int code, String msg) {
    }
}
