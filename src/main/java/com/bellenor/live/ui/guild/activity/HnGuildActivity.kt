/*
 * Shows one guild's header and lets a visitor apply to join it. start puts the guild id under the
 * "roomId" extra, and onCreateNew hands that same key to a child fragment placed in
 * flGuildContent. That fragment calls renderGuildDetail once it has the detail. The join button
 * calls HnGuildBiz.applyJoin with this activity as its RequestCallback, so requestSuccess and
 * requestFail report the outcome of that join request.
 */
package com.bellenor.live.ui.guild.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.image.FrescoLoader
import app.util.ToastUtils
import com.bellenor.live.biz.HnGuildBiz
import com.bellenor.live.ui.guild.fragment.HnGuildChildFragment
import com.hn.library.base.BaseActivity
import com.hn.library.base.RequestCallback
import com.hn.library.control.HnUserControl
import com.seldarel.model.HnGuildDetailModel
import com.teamgame.top.R

/**
 * 家族主页: the guild's header (cover, name, id, leader, manifesto) above its members and
 * channels (HnGuildChildFragment, which loads the detail and hands it to renderGuildDetail).
 * An empty id opens the user's own guild. A visitor may ask to join; the owner may edit.
 */
class HnGuildActivity : BaseActivity(), RequestCallback {

    companion object {
        /**
         * The extra key "roomId" must match the key onCreateNew reads back and forwards to the
         * fragment.
         */
        fun start(context: Activity, organizationId: String) {
            context.startActivity(Intent(context, HnGuildActivity::class.java).putExtra("roomId", organizationId))
        }
    }

    /**
     * Created on the first join click. NONE skips synchronization, which holds because click
     * listeners run on the main thread.
     */
    private val biz by lazy(LazyThreadSafetyMode.NONE) { HnGuildBiz() }

    override fun getContentViewId(): Int = R.layout.activity_guild

    override fun onCreateNew(savedInstanceState: Bundle?) {
        setShowTitleBar(false)
        findViewById<View>(R.id.ivBack)!!.setOnClickListener { finish() }
        // Only on a fresh create: after recreation the fragment manager restores the fragment
        // already in flGuildContent, and adding another would start a second load.
        if (savedInstanceState == null) {
            val fragment = HnGuildChildFragment()
            // orEmpty turns a missing extra into an empty string, which the class doc gives as the
            // user's own guild.
            fragment.arguments = Bundle().apply { putString("roomId", intent.getStringExtra("roomId").orEmpty()) }
            supportFragmentManager.beginTransaction().replace(R.id.flGuildContent, fragment).commit()
        }
    }

    override fun getInitData() {}

    /**
     * Each call overwrites every header text and reassigns both click listeners, so calling it
     * again with newer detail is harmless.
     */
    fun renderGuildDetail(detail: HnGuildDetailModel.DBean) {
        findViewById<TextView>(R.id.tvGuildTitle)!!.text = detail.organization_name
        findViewById<TextView>(R.id.tvId)!!.text = getString(R.string.guild_id_format, detail.organization_id)
        findViewById<TextView>(R.id.tvGuildSays)!!.text = detail.organization_manifesto
        // The leader is the member whose user_id equals organization_user_id. If the list is null
        // or lacks that member, the leader line is blank.
        val leader = detail.organization_user_list?.firstOrNull { it.user_id == detail.organization_user_id }
        findViewById<TextView>(R.id.tvGuildLeader)!!.text = leader?.user_nickname.orEmpty()
        // Only a non-empty cover is loaded. A null or empty cover leaves whatever image the view
        // already shows.
        detail.organization_cover?.takeIf { it.isNotEmpty() }?.let {
            FrescoLoader.loadUrlNoAnim(findViewById<ImageView>(R.id.ivGuildCover)!!, it)
        }
        val owner = HnUserControl.getInstance().isSelf(detail.organization_user_id)
        val edit = findViewById<TextView>(R.id.tvGuildEdit)!!
        edit.visibility = if (owner) View.VISIBLE else View.GONE
        edit.setOnClickListener {
            // Null name, cover or manifesto are passed to the edit screen as empty strings.
            HnGuildEditActivity.Companion().start(this, detail.organization_name.orEmpty(),
                detail.organization_cover.orEmpty(), detail.organization_manifesto.orEmpty())
        }
        // A user outside this guild may ask to join it; the answer comes as a join message.
        val join = findViewById<TextView>(R.id.tvGuildJoin)!!
        // For example, a non-owner with apply_for_status null or "pending" sees the button, and
        // "joined" hides it. The owner never sees it.
        join.visibility = if (!owner && "joined" != detail.apply_for_status) View.VISIBLE else View.GONE
        join.setOnClickListener { biz.applyJoin(detail.organization_id, this) }
    }

    override fun requesting() {}

    override fun requestSuccess(type: String?, response: String?, obj: Any?) {
        // The reply can arrive after the screen is closing, so the toast and view update are
        // skipped then.
        if (isFinishing) return
        ToastUtils.showToastText(getString(R.string.guild_join_applied))
        // Hiding the button stops a second application from this screen. A later renderGuildDetail
        // whose status is still not "joined" shows it again.
        findViewById<View>(R.id.tvGuildJoin)!!.visibility = View.GONE
    }

    override fun requestFail(type: String?, code: Int, msg: String?) {
        if (isFinishing) return
        ToastUtils.showToastText(msg)
    }
}
