/*
 * Lets the user search the users of one room and, for each row, either grant and revoke admin
 * rights or mute and unmute the user, depending on the mode set by the launching intent. A search,
 * from the keyboard action or the search button, sets mSearchContent and page 1, and getData then
 * sends the list request through HnUserBiz. Both business objects call back into requestSuccess or
 * requestFail, which fill mData or roll back the paging state. Row clicks go to HnRoomBiz, whose
 * success callback carries the row position so that only that row's flag is flipped.
 */
package com.bellenor.live.room.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.loadmore.DefaultLoadMoreView;
import app.util.AppUtils;
import app.util.ScreenUtils;
import app.util.ToastUtils;

import app.refresh.RefreshHandler;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.hn.library.base.RequestCallback;

import butterknife.BindView;
import butterknife.OnClick;

import com.hn.library.base.BaseActivity;
import com.hn.library.dialog.CommDialog;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.recycler.HnLinearLayoutManager;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.view.edit.HnEditText;
import com.opensource.svgaplayer.SVGAImageView;
import com.seldarel.model.HnUserListModel;
import com.teamgame.top.R;
import com.bellenor.live.biz.HnRoomBiz;
import com.bellenor.live.biz.HnUserBiz;
import com.bellenor.live.room.adapter.HnRoomSearchUserAdapter;

import java.util.ArrayList;
import java.util.List;

/***
 * 房间管理
 */
public class HnRoomMessageOperationActivity extends BaseActivity implements RequestCallback{

    @BindView(R.id.mIvBg)
    public ImageView mIvBg;

    @BindView(R.id.mSVGARoomBg)
    public SVGAImageView mSVGARoomBg;

    @BindView(R.id.mViewTop)
    public View mViewTop;

    @BindView(R.id.search_et)
    public HnEditText mEtSearch;
    @BindView(R.id.recyclerview)
    public RecyclerView mRecyclerview;
    @BindView(R.id.ptr_refresh)
    public PtrClassicFrameLayout mRefresh;
    @BindView(R.id.loading)
    public HnLoadingLayout mLoading;
    @BindView(R.id.mTvSubTitle)
    public TextView mTvSubTitle;

    private View mEmptyLayout;

    /**
     * When true, rows toggle the mute (is_black) flag; when false, they toggle the admin flag, and
     * the adapter receives the inverse value.
     */
    private boolean mIsBack;
    private boolean isShowSub;
    private String mRoomId;
    private HnUserBiz mUserBiz;
    private HnRoomBiz mRoomBiz;
    private List<HnUserListModel.DBean.ListBean> mData = new ArrayList<>();
    /**
     * Page of the current list request, starting at 1; raised before a load-more request and
     * lowered by requestFail when a later page fails.
     */
    private int mPage = 1;
    /**
     * Trimmed text of the last search; while it is empty nothing is reloaded, so the list starts
     * empty and pull-to-refresh does nothing until a search has run.
     */
    private String mSearchContent;
    private HnRoomSearchUserAdapter mAdapter;
    /**
     * Set only when onPause stopped a visible animation, so onResume never starts one that was not
     * running before.
     */
    private boolean mSvgaAnimPause = false;

    @Override
    public int getContentViewId() {
        return R.layout.activity_room_message_operation;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        // All three values come from the intent, and isShowSub defaults to true, so a launch
        // through the overload that omits it still shows the subtitle.
        mIsBack = getIntent().getBooleanExtra("isBack", false);
        isShowSub = getIntent().getBooleanExtra("isShowSub", true);
        mRoomId = getIntent().getStringExtra("roomId");
        if(isShowSub){
            mTvSubTitle.setVisibility(View.VISIBLE);
        }else{
            mTvSubTitle.setVisibility(View.GONE);
        }
        setImmersionStatue();
        setShowTitleBar(false);
        mUserBiz = new HnUserBiz(this);
        // Both business objects report back to this activity through the RequestCallback methods,
        // which tell the requests apart by their type string.
        mUserBiz.setCallback(this);
        //初始化房间相关
        mRoomBiz = new HnRoomBiz(this);
        mRoomBiz.setListener(this);
        mLoading.setEmptyText(AppUtils.getStringById(R.string.now_no_data));
        // The loading view starts in the success state, and nothing is requested here, so the page
        // stays empty until the first search.
        setLoadViewState(HnLoadingLayout.Success, mLoading);
        initAdapter();
        initListener();
    }

    @Override
    public void getInitData() {

    }

    private void getData(){
        //禁言和管理员列表
        ScreenUtils.hideKeyboardFromView(mEtSearch);
        if (mUserBiz != null) {
            // The list type asks for admins and muted users together and is sent with the search
            // text, the current page and the room id.
            mUserBiz.loadUserList("room_admin_and_room_black", mSearchContent, mPage, mRoomId, null);
        }
    }

    private void initAdapter() {
        mAdapter = new HnRoomSearchUserAdapter(mData, !mIsBack);
        mRecyclerview.setLayoutManager(new HnLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter.getLoadMoreModule().setLoadMoreView(new DefaultLoadMoreView());
        // Load-more fires when six items remain below the visible ones, so the next page is
        // requested before the user reaches the end.
        mAdapter.getLoadMoreModule().setPreLoadNumber(6);
        mRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
        mLoading.setOnReloadListener(new HnLoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Reload restarts from page 1 so that the result replaces the list instead of
                // being appended to it.
                mPage = 1;
                getData();
            }
        });
        // The recycler's parent is passed only to supply layout params, and the view is not
        // attached here, because the adapter places it when the list is empty.
        mEmptyLayout = LayoutInflater.from(this).inflate(R.layout.empty_data_layout, (ViewGroup) mRecyclerview.getParent(), false);
        // This local loading view shadows the field and belongs to the empty layout; it is fixed
        // in the Empty state so that layout always shows the no-data text.
        HnLoadingLayout mLoading = mEmptyLayout.findViewById(R.id.mLoading);
        mLoading.setEmptyText(AppUtils.getStringById(R.string.now_no_data));
        mLoading.setStatus(HnLoadingLayout.Empty);
        mRecyclerview.setAdapter(mAdapter);
    }

    private void initListener() {
        mRefresh.setPtrHandler(new RefreshHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // With no search text there is nothing to reload, so the refresh indicator is
                // closed at once.
                if(TextUtils.isEmpty(mSearchContent)){
                    refreshFinish();
                    return;
                }
                mPage = 1;
                getData();
            }
        });
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            // The page is raised before the request; a failed page is lowered again, so the next
            // scroll asks for the same page.
            mPage = mPage + 1;
            getData();
        });
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The list may have been reloaded with fewer rows since this row was drawn, so a
                // stale position is ignored.
                if (position >= mData.size()) return;
                if(view.getId() == R.id.mTvOperation){
                    //获取管理对象
                    if (mIsBack) {
                        //已禁言的时候，直接取反操作
                        if ("Y".equals(mData.get(position).getIs_black())) {
                            // Unmuting needs no confirmation; the current flag and the row
                            // position are sent so that the success callback can flip that row.
                            mRoomBiz.setUserBlack(mRoomId, mData.get(position).getUser_id(), mData.get(position).getIs_black(), position);
                        } else {
                            //禁言前弹窗询问一下
                            CommDialog.create(HnRoomMessageOperationActivity.this).showDoubleButtons(new CommDialog.ButtonClickListener() {
                                @Override
                                public void rightClick() {
                                    // The row is read again when the dialog is confirmed, so the
                                    // flag sent is the one current at that moment.
                                    mRoomBiz.setUserBlack(mRoomId, mData.get(position).getUser_id(), mData.get(position).getIs_black(), position);
                                }
                                @Override
                                public void leftClick() {
                                }
                            }).setMessage(AppUtils.getStringById(R.string.sure_black_user_inroom)).showIfNotShowing();
                        }
                    } else {
                        // Admin mode toggles without a dialog, sending the row's current is_admin
                        // value and its position.
                        mRoomBiz.setUserAdmin(mRoomId, mData.get(position).getUser_id(), mData.get(position).getIs_admin(), position);
                    }
                }

            }
        });
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; returning true consumes it, while
                // other actions return false and keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    ScreenUtils.hideKeyboardFromView(mEtSearch);
                    //搜索
                    mSearchContent = mEtSearch.getText().toString().trim();
                    // An empty query shows a hint and leaves the list as it is, but the empty text
                    // is still stored, so pull-to-refresh stops loading until a new search runs.
                    if (TextUtils.isEmpty(mSearchContent)) {
                        ToastUtils.showToastText(AppUtils.getStringById(R.string.please_input_user_name_or_id));
                        return true;
                    }
                    mPage = 1;
                    getData();
                    return true;
                }
                return false;
            }
        });
    }

    @OnClick({R.id.mIvBtnBack, R.id.mTvSearch, R.id.mTvSubTitle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mIvBtnBack:
                //返回
                finish();
                break;
            case R.id.mTvSearch:
                //查找
                mSearchContent = mEtSearch.getText().toString().trim();
                if (TextUtils.isEmpty(mSearchContent)) {
                    ToastUtils.showToastText(AppUtils.getStringById(R.string.please_input_user_name_or_id));
                    return;
                }
                mPage = 1;
                getData();
                break;
            case R.id.mTvSubTitle:
                // Opens the room settings screen for the same room, passing true as its third
                // argument.
                HnRoomSetMessageActivity.luncher(this, mRoomId, true);
                break;
        }
    }

    /**
     * This overload stores the room and mode extras but not isShowSub, so the subtitle falls back
     * to visible.
     */
    public static void luncher(Activity activity, String roomId, boolean isBack, String tip, int pos, String roomBg, String roomBgSvga) {
        activity.startActivity(new Intent(activity, HnRoomMessageOperationActivity.class)
                .putExtra("roomId", roomId)
                .putExtra("isBack", isBack)
                .putExtra("tip", tip)
                .putExtra("pos", pos)
                .putExtra("roomBg", roomBg)
                .putExtra("roomBgSvga", roomBgSvga));
    }

    public void refreshFinish() {
        if (mRefresh != null) {
            mRefresh.refreshComplete();
        }
    }

    public static void luncher(Activity activity, String roomId, boolean isBack, String tip, int pos, boolean isShowSub) {
        activity.startActivity(new Intent(activity, HnRoomMessageOperationActivity.class)
                .putExtra("roomId", roomId)
                .putExtra("isBack", isBack)
                .putExtra("tip", tip)
                .putExtra("pos", pos)
                .putExtra("isShowSub", isShowSub));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The animation is only ever started while visible, so it is stopped only then; the
        // background drawable is released in every case.
        if(mSVGARoomBg != null && mSVGARoomBg.getVisibility() == View.VISIBLE){
            mSVGARoomBg.stopAnimation();
            mSVGARoomBg.clearAnimation();
        }
        if(mIvBg != null){
            mIvBg.setImageDrawable(null);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(mSVGARoomBg != null && mSVGARoomBg.getVisibility() == View.VISIBLE){
            mSvgaAnimPause = true;
            mSVGARoomBg.stopAnimation();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(mSvgaAnimPause && mSVGARoomBg != null && mSVGARoomBg.getVisibility() == View.VISIBLE){
            mSvgaAnimPause = false;
            mSVGARoomBg.startAnimation();
        }
    }

    @Override
    public void requesting() {}

    @Override
    public void requestSuccess(String requestType, String result, Object obj) {
        // Callbacks that arrive after finish are ignored, so the views of a closing screen are not
        // touched.
        if (!isFinishing())
            if (mUserBiz != null) {
                if (mUserBiz.userList.equals(requestType)) {
                    setLoadViewState(HnLoadingLayout.Success, mLoading);
                    refreshFinish();
                    HnUserListModel mDataBean = (HnUserListModel) obj;
                    if (mDataBean == null || mDataBean.getD() == null || mDataBean.getD().getList() == null) {
                        showEmptyView();
                    } else {
                        // Page 1 replaces the list and later pages append to it; for example, page
                        // 1 with 20 rows followed by page 2 with 20 rows gives 40.
                        if (mPage == 1) {
                            mData.clear();
                        }
                        mData.addAll(mDataBean.getD().getList());
                        mAdapter.notifyDataSetChanged();
                        showEmptyView();
                    }
                    // The adapter's load-more state is updated from the page, a page size of 20
                    // and the total row count, in both the null and the filled case.
                    AppUtils.updateLoadMore(mAdapter, mPage, 20, mData.size());
                } else if (mRoomBiz.RoomSetUserBlack.equals(requestType)) {
                    //禁言和解除禁言
                    int pos = (int) obj;
                    if (pos >= mData.size()) return;
                    // Any value other than Y becomes Y, and Y becomes N, so a row showing N is set
                    // to Y; the toast then picks its text from the new value, here the
                    // mute-success message.
                    mData.get(pos).setIs_black(!"Y".equals(mData.get(pos).getIs_black()) ? "Y" : "N");
                    if (mAdapter != null) {
                        mAdapter.notifyItemChanged(pos);
                    }
                    ToastUtils.showToastText(!"Y".equals(mData.get(pos).getIs_black()) ?
                            AppUtils.getStringById(R.string.permission_room_unblack_success) : AppUtils.getStringById(R.string.set_room_black_success));
                } else if (mRoomBiz.RoomSetUserAdmin.equals(requestType)) {
                    //管理员
                    int pos = (int) obj;
                    if (pos >= mData.size()) return;
                    // The same flip applies to is_admin: afterwards, Y shows the set-admin message
                    // and N shows the remove-admin message.
                    mData.get(pos).setIs_admin(!"Y".equals(mData.get(pos).getIs_admin()) ? "Y" : "N");
                    if (mAdapter != null) {
                        mAdapter.notifyItemChanged(pos);
                    }
                    ToastUtils.showToastText(!"Y".equals(mData.get(pos).getIs_admin()) ?
                            AppUtils.getStringById(R.string.permission_room_remove_admin_success) : AppUtils.getStringById(R.string.set_room_admin_success));

                }
            }
    }

    @Override
    public void requestFail(String requestType, int errCode, String result) {
        if (!isFinishing())
            if (mUserBiz != null) {
                if (mUserBiz.userList.equals(requestType)) {
                    ToastUtils.showToastText(result);
                    refreshFinish();
                    showEmptyView();
                    // The load-more state is updated with the page that failed before that page is
                    // rolled back; for example, page 3 failing leaves mPage at 2.
                    AppUtils.updateLoadMore(mAdapter, mPage, 20, mData.size());
                    if (mPage > 1) {
                        mPage--;
                    }
                } else {
                    // Failures of the mute and admin requests only show the server message, and
                    // the row keeps its old flag.
                    ToastUtils.showToastText(result);
                }
            }
    }

    /**
     * Returns the loading view to the success state, then shows the empty layout only when the
     * list has no rows.
     */
    public synchronized void showEmptyView() {
        setLoadViewState(HnLoadingLayout.Success, mLoading);
        if (mData == null || mData.size() < 1) {
            if (null != mAdapter && null != mEmptyLayout) {
                // A view can have only one parent, so the empty layout is detached from any
                // earlier parent before the adapter takes it.
                if (null != mEmptyLayout.getParent()) {
                    ((ViewGroup) mEmptyLayout.getParent()).removeView(mEmptyLayout);
                }
                mAdapter.setEmptyView(mEmptyLayout);
            }
        }
        setNetwork(mLoading);
    }
}
