/*
 * Shows the room's public chat list by turning room-session data and domain events into
 * HnRoomPublicChatBean rows on a RecyclerView adapter, and routes taps on those rows to the user
 * home screen or to domain requests for profile and action sheets. createStore stores the room id,
 * and onHostCreated later passes it to the adapter, adds spacing and binds click handlers, so
 * createStore must run first. The first room session adds the notice and topic rows once. Later
 * sessions only replace the cached session used for role checks and for refilling after a clear.
 * Each append past a size limit drops the oldest row.
 */
package com.bellenor.live.newcore.ui.module.barrage

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hn.library.control.HnUserControl
import com.teamgame.top.R
import com.bellenor.live.newcore.base.BaseModuleView
import com.bellenor.live.newcore.base.ModuleRuntime
import com.bellenor.live.newcore.base.Store
import com.bellenor.live.newcore.domain.DomainEvent
import com.bellenor.live.newcore.domain.RoomSession
import com.bellenor.live.newcore.LiveRoomNoticeDefaultsKt.resolvePublicChatTopicWord
import com.bellenor.live.room.TtRoomConstans
import com.bellenor.live.room.adapter.HnRoomPublicChatAdapter
import com.bellenor.live.room.entity.HnRoomPublicChatBean
import com.bellenor.live.ui.userhome.activity.HnUserHomeActivity
import app.ui.binding.BarrageBinding

/**
 * 公聊区模块：首入房 sys/话题词、[com.bellenor.live.newcore.domain.DomainEvent] 入场/公聊/系统消息。
 */
class BarrageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : BaseModuleView<BarrageIntent, BarrageState, BarrageEffect>(context, attrs) {

    /**
     * Inflated with attach set to true, so the bound views become children of this view at once
     * and the init block can use binding.list.
     */
    private val binding: BarrageBinding =
        BarrageBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Backing list handed to the adapter; the clear path empties it directly and then notifies,
     * while appends go through the adapter.
     */
    private val publicData = ArrayList<HnRoomPublicChatBean>()
    private val publicChatAdapter = HnRoomPublicChatAdapter(publicData)
    /**
     * Stays null until onRoomSession first runs. While it is null, the admin strip is never
     * offered and a clear adds nothing back.
     */
    private var lastRoomSession: RoomSession? = null
    /**
     * Set in createStore and read in onHostCreated; it stays empty if the host is created first.
     */
    private var currentRoomId = ""
    /**
     * Guards the one-time seeding in applyRoomSession.
     */
    private var isFirstJoin = true
    /**
     * Set by PrivateMsgCanLookUserHomeChanged; true launches HnUserHomeActivity, false publishes
     * sheet requests instead.
     */
    private var canLookUserHome = true

    init {
        binding.list.layoutManager = LinearLayoutManager(context)
        binding.list.adapter = publicChatAdapter
    }

    private fun bindClickActions() {
        // For child taps, the income-name view opens the receiver (userMicId) and the send-name
        // and chat-name views open the sender (userId). The body goes through the admin-strip
        // check.
        publicChatAdapter.setOnItemChildClickListener { _, view, position ->
            if (position < 0 || position >= publicChatAdapter.data.size) return@setOnItemChildClickListener
            val publicChatBean = publicChatAdapter.getItem(position) ?: return@setOnItemChildClickListener
            when (view.id) {
                R.id.mTvIncomeName -> openPublicChatUserProfile(publicChatBean.userMicId)
                R.id.mTvSendName -> openPublicChatUserProfile(publicChatBean.userId)
                R.id.mTvPublicChatName -> openPublicChatUserProfile(publicChatBean.userId)
                R.id.mTvPublicChatBody -> openPublicChatBodyClick(publicChatBean)
            }
        }

        // For whole-row taps, rows of item type 8, rows with a null or blank user id and rows of
        // item type 4 are ignored; any other row opens its sender.
        publicChatAdapter.setOnItemClickListener { _, _, position ->
            if (position < 0 || position >= publicChatAdapter.data.size) return@setOnItemClickListener
            val item = publicChatAdapter.getItem(position) ?: return@setOnItemClickListener

            if (item.itemType == 8) return@setOnItemClickListener

            if (item.userId == null || item.userId.isBlank()) return@setOnItemClickListener

            if (item.itemType == 4) return@setOnItemClickListener

            // When home launch is off, a sheet request goes out only for another user's non-blank
            // id.
            if (canLookUserHome) {
                HnUserHomeActivity.launch(context, item.userId)
            } else {
                if (shouldOpenUserProfileForOthers(item.userId)) {
                    publishDomain(DomainEvent.RequestOpenUserProfileSheet(item.userId ?: ""))
                }
            }
        }
    }

    /**
     * A null, blank or own id does nothing; otherwise canLookUserHome picks between the activity
     * and a profile-sheet request.
     */
    private fun openPublicChatUserProfile(uid: String?) {
        if (uid == null || uid.isBlank()) return
        if (HnUserControl.getInstance().isSelf(uid)) return
        if (canLookUserHome) {
            HnUserHomeActivity.launch(context, uid)
        } else {
            publishDomain(DomainEvent.RequestOpenUserProfileSheet(uid))
        }
    }

    /**
     * A missing userType counts as an empty string for the role checks below.
     */
    private fun openPublicChatBodyClick(publicChatBean: HnRoomPublicChatBean) {
        val uid = publicChatBean.userId ?: return
        if (uid.isBlank()) return
        if (HnUserControl.getInstance().isSelf(uid)) return
        val utype = publicChatBean.userType ?: ""
        if (shouldOfferPublicChatAdminStrip(uid, utype)) {
            publishDomain(DomainEvent.RequestOpenUserActionSheet(uid))
        } else {
            openPublicChatUserProfile(uid)
        }
    }

    /**
     * Without a session, or when the target equals the trimmed host id, this returns false. A
     * super admin viewer gets true, an owner gets true unless the target is a super admin, and an
     * admin gets true unless the target is an owner or super admin. Example: an admin tapping an
     * owner's body gets false, so the tap falls back to openPublicChatUserProfile.
     */
    private fun shouldOfferPublicChatAdminStrip(targetUid: String, targetUtype: String): Boolean {
        val s = lastRoomSession ?: return false
        val my = s.userRole
        val hostUid = s.hostUserId.trim()
        if (hostUid.isNotEmpty() && hostUid == targetUid) return false
        if (TtRoomConstans.userIsSuperAdmin(my)) return true
        if (TtRoomConstans.userIsOwner(my) && !TtRoomConstans.userIsSuperAdmin(targetUtype)) return true
        if (TtRoomConstans.userIsAdmin(my) &&
            !TtRoomConstans.userIsOwner(targetUtype) &&
            !TtRoomConstans.userIsSuperAdmin(targetUtype)
        ) return true
        return false
    }

    /**
     * Rejects null, blank and own ids and accepts any other id.
     */
    private fun shouldOpenUserProfileForOthers(targetUid: String?): Boolean {
        if (targetUid == null || targetUid.isBlank()) return false
        if (HnUserControl.getInstance().isSelf(targetUid)) return false
        return true
    }

    /**
     * Records the room id before onHostCreated reads it; rows come from domain events, not from
     * store state.
     */
    override fun createStore(runtime: ModuleRuntime): Store<BarrageIntent, BarrageState, BarrageEffect> {
        currentRoomId = runtime.roomId
        return BarrageModuleStore()
    }

    override fun onHostCreated() {
        super.onHostCreated()
        // The adapter gets whatever room id createStore stored, or the empty default.
        publicChatAdapter.setNowRoomId(currentRoomId)
        ensureItemSpacing()
        bindClickActions()
    }

    override fun onRoomSession(session: RoomSession) {
        applyRoomSession(session)
    }

    /**
     * Item type 24 applies only to an expression that is not forbidden; for example
     * isExpression=true with isForbidden=true gives 4, as does any plain message.
     */
    private fun publicMessageItemType(message: DomainEvent.PublicMessage): Int {
        return if (message.isExpression && !message.isForbidden) 24 else 4
    }

    /**
     * Each handled event builds one bean and appends it with auto-scroll; events not listed fall
     * through to Unit.
     */
    override fun onDomainEvent(event: DomainEvent) {
        when (event) {
            is DomainEvent.PublicMessage -> {
                val itemType = publicMessageItemType(event)
                // Forbidden flag and message are copied along with the sender's display fields.
                val item = HnRoomPublicChatBean.Builder()
                    .setItemType(itemType)
                    .setUserId(event.userId)
                    .setUserName(event.userNickname)
                    .setUserAvater(event.userAvatar)
                    .setContent(event.content)
                    .setColor_word(event.colorWord)
                    .setWord_color(event.wordColor)
                    .setUserSex(event.userSex)
                    .setUserRichLv(event.userRichLevel)
                    .setUserCharmLv(event.userCharmLevel)
                    .setUserNobilitySource(event.userNobilitySource)
                    .setUserTitleSource(event.userTitleSource)
                    .setUserType(event.userType)
                    .setUserShowNew(event.userShowNew)
                    .setGuardType(event.guardType)
                    .setUserNumber(event.userNumber)
                    .setUser_agent_category(event.userAgentCategory)
                    .setIs_last_month_super_user(event.isLastMonthSuperUser)
                    .setFans_group_name(event.fansGroupName)
                    .setFans_group_user_level(event.fansGroupUserLevel)
                    .setIsForbidden(event.isForbidden)
                    .setForbiddenMsg(event.forbiddenMsg)
                    .setUserBubbleInfo(event.userBubbleInfo)
                    .build()
                appendMessage(item)
            }

            is DomainEvent.SystemMessage -> {
                // Carries only content, with item type 1, the same type the session notices use.
                val item = HnRoomPublicChatBean.Builder()
                    .setItemType(1)
                    .setContent(event.content)
                    .build()
                appendMessage(item)
            }

            is DomainEvent.UserJoined -> appendEnterRoomPublicChat(event)

            is DomainEvent.GiftReceived -> {
                // Gifts with msgType send_super_gift add no row here, so a super gift row appears
                // only when a SuperGiftPublicMessage arrives.
                if (event.msgType == "send_super_gift") return
                // Sender goes in the user fields and receiver in userMicId/userMicName, which the
                // mTvIncomeName child tap opens; the count is stored as a string.
                val item = HnRoomPublicChatBean.Builder()
                    .setItemType(6)
                    .setUserId(event.senderUserId)
                    .setUserName(event.senderNickname)
                    .setUserAvater(event.senderAvatar)
                    .setUserSex(event.senderSex)
                    .setUserRichLv(event.senderRichLevel)
                    .setUserCharmLv(event.senderCharmLevel)
                    .setUserNobilitySource(event.senderNobilitySource)
                    .setUserTitleSource(event.senderTitleSource)
                    .setUserType(event.senderType)
                    .setUserShowNew(event.senderShowNew)
                    .setGuardType(event.senderGuardType)
                    .setUserNumber(event.senderUserNumber)
                    .setUser_agent_category(event.senderAgentCategory)
                    .setIs_last_month_super_user(event.senderIsLastMonthSuperUser)
                    .setUserMicId(event.receiverUserId)
                    .setUserMicName(event.receiverNickname)
                    .setGiftName(event.giftName)
                    .setGiftNumber(event.count.toString())
                    .setGiftLogo(event.giftLogo)
                    .build()
                appendMessage(item)
            }

            is DomainEvent.SuperGiftPublicMessage -> {
                // Unlike regular gifts, no avatar or levels are set and number and coin pass
                // through unchanged; whole-row taps on type 8 are ignored.
                val item = HnRoomPublicChatBean.Builder()
                    .setItemType(8)
                    .setUserId(event.senderUserId)
                    .setUserName(event.senderNickname)
                    .setUserSex(event.senderSex)
                    .setUserMicId(event.receiverUserId)
                    .setUserMicName(event.receiverNickname)
                    .setGiftNumber(event.giftNumber)
                    .setGiftCoin(event.giftCoin)
                    .setGiftName(event.giftName)
                    .setSend_gift_text(event.sendGiftText)
                    .build()
                appendMessage(item)
            }

            is DomainEvent.PublicChatResetAfterClear -> applyPublicChatClearLikeLegacy()

            is DomainEvent.PrivateMsgCanLookUserHomeChanged -> {
                // Only stored here; it is read on the next tap.
                canLookUserHome = event.canLookUserHome
            }

            is DomainEvent.InputOverlayStateChanged -> {
                if (event.owner == DomainEvent.InputOverlayOwner.PublicChat) {
                    // the public chat overlay needs no handling here
                }
            }

            else -> Unit
        }
    }

    /**
     * Every session replaces lastRoomSession, but only the first one adds rows, and later sessions
     * leave the list untouched.
     */
    private fun applyRoomSession(session: RoomSession) {
        lastRoomSession = session
        if (!isFirstJoin) return
        addPublicChatSysData(session)
        isFirstJoin = false
    }

    /**
     * Adds up to three rows without scrolling each one. The system notice and msgShow are added
     * only when non-blank, and the topic row of item type 22 is always added. One scroll follows
     * the batch.
     */
    private fun addPublicChatSysData(session: RoomSession) {
        if (!session.systemNotice.isBlank()) {
            val item = HnRoomPublicChatBean.Builder()
                .setItemType(1)
                .setContent(session.systemNotice)
                .build()
            appendMessage(item, autoScroll = false)
        }
        if (!session.msgShow.isBlank()) {
            val item = HnRoomPublicChatBean.Builder()
                .setItemType(1)
                .setContent(session.msgShow)
                .build()
            appendMessage(item, autoScroll = false)
        }
        // The result is used as content with no blank check.
        val chatTopic = resolvePublicChatTopicWord(
            session.roomWelcomeWord,
            session.roomNoticeWord,
        )
        val chat = HnRoomPublicChatBean.Builder()
            .setItemType(22)
            .setContent(chatTopic)
            .build()
        appendMessage(chat, autoScroll = false)
        // A single scroll to the end after the batch, since each append skipped scrolling.
        if (publicChatAdapter.itemCount > 0) {
            binding.list.scrollToPosition(publicChatAdapter.itemCount - 1)
        }
    }

    private fun appendEnterRoomPublicChat(joined: DomainEvent.UserJoined) {
        // A blank nickname falls back to the user id; for example, a nickname of "  " with id
        // "1001" shows "1001".
        val nick = joined.userNickname.ifBlank { joined.userId }
        when (joined.enterPublicChatStyle) {
            DomainEvent.EnterPublicChatStyle.Normal -> {
                // The normal style puts the nick in content with item type 3 and carries the
                // enter-day count; the other styles put it in userName.
                val item = HnRoomPublicChatBean.Builder()
                    .setItemType(3)
                    .setContent(nick)
                    .setUserId(joined.userId)
                    .setUserSex(joined.userSex)
                    .setUserRichLv(joined.userRichLevel)
                    .setUserCharmLv(joined.userCharmLevel)
                    .setUserNobilitySource(joined.userNobilitySource)
                    .setUserShowNew(joined.userShowNew)
                    .setUser_agent_category(joined.userAgentCategory)
                    .setEnter_room_day_number(joined.enterRoomDayNumber)
                    .build()
                appendMessage(item)
            }
            DomainEvent.EnterPublicChatStyle.FollowInvite -> {
                // Follow-invite and all-notice rows share item type 12 and the inviter fields;
                // only AllNoticeBroadcast also sets content, from allNoticeFlag.
                val item = HnRoomPublicChatBean.Builder()
                    .setItemType(12)
                    .setUserId(joined.userId)
                    .setUserName(nick)
                    .setUserSex(joined.userSex)
                    .setUserRichLv(joined.userRichLevel)
                    .setUserShowNew(joined.userShowNew)
                    .setUserMicName(joined.inviteUserNickname)
                    .setUserMicSex(joined.inviteUserGender)
                    .setUser_agent_category(joined.userAgentCategory)
                    .build()
                appendMessage(item)
            }
            DomainEvent.EnterPublicChatStyle.AllNoticeBroadcast -> {
                val item = HnRoomPublicChatBean.Builder()
                    .setItemType(12)
                    .setContent(joined.allNoticeFlag)
                    .setUserId(joined.userId)
                    .setUserName(nick)
                    .setUserSex(joined.userSex)
                    .setUserRichLv(joined.userRichLevel)
                    .setUserShowNew(joined.userShowNew)
                    .setUserMicName(joined.inviteUserNickname)
                    .setUserMicSex(joined.inviteUserGender)
                    .setUser_agent_category(joined.userAgentCategory)
                    .build()
                appendMessage(item)
            }
            else -> Unit
        }
    }

    /** 清公聊后重插系统入房公告。 */
    private fun applyPublicChatClearLikeLegacy() {
        // Clearing the backing list bypasses the adapter, so the whole set is notified afterwards.
        publicData.clear()
        publicChatAdapter.notifyDataSetChanged()
        // Without a cached session the list stays empty; unlike first seeding, no topic row is
        // added back.
        val s = lastRoomSession ?: return
        if (!s.systemNotice.isBlank()) {
            val item = HnRoomPublicChatBean.Builder()
                .setItemType(1)
                .setContent(s.systemNotice)
                .build()
            appendMessage(item, autoScroll = false)
        }
        if (!s.msgShow.isBlank()) {
            val item = HnRoomPublicChatBean.Builder()
                .setItemType(1)
                .setContent(s.msgShow)
                .build()
            appendMessage(item, autoScroll = false)
        }
        if (publicChatAdapter.itemCount > 0) {
            binding.list.scrollToPosition(publicChatAdapter.itemCount - 1)
        }
    }

    override fun renderState(state: BarrageState) {
        // UI is driven by domain events directly
    }

    /**
     * Computed lazily on first use; 4dp at density 3.0 gives 12px, and at 1.5 gives 6px.
     */
    private val itemSpacingPx by lazy { dpToPx(4) }
    private var spacingDecorationAdded = false

    private fun ensureItemSpacing() {
        // The flag keeps repeated onHostCreated calls from stacking decorations.
        if (spacingDecorationAdded) return
        spacingDecorationAdded = true
        binding.list.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State,
            ) {
                // Only rows after the first get a top gap; position 0 and an unknown position (-1)
                // get none.
                val pos = parent.getChildAdapterPosition(view)
                if (pos > 0) outRect.top = itemSpacingPx
            }
        })
    }

    private fun dpToPx(dp: Int): Int {
        // Truncates toward zero; for example, 4dp at density 2.625 is 10.5, which becomes 10.
        return (dp * resources.displayMetrics.density).toInt()
    }

    private fun appendMessage(bean: HnRoomPublicChatBean, autoScroll: Boolean = true) {
        // The head is trimmed before the add when the adapter reports more than 80 items, so
        // without headers the list settles at 81: 81 rows, remove one to get 80, add one to get 81
        // again.
        if (publicChatAdapter.itemCount > 80) {
            publicChatAdapter.removeAt(0)
        }
        publicChatAdapter.addData(bean)
        if (autoScroll) {
            // Scrolls to the last index; seeding passes false so that a batch scrolls only once.
            binding.list.scrollToPosition(publicChatAdapter.itemCount - 1)
        }
    }
}
