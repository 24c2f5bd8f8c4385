/*
 * Shows a guild ranking list loaded once through HnGuildBiz, with a loading layout that switches
 * to empty, success or error. The ranking kind comes from the "type" argument, which defaults to
 * "1". fetchData passes true to loadRanking only when the type is "1". Tapping a row opens the
 * guild screen for that row's organization id. Results come back to this fragment as the biz's
 * RequestCallback, and onViewCreated must bind the views before they arrive.
 */
package app.guild;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.GuildRankAdapter;
import app.base.BaseCommunityItem;
import app.color.StringLogKt;
import com.hn.library.base.RequestCallback;

import com.hn.library.base.BaseActivity;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.recycler.HnLinearLayoutManager;
import com.seldarel.model.HnGuildRankModel;
import com.teamgame.top.R;
import com.bellenor.live.biz.HnGuildBiz;
import com.bellenor.live.ui.guild.activity.HnGuildActivity;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class GuildRankFragment extends BaseCommunityItem implements RequestCallback {
    public RecyclerView mRvRank;
    public HnLoadingLayout mLoadingLayout;
    /**
     * Copies the rows of each successful response; it is cleared even when the response has no
     * rows.
     */
    public ArrayList<HnGuildRankModel.DBean.ListBean> rankList = new ArrayList<>();
    /**
     * Read once from the arguments. A missing bundle or missing key gives "1".
     */
    public final Lazy rankTypeLazy = LazyKt.lazy(new Function0<String>() {
        @Override
        public final String invoke() {
            Bundle arguments = GuildRankFragment.this.getArguments();
            String string = arguments != null ? arguments.getString("type") : null;
            return string == null ? "1" : string;
        }
    });
    /**
     * With LazyThreadSafetyMode.NONE there is no locking, so the first access must come from a
     * single thread.
     */
    public final Lazy rankAdapterLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new Function0<GuildRankAdapter>() {
        @Override
        public final GuildRankAdapter invoke() {
            final GuildRankAdapter rankAdapter = new GuildRankAdapter();
            final GuildRankFragment guildRankFragment = GuildRankFragment.this;
            rankAdapter.setOnItemClickListener((adapter, view, position) -> {
                Intrinsics.checkNotNullParameter(adapter, "adapter");
                Intrinsics.checkNotNullParameter(view, "view");
                // Ignore clicks outside the current data range
                if (!(position >= 0 && position < rankAdapter.getData().size())) {
                    return;
                }
                HnGuildActivity.Companion companion = HnGuildActivity.Companion;
                BaseActivity mActivity = guildRankFragment.mActivity;
                // checkNotNullExpressionValue throws if mActivity is null when a row is tapped.
                Intrinsics.checkNotNullExpressionValue(mActivity, "mActivity");
                String organization_id = ((HnGuildRankModel.DBean.ListBean) rankAdapter.getData().get(position)).getOrganization_id();
                // A row with a null organization_id also throws here.
                Intrinsics.checkNotNullExpressionValue(organization_id, "data[position].organization_id");
                companion.start(mActivity, organization_id);
            });
            return rankAdapter;
        }
    });
    public final Lazy bizLazy = LazyKt.lazy(new Function0<HnGuildBiz>() {
        @Override
        public final HnGuildBiz invoke() {
            HnGuildBiz hnGuildBiz = new HnGuildBiz();
            hnGuildBiz.setListener(GuildRankFragment.this);
            return hnGuildBiz;
        }
    });

    @Override
    public void fetchData() {
        // For example, type "2" passes false, as does any value other than "1".
        getBiz().loadRanking(Intrinsics.areEqual("1", getRankType()));
    }

    public final void initRv() {
        if (mRvRank == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRvRank");
        }
        mRvRank.setLayoutManager(new HnLinearLayoutManager(this.mActivity));
        mRvRank.setAdapter(getRankAdapter());
    }

    @Override
    public View getScrollableView() {
        // Gives the list to the BaseCommunityItem host as its scrollable view; calling this before
        // onViewCreated throws.
        if (mRvRank == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRvRank");
        }
        return mRvRank;
    }

    public final GuildRankAdapter getRankAdapter() {
        return (GuildRankAdapter) this.rankAdapterLazy.getValue();
    }

    public final HnGuildBiz getBiz() {
        return (HnGuildBiz) this.bizLazy.getValue();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        View rankView = view.findViewById(R.id.mRvRank);
        Intrinsics.checkNotNullExpressionValue(rankView, "view.findViewById(R.id.mRvRank)");
        mRvRank = (RecyclerView) rankView;
        View loadingView = view.findViewById(R.id.mLoadingLayout);
        Intrinsics.checkNotNullExpressionValue(loadingView, "view.findViewById(R.id.mLoadingLayout)");
        mLoadingLayout = (HnLoadingLayout) loadingView;
        // Loading is shown until the first response arrives; showEmpty or requestFail replaces
        // it.
        mLoadingLayout.setStatus(HnLoadingLayout.Loading, mLoadingLayout);
        // initRv runs after mRvRank is bound because it reads that field.
        initRv();
    }

    public final String getRankType() {
        return (String) this.rankTypeLazy.getValue();
    }

    @Override
    public void requestFail(String tag, int code, String message) {
        Activity mActivity = this.mActivity;
        if (mActivity != null && !mActivity.isFinishing()) {
            if (mLoadingLayout == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mLoadingLayout");
            }
            // A failure always shows Error, even when rows from an earlier load are still on
            // screen.
            mLoadingLayout.setStatus(HnLoadingLayout.Error, mLoadingLayout);
            if (message != null) {
                StringLogKt.toResultState(message);
            }
        }
    }

    @Override
    public void requestSuccess(String tag, String response, Object entity) {
        Activity mActivity = this.mActivity;
        // Responses are handled only if their tag matches this biz's rankTag.
        if (mActivity != null && !mActivity.isFinishing() && Intrinsics.areEqual(tag, getBiz().rankTag)) {
            HnGuildRankModel model = entity instanceof HnGuildRankModel ? (HnGuildRankModel) entity : null;
            if (model != null) {
                HnGuildRankModel.DBean d = model.getD();
                if (d != null) {
                    // rankList is cleared before the size check. An empty response therefore
                    // empties rankList, but the adapter keeps its old rows, because setList runs
                    // only for a non-empty list.
                    rankList.clear();
                    if (d.getList() != null && !d.getList().isEmpty()) {
                        rankList.addAll(d.getList());
                        getRankAdapter().setList(d.getList());
                    }
                    // Each of the three URLs must be non-null or the check throws; none of the
                    // values are stored.
                    Intrinsics.checkNotNullExpressionValue(d.getApply_for_create_url(), "apply_for_create_url");
                    Intrinsics.checkNotNullExpressionValue(d.getOrganization_power_url(), "organization_power_url");
                    Intrinsics.checkNotNullExpressionValue(d.getOrganization_boot_url(), "organization_boot_url");
                }
            }
            // showEmpty runs even when the entity or d is null, so a matching response always
            // replaces Loading.
            showEmpty();
        }
    }

    public final void showEmpty() {
        // Empty or Success is chosen from the adapter's rows, not from rankList.
        boolean empty = getRankAdapter().getData().isEmpty();
        if (mLoadingLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mLoadingLayout");
        }
        if (empty) {
            mLoadingLayout.setStatus(HnLoadingLayout.Empty, mLoadingLayout);
        } else {
            mLoadingLayout.setStatus(HnLoadingLayout.Success, mLoadingLayout);
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_guild_home_rank;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    @Override
    public void refresh() {
    }

    @Override
    public void requesting() {
    }
}
