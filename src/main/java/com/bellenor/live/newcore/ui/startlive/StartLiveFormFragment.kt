/*
 * Shows the start-live form: cover image, room title, topic and telegram fields, audit notices, a
 * review-contact list, and a permission tip in agency mode. State arrives through renderState,
 * which caches it and binds at once only if the fragment is added. initUI replays the cached
 * state, so a state pushed before the view exists is not lost. User actions go to the hosting
 * activity when it implements Host. Topic and telegram edits go through dialogs that write the
 * field and then notify the host, and collectInput reads the fields back.
 */
package com.bellenor.live.newcore.ui.startlive

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.hn.library.recycler.HnLinearLayoutManager
import com.teamgame.top.R
import com.bellenor.live.live.dialog.HnLiveRoomSetTelegramDialog
import com.bellenor.live.live.dialog.HnLiveRoomSetTopicDialog
import com.bellenor.live.newcore.base.BaseMviFragment
import app.ui.binding.StartLiveFormBinding
import app.image.FrescoLoader

abstract class StartLiveFormFragment : BaseMviFragment<StartLiveFormBinding>() {

    /**
     * Each call site casts activity with as?, so an activity that does not implement Host receives
     * no events.
     */
    interface Host {
        fun onCoverClicked()

        fun onTopicChanged(topic: String)

        fun onTelegramChanged(telegram: String)

        fun onReviewContactClicked(account: String)

        fun onGuildApplyNavigationRequested()
    }

    data class FormInput(
        val title: String,
        val topic: String,
        val telegram: String
    )

    /**
     * Latest state from renderState, kept so initUI can bind it once the view exists.
     */
    private var cachedState: StartLiveViewModel.State? = null
    private lateinit var reviewContactAdapter: StartLiveReviewContactAdapter

    override fun initBinding(inflater: LayoutInflater, container: ViewGroup?): StartLiveFormBinding =
        StartLiveFormBinding.inflate(inflater, container, false)

    override fun initUI() {
        // A tapped contact passes only its account string on to the host.
        reviewContactAdapter = StartLiveReviewContactAdapter(
            customServiceTitle = getString(R.string.start_live_contact_cs_quickly)
        ) { item ->
            (activity as? Host)?.onReviewContactClicked(item.account)
        }

        // Nested scrolling is off and item animations are removed, so the contact list acts as a
        // static block inside the form.
        binding.reviewContactsList.apply {
            setNoScroll(true)
            isNestedScrollingEnabled = false
            setHasFixedSize(true)
            itemAnimator = null
            layoutManager = HnLinearLayoutManager(context)
            adapter = reviewContactAdapter
        }

        binding.coverLayout.setOnClickListener {
            (activity as? Host)?.onCoverClicked()
        }
        binding.roomTopicRow.setOnClickListener { showTopicDialog() }
        binding.telegramTopicRow.setOnClickListener { showTelegramDialog() }
        binding.permissionTipLayout.setOnClickListener {
            (activity as? Host)?.onGuildApplyNavigationRequested()
        }

        // Replays a state that renderState received before the view was created.
        cachedState?.let { bindStateInternal(it) }
    }

    abstract fun isAgencyMode(): Boolean

    fun renderState(state: StartLiveViewModel.State) {
        cachedState = state
        // Before the fragment is added, the state is only cached, and initUI binds it later.
        if (!isAdded) return
        bindStateInternal(state)
    }

    /**
     * Reads the three text fields as they currently stand and maps null text to empty strings.
     */
    fun collectInput(): FormInput {
        return FormInput(
            title = binding.roomTitleInput.text?.toString().orEmpty(),
            topic = binding.roomTopic.text?.toString().orEmpty(),
            telegram = binding.roomTelegram.text?.toString().orEmpty()
        )
    }

    /**
     * Returns null when the fragment is not added or has no view, so callers can check before
     * touching views.
     */
    fun guideFormBinding(): StartLiveFormBinding? {
        return if (isAdded && view != null) binding else null
    }

    private fun bindStateInternal(s: StartLiveViewModel.State) {
        // Each field is rewritten only when it differs, which avoids redundant setText calls.
        // After a title rewrite, the cursor moves to the end.
        if (binding.roomTitleInput.text?.toString() != s.form.title) {
            binding.roomTitleInput.setText(s.form.title)
            binding.roomTitleInput.setSelection(binding.roomTitleInput.text?.length ?: 0)
        }
        // A blank topic in the state never clears the shown topic, unlike telegram, which is
        // overwritten even with an empty value.
        if (!s.form.topic.isBlank() && binding.roomTopic.text?.toString().orEmpty() != s.form.topic) {
            binding.roomTopic.setText(s.form.topic)
        }
        if (binding.roomTelegram.text?.toString().orEmpty() != s.form.telegram) {
            binding.roomTelegram.setText(s.form.telegram)
        }

        bindAuditUi(s)
        // A blank cover leaves the previously loaded image in place.
        if (!s.form.cover.isBlank()) {
            FrescoLoader.loadImageWithHierarchy(binding.roomCoverImage, s.form.cover)
        }

        if (isAgencyMode()) {
            binding.permissionTipLayout.visibility =
                if (s.permissionTip.isBlank()) View.GONE else View.VISIBLE
            binding.permissionTip.text = s.permissionTip
        } else {
            binding.permissionTipLayout.visibility = View.GONE
        }
    }

    private fun bindAuditUi(state: StartLiveViewModel.State) {
        // Status N shows the applying tip and C shows the reviewing panel. Both stay hidden in
        // agency mode.
        val audit = normalizeCheckStatus(state.form.personalCheckStatus)
        val showApplying = !isAgencyMode() && audit == "N"
        val showReviewing = !isAgencyMode() && audit == "C"

        binding.applyingTip.visibility = if (showApplying) View.VISIBLE else View.GONE
        binding.reviewingPanel.visibility = if (showReviewing) View.VISIBLE else View.GONE

        bindReviewContacts(state.form.customServiceAccounts, showReviewing)

        // While under review, the cover, title, topic and telegram rows are disabled.
        binding.coverLayout.isEnabled = !showReviewing
        binding.roomTitleInput.isEnabled = !showReviewing
        binding.roomTopicRow.isEnabled = !showReviewing
        binding.telegramTopicRow.isEnabled = !showReviewing
    }

    private fun bindReviewContacts(
        accounts: List<StartLiveViewModel.CustomServiceAccount>,
        isUnderSubmission: Boolean
    ) {
        // The list shows only during review with at least one account. Otherwise it is hidden and
        // nothing is submitted, so the adapter keeps its old items.
        val hasAccounts = accounts.isNotEmpty()
        binding.reviewContactsList.visibility =
            if (isUnderSubmission && hasAccounts) View.VISIBLE else View.GONE
        if (!isUnderSubmission || !hasAccounts) return

        // The adapter only exists once initUI has run
        if (::reviewContactAdapter.isInitialized) {
            reviewContactAdapter.submitList(accounts)
        }
    }

    /**
     * Trims and upper-cases the status. Y and C pass through, and anything else, including empty,
     * becomes N; for example " c " gives C and "x" gives N.
     */
    private fun normalizeCheckStatus(raw: String): String {
        val upper = raw.trim().uppercase()
        return when (upper) {
            "Y", "C" -> upper
            else -> "N"
        }
    }

    private fun showTopicDialog() {
        // The dialog opens with the current topic. A chosen item, with null mapped to empty,
        // updates the field first and then informs the host.
        val dialog = HnLiveRoomSetTopicDialog.newInstance(binding.roomTopic.text?.toString().orEmpty())
        dialog.setOnItemClickListener {
            val topic = it.orEmpty()
            binding.roomTopic.setText(topic)
            (activity as? Host)?.onTopicChanged(topic)
        }
        dialog.show(parentFragmentManager, "startLiveTopicDialog")
    }

    private fun showTelegramDialog() {
        // The confirmed value is written to the field and sent to the host unchanged.
        val dialog = HnLiveRoomSetTelegramDialog.newInstance(binding.roomTelegram.text?.toString().orEmpty())
        dialog.setOnSureListener {
            binding.roomTelegram.setText(it)
            (activity as? Host)?.onTelegramChanged(it)
        }
        dialog.show(parentFragmentManager, "startLiveTelegramDialog")
    }
}
