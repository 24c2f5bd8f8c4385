/*
 * A centered, frameless dialog whose body is built from a list of DialogRow configs and whose
 * footer shows zero, one or two buttons. Subclasses override the hooks; initUI reads them once and
 * passes the rows to renderItems, which creates a view per row through createItemView. Rows with a
 * key are kept in namedViews and, if they are input rows, forward text changes to onFieldChanged.
 * applyActionState picks the footer layout, and applyButtonState later rebinds button text and
 * enablement without touching visibility or click listeners.
 */
package app.team.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import com.teamgame.top.R
import com.bellenor.live.newcore.base.BaseMviDialogFragment
import com.bellenor.live.newcore.base.ModuleSkeletonHost
import com.bellenor.live.newcore.base.SkeletonPlaceholderRows
import com.bellenor.live.widget.CommonFunctionRowView
import com.bellenor.live.widget.CommonInputRowView
import com.bellenor.live.widget.PhoneInputRowView
import app.ui.binding.TeamBaseDialogBinding
import app.util.DensityUtils
import app.util.ScreenUtils

/**
 * 弹窗基类 Fragment，按行配置构建内容区和底部按钮。
 */
abstract class ContentDialogFragment : BaseMviDialogFragment<TeamBaseDialogBinding>() {
    /**
     * These hooks are read only in initUI; to reflect later changes, call renderItems or
     * applyActionState again.
     */
    open fun shouldShowClose(): Boolean = true

    open fun getTitle(): CharSequence = ""

    open fun getTipText(): CharSequence? = null

    open fun defaultButtonState(): DialogButtons = DialogButtons.None.INSTANCE

    open fun getItems(): List<DialogRow> = emptyList()

    override fun initBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): TeamBaseDialogBinding =
        TeamBaseDialogBinding.inflate(inflater, container, false)

    /**
     * Entries are hidden by key in hideContent and all cleared in onDestroyView.
     */
    private val skeletonHost = ModuleSkeletonHost()
    /**
     * Keeps views of keyed rows in insertion order and is rebuilt on each renderItems call. With a
     * duplicate key, the later row replaces the earlier one here, but both views stay in the
     * container and both still report under that key.
     */
    private val namedViews = linkedMapOf<String, View>()

    open fun onFieldChanged(key: String, value: String) {}

    override fun observeData() {}

    override fun cancelable(): Boolean = true

    override fun cancelOnTouchOutside(): Boolean = true

    /**
     * Rows are rendered before the footer state is applied, because the None state adds bottom
     * padding to the content container.
     */
    override fun initUI() {
        binding.titleText.text = getTitle()
        binding.closeButton.visibility = if (shouldShowClose()) View.VISIBLE else View.GONE
        binding.closeButton.setOnClickListener { onCloseClick(it) }
        val tip = getTipText()
        binding.tipsText.text = tip
        // A null, empty or whitespace-only tip hides the tips view.
        binding.tipsText.visibility = if (tip.isNullOrBlank()) View.GONE else View.VISIBLE
        renderItems(binding.contentContainer, getItems())
        applyActionState(defaultButtonState())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The style is set before super.onCreate so it is in place before the dialog is created.
        setStyle(STYLE_NO_FRAME, R.style.PXDialog)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        skeletonHost.clear()
        super.onDestroyView()
    }

    override fun setupDialogWindow(dialog: Dialog?) {
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setGravity(Gravity.CENTER)
            val layoutParams = attributes
            val horizontalMargin = DensityUtils.dpToPx(resources, 14f).toInt()
            // The dialog spans the activity width minus 14dp on each side, so the total inset is
            // twice the converted margin.
            layoutParams.width = ScreenUtils.getActivityScreenWidth(activity) - horizontalMargin * 2
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            layoutParams.dimAmount = 0.65f
            attributes = layoutParams
        }
    }

    /**
     * Rebuilds the content from scratch: the container, namedViews and listeners all reset, so
     * keys from an earlier list are gone. requireContext throws if the fragment is not attached.
     */
    fun renderItems(
        container: ViewGroup,
        items: List<DialogRow>,
    ) {
        hideContent()
        container.removeAllViews()
        namedViews.clear()
        items.forEach { item ->
            val child = createItemView(requireContext(), item)
            if (item.topMarginDp > 0) {
                // A positive topMarginDp replaces any layout params the view already had. toInt
                // truncates the pixel value, so 27.5 becomes 27.
                child.layoutParams = ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                ).apply {
                    topMargin = DensityUtils.dpToPx(resources, item.topMarginDp.toFloat()).toInt()
                }
            } else if (child.layoutParams == null) {
                child.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                )
            }
            container.addView(child)
            // Only rows with a key can be looked up by findNamedView or report text changes.
            item.key?.let {
                namedViews[it] = child
                bindTextListener(it, child)
            }
        }
    }

    /**
     * Maps each supported DialogRow type to its widget; any other subtype throws
     * IllegalArgumentException.
     */
    fun createItemView(
        context: Context,
        item: DialogRow,
    ): View = when (item) {
        is DialogRow.FunctionRow -> CommonFunctionRowView(context, null, 0).apply {
            // A null or blank URL falls back to the local resource; otherwise the resource is
            // passed along with the URL.
            if (item.leftIconUrl.isNullOrBlank()) {
                setLeftIcon(item.leftIconRes)
            } else {
                loadLeftIcon(item.leftIconUrl, item.leftIconRes)
            }
            setLeftText(item.leftText)
            setRightText(item.rightText)
            if (item.rightIconRes != 0) {
                setRightIcon(item.rightIconRes)
            } else {
                setRightIcon(0)
            }
            setOnClickListener { onFunctionRowClick(item, it) }
        }

        is DialogRow.InputRow -> CommonInputRowView(context, null, 0).apply {
            setLeftIcon(item.leftIconRes)
            setHint(item.hint)
            setPasswordMode(item.password)
            setNumericMode(item.numeric)
            // A maxLength of zero or less leaves the view's own length limit unchanged.
            if (item.maxLength > 0) {
                setMaxLength(item.maxLength)
            }
        }

        is DialogRow.PhoneInputRow -> PhoneInputRowView(context, null, 0).apply {
            setLeftIcon(item.leftIconRes)
            setCountryCode(item.countryCode)
            setHint(item.hint)
            setSendText(item.sendText)
            setOnSendClickListener { onPhoneSendClick(item, it) }
        }

        else -> throw IllegalArgumentException("Unknown row: $item")
    }

    /**
     * The cast holds because this handler is attached only in the FunctionRow branch. A null
     * onClick makes the tap do nothing.
     */
    private fun onFunctionRowClick(
        item: DialogRow,
        view: View,
    ) {
        (item as DialogRow.FunctionRow).onClick?.invoke()
    }

    private fun onPhoneSendClick(
        item: DialogRow,
        view: View,
    ) {
        (item as DialogRow.PhoneInputRow).onSendClick?.invoke()
    }

    /**
     * dismissAllowingStateLoss also dismisses after the host's state has been saved.
     */
    private fun onCloseClick(view: View) {
        dismissAllowingStateLoss()
    }

    /**
     * Each call replaces the footer listeners, which capture the given state instance.
     */
    fun applyActionState(state: DialogButtons) {
        when (state) {
            DialogButtons.None.INSTANCE -> {
                binding.buttonContainer.visibility = View.GONE
                // This bottom padding stays if a later call switches to a button state, since
                // those branches do not reset it.
                val padding = DensityUtils.dpToPx(resources, 14f).toInt()
                binding.contentContainer.setPadding(0, 0, 0, padding)
            }

            is DialogButtons.SingleButton -> {
                binding.buttonContainer.visibility = View.VISIBLE
                binding.leftButton.visibility = View.GONE
                binding.rightButton.visibility = View.VISIBLE
                bindButton(binding.rightButton, state.primary)
                binding.rightButton.setOnClickListener { onSingleButtonClick(state, it) }
                // The single button is stretched to full width with no start or end margins.
                resetTextMargins(binding.rightButton)
            }

            is DialogButtons.DoubleButton -> {
                binding.buttonContainer.visibility = View.VISIBLE
                binding.leftButton.visibility = View.VISIBLE
                binding.rightButton.visibility = View.VISIBLE
                bindButton(binding.leftButton, state.secondary)
                bindButton(binding.rightButton, state.primary)
                binding.leftButton.setOnClickListener { onLeftButtonClick(state, it) }
                binding.rightButton.setOnClickListener { onRightButtonClick(state, it) }
                // Both buttons get width 0 so that neither keeps a fixed or full width.
                collapseButtonWidths()
            }
        }
    }

    private fun onSingleButtonClick(
        state: DialogButtons,
        view: View,
    ) {
        (state as DialogButtons.SingleButton).onPrimaryClick.invoke()
    }

    private fun onLeftButtonClick(
        state: DialogButtons,
        view: View,
    ) {
        (state as DialogButtons.DoubleButton).onSecondaryClick.invoke()
    }

    private fun onRightButtonClick(
        state: DialogButtons,
        view: View,
    ) {
        (state as DialogButtons.DoubleButton).onPrimaryClick.invoke()
    }

    /**
     * While loading, "..." is appended, so "Submit" shows as "Submit...". The button is enabled
     * only when isEnabled is true and isLoading is false, and it is drawn at half opacity when
     * disabled.
     */
    fun bindButton(
        view: TextView,
        state: DialogButtonState,
    ) {
        view.text = if (state.isLoading) {
            "${state.text}..."
        } else {
            state.text
        }
        view.isEnabled = state.isEnabled && !state.isLoading
        view.alpha = if (view.isEnabled) 1f else 0.5f
    }

    /**
     * Returns null for keys not in the current row list.
     */
    fun findNamedView(key: String): View? = namedViews[key]

    /**
     * Views other than the two input row types get no listener.
     */
    fun bindTextListener(
        key: String,
        view: View,
    ) {
        when (view) {
            is CommonInputRowView -> view.setOnTextChangedListener { onFieldChanged(key, it) }
            is PhoneInputRowView -> view.setOnTextChangedListener { onFieldChanged(key, it) }
        }
    }

    /**
     * The buttons' layout params must be MarginLayoutParams, or the cast throws.
     */
    fun collapseButtonWidths() {
        listOf(binding.leftButton, binding.rightButton).forEach { button ->
            val layoutParams = button.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.width = 0
            button.layoutParams = layoutParams
        }
    }

    fun resetTextMargins(view: TextView) {
        val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.marginStart = 0
        layoutParams.marginEnd = 0
        view.layoutParams = layoutParams
    }

    /**
     * Placeholder rows are added to the content container, and existing rows there are not
     * removed.
     */
    fun showSkeleton(
        rowCount: Int,
        rowHeight: Int,
        rowSpacing: Int,
    ) {
        hideContent()
        SkeletonPlaceholderRows.inflate(binding.contentContainer, rowCount, rowHeight, rowSpacing)
    }

    fun hideContent() {
        skeletonHost.hide(CONTENT_SKELETON_KEY)
    }

    /**
     * A null argument leaves that button untouched. Visibility and click listeners are not
     * changed, so this only refreshes buttons already shown by applyActionState.
     */
    fun applyButtonState(leftButton: DialogButtonState? = null, rightButton: DialogButtonState? = null) {
        leftButton?.let { bindButton(binding.leftButton, it) }
        rightButton?.let { bindButton(binding.rightButton, it) }
    }

    companion object {
        /**
         * Key used with skeletonHost for the content area.
         */
        private const val CONTENT_SKELETON_KEY = "dialog_content"
    }
}
