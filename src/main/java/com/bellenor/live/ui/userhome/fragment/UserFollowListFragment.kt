/*
 * Shows a paged list of users fetched through HnUserBiz with the "follow" type for the user id in
 * the fragment arguments, with pull-to-refresh, load-more and a follow toggle on each row.
 * onViewCreated wires the views and sends the first request. Refresh and the empty-view retry
 * reset page to 1, and load-more advances it. Results arrive in requestSuccess and requestFail,
 * which act only on the tag equal to biz.userListName, replace dataList on page 1 and append on
 * later pages. page and dataList are shared by every request path, and the adapter renders
 * dataList directly.
 */
package com.bellenor.live.ui.userhome.fragment

import adapters.SearchUserAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.loadmore.DefaultLoadMoreView
import app.util.AppUtils
import app.util.ToastUtils
import app.refresh.RefreshHandler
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
import com.hn.library.base.BaseFragment
import com.hn.library.base.RequestCallback

class UserFollowListFragment : BaseFragment(), RequestCallback {
    private lateinit var loadingLayout: HnLoadingLayout
    private lateinit var refreshLayout: PtrClassicFrameLayout
    private lateinit var recyclerView: RecyclerView

    /**
     * Created on first use of biz, with this fragment registered as the callback, so HnUserBiz
     * responses for it arrive in requestSuccess or requestFail.
     */
    private val bizLazy = lazy {
        HnUserBiz(mActivity).apply { setCallback(this@UserFollowListFragment) }
    }
    val biz by bizLazy

    /**
     * Read once from the "id" argument on first access; with no arguments or no such key it falls
     * back to an empty string, which is still sent with each request.
     */
    private val userId by lazy {
        arguments?.getString("id") ?: ""
    }

    /**
     * Page number of the current or next request, starting at 1 and shared by refresh, retry,
     * load-more and both callbacks.
     */
    private var page = 1

    /**
     * Backing list handed to SearchUserAdapter; the callbacks change it in place and then notify
     * the adapter, so it must stay the same list instance.
     */
    private val dataList = ArrayList<HnUserListModel.DBean.ListBean>()
    private var emptyView: View? = null

    /**
     * Built on first access, normally from initRv; besides load-more it handles the head and
     * follow child views of each row.
     */
    private val adapterLazy = lazy {
        SearchUserAdapter(dataList).apply {
            loadMoreModule.apply {
                loadMoreView = DefaultLoadMoreView()
                preLoadNumber = 6
                setOnLoadMoreListener {
                    // Advances the page before the request; requestFail passes that page to
                    // updateLoadMore and then steps it back so the failed page is requested again.
                    page++
                    this@UserFollowListFragment.getData()
                }
            }
            setOnItemChildClickListener { adapter, view, position ->

                if (mActivity == null || position >= adapter.data.size || adapter.data.size <= 0) {
                    return@setOnItemChildClickListener
                }

                val item = adapter.data[position] as HnUserListModel.DBean.ListBean

                when (view.id) {
                    R.id.mIvHead -> {
                        HnUserHomeActivity.launch(mActivity, item.user_id)
                    }

                    R.id.mTvFollow -> {
                        // Passes the item's current flag; the callback treats flag as the state
                        // before the toggle, so "N" becomes "Y" and, only in that case, the
                        // response is read as HnFollowModel to open the collect dialog.
                        HnUserControl.getInstance().setFollow(
                            item.user_id, item.user_follow_flg, object : HnUserControl.UserOperationListener {
                                override fun onSuccess(uid: String, flag: String, obj: Any) {
                                    if (mActivity == null || mActivity.isFinishing) return
                                    // Applies the result only when the uid in the callback matches
                                    // this row's user.
                                    if (item.user_id == uid) {
                                        //1.新的状态赋值
                                        item.user_follow_flg = if ("Y" == flag) "N" else "Y"
                                        //2.刷新item
                                        adapter.notifyItemChanged(position)
                                        if ("N" == flag) {
                                            val model = obj as HnFollowModel
                                            HnUserControl.getInstance().showCollectDialog(
                                                mActivity,
                                                model.d.room_collect_flg,
                                                model.d.room_id
                                            )
                                        }
                                    }
                                }

                                // Leaves the row's flag unchanged and only shows the error text.
                                override fun onError(errorCode: Int, msg: String) {
                                    if (mActivity == null || mActivity.isFinishing) return
                                    ToastUtils.showToastText(msg)
                                }
                            }
                        )
                    }
                }
            }
        }
    }
    private val adapter by adapterLazy

    override fun getContentViewId(): Int {
        return R.layout.common_layout
    }

    private fun bindViews(view: View) {
        // The !! turns a missing id in common_layout into an immediate exception rather than a
        // later uninitialized lateinit access.
        loadingLayout = view.findViewById<HnLoadingLayout>(R.id.loading)!!
        refreshLayout = view.findViewById<PtrClassicFrameLayout>(R.id.ptr_refresh)!!
        recyclerView = view.findViewById<RecyclerView>(R.id.recyclerview)!!
    }

    override fun fetchData() {
    }

    private fun getData() {
        // Requests the page held in page; the response returns with biz.userListName as its tag.
        biz.loadUserList("follow", null, page, null, userId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views are bound first because every later step uses the lateinit fields, and the empty
        // view is inflated before the first request so a response can attach it.
        bindViews(view)
        initEmptyView()
        initRefresh()
        initRv()
        getData()
    }

    /**
     * 关闭刷新状态
     */
    private fun refreshFinish() {
        refreshLayout.refreshComplete()
    }

    private fun initRv() {
        recyclerView.run {
            layoutManager = HnLinearLayoutManager(mActivity, RecyclerView.VERTICAL, false)
            setHasFixedSize(true)
            adapter = this@UserFollowListFragment.adapter
        }
    }

    private fun initRefresh() {
        refreshLayout.run {
            setMode(PtrFrameLayout.Mode.REFRESH)
            setPtrHandler(object : RefreshHandler() {
                override fun onRefreshBegin(frame: PtrFrameLayout?) {
                    // A pull replaces the list: with page set to 1, requestSuccess clears dataList
                    // before adding the new rows.
                    page = 1
                    getData()
                }
            })
        }

        loadingLayout.run {
            setLoadState(4, this)
            setOnReloadListener { onEmptyRetryClick(this@run) }
        }
    }

    override fun requesting() {

    }

    /**
     * Ends the refresh indicator and shows the empty view if nothing is loaded; page 1 is never
     * stepped back, so a failed refresh retries page 1.
     */
    override fun requestFail(tag: String?, code: Int, msg: String?) {
        // Drops responses once the activity is gone or finishing, so no view is touched
        // afterwards.
        if (mActivity == null || mActivity!!.isFinishing) return
        mActivity.done()
        if (biz.userListName == tag) {
            ToastUtils.showToastText(msg)
            refreshFinish()
            showEmptyView()
            AppUtils.updateLoadMore(adapter, page, 20, dataList.size)
            if (page > 1) page--
        }
    }

    override fun requestSuccess(tag: String?, msg: String?, data: Any?) {
        if (mActivity == null || mActivity!!.isFinishing) return
        mActivity.done()
        if (biz.userListName == tag) {
            refreshFinish()
            val listModel = data as HnUserListModel?
            if (listModel != null && listModel.d != null && listModel.d.list != null) {
                // Example: page 1 returning 20 rows leaves 20 in dataList; page 2 returning 20
                // more leaves 40.
                if (page == 1) {
                    dataList.clear()
                }
                dataList.addAll(listModel.d.list)
                adapter.notifyDataSetChanged()
                showEmptyView()
            } else {
                showEmptyView()
            }

            // Runs on every matching response, including the empty case, with the same arguments
            // requestFail uses.
            AppUtils.updateLoadMore(adapter, page, 20, dataList.size)
        }
    }

    /**
     * Marks the loading layout successful and, when dataList is empty, gives the adapter the
     * prepared empty view, first removing it from any parent because a View can have only one
     * parent.
     */
    @Synchronized
    private fun showEmptyView() {
        setLoadViewState(HnLoadingLayout.Success, loadingLayout)
        if (dataList.size < 1 && adapter != null) {
            emptyView?.also {
                if (it.parent != null) (it.parent as ViewGroup).removeView(it)
                adapter.setEmptyView(it)
            }
        }
        setNetwork(loadingLayout)
    }

    /**
     * Inflated against the recycler's parent only for layout params, with attachToRoot false, so
     * it stays detached until showEmptyView hands it to the adapter; bindViews must run first.
     */
    private fun initEmptyView() {
        val inflater = LayoutInflater.from(mActivity)
        val parent = recyclerView.parent as ViewGroup
        emptyView = inflater.inflate(R.layout.empty_data_layout, parent, false)
        emptyView!!.findViewById<HnLoadingLayout>(R.id.mLoading)!!.run {
            setEmptyText(AppUtils.getStringById(R.string.now_no_data))
            setStatus(HnLoadingLayout.Empty)
        }
    }

    override fun initView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?) {}

    /**
     * Retry from the loading layout starts again from page 1.
     */
    private fun onEmptyRetryClick(v: View) {
        page = 1
        getData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
