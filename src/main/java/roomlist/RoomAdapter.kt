/*
 * Binds room list items for BaseQuickAdapter. convert sizes each card from the item count, then
 * fills the cover, name, category badge, role label, room number, lock, rank badge and
 * exit-manager button from one ListBean. isManager is fixed at construction and, together with the
 * item's role, decides whether the exit button appears; taps on that button reach the adapter's
 * child click listener.
 */
package roomlist

import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.image.FrescoLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hn.library.fresco.FrescoImageView
import com.hn.library.view.edit.HnSkinTextView
import com.seldarel.model.HnHomeCateRoomModel
import com.teamgame.top.R
import com.bellenor.live.room.TtRoomConstans
import app.util.AppUtils
import app.util.DensityUtils

class RoomAdapter(val isManager: Boolean) : BaseQuickAdapter<HnHomeCateRoomModel.DBean.ListBean, BaseViewHolder>(R.layout.adapter_userhome_room_item) {

    init {
        // Registered once here, so every bound holder reports tvExitManager taps as child clicks.
        addChildClickViewIds(R.id.tvExitManager)
    }

    override fun convert(holder: BaseViewHolder, item: HnHomeCateRoomModel.DBean.ListBean) {
        val rlRoomRoot = holder.getView<RelativeLayout>(R.id.rlRoomRoot)
        val rlRoomRootLayoutParams =
            rlRoomRoot.layoutParams as RecyclerView.LayoutParams
        // A lone item fills the row width; with two or more items, each card is fixed at 280dp.
        rlRoomRootLayoutParams.width =
            if (itemCount == 1) ViewGroup.LayoutParams.MATCH_PARENT else DensityUtils.dp2px(
                rlRoomRoot.context,
                280f
            )
        rlRoomRootLayoutParams.rightMargin = DensityUtils.dp2px(rlRoomRoot.context, 8f)
        // Reassigning the params makes the view pick up the new width and margin.
        rlRoomRoot.layoutParams = rlRoomRootLayoutParams

        // The lock shows only when room_auth_flg is exactly "Y"; null or any other value hides it.
        holder.setGone(R.id.mRlSuo, "Y" != item.room_auth_flg)

        // 热度名次 1-3 显示对应角标，其余隐藏
        when (item.getRoom_hot_reward_number()) {
            "1" -> {
                // Ranks are compared as strings, so a null or a value like "01" falls to else and
                // hides the badge.
                holder.setGone(R.id.ivTopPartyRoom, false)
                holder.setImageResource(R.id.ivTopPartyRoom, R.drawable.icon_party_reward_1)
            }

            "2" -> {
                holder.setGone(R.id.ivTopPartyRoom, false)
                holder.setImageResource(R.id.ivTopPartyRoom, R.drawable.icon_party_reward_2)
            }

            "3" -> {
                holder.setGone(R.id.ivTopPartyRoom, false)
                holder.setImageResource(R.id.ivTopPartyRoom, R.drawable.icon_party_reward_3)
            }

            else -> holder.setGone(R.id.ivTopPartyRoom, true)
        }
        FrescoLoader.loadImageWithHierarchy(
            holder.getView<FrescoImageView>(R.id.mIvHead),
            item.room_cover
        )
        val mTvRoomName = holder.getView<TextView>(R.id.mTvRoomName)
        mTvRoomName.setText(item.room_name)
        // The selected state lets a TextView with marquee ellipsizing scroll its text.
        mTvRoomName.setSelected(true)
        if ("live" == item.room_category) {
            holder.setText(R.id.tvRoomType, AppUtils.getStringById(R.string.room_category_badge_live))
        } else {
            holder.setText(
                R.id.tvRoomType,
                TtRoomConstans.getRoomTipName(item.room_category)
            )
        }

        // Admin is tested before owner, so a flag that matches both shows the admin label.
        if (TtRoomConstans.userIsAdmin(item.user_role_flg)) {
            holder.setGone(R.id.tvRoomRealType, false)
            holder.setText(R.id.tvRoomRealType, AppUtils.getStringById(R.string.room_admin))
        } else if (TtRoomConstans.userIsOwner(item.user_role_flg)) {
            holder.setGone(R.id.tvRoomRealType, false)
            holder.setText(R.id.tvRoomRealType, AppUtils.getStringById(R.string.room_host))
        } else {
            holder.setGone(R.id.tvRoomRealType, true)
        }

        val mTvRoomId = holder.getView<HnSkinTextView>(R.id.mTvRoomId)
        mTvRoomId.setText(
            holder.itemView.context.getString(
                R.string.label_id_format,
                item.room_number
            )
        )
        // Passing 0 clears the icon; otherwise recycled holders would keep the drawable from a
        // previous room.
        if (TtRoomConstans.isGoodRoomNumber(item.room_number, "")) {
            mTvRoomId.setLeftDrawable(R.drawable.icon_goodnumber_type)
        } else {
            mTvRoomId.setLeftDrawable(0)
        }
        // Shown only when the adapter is in manager mode and the user is an admin of this room.
        holder.setGone(
            R.id.tvExitManager,
            !isManager || !TtRoomConstans.userIsAdmin(item.user_role_flg)
        )

    }

    /**
     * Widens the protected base method to public without changing its result.
     */
    public override fun getDefItemCount(): Int {
        return super.getDefItemCount()
    }
}
