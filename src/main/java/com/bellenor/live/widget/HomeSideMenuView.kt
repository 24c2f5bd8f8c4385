/*
 * Vertical side-menu view that inflates its rows from a layout and fills them from the user data
 * in HnUserControl and the login state from LoginFacade. Callers register click listeners through
 * the setOn methods. For bind phone, bind invite code, login password and logout, the listener is
 * kept in a field and re-applied by a matching update method, so a row whose state is already
 * bound gets no listener. Rows change only when an update method or refreshAll runs, which happens
 * once from init and otherwise must be called after the user data changes.
 */
package com.bellenor.live.widget

import android.content.ClipboardManager
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.login.LoginFacade
import app.login.LoginFacade.LoginEntryState
import app.util.DensityUtils
import app.util.ToastUtils
import com.hn.library.control.HnUserControl
import com.teamgame.top.R

class HomeSideMenuView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val balanceText: TextView
    private val depositLayout: LinearLayout
    private val noticeRow: CommonFunctionRowView
    private val bindPhoneRow: CommonFunctionRowView
    private val loginPasswordRow: CommonFunctionRowView
    private val inviteCodeRow: CommonFunctionRowView
    private val bindInviteCodeRow: CommonFunctionRowView
    private val liveSupportRow: CommonFunctionRowView
    private val giftsRow: CommonFunctionRowView
    private val aboutUsRow: CommonFunctionRowView
    private val settingsRow: CommonFunctionRowView
    private val logoutText: TextView

    /**
     * Kept so the update methods can attach or withhold them as state changes; a setter and its
     * update method may run in either order because both end in the same re-apply step.
     */
    private var logoutClickListener: View.OnClickListener? = null
    private var loginClickListener: View.OnClickListener? = null
    private var bindPhoneClickListener: View.OnClickListener? = null
    private var loginPasswordClickListener: View.OnClickListener? = null
    private var bindInviteCodeClickListener: View.OnClickListener? = null

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.view_home_side_menu, this, true)

        // requireViewById throws if the inflated layout lacks the id, so a renamed view fails at
        // construction.
        balanceText = requireViewById(R.id.tvBalance)
        depositLayout = requireViewById(R.id.depositLayout)
        noticeRow = requireViewById(R.id.rowNotice)
        bindPhoneRow = requireViewById(R.id.rowBindPhone)
        loginPasswordRow = requireViewById(R.id.rowLoginPassword)
        inviteCodeRow = requireViewById(R.id.rowInviteCode)
        bindInviteCodeRow = requireViewById(R.id.rowBindInviteCode)
        liveSupportRow = requireViewById(R.id.rowLiveSupport)
        giftsRow = requireViewById(R.id.rowGifts)
        aboutUsRow = requireViewById(R.id.rowAboutUs)
        settingsRow = requireViewById(R.id.rowSettings)
        logoutText = requireViewById(R.id.tvLogout)

        // The copy listener is set once here, before refreshAll; updateInviteCodeRow afterwards
        // only toggles enabled and clickable on this row.
        inviteCodeRow.setOnClickListener { copyInviteCode(context, it) }

        refreshAll()
    }

    private fun copyInviteCode(context: Context, view: View) {
        val code = getInviteCode()
        // Nothing is copied and no toast is shown when the user has no invite code.
        if (code.isNotEmpty()) {
            val clipboard =
                context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboard.text = code
            ToastUtils.showToast(context.getString(R.string.home_side_menu_invitation_code_copied))
        }
    }

    // --- Bind Invite Code ---
    private fun updateBindInviteCodeClick() {
        // Once an invite code is bound, the listener is removed even if one was registered.
        bindInviteCodeRow.setOnClickListener(
            if (isInviteCodeBound()) null else bindInviteCodeClickListener
        )
    }

    fun updateBindInviteCodeRow() {
        if (isInviteCodeBound()) {
            // Bound state shows the registered code and disables the row; unbound state shows "Not
            // Link" with the icon_back_white icon and enables it.
            bindInviteCodeRow.setRightText(getRegisterInviteCode())
            bindInviteCodeRow.setRightIcon(0)
            bindInviteCodeRow.isEnabled = false
            bindInviteCodeRow.isClickable = false
        } else {
            bindInviteCodeRow.setRightText("Not Link")
            bindInviteCodeRow.setRightIcon(R.drawable.icon_back_white)
            bindInviteCodeRow.isEnabled = true
            bindInviteCodeRow.isClickable = true
        }
        updateBindInviteCodeClick()
    }

    fun setOnBindInviteCodeClick(listener: View.OnClickListener?) {
        bindInviteCodeClickListener = listener
        updateBindInviteCodeClick()
    }

    // --- Bind Phone ---
    private fun updateBindPhoneClick() {
        bindPhoneRow.setOnClickListener(if (isPhoneBound()) null else bindPhoneClickListener)
    }

    fun updateBindPhoneRow() {
        // Uses isPhoneBound, which needs both hasPhone() and a non-blank stored phone number.
        if (isPhoneBound()) {
            bindPhoneRow.setRightText(getPhone())
            bindPhoneRow.setRightIcon(0)
            bindPhoneRow.isEnabled = false
            bindPhoneRow.isClickable = false
        } else {
            bindPhoneRow.setRightText("Unbound")
            bindPhoneRow.setRightIcon(R.drawable.icon_back_white)
            bindPhoneRow.isEnabled = true
            bindPhoneRow.isClickable = true
        }
        updateBindPhoneClick()
    }

    fun setOnBindPhoneClick(listener: View.OnClickListener?) {
        bindPhoneClickListener = listener
        updateBindPhoneClick()
    }

    // --- Logout ---
    private fun updateLogoutClick() {
        // The when has no else branch, so a new LoginEntryState constant will not compile until it
        // gets a listener here; HIDDEN gets none.
        val loginState = LoginFacade.currentLoginState()
        LoginFacade.bindLoginState(logoutText)
        logoutText.setOnClickListener(
            when (loginState) {
                LoginEntryState.LOGIN -> loginClickListener
                LoginEntryState.LOGOUT -> logoutClickListener
                LoginEntryState.HIDDEN -> null
            }
        )
    }

    fun setOnLogoutClick(listener: View.OnClickListener?) {
        logoutClickListener = listener
        updateLogoutClick()
    }

    fun setOnLoginClick(listener: View.OnClickListener?) {
        loginClickListener = listener
        updateLogoutClick()
    }

    // --- About Us ---
    fun setOnAboutUsClick(listener: View.OnClickListener?) {
        aboutUsRow.setOnClickListener(listener)
    }

    // --- Login Password ---
    private fun updateLoginPasswordClick() {
        loginPasswordRow.setOnClickListener(loginPasswordClickListener)
    }

    /**
     * Unlike the bind rows, this row stays enabled in both states and its listener is always
     * attached; only the text changes.
     */
    fun updateLoginPasswordRow() {
        val passwordSet = isPasswordSet()
        loginPasswordRow.setRightText(if (passwordSet) "Has Set" else "Not Set")
        loginPasswordRow.setRightIcon(R.drawable.icon_back_white)
        loginPasswordRow.isEnabled = true
        loginPasswordRow.isClickable = true
        updateLoginPasswordClick()
    }

    fun setOnLoginPasswordClick(listener: View.OnClickListener?) {
        loginPasswordClickListener = listener
        updateLoginPasswordClick()
    }

    // --- Coin History ---
    fun setOnCoinHistoryClick(listener: View.OnClickListener?) {
        // The coin-history listener is attached to noticeRow.
        noticeRow.setOnClickListener(listener)
    }

    // --- Deposit ---
    fun setOnDepositClick(listener: View.OnClickListener?) {
        depositLayout.setOnClickListener(listener)
    }

    // --- Invite Code ---
    fun updateInviteCodeRow() {
        val code = getInviteCode()
        inviteCodeRow.setRightText(code)
        inviteCodeRow.setRightIcon(R.drawable.icon_user_home_copy_id)
        // Example: a stored code of only spaces trims to empty, so the row is disabled and
        // copyInviteCode would copy nothing.
        val hasCode = code.isNotEmpty()
        inviteCodeRow.isEnabled = hasCode
        inviteCodeRow.isClickable = hasCode
    }

    // --- Live Support ---
    fun setOnLiveSupportClick(listener: View.OnClickListener?) {
        liveSupportRow.setOnClickListener(listener)
    }

    // --- Gifts ---
    fun setOnGiftsClick(listener: View.OnClickListener?) {
        giftsRow.setOnClickListener(listener)
    }

    // --- Settings ---
    fun setOnSettingsClick(listener: View.OnClickListener?) {
        settingsRow.setOnClickListener(listener)
    }

    // --- Helper getters ---
    private fun getRegisterInviteCode(): String {
        // Trims and falls back to empty when no user info or code is stored, so a whitespace-only
        // value counts as not bound.
        return HnUserControl.getInstance().loadUserInfo()?.user_register_invite_code?.trim() ?: ""
    }

    private fun getPhone(): String {
        return HnUserControl.getInstance().loadUserInfo()?.user_phone?.trim() ?: ""
    }

    fun isInviteCodeBound(): Boolean = getRegisterInviteCode().isNotEmpty()

    fun isPhoneBound(): Boolean = HnUserControl.getInstance().hasPhone() && getPhone().isNotEmpty()

    private fun isPasswordSet(): Boolean = HnUserControl.getInstance().hasPassword()

    private fun getInviteCode(): String {
        return HnUserControl.getInstance().loadUserInfo()?.user_invite_code?.trim() ?: ""
    }

    // --- Balance ---
    fun updateBalance() {
        // Formats the coin value from HnUserControl with DensityUtils.formatAmount and prefixes a
        // fixed sign.
        val coin = HnUserControl.getInstance().coin
        balanceText.text = "\u20b9" + DensityUtils.formatAmount(coin)
    }

    /**
     * Each step reads HnUserControl or LoginFacade on its own, so the order of these calls does
     * not change the result.
     */
    fun refreshAll() {
        updateBalance()
        updateBindPhoneRow()
        updateLoginPasswordRow()
        updateInviteCodeRow()
        updateBindInviteCodeRow()
        updateLogoutClick()
    }
}
