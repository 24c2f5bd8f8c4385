/*
 * Lists the coin bill page by page: pull-to-refresh loads page 1 and load-more loads later pages,
 * both through getInitData and HnRechargeBiz.loadCoinBills. Tapping a row's child view calls
 * toggleDetail. That either flips the row's expanded flag or, for a row never loaded, asks for its
 * details. The answer arrives in requestSuccess under "VelraLorDetail" and is stored on the row
 * itself, so later taps only toggle. isCoin is fixed from the intent and sent with every request.
 */
package com.bellenor.live.ui.account.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bellenor.live.biz.HnRechargeBiz;
import com.hn.library.base.BaseActivity;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrFrameLayout;
import com.seldarel.model.HnBillDetailModel;
import com.seldarel.model.HnBillModel;
import com.teamgame.top.R;

import java.util.ArrayList;
import java.util.List;

import app.billing.adapter.VelraLorLogAdapter;
import app.util.AppUtils;
import app.util.ToastUtils;
import com.hn.library.base.RequestCallback;
import app.refresh.RefreshHandler;

/**
 * The coin bill (isCoin true: the user's coin log, else the technician coin log), 20 rows a page;
 * a row with details expands to show them when its arrow is tapped.
 */
@Route(path = "/main/HnVelraLorActivity")
public class HnVelraLorActivity extends BaseActivity implements RequestCallback {
    public RecyclerView mRecycler;
    public PtrClassicFrameLayout mRefresh;
    public final List<HnBillModel.DBean.ListBean> bills = new ArrayList<>();
    public VelraLorLogAdapter adapter;
    public HnRechargeBiz biz;
    public boolean isCoin = true;
    public int page = 1;

    /**
     * The flag travels as the "isCoin" extra; onCreateNew reads it back with true as the default.
     */
    public static void start(Context context, boolean isCoin) {
        context.startActivity(new Intent(context, HnVelraLorActivity.class).putExtra("isCoin", isCoin));
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_velra_lor;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowBack(true);
        setTitle(R.string.my_bill);
        isCoin = getIntent().getBooleanExtra("isCoin", true);
        mRecycler = findViewById(R.id.mRecycler);
        mRefresh = findViewById(R.id.mRefresh);
        adapter = new VelraLorLogAdapter(bills, isCoin);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.setAdapter(adapter);
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            page++;
            getInitData();
        });
        // Any child view registered for clicks in the adapter triggers the toggle; the view itself
        // is not checked.
        adapter.setOnItemChildClickListener((a, view, position) -> toggleDetail(position));
        mRefresh.setPtrHandler(new RefreshHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page = 1;
                getInitData();
            }
        });
        biz = new HnRechargeBiz(this);
        // Results come back through this screen's RequestCallback methods, told apart by their
        // type string.
        biz.listener = this;
    }

    @Override
    public void getInitData() {
        biz.loadCoinBills(page, "-1", isCoin);
    }

    /** Collapses an open row; opens a closed one, loading its details the first time. */
    public final void toggleDetail(int position) {
        if (position < 0 || position >= bills.size()) {
            return;
        }
        HnBillModel.DBean.ListBean bean = bills.get(position);
        // A row counts as loaded once its detail list is set; an expanded row always collapses,
        // whatever its details.
        if (bean.isExpand() || bean.getmDetail() != null) {
            bean.setExpand(!bean.isExpand());
            adapter.notifyItemChanged(position);
        } else {
            // The row stays closed until the answer arrives; the position goes with the request so
            // the answer can find its row.
            biz.loadVelraLorDetail(bean.getLog_id(), isCoin, position);
        }
    }

    @Override
    public void requesting() {
    }

    @Override
    public void requestSuccess(String type, String response, Object obj) {
        if (isFinishing()) {
            return;
        }
        if ("VelraLor".equals(type)) {
            mRefresh.refreshComplete();
            HnBillModel model = (HnBillModel) obj;
            // Unlike the detail path, page 1 clears the list before the body is checked, so an
            // empty answer to a refresh leaves an empty list.
            if (page == 1) {
                bills.clear();
            }
            if (model != null && model.getD() != null && model.getD().getList() != null) {
                bills.addAll(model.getD().getList());
            }
            adapter.notifyDataSetChanged();
            AppUtils.updateLoadMore(adapter, page, 20, bills.size());
        } else if ("VelraLorDetail".equals(type)) {
            // The response text is read back as the row position that was sent with the detail
            // request.
            int position = Integer.parseInt(response);
            HnBillDetailModel model = (HnBillDetailModel) obj;
            // The list may have shrunk since the request was sent, for example by a refresh, so
            // the position is checked against its current size.
            if (position < bills.size() && model != null && model.getD() != null) {
                bills.get(position).setmDetail(model.getD().getList());
                bills.get(position).setExpand(true);
                adapter.notifyItemChanged(position);
            }
        }
    }

    @Override
    public void requestFail(String type, int code, String msg) {
        if (isFinishing()) {
            return;
        }
        // Only a failed list request stops the refresh header and updates load-more; a failed
        // detail request just shows the toast and the row stays closed.
        if ("VelraLor".equals(type)) {
            mRefresh.refreshComplete();
            AppUtils.updateLoadMore(adapter, page, 20, bills.size());
        }
        ToastUtils.showToastText(msg);
    }
}
