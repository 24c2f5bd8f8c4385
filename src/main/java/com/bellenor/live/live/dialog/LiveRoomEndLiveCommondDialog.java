/*
 * Shows a centred dialog listing recommended rooms in a two-column grid, built from a
 * HnEndLiveCommondModel.Dataean that newInstance stores in the fragment arguments. onCreate keeps
 * the host activity; onCreateDialog reads the arguments, inflates the layout, fills the grid
 * through initRv and sizes the window through initDialog. Tapping a room either calls the
 * OnActionListener or, when none is set, opens the room directly, and then dismisses. onDismiss
 * reports onDismissWithoutEnter only when no room was picked, which it learns from the
 * actionHandled flag.
 */
package com.bellenor.live.live.dialog;

import app.spacing.GridSpacingDecoration;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hn.library.base.BaseActivity;
import com.teamgame.top.R;
import com.bellenor.live.live.adapter.LiveRoomCommondAdapter;
import com.bellenor.live.live.bean.HnEndLiveCommondModel;
import com.bellenor.live.room.activity.HnRoomEnterActivity;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import app.util.DensityUtil;
import app.util.DensityUtils;

/**
 * 结束直播，房间推荐弹窗
 */

public class LiveRoomEndLiveCommondDialog extends AppCompatDialogFragment {

    /**
     * Set in onCreate and used as context for the dialog, inflation and dp conversion, so it must
     * be set before onCreateDialog runs.
     */
    private BaseActivity mActivity;
    private HnEndLiveCommondModel.Dataean mListBean;
    private RecyclerView mRecycler;
    private LiveRoomCommondAdapter mAdapter;
    private OnActionListener onActionListener;
    /**
     * Becomes true once a room is tapped; onDismiss reads it to tell a room choice from a plain
     * close.
     */
    private boolean actionHandled;

    private Dialog initDialog(View contentView) {
        Dialog dialog = new Dialog(mActivity, R.style.PXBottomDialog);
        dialog.setContentView(contentView);
        // Worked example: a 1080 px wide display at density 3 gives 50 dp = 150 px, so the window
        // is 930 px wide. The height stays as in the existing attributes.
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        //获得window窗口的属性
        android.view.WindowManager.LayoutParams attributes = window.getAttributes();
        //窗口宽度为屏幕宽度减去50
        attributes.width = (int) (mActivity.getWindowManager().getDefaultDisplay().getWidth() - DensityUtils.dpToPx(mActivity.getResources(), 50));
        //将属性设置给窗体
        window.setAttributes(attributes);
        return dialog;
    }

    private void initRv() {
        mRecycler.setHasFixedSize(true);
        // Spacing is converted from dp to pixels for the current density before the decoration
        // receives it.
        mRecycler.addItemDecoration(
                new GridSpacingDecoration(DensityUtil.dp2px(mActivity, 3),
                        DensityUtil.dp2px(mActivity, 2), false));
        mRecycler.setLayoutManager(new GridLayoutManager(mActivity, 2));
        mAdapter = new LiveRoomCommondAdapter(mListBean.getRecommend_room_list());
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, View view, int i) {
                // Bounds are checked again at click time, so a stale position does nothing instead
                // of throwing. With 4 rooms, only i from 0 to 3 proceeds.
                if (mListBean != null && mListBean.getRecommend_room_list() != null) {
                    if (i >= 0 && i < mListBean.getRecommend_room_list().size()) {
                        HnEndLiveCommondModel.Dataean.RecommendRoomListBean recommendRoomListBean = mListBean.getRecommend_room_list().get(i);
                        // Set before dismissAllowingStateLoss, so the onDismiss it triggers sees
                        // the choice and skips onDismissWithoutEnter.
                        actionHandled = true;
                        if (onActionListener != null) {
                            onActionListener.onRecommendRoomClick(recommendRoomListBean.getRoom_id(), recommendRoomListBean.getUser_id());
                        } else {
                            HnRoomEnterActivity.luncher(mActivity, recommendRoomListBean.getRoom_id(), false, "", recommendRoomListBean.getUser_id());
                        }
                        // Unlike dismiss, this does not throw if the host has already saved its
                        // state.
                        dismissAllowingStateLoss();
                    }
                }
            }
        });
        mRecycler.setAdapter(mAdapter);
    }

    public static LiveRoomEndLiveCommondDialog newInstance(
            HnEndLiveCommondModel.Dataean mListBean) {
        LiveRoomEndLiveCommondDialog dialog = new LiveRoomEndLiveCommondDialog();
        Bundle args = new Bundle();
        // Passing the data through arguments lets it survive fragment recreation; the model must
        // be Parcelable for this.
        args.putParcelable("mListBean", mListBean);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = (BaseActivity) getActivity();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Must be read before initRv, which builds the adapter from this bean's room list.
        mListBean = getArguments().getParcelable("mListBean");
        View view = View.inflate(mActivity, R.layout.dialog_live_room_end_live_commond, null);
        mRecycler = view.findViewById(R.id.mRecycler);
        ImageView ivClose = view.findViewById(R.id.ivClose);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing here leaves actionHandled false, so onDismiss reports
                // onDismissWithoutEnter.
                dismissAllowingStateLoss();
            }
        });

        initRv();
        Dialog dialog = initDialog(view);
        // Touching outside or pressing back also dismisses, and that path is reported the same way
        // as the close button.
        dialog.setCanceledOnTouchOutside(true);
        setCancelable(true);
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // With no listener set, a dismissal without a choice is not reported anywhere.
        if (!actionHandled && onActionListener != null) {
            onActionListener.onDismissWithoutEnter();
        }
    }

    /**
     * Returns this so it can be chained between newInstance and show.
     */
    public LiveRoomEndLiveCommondDialog setOnActionListener(OnActionListener onActionListener) {
        this.onActionListener = onActionListener;
        return this;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // Removing this fragment first lets the same instance be shown again without an
            // already-added error. Any exception from remove or show is printed and swallowed, so
            // the dialog may not appear.
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    public interface OnActionListener {
        /**
         * roomId and liveUid come from getRoom_id and getUser_id of the tapped item.
         */
        void onRecommendRoomClick(String roomId, String liveUid);

        void onDismissWithoutEnter();
    }
}
