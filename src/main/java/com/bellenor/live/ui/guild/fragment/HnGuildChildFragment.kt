/*
 * Shows one guild's member row and room list, filled from a detail request made through
 * HnGuildBiz, which reports back through this fragment's RequestCallback methods. onViewCreated
 * binds the views, subscribes to the exit and refresh events, attaches both adapters and then
 * calls getData. requestSuccess hands the detail to the host HnGuildActivity, fills both adapters
 * and sets isOwner and isMember. Those two flags decide what a tap on a member, a room or the
 * title opens, so taps behave as non-member and non-owner until the first detail arrives.
 */
package com.bellenor.live.ui.guild.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.color.StringLogKt
import app.color.ViewExtKt
import app.guild.GuildHeaderAdapter
import app.guild.GuildRoomAdapter
import com.hn.library.base.BaseActivity
import com.hn.library.control.HnUserControl
import com.hn.library.recycler.HnLinearLayoutManager
import com.seldarel.model.HnGuildDetailModel
import com.teamgame.top.R
import com.bellenor.live.biz.HnGuildBiz
import com.bellenor.live.room.activity.HnRoomEnterActivity
import com.bellenor.live.ui.guild.activity.HnGuildActivity
import com.bellenor.live.ui.guild.activity.HnGuildMemberActivity
import com.bellenor.live.ui.guild.activity.HnGuildRoomRewardActivity
import app.sticky.EventChannel
import com.hn.library.base.BaseFragment
import com.hn.library.base.RequestCallback

/** 家族详情页：家族成员与家族频道 */
class HnGuildChildFragment : BaseFragment(), RequestCallback {
  private lateinit var headerRecycler: RecyclerView
  private lateinit var roomRecycler: RecyclerView
  private lateinit var guildTitle: TextView

  /**
   * Read once from the arguments. A missing value becomes an empty string, which makes getData
   * fall back to the current user's organization id.
   */
  val mRoomId: String by lazy {
    arguments?.getString("roomId") ?: ""
  }

  private var isOwner = false
  private var isMember = false

  /**
   * A member tap opens the member list only for users whose detail said "joined"; for anyone else
   * it does nothing.
   */
  private val memberAdapter by lazy(LazyThreadSafetyMode.NONE) {
    GuildHeaderAdapter().apply {
      setOnItemClickListener { adapter, view, position ->
        if (isMember) {
          mActivity?.let { HnGuildMemberActivity.Companion().start(it) }
        }
      }
    }
  }

  private val roomAdapter by lazy(LazyThreadSafetyMode.NONE) {
    GuildRoomAdapter().apply {
      setOnItemClickListener { adapter, view, position ->
        if (position < 0 || position > data.size) {
          return@setOnItemClickListener
        }
        // Owners open the reward screen for the tapped room with its id, name, number and cover.
        // Everyone else enters the room, and the auth flag is true only when room_auth_flg is
        // exactly "Y".
        if (isOwner) {
          val agencyRoomId = data[position].room_id
          val agencyRoomName = data[position].room_name
          val agencyRoomNumber = data[position].room_number
          val agencyRoomCover = data[position].room_cover
          HnGuildRoomRewardActivity.navigator.start(mActivity,
              agencyRoomId,
              agencyRoomName,
              agencyRoomNumber,
              agencyRoomCover
          )
        } else {
          HnRoomEnterActivity.luncher(mActivity, data[position].room_id, "Y" == data[position].room_auth_flg, "", "")
        }
      }
    }
  }

  /**
   * Created on the first getData call and wired to this fragment, so every result of the request
   * comes back through requestSuccess or requestFail.
   */
  private val biz: HnGuildBiz by lazy(LazyThreadSafetyMode.NONE) {
    HnGuildBiz().apply {
      setListener(this@HnGuildChildFragment)
    }
  }

  override fun getContentViewId(): Int {
    return R.layout.fragment_guild_content
  }

  override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {}

  override fun initData() {}

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The views are bound first because the event handlers and list setup below use them. The
    // adapters are attached before getData, so results render into lists that are already on
    // screen.
    headerRecycler = view.findViewById<RecyclerView>(R.id.rvHeader)!!
    roomRecycler = view.findViewById<RecyclerView>(R.id.rvRoom)!!
    guildTitle = view.findViewById<TextView>(R.id.tvGuildtitle)!!

    bindEvents()
    initHeaderList()
    initRoomList()
    getData()
  }

  fun getData() {
    // With no roomId argument, the logged-in user's organization id is loaded instead. If
    // loadUserInfo gives null, no request is sent.
    if (TextUtils.isEmpty(mRoomId)) {
      HnUserControl.getInstance().loadUserInfo()?.also {
        biz.loadDetail(it.user_organization_id)
      }
    } else {
      biz.loadDetail(mRoomId)
    }
  }

  override fun requesting() {
  }

  override fun requestFail(method: String?, code: Int, errorInfo: String?) {
    // An error is shown only while the host activity is still open.
    if (mActivity != null && !mActivity!!.isFinishing) {
      errorInfo?.let { StringLogKt.toResultState(it) }
    }
  }

  override fun requestSuccess(method: String?, success: String?, model: Any?) {
    if (mActivity != null && !mActivity!!.isFinishing) {
      // Only responses carrying the detail tag are handled; any other method name is ignored.
      val detailMethod = biz.detailTag
      if (method == detailMethod) {
        (model as? HnGuildDetailModel)?.d?.also { detailModel ->
          isOwner = HnUserControl.getInstance().isSelf(detailModel.organization_user_id)
          // 渲染顶部头部信息
          mActivity?.let {
            (it as HnGuildActivity).renderGuildDetail(detailModel)
          }

          // 渲染家族成员
          try {
            // At most six members are shown. For example, nine members pass subList(0, 6), which
            // is indices 0 to 5. A null or empty list leaves the adapter's earlier rows in place,
            // and any exception here is swallowed.
            detailModel.organization_user_list?.also {
              if (it.isNotEmpty()) {
                if (detailModel.organization_user_list.size > 6) {
                  memberAdapter.setList(detailModel.organization_user_list.subList(0, 6))
                } else {
                  memberAdapter.setList(detailModel.organization_user_list)
                }
              }
            }
          } catch (e: Exception) {
          }
          // 渲染家族频道
          detailModel.organization_room_list?.also {
            // A null or empty room list leaves the previously shown rooms unchanged.
            if (it.isNotEmpty()) {
              roomAdapter.setList(detailModel.organization_room_list)
            }
          }

          // Membership state changes only when a member list is present; otherwise isMember and
          // the title keep their earlier state.
          detailModel.organization_user_list?.also {
            // 已加入
            if ("joined" == detailModel.apply_for_status) {
              try {
                // Records the guild id on the cached user info. A failure here is swallowed so the
                // title is still updated.
                HnUserControl.getInstance().loadUserInfo()
                  .user_organization_id = detailModel.organization_id
              } catch (e: Exception) {
              }
              isMember = true
              // The count is the full list size, so nine members read as nine even though the row
              // shows six.
              guildTitle.text = getString(R.string.guild_members_count, detailModel.organization_user_list.size)
              guildTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_arrow_end_gray, 0)
              guildTitle.setOnClickListener(DebouncedClickListener(guildTitle, 1000, this))
            } else {
              isMember = false
              guildTitle.text = getString(R.string.guild_members)
              guildTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
              // Non-members get a plain title with no arrow and no click action.
              guildTitle.setOnClickListener(null)
            }
          }
        }
      }
    }
  }

  private fun bindEvents() {
    // Closes the host activity when "0" is posted. The observer is tied to this fragment's
    // lifecycle.
    EventChannel.instance.with<String>("GUILD_EXIT").observe(this, { result ->
      if ("0" == result) {
        mActivity?.finish()
      }
    }, false)

    // A "0" on this channel sends the detail request again.
    EventChannel.instance.with<String>("GUILD_REFRESH").observe(this, { result ->
      if ("0" == result) {
        getData()
      }
    }, false)
  }

  private fun initHeaderList() {
    headerRecycler.layoutManager = HeaderLayoutManager(mActivity)
    headerRecycler.adapter = memberAdapter
  }

  private fun initRoomList() {
    roomRecycler.layoutManager = RoomLayoutManager(mActivity)
    roomRecycler.adapter = roomAdapter
  }

  /**
   * A horizontal row that cannot scroll on either axis, so only the members that fit are visible.
   */
  private class HeaderLayoutManager(activity: BaseActivity?) : HnLinearLayoutManager(activity, HORIZONTAL, false) {
    override fun canScrollHorizontally(): Boolean {
      return false
    }

    override fun canScrollVertically(): Boolean {
      return false
    }
  }

  /**
   * A vertical list with horizontal scrolling turned off.
   */
  private class RoomLayoutManager(activity: BaseActivity?) : HnLinearLayoutManager(activity) {
    override fun canScrollHorizontally(): Boolean {
      return false
    }
  }

  /** 防止重复点击：间隔内的点击被忽略 */
  private class DebouncedClickListener(
    private val clickView: View,
    private val delay: Long,
    private val fragment: HnGuildChildFragment
  ) : View.OnClickListener {
    /**
     * A click passes when more than delay ms have gone by since the time stamped on the view. With
     * delay 1000, clicks at 5000, 5600 and 6100 pass, are ignored, then pass, since the stamp
     * moves only on accepted clicks. Checkable views always pass.
     */
    override fun onClick(v: View?) {
      val currentTime = System.currentTimeMillis()
      val lastClickTime = ViewExtKt.getTagTime(clickView)
      if ((currentTime - lastClickTime > delay) || clickView is Checkable) {
        ViewExtKt.setTagTime(clickView, currentTime)
        (clickView as TextView).apply {
          fragment.mActivity?.let {
            HnGuildMemberActivity.Companion().start(it)
          }
        }
      }
    }
  }
}
