/*
 * Shows a bottom-anchored action menu for one community post, with rows built from a per-post
 * request. The requests that follow are answered in this same fragment. One of three factories
 * stores the post id, author id, item position, the follow flag and optionally the featured state
 * in the arguments; onCreateDialog reads them, builds the list adapter and asks HnCommunityBiz for
 * the post's details. requestSuccess turns that answer into HnCommunityPopModel rows whose integer
 * type picks the action on tap. Later answers for delete, collect and recommend update rows, show
 * tips, notify the CommunityPopListener and close the dialog, while following goes through
 * HnUserControl with its own callbacks.
 */
package com.bellenor.live.ui.community.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hn.library.base.BaseActivity;
import com.hn.library.control.HnUserControl;
import com.hn.library.dialog.CommDialog;
import com.hn.library.recycler.HnLinearLayoutManager;
import com.hn.library.view.edit.HnSkinTextView;
import com.seldarel.model.HnCommunityFunModel;
import com.seldarel.model.HnCommunityPopModel;
import com.seldarel.model.HnFollowModel;
import com.teamgame.top.R;
import com.bellenor.live.biz.HnCommunityBiz;
import com.bellenor.live.ui.community.activity.HnCommunityDetailActivity;

import java.util.ArrayList;
import java.util.List;

import com.hn.library.recycler.BaseViewHolder2;
import com.hn.library.recycler.SimpleRecyclerAdapter;
import app.util.AppUtils;
import app.util.ToastUtils;

import com.hn.library.base.RequestCallback;

/**
 * Bottom dialog listing the actions available for a community post.
 */
public class CommunityPopDialog extends AppCompatDialogFragment implements OnClickListener, RequestCallback {

    public BaseActivity activity;
    public CommunityPopListener popListener;
    /**
     * "CommunityMine" replaces the follow and report rows with a delete row; any other value keeps
     * them.
     */
    public String type = "CommunityListAndDetail";
    /**
     * The follow row is added only when this is true and type is not "CommunityMine".
     */
    public boolean needFollow = true;
    public String userId;
    /**
     * Holds the dialog most recently built by a factory; setPopListener returns this field rather
     * than this.
     */
    public static CommunityPopDialog instance;
    public RecyclerView recyclerView;
    public SimpleRecyclerAdapter adapter;
    public List<HnCommunityPopModel> popModels = new ArrayList<>();
    public HnCommunityBiz communityBiz;
    public String postId;
    /**
     * "Y" selects the cancle_top row (type 6); null or any other value selects the set_top row
     * (type 5).
     */
    public String selectState;
    /**
     * Position of the post in the caller's list, passed to deletePost and to the listener; -1 when
     * the argument is missing.
     */
    public int postItemPosition;

    /**
     * Always sets needFollow to true and leaves isSelect unset.
     */
    public static CommunityPopDialog newInstance(String type, String mUserId, String mPostId, int mPostItemPosition) {
        instance = new CommunityPopDialog();
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putString("mPostId", mPostId);
        args.putInt("mPostItemPosition", mPostItemPosition);
        args.putString("mUserId", mUserId);
        args.putBoolean("needFollow", true);
        instance.setArguments(args);
        return instance;
    }

    public static CommunityPopDialog newInstanceWithFollow(String type, String mUserId, String mPostId, int mPostItemPosition, boolean needFollow) {
        instance = new CommunityPopDialog();
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putString("mPostId", mPostId);
        args.putInt("mPostItemPosition", mPostItemPosition);
        args.putString("mUserId", mUserId);
        args.putBoolean("needFollow", needFollow);
        instance.setArguments(args);
        return instance;
    }


    /**
     * Only factory that sets isSelect, so dialogs from the other two leave selectState null and
     * offer the set_top row.
     */
    public static CommunityPopDialog newInstanceWithSelect(String type, String mUserId, String mPostId, int mPostItemPosition, boolean needFollow, String isSelect) {
        instance = new CommunityPopDialog();
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putString("mPostId", mPostId);
        args.putInt("mPostItemPosition", mPostItemPosition);
        args.putString("mUserId", mUserId);
        args.putString("isSelect", isSelect);
        args.putBoolean("needFollow", needFollow);
        instance.setArguments(args);
        return instance;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (BaseActivity) getActivity();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view = View.inflate(activity, R.layout.popwind_community, null);
        view.findViewById(R.id.mTvCancel).setOnClickListener(this);
        communityBiz = new HnCommunityBiz(activity);
        communityBiz.setListener(this);
        // Arguments are read without a null check; every factory sets them.
        type = getArguments().getString("type");
        needFollow = getArguments().getBoolean("needFollow", true);
        postId = getArguments().getString("mPostId");
        userId = getArguments().getString("mUserId");
        selectState = getArguments().getString("isSelect");
        postItemPosition = getArguments().getInt("mPostItemPosition", -1);
        recyclerView = view.findViewById(R.id.mRecycler);
        if (popModels == null) {
            popModels = new ArrayList<>();
        }
        popModels.clear();
        initAdapter();
        // The answer arrives under the mark Commnunity_FunDialog, and the list stays empty until
        // then.
        communityBiz.getFunDetail(postId);

        Dialog dialog = new Dialog(activity, R.style.PXBottomDialog);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        // 设置显示在下方
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = activity.getWindowManager().getDefaultDisplay().getWidth();
        window.setAttributes(layoutParams);
        return dialog;
    }

    public final void initAdapter() {
        adapter = new SimpleRecyclerAdapter() {
            @Override
            public int getItemCount() {
                return popModels.size();
            }

            @Override
            public void onBindView(BaseViewHolder2 baseViewHolder2, final int position) {
                if (getActivity() == null || position >= popModels.size()) {
                    return;
                }
                // Hides the divider under the last row.
                baseViewHolder2.setVisible(R.id.viewDivider, position < popModels.size() - 1);
                TextView tvName = (HnSkinTextView) baseViewHolder2.getView(R.id.mTvName);
                tvName.setText(popModels.get(position).getName());
                tvName.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getActivity() == null || position >= popModels.size() || communityBiz == null) {
                            return;
                        }
                        // The row's type code picks the action: types 7, 5 and 6 send a request at
                        // once, while type 2 and the uncollect and unfollow paths ask for
                        // confirmation first.
                        if (7 == popModels.get(position).getType()) {
                            //超管可以删除
                            communityBiz.deletePost(postId, postItemPosition);
                        } else if (5 == popModels.get(position).getType()) {
                            //设为精选
                            communityBiz.cancelRecommend(postId, "N");
                        } else if (6 == popModels.get(position).getType()) {
                            //取消精选
                            communityBiz.cancelRecommend(postId, "Y");
                        } else if (2 == popModels.get(position).getType()) {
                            //删除
                            CommDialog.create(getActivity()).showDoubleButtons(new CommDialog.ButtonClickListener() {
                                @Override
                                public void rightClick() {
                                    // Rechecks the fragment because the confirmation can be
                                    // answered after the dialog has gone.
                                    if (getActivity() == null || communityBiz == null) {
                                        return;
                                    }
                                    communityBiz.deletePost(postId, postItemPosition);
                                }

                                @Override
                                public void leftClick() {

                                }
                            }).setMessage(AppUtils.getStringById(R.string.community_delete)).show();
                        } else if (1 == popModels.get(position).getType()) {
                            //举报
                            HnCommunityReportDialog.newInstance(postId)
                                    .setListener((msg, isSuccess) -> showReportTip(msg, isSuccess))
                                    .show(activity.getFragmentManager(), "report");
                        } else if (3 == popModels.get(position).getType()) {
                            //收藏
                            if (!"Y".equals(popModels.get(position).getIsAdd())) {
                                // Collecting needs no confirmation; the adapter position goes with
                                // the request, and requestSuccess reads the bean as the row index
                                // to flip.
                                communityBiz.collectPost(postId, "Y", position);
                            } else {
                                // Uncollecting asks first; the right button sends "N" for this
                                // row.
                                CommDialog.create(getActivity()).showDoubleButtons(new CommDialog.ButtonClickListener() {
                                    @Override
                                    public void rightClick() {
                                        communityBiz.collectPost(postId, "N", position);
                                    }

                                    @Override
                                    public void leftClick() {
                                    }
                                }).setMessage(AppUtils.getStringById(R.string.community_cancle_collect)).show();
                            }
                        } else if (4 == popModels.get(position).getType()) {
                            //关注
                            if (!"Y".equals(popModels.get(position).getIsAdd())) {
                                // Following sends "N" to HnUserControl when the row's isAdd is not
                                // "Y"; the answer comes to this listener, not to requestSuccess.
                                HnUserControl.getInstance().setFollow(userId, "N", new HnUserControl.UserOperationListener() {
                                    @Override
                                    public void onError(int errCode, String errMsg) {
                                        if (getActivity() == null || communityBiz == null) {
                                            return;
                                        }
                                        // Shows a failure tip and leaves the dialog open.
                                        activity.setTipDialog(getString(R.string.operation_fail_retry), 3);
                                    }

                                    @Override
                                    public void onSuccess(String type, String result, Object bean) {
                                        // The tip and the switch to a followed row need the
                                        // fragment attached, but the collect prompt below runs
                                        // either way.
                                        if (getActivity() != null && communityBiz != null) {
                                            activity.setTipDialog(getString(R.string.follow_success), 2);
                                            popModels.get(position).setIsAdd("Y");
                                            popModels.get(position).setName(getString(R.string.followed));
                                        }
                                        // Only when result is "N" is the bean cast to
                                        // HnFollowModel and its room flag and room id passed to
                                        // showCollectDialog.
                                        if ("N".equals(result)) {
                                            HnFollowModel model = (HnFollowModel) bean;
                                            HnUserControl.getInstance().showCollectDialog(activity, model.getD().getRoom_collect_flg(), model.getD().getRoom_id());
                                        }
                                        // The dialog closes on every success while it is still
                                        // added, also after the host has saved its state.
                                        if (isAdded()) dismissAllowingStateLoss();
                                    }
                                });
                            } else {
                                // Unfollowing asks first and sends "Y" for a row already marked
                                // followed; on success the row goes back to the follow label.
                                CommDialog.create(getActivity()).showDoubleButtons(new CommDialog.ButtonClickListener() {
                                    @Override
                                    public void rightClick() {
                                        HnUserControl.getInstance().setFollow(userId, "Y", new HnUserControl.UserOperationListener() {
                                            @Override
                                            public void onError(int errCode, String errMsg) {
                                                if (getActivity() == null || communityBiz == null) {
                                                    return;
                                                }
                                                activity.setTipDialog(getString(R.string.operation_fail_retry), 3);
                                            }

                                            @Override
                                            public void onSuccess(String type, String result, Object bean) {
                                                if (getActivity() != null && communityBiz != null) {
                                                    popModels.get(position).setIsAdd("N");
                                                    popModels.get(position).setName(getString(R.string.follow));
                                                    activity.setTipDialog(getString(R.string.unfollow_success), 2);
                                                }
                                                if (isAdded()) dismissAllowingStateLoss();
                                            }
                                        });
                                    }

                                    @Override
                                    public void leftClick() {
                                    }
                                }).setMessage(AppUtils.getStringById(R.string.cancle_focus_cannot_receive_live_msg)).show();
                            }

                        }
                    }
                });
            }

            // On success the tip uses style 2 and the menu closes; on failure it uses style 4 and
            // the menu stays open.
            private void showReportTip(String msg, boolean isSuccess) {
                if (getActivity() == null) {
                    return;
                }
                activity.setTipDialog(msg, isSuccess ? 2 : 4);
                if (isSuccess) dismissAllowingStateLoss();
            }

            @Override
            public int getLayoutID(int position) {
                return R.layout.bbs_adapter_community_pop;
            }
        };
        // Vertical list, not reversed.
        recyclerView.setLayoutManager(new HnLinearLayoutManager(getActivity(), 1, false));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.mTvCancel) {
            // Cancel closes without sending any request.
            dismissAllowingStateLoss();
        }

    }

    @Override
    public void requesting() {

    }

    @Override
    public void requestFail(String mark, int error, String msg) {
        // Callbacks are dropped once the fragment is detached or hidden.
        if (getActivity() == null || communityBiz == null || isHidden()) return;
        // If the details request fails, the menu falls back to a single report row (type 1).
        if ("Commnunity_FunDialog".equals(mark)) {
            popModels.clear();
            popModels.add(new HnCommunityPopModel(getString(R.string.report), 0, 1));
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } else if ("Commnunity_Delete".equals(mark)) {
            // Failures of delete, collect and recommend only show a tip or toast, and the dialog
            // stays open.
            activity.setTipDialog(getString(R.string.delete_fail), 3);
        } else if ("Commnunity_Collect".equals(mark)) {
            activity.setTipDialog(getString(R.string.operation_fail_retry), 3);
        } else if ("CommunityCancelRecommend".equals(mark)) {
            ToastUtils.showToast(getString(R.string.set_fail));
        }
    }

    @Override
    public void requestSuccess(String mark, String result, Object bean) {
        if (getActivity() == null || communityBiz == null || isHidden()) return;
        if ("Commnunity_FunDialog".equals(mark)) {
            HnCommunityFunModel model = (HnCommunityFunModel) bean;
            popModels.clear();
            // Without details the menu holds only the report row.
            if (model.getD() == null) {
                popModels.add(new HnCommunityPopModel(getString(R.string.report), 0, 1));
            } else {
                // Rows are added in a fixed order: follow, collect, delete or report, then the two
                // admin rows. For example, type CommunityListAndDetail, needFollow true, is_follow
                // "Y", is_collect "N" and a false isImPushLogEnabled check give followed (4, "Y"),
                // collect (3, "N") and report (1).
                if (!"CommunityMine".equals(type) && needFollow) {
                    if ("Y".equals(model.getD().getIs_follow())) {
                        popModels.add(new HnCommunityPopModel(getString(R.string.followed), 0, 4, "Y"));
                    } else {
                        popModels.add(new HnCommunityPopModel(getString(R.string.follow), 0, 4, "N"));
                    }
                }
                if ("Y".equals(model.getD().getIs_collect())) {
                    popModels.add(new HnCommunityPopModel(getString(R.string.collected), 0, 3, "Y"));
                } else {
                    popModels.add(new HnCommunityPopModel(getString(R.string.collect), 0, 3, "N"));
                }
                if ("CommunityMine".equals(type)) {
                    popModels.add(new HnCommunityPopModel(getString(R.string.delete), 0, 2));
                }
                if (!"CommunityMine".equals(type)) {
                    popModels.add(new HnCommunityPopModel(getString(R.string.report), 0, 1));
                }
                // When isImPushLogEnabled is true, two more rows follow: the featured toggle
                // chosen by selectState, and a type-7 delete that runs without confirmation.
                if (HnUserControl.getInstance().isImPushLogEnabled()) {
                    if ("Y".equals(selectState)) {
                        popModels.add(new HnCommunityPopModel(getString(R.string.cancle_top), 0, 6));
                    } else {
                        popModels.add(new HnCommunityPopModel(getString(R.string.set_top), 0, 5));
                    }
                    popModels.add(new HnCommunityPopModel(getString(R.string.delete), 0, 7));
                }

            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } else if ("Commnunity_Delete".equals(mark)) {
            // An empty result ends handling with no tip, no listener call and no dismiss.
            if (TextUtils.isEmpty(result)) {
                return;
            }
            // The bean is the position that deletePost received, which is the post item position,
            // not an index into this list; an out-of-range value skips only the removal here, and
            // the listener is told and the dialog dismissed either way.
            int index = Integer.parseInt(bean.toString());
            activity.setTipDialog(getString(R.string.delete_success), 2);
            if (index < popModels.size() && index >= 0) {
                popModels.remove(index);
                if (adapter != null) {
                    adapter.notifyItemRemoved(index);
                }
            }
            if (popListener != null) {
                // Action 2 tells the listener the post was deleted.
                popListener.onPopAction(2, postId, postItemPosition);
            }
            dismissAllowingStateLoss();
        } else if ("Commnunity_Collect".equals(mark)) {
            if (TextUtils.isEmpty(result)) {
                return;
            }
            // The bean is parsed as the row index that collectPost received; an index out of range
            // returns before any tip or dismiss.
            int index = Integer.parseInt(bean.toString());
            if (index >= popModels.size() || index < 0) {
                return;
            }
            // Flips the row between collected and not collected; only the uncollect direction
            // calls the listener, with action 3.
            if (!"Y".equals(popModels.get(index).getIsAdd())) {
                popModels.get(index).setIsAdd("Y");
                popModels.get(index).setName(getString(R.string.collected));
            } else {
                popModels.get(index).setIsAdd("N");
                popModels.get(index).setName(getString(R.string.collect));
                if (popListener != null) {
                    popListener.onPopAction(3, postId, postItemPosition);
                }
            }
            // The tip reads the state after the flip, so a new collect shows collected and an
            // uncollect shows collect_cancelled.
            activity.setTipDialog("Y".equals(popModels.get(index).getIsAdd()) ? getString(R.string.collected) : getString(R.string.collect_cancelled), 2);
            dismissAllowingStateLoss();
        } else if ("CommunityCancelRecommend".equals(mark)) {
            // The host's selection is set to the opposite of selectState: "Y" sends "N", and any
            // other value sends "Y".
            if (activity == null) {
                return;
            }
            // The cast needs the host to be HnCommunityDetailActivity; otherwise the exception is
            // swallowed and neither the dismiss nor the success toast happens.
            try {
                if ("Y".equals(selectState)) {
                    ((HnCommunityDetailActivity) activity).setSelection("N");
                } else {
                    ((HnCommunityDetailActivity) activity).setSelection("Y");
                }
                dismissAllowingStateLoss();
                ToastUtils.showToast(getString(R.string.set_success));
            } catch (Exception e) {
            }
        }
    }

    public CommunityPopDialog setPopListener(CommunityPopListener popListener) {
        this.popListener = popListener;
        // Returns the static instance, which is this object only when called on the dialog from
        // the latest factory call.
        return instance;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // Removes this fragment from the manager before adding it again through super.show;
            // any exception from either step is printed and the dialog is not shown.
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface CommunityPopListener {
        /**
         * actionType is 2 after a delete and 3 after an uncollect.
         */
        void onPopAction(int actionType, String postId, int postItemPosition);
    }

}
