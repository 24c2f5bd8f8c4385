/*
 * Shows a paged list of community messages with pull-to-refresh and load-more, and lets the user
 * open the related post, comment or user page, or reply from a dialog. initView creates the biz
 * object with this fragment as its callback, then builds the adapter and the listeners. Every list
 * request goes through biz.getMessageList with the shared page counter, and its result comes back
 * through requestSuccess or requestFail, told apart by the service name. A tap on a reply button
 * stores replyPosition, which the comment dialog's send handler reads later to choose which
 * request to send.
 */
package com.bellenor.live.ui.community.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.refresh.RefreshHandler;

import app.team.dialog.BindPhoneDialogLauncher;

import butterknife.BindView;

import com.hn.library.control.HnUserControl;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.recycler.HnLinearLayoutManager;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrFrameLayout;
import com.seldarel.model.HnCommunityMessageModel;
import com.teamgame.top.R;
import com.bellenor.live.biz.HnCommunityBiz;
import com.bellenor.live.ui.community.activity.HnCommunityCommentActivity;
import com.bellenor.live.ui.community.activity.HnCommunityDetailActivity;
import com.bellenor.live.ui.community.dialog.CommentInputDialog;
import com.bellenor.live.ui.userhome.activity.HnUserHomeActivity;

import app.loadmore.DefaultLoadMoreView;

import app.util.AppUtils;
import app.util.ToastUtils;

import community.adapter.CommunityMessageAdapter;

import comment.OnCommentSendListener;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import com.hn.library.base.BaseFragment;
import com.hn.library.base.RequestCallback;

public class HnCommunityMsgFragment extends BaseFragment implements RequestCallback {

    @BindView(R.id.recyclerview)
    public RecyclerView mRecycler;
    @BindView(R.id.ptr_refresh)
    public PtrClassicFrameLayout mRefresh;
    @BindView(R.id.loading)
    public HnLoadingLayout mLoading;

    public HnCommunityBiz biz;
    /**
     * Rows shown by the list. They are passed to the adapter at creation and filled by
     * requestSuccess. The click and send handlers read them by index, so each index is checked
     * against the size first.
     */
    public List<HnCommunityMessageModel.DBean.ItemsBean> items = new ArrayList<>();

    /**
     * Page of the last list request, counting from 1. fetchData and pull-to-refresh reset it,
     * load-more raises it, and a failed list request lowers it again.
     */
    public int page = 1;
    public CommunityMessageAdapter adapter;

    public static HnCommunityMsgFragment newInstance() {
        return new HnCommunityMsgFragment();
    }

    @Override
    public int getContentViewId() {
        return R.layout.bbs_fragment_community_list;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The biz object reports back to this fragment, so requestSuccess and requestFail receive
        // the result of each of its requests.
        biz = new HnCommunityBiz(mActivity);
        biz.setListener(this);
        // Starts in the loading state until the first response arrives; showContent then switches
        // it to success whether the request worked or failed.
        mLoading.setStatus(HnLoadingLayout.Loading);
        mLoading.setEmptyText(AppUtils.getStringById(R.string.now_no_data_community_msg));
        mLoading.setOnReloadListener(new HnLoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                fetchData();
            }
        });
        // initAdapter must run before initListener, because initListener reads the adapter's
        // load-more module.
        initAdapter();
        initListener();
    }

    @Override
    public void fetchData() {
        // Resetting to 1 makes the response replace the list instead of appending to it.
        page = 1;
        biz.getMessageList(page);
    }

    public void showContent() {
        if (mLoading == null) {
            return;
        }
        setLoadViewState(HnLoadingLayout.Success, mLoading);
    }

    @Override
    public void requesting() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void requestFail(String service, int code, String message) {
        // Results that arrive after the fragment has lost its activity, or before initView has set
        // biz, are dropped.
        if (mActivity == null || biz == null) {
            return;
        }
        closeRefresh(mRefresh);
        showContent();
        // Only a failed list request touches the list state; failed comment requests just show a
        // toast.
        if ("Commnunity_Message".equals(service)) {
            ToastUtils.displayToast(message);
            refreshEmptyState();
            // The load-more state uses the failed page and the page size of 10. The page number
            // then steps back so that the next load-more asks for the same page again.
            AppUtils.updateLoadMore(adapter, page, 10, items.size());
            if (page > 1) {
                page--;
            }
        } else {
            ToastUtils.showToastText(message);
        }
    }

    @Override
    public void requestSuccess(String service, String message, Object o) {
        if (mActivity == null || biz == null) {
            return;
        }
        closeRefresh(mRefresh);
        if ("Commnunity_Message".equals(service)) {
            showContent();
            HnCommunityMessageModel model = (HnCommunityMessageModel) o;
            // A missing model, data or item list leaves the current rows and the load-more state
            // unchanged and only refreshes the empty view.
            if (model == null || model.getD() == null || model.getD().getItems() == null) {
                refreshEmptyState();
                return;
            }
            // Page 1 replaces the list, and later pages append to it. For example, after pages 1
            // to 3 are loaded, a pull refresh resets page to 1, so the new first page clears all
            // the old rows before its own rows are added.
            if (page == 1) {
                items.clear();
            }
            items.addAll(model.getD().getItems());
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            // Passes the current page, the page size of 10 and the new row count, so the load-more
            // footer can be updated for this page.
            AppUtils.updateLoadMore(adapter, page, 10, items.size());
            refreshEmptyState();
        } else if ("Commnunity_AddCommentReply".equals(service)
                || "Commnunity_AddComment".equals(service)) {
            // Comment and reply requests change no rows here; a success only shows a tip.
            mActivity.setTipDialog(AppUtils.getStringById(R.string.reply_success), 2);
        }
    }

    public final void initAdapter() {
        mRecycler.setLayoutManager(new HnLinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        adapter = new CommunityMessageAdapter(items);
        mRecycler.setHasFixedSize(true);
        mRecycler.setAdapter(adapter);
        //加载更多动画
        adapter.getLoadMoreModule().setLoadMoreView(new DefaultLoadMoreView());
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                // Ignores positions past the end of the list, so the lookups below cannot go out
                // of bounds.
                if (i >= items.size()) return;
                if (view.getId() == R.id.mIvImag) {
                    // The image opens the sender's home page, while the avatar opens the page of
                    // the item's user_id.
                    HnUserHomeActivity.launch(mActivity, items.get(i).getSend_user_id());
                } else if (view.getId() == R.id.mIvUserHead) {
                    HnUserHomeActivity.launch(mActivity, items.get(i).getUser_id());
                } else if (view.getId() == R.id.mTvReply) {
                    // Stores the tapped row for the dialog's send handler. The hint names the
                    // sender who is being replied to.
                    replyPosition = i;
                    if (commentDialog != null) {
                        commentDialog.setReplyHint("@" + items.get(i).getSend_user_nickname(), true);
                    }
                    showCommentDialog();
                } else if (view.getId() == R.id.mLlContent || view.getId() == R.id.mRlClick) {
                    // Checks run in this order. Love wall messages do nothing. Then a deleted
                    // reply or a missing comment id shows one tip, and a deleted post or a missing
                    // post id shows another. Only after that does a page open. An id of "0" counts
                    // as missing.
                    if ("love_wall_comment".equals(items.get(i).getMessage_type())
                            || "love_wall_like".equals(items.get(i).getMessage_type())
                            || "love_wall_reply".equals(items.get(i).getMessage_type())) {
                        return;
                    }
                    if ("reply_delete".equals(items.get(i).getMessage_type())
                            || TextUtils.isEmpty(items.get(i).getMessage_target_extra().getComment_id())
                            || "0".equals(items.get(i).getMessage_target_extra().getComment_id())) {
                        mActivity.setTipDialog(AppUtils.getStringById(R.string.now_no_community_comment_delete), 3);
                        return;
                    }
                    if ("posts_delete".equals(items.get(i).getMessage_type())
                            || TextUtils.isEmpty(items.get(i).getShort_posts_id())
                            || "0".equals(items.get(i).getShort_posts_id())) {
                        mActivity.setTipDialog(AppUtils.getStringById(R.string.now_no_community_delete), 3);
                        return;
                    }
                    // A reply opens the comment thread with both ids; every other message type
                    // opens the post detail.
                    if ("reply".equals(items.get(i).getMessage_type())) {
                        HnCommunityCommentActivity.luncher(mActivity, items.get(i).getMessage_target_extra().getComment_id(), items.get(i).getShort_posts_id());
                    } else {
                        HnCommunityDetailActivity.luncher(mActivity, items.get(i).getShort_posts_id());
                    }
                }
            }
        });

        // Inflated against the recycler's parent for its layout parameters but not attached;
        // refreshEmptyState hands it to the adapter when the list is empty.
        View bb_img_empty_data_style = LayoutInflater.from(mActivity).inflate(R.layout.empty_data_layout, (ViewGroup) mRecycler.getParent(), false);
        emptyView = bb_img_empty_data_style;
        HnLoadingLayout mloadingview = bb_img_empty_data_style.findViewById(R.id.mLoading);
        mloadingview.setEmptyText(AppUtils.getStringById(R.string.now_no_data_community_msg));
        mloadingview.setStatus(HnLoadingLayout.Empty);
    }

    public final void initListener() {
        //设置下拉刷新相关参数
        mRefresh.disableWhenHorizontalMove(true);
        mRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
        mRefresh.setPtrHandler(new RefreshHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Does the same as fetchData: page 1 makes the response replace the list.
                page = 1;
                biz.getMessageList(page);
            }
        });

        //加载更多动画
        adapter.getLoadMoreModule().setLoadMoreView(new DefaultLoadMoreView());
        // Requests the next page once the list is scrolled to within 3 rows of its end.
        adapter.getLoadMoreModule().setPreLoadNumber(3);
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Raised before the request, so requestSuccess sees a page above 1 and appends the
                // rows instead of replacing them.
                page++;
                biz.getMessageList(page);
            }
        });
        // Creates the dialog here, so the click handler can set the reply hint on it before
        // showCommentDialog runs.
        initCommentDialog();
    }

    public CommentInputDialog commentDialog;

    public final void showCommentDialog() {
        // Recreates the dialog if it is missing. In that case the hint from the click handler was
        // skipped, because the dialog was null when the hint was set.
        if (commentDialog == null) {
            initCommentDialog();
        }
        commentDialog.show(mActivity.getFragmentManager(), "commentInputDialog");
    }

    /**
     * -1 means no row has been picked for a reply; the send handler ignores input until a row is
     * picked.
     */
    public int replyPosition = -1;

    public final void initCommentDialog() {
        commentDialog = CommentInputDialog.newInstance();
        commentDialog.setListener(new OnCommentSendListener() {
            @Override
            public void onSend(String content, boolean isCmtImage) {
                // Checks run in this order: the fragment is still attached, the text is not empty,
                // a phone is bound (otherwise the bind phone dialog opens), and the row index is
                // still inside the list.
                if (HnCommunityMsgFragment.this.getActivity() == null) {
                    return;
                }
                if (TextUtils.isEmpty(content)) {
                    return;
                }
                if (!HnUserControl.getInstance().hasPhone()) {
                    startLoginActivity();
                    return;
                }
                if (replyPosition == -1 || replyPosition >= items.size()) return;
                if (biz != null) {
                    // A reply gets a reply to its comment, carrying the sender's id, and a comment
                    // gets a new comment on the post. Other message types send nothing.
                    if ("reply".equals(items.get(replyPosition).getMessage_type())) {
                        biz.addCommentReply(content, items.get(replyPosition).getMessage_target_extra().getComment_id(), items.get(replyPosition).getShort_posts_id(), items.get(replyPosition).getSend_user_id());
                    } else if ("comment".equals(items.get(replyPosition).getMessage_type())) {
                        biz.addComment(items.get(replyPosition).getShort_posts_id(), content);
                    }
                }
            }

            @Override
            public void onInputClosed(String hint) {

            }
        });
    }


    public final void startLoginActivity() {
        BindPhoneDialogLauncher.show(mActivity);
    }

    public View emptyView;
    public final void refreshEmptyState() {
        if (mActivity == null) {
            return;
        }
        // Only an empty list installs the empty view. The view is first removed from any earlier
        // parent, because an Android view can have only one parent and adding it a second time
        // would throw.
        if (items == null || items.size() < 1) {
            if (adapter != null && emptyView != null) {
                if (emptyView.getParent() != null) {
                    ((ViewGroup) emptyView.getParent()).removeView(emptyView);
                }
                adapter.setEmptyView(emptyView);
            }
        }
        // Runs for empty and non-empty lists alike.
        setNetwork(mLoading);
    }
}
