/*
 * Shows a paged, pull-to-refresh list of users of the "fans" kind for the user id passed in the
 * fragment arguments. onViewCreated binds the views, builds the empty view, refresh handler and
 * recycler, then requests the first page through HnUserBiz, whose replies return to requestSuccess
 * or requestFail. Both callbacks act only when the reply's name equals biz.requestTag. They share
 * page and items: page 1 replaces the list, later pages append, and a failed request steps page
 * back. Row buttons open a user's home or toggle following through HnUserControl.
 */
package com.bellenor.live.ui.userhome.fragment

import adapters.SearchUserAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.refresh.RefreshHandler
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hn.library.control.HnUserControl
import com.hn.library.loadstate.HnLoadingLayout
import com.hn.library.recycler.HnLinearLayoutManager
import com.hn.library.refresh.PtrClassicFrameLayout
import com.hn.library.refresh.PtrFrameLayout
import com.seldarel.model.HnFollowModel
import com.seldarel.model.HnUserListModel
import com.teamgame.top.R
import com.bellenor.live.biz.HnUserBiz
import com.bellenor.live.ui.userhome.activity.HnUserHomeActivity
import app.util.AppUtils
import app.util.ToastUtils
import com.hn.library.base.BaseFragment
import com.hn.library.base.RequestCallback
import app.loadmore.DefaultLoadMoreView

class UserFansFragment : BaseFragment(), RequestCallback {

    private lateinit var mRefresh: PtrClassicFrameLayout
    private lateinit var mLoadLayout: HnLoadingLayout
    private lateinit var mRecycler: RecyclerView
    private var mEmptyLayout: View? = null

    private val biz: HnUserBiz
        get() = bizLazy.value
    /**
     * Built on first access from mActivity, with this fragment as the callback that receives its
     * replies.
     */
    private val bizLazy = lazy {
        HnUserBiz(mActivity).apply { setCallback(this@UserFansFragment) }
    }

    private val userId: String
        get() = userIdLazy.value
    private val userIdLazy = lazy {
        // A missing "id" argument becomes an empty string, which is still sent to loadUserList.
        arguments?.getString("id") ?: ""
    }

    /**
     * One-based page sent with each request. Refresh and reload reset it to 1, and load-more
     * raises it.
     */
    private var page: Int = 1

    private val listAdapter: SearchUserAdapter
        get() = adapterLazy.value
    /**
     * The lazy body reads items, which is declared below. This works because the body runs on
     * first access, after construction has set items. The adapter shares that list, so changes to
     * items show after notifyDataSetChanged.
     */
    private val adapterLazy = lazy {
        SearchUserAdapter(items).apply {
            loadMoreModule.loadMoreView = DefaultLoadMoreView()
            // Load-more fires when the list scrolls within 6 items of its end, and it calls
            // requestPage.
            loadMoreModule.preLoadNumber = 6
            loadMoreModule.setOnLoadMoreListener { requestPage() }
            setOnItemChildClickListener { adapter, view, position ->
                onChildClick(adapter, view, position)
            }
        }
    }
    private val items = ArrayList<HnUserListModel.DBean.ListBean>()

    private fun requestPage() {
        // Page is incremented before the request; requestFail passes it to updateLoadMore
        // and then lowers it again.
        page += 1
        getData()
    }

    private fun onChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (mActivity != null && position < adapter.data.size && adapter.data.size > 0) {
            val item = adapter.data[position] as HnUserListModel.DBean.ListBean
            when (view.id) {
                R.id.mIvHead -> {
                    HnUserHomeActivity.launch(mActivity, item.user_id)
                }
                R.id.mTvFollow -> {
                    HnUserControl.getInstance()
                        .setFollow(item.user_id, item.user_follow_flg, object : HnUserControl.UserOperationListener {
                            override fun onSuccess(uid: String, state: String, obj: Any) {
                                // The result is applied only while the activity is alive, and only
                                // to the row whose user id matches the reply.
                                if (mActivity != null && !mActivity.isFinishing && item.user_id == uid) {
                                    // The reported state is inverted into the row's flag: "Y"
                                    // becomes "N" and any other value becomes "Y". Only the "N"
                                    // case casts the reply to HnFollowModel for the collect
                                    // dialog.
                                    item.user_follow_flg = if (state == "Y") "N" else "Y"
                                    adapter.notifyItemChanged(position)
                                    if (state == "N") {
                                        val data = obj as HnFollowModel
                                        HnUserControl.getInstance().showCollectDialog(
                                            mActivity,
                                            data.d.room_collect_flg,
                                            data.d.room_id
                                        )
                                    }
                                }
                            }

                            override fun onError(errorCode: Int, msg: String) {
                                if (mActivity != null && !mActivity.isFinishing) {
                                    ToastUtils.showToastText(msg)
                                }
                            }
                        })
                }
            }
        }
    }

    override fun getContentViewId(): Int = R.layout.common_layout

    override fun initView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?) {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // bindViews must run first because the following steps read the lateinit views, and
        // initEmptyView needs mRecycler's parent.
        bindViews(view)
        initEmptyView()
        initRefresh()
        initRv()
        getData()
    }

    override fun fetchData() {}

    fun initRefresh() {
        mRefresh.setMode(PtrFrameLayout.Mode.REFRESH)
        mRefresh.setPtrHandler(object : RefreshHandler() {
            override fun onRefreshBegin(frame: PtrFrameLayout?) {
                // Resetting page to 1 makes requestSuccess clear items before adding the fresh
                // rows.
                page = 1
                getData()
            }
        })
        mLoadLayout.setLoadState(4, mLoadLayout)
        mLoadLayout.setOnReloadListener {
            page = 1
            getData()
        }
    }

    fun initRv() {
        mRecycler.layoutManager = HnLinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false)
        mRecycler.setHasFixedSize(true)
        mRecycler.adapter = listAdapter
    }

    fun getData() {
        biz.loadUserList("fans", null, page, null, userId)
    }

    override fun requesting() {
    }

    override fun requestFail(interfaceName: String?, code: Int, error: String?) {
        // A reply that arrives once the activity is finishing leaves the list and page untouched,
        // as does one carrying another request tag.
        if (mActivity == null || mActivity.isFinishing) return
        mActivity.done()
        if (biz.requestTag == interfaceName) {
            ToastUtils.showToastText(error)
            refreshFinish()
            showEmptyView()
            AppUtils.updateLoadMore(listAdapter, page, 20, items.size)
            // If page 3 fails, updateLoadMore sees 3, then page drops to 2, so the next load-more
            // asks for 3 again. Page 1 never goes lower.
            if (page > 1) page -= 1
        }
    }

    override fun requestSuccess(interfaceName: String?, url: String?, args: Any?) {
        if (mActivity == null || mActivity.isFinishing) return
        mActivity.done()
        if (biz.requestTag == interfaceName) {
            refreshFinish()
            val search = args as HnUserListModel?
            if (search != null && search.d != null && search.d.list != null) {
                // Example: on page 1 with 12 old rows and 20 returned, items ends at 20 rows; on
                // page 2 it would end at 32.
                if (page == 1) items.clear()
                items.addAll(search.d.list)
                listAdapter.notifyDataSetChanged()
                showEmptyView()
            } else {
                showEmptyView()
            }
            AppUtils.updateLoadMore(listAdapter, page, 20, items.size)
        }
    }

    /**
     * Marks the loading layout as loaded. Then, when items is empty, it installs mEmptyLayout as
     * the adapter's empty view.
     */
    @Synchronized
    fun showEmptyView() {
        setLoadViewState(HnLoadingLayout.Success, mLoadLayout)
        if (items.size < 1 && listAdapter != null && mEmptyLayout != null) {
            // A View can have only one parent, so the empty view is detached from wherever it sits
            // before the adapter adds it again.
            if (mEmptyLayout!!.parent != null) {
                (mEmptyLayout!!.parent as ViewGroup).removeView(mEmptyLayout)
            }
            listAdapter.setEmptyView(mEmptyLayout!!)
        }
        setNetwork(mLoadLayout)
    }

    fun refreshFinish() {
        mRefresh.refreshComplete()
    }

    private fun initEmptyView() {
        val inflater = LayoutInflater.from(mActivity)
        val root = mRecycler.parent as ViewGroup
        // Inflated against the recycler's parent for layout params but not attached; it is kept
        // for showEmptyView.
        val rootView = inflater.inflate(R.layout.empty_data_layout, root, false)
        mEmptyLayout = rootView
        val loading = rootView.findViewById<HnLoadingLayout>(R.id.mLoading)!!
        loading.setEmptyText(AppUtils.getStringById(R.string.now_no_data))
        loading.setStatus(HnLoadingLayout.Empty)
    }

    private fun bindViews(root: View) {
        // The !! calls throw if common_layout lacks any of these ids.
        mLoadLayout = root.findViewById<HnLoadingLayout>(R.id.loading)!!
        mRefresh = root.findViewById<PtrClassicFrameLayout>(R.id.ptr_refresh)!!
        mRecycler = root.findViewById<RecyclerView>(R.id.recyclerview)!!
    }
}
