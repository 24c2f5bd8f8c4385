package com.bellenor.live.ui.customerservice

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.teamgame.top.R
import com.bellenor.live.newcore.base.BaseMviActivity
import com.bellenor.live.ui.web.HnWebServiceActivity

import customerservice.ChatAdapter
import customerservice.CustomerServiceMviViewModel
import app.ui.binding.CustomerServiceBinding
import app.util.ToastUtils

import kotlinx.coroutines.launch

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

@Route(group = "app", path = "/main/CustomerServiceMviActivity")
class CustomerServiceMviActivity :
    BaseMviActivity<CustomerServiceBinding, CustomerServiceMviViewModel>(
        { CustomerServiceMviViewModel() },
    ) {

    companion object {
        @JvmStatic
        fun launch(activity: Activity) {
            activity.startActivity(Intent(activity, CustomerServiceMviActivity::class.java))
        }
    }

    override fun enableEdgeToEdge(): Boolean = true
    override fun statusBarInsetTargetView(): View = binding.titleLayout
    override fun bottomInsetTargetView(): View = binding.bottomInputBar

    // Lazy, so it is built on first use in initUI. Its single callback turns a contact tap in the
    // list into an OpenContact intent; any OpenContactWeb effect that follows is handled by
    // openLink.
    private val adapter: ChatAdapter by lazy {
        ChatAdapter(
            {
                viewModel.sendIntent(CustomerServiceMviViewModel.Intent.OpenContact)
            },
        )
    }

    override fun initBinding(): CustomerServiceBinding = CustomerServiceBinding.inflate(layoutInflater)

    override fun initUI() {
        // The base padding and margin are read once, before any inset is applied, so each inset
        // pass adds to the original value instead of stacking. For example, base padding 16 with
        // the keyboard at 800 gives 816, and 16 again once the keyboard hides.
        val basePaddingBottom = binding.bottomInputBar.paddingBottom
        val baseMarginTop = (binding.titleLayout.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            applyWindowInsets(basePaddingBottom, baseMarginTop, binding.root, insets)
        }
        // Requests a fresh inset dispatch so the listener runs at least once, even if insets were
        // already delivered before it was set.
        ViewCompat.requestApplyInsets(binding.root)

        // stackFromEnd keeps a short conversation pinned to the bottom, next to the input bar.
        binding.rvChat.layoutManager = LinearLayoutManager(this).apply { stackFromEnd = true }
        binding.rvChat.adapter = adapter

        binding.ivBack.setOnClickListener { onBackClick(binding.ivBack) }
        binding.btnSend.setOnClickListener { onSendClick(binding.btnSend) }
        binding.etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) = Unit

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int,
            ) = Unit

            // Every edit sends InputChanged, including the programmatic setText in renderState.
            // Because renderState only writes when the text differs from state, that echo carries
            // the state's own value back.
            override fun afterTextChanged(s: Editable?) {
                viewModel.sendIntent(
                    CustomerServiceMviViewModel.Intent.InputChanged(s?.toString().orEmpty()),
                )
            }
        })
        binding.etInput.setOnEditorActionListener { _, actionId, event ->
            onEditorAction(binding.etInput, actionId, event)
        }
        binding.etInput.setOnClickListener { onInputClick(binding.etInput) }
        binding.etInput.setOnFocusChangeListener { _, hasFocus ->
            onInputFocusChange(binding.etInput, hasFocus)
        }

        // Sent last, after every listener is attached.
        viewModel.sendIntent(CustomerServiceMviViewModel.Intent.LoadData)
    }

    override fun observe() {
        // State and effects are collected in separate coroutines, so a long-running collection of
        // one never blocks the other.
        activityScope.launch {
            viewModel.uiState.collect { state ->
                renderState(state)
            }
        }
        activityScope.launch {
            viewModel.effect.collect { effect ->
                handleEffect(effect)
            }
        }
    }

    private fun renderState(state: CustomerServiceMviViewModel.State) {
        // A blank default reply, such as an empty or all-spaces string, is replaced by the string
        // resource.
        adapter.submit(
            state.messages,
            state.faqList,
            state.userAvatarUrl,
            state.defaultReplyText.takeIf { it.isNotBlank() }
                ?: getString(R.string.customer_service_fallback_reply),
        )
        // Writing only on a difference keeps a render from re-triggering the text watcher with
        // unchanged text, and leaves the cursor alone while the user types. After a programmatic
        // write, the cursor moves to the end.
        if (binding.etInput.text?.toString() != state.inputText) {
            binding.etInput.setText(state.inputText)
            binding.etInput.setSelection(state.inputText.length)
        }
        // Runs on every state emission, not only when a message is added.
        scrollToBottom(state.messages.size)
    }

    private fun handleEffect(effect: CustomerServiceMviViewModel.Effect) {
        when (effect) {
            is CustomerServiceMviViewModel.Effect.OpenContactWeb -> {
                openLink(effect.url)
            }
            is CustomerServiceMviViewModel.Effect.Toast -> {
                ToastUtils.showToastText(effect.message)
            }
            CustomerServiceMviViewModel.Effect.ClearInput -> {
                // The field itself is not touched here; any cleared text arrives through
                // state.inputText. This branch only scrolls, using the latest state's message
                // count.
                scrollToBottom(viewModel.uiState.value.messages.size)
            }
        }
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onSendClick(view: View) {
        viewModel.sendIntent(CustomerServiceMviViewModel.Intent.SendInput)
    }

    private fun onInputClick(view: View) {
        focusInput()
    }

    private fun onInputFocusChange(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            focusInput()
        }
    }

    private fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // Only key-down of Enter sends, so one press sends once; returning false leaves any other
        // action to the editor's default handling.
        return if (actionId == EditorInfo.IME_ACTION_SEND ||
            (event?.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN)
        ) {
            viewModel.sendIntent(CustomerServiceMviViewModel.Intent.SendInput)
            true
        } else {
            false
        }
    }

    private fun openLink(url: String) {
        val targetUrl = url.trim()
        if (targetUrl.isBlank()) {
            ToastUtils.showToastText(getString(R.string.gift_redemption_link_unavailable))
            return
        }
        if (isTelegramLink(targetUrl)) {
            val normalized = normalizeUrl(targetUrl)
            if (!tryOpenInTelegramApp(normalized)) {
                openInBrowser(normalized)
            }
            return
        }

        if (targetUrl.startsWith("http://", ignoreCase = true) ||
            targetUrl.startsWith("https://", ignoreCase = true)
        ) {
            HnWebServiceActivity.start(
                this,
                getString(R.string.customer_service_contact),
                targetUrl,
                "help",
            )
            return
        }

        openInBrowser(normalizeUrl(targetUrl))
    }

    private fun openInBrowser(url: String) {
        try {
            // A missing handler and a rejected URI both end in the same "link unavailable" toast.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            ToastUtils.showToastText(getString(R.string.gift_redemption_link_unavailable))
        } catch (e: IllegalArgumentException) {
            ToastUtils.showToastText(getString(R.string.gift_redemption_link_unavailable))
        }
    }

    private fun tryOpenInTelegramApp(url: String): Boolean {
        val candidates = parseTelegramUris(url)
        if (candidates.isEmpty()) {
            return false
        }

        val preferredPackages = listOf(
            "org.telegram.messenger",
            "org.thunderdog.challegram",
            "org.telegram.plus",
            "org.telegram.messenger.web",
        )

        // Each candidate is tried against every package before the next candidate, so with two
        // candidates and four packages there can be up to eight attempts. The first startActivity
        // that does not throw wins.
        for (candidate in candidates) {
            for (pkg in preferredPackages) {
                try {
                    startActivity(
                        Intent(Intent.ACTION_VIEW, candidate)
                            .setPackage(pkg),
                    )
                    return true
                } catch (e: ActivityNotFoundException) {
                    // Continue trying next package.
                } catch (e: IllegalArgumentException) {
                    // Continue trying next package.
                }
            }
        }

        return false
    }

    // Builds tg:// candidates for a Telegram link, followed by the link itself, without duplicates.
    private fun parseTelegramUris(url: String): List<Uri> {
        // Normalizing again leaves an already prefixed URL unchanged, so input from openLink
        // passes through as is.
        val normalized = normalizeUrl(url)
        // A parse failure yields no candidates, so tryOpenInTelegramApp returns false and the
        // caller falls back to the browser.
        val uri = runCatching { Uri.parse(normalized) }.getOrNull() ?: return emptyList()
        val results = mutableListOf<Uri>()

        if (uri.scheme.equals("tg", ignoreCase = true)) {
            results.add(uri)
        } else {
            val hostLower = (uri.host ?: "").lowercase()
            val segments = uri.pathSegments
            when (hostLower) {
                "t.me", "telegram.me" -> {
                    if (segments.isNotEmpty()) {
                        val first = segments.firstOrNull().orEmpty()
                        when {
                            first.startsWith("+") -> {
                                val invite = first.substringAfter("+")
                                if (invite.isNotBlank()) {
                                    results.add(Uri.parse("tg://join?invite=$invite"))
                                }
                            }
                            // "joinchat/abc" also becomes a join invite. A bare "joinchat" with no
                            // second segment falls through to the resolve branch as
                            // domain=joinchat.
                            first.equals("joinchat", ignoreCase = true) && segments.size >= 2 -> {
                                val invite = segments[1]
                                if (invite.isNotBlank()) {
                                    results.add(Uri.parse("tg://join?invite=$invite"))
                                }
                            }
                            first.isNotBlank() -> {
                                results.add(Uri.parse("tg://resolve?domain=$first"))
                            }
                        }
                    }
                }
            }
        }

        // The original link always comes last as a fallback; duplicates are compared by their
        // string form.
        results.add(uri)
        return results.distinctBy { it.toString() }
    }

    private fun normalizeUrl(url: String): String {
        val trimmed = url.trim()
        return if (
            trimmed.startsWith("http://", ignoreCase = true) ||
            trimmed.startsWith("https://", ignoreCase = true) ||
            trimmed.startsWith("tg://", ignoreCase = true)
        ) {
            trimmed
        } else {
            "https://$trimmed"
        }
    }

    private fun isTelegramLink(url: String): Boolean {
        val lower = url.lowercase()
        return lower.startsWith("tg://") ||
            lower.startsWith("https://t.me/") ||
            lower.startsWith("http://t.me/") ||
            lower.startsWith("t.me/") ||
            lower.startsWith("https://telegram.me/") ||
            lower.startsWith("http://telegram.me/") ||
            lower.startsWith("telegram.me/")
    }

    private fun scrollToBottom(itemCount: Int) {
        // With zero or fewer items there is nothing to scroll to.
        if (itemCount <= 0) return
        // Posted so the scroll runs after the list has processed the items just submitted.
        binding.rvChat.post {
            binding.rvChat.smoothScrollToPosition(itemCount - 1)
        }
    }

    private fun focusInput() {
        binding.etInput.requestFocus()
        // The keyboard is requested on the next frame, after focus has been taken. Both the click
        // and the focus-gain handlers call this.
        binding.etInput.post { showKeyboard() }
    }

    private fun showKeyboard() {
        // If the input method service is unavailable, no keyboard is shown and no error is raised.
        val imm = getSystemService(InputMethodManager::class.java) ?: return
        imm.showSoftInput(binding.etInput, InputMethodManager.SHOW_IMPLICIT)
    }

    private fun applyWindowInsets(
        basePaddingBottom: Int,
        baseMarginTop: Int,
        rootView: View,
        insets: WindowInsetsCompat,
    ): WindowInsetsCompat {
        val statusTop = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
        val imeBottom = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
        val cutoutBottom = insets.getInsets(WindowInsetsCompat.Type.displayCutout()).bottom
        // The larger of the keyboard and the bottom cutout wins. For example, a keyboard of 900
        // and a cutout of 40 give 900, and 40 once the keyboard hides. Only the status bar feeds
        // the top margin.
        val bottomInset = maxOf(imeBottom, cutoutBottom)

        (binding.titleLayout.layoutParams as? ViewGroup.MarginLayoutParams)?.let { layoutParams ->
            layoutParams.topMargin = baseMarginTop + statusTop
            binding.titleLayout.layoutParams = layoutParams
        }

        binding.bottomInputBar.setPadding(
            binding.bottomInputBar.paddingLeft,
            binding.bottomInputBar.paddingTop,
            binding.bottomInputBar.paddingRight,
            basePaddingBottom + bottomInset,
        )
        // The insets are returned unconsumed, so child views still receive them.
        return insets
    }
}
