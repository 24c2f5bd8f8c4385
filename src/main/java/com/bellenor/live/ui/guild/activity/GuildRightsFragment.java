/*
 * Shows one guild rights level inside a GuildRightsActivity: its level image, a monthly flow line
 * and a grid of rule items. The level is picked by index from the host activity's list data, with
 * the index parsed once from the fragment's "id" argument. onViewCreated binds the three views
 * first, then fills them, and hands the level's rules to showRules. showRules needs rulesView
 * already bound, so it must run only after onViewCreated has found the views. When the host is
 * another activity or its list is empty, the views stay unfilled.
 */
package com.bellenor.live.ui.guild.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hn.library.base.BaseFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hn.library.base.BaseActivity;
import com.hn.library.fresco.FrescoImageView;
import com.seldarel.model.HnGuildRightsModel;
import com.teamgame.top.R;

import app.image.FrescoLoader;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class GuildRightsFragment extends BaseFragment {
    /**
     * Computed on first access and then cached, so later changes to the fragment arguments are not
     * picked up.
     */
    public final Lazy<Integer> idLazy;
    public TextView flowText;
    public FrescoImageView headImage;
    public RecyclerView rulesView;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public final class RuleAdapter extends BaseQuickAdapter<HnGuildRightsModel.DBean.ListBean.RuleBean, BaseViewHolder> {

        public RuleAdapter() {
            // Each rule item uses adapter_guild_rights, and the adapter starts with no items until
            // showRules adds the rule list.
            super(R.layout.adapter_guild_rights, null);
        }

        @Override
        public void convert(BaseViewHolder baseViewHolder, HnGuildRightsModel.DBean.ListBean.RuleBean ruleBean) {
            Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
            Intrinsics.checkNotNullParameter(ruleBean, "item");
        }
    }

    public void _$_clearFindViewByIdCache() {
        this.viewCache.clear();
    }

    @Override
    public void fetchData() {
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_guild_rights;
    }

    @Override
    public void initView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
    }

    public GuildRightsFragment() {
        super();
        // Index of the rights level to show, read lazily from the "id" argument.
        final class IdFromArguments extends Lambda<Integer> implements Function0<Integer> {
            public IdFromArguments() {
                super(0);
            }

            @Override
            public final Integer invoke() {
                Bundle arguments = GuildRightsFragment.this.getArguments();
                String id;
                if (arguments != null) {
                    // A missing arguments bundle and a missing "id" key both fall back to "0", so
                    // the first level is shown by default.
                    id = arguments.getString("id", "0");
                } else {
                    id = null;
                }
                // A value such as "2" selects the third level, while a non-numeric string makes
                // parseInt throw NumberFormatException.
                return Integer.parseInt(id != null ? id : "0");
            }
        }
        // NONE skips locking, so the value must be read from one thread, here the main thread
        // through onViewCreated.
        this.idLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new IdFromArguments());
    }

    public final int getRightsIndex() {
        return this.idLazy.getValue().intValue();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Empties the view cache together with the destroyed view hierarchy.
        _$_clearFindViewByIdCache();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        View findViewById = view.findViewById(R.id.mIvHead);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.mIvHead)");
        this.headImage = (FrescoImageView) findViewById;
        View findViewById2 = view.findViewById(R.id.tv);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(R.id.tv)");
        this.flowText = (TextView) findViewById2;
        View findViewById3 = view.findViewById(R.id.rv);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(R.id.rv)");
        this.rulesView = (RecyclerView) findViewById3;
        BaseActivity mActivity = this.mActivity;
        // Data comes only from a GuildRightsActivity host, and any other host leaves the views
        // unfilled.
        if (!(mActivity instanceof GuildRightsActivity)) {
            mActivity = null;
        }
        GuildRightsActivity rightsActivity = (GuildRightsActivity) mActivity;
        if (rightsActivity != null) {
            ArrayList<HnGuildRightsModel.DBean.ListBean> listData = rightsActivity.getListData();
            // A null or empty list skips all filling; otherwise the index from getRightsIndex must
            // be below the list size, or get throws IndexOutOfBoundsException.
            if (listData != null && (!listData.isEmpty())) {
                HnGuildRightsModel.DBean.ListBean listBean = listData.get(getRightsIndex());
                FrescoImageView frescoImageView = this.headImage;
                TextView textView = null;
                if (frescoImageView == null) {
                    // This throws when the view was never bound, so the null assignment after it
                    // is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("mIvHead");
                    frescoImageView = null;
                }
                FrescoLoader.loadImageWithHierarchy(frescoImageView, listBean.getOrganization_level_img());
                TextView textView2 = this.flowText;
                if (textView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tv");
                } else {
                    textView = textView2;
                }
                // Inserts the level's monthly flow value into the guild_rights_monthly_flow_format
                // string.
                textView.setText(getString(R.string.guild_rights_monthly_flow_format, listBean.getOrganization_level_flow()));
                showRules(listBean.getRule());
            }
        }
    }

    public final void showRules(List<? extends HnGuildRightsModel.DBean.ListBean.RuleBean> arrayList) {
        RecyclerView recyclerView = this.rulesView;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rv");
            recyclerView = null;
        }
        // Each call installs a new grid layout manager and adapter, replacing whatever an earlier
        // call had set.
        recyclerView.setLayoutManager(new RightsGridLayoutManager(this.mActivity));
        BaseQuickAdapter ruleAdapter = new RuleAdapter();
        // A null rule list leaves the adapter empty instead of failing.
        if (arrayList != null) {
            ruleAdapter.addData(arrayList);
        }
        recyclerView.setAdapter(ruleAdapter);
    }
}
