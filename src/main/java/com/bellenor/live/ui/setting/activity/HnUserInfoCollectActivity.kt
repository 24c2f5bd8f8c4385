/*
 * Shows the list of personal-information categories the app collects and opens a detail screen for
 * the one tapped. A category request goes out through HnCollectInfoBiz, and its result comes back
 * to requestSuccess or requestFail on this activity. requestSuccess refills the shared datas list,
 * which CollectItemAdapter reads directly, and it stores the content URL and time range from the
 * response. A tap passes the category id, time range and content URL to
 * HnUserInfoCollectChildActivity.start, but only after a non-empty load has set timeRange.
 */
package com.bellenor.live.ui.setting.activity

import android.os.Bundle
import com.hn.library.base.BaseActivity
import com.hn.library.loadstate.HnLoadingLayout
import com.hn.library.recycler.HnLinearLayoutManager
import com.seldarel.model.HnCollectInfoCategoryModel
import com.teamgame.top.R
import com.bellenor.live.biz.HnCollectInfoBiz
import androidx.recyclerview.widget.RecyclerView
import app.util.ToastUtils
import com.hn.library.base.RequestCallback
import com.hn.library.recycler.BaseViewHolder2
import com.hn.library.recycler.SimpleRecyclerAdapter

class HnUserInfoCollectActivity : BaseActivity(), RequestCallback {
    /**
     * Created on first use with this activity as its callback, so every response and every
     * requesting() notice lands in the overrides below.
     */
    private val bizLazy by lazy {
        HnCollectInfoBiz(this).apply {
            setCallback(this@HnUserInfoCollectActivity)
        }
    }

    /**
     * The reload listener reruns getInitData, which sends the category request again after an
     * error or empty state.
     */
    private val loadLayoutLazy by lazy {
        findViewById<HnLoadingLayout>(R.id.loading)!!.apply {
            setOnReloadListener {
                getInitData()
            }
        }
    }

    /**
     * Shared with CollectItemAdapter, which reads it for both the item count and the row text;
     * every successful category response clears it before refilling.
     */
    private val datas = ArrayList<HnCollectInfoCategoryModel.CollectInfo>()
    private val adapterLazy by lazy {
        CollectItemAdapter(this)
    }

    override fun onCreateNew(savedInstanceState: Bundle?) {
        setColorStatue(R.color.main_color, true)
        setToolbarColor(R.color.main_color)
        setContentLayoutColor(R.color.main_color)
        setShowTitleBar(true)
        setShowBack(true)
        setTitle("APP收集个人信息清单")
        findViewById<RecyclerView>(R.id.rvList)!!.apply {
            layoutManager = HnLinearLayoutManager(this@HnUserInfoCollectActivity)
            setHasFixedSize(true)
            itemAnimator = null
            // Refers to the adapter getter further down, which resolves adapterLazy.
            adapter = this@HnUserInfoCollectActivity.adapter
        }
    }

    override fun getContentViewId() = R.layout.activity_user_info_collect

    /**
     * Each call sends the request and sets the click listener again on the same adapter instance.
     */
    override fun getInitData() {
        biz.loadCollectInfoCategories()
        adapter.setOnItemClickListener {
            onItemClick(it)
        }
    }

    private fun onItemClick(position: Int) {
        // Taps do nothing until a load has set timeRange. The position indexes datas, so it must
        // match the bound rows.
        timeRange?.also { range ->
            val collectInfoId = datas[position].collect_info_id
            HnUserInfoCollectChildActivity.start(this@HnUserInfoCollectActivity, collectInfoId, range, contentUrl)
        }
    }

    /**
     * Set whenever the response carries d, even if its list is empty.
     */
    var contentUrl = ""
    /**
     * Set only when the response list has at least one item, which is what makes rows clickable.
     */
    var timeRange: ArrayList<String>? = null

    // Load view states: 0 = content, 1 = empty, 2 = failed, 4 = loading
    override fun requestSuccess(tag: String?, message: String?, data: Any?) {
        if (isFinishing || isDestroyed) return

        // Success is set first and then replaced by Empty when d or its list is null or has no
        // items.
        setLoadViewState(HnLoadingLayout.Success, loadLayout)
        if (COLLECT_INFO_CATEGORY == tag){
            (data as HnCollectInfoCategoryModel).also {
                datas.clear()
                if(it.d != null){
                    this@HnUserInfoCollectActivity.contentUrl = it.d.content_url
                }
                if (it.d != null && it.d.list != null && it.d.list.size > 0) {
                    datas.addAll(it.d.list)
                    adapter.notifyDataSetChanged()
                    timeRange = it.d.time_range as ArrayList<String>?
                } else {
                    setLoadViewState(HnLoadingLayout.Empty, loadLayout)
                }
            }
        }
    }

    override fun requestFail(tag: String?, code: Int, message: String?) {
        if (isFinishing || isDestroyed) return

        setLoadViewState(HnLoadingLayout.Error, loadLayout)
        ToastUtils.showToastText(message)
    }

    override fun requesting() {
        setLoadViewState(HnLoadingLayout.Loading, loadLayout)
    }

    private val adapter:CollectItemAdapter
        get() {
            return adapterLazy
        }

    private val biz:HnCollectInfoBiz
        get() {
            return bizLazy
        }

    private val loadLayout:HnLoadingLayout
        get() {
            return loadLayoutLazy
        }

    /**
     * Keeps the activity so it can read datas directly; it holds no copy of its own.
     */
    class CollectItemAdapter(private val activity:HnUserInfoCollectActivity) : SimpleRecyclerAdapter() {

        override fun getItemCount(): Int {
            return activity.datas.size
        }

        override fun onBindView(holder: BaseViewHolder2<*>?, position: Int) {
            holder?.also {
                it.setText(R.id.tv_name,activity.datas[position].collect_info_title)
                // Hides the divider on the last row. With 3 items, only position 2 has no line.
                it.setVisible(R.id.view_line,it.adapterPosition != itemCount - 1)
            }
        }

        override fun getLayoutID(position: Int) = R.layout.adapter_user_info_collect_list

    }

    companion object {
        /**
         * Compared with the tag given to requestSuccess to pick out the category response.
         */
        private const val COLLECT_INFO_CATEGORY = "collect_info_category"
    }
}
