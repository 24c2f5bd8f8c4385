/*
 * Binds the user's owned ornaments in a load-more list, each row showing an image, a time label, a
 * duration and a use button. Each row's appearance comes from two inputs: expire_flg, where "Y"
 * marks the item as expired, and whether its ornament_id equals usingId. Tapping the use button
 * passes the row's item to the callback set through setUseListener, and repeated taps within one
 * second are ignored. usingId is only read during binding, so rows must be rebound after it
 * changes before their labels update.
 */
package mall

import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.RelativeLayout
import android.widget.TextView
import app.color.ContextResKt
import app.color.ViewExtKt
import app.image.FrescoLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hn.library.fresco.FrescoImageView
import com.seldarel.model.HnMallListModel
import com.teamgame.top.R
import app.util.DensityUtils

class SyviNexWearAdapter(mType: String) :
        BaseQuickAdapter<HnMallListModel.DBean.ListBean, BaseViewHolder>(R.layout.adapter_my_dress_up_wear_item),
        com.chad.library.adapter.base.module.LoadMoreModule {
    val type = mType
    /**
     * Must be set through setUseListener before the first tap, or the click handler throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mUseListener: (item: HnMallListModel.DBean.ListBean) -> Unit
    /**
     * Id of the ornament shown as in use, compared with each item's ornament_id during binding.
     */
    var usingId = ""

    override fun convert(holder: BaseViewHolder, item: HnMallListModel.DBean.ListBean) {
        //称号类型单独设置图片高度
        val hierarchy = holder.getView<FrescoImageView>(R.id.mIvImage) as FrescoImageView
        val layoutParams = hierarchy.layoutParams as RelativeLayout.LayoutParams
        // Title rows get a fixed 22dp image height and all other types fill the row; both branches
        // assign a value, so a recycled row is reset.
        layoutParams.height = if (type == "title") DensityUtils.dp2px(hierarchy.context, 22f) else ViewGroup.LayoutParams.MATCH_PARENT
        hierarchy.layoutParams = layoutParams
        FrescoLoader.loadSizedImage(hierarchy, item.ornament_static_img)

        holder.setText(R.id.tvOutDate, item.show_time)
        holder.setText(R.id.tvName, item.ornament_name)
        // "-1" shows the forever label; any other value is formatted into the effective-days
        // string.
        holder.setText(R.id.tvDay, if ("-1" == item.ornament_effective_day) {
            context.getString(R.string.mall_forever)
        } else {
            context.getString(R.string.mall_effective_days, item.ornament_effective_day)
        })

        val tvDay = holder.getView(R.id.tvDay) as TextView
        val tvUsage = holder.getView(R.id.tvUsage) as TextView
        // Expired rows use the out-of-date style on both labels and always offer the use text,
        // whatever usingId holds.
        if("Y" == item.expire_flg) {
            //已过期
            tvDay.background = ContextResKt.getDrawableOf(tvDay.context, R.drawable.shape_my_dress_up_out_date)
            tvDay.setTextColor(ContextResKt.getColorOf(tvDay.context, R.color.white))
            tvUsage.text = tvUsage.context.getString(R.string.mall_use)
            tvUsage.setTextColor(ContextResKt.getColorOf(tvUsage.context, R.color.white))
            tvUsage.background = ContextResKt.getDrawableOf(tvUsage.context, R.drawable.shape_my_dress_up_out_date)
        } else {
            //未过期
            tvDay.background = ContextResKt.getDrawableOf(tvDay.context, R.drawable.shape_my_dress_up_indate_date_bg)
            tvDay.setTextColor(ContextResKt.getColorOf(tvDay.context, R.color.home_party_pk_week_2))
            // For an unexpired row matching usingId, the button shows the in-use text with no
            // background and the highlight colour; otherwise it shows the use text on the
            // shape_main_max background.
            tvUsage.text = tvUsage.context.getString(if(item.ornament_id == usingId) {R.string.mall_in_use} else {R.string.mall_use})
            tvUsage.background = if(item.ornament_id == usingId) null else ContextResKt.getDrawableOf(tvUsage.context, R.drawable.shape_main_max)
            tvUsage.setTextColor(ContextResKt.getColorOf(tvUsage.context, if(item.ornament_id == usingId) {R.color.home_party_pk_week_2} else {R.color.comm_text_color_white}))
        }

        // A new listener replaces the old one on every bind, so it captures this row's current
        // item.
        holder.getView<View>(R.id.tvUsage).setOnClickListener {
            // 1 秒内的重复点击不响应，可选中控件除外
            val currentTimeMillis = System.currentTimeMillis()
            // The last accepted tap time is stored on the view. A tap at 5000ms is accepted, one
            // at 5600ms is dropped, and one at 6100ms passes because 1100 exceeds 1000. Checkable
            // views skip this check.
            if (currentTimeMillis - ViewExtKt.getTagTime(it) > 1000L || it is Checkable) {
                ViewExtKt.setTagTime(it, currentTimeMillis)
                mUseListener.invoke(item)
            }
        }
    }

    fun setUseListener(useListener: (item: HnMallListModel.DBean.ListBean) -> Unit) {
        this.mUseListener = useListener
    }
}
