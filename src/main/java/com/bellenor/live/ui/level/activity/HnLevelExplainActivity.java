/*
 * Fragment that explains either the rich levels or the charm levels, chosen by the boolean
 * argument set in newInstance. initView reads that argument and fills the title and description.
 * It then builds the grid adapter and calls initData, which copies the matching level list from
 * the cached app config into levelList and attaches an icon resource to each entry. The adapter
 * reads levelList directly, so refilling the list and notifying the adapter is the only way the
 * grid changes. fetchData does nothing.
 */
package com.bellenor.live.ui.level.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hn.library.control.HnAppConfigUtil;
import com.seldarel.model.HnConfigModel;
import com.teamgame.top.R;

import java.util.ArrayList;
import java.util.List;

import com.hn.library.base.BaseFragment;

import com.hn.library.recycler.BaseViewHolder2;
import com.hn.library.recycler.SimpleRecyclerAdapter;

import app.util.AppUtils;
import app.util.LiveLevelIcons;

public class HnLevelExplainActivity extends BaseFragment {
    @BindView(R.id.mTvContent)
    public TextView mTvContent;
    @BindView(R.id.mRecycler)
    public RecyclerView mRecycler;

    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.ivTitle)
    public TextView ivTitle;

    public SimpleRecyclerAdapter adapter;
    /**
     * Defaults to true, but initView overwrites it from the arguments before binding or data
     * loading reads it.
     */
    public boolean isRich = true;
    /**
     * Shared by initData, which refills it, and the adapter, which reads its size and items on
     * every bind.
     */
    public List<HnConfigModel.DBean.LevelConfigBean> levelList = new ArrayList<>();


    /**
     * Only the "isRich" argument is stored. Creating the fragment here means getArguments is
     * non-null when initView reads it back.
     */
    public static HnLevelExplainActivity newInstance(boolean isRich) {
        HnLevelExplainActivity fragment = new HnLevelExplainActivity();
        Bundle args = new Bundle();
        args.putBoolean("isRich", isRich);
        fragment.setArguments(args);
        return fragment;
    }

    public final void initAdapter() {
        adapter = new SimpleRecyclerAdapter() {
            @Override
            public int getItemCount() {
                return levelList.size();
            }

            @Override
            public void onBindView(BaseViewHolder2 holder, int position) {
                // Ignores a bind for a position past the current list size.
                if (position >= levelList.size()) {
                    return;
                }
                ImageView mIvLv = (ImageView) holder.getView(R.id.mIvLv);
                // The icon resource is the one set by setImageRes in initData, not a value from
                // the server config.
                mIvLv.setImageResource(levelList.get(position).getImageRes());
                holder.setText(R.id.mTvExp, levelList.get(position).getExp());
                // Rich and charm lists use two different fixed text colours for the experience
                // value.
                if (isRich) {
                    ((TextView) holder.getView(R.id.mTvExp)).setTextColor(
                            Color.parseColor("#FF8F18"));
                } else {
                    ((TextView) holder.getView(R.id.mTvExp)).setTextColor(
                            Color.parseColor("#FF71B4"));
                }
            }

            @Override
            public int getLayoutID(int viewType) {
                return R.layout.adapter_level_explain;
            }
        };
        // Five columns. Vertical scrolling is turned off, so the grid does not scroll by itself
        // inside its parent layout.
        GridLayoutManager manager = new GridLayoutManager(mActivity, 5) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRecycler.setLayoutManager(manager);
        mRecycler.setHasFixedSize(true);
        mRecycler.setAdapter(adapter);
    }

    public final void initData() {
        // Both config lists must be present even though only one is read. If either is null the
        // method returns and levelList keeps its previous contents.
        if (levelList == null) {
            return;
        }
        if (HnAppConfigUtil.getConfigPreferCache() == null) {
            return;
        }
        if (HnAppConfigUtil.getConfigPreferCache().getCharm_level_config() == null
                || HnAppConfigUtil.getConfigPreferCache().getRich_level_config() == null) {
            return;
        }
        // Clearing first keeps repeated calls from duplicating entries.
        levelList.clear();
        if (isRich) {
            levelList.addAll(HnAppConfigUtil.getConfigPreferCache().getRich_level_config());
            for (int i = 0; i < levelList.size(); i++) {
                // Levels beyond the icon list reuse its last icon. With 3 wealth icons and 5
                // levels, entries 3 and 4 both get the icon at index 2. An empty icon list makes
                // get(-1) throw.
                if (i < LiveLevelIcons.wealthIcons.size()) {
                    levelList.get(i).setImageRes(LiveLevelIcons.wealthIcons.get(i));
                } else {
                    levelList.get(i)
                            .setImageRes(
                                    LiveLevelIcons.wealthIcons
                                            .get(LiveLevelIcons.wealthIcons.size() - 1));
                }

            }
        } else {
            levelList.addAll(HnAppConfigUtil.getConfigPreferCache().getCharm_level_config());
            for (int i = 0; i < levelList.size(); i++) {
                // Same indexing and last-icon fallback as the rich branch, using the charm icon
                // list.
                if (i < LiveLevelIcons.charmIcons.size()) {
                    levelList.get(i).setImageRes(LiveLevelIcons.charmIcons.get(i));
                } else {
                    levelList.get(i)
                            .setImageRes(
                                    LiveLevelIcons.charmIcons
                                            .get(LiveLevelIcons.charmIcons.size() - 1));
                }
            }
        }
        // The adapter is null only if initData runs before initAdapter; initView calls them the
        // other way round.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void fetchData() {

    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_level_explain;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run before initAdapter and initData, which both read isRich.
        isRich = getArguments().getBoolean("isRich", true);
        if (isRich) {
            tvTitle.setText(R.string.rich_level_explain_title);
            // The rich description is a format string filled with the default coin name and the
            // technician coin name from the app config.
            mTvContent.setText(String.format(AppUtils.getStringById(R.string.rich_level_explain_content), HnAppConfigUtil.getDefaultCoinName(), HnAppConfigUtil.getTechnicianCoinName()));
        } else {
            tvTitle.setText(R.string.charm_level_explain_title);
            mTvContent.setText(R.string.charm_level_explain_content);
        }
        initAdapter();
        initData();
    }


}
