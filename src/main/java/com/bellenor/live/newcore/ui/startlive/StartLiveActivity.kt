/*
 * Runs the start-live screen: a two-page pager of personal and agency form fragments, a camera
 * preview and one primary button, all driven by a view model. User taps and fragment callbacks
 * become reduce calls. The view model answers in two ways. Each state goes to render, which sets
 * skeleton overlays, pager position, button text and enablement. Each one-shot effect goes to
 * handleEffect, which turns it into permission requests, pickers, toasts or navigation. The fields
 * suppressTabSelection, previewStarted and previewPermissionSettled are shared by render, the
 * pager listener, the permission callbacks and onDestroy.
 */
package com.bellenor.live.newcore.ui.startlive

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.luck.picture.lib.entity.LocalMedia
import com.seldarel.bean.HnTabCateBean
import com.teamgame.top.R
import com.bellenor.live.newcore.base.BaseMviActivity
import com.bellenor.live.newcore.base.ModuleSkeletonHost
import com.bellenor.live.room.activity.HnRoomEnterActivity
import com.bellenor.live.ui.guild.activity.HnGuildRankActivity

import app.ui.binding.StartLiveBinding
import app.util.ToastUtils

import app.picker.OnMediaResultCallback
import kotlinx.coroutines.launch
import app.permission.PermissionManager
import app.picker.MediaPicker
import app.permission.PermissionConstants

/**
 * Implements StartLiveFormFragment.Host so the form fragments can report cover clicks, field
 * edits, contact taps and guild navigation back to this activity.
 */
class StartLiveActivity : BaseMviActivity<StartLiveBinding, StartLiveViewModel>(::StartLiveViewModel), StartLiveFormFragment.Host {

    companion object {
        /**
         * Holds a StartLiveMode enum name, which resolveDefaultMode parses back with valueOf.
         */
        private const val EXTRA_DEFAULT_MODE = "extra_default_mode"
        /**
         * Slot keys must match between register in initUI and show/hide in render.
         */
        private const val SKEL_FORM = "start_live_form"
        private const val SKEL_BOTTOM = "start_live_bottom"

        /** 跳转：在 [activity] 上弹出开播页 */
        @JvmStatic
        fun start(
            activity: Activity,
            defaultMode: StartLiveViewModel.StartLiveMode = StartLiveViewModel.StartLiveMode.Personal,
        ) {
            // 提前初始化摄像头预览。
            AgoraRtcPreviewController().also { controller ->
                controller.initialize(activity.applicationContext)
            }
            // The mode travels as its enum name, not the enum itself.
            val intent = Intent(activity, StartLiveActivity::class.java).putExtra(EXTRA_DEFAULT_MODE, defaultMode.name)
            activity.startActivity(intent)
        }
    }

    /**
     * Order is part of the contract: index 0 is personal and 1 is agency, matching tabFragments
     * and the position-to-mode mapping in render and onPageSelected.
     */
    private val tabTitles by lazy {
        arrayListOf(
            HnTabCateBean("personal", getString(R.string.start_live_tab_personal), ""),
            HnTabCateBean("agency", getString(R.string.start_live_tab_agency), ""),
        )
    }
    /**
     * Fragments are built once and the adapter hands out these same instances, so render and
     * syncFormInputToState can reach them by index.
     */
    private val tabFragments by lazy {
        arrayListOf<Fragment>(
            StartLivePersonalFragment(),
            StartLiveAgencyFragment(),
        )
    }
    /**
     * Created on first access; stopPreview only calls into it after startPreview has run.
     */
    private val rtcPreviewController: RtcPreviewController by lazy {
        AgoraRtcPreviewController()
    }
    /**
     * Owns the form and bottom overlay slots registered in initUI and cleared in onDestroy.
     */
    private val skeletonHost = ModuleSkeletonHost()
    /** 程序内部切换页面时置为 true，抑制 onPageSelected 中的 SwitchMode 上报 */
    private var suppressTabSelection = false
    /** 已成功 startPreview，页面销毁时据此停止预览。 */
    private var previewStarted = false
    /** 权限回调（或预览初始化失败）后视为权限已结算。 */
    private var previewPermissionSettled = false

    override fun initBinding(): StartLiveBinding = StartLiveBinding.inflate(layoutInflater)
    override fun enableEdgeToEdge(): Boolean = true
    /** 顶部栏（topLayout）接收状态栏内边距 */
    override fun statusBarInsetTargetView(): View? = binding.topLayout

    override fun initUI() {
        // The pager is set up before anything else, so its position already reflects the launch
        // mode when the first state arrives.
        initTabPager()
        // 创建 form/bottom 两段骨架覆盖层：由 [ModuleSkeletonHost] 统一托管
        skeletonHost.register(
            ModuleSkeletonHost.Slot(
                key = SKEL_FORM,
                container = binding.formSkeletonContainer,
                layoutRes = R.layout.skeleton_start_live_form,
                contentViews = listOf<View>(binding.viewPager),
            ),
            ModuleSkeletonHost.Slot(
                key = SKEL_BOTTOM,
                container = binding.bottomSkeletonContainer,
                layoutRes = R.layout.skeleton_start_live_bottom,
                contentViews = listOf<View>(binding.ivFlipCamera, binding.tvStartLive),
            ),
        )
        binding.ivBack.setOnClickListener { finish() }
        // 摄像头翻转按钮
        binding.ivFlipCamera.setOnClickListener {
            // The camera is only switched when the SwitchCamera effect comes back through
            // handleEffect.
            viewModel.reduce(StartLiveViewModel.Intent.FlipCameraClicked)
        }
        // 封面区域：由 Fragment 通过 Host 回调触发
        // 立即开播 / 申请权限 / 审核中 / 提交中 等多状态按钮（render 里按状态渲染） + 提交前从 form 收字段
        binding.tvStartLive.setOnClickListener {
            // 在 reduce Submit 前先把当前 form 字段同步到 VM
            syncFormInputToState()
            // Submit is reduced after the sync, so the view model sees the latest title, topic and
            // telegram.
            viewModel.reduce(StartLiveViewModel.Intent.Submit)
        }

        // Loading config and the preview check are both requested on entry, so the permission
        // prompt starts without user action.
        viewModel.reduce(StartLiveViewModel.Intent.LoadInitialConfig(resolveDefaultMode()))
        // 进入页面立即请求权限 + 预览检测。
        viewModel.reduce(StartLiveViewModel.Intent.RequestPreviewCheck)
    }

    override fun observe() {
        // Both flows are collected in activityScope: render runs for every state and handleEffect
        // for every effect.
        activityScope.launch { viewModel.uiState.collect(::render) }
        activityScope.launch { viewModel.effect.collect(::handleEffect) }
    }

    override fun onCoverClicked() {
        // The picker itself opens only when the RequestCoverPicker effect returns to handleEffect.
        viewModel.reduce(StartLiveViewModel.Intent.CoverClicked)
    }

    /** 申请相册权限后挑选封面图片并回写 view model */
    private fun chooseCover() {
        // Storage permission gates the picker; the callback is set on the shared manager before
        // request is called. Cancel and rationale do nothing, so the cover stays as it was.
        PermissionManager.getInstance().setCallback(
            object : PermissionManager.PermissionCallback {
                override fun onGranted() {
                    MediaPicker.getInstance().selectImage(
                        this@StartLiveActivity,
                        true, true, true, false,
                        object : OnMediaResultCallback {
                            override fun onResult(result: LocalMedia) {
                                // A null availablePath is sent as an empty string rather than
                                // skipping the reduce.
                                viewModel.reduce(StartLiveViewModel.Intent.CoverPicked(result.availablePath.orEmpty()))
                            }

                            override fun onCancel() {}
                        },
                    )
                }

                override fun onDenied(message: String) {
                    PermissionManager.getInstance().showDeniedTip(this@StartLiveActivity, message)
                }

                override fun rationale(shouldShow: Boolean) {}
            },
        ).request(this, PermissionConstants.PermissionGroup.STORAGE)
    }

    /**
     * Camera and microphone are requested together. Every outcome (init failure, started preview,
     * denial) sets previewPermissionSettled before the matching intent is reduced, so any later
     * render treats the permission step as finished.
     */
    private fun ensurePreview() {
        // 申请预览所需权限，授权后初始化并开启预览。
        PermissionManager.getInstance().setCallback(
            object : PermissionManager.PermissionCallback {
                override fun onGranted() {
                    val initialized = rtcPreviewController.initialize(applicationContext)
                    // When initialize returns false, the preview is not started, previewStarted
                    // stays false and the view model gets PreviewFailed with a localized message.
                    if (!initialized) {
                        markPreviewPermissionSettled()
                        viewModel.reduce(
                            StartLiveViewModel.Intent.PreviewFailed(
                                getString(R.string.start_live_camera_preview_init_failed)
                            )
                        )
                        return
                    }
                    rtcPreviewController.startPreview(binding.flCameraPreview)
                    // Set only after startPreview returns, so onDestroy stops only a preview that
                    // was actually started.
                    previewStarted = true
                    markPreviewPermissionSettled()
                    viewModel.reduce(StartLiveViewModel.Intent.PreviewStarted)
                }

                override fun onDenied(message: String) {
                    markPreviewPermissionSettled()
                    viewModel.reduce(StartLiveViewModel.Intent.PreviewPermissionDenied(message))
                    // Denial is both reported to the view model and shown directly as a toast.
                    Toast.makeText(this@StartLiveActivity, message, Toast.LENGTH_SHORT).show()
                }

                override fun rationale(shouldShow: Boolean) {}
            },
        ).request(this, PermissionConstants.PermissionGroup.CAMERA, PermissionConstants.PermissionGroup.MICROPHONE)
    }

    private fun markPreviewPermissionSettled() {
        previewPermissionSettled = true
    }

    /**
     * Counts as settled if any one source says so: the local flag, a ready preview in state, or a
     * non-blank preview hint, so a state that already carries a preview result counts even while
     * the flag is still false.
     */
    private fun isPreviewPermissionSettled(state: StartLiveViewModel.State): Boolean {
        return previewPermissionSettled ||
            state.previewReady ||
            !state.previewHint.isBlank()
    }

    /**
     * 停止已开启的摄像头预览。
     */
    private fun stopPreview() {
        // The guard makes repeated calls harmless: after the first stop, previewStarted is false
        // and later calls return here.
        if (!previewStarted) return
        rtcPreviewController.stopPreview()
        previewStarted = false
    }

    private fun handleEffect(effect: StartLiveViewModel.Effect) {
        when (effect) {
            StartLiveViewModel.Effect.RequestPreview -> ensurePreview()
            StartLiveViewModel.Effect.SwitchCamera -> {
                // runCatching keeps a failing switchCamera from crashing the activity and turns it
                // into a toast.
                runCatching { rtcPreviewController.switchCamera() }
                    .onFailure { Toast.makeText(this, getString(R.string.start_live_switch_camera_failed), Toast.LENGTH_SHORT).show() }
            }
            StartLiveViewModel.Effect.RequestCoverPicker -> chooseCover()
            is StartLiveViewModel.Effect.Toast -> Toast.makeText(this, effect.message, Toast.LENGTH_SHORT).show()
            is StartLiveViewModel.Effect.LaunchRoom -> {
                // Opens the room with the effect's roomId, then finishes this screen; the pending
                // transition is overridden after finish with anim_no for both directions.
                HnRoomEnterActivity.luncher(this, effect.roomId, false, "0", null)
                finish()
                overridePendingTransition(R.anim.anim_no, R.anim.anim_no)
            }
            // Same destination as onGuildApplyNavigationRequested, reached from the view model
            // instead of a fragment.
            StartLiveViewModel.Effect.OpenGuildApplyPage -> HnGuildRankActivity.navigator.start(this)
        }
    }

    /** 把当前 viewpager 显示模式的 Fragment 的 input 字段同步到 view model（用于按钮点击时统一采集） */
    private fun syncFormInputToState() {
        // getOrNull keeps an unexpected pager index from throwing; for example, currentItem 1
        // reads the agency fragment.
        val backing = tabFragments.getOrNull(binding.viewPager.currentItem) ?: return
        // A fragment that is not a form fragment yields null, and then nothing is reduced.
        val form = StartLiveFragmentKt.asStartLiveFormFragment(backing) ?: return
        val input = form.collectInput()
        viewModel.reduce(StartLiveViewModel.Intent.UpdateBasicInfo(input.title, input.topic, input.telegram))
    }

    override fun onTopicChanged(topic: String) { viewModel.reduce(StartLiveViewModel.Intent.UpdateTopic(topic)) }
    override fun onTelegramChanged(telegram: String) { viewModel.reduce(StartLiveViewModel.Intent.UpdateTelegram(telegram)) }
    override fun onReviewContactClicked(account: String) {
        // open returning false means the account could not be opened, so a toast is shown instead.
        if (!CustomServiceAccountLauncher.INSTANCE.open(this, account)) {
            ToastUtils.showToastText(getString(R.string.gift_redemption_link_unavailable))
        }
    }
    override fun onGuildApplyNavigationRequested() {
        HnGuildRankActivity.navigator.start(this)
    }

    /** 渲染：把当前 phase/loading、personalCheckStatus、tab 选中等映射到 UI */
    private fun render(state: StartLiveViewModel.State) {
        // The Loading phase alone drives the skeletons and disables the tabs, pager swiping and
        // camera flip.
        val isLoading = state.phase == StartLiveViewModel.StartLivePhase.Loading
        // 入口加载态：表单 viewPager 与底部 flip/start 用骨架覆盖。
        if (isLoading) {
            skeletonHost.show(SKEL_FORM, SKEL_BOTTOM)
        } else {
            skeletonHost.hide(SKEL_FORM, SKEL_BOTTOM)
        }
        binding.slidTab.isEnabled = !isLoading
        // A listener returning true consumes every touch, so the pager cannot be swiped while
        // loading; null restores normal handling.
        binding.viewPager.setOnTouchListener(if (isLoading) View.OnTouchListener { _, _ -> true } else null)
        binding.ivFlipCamera.isEnabled = !isLoading
        binding.ivFlipCamera.alpha = if (isLoading) 0.6f else 1f

        // 同步 ViewPager 到当前模式（仅在不一致时切，避免无限重入）
        val targetPos = if (state.activeMode == StartLiveViewModel.StartLiveMode.Personal) 0 else 1
        // Example: activeMode Agency gives target 1; if the pager shows 0, the flag wraps the
        // change so onPageSelected skips SwitchMode and render does not feed a new intent back
        // into itself.
        if (binding.viewPager.currentItem != targetPos) {
            suppressTabSelection = true
            binding.viewPager.currentItem = targetPos
            suppressTabSelection = false
        }
        // Titles are restyled on every render, because the suppressed listener path returns before
        // its own updateTabTitleState.
        updateTabTitleState(targetPos)

        // 把各 Tab 对应的展示状态透传到 form Fragment
        tabFragments.forEachIndexed { pos, fragment ->
            val mode = if (pos == 0) StartLiveViewModel.StartLiveMode.Personal else StartLiveViewModel.StartLiveMode.Agency
            // Each fragment receives the display state for its own mode, not only the active one.
            StartLiveFragmentKt.asStartLiveFormFragment(fragment)?.renderState(viewModel.displayStateForTab(mode))
        }

        // 底部主按钮文案按 phase/mode 切换：
        // - personal 模式 checkStatus=N → "申请权限"
        // - personal 模式 checkStatus=C → "审核中"
        // - 提交中 → "提交中"
        // - 其他 → "立即开播"
        val isPersonal = state.activeMode == StartLiveViewModel.StartLiveMode.Personal
        // Example: a raw " c " normalizes to "C", so in personal mode the button shows the
        // reviewing text and is disabled; in agency mode the status is ignored.
        val personalCheckStatus = normalizePersonalCheckStatus(state.form.personalCheckStatus)
        val isReviewing = isPersonal && personalCheckStatus == "C"
        val needsPermission = isPersonal && personalCheckStatus == "N"
        // Submitting takes priority over the review and permission texts.
        binding.tvStartLive.text = when {
            state.phase == StartLiveViewModel.StartLivePhase.Submitting -> getString(R.string.start_live_submitting)
            isReviewing -> getString(R.string.start_live_reviewing_btn)
            needsPermission -> getString(R.string.start_live_apply_permission)
            else -> getString(R.string.newcore_start_live)
        }
        // The permission-needed state stays tappable, so Submit is still sent; only loading,
        // submitting and reviewing disable the button.
        val canTapPrimary = !isLoading &&
            state.phase != StartLiveViewModel.StartLivePhase.Submitting &&
            !isReviewing
        binding.tvStartLive.isEnabled = canTapPrimary
        binding.tvStartLive.alpha = if (canTapPrimary) 1f else 0.6f

        // 入口加载态不展示引导
        if (!isLoading) {
            // If the cast fails, guideBinding is passed as null.
            val personalFragment = tabFragments.getOrNull(0) as? StartLivePersonalFragment
            StartLiveGuideHelper.maybeShow(
                activity = this,
                state = state,
                guideBinding = personalFragment?.guideFormBinding(),
                startLiveButton = binding.tvStartLive,
                previewPermissionSettled = isPreviewPermissionSettled(state),
            )
        }
    }

    /** 解析启动参数里的默认 Tab；解析失败用 Personal 兜底 */
    private fun resolveDefaultMode(): StartLiveViewModel.StartLiveMode {
        val raw = intent?.getStringExtra(EXTRA_DEFAULT_MODE)
        // A missing or unknown name makes valueOf throw, which falls back to Personal; "Agency"
        // maps to Agency, but "agency" falls back because valueOf is case-sensitive.
        return runCatching { StartLiveViewModel.StartLiveMode.valueOf(raw.orEmpty()) }
            .getOrDefault(StartLiveViewModel.StartLiveMode.Personal)
    }

    /** 把 personalCheckStatus 标准化为 Y/C/N，避免空白与大小写差异导致按钮文案判定错误 */
    private fun normalizePersonalCheckStatus(raw: String): String = when (raw.trim().uppercase()) {
        "Y" -> "Y"
        "C" -> "C"
        else -> "N"
    }

    private fun initTabPager() {
        // 初始化期间的页面切换不上报 SwitchMode
        suppressTabSelection = true
        // With the limit equal to the fragment count (two), both pages stay instantiated, so
        // render can push state to each.
        binding.viewPager.offscreenPageLimit = tabFragments.size
        binding.viewPager.adapter = StartLiveTabAdapter(supportFragmentManager)
        // Position is set from the launch mode before the page listener is attached.
        binding.viewPager.currentItem = if (resolveDefaultMode() == StartLiveViewModel.StartLiveMode.Personal) 0 else 1
        binding.slidTab.setViewPager(binding.viewPager)
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                if (suppressTabSelection) return   // 程序内部触发的切换，不重复 reduce SwitchMode
                viewModel.reduce(
                    StartLiveViewModel.Intent.SwitchMode(
                        if (position == 0) StartLiveViewModel.StartLiveMode.Personal else StartLiveViewModel.StartLiveMode.Agency
                    )
                )
                // 同步 tab 标题选中态
                updateTabTitleState(position)
            }
        })
        // Cleared once setup is done; from here on only render raises the flag around its own page
        // changes.
        suppressTabSelection = false
    }

    /** 根据当前页把 tab 标题转为粗体选中样式 */
    private fun updateTabTitleState(position: Int) {
        for (i in tabTitles.indices) {
            // getTitleView may return null, in which case that title is skipped.
            val title: TextView? = binding.slidTab.getTitleView(i)
            title?.typeface = if (i == position) {
                Typeface.defaultFromStyle(Typeface.BOLD)
            } else {
                Typeface.defaultFromStyle(Typeface.NORMAL)
            }
        }
    }

    override fun onDestroy() {
        // The guide and skeletons are torn down and the preview stopped before the base class
        // finishes destruction.
        StartLiveGuideHelper.dismiss()
        skeletonHost.clear()
        stopPreview()
        super.onDestroy()
    }

    /**
     * Serves the prebuilt fragments by position instead of creating new ones in getItem.
     */
    private inner class StartLiveTabAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        override fun getCount(): Int = tabFragments.size
        override fun getItem(position: Int): Fragment = tabFragments[position]
        /**
         * Page titles come from each tab bean's name.
         */
        override fun getPageTitle(position: Int): CharSequence = tabTitles[position].name
    }
}
