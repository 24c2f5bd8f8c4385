/*
 * Shows one category of the user's ornaments as a paged two-column grid and lets the user switch
 * which ornament is in use. onViewCreated binds the views, sets up pull-to-refresh and the grid,
 * then getData asks the lazily created biz object for the current page. Every reply comes back
 * through requestSuccess or requestFail, which tell list loads apart from switch requests by
 * comparing the tag with the biz object's tags. The page counter and the adapter's
 * currentOrnamentId are shared by the load-more, refresh and callback paths, and the views must be
 * bound before any reply arrives.
 */
package app.syvinex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.color.StringLogKt
import app.loadmore.DefaultLoadMoreView
import app.util.AppUtils
import com.hn.library.base.BaseFragment
import com.hn.library.base.RequestCallback
import com.hn.library.loadstate.HnLoadingLayout
import com.hn.library.refresh.PtrClassicFrameLayout
import com.hn.library.refresh.PtrFrameLayout
import com.seldarel.model.HnMallListModel
import com.teamgame.top.R
import com.bellenor.live.biz.HnMallBiz
import mall.HostWearAdapter
import app.refresh.RefreshHandler

/**
 * 我的装扮 - 主播佩戴列表 (主播座驾 / 进场特效)
 */
class HostWearFragment : BaseFragment(), RequestCallback {

    companion object {
        private const val ARG_TYPE = "type"
        fun create(): HostWearFragment {
            return HostWearFragment()
        }
    }

    private lateinit var mLoadLayout: HnLoadingLayout
    private lateinit var mRefresh: com.hn.library.refresh.PtrClassicFrameLayout
    private lateinit var recyclerView: RecyclerView
    private lateinit var mEmptyLayout: View

    /** The category shown, from the "type" argument that the dress-up screen's pager gives each page from its tab. */
    private val type: String by lazy { arguments?.getString(ARG_TYPE, "") ?: "" }

    /**
     * Page number to request: 1 means the list is replaced, load-more raises it, and a failed
     * later page lowers it again.
     */
    private var page = 1

    /**
     * Built on first use and registered with this fragment as its callback, so every biz reply
     * reaches requestSuccess or requestFail.
     */
    private val bizLazy: Lazy<HnMallBiz> = lazy {
        HnMallBiz(mActivity).also { it.setCallback(this) }
    }

    private val adapterLazy: Lazy<HostWearAdapter> = lazy {
        HostWearAdapter().apply {
            loadMoreModule.loadMoreView = DefaultLoadMoreView()
            // Load-more starts once the user scrolls within 6 items of the end of the list.
            loadMoreModule.preLoadNumber = 6
            loadMoreModule.setOnLoadMoreListener {
                page += 1
                this@HostWearFragment.getData()
            }
            // A tap sends a request only when the ornament is not already in use and its
            // expire_flg is not "Y", so tapping the current ornament does nothing.
            bindUseListener { data ->
                if (currentOrnamentId != data.ornament_id && "Y" != data.expire_flg) {
                    val act = mActivity
                    if (act != null && !act.isFinishing) {
                        // The progress shown here is closed by act.done() in the reply callbacks,
                        // or at once when the type has no update call.
                        act.showDoing("", null)
                        when (type) {
                            "host_seat" -> bizOf().updateHostFrame(data.ornament_id)
                            "entrance_effects" -> bizOf().updateEntranceEffects(data.ornament_id)
                            else -> act.done()
                        }
                    }
                }
            }
        }
    }

    override fun fetchData() {}

    override fun getContentViewId(): Int {
        return R.layout.fragment_my_dress_up_host_wear
    }

    override fun initView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?) {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mLoadLayout = view.findViewById<HnLoadingLayout>(R.id.loading)!!
        mRefresh = view.findViewById<PtrClassicFrameLayout>(R.id.ptr_refresh)!!
        recyclerView = view.findViewById<RecyclerView>(R.id.recyclerview)!!
        // The loading state stays until the first list reply moves it to Empty or Success.
        setLoadViewState(HnLoadingLayout.Loading, mLoadLayout)
        // Inflated against the grid's parent for its layout params but not attached to it.
        mEmptyLayout = LayoutInflater.from(mActivity)
            .inflate(
                R.layout.empty_data_layout,
                recyclerView.parent as ViewGroup,
                false
            )
        mEmptyLayout.findViewById<HnLoadingLayout>(R.id.mLoading)!!.apply {
            setEmptyText(AppUtils.getStringById(R.string.now_no_data))
            setStatus(HnLoadingLayout.Empty)
        }
        initRefresh()
        initRv()
        // The first load runs only after the refresh listeners and the adapter are in place.
        getData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun initRefresh() {
        mLoadLayout.setOnReloadListener(HnLoadingLayout.OnReloadListener {
            // Retry and pull-to-refresh both restart at page 1, so the reply replaces the list.
            page = 1
            getData()
        })
        mRefresh.setMode(com.hn.library.refresh.PtrFrameLayout.Mode.REFRESH)
        mRefresh.setPtrHandler(object : RefreshHandler() {
            override fun onRefreshBegin(ptrFrame: PtrFrameLayout) {
                page = 1
                getData()
            }
        })
    }

    private fun initRv() {
        try {
            // Turning off change animations means items redraw without a crossfade when the in-use
            // mark changes.
            recyclerView.itemAnimator?.changeDuration = 0L
            if (recyclerView.itemAnimator is SimpleItemAnimator) {
                (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
        recyclerView.layoutManager = GridLayoutManager(mActivity, 2)
        recyclerView.adapter = adapter
    }

    /**
     * Does nothing unless the fragment is attached to a live activity. The isInitialized check
     * keeps autoRefresh from running before onViewCreated has bound mRefresh, and getData is used
     * instead.
     */
    fun reload(isUpdate: Boolean) {
        if (!isAdded || mActivity == null || mActivity.isFinishing) return
        page = 1
        if (isUpdate && ::mRefresh.isInitialized) {
            mRefresh.autoRefresh()
        } else {
            getData()
        }
    }

    private fun getData() {
        bizOf().loadMySyviNexList(type, page)
    }

    override fun requesting() {}

    /**
     * A list failure recomputes the empty state from the items already shown. If page 3 fails,
     * page goes back to 2, so the next load-more asks for 3 again.
     */
    override fun requestFail(tag: String?, code: Int, msg: String?) {
        val act = mActivity
        if (act == null || act.isFinishing) return
        // 列表请求失败
        if (bizOf().mySyviNexListTag == tag) {
            mRefresh.refreshComplete()
            showEmptyView()
            if (page > 1) {
                page -= 1
                adapter.loadMoreModule.loadMoreFail()
            } else {
                AppUtils.updateLoadMore(adapter, page, 20, adapter.data.size)
            }
        } else if (bizOf().hostFrameTag == tag || bizOf().entranceEffectsTag == tag) {
            act.done()
        }
        // Any message from the failure is passed on to toResultState.
        if (msg != null) {
            StringLogKt.toResultState(msg)
        }
    }

    override fun requestSuccess(tag: String?, msg: String?, data: Any?) {
        val act = mActivity
        if (act == null || act.isFinishing) return
        // 列表数据
        if (bizOf().mySyviNexListTag == tag) {
            mRefresh.refreshComplete()
            // 处理当前正在使用的装扮id
            val listModel = data as HnMallListModel?
            val d = listModel?.d
            // The in-use ornament id is taken from the reply's user_host_seat or
            // user_entrance_effects before the list is applied.
            if (d != null) {
                when (type) {
                    "host_seat" -> d.user_host_seat?.let { adapter.currentOrnamentId = it.ornament_id }
                    "entrance_effects" -> d.user_entrance_effects?.let { adapter.currentOrnamentId = it.ornament_id }
                }
            }

            if (listModel != null && listModel.d != null && listModel.d.list != null) {
                // Page 1 replaces the items and later pages add to them.
                if (page == 1) {
                    adapter.setList(listModel.d.list)
                } else {
                    adapter.addData(listModel.d.list)
                }
            }

            showEmptyView()
            // Passes 20 as the page size together with the new item count.
            AppUtils.updateLoadMore(adapter, page, 20, adapter.data.size)
        } else if (bizOf().hostFrameTag == tag || bizOf().entranceEffectsTag == tag) {
            // 装扮佩戴成功
            act.done()
            // On a successful switch, msg carries the new in-use id. The whole grid is redrawn so
            // the old and new marks both update.
            val newOrnamentId = msg
            if (newOrnamentId != null) {
                adapter.currentOrnamentId = newOrnamentId
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * The first access builds the adapter and its listeners.
     */
    private val adapter: HostWearAdapter
        get() = adapterLazy.value

    private fun bizOf(): HnMallBiz = bizLazy.value

    /**
     * Sets Empty when the adapter holds no items and Success otherwise. It runs after every list
     * reply.
     */
    @Synchronized
    private fun showEmptyView() {
        val count = adapter.data.size
        if (count < 1) {
            setLoadViewState(HnLoadingLayout.Empty, mLoadLayout)
        } else {
            setLoadViewState(HnLoadingLayout.Success, mLoadLayout)
        }
    }
}
