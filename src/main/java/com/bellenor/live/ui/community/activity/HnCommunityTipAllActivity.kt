/*
 * Shows every community tag as a two-column grid, loaded through HnHomeBiz, with pull-to-refresh
 * and a reload action that both re-run getInitData. The biz reports back to requestSuccess and
 * requestFail on this activity. A matching success replaces tagList, switches the loading layout
 * between Empty and Success, then tells the adapter to redraw. TagAdapter reads tagList straight
 * from the activity, so this list is shared state and the adapter only sees changes once
 * notifyDataSetChanged runs. Tapping a tile opens the detail screen for that tag's id and text.
 */
package com.bellenor.live.ui.community.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.recyclerview.widget.RecyclerView

import com.hn.library.base.BaseActivity
import com.hn.library.loadstate.HnLoadingLayout
import com.hn.library.recycler.HnGridLayoutManager
import com.hn.library.refresh.PtrClassicFrameLayout
import com.hn.library.refresh.PtrFrameLayout
import com.seldarel.model.HnCommunityTagsModel
import com.bellenor.live.R
import com.bellenor.live.biz.HnHomeBiz

import app.spacing.GridSpacingDecoration
import app.refresh.RefreshHandler
import com.hn.library.base.RequestCallback
import app.util.DensityUtil

class HnCommunityTipAllActivity : BaseActivity(), RequestCallback {

    companion object {
        fun launch(activity:Activity) {
            activity.startActivity(Intent(activity, HnCommunityTipAllActivity::class.java))
        }
    }

    override fun getContentViewId(): Int {
        return com.teamgame.top.R.layout.common_layout
    }

    override fun getInitData() {
        biz.loadCommunityTags("", "")
    }


    /**
     * TagAdapter reads this list directly for its count and rows; each matching successful load
     * clears it and refills it.
     */
    val tagList = arrayListOf<HnCommunityTagsModel.DBean.ListBean>()


    fun initRv() {
        findViewById<RecyclerView>(R.id.recyclerview)!!.also {rv ->
            rv.layoutManager =HnGridLayoutManager(this , 2)
            // Reading tagAdapter here is what first creates the lazy adapter and registers its
            // click listener.
            rv.adapter=tagAdapter

            rv.addItemDecoration(GridSpacingDecoration(DensityUtil.dp2px(this,5f),
                DensityUtil.dp2px(this,6f),false))
        }
    }

    fun initRefreshLayout() {
        findViewById<PtrClassicFrameLayout>(R.id.ptr_refresh)!!.also {ptr ->
            ptr.mode = PtrFrameLayout.Mode.REFRESH
            // Refreshing re-sends the same request; the spinner is stopped by refreshFinish in
            // either callback.
            ptr.setPtrHandler(object :RefreshHandler() {
                override fun onRefreshBegin(frame: PtrFrameLayout) {
                    getInitData()
                }

            })
        }

        findViewById<HnLoadingLayout>(R.id.loading)!!.also {loading ->
            setLoadViewState(HnLoadingLayout.Loading,loading)
            loading.setOnReloadListener { getInitData() }
        }
    }

    /**
     * Created on first use and registered with this activity as listener, so results come back
     * through requestSuccess and requestFail.
     */
    private val biz: HnHomeBiz by lazy {
        HnHomeBiz(this).also {
            it.setListener(this)
        }
    }

    private val tagAdapter : TagAdapter by lazy  {
        TagAdapter(this@HnCommunityTipAllActivity).also {
            it.setOnItemClickListener {position->
                if (position< tagList.size) {
                    tagList[position].also {model->
                        HnCommunityTipActivity.requestTagDetail(this@HnCommunityTipAllActivity,model.short_posts_tag_id,
                            model.short_posts_tag_text)
                    }
                }
            }
        }
    }

    override fun onCreateNew(savedInstanceState: Bundle?) {
        setTitle("All Topics")
        setShowBack(true)
        setSwipeBackEnable(true)

        initRefreshLayout()
        initRv()
    }


    /**
     * A failed request leaves the previous tags in place, ends the refresh and recomputes the empty
     * view from them.
     */
    override fun requestFail(tag: String?, code: Int, msg: String?) {
        refreshFinish()
        showEmptyView()
    }

    override fun requesting() {
    }

    fun refreshFinish(){
        findViewById<PtrClassicFrameLayout>(R.id.ptr_refresh)!!.refreshComplete()
    }

    override fun requestSuccess(tag: String?, msg: String?, data: Any?) {
        // Once the activity is finishing, the result is dropped and no views are touched.
        if (isFinishing) return
        refreshFinish()
        // Results for any other tag still end the refresh but leave the list unchanged.
        if (biz.communityTagListTag == tag) {
            (data as  HnCommunityTagsModel).also { model->
               tagList.run {
                clear()
                model.d?.run {
                    // A null d or a null or empty list leaves tagList empty, which then shows the
                    // Empty state.
                    if ((list?.size?:0)>0) {
                        addAll(list)
                    }
                }
            }

            // The loading layout is set before the adapter redraws, from the list as it now
            // stands.
            showEmptyView()
            tagAdapter.notifyDataSetChanged()
            }
        }
    }

    @Synchronized
    fun showEmptyView() {
        // With 0 tags the layout shows Empty; with 3 it shows Success.
        if (tagList.size < 1) {
            setLoadViewState(HnLoadingLayout.Empty,findViewById(R.id.loading))
        } else {
            setLoadViewState(HnLoadingLayout.Success,findViewById(R.id.loading))
        }
        setNetwork(findViewById(R.id.loading))
    }
}
