/*
 * Shows two editable lists of greeting entries (text or voice), one per recipient gender, each
 * holding at most five rows. A trailing placeholder row with id 0 prompts the user to add an
 * entry. Clicks on rows call HnSayHiBiz to add or delete entries. Its results all come back
 * through requestSuccess, which branches on the action string and patches the matching adapter
 * locally. Whenever a local patch throws, the whole list is reloaded from the server.
 */
package com.bellenor.live.ui.setting.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.setting.greeting.SayHiEditAdapter
import app.evnono.EditSayHelloSoundDialog
import app.evnono.SayHelloChooseDialog
import app.evnono.SignatureEditDialog
import com.hn.library.base.BaseActivity
import com.hn.library.okgocallback.HnHashMap
import com.hn.library.recycler.HnLinearLayoutManager
import com.seldarel.model.HnSkillSayHiModel
import com.teamgame.top.R
import com.bellenor.live.biz.HnSayHiBiz
import androidx.recyclerview.widget.RecyclerView
import com.hn.library.base.RequestCallback
import app.util.ToastUtils

/**
 * Registered as the RequestCallback of its own biz object, so list, add and delete results all
 * arrive in requestSuccess and requestFail below.
 */
class HnEditSayHelloActivity : BaseActivity(), RequestCallback {
    /**
     * Row cap per list, placeholder included: with fewer than five real entries the placeholder is
     * the fifth row or earlier, and with five real entries it is dropped.
     */
    private val maxCount = 5

    /**
     * Built on first use, which is also when this activity is attached as its listener.
     */
    private val biz by lazy {
        HnSayHiBiz(this).apply {
            setListener(this@HnEditSayHelloActivity)
        }
    }

    /**
     * Adapter for the girl list; every biz call made from it passes false as the list flag, and
     * the boy adapter below mirrors it with true.
     */
    private val girlAdapter by lazy {
        SayHiEditAdapter().apply {
            setOnItemChildClickListener { adapter, view, position ->
                if (position < data.size && data[position].id != 0) {
                    when (view.id) {
                        R.id.tvStatus -> {
                            val bean = data[position]
                            // Only rows whose status is "1" can be deleted; rows added locally get
                            // status "0", so they stay undeletable until the list is reloaded.
                            if (bean.status == "1") {
                                biz.deleteSayHi(position, false, bean.say_hi_id)
                            }
                        }
                        else -> {}
                    }
                }
            }
        }.apply {
            // A placeholder click opens the add flow, and a click on a voice row (category "1")
            // marks it as the only playing row.
            setOnItemClickListener { adapter, _, position ->
                if (position < data.size) {
                    if (data[position].id == 0) {
                        val dialog = SayHelloChooseDialog.newInstance()
                            .setListener(object : SayHelloChooseDialog.OnChooseListener {
                                override fun onSoundClick() {
                                    EditSayHelloSoundDialog.newInstance()
                                        .setListener { path, duration ->
                                            biz.addSayHi(path, false, false, duration.toString() + "")
                                        }
                                        .show(supportFragmentManager, "")
                                }

                                override fun onTextClick() {
                                    SignatureEditDialog.newInstance()
                                        .setCallback {
                                            // Text entry: second argument true, and an empty
                                            // duration.
                                            biz.addSayHi(it, true, false, "")
                                        }
                                        .show(supportFragmentManager, "")
                                }

                            })

                        dialog.show(supportFragmentManager, "chooseSayHelloDialog")
                    } else {
                        if (data[position].category == "1") {
                            // Stops playback in the boy list first, so at most one row across both
                            // lists is marked playing.
                            stopPlaying(false)
                            data.forEachIndexed { index, ListBean ->
                                ListBean.isPlaying = index == position
                            }
                            notifyDataSetChanged()
                        }
                    }
                }
            }
        }
    }

    /**
     * Same wiring as the girl adapter, but the third addSayHi argument and the deleteSayHi flag
     * are true, marking boy-list requests.
     */
    private val boyAdapter by lazy {
        SayHiEditAdapter().apply {
            setOnItemChildClickListener { adapter, view, position ->
                if (position < data.size && data[position].id != 0) {
                    when (view.id) {
                        R.id.tvStatus -> {
                            val bean = data[position]
                            if (bean.status == "1") {
                                biz.deleteSayHi(position, true, bean.say_hi_id)
                            }
                        }
                        else -> {}
                    }
                }
            }
        }.apply {
            setOnItemClickListener { adapter, _, position ->
                if (position < data.size) {
                    if (data[position].id == 0) {
                        val dialog = SayHelloChooseDialog.newInstance()
                            .setListener(object : SayHelloChooseDialog.OnChooseListener {
                                override fun onSoundClick() {
                                    EditSayHelloSoundDialog.newInstance()
                                        .setListener { path, duration ->
                                            biz.addSayHi(path, false, true, duration.toString() + "")
                                        }
                                        .show(supportFragmentManager, "")
                                }

                                override fun onTextClick() {
                                    SignatureEditDialog.newInstance()
                                        .setCallback {
                                            biz.addSayHi(it, true, true, "")
                                        }
                                        .show(supportFragmentManager, "")
                                }
                            })

                        dialog.show(supportFragmentManager, "chooseSayHelloDialog")
                    } else {
                        if (data[position].category == "1") {
                            stopPlaying(true)
                            data.forEachIndexed { index, ListBean ->
                                ListBean.isPlaying = index == position
                            }
                            notifyDataSetChanged()
                        }
                    }
                }
            }
        }
    }

    override fun getContentViewId(): Int = R.layout.activity_hn_edit_say_hello

    /**
     * Requests both lists; the result is handled in the listAction branch of requestSuccess.
     */
    override fun getInitData() {
        biz.loadSayHiList()
    }

    /**
     * Only attaches the adapters; rows appear once the list request returns.
     */
    override fun onCreateNew(bundle: Bundle?) {
        setMainColorTitleBar()
        setShowBack(true)
        setTitle("编辑打招呼")
        initGirlList()
        initBoyList()
    }

    private fun initBoyList() {
        findViewById<RecyclerView>(R.id.rvSendToBoy)?.apply {
            layoutManager = HnLinearLayoutManager(this@HnEditSayHelloActivity, 1, false)
            adapter = boyAdapter
        }
    }

    private fun initGirlList() {
        findViewById<RecyclerView>(R.id.rvSendToGirl)?.apply {
            layoutManager = HnLinearLayoutManager(this@HnEditSayHelloActivity, 1, false)
            adapter = girlAdapter
        }
    }

    // Stops playback in the other list than the one that was clicked
    private fun stopPlaying(isBoy: Boolean) {
        if (isBoy) {
            girlAdapter.stopAllPlaying()
        } else {
            boyAdapter.stopAllPlaying()
        }
    }

    /**
     * Nothing is shown while a request is running.
     */
    override fun requesting() {
    }

    /**
     * Surfaces the server message when there is one; lists are left unchanged on failure.
     */
    override fun requestFail(requestAction: String?, status: Int, msg: String?) {
        msg?.let { ToastUtils.showToastText(it) }
    }

    override fun requestSuccess(requestAction: String?, position: String?, successCode: Any?) {
        // Results that arrive after the activity has started finishing are ignored, so closing
        // screens get no adapter updates.
        if (isFinishing) return
        if (requestAction == biz.listAction) {
            val model = successCode as HnSkillSayHiModel
            // A null female_list or male_list leaves that list with only a placeholder. Otherwise
            // the server rows replace the list, and a placeholder is added if fewer than five
            // arrived. For example, 3 rows get a placeholder labelled 第4条, while 5 rows get none.
            model.d?.apply {
                if (female_list == null) {
                    addGirlPlaceholder()
                } else {
                    girlAdapter.setList(female_list)
                    if (girlAdapter.data.size < maxCount) {
                        addGirlPlaceholder()
                    }
                }

                if (male_list == null) {
                    addBoyPlaceholder()
                } else {
                    boyAdapter.setList(male_list)
                    if (boyAdapter.data.size < maxCount) {
                        addBoyPlaceholder()
                    }
                }
            }
        } else if (requestAction == biz.addAction) {
            // The add response is expected to be an HnHashMap whose gender field is "male" for the
            // boy list; any other value goes to the girl list.
            done()
            try {
                val map = successCode as HnHashMap
                if (map["gender"] == "male") {
                    addHashMapItem(boyAdapter, map)
                } else {
                    addHashMapItem(girlAdapter, map)
                }
            } catch (e: Exception) {
                // A failed cast or local insert falls back to reloading both lists from the
                // server.
                getInitData()
            }
        } else if (requestAction == biz.deleteAction) {
            try {
                // successCode carries the list flag echoed back for the delete: true means the boy
                // list. The position string holds the adapter index that was clicked.
                if (successCode.toString().toBoolean()) {
                    position?.apply {
                        boyAdapter.apply {
                            data.removeAt(position.toInt())
                            notifyDataSetChanged()

                            // Exactly four rows left with a real entry last means the list was
                            // full with no placeholder, so one is appended labelled 第5条.
                            if (data.size == maxCount - 1 && data[data.size - 1].id != 0) {
                                addData(data.size, HnSkillSayHiModel.DBean.ListBean().apply {
                                    id = 0
                                    content = "点击添加第${data.size + 1}条"
                                })
                            } else {
                                // Otherwise the last row is already a placeholder and its label is
                                // renumbered to its new position. For example, 3 entries plus
                                // placeholder, minus one, relabels it 第3条.
                                data[data.size - 1].apply {
                                    if (id == 0) {
                                        content = "点击添加第${data.size}条"
                                        notifyItemChanged(data.size - 1)
                                    }
                                }
                            }
                        }
                    }
                } else {
                    position?.apply {
                        girlAdapter.apply {
                            data.removeAt(position.toInt())
                            notifyDataSetChanged()

                            if (data.size == (maxCount - 1) && data[data.size - 1].id != 0) {
                                addData(data.size, HnSkillSayHiModel.DBean.ListBean().apply {
                                    id = 0
                                    content = "点击添加第${data.size + 1}条"
                                })
                            } else {
                                data[data.size - 1].apply {
                                    if (id == 0) {
                                        content = "点击添加第${data.size}条"
                                        notifyItemChanged(data.size - 1)
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // Any failure in the index work above, such as an unparsable position or an
                // emptied list, triggers a full reload.
                getInitData()
            }
        }
    }

    /**
     * Appends a placeholder only while under the cap, labelled with its 1-based position.
     */
    private fun addBoyPlaceholder() {
        boyAdapter.apply {
            if (data.size < maxCount) {
                addData(data.size, HnSkillSayHiModel.DBean.ListBean().apply {
                    id = 0
                    content = "点击添加第${data.size + 1}条"
                })
            }
        }
    }

    private fun addGirlPlaceholder() {
        girlAdapter.apply {
            if (data.size < maxCount) {
                addData(data.size, HnSkillSayHiModel.DBean.ListBean().apply {
                    id = 0
                    content = "点击添加第${data.size + 1}条"
                })
            }
        }
    }

    /**
     * Inserts a newly added entry into the given list while keeping the placeholder rule: fewer
     * than five rows means a placeholder is present, so the entry goes just before it.
     */
    private fun addHashMapItem(adapter: SayHiEditAdapter, hashMap: HnHashMap) {
        if (adapter.data.size < maxCount) {
            adapter.apply {
                // The apply block runs before insertion, so id takes the pre-insert size. That
                // size is non-zero because the placeholder is already in the list.
                addData(data.size - 1, HnSkillSayHiModel.DBean.ListBean().apply {
                    id = data.size
                    content = hashMap["content"].toString()
                    category = if (hashMap["category"].toString() == "voice") "1" else "0"
                    // Server category "voice" maps to local category "1", which is the value the
                    // click handler treats as playable.
                    voice_duration = if (hashMap["category"].toString() == "voice") hashMap["duration"] else ""
                    status = "0"
                })

                // After insertion the placeholder is still last and is relabelled with its new
                // position. For example, 2 entries plus placeholder becomes 3 plus placeholder
                // labelled 第4条.
                data[data.size - 1].content = "点击添加第${data.size}条"
                notifyItemChanged(data.size - 1)
            }
        } else {
            // At five rows the last one is the placeholder, so it is replaced by the new entry,
            // leaving five real entries and no add row.
            adapter.apply {
                data.removeAt(data.size - 1)
                addData(data.size, HnSkillSayHiModel.DBean.ListBean().apply {
                    id = data.size
                    content = hashMap["content"].toString()
                    category = if (hashMap["category"].toString() == "voice") "1" else "0"
                    voice_duration = if (hashMap["category"].toString() == "voice") hashMap["duration"] else ""
                    status = "0"
                })
            }
        }
    }

    /**
     * Entry point used by other screens to open this editor; it needs no extras.
     */
    companion object {
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, HnEditSayHelloActivity::class.java))
        }
    }
}
