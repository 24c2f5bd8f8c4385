/*
 * This bottom-sheet dialog lists countdown durations and passes the tapped one to a listener. When
 * the dialog is created, it binds the views, builds the adapter and then loads data. A list cached
 * in Hawk under "timerData" is shown at once, and a POST to "/live/room/countDownConfig" follows
 * in every case to refresh that cache. The server list is shown only when no cached list existed,
 * so a changed configuration appears the next time the dialog opens. A static field points at the
 * latest instance until that instance closes through an item tap or the cancel view.
 */
package com.bellenor.live.room.dialog.mic;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hn.library.base.BaseActivity;
import com.hn.library.config.NetConstant;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.recycler.HnLinearLayoutManager;
import com.hn.library.recycler.HnMeaRecyclerView;
import com.lzy.okgo.OkGo;
import com.orhanobut.hawk.Hawk;
import com.seldarel.model.HnRoomMicTimerListModel;
import com.teamgame.top.R;

import java.util.ArrayList;
import java.util.List;

import com.hn.library.recycler.BaseViewHolder2;
import com.hn.library.recycler.OnItemClickListener;
import com.hn.library.recycler.SimpleRecyclerAdapter;

import app.util.ToastUtils;

public class HnRoomMicTimerDialog extends AppCompatDialogFragment {

    /**
     * Holds the instance made by newInstance; dialogDismiss clears it when it refers to the closing
     * dialog, and a second newInstance replaces the reference.
     */
    private static HnRoomMicTimerDialog dialog;
    /**
     * Hawk key that getData reads and onRequestSuccess writes. Both must use the same key for the
     * cache to work.
     */
    private final String TIMER_DATA = "timerData";
    @BindView(R.id.mRecycler)
    public HnMeaRecyclerView mRecycler;
    @BindView(R.id.loading)
    public HnLoadingLayout mLoadLayout;
    private BaseActivity mActivity;
    private SimpleRecyclerAdapter mAdapter;
    private Unbinder mUnbinder;
    private OnItemTimeClickListener mListener;
    /**
     * Backing list for the adapter, because getItemCount returns its size. It is filled either
     * from the cache or from the server response, never from both in one opening.
     */
    private List<HnRoomMicTimerListModel.DBean.CountDownListBean> mData = new ArrayList<>();
    /**
     * True when no usable cache was found. It decides whether the server response fills the list
     * and whether a failure is toasted. getData sets it before getServerData runs, so the
     * callbacks always see the current value.
     */
    private boolean isServer = false;

    /**
     * dismissAllowingStateLoss avoids the exception a plain dismiss throws after the host has
     * saved its state. The static field is cleared only when it still points at this instance, so
     * a newer instance from newInstance keeps its reference.
     */
    private void dialogDismiss() {
        dismissAllowingStateLoss();
        if (dialog == this) {
            dialog = null;
        }
    }

    /**
     * This must run after initAdapter, because showEmptyView needs mLoadLayout bound and the
     * Loading state already set.
     */
    private void getData() {
        List<HnRoomMicTimerListModel.DBean.CountDownListBean> list = Hawk.get(TIMER_DATA);
        // A null cache and an empty list are both treated as no cache.
        if (list == null || list.size() < 1) {
            isServer = true;
        } else {
            isServer = false;
            mData.clear();
            mData.addAll(list);
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
            // Replaces the Loading state set in initAdapter with Success, or with Empty if the
            // cached list turned out empty.
            showEmptyView();
        }
        getServerData();
    }

    private void getServerData() {

        OkGo.<HnRoomMicTimerListModel>post(NetConstant.setHttpUrl("/live/room/countDownConfig"))
                .execute(new JsonCallback<HnRoomMicTimerListModel>() {

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        // The response can arrive after the fragment has left its activity.
                        // Returning here skips all view and toast work in that case.
                        if (getActivity() == null || isDetached()) {
                            return;
                        }
                        // When a cached list is already on screen, a failure is ignored. Without
                        // one, the loading view is replaced by the empty view and the server
                        // message is toasted.
                        if (isServer) {
                            showEmptyView();
                            ToastUtils.showToast(msg);
                        }
                    }

                    @Override
                    public void onRequestSuccess(HnRoomMicTimerListModel response, String msg) {
                        if (getActivity() == null || isDetached()) {
                            return;
                        }
                        // Only a non-empty list is cached, so an empty or missing server list
                        // never overwrites an earlier cache.
                        if (response.getD() != null && response.getD().getCount_down_list() != null && response.getD().getCount_down_list().size() > 0) {
                            Hawk.put(TIMER_DATA, response.getD().getCount_down_list());
                        }

                        // When the cached list was shown, the fresh list is stored but not
                        // displayed until the next getData.
                        if (isServer) {
                            if (response.getD() != null && response.getD().getCount_down_list() != null) {
                                // mData is still empty here because the cache branch did not run,
                                // so addAll without clear cannot duplicate entries.
                                mData.addAll(response.getD().getCount_down_list());
                                if (mAdapter != null) {
                                    mAdapter.notifyDataSetChanged();
                                }
                            }
                            // Runs even when the response has no list, which leaves the Empty
                            // state visible.
                            showEmptyView();
                        }
                    }

                });

    }

    //适配器
    private void initAdapter() {

        mActivity.setLoadViewState(HnLoadingLayout.Loading, mLoadLayout);
        mRecycler.setLayoutManager(new HnLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mAdapter = new SimpleRecyclerAdapter() {
            @Override
            public int getItemCount() {
                return mData.size();
            }

            @Override
            public void onBindView(BaseViewHolder2 holder, final int position) {
                // Guards against a bind position beyond the current list size.
                if (position >= mData.size()) {
                    return;
                }
                holder.setText(R.id.mTvTime, mData.get(position).getTitle());
            }

            @Override
            public int getLayoutID(int viewType) {
                return R.layout.adapter_room_mic_timer;
            }
        };
        mRecycler.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (position >= mData.size()) {
                    return;
                }
                try {
                    if (mListener != null) {
                        // Concatenating with an empty string turns the duration into text; for
                        // example, a duration of 300 is sent as "300". Exceptions from the
                        // listener are swallowed so the dismiss below still runs.
                        mListener.onClick(position, mData.get(position).getDuration() + "");
                    }
                } catch (Exception e) {

                }
                // Any in-range tap closes the dialog, whether or not a listener was set.
                dialogDismiss();
            }
        });
    }


    /**
     * Overwrites the static reference. A previous instance that closes later will then leave this
     * one in place.
     */
    public static HnRoomMicTimerDialog newInstance() {
        dialog = new HnRoomMicTimerDialog();
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the host to be a BaseActivity and throws ClassCastException for any
        // other activity. Inflation, loading states and window sizing all go through this field.
        mActivity = (BaseActivity) getActivity();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(mActivity, R.layout.dialog_room_mic_timer, null);
        mUnbinder = ButterKnife.bind(this, view);

        initAdapter();
        // getData runs after initAdapter so that mAdapter exists when data is applied.
        getData();

        Dialog dialog = new Dialog(mActivity, R.style.PXBottomDialog);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        // The window is stretched to the full display width, and with bottom gravity it spans the
        // screen's lower edge.
        lp.width = mActivity.getWindowManager().getDefaultDisplay().getWidth();
        window.setAttributes(lp);
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            // mUnbinder stays null if onCreateDialog never ran, so it is checked before unbinding.
            mUnbinder.unbind();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @OnClick(R.id.mTvCancel)
    public void onViewClicked() {
        dialogDismiss();
    }


    public HnRoomMicTimerDialog setOnItemTimeClickListener(OnItemTimeClickListener listener) {
        this.mListener = listener;
        return this;
    }

    /**
     * If the transactions throw, for example after the host has saved its state, the stack trace
     * is printed and the dialog is not shown.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            //在每个add事务前增加一个remove事务，防止连续的add
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Receives the tapped row index and that row's duration as a string.
     */
    public interface OnItemTimeClickListener {

        void onClick(int position, String content);
    }

    /**
     * 显示空页面
     */
    public synchronized void showEmptyView() {
        // Sets Success first and then overrides it with Empty when the list is null or empty, so
        // the final state always matches the data.
        mActivity.setLoadViewState(HnLoadingLayout.Success, mLoadLayout);
        if (mData == null || mData.size() < 1) {
            mActivity.setLoadViewState(HnLoadingLayout.Empty, mLoadLayout);
        }
        mActivity.setNetwork(mLoadLayout);
    }


}
