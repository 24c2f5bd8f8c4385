/*
 * onCreateNew builds the list with an empty BlackListAdapter and sends clicks on a row's remove
 * button to unblock. getInitData then posts to the black-list endpoint and replaces the adapter's
 * data. The load and each successful unblock both end in showEmpty, which ties the empty text to
 * the adapter's current size. The network callbacks that touch views return early when the
 * activity is finishing.
 */
package com.bellenor.live.ui.setting.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hn.library.base.BaseActivity;
import com.hn.library.config.NetConstant;
import com.hn.library.control.HnUserControl;
import com.hn.library.okgocallback.JsonCallback;
import com.lzy.okgo.OkGo;
import com.seldarel.model.HnUserListModel;
import com.teamgame.top.R;

import java.util.ArrayList;

import adapters.BlackListAdapter;
import app.util.ToastUtils;

/**
 * The users the signed-in user blocked (settings, "black list"): each row's remove button unblocks
 * that user and drops the row.
 */
public class HnBlackListActivity extends BaseActivity {
    public RecyclerView mRecycler;
    public TextView mTvEmpty;
    /**
     * Created in onCreateNew. getInitData, unblock and showEmpty all rely on it existing.
     */
    public BlackListAdapter adapter;

    @Override
    public int getContentViewId() {
        return R.layout.activity_black_list;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowBack(true);
        setTitle(R.string.black_list);
        mRecycler = findViewById(R.id.mRecycler);
        mTvEmpty = findViewById(R.id.mTvEmpty);
        // Starts with no rows; the rows arrive when the black-list request returns.
        adapter = new BlackListAdapter(new ArrayList<>());
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.setAdapter(adapter);
        // Only the remove button acts; clicks on other child views of a row are ignored.
        adapter.setOnItemChildClickListener((a, view, position) -> {
            if (view.getId() == R.id.mTvRemove) {
                unblock(position);
            }
        });
    }

    @Override
    public void getInitData() {
        OkGo.<HnUserListModel>post(NetConstant.setHttpUrl("/user/user/blackList"))
                .execute(new JsonCallback<HnUserListModel>() {
                    @Override
                    public void onRequestSuccess(HnUserListModel model, String msg) {
                        if (isFinishing()) return;
                        // A null data block or null list becomes an empty list, so showEmpty then
                        // shows the empty text.
                        adapter.setList(model.getD() == null || model.getD().getList() == null
                                ? new ArrayList<>() : model.getD().getList());
                        showEmpty();
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (isFinishing()) return;
                        ToastUtils.showToastText(msg);
                        // On failure the adapter keeps what it had, which is empty on the first
                        // load, so the empty text is shown.
                        showEmpty();
                    }
                });
    }

    /** remove_flg "Y" takes the user off the list (as the chat and user pages do for a blocked user). */
    public void unblock(int position) {
        // A position outside the current data returns with no request, for example 3 when only
        // three rows (0 to 2) remain.
        if (position < 0 || position >= adapter.getData().size()) return;
        // The row's object is captured now, so the reply removes that same user even if rows have
        // moved before it arrives.
        HnUserListModel.DBean.ListBean user = adapter.getData().get(position);
        HnUserControl.getInstance().setBlacklist(user.getUser_id(), "Y", new HnUserControl.UserOperationListener() {
            @Override
            public void onSuccess(String userId, String remark, Object data) {
                if (isFinishing()) return;
                // Removed by item, not by position, for the same reason.
                adapter.remove(user);
                showEmpty();
            }

            @Override
            public void onError(int code, String msg) {
                // Only a toast: the row stays, so the user can tap remove again.
                ToastUtils.showToastText(msg);
            }
        });
    }

    public void showEmpty() {
        mTvEmpty.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
    }
}
