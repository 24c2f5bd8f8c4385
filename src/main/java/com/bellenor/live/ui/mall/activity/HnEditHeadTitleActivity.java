/*
 * Lets the user wear or take off a head title chosen from a paged grid of owned titles. HnMallBiz
 * loads the "title" list page by page into items, which the adapter shares, and reports results to
 * requestSuccess or requestFail by action string. titleBean holds the worn title that
 * refreshHeadWear draws. Choosing an item in the dialog copies its fields into titleBean and the
 * cached user info, and the subtitle button sends "0" to remove the title.
 */
package com.bellenor.live.ui.mall.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import butterknife.BindView;

import app.util.ColorUtils;

import com.hn.library.base.BaseActivity;
import com.hn.library.control.HnUserControl;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.loadstate.HnLoadingLayout;
import com.seldarel.model.HnMallListModel;
import com.seldarel.model.HnMySyviNexModel;
import com.teamgame.top.R;
import com.bellenor.live.biz.HnMallBiz;
import com.bellenor.live.ui.mall.dialog.HnPersonalityHeadTitleDialog;

import app.image.FrescoLoader;

import java.util.ArrayList;
import java.util.List;

import app.loadmore.DefaultLoadMoreView;

import mall.MallPersonalityTireAdapter;

import com.hn.library.base.RequestCallback;

import app.util.AppUtils;
import app.util.ToastUtils;

/**
 * 更换头衔
 */
public class HnEditHeadTitleActivity extends BaseActivity implements RequestCallback {
    public HnMallBiz mallBiz;
    @BindView(R.id.mIvHeadWear)
    public FrescoImageView mIvHeadWear;
    @BindView(R.id.mRecycler)
    public RecyclerView mRecycler;

    /**
     * Page to request; page 1 replaces items and later pages append to it.
     */
    public int pageIndex = 1;
    public List<HnMallListModel.DBean.ListBean> items = new ArrayList<>();
    public MallPersonalityTireAdapter adapter;
    public View emptyView;

    /**
     * Worn title, held in the frame bean type; it stays null until set, and an ornament id of "0"
     * means none is worn.
     */
    public HnMySyviNexModel.DBean.UserAvatarFrameBean titleBean;

    public static void start(Activity activity, boolean inRoom) {
        activity.startActivity(new Intent(activity, HnEditHeadTitleActivity.class)
                .putExtra("inRoom", inRoom));
    }

    /**
     * Fetches title page pageIndex; nextPage and applyTitle also call this.
     */
    @Override
    public void getInitData() {
        mallBiz.loadMySyviNexList("title", pageIndex);
    }

    private void nextPage() {
        pageIndex++;
        getInitData();
    }

    /**
     * Builds a three-column grid with its own empty-list text; load-more fires within 6 items of
     * the end and calls nextPage.
     */
    public final void initAdapter() {
        mRecycler.setBackgroundColor(ColorUtils.getColor(this, R.color.main_color));
        mRecycler.setPadding(10, 0, 10, 0);
        mRecycler.setHasFixedSize(true);
        mRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new MallPersonalityTireAdapter(items, true);
        emptyView = LayoutInflater.from(this).inflate(R.layout.empty_data_layout, (ViewGroup) mRecycler.getParent(), false);
        HnLoadingLayout loadingLayout = emptyView.findViewById(R.id.mLoading);
        loadingLayout.setEmptyText(AppUtils.getStringById(R.string.now_no_head_title));
        loadingLayout.setStatus(HnLoadingLayout.Empty);
        mRecycler.setAdapter(adapter);
        adapter.getLoadMoreModule().setLoadMoreView(new DefaultLoadMoreView());
        adapter.getLoadMoreModule().setPreLoadNumber(6);
        adapter.getLoadMoreModule().setOnLoadMoreListener(this::nextPage);
        adapter.setOnItemClickListener(this::onItemClick);
    }

    /**
     * Ignores positions past the data, marks the tapped item as selected, and runs applyTitle only
     * through the dialog's listener.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (position >= items.size()) {
            return;
        }
        this.adapter.setSelectedId(items.get(position).getOrnament_id());
        HnPersonalityHeadTitleDialog.newInstance(items.get(position), false)
                .setListener(() -> applyTitle(position))
                .show(getFragmentManager(), "personalityHeadTitle");
    }

    /**
     * Reuses titleBean when present and copies the item's fields into it, with the expire time
     * filled from the effective-day field. It then puts the item's source into the cached user
     * info and redraws the overlay.
     */
    private void applyTitle(int position) {
        //点击过期道具。
        if ("Y".equals(items.get(position).getExpire_flg())) {
            // Resetting to 1 makes the next response replace items rather than append to them.
            pageIndex = 1;
            getInitData();
        } else {
            //从新组装avatarframe数据。
            if (titleBean == null) {
                titleBean = new HnMySyviNexModel.DBean.UserAvatarFrameBean();
            }
            titleBean.setOrnament_id(items.get(position).getOrnament_id());
            titleBean.setOrnament_name(items.get(position).getOrnament_name());
            titleBean.setOrnament_static_img(items.get(position).getOrnament_static_img());
            titleBean.setOrnament_source(items.get(position).getOrnament_source());
            titleBean.setOrnament_expire_time(items.get(position).getOrnament_effective_day());
            titleBean.setShow_time(items.get(position).getShow_time());
            //设置手持信息源
            HnUserControl.getInstance().loadUserInfo().setUser_title_source(items.get(position).getOrnament_source());
            refreshHeadWear();

        }
    }

    /**
     * An ornament id of "0" means nothing is worn; otherwise "0" is sent, and the success handler
     * clears the title when the result is "0".
     */
    private void onCancelWear(View view) {
        if (titleBean == null || "0".equals(titleBean.getOrnament_id())) {
            ToastUtils.displayToast("未选择头衔");
        } else {
            //发送取消请求
            mallBiz.updateHeadTitle("0");
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_edit_user_head_title;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowBack(true);
        setTitle(R.string.head_title);
        setShowSubTitle(true);
        // mallBiz has to exist before the handlers and list loads that use it.
        mallBiz = new HnMallBiz(this);
        mallBiz.setCallback(this);

        mSubtitle.setText(R.string.cancle_head_title);
        mSubtitle.setOnClickListener(this::onCancelWear);
        initAdapter();
    }

    @Override
    public void requesting() {

    }

    /**
     * A failed list page refreshes the empty view and the load-more state; any other failure shows
     * the server message.
     */
    @Override
    public void requestFail(String action, int errorid, String des) {
        if (!isFinishing() && mallBiz != null) {
            done();
            if ("MallMySyviNexList".equals(action)) {
                showEmptyView();
                AppUtils.updateLoadMore(adapter, pageIndex, 20, items.size());
            } else {
                ToastUtils.displayToast(des);
            }
        }
    }

    /**
     * Ignored when the activity is finishing or mallBiz is null; each branch runs after done().
     */
    @Override
    public void requestSuccess(String action, String result, Object t) {
        if (!isFinishing() && mallBiz != null) {
            done();
            if ("MallMySyviNexList".equals(action)) {
                HnMallListModel model = (HnMallListModel) t;
                if (model != null && model.getD() != null && model.getD().getList() != null) {
                    if (pageIndex == 1) {
                        items.clear();
                    }
                    items.addAll(model.getD().getList());
                    adapter.notifyDataSetChanged();
                    showEmptyView();
                } else {
                    showEmptyView();
                }
                // Runs for every list response, so the load-more footer reflects the page index
                // and item count.
                AppUtils.updateLoadMore(adapter, pageIndex, 20, items.size());
                // Only a response with d updates the worn title.
                if (model != null && model.getD() != null) {
                    titleBean = model.getD().getUser_title_id();
                }
                // Only page 1 redraws the worn title and, when a title is worn and items exist,
                // marks the first item as selected.
                if (pageIndex == 1) {
                    refreshHeadWear();
                    //是否已经佩戴
                    if (titleBean != null && !"0".equals(titleBean.getOrnament_id()) && items.size() > 0) {
                        if (adapter != null) {
                            adapter.setSelectedId(items.get(0).getOrnament_id());
                        }
                    }
                }
            } else if ("MallEditUserHeadTitle".equals(action)) {
                // Result "0" confirms removal: the id is set to "0", the overlay hides, "-1"
                // clears the grid selection, and the cached title source is emptied.
                if ("0".equals(result)) {
                    titleBean.setOrnament_id("0");
                    refreshHeadWear();
                    adapter.setSelectedId("-1");
                    //设置手持信息源
                    HnUserControl.getInstance().loadUserInfo().setUser_title_source("");
                }
            }
        }
    }

    /**
     * Attaches the empty view only when no items are loaded, detaching it from any parent first,
     * since a view can have only one parent.
     */
    public synchronized void showEmptyView() {
        if ((items == null || items.size() < 1) && adapter != null) {
            if (emptyView != null) {
                if (emptyView.getParent() != null) {
                    ((ViewGroup) emptyView.getParent()).removeView(emptyView);
                }
                adapter.setEmptyView(emptyView);
            }
        }
    }


    /**
     * Hides the overlay and calls clearController on it when no title is worn, the id is "0" or
     * the source is empty; otherwise it loads the source.
     */
    public final void refreshHeadWear() {
        if (mIvHeadWear == null) {
            return;
        }
        if (titleBean == null || "0".equals(titleBean.getOrnament_id()) ||
                TextUtils.isEmpty(titleBean.getOrnament_source())) {
            mIvHeadWear.setVisibility(View.GONE);
            FrescoLoader.clearController(mIvHeadWear);
        } else {
            mIvHeadWear.setVisibility(View.VISIBLE);
            FrescoLoader.loadSeatImage(mIvHeadWear, titleBean.getOrnament_source());
        }
    }
}
