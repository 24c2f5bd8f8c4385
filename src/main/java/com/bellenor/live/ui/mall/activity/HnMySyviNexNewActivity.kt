/*
 * Shows the user's owned decorations in three tabs over a ViewPager and loads the user's current
 * decoration data through HnMallBiz. The activity is also the biz callback, so requestSuccess and
 * requestFail receive every request result, and requestSuccess tells them apart by comparing the
 * tag with biz.mySyviNexTag or biz.userClearTag. When the user comes back from the mall screen
 * opened from the toolbar subtitle, the fragments are force-refreshed and the data is requested
 * again. setupViewPager depends on the views found in onCreateNew, so it runs last there.
 */
package com.bellenor.live.ui.mall.activity

import adapter.TabPagerAdapter
import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.viewpager.widget.ViewPager
import com.hn.library.base.BaseFragment
import com.hn.library.base.RequestCallback
import com.hn.library.base.BaseActivity
import com.hn.library.loadstate.HnLoadingLayout
import com.hn.library.tab.SlidingTabLayout
import com.seldarel.bean.HnTabCateBean
import com.seldarel.model.HnMySyviNexModel
import com.teamgame.top.R
import com.bellenor.live.biz.HnMallBiz
import app.decor.ToolbarSubtitleAction
import app.syvinex.SyviNexFragment
import app.syvinex.HostWearFragment
import app.util.ToastUtils

class HnMySyviNexNewActivity : BaseActivity(), RequestCallback {

    /**
     * Created on first use, with this activity set as its callback, so every result from HnMallBiz
     * comes back to requestSuccess or requestFail.
     */
    val biz by lazy {
        HnMallBiz(this).apply {
            setCallback(this@HnMySyviNexNewActivity)
        }
    }


    /**
     * Read once from the launching intent, and false when the extra or the intent is missing.
     */
    val inRoom by lazy {
        intent?.getBooleanExtra("PARAM_INROOM", false) ?: false
    }


    lateinit var slidingTab: SlidingTabLayout
    lateinit var viewPager: ViewPager
    lateinit var loadingLayout: HnLoadingLayout


    /**
     * Registered as a field initializer, so it exists before the activity starts. The result code
     * is ignored, so any return, even a cancelled one, triggers a refresh and a reload.
     */
    val activityLauncher = this@HnMySyviNexNewActivity.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        refreshFragments(true)
        getInitData()
    }

    /**
     * Kept index-aligned with tabCates: position 0 is avatar_frame, 1 is mount and 2 is
     * entrance_effects. The two SyviNexFragment entries are separate instances.
     */
    val tabs by lazy {
        ArrayList<BaseFragment>().apply {
            add(SyviNexFragment.create())
            add(SyviNexFragment.create())
            add(HostWearFragment.create())
        }
    }

    val tabCates by lazy {
        ArrayList<HnTabCateBean>().apply {
            add(HnTabCateBean("avatar_frame", getString(R.string.personality_frame), ""))
            add(HnTabCateBean("mount", getString(R.string.mount), ""))
            add(HnTabCateBean("entrance_effects", getString(R.string.enter_room_effect), ""))
        }
    }

    /**
     * Stays null until the first successful load, and is null again never after that; the clear
     * branch only edits it when it is present.
     */
    var syviNexData: HnMySyviNexModel.DBean? = null

    override fun getInitData() {
        biz.loadMySyviNex()
    }

    override fun getContentViewId(): Int = R.layout.activity_hn_my_dress_up_new

    override fun onCreateNew(savedInstanceState: Bundle?) {
        setMainColorTitleBar()
        setShowBack(true)
        setTitle(getString(R.string.my_dress_up))
        ToolbarSubtitleAction.showSubtitleAction(
            this, R.drawable.icon_title_decor_store, R.string.decor_mall, 0xFFFF8EC7.toInt()
        ) {
            activityLauncher.launch(
                Intent(
                    this, HnPersonalityMallActivity::class.java
                )
            )
        }

        // Each !! throws if the layout lacks that id.
        slidingTab = findViewById(R.id.mSlidTab)!!
        viewPager = findViewById(R.id.viewPager)!!
        loadingLayout = findViewById(R.id.mLoadingLayout)!!

        // The loading state stays until a request result switches it to Success or Empty.
        setLoadViewState(HnLoadingLayout.Loading, loadingLayout)
        setupViewPager()
    }


    fun setupViewPager() {
        viewPager.apply {
            // A limit equal to the tab count (3) keeps every page alive, so refreshFragments can
            // reach all of them.
            offscreenPageLimit = tabs.size
            adapter = TabPagerAdapter(supportFragmentManager, tabs, tabCates)
        }
        slidingTab.setViewPager(viewPager)
        viewPager.currentItem = 0
        slidingTab.setCurrentTab(0)
        updateTabStyles(0)
    }

    fun refreshFragments(force: Boolean) {
        // Falls back to tab 0 when this runs before onCreateNew has assigned viewPager.
        val currentTab = if (::viewPager.isInitialized) viewPager.currentItem else 0
        supportFragmentManager.fragments.forEach { fragment ->
            val isCurrent = force && tabs.indexOf(fragment) == currentTab
            // Only fragments held in tabs have an index. Any other fragment gets -1 and is
            // refreshed as not current. Example: with force true and currentItem 1, the second
            // SyviNexFragment gets refresh(true) and the others get false.
            when (fragment) {
                is SyviNexFragment -> fragment.refresh(isCurrent)
                is HostWearFragment -> fragment.reload(isCurrent)
            }
        }
    }

    override fun requestFail(tag: String?, code: Int, msg: String?) {
        // Skips UI updates once the activity is finishing.
        if (isFinishing) return
        done()
        msg?.let { ToastUtils.displayToast(it) }
        setLoadViewState(HnLoadingLayout.Empty, loadingLayout)
    }

    override fun requesting() {}

    override fun requestSuccess(tag: String?, msg: String?, t: Any?) {
        if (isFinishing) return
        done()

        // Success is shown first, then replaced by Empty when the model has no d.
        if (biz.mySyviNexTag == tag) {
            setLoadViewState(HnLoadingLayout.Success, loadingLayout)
            val syviNexModel = t as HnMySyviNexModel
            if (syviNexModel.d == null) {
                setLoadViewState(HnLoadingLayout.Empty, loadingLayout)
                return
            }
            syviNexData = syviNexModel.d

        } else if (biz.userClearTag == tag) {
            // Nothing is worn any more after clearing
            syviNexData?.let {
                // Sets every worn slot's ornament_id to "0" locally, so the cached data matches
                // the cleared state without a reload. Null slots are skipped.
                it.user_avatar_frame?.ornament_id = "0"
                it.user_bubble?.ornament_id = "0"
                it.user_mount?.ornament_id = "0"
                it.user_entrance_effects?.ornament_id = "0"
                it.user_sound_wave?.ornament_id = "0"
                it.user_title_id?.ornament_id = "0"
                it.user_profile_effects?.ornament_id = "0"
            }
        }
    }


    /**
     * Walks each index in tabCates (0 to 2), making the selected title bold and the others normal.
     */
    fun updateTabStyles(selectedPosition: Int) {
        if (isFinishing) return
        try {
            (0 until tabCates.size).forEach { i ->
                if (i == selectedPosition) {
                    setTabTextStateTitle(selectedPosition, true, slidingTab)
                } else {
                    setTabTextStateTitle(i, false, slidingTab)
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Every title gets 14sp text; only the selected one is bold.
     */
    override fun setTabTextStateTitle(
        selectPosition: Int, selected: Boolean, slidingTabLayout: SlidingTabLayout?
    ) {
        if (slidingTabLayout == null) return
        val titleView =
            slidingTabLayout.getTitleView(selectPosition)
        if (titleView != null) {
            titleView.textSize = 14f
            if (selected) {
                titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            } else {
                titleView.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            }
        }
    }


    companion object {

        /**
         * Stores inRoom under the PARAM_INROOM key that the inRoom property reads.
         */
        fun start(context: Activity, inRoom: Boolean) {
            context.startActivity(
                Intent(
                    context, HnMySyviNexNewActivity::class.java
                ).putExtra("PARAM_INROOM", inRoom)
            )
        }
    }


}
