/*
 * Shows a guild room's coin income: this week's and last week's totals plus a list of per-day
 * entries. onViewCreated binds the views, puts the loading layout into Loading, gives both totals
 * a bundled font, sets up the list and then asks the lazily built HnGuildBiz for the stats of the
 * room id taken from the fragment arguments. The biz has this fragment as its listener, so results
 * come back through requestSuccess or requestFail. Those methods fill the totals and the adapter
 * and switch the loading layout to Success or Empty. The view fields must be bound before any
 * callback arrives, because every callback reads them.
 */
package com.bellenor.live.ui.guild.fragment;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hn.library.base.BaseFragment;
import com.hn.library.base.RequestCallback;

import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.recycler.HnLinearLayoutManager;
import com.seldarel.model.HnGuildRoomModel;
import com.teamgame.top.R;
import com.bellenor.live.biz.HnGuildBiz;

import app.color.StringLogKt;

import app.guild.GuildRoomRewardAdapter;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.LazyThreadSafetyMode;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.jvm.functions.Function0;

public final class HnGuildRoomChildFragment extends BaseFragment implements RequestCallback {
    /**
     * Built on the first getBiz call with no locking (NONE mode), so it must only be used from one
     * thread. The one biz instance is given this fragment as its listener, which is how its
     * results reach requestSuccess and requestFail.
     */
    public final Lazy bizLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new Function0<HnGuildBiz>() {
        @Override
        public final HnGuildBiz invoke() {
            HnGuildBiz biz = new HnGuildBiz();
            biz.setListener(HnGuildRoomChildFragment.this);
            return biz;
        }
    });
    /**
     * Reads "roomId" from the arguments once and caches it. A missing bundle or a missing key
     * yields an empty string, so getRoomId never returns null. Unlike the other two lazies, this
     * one uses the default synchronized mode.
     */
    public final Lazy roomIdLazy = LazyKt.lazy(new Function0<String>() {
        @Override
        public final String invoke() {
            Bundle args = getArguments();
            if (args != null) {
                String roomId = args.getString("roomId");
                if (roomId != null) {
                    return roomId;
                }
            }
            return "";
        }
    });
    /**
     * RoomAdapterFactory.INSTANCE is invoked once, on the first getAdapter call. The same adapter
     * is reused on every reload, which is why requestSuccess clears it before adding rows.
     */
    public final Lazy adapterLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, RoomAdapterFactory.INSTANCE);
    public HnLoadingLayout loadingLayout;
    public TextView weekCoinView;
    public TextView lastWeekCoinView;
    public RecyclerView roomList;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public int getContentViewId() {
        return R.layout.fragment_guild_room_content;
    }

    @Override
    public void initData() {
    }

    /**
     * Starts a load for the current room id, or for the empty string when there is no "roomId"
     * argument. The answer is handled in the RequestCallback methods below.
     */
    public final void getData() {
        getBiz().loadRoomStats(getRoomId());
    }

    public final HnGuildBiz getBiz() {
        return (HnGuildBiz) bizLazy.getValue();
    }

    public final GuildRoomRewardAdapter getAdapter() {
        return (GuildRoomRewardAdapter) adapterLazy.getValue();
    }

    @Override
    public void initView(LayoutInflater inflater,
                            ViewGroup group, Bundle saveInstance) {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Each lookup is checked for null before the cast, so a layout that lacks one of these ids
        // fails right here, with the id named in the message.
        View findViewById = view.findViewById(R.id.rvRoom);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.rvRoom)");
        roomList = (RecyclerView) findViewById;
        View findViewById2 = view.findViewById(R.id.tvTihsiDollar);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(R.id.tvTihsiDollar)");
        weekCoinView = (TextView) findViewById2;
        View findViewById3 = view.findViewById(R.id.tvLastDollar);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(R.id.tvLastDollar)");
        lastWeekCoinView = (TextView) findViewById3;
        View findViewById4 = view.findViewById(R.id.loadingLayout);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(R.id.loadingLayout)");
        loadingLayout = (HnLoadingLayout) findViewById4;
        HnLoadingLayout hnLoadingLayout = loadingLayout;
        if (hnLoadingLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("loadingLayout");
            hnLoadingLayout = null;
        }
        HnLoadingLayout hnLoadingLayout2 = loadingLayout;
        if (hnLoadingLayout2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("loadingLayout");
            hnLoadingLayout2 = null;
        }
        // Starts in Loading. Only requestSuccess or requestFail change this state, so a success
        // whose payload has no data leaves it in Loading.
        hnLoadingLayout.setStatus(HnLoadingLayout.Loading, hnLoadingLayout2);
        TextView textView = weekCoinView;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvTihsiDollar");
            textView = null;
        }
        // Both totals use the same bold font, loaded from the assets of the host activity, so
        // mActivity must already be attached at this point.
        textView.setTypeface(Typeface.createFromAsset(mActivity.getAssets(), "fonts/DIN_Alternate_Bold.ttf"));
        TextView textView2 = lastWeekCoinView;
        if (textView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvLastDollar");
            textView2 = null;
        }
        textView2.setTypeface(Typeface.createFromAsset(mActivity.getAssets(), "fonts/DIN_Alternate_Bold.ttf"));
        // The list is set up before getData so the adapter is attached before any result fills it.
        initRoomList();
        getData();
    }

    public final String getRoomId() {
        return (String) roomIdLazy.getValue();
    }

    /**
     * Makes the list size itself to its content. Nested scrolling is off and the layout manager
     * refuses both scroll directions, so every day row is laid out and any scrolling has to come
     * from an enclosing view.
     */
    public final void initRoomList() {
        RecyclerView recyclerView = roomList;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rvRoom");
            recyclerView = null;
        }
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        HnLinearLayoutManager layoutManager = new HnLinearLayoutManager(mActivity) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        layoutManager.setSmoothScrollbarEnabled(true);
        // Auto-measure lets the layout manager report a height that fits all rows, which the
        // disabled scrolling relies on.
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(getAdapter());
    }

    @Override
    public void requesting() {
    }

    @Override
    public void requestFail(String tag, int errorCode,
                            String errorMsg) {
        // Ignores the failure once the host activity is gone or finishing, so no view is touched
        // after teardown.
        Activity activity = this.mActivity;
        if (activity == null || activity.isFinishing()) {
            return;
        }
        HnLoadingLayout hnLoadingLayout = loadingLayout;
        if (hnLoadingLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("loadingLayout");
            hnLoadingLayout = null;
        }
        HnLoadingLayout hnLoadingLayout2 = loadingLayout;
        if (hnLoadingLayout2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("loadingLayout");
            hnLoadingLayout2 = null;
        }
        // Any failure, whatever its tag or code, shows the Empty state. The list and the totals
        // keep what they held before.
        hnLoadingLayout.setStatus(HnLoadingLayout.Empty, hnLoadingLayout2);
        if (errorMsg != null) {
            // The message is passed on only when present; a null errorMsg is skipped.
            StringLogKt.toResultState(errorMsg);
        }
    }

    @Override
    public void requestSuccess(String tag, String message,
                            Object object) {
        HnGuildRoomModel roomModel;
        HnGuildRoomModel.DBean data;
        Activity activity = this.mActivity;
        // Only responses whose tag equals the biz's rewardTag are handled. Other responses, and
        // any that arrive after the activity finishes, are dropped.
        if (activity == null || activity.isFinishing() || !Intrinsics.areEqual(getBiz().rewardTag, tag)) {
            return;
        }
        // A payload that is not an HnGuildRoomModel, or a model with no D bean, ends here and
        // leaves the loading layout unchanged.
        if (object instanceof HnGuildRoomModel) {
            roomModel = (HnGuildRoomModel) object;
        } else {
            roomModel = null;
        }
        if (roomModel != null) {
            data = roomModel.getD();
        } else {
            data = null;
        }
        if (data == null) {
            return;
        }
        TextView textView = weekCoinView;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvTihsiDollar");
            textView = null;
        }
        // Totals are shown in plain string form; for example, 1250 is displayed as "1250".
        textView.setText(String.valueOf(data.getRoom_week_coin()));
        TextView textView2 = lastWeekCoinView;
        if (textView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvLastDollar");
            textView2 = null;
        }
        textView2.setText(String.valueOf(data.getRoom_last_week_coin()));
        // Old rows are cleared first, so a reload replaces the previous days instead of appending
        // to them.
        getAdapter().getData().clear();
        getAdapter().notifyDataSetChanged();
        // Rows are added only for a non-null, non-empty list. A null list and an empty list both
        // leave the adapter empty.
        if (data.getRoom_days_coin_list() != null) {
            Collection roomDaysCoinList = data.getRoom_days_coin_list();
            Intrinsics.checkNotNullExpressionValue(roomDaysCoinList,
                    "room_days_coin_list");
            if (!roomDaysCoinList.isEmpty()) {
                List<HnGuildRoomModel.DBean.RoomDaysCoinListBean> room_days_coin_list = data.getRoom_days_coin_list();
                Intrinsics.checkNotNullExpressionValue(room_days_coin_list, "room_days_coin_list");
                getAdapter().addData(room_days_coin_list);
            }
        }
        // The state follows the adapter contents. For example, a seven-entry list leaves seven
        // rows and shows Success. A null or empty list shows Empty, even though the totals above
        // were still updated.
        if (getAdapter().getData().isEmpty()) {
            HnLoadingLayout hnLoadingLayout = loadingLayout;
            if (hnLoadingLayout == null) {
                Intrinsics.throwUninitializedPropertyAccessException("loadingLayout");
                hnLoadingLayout = null;
            }
            HnLoadingLayout hnLoadingLayout2 = loadingLayout;
            if (hnLoadingLayout2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("loadingLayout");
                hnLoadingLayout2 = null;
            }
            hnLoadingLayout.setStatus(HnLoadingLayout.Empty, hnLoadingLayout2);
            return;
        }
        HnLoadingLayout hnLoadingLayout3 = loadingLayout;
        if (hnLoadingLayout3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("loadingLayout");
            hnLoadingLayout3 = null;
        }
        HnLoadingLayout hnLoadingLayout4 = loadingLayout;
        if (hnLoadingLayout4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("loadingLayout");
            hnLoadingLayout4 = null;
        }
        hnLoadingLayout3.setStatus(HnLoadingLayout.Success, hnLoadingLayout4);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the cached views so none outlive the destroyed view hierarchy.
        _$_clearFindViewByIdCache();
    }

    public void _$_clearFindViewByIdCache() {
        this.viewCache.clear();
    }
}
