/*
 * Overlays loading skeletons on registered entry containers, addressed by string key. Each Slot
 * holds the configuration for one key: its container, a placeholder layout and the content views
 * to mask. showSingle binds a skeleton screen and records it in screens. hideSingle removes and
 * dismisses that screen and restores visibility. Whether a key is showing is tracked only in
 * screens, while slots keeps the configuration. clear() empties both.
 */
package com.bellenor.live.newcore.base

import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen

/**
 * 入口骨架统一管理。
 *
 * 使用约束（必须遵守）：
 * 1) 骨架是入口“遮罩层”，不是入口本身；禁止先 hide 骨架再去显示入口。
 * 2) 正确流程：show(入口) -> 入口内模块先准备(拉取/授权/加入会话...) -> 最后 hide(入口骨架)。
 * 3) 业务模块只调用 register/show/hide/withSkeleton。
 * 4) 运行期允许按房间切换槽位，先 clear() 再 register() 重新绑定容器即可。
 */
class ModuleSkeletonHost {

    data class Slot(
        val key: String,
        val container: ViewGroup,
        @LayoutRes val layoutRes: Int,
        val contentViews: List<View> = emptyList(),
        val hideContainerWhenHidden: Boolean = true,
    ) {
        constructor(
            key: String,
            container: ViewGroup,
            @LayoutRes layoutRes: Int,
            vararg contentViews: View,
        ) : this(
            key = key,
            container = container,
            layoutRes = layoutRes,
            contentViews = contentViews.toList(),
        )

        constructor(
            key: String,
            container: ViewGroup,
            @LayoutRes layoutRes: Int,
            hideContainerWhenHidden: Boolean,
        ) : this(
            key = key,
            container = container,
            layoutRes = layoutRes,
            contentViews = emptyList(),
            hideContainerWhenHidden = hideContainerWhenHidden,
        )
    }

    /**
     * Registering the same key again replaces the slot but keeps its first insertion position, and
     * that position is the order showAll uses.
     */
    private val slots = LinkedHashMap<String, Slot>()
    /**
     * Holds an entry only while that key's skeleton is on screen.
     */
    private val screens = mutableMapOf<String, SkeletonScreen>()

    fun register(vararg slot: Slot) {
        slot.forEach { item -> slots[item.key] = item }
    }

    fun show(vararg keys: String) {
        keys.forEach(::showSingle)
    }

    fun hide(vararg keys: String) {
        // With no keys, every showing skeleton is hidden. So withSkeleton() called with no keys
        // shows nothing but hides all skeletons when it finishes.
        if (keys.isEmpty()) {
            hideAll()
            return
        }
        keys.forEach(::hideSingle)
    }

    fun showAll() {
        show(*slots.keys.toTypedArray())
    }

    fun hideAll() {
        // The keys are copied first because hideSingle removes entries from screens during the
        // loop.
        screens.keys.toList().forEach(::hideSingle)
    }

    /**
     * 显示一组骨架，执行 block 后自动隐藏。
     */
    suspend fun <T> withSkeleton(vararg keys: String, block: suspend () -> T): T {
        show(*keys)
        // The finally block hides the skeletons even if block throws or the coroutine is
        // cancelled.
        try {
            return block()
        } finally {
            hide(*keys)
        }
    }

    fun isShowing(key: String): Boolean = screens.containsKey(key)

    /**
     * 隐藏全部骨架并清理注册信息。
     */
    fun clear() {
        hideAll()
        // hideAll runs while the slots still exist, so containers and content views are restored
        // before the configuration is dropped.
        slots.clear()
    }

    private fun showSingle(key: String) {
        // Keys that were never registered are ignored.
        val slot = slots[key] ?: return
        // Any existing screen for this key is dismissed first, so calling show twice does not
        // stack two skeletons.
        hideSingle(key)
        // The content is set to INVISIBLE rather than GONE, so it keeps its layout space under the
        // overlay.
        slot.contentViews.forEach { it.visibility = View.INVISIBLE }
        slot.container.visibility = View.VISIBLE
        val screen = Skeleton.bind(slot.container)
            .load(slot.layoutRes)
            .show()
        screens[key] = screen
    }

    private fun hideSingle(key: String) {
        // The screen is dismissed before the slot lookup, so it still goes away if the slot was
        // cleared.
        screens.remove(key)?.hide()
        val slot = slots[key] ?: return
        if (slot.hideContainerWhenHidden) {
            slot.container.visibility = View.GONE
        }
        slot.contentViews.forEach { it.visibility = View.VISIBLE }
    }
}
