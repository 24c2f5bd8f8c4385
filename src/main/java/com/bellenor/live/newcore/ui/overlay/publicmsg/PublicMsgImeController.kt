/*
 * Drives the soft keyboard for a public-message input box and keeps one keyboard height in Hawk.
 * Instance methods switch between keyboard and emoji-panel modes, focus the field and show the
 * input method after a post, and take insets changes from the host. The listener receives mode
 * changes, sampled heights and system dismissals. Hides set hiddenByEmojiButton and
 * suppressImeHeightSampling; opening the keyboard or an insets report that it is gone clears them,
 * so a hide this class starts is neither reported as a dismissal nor sampled while the keyboard
 * shrinks. Companion functions check heights against a floor scaled to the screen and clamp cached
 * values to a ceiling, and unbind resets all state.
 */
package com.bellenor.live.newcore.ui.overlay.publicmsg

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.orhanobut.hawk.Hawk
import app.chat3.InputPanelController
import app.util.KeyboardVisibilityListener
import app.util.ScreenUtils

/** 公屏输入框的键盘管理：显示/隐藏软键盘、表情面板切换与键盘高度缓存。 */
class PublicMsgImeController(
    private val activity: FragmentActivity,
    private val editText: EditText,
    private val listener: PublicMsgImeListener,
) {
    /**
     * Null until bindKeyboardHeightTracker runs; a non-null value blocks a second binding.
     */
    private var keyboardUtil: KeyboardVisibilityListener? = null
    private var emotionPanelMode = false
    /**
     * True only while insets report a visible keyboard with a positive height.
     */
    private var imeInsetsVisible = false
    /** 点表情键隐藏键盘：焦点保留 cursor，收起键盘不回调关闭弹窗 */
    private var hiddenByEmojiButton = false
    /** 主动收键盘后、键盘完全收起前，不采样键盘高度 */
    private var suppressImeHeightSampling = false

    fun bindKeyboardHeightTracker() {
        // Repeat calls are ignored, so only one tracker callback exists until unbind.
        if (keyboardUtil != null) return
        val listener = KeyboardVisibilityListener(activity)
        listener.setKeyboardListener(
            object : KeyboardVisibilityListener.KeyboardListener {
                override fun onKeyboardShow(keyboardHeight: Int) {
                    if (keyboardHeight > 0) {
                        // Heights from this tracker go through the same stability check and cache
                        // update as insets samples, but are not forwarded to the listener.
                        rememberImeHeightPx(keyboardHeight, getScreenHeightPx())
                    }
                }

                override fun onKeyboardHide() {}
            },
        )
        keyboardUtil = listener
    }

    fun unbind() {
        // Detaches the callback so later tracker events no longer write the cache.
        keyboardUtil?.setKeyboardListener(null)
        keyboardUtil = null
        imeInsetsVisible = false
        hiddenByEmojiButton = false
        emotionPanelMode = false
        suppressImeHeightSampling = false
    }

    val isEmotionPanelMode: Boolean get() = emotionPanelMode

    val isImeInsetsVisible: Boolean get() = imeInsetsVisible

    private fun getScreenHeightPx(): Int = activity.resources.displayMetrics.heightPixels

    /** 根据 IME insets 变化采样键盘高度，并在系统键盘被收起时通知。 */
    fun onImeInsetsChanged(visible: Boolean, imeHeightPx: Int) {
        val wasVisible = imeInsetsVisible
        // A visible report with zero height counts as hidden and falls into the second branch.
        imeInsetsVisible = visible && imeHeightPx > 0
        when {
            visible && imeHeightPx > 0 -> {
                // While suppression is active the emoji flag is kept, so the pending hide is still
                // recognised when it completes.
                if (!suppressImeHeightSampling) {
                    hiddenByEmojiButton = false
                }
                // Example: on a 2400 px screen the floor is 288 px, so a 250 px transitional inset
                // is neither cached nor reported.
                if (!suppressImeHeightSampling &&
                    isStableKeyboardHeight(imeHeightPx, getScreenHeightPx())
                ) {
                    rememberImeHeightPx(imeHeightPx, getScreenHeightPx())
                    listener.onImeHeightSampled(imeHeightPx)
                }
            }
            !imeInsetsVisible -> {
                // Any hidden report ends suppression, so sampling resumes on the next show.
                suppressImeHeightSampling = false
                if (wasVisible) {
                    // A hide caused by the emoji button is consumed silently once; otherwise a
                    // dismissal is reported only if the field has lost focus.
                    if (hiddenByEmojiButton) {
                        hiddenByEmojiButton = false
                    } else if (!editText.hasFocus()) {
                        listener.onSystemKeyboardDismissed()
                    }
                }
            }
        }
    }

    fun toggleKeyboard() {
        if (!emotionPanelMode) {
            emotionPanelMode = true
            // The mode flag is set before hiding, so listeners already see emoji mode when they
            // are notified.
            hideKeyboard(ImeHideReason.EmojiButton)
            listener.onEmojiToggleModeChanged(true)
            listener.onEmojiKeyboardHidden()
        } else {
            emotionPanelMode = false
            listener.onEmojiToggleModeChanged(false)
            openKeyboard()
        }
    }

    fun showKeyboard() {
        if (emotionPanelMode) {
            emotionPanelMode = false
            listener.onEmojiToggleModeChanged(false)
        }
        openKeyboard()
    }

    fun hideKeyboard(reason: ImeHideReason) {
        // Set before the hide call so the next insets transition is attributed to this reason.
        hiddenByEmojiButton = reason == ImeHideReason.EmojiButton
        suppressImeHeightSampling = true
        val clearFocus = reason != ImeHideReason.EmojiButton
        // EmojiButton：收起系统键盘但保留焦点和 cursor
        if (clearFocus) editText.clearFocus()
        ScreenUtils.hideKeyboardFromView(editText)
    }

    private fun openKeyboard() {
        hiddenByEmojiButton = false
        suppressImeHeightSampling = false
        // Focusability is restored before requestFocus so the request can succeed.
        editText.isFocusable = true
        editText.isFocusableInTouchMode = true
        editText.requestFocus()
        postShowSoftInput()
    }

    private fun postShowSoftInput() {
        // Posted so the focus request settles before showSoftInput runs.
        editText.post {
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            if (imm != null) {
                imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
            } else {
                ScreenUtils.showKeyboardDelayed(editText)
            }
        }
    }

    companion object {
        private const val SOFT_INPUT_HEIGHT_KEY = "soft_input_height"
        private const val DEFAULT_IME_HEIGHT_PX = 680
        private const val MIN_IME_HEIGHT_DP = 200
        private const val MIN_IME_HEIGHT_RATIO = 0.12f
        private const val MAX_IME_HEIGHT_RATIO = 0.45f

        /** 低于此值的键盘高度视为异常，不写入缓存 */
        fun minStableImeHeightPx(screenHeightPx: Int): Int {
            // Example: a 1000 px screen gives 120, raised to 200; a 2400 px screen gives 288.
            // MIN_IME_HEIGHT_DP is compared as a pixel count with no density conversion.
            val dentistryRatioPx = (screenHeightPx * MIN_IME_HEIGHT_RATIO).toInt()
            return dentistryRatioPx.coerceAtLeast(MIN_IME_HEIGHT_DP)
        }

        fun isStableKeyboardHeight(imeHeightPx: Int, screenHeightPx: Int): Boolean =
            imeHeightPx >= minStableImeHeightPx(screenHeightPx)

        fun cachedImeHeightPx(
            fallbackHeightPx: Int = DEFAULT_IME_HEIGHT_PX,
            screenHeightPx: Int,
        ): Int {
            val minStable = minStableImeHeightPx(screenHeightPx)
            // The caller's fallback is never allowed below 680.
            val fallback = fallbackHeightPx.coerceAtLeast(DEFAULT_IME_HEIGHT_PX)
            val hawkRaw: Int = if (Hawk.contains(SOFT_INPUT_HEIGHT_KEY)) {
                Hawk.get(SOFT_INPUT_HEIGHT_KEY, fallback)
            } else {
                fallback
            }
            // A cached value under the floor is replaced by the fallback before clamping. Example:
            // screen 2400, cached 150, fallback 680, ceiling 1080, result 680.
            val stable = if (hawkRaw < minStable) fallback else hawkRaw
            val maxPx = (screenHeightPx * MAX_IME_HEIGHT_RATIO).toInt()
            return stable.coerceIn(minStable, maxPx)
        }

        fun hasCachedImeHeight(screenHeightPx: Int): Boolean {
            if (!Hawk.contains(SOFT_INPUT_HEIGHT_KEY)) return false
            val cached: Int = Hawk.get(SOFT_INPUT_HEIGHT_KEY, DEFAULT_IME_HEIGHT_PX)
            return isStableKeyboardHeight(cached, screenHeightPx)
        }

        fun repairImeHeightCacheIfCorrupted(fallbackHeightPx: Int, screenHeightPx: Int): Int {
            val resolved = cachedImeHeightPx(fallbackHeightPx, screenHeightPx)
            // An absent key is seeded with the resolved value.
            if (!Hawk.contains(SOFT_INPUT_HEIGHT_KEY)) {
                Hawk.put(SOFT_INPUT_HEIGHT_KEY, resolved)
                return resolved
            }
            val hawkRaw: Int = Hawk.get(SOFT_INPUT_HEIGHT_KEY, DEFAULT_IME_HEIGHT_PX)
            // Only an entry below the floor is overwritten; one above the ceiling stays stored and
            // is clamped when read.
            if (hawkRaw < minStableImeHeightPx(screenHeightPx)) {
                Hawk.put(SOFT_INPUT_HEIGHT_KEY, resolved)
            }
            return resolved
        }

        /**
         * 仅记录稳定键盘高度；缓存值有效时只在更高时更新。
         */
        fun rememberImeHeightPx(imeHeightPx: Int, screenHeightPx: Int) {
            if (!isStableKeyboardHeight(imeHeightPx, screenHeightPx)) return
            // Every stable height goes to InputPanelController, whatever the Hawk comparison
            // decides.
            InputPanelController.saveSoftInputHeight(imeHeightPx)
            if (!Hawk.contains(SOFT_INPUT_HEIGHT_KEY)) {
                Hawk.put(SOFT_INPUT_HEIGHT_KEY, imeHeightPx)
                return
            }
            val cached: Int = Hawk.get(SOFT_INPUT_HEIGHT_KEY, DEFAULT_IME_HEIGHT_PX)
            val minStable = minStableImeHeightPx(screenHeightPx)
            // The cache only grows, unless the stored value is below the floor. Example: cached
            // 800, sample 700 keeps 800; sample 900 writes 900.
            if (imeHeightPx >= cached || cached < minStable) {
                if (imeHeightPx != cached) {
                    Hawk.put(SOFT_INPUT_HEIGHT_KEY, imeHeightPx)
                }
            }
        }
    }
}
