/*
 * Shows a paged list of the user's activity-center entries, loaded through HnHomeBiz with this
 * activity as its RequestCallback. Pull-to-refresh, the loading layout's reload action and the
 * adapter's load-more each set page and call getInitData, which requests that page. Results arrive
 * in requestSuccess or requestFail, matched by the biz's activityCenterTag. Page 1 replaces the
 * adapter's rows and later pages append to them. After each response for that tag, showEmptyView
 * settles the loading layout and the empty view.
 */
package com.bellenor.live.ui.mine.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.MyActivityCenterAdapter
import app.loadmore.DefaultLoadMoreView
import com.hn.library.base.BaseActivity
import com.hn.library.loadstate.HnLoadingLayout
import com.hn.library.recycler.HnLinearLayoutManager
import com.hn.library.refresh.PtrFrameLayout
import com.teamgame.top.R
import com.bellenor.live.biz.HnHomeBiz
import com.bellenor.live.model.HnMyActivityCenterModel
import app.util.ColorUtils
import com.hn.library.base.RequestCallback
import app.refresh.RefreshCondition
import com.hn.library.refresh.PtrClassicFrameLayout
import app.util.AppUtils
import app.util.ToastUtils

/**
 * @description 我的--我的活动
 */
class HnMyActivityCenterActivity: BaseActivity(),
    RequestCallback {
    /**
     * Page to request next; load-more raises it, refresh and reload reset it to 1, and
     * requestSuccess reads it to choose between replacing and appending rows.
     */
    private var page: Int = 1
    private val mRecycler: RecyclerView by lazy { findViewById<RecyclerView>(R.id.mRecycler)!! }
    private val mRefresh: PtrClassicFrameLayout by lazy { findViewById<PtrClassicFrameLayout>(R.id.mRefresh)!! }
    private val mLoadLayout: HnLoadingLayout by lazy { findViewById<HnLoadingLayout>(R.id.mLoadLayout)!! }
    companion object {
        fun start(activity: Activity) {
            activity.startActivity(
                Intent(
                    activity,
                    HnMyActivityCenterActivity::class.java
                )
            )
        }
    }

    /**
     * Built on first use with this activity as listener, so every loadMyActivityCenter result
     * comes back to requestSuccess or requestFail.
     */
    val biz: HnHomeBiz by lazy {
        HnHomeBiz(this).apply {
            setListener(this@HnMyActivityCenterActivity)
        }
    }

    /**
     * Inflated once against the recycler's parent without attaching; its inner loading layout
     * stays in Empty status with the no-data text.
     */
    val emptyView : View by lazy {
        val view = LayoutInflater.from(this).inflate(
            R.layout.empty_data_layout,
            mRecycler.parent as ViewGroup,
            false
        )
        val errorView = view.findViewById<HnLoadingLayout>(R.id.mLoading)!!
        errorView.setEmptyText(AppUtils.getStringById(R.string.now_no_data))
        errorView.setStatus(HnLoadingLayout.Empty)
        view
    }

    val adapter: MyActivityCenterAdapter by lazy {
        MyActivityCenterAdapter().apply {
            loadMoreModule.loadMoreView = DefaultLoadMoreView()
            loadMoreModule.preLoadNumber = 6
            loadMoreModule.setOnLoadMoreListener {
                // Incremented before the request, so after page 1 is shown, reaching the end of
                // the list asks for page 2.
                page += 1
                getInitData()
            }

        }
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_hn_my_center
    }

    override fun getInitData() {
        biz.loadMyActivityCenter(page)
    }

    fun initRv(){
        mRecycler.run {
            setBackgroundColor(ColorUtils.getColor(this@HnMyActivityCenterActivity, R.color.main_color))
            layoutManager = HnLinearLayoutManager(this@HnMyActivityCenterActivity, RecyclerView.VERTICAL, false)
            setHasFixedSize(true)
            adapter = this@HnMyActivityCenterActivity.adapter
        }
    }

    override fun requesting() {

    }

    override fun onCreateNew(savedInstanceState: Bundle?) {
        title = "活动中心"
        setShowBack(true)
        setSwipeBackEnable(true)
        initRefreshAndLoad()
        initRv()
    }

    fun initRefreshAndLoad() {
        mRefresh.run {
            setMode(PtrFrameLayout.Mode.NONE)
            setPtrHandler(object : RefreshCondition {
                override fun onRefreshBegin(frame: PtrFrameLayout?) {
                    // Resetting to 1 makes the next successful response clear the old rows instead
                    // of appending.
                    page = 1
                    getInitData()
                }

                override fun checkCanDoRefresh(
                    frame: PtrFrameLayout?, content: View?, header: View?
                ): Boolean {
                    return true
                }
            })
        }

        // Shows the loading state until the first response reaches showEmptyView, which switches
        // it to Success.
        setLoadViewState(HnLoadingLayout.Loading, mLoadLayout)
        mLoadLayout.setOnReloadListener {
            page = 1
            getInitData()
        }
    }

    fun refreshFinish() {
        mRefresh?.refreshComplete()
    }

    override fun requestFail(tag: String?, errCode: Int, errInfo: String?) {
        // Responses that arrive while the activity is finishing are dropped without touching its
        // views.
        if (isFinishing) {
            return
        }
        when (tag) {
            biz.activityCenterTag -> {
                refreshFinish()
                showEmptyView()
                AppUtils.updateLoadMore(adapter, page, 20, adapter.data.size)
            }
        }
        // The toast shows for every failed request, whatever its tag.
        ToastUtils.displayToast(errInfo)
    }

    override fun requestSuccess(tag: String?, requestTag: String?, obj: Any?) {
        if (isFinishing) {
            return
        }
        when (tag) {
            biz.activityCenterTag -> {
                refreshFinish()
                val model = obj as HnMyActivityCenterModel
                val data = model.d
                val list = data?.list
                // A missing or empty list leaves the adapter's rows unchanged, so the empty view
                // appears only if no rows were loaded before.
                if (null != data && list != null && list.size > 0) {
                    adapter.run {
                        // With page 1 the old rows are discarded; with page 2 or later the new
                        // rows are added after them.
                        if (page == 1) this.data.clear()
                        this.data.addAll(list)
                        notifyDataSetChanged()
                    }
                    showEmptyView()
                } else {
                    showEmptyView()
                }
                // Load-more is enabled after every successful response for this tag, including an
                // empty one.
                adapter.loadMoreModule.isEnableLoadMore = true
            }
        }
    }

    @Synchronized
    fun showEmptyView() {
        setLoadViewState(HnLoadingLayout.Success, mLoadLayout)
        // The empty view is attached only when the adapter holds no rows.
        if (adapter.data.size < 1){
            // Detaching first is needed because Android throws when a view that already has a
            // parent is added again, which happens once this view has been set before.
            val viewParent = emptyView.parent
            if (viewParent != null) {
                val parent = viewParent as ViewGroup
                parent.removeView(emptyView)
            }
            adapter.setEmptyView(emptyView)
        }
        setNetwork(mLoadLayout)
    }
}
