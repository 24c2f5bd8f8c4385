/*
 * Lists crash log files read from the app's external files directory and lets the user open one in
 * a dialog or delete them all. onCreateNew wires the list, fills it once from CrashLogUtils, and
 * attaches a click listener to the button. That listener reaches back into the activity's adapter,
 * so the adapter is the state shared by loading, viewing and clearing.
 */
package com.bellenor.live.ui.test

import app.color.ViewExtKt
import app.color.bindView
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.Checkable
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hn.library.base.BaseActivity
import com.teamgame.top.R
import java.io.File
import java.util.ArrayList
import java.util.Collections
import app.util.AppUtils
import app.testcrash.TestCrashAdapter as CrashAdapter
import app.testcrash.TestCrashDialog
import app.testcrash.TestCrashModel as CrashItem
import app.testcrash.CrashLogUtils

class TestActivity : BaseActivity() {

    private val btn: Button by bindView(R.id.btn)
    private val rv: RecyclerView by bindView(R.id.rv)
    private val bufferLazy = lazy(LazyThreadSafetyMode.NONE) { IntArray(1024) }
    /**
     * Built on first access without locking, so it must only be read on the main thread. An item
     * click is ignored when its position is outside the current data.
     */
    private val adapterLazy = lazy(LazyThreadSafetyMode.NONE) {
        CrashAdapter().apply {
            setOnItemClickListener { adapter, view, position ->
                if (position in data.indices) {
                    TestCrashDialog.Companion().newInstance(data[position]).show(supportFragmentManager)
                }
            }
        }
    }

    override fun getContentViewId(): Int = R.layout.activity_test

    override fun getInitData() {
    }

    fun initRv() {
        rv.layoutManager = LinearLayoutManager(this)
        rv.adapter = adapter
    }

    override fun onCreateNew(bundle: Bundle?) {
        setMainColorTitleBar()
        title = "崩溃记录"
        setShowBack(true)
        initRv()
        loadCrashLogs()
        btn.setOnClickListener(DebouncedClickListener(btn, 1000, this))
    }

    /**
     * Sorting runs only when both the list and the comparator are non-null. Each entry must be a
     * map holding a File under "fPath" and a String under "fName", or the casts throw. The list
     * index after sorting becomes the first CrashItem argument, so the first sorted entry gets 0.
     */
    private fun loadCrashLogs() {
        val dir = "${AppUtils.getAppContext()?.getExternalFilesDir(null)}/tianTongCrash"
        val list = CrashLogUtils.getInstance().loadLogs(dir)
        if (list != null && CrashLogUtils.getInstance().comparator() != null) {
            Collections.sort(list, CrashLogUtils.getInstance().comparator())
        }
        list?.forEachIndexed { index, obj ->
            val map = obj as Map<*, *>
            val fPath = map["fPath"] as File
            val fName = map["fName"] as String
            adapter.addData(
                CrashItem(
                    index, fPath.absolutePath, fName,
                    "文件大小：${CrashLogUtils.getInstance().formatSize("${map["fPath"]}")}"
                )
            )
        }
    }

    private val adapter: CrashAdapter
        get() = adapterLazy.value

    // Ignores clicks within [interval] ms of the previous one, then deletes every listed crash log file.
    private class DebouncedClickListener(
        private val target: View,
        private val interval: Long,
        private val activity: TestActivity
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            val t = System.currentTimeMillis()
            // The last handled time lives in the view's tag. With interval 1000 and a stored time
            // of 5000, a click at 5800 is dropped, and one at 6100 is handled and stored. A
            // Checkable target skips this check.
            if (t - ViewExtKt.getTagTime(target) > interval || target is Checkable) {
                ViewExtKt.setTagTime(target, t)
                val button = target as Button
                if (activity.adapter.data.isNotEmpty()) {
                    activity.adapter.data.forEach {
                        if (it.crashUrl.isNotEmpty() && File(it.crashUrl).exists()) {
                            File(it.crashUrl).delete()
                        }
                    }
                    // Entries with an empty path or a missing file are skipped, and the list is
                    // emptied afterward either way.
                    activity.adapter.setList(ArrayList())
                }
            }
        }
    }

    companion object
}
