/*
 * Shows the user's owned ornaments of one kind, chosen by the "type" argument, in a paged
 * pull-to-refresh list, and lets the user switch the one in use. onViewCreated binds the views,
 * sets up refresh and the adapter, then calls getData, which asks the lazily built HnMallBiz for
 * the current page. The biz reports back through requestSuccess and requestFail, which this
 * fragment implements. Refresh, reload, load-more and the failure path all change the shared page
 * counter around getData. Tapping an item sends a type-specific update request, and its success
 * moves the adapter's usingId and may apply the new avatar frame or bubble.
 */
package app.syvinex

import com.hn.library.base.BaseFragment
import com.hn.library.base.RequestCallback
import app.color.StringLogKt
import app.decor.DecorApplier
import app.loadmore.DefaultLoadMoreView
import app.refresh.RefreshHandler
import app.util.AppUtils
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.hn.library.loadstate.HnLoadingLayout
import com.hn.library.recycler.HnLinearLayoutManager
import com.hn.library.refresh.PtrClassicFrameLayout
import com.hn.library.refresh.PtrFrameLayout
import com.seldarel.model.HnMallListModel
import com.teamgame.top.R
import com.bellenor.live.biz.HnMallBiz
import mall.SyviNexWearAdapter

class SyviNexFragment : BaseFragment(), RequestCallback {

    /**
     * One-based page sent with each list request. Refresh and reload reset it to 1, load-more
     * raises it, and a failed later page lowers it again.
     */
    private var page = 1
    /**
     * Read once from the arguments. It stays empty when no arguments or no "type" entry are set,
     * and then the use listener falls to its else branch.
     */
    private val typeLazy by lazy { arguments?.getString("type","") ?: "" }
    fun getType() : String{
        return typeLazy
    }
    /**
     * Created on first use with this fragment as its callback, so results come back to
     * requestSuccess and requestFail here.
     */
    private val bizLazy by lazy { HnMallBiz(mActivity).also { it.setCallback(this) } }
    fun getBiz() : HnMallBiz {
        return bizLazy
    }
    private lateinit var loadLayout: HnLoadingLayout
    private lateinit var refreshLayout: PtrClassicFrameLayout
    private lateinit var recyclerView: RecyclerView
    /**
     * Built on the first getAdapter call, which happens in initRv, and keeps the type plus the
     * load-more and use listeners.
     */
    private val adapterLazy by lazy {
        SyviNexWearAdapter(getType()).apply {
            // 设置加载的动画
            loadMoreModule.loadMoreView = DefaultLoadMoreView()
            // 设置预加载的个数
            loadMoreModule.preLoadNumber = 6
            //设置加载更多
            loadMoreModule.setOnLoadMoreListener {
                // The page is raised before fetching so the request asks for the next page.
                // requestFail rolls it back if that page fails.
                this@SyviNexFragment.page += 1
                this@SyviNexFragment.getData()
            }
            setUseListener { item ->
                // 与当前已佩戴相同或已过期（"Y"）时，不做任何处理
                if (usingId == item.ornament_id || "Y" == item.expire_flg) return@setUseListener
                // The busy indicator opened here is closed by mActivity.done in requestSuccess or
                // requestFail. For an unknown type, the else branch closes it at once.
                if (mActivity != null && !mActivity.isFinishing) {
                    mActivity.showDoing("",null)
                    // Each type goes to its own biz call, and requestSuccess matches that call's
                    // tag.
                    when (this@SyviNexFragment.getType()) {
                        "avatar_frame" -> {
                            this@SyviNexFragment.getBiz().updateAvatarFrame(item.ornament_id)
                        }

                        "sound_wave" -> {
                            this@SyviNexFragment.getBiz().updateSoundWave(item.ornament_id)
                        }

                        "mount" -> {
                            this@SyviNexFragment.getBiz().updateUserMount(item.ornament_id)
                        }

                        "bubble" -> {
                            this@SyviNexFragment.getBiz().updateUserBubble(item.ornament_id)
                        }

                        "title" -> {
                            this@SyviNexFragment.getBiz().updateHeadTitle(item.ornament_id)
                        }

                        "profile_effects" -> {
                            this@SyviNexFragment.getBiz().updateHomeEffect(item.ornament_id)
                        }

                        else -> mActivity.done()
                    }
                }
            }
        }
    }

    fun getAdapter() : SyviNexWearAdapter {
        return adapterLazy
    }

    private lateinit var emptyLayout: View

    override fun getContentViewId(): Int = R.layout.fragment_my_dress_up_wear

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The non-null assertions make a layout without these ids fail here rather than later.
        loadLayout = view.findViewById(R.id.loading)!!
        refreshLayout = view.findViewById(R.id.ptr_refresh)!!
        recyclerView = view.findViewById(R.id.recyclerview)!!
        // Starts in the loading state, and showEmptyView later switches it to Empty or Success.
        setLoadViewState(HnLoadingLayout.Loading, loadLayout)
        // 空数据布局
        emptyLayout = LayoutInflater.from(mActivity).inflate(R.layout.empty_data_layout, recyclerView.parent as ViewGroup, false)
        val emptyLoading = emptyLayout.findViewById<HnLoadingLayout>(R.id.mLoading)!!
        emptyLoading.setEmptyText(AppUtils.getStringById(R.string.now_no_data))
        emptyLoading.setStatus(HnLoadingLayout.Empty)
        initRefresh()
        initRv()
        // First load, with page still at 1.
        getData()
    }

    fun getData(){
        getBiz().loadMySyviNexList(getType(), page)
    }

    private fun initRefresh() {
        // Reload from the load layout starts again from page 1.
        loadLayout.setOnReloadListener { page = 1
            getData() }
        // Pull-to-refresh only loads page 1. Further pages come from the adapter's load-more
        // module.
        refreshLayout.setMode(PtrFrameLayout.Mode.REFRESH)
        refreshLayout.setPtrHandler(object : RefreshHandler() {
            override fun onRefreshBegin(frame: PtrFrameLayout) {
                page = 1
                getData()
            }
        })
    }

    private fun initRv() {
        try {
            // A zero change duration and no change animations make rows redraw in place, without a
            // cross-fade, when a switch calls notifyDataSetChanged. Any exception here is only
            // printed.
            val itemAnimator = recyclerView.itemAnimator
            itemAnimator?.changeDuration = 0L
            if (recyclerView.itemAnimator is SimpleItemAnimator) {
                (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        recyclerView.layoutManager = HnLinearLayoutManager(mActivity)
        recyclerView.adapter = getAdapter()
    }

    override fun fetchData() {

    }

    override fun requesting() {

    }

    override fun requestFail(tag: String?, code: Int, msg: String?) {
        if (mActivity != null && !mActivity.isFinishing) {
            mActivity.done()
            // Only the list request touches the refresh, empty and load-more state. A failed
            // switch only closes the busy indicator and reports the message.
            if (tag == getBiz().mySyviNexListTag) {
                refreshLayout.refreshComplete()
                showEmptyView()
                // Example: if loading page 3 fails, page goes back to 2 and load-more is marked
                // failed, so the next load-more asks for page 3 again. If page 1 fails, page stays
                // at 1 and updateLoadMore gets the current item count.
                if (page > 1) {
                    page -= 1
                    getAdapter().loadMoreModule.loadMoreFail()
                } else {
                    AppUtils.updateLoadMore(getAdapter(), page,
                        20, getAdapter().data.size
                    )
                }
            }
            msg?.let { StringLogKt.toResultState(it) }
        }
    }

    override fun requestSuccess(tag: String?, msgTag: String?, `object`: Any?) {
        if (mActivity != null && !mActivity.isFinishing) {
            if (tag == getBiz().mySyviNexListTag) {
                // 我的装扮列表
                refreshLayout.refreshComplete()
                // A null model or body leaves usingId and the list unchanged, but the refresh
                // still completes and the load-more state is still updated.
                val model =
                    `object` as HnMallListModel?

                // 当前佩戴的装扮
                model?.d?.let { data ->
                    when (getType()) {
                        "avatar_frame" -> {
                            data.user_avatar_frame?.let { frame ->
                                getAdapter().usingId = frame.ornament_id
                            }
                        }
                        "sound_wave" -> {
                            data.user_sound_wave?.let { sw ->
                                getAdapter().usingId = sw.ornament_id
                            }
                        }
                        "mount" -> {
                            data.user_mount?.let { mount ->
                                getAdapter().usingId = mount.ornament_id
                            }
                        }
                        "bubble" -> {
                            data.user_bubble?.let { bubble ->
                                getAdapter().usingId = bubble.ornament_id
                            }
                        }
                        "title" -> {
                            data.user_title_id?.let { title ->
                                getAdapter().usingId = title.ornament_id
                            }
                        }
                        "profile_effects" -> {
                            data.user_profile_effects?.let { pe ->
                                getAdapter().usingId = pe.ornament_id
                            }
                        }
                    }
                }
                if (model?.d != null && model.d.list != null) {
                    // Page 1 replaces the list, as after a fresh load or refresh. Later pages are
                    // appended.
                    if (page == 1) {
                        getAdapter().setList(model.d.list)
                    } else {
                        val list = model.d.list
                        getAdapter().addData(list)
                    }
                }
                showEmptyView()
                // Gets the page, a size of 20 and the item count after the update, for example
                // page 2 with 35 items.
                AppUtils.updateLoadMore(getAdapter(), page,
                    20, getAdapter().data.size
                )
            } else if (tag == getBiz().avatarFrameTag
                || tag == getBiz().soundWaveTag
                || tag == getBiz().userMountTag
                || tag == getBiz().homeEffectTag
                || tag == getBiz().headTitleTag
                || tag == getBiz().userBubbleTag
            ) {
                // 切换操作完成
                mActivity.done()
                // msgTag holds the ornament id the switch was for. With no id, nothing changes
                // beyond closing the busy indicator.
                val id = msgTag
                if (id != null) {
                    getAdapter().usingId = id
                    // A full refresh redraws both the old and the new in-use rows.
                    getAdapter().notifyDataSetChanged()
                    // Only avatar frame and bubble switches go on to DecorApplier, and only when
                    // this fragment shows that same type.
                    if (tag == getBiz().avatarFrameTag && getType() == "avatar_frame") {
                        playOrnamentSource( id)
                    }
                    if (tag == getBiz().userBubbleTag && getType() == "bubble") {
                        selectOrnament(id)
                    }
                }
            }
        }
    }

    private fun playOrnamentSource(id:String){
        // Id "0" resets the frame with an empty id and no sources, without searching the list.
        if ("0" == id) {
            DecorApplier.setUserAvatarFrame("", null, null)
            return
        }
        // If the id is not among the loaded items, nothing is applied.
        val target = getAdapter().data.find { it.ornament_id == id } ?: return
        DecorApplier.setUserAvatarFrame(id, target.ornament_source, target.ornament_svga_source)
    }

    @Synchronized
    private fun showEmptyView() {
        // Checks the adapter's items, not the last response, so an empty later page after earlier
        // data still shows Success.
        val dataSize = getAdapter().data.size
        if (dataSize < 1) {
            setLoadViewState(HnLoadingLayout.Empty, loadLayout)
        } else {
            setLoadViewState(HnLoadingLayout.Success, loadLayout)
        }
    }

    /**
     * 装扮选择回调处理
     */
    fun selectOrnament( id: String?) {
        val ornamentId = id
        // Id "0", or an id not in the loaded list, gives a null bean. DecorApplier then receives
        // the id with that null.
        val listBean = if ("0" != ornamentId) {
            getAdapter().data.find { it.ornament_id == ornamentId }
        } else null
        DecorApplier.applyBubbleOrReset(ornamentId, listBean)
    }

    fun refresh(data: Boolean) {
        // Ignored when the fragment is detached or its activity is finishing.
        if (!isAdded || mActivity == null || mActivity.isFinishing) {
            return
        }
        page = 1
        // With data true and views bound, the refresh layout's own refresh is started. Otherwise
        // page 1 is requested directly, without the pull animation.
        if (data && ::refreshLayout.isInitialized) {
            refreshLayout.autoRefresh()
        } else {
            getData()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun create(): SyviNexFragment {
            // No arguments are set here, so the type stays empty unless the caller sets arguments
            // before the fragment is used.
            val fragment = SyviNexFragment()
            return fragment
        }
    }
}
