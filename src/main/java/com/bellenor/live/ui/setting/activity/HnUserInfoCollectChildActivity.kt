/*
 * Shows the collected-information entries of one category for a chosen time. The category id, the
 * allowed times and the content URL arrive as intent extras packed by start and are read lazily.
 * The first time in the range loads on init, and picking another time in TimeSelectorDialog
 * reloads for that time. Each response list is turned into collapsed expandable groups on an io
 * thread and then handed to the adapter on the main thread. The disposable from that conversion is
 * released in onDestroy.
 */
package com.bellenor.live.ui.setting.activity

import app.color.putExtras
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.hn.library.base.BaseActivity
import com.hn.library.recycler.HnLinearLayoutManager
import com.seldarel.model.HnCollectInfoListModel
import com.teamgame.top.R
import com.bellenor.live.biz.HnCollectInfoBiz
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.entity.node.BaseNode
import app.util.ToastUtils
import com.hn.library.base.RequestCallback
import app.setting.greeting.CollectInfoAdapter
import app.setting.greeting.CollectInfoGroup
import app.setting.greeting.CollectInfoItem
import app.evnono.TimeSelectorDialog

class HnUserInfoCollectChildActivity : BaseActivity(), RequestCallback {
    /**
     * Read from the serializable extra put by start on first access; start always supplies an
     * ArrayList here.
     */
    private val timeRange: ArrayList<String>
            by lazy {
                @Suppress("UNCHECKED_CAST")
                intent.getSerializableExtra(TIME_RANGE) as ArrayList<String>
            }
    private val id: String? by lazy {
        intent.getStringExtra(ID)
    }
    private val contentUrl: String? by lazy {
        intent.getStringExtra(CONTENT_URL)
    }

    private val bizLazy by lazy {
        HnCollectInfoBiz(this).apply {
            setCallback(this@HnUserInfoCollectChildActivity)
        }
    }

    /**
     * The adapter exists only when the content URL extra is present; otherwise it is null and the
     * list gets no adapter.
     */
    private val adapterLazy by lazy {
        contentUrl?.let { CollectInfoAdapter(it) }
    }

    override fun onCreateNew(savedInstanceState: Bundle?) {
        setColorStatue(R.color.main_color, true)
        setToolbarColor(R.color.main_color)
        setContentLayoutColor(R.color.main_color)
        setShowTitleBar(true)
        setShowBack(true)
        setTitle("APP收集个人信息清单")
        findViewById<View>(R.id.tvTime)!!.setOnClickListener { onTimeClick(it) }
        findViewById<RecyclerView>(R.id.rvList)!!.apply {
            layoutManager = HnLinearLayoutManager(this@HnUserInfoCollectChildActivity)
            itemAnimator = null
            adapter = this@HnUserInfoCollectChildActivity.adapter
        }
    }

    /**
     * The dialog offers the whole timeRange; a choice updates the label and requests data for that
     * time.
     */
    private fun onTimeClick(view: View) {
        TimeSelectorDialog
            .newInstance(timeRange)
            .setOnTimeSelectedListener {
                findViewById<TextView>(R.id.tvSelectedTime)!!.text = it
                loadData(it)
            }
            .show(supportFragmentManager, "TimeSelectorDialog")
    }

    private fun loadData(time: String) {
        biz.loadCollectInfoList(id, time)
    }

    override fun getContentViewId() = R.layout.activity_user_info_collect_child

    override fun getInitData() {
        // With an empty range, nothing is shown or loaded at start.
        if (timeRange.size > 0) {
            findViewById<TextView>(R.id.tvSelectedTime)!!.setText(timeRange[0])
            loadData(timeRange[0])
        }
    }

    override fun requestSuccess(tag: String?, message: String?, data: Any?) {
        if (isFinishing || isDestroyed) return
        if (biz == null) return

        // done() runs for this tag whether or not data or d is present; when d is null the current
        // list stays as it is.
        if (COLLECT_INFO_LIST == tag) {
            (data as HnCollectInfoListModel?)?.also {
                it.d?.also {
                    applyItems(it.list)
                }
            }

            done()
        }
    }

    // Builds the expandable groups off the main thread, then hands them to the adapter
    @SuppressLint("CheckResult")
    private fun applyItems(items: List<HnCollectInfoListModel.CollectInfo>) {
        // Each call replaces the held disposable, so onDestroy disposes only the latest
        // conversion.
        disposable = Observable.just(items)
            .observeOn(Schedulers.io())
            .map {
                toItems(
                    it
                )
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    adapter?.setList(it)
                },
                {
                    logError(it)
                }
            )
    }

    private var disposable: Disposable? = null

    private fun logError(it: Throwable?) {
        it?.printStackTrace()
    }

    /**
     * Wraps each entry in a collapsed group with one child item. The child's flag is true only at
     * the last index: for 3 entries the flags are false, false, true.
     */
    private fun toItems(it: List<HnCollectInfoListModel.CollectInfo>): MutableList<BaseNode> {
        return it.mapIndexed { index: Int,
                               info: HnCollectInfoListModel.CollectInfo ->
            CollectInfoGroup(
                arrayListOf<BaseNode>(
                    CollectInfoItem(
                        info, index == it.size - 1
                    )
                ),
                info
            ).apply {
                // Each group is built collapsed before it reaches the adapter.
                isExpanded = false
            }
        }.toMutableList<BaseNode>()
    }

    override fun requestFail(tag: String?, code: Int, message: String?) {
        if (isFinishing || isDestroyed) return
        if (biz == null) return

        // Clears the progress shown by requesting() before showing the failure message.
        done()
        ToastUtils.showToastText(message)
    }

    override fun requesting() {
        // Shows progress with an empty message; done() in both result paths hides it.
        showDoing("", null)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops a conversion still in flight so its result is not sent to the adapter after
        // destruction.
        disposable?.dispose()
    }

    private val adapter get() = adapterLazy
    private val biz get() = bizLazy

    companion object ChildCompanion {
        private const val ID = "id"
        private const val TIME_RANGE = "time_range"
        private const val CONTENT_URL = "contentUrl"
        private const val COLLECT_INFO_LIST = "collect_info_list"

        /**
         * Packs the extras under the keys read lazily above. The list is passed as an ArrayList so
         * that it can be read back as a serializable extra.
         */
        fun start(context: Context, id: String, list: ArrayList<String>, contentUrl: String) {
            context.startActivity(
                Intent(context, HnUserInfoCollectChildActivity::class.java).putExtras(
                    ID to id,
                    TIME_RANGE to list,
                    CONTENT_URL to contentUrl
                )
            )
        }

    }

}
