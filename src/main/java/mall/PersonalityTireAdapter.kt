/*
 * Binds each mall ornament row in a load-more RecyclerView list, filling the card background, an
 * optional preview hint, a price line, the ornament image and a tag. The constructor fixes the
 * layout for every row: showPreview toggles the hint, wideLayout switches the image between a
 * full-width banner and a 92dp square, and mType equal to "title" keeps the whole image visible
 * instead of cropping it. convert runs on every bind and assigns each changed property in every
 * branch, because row views are recycled and would otherwise keep the previous item's icon, size
 * or visibility.
 */
package mall

import android.text.TextUtils
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import app.color.ContextResKt
import app.color.ViewExtKt
import app.image.FrescoLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hn.library.fresco.FrescoImageView
import com.hn.library.view.edit.HnSkinTextView
import com.seldarel.model.HnMallListModel
import com.teamgame.top.R
import app.util.DensityUtils
import com.facebook.drawee.drawable.ScalingUtils

class PersonalityTireAdapter(val showPreview: Boolean, val wideLayout: Boolean, final_shop: Boolean, mType: String) : BaseQuickAdapter<HnMallListModel.DBean.ListBean, BaseViewHolder>(R.layout.adapter_mall_personality_tire_new), com.chad.library.adapter.base.module.LoadMoreModule {

    /**
     * Row index compared with the holder's adapter position on each bind; changing it only affects
     * rows once they are rebound.
     */
    var selectedPosition = 0
    var position: Int = 0
    /**
     * Item callback stored by setListener; reading it before setListener has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onItemClick: (Int, HnMallListModel.DBean.ListBean) -> Unit
    val type = mType

    override fun convert(holder: BaseViewHolder, item: HnMallListModel.DBean.ListBean) {
        val hrlRootView = holder.getView(R.id.hrlRootView) as RelativeLayout
        val bg = if (selectedPosition == holder.adapterPosition) {
            ContextResKt.getDrawableOf(hrlRootView.context, R.drawable.shape_comm_card_bg)
        } else {
            ContextResKt.getDrawableOf(hrlRootView.context, R.drawable.shape_comm_card_bg)
        }
        hrlRootView.background = bg

        val textview = holder.getView(R.id.tvPreview) as TextView
        // Visibility is set for every row, so a recycled row never keeps the previous setting; the
        // text is only assigned when the hint is shown.
        ViewExtKt.showIf(textview, showPreview)
        if (showPreview) {
            textview.setText(R.string.mall_tap_to_preview)
        }
        //积分 金币
        val mTvPrice = holder.getView(R.id.mTvPrice) as HnSkinTextView
        // Picks icon and text by payment type: "-1" gives the forever label with no icon, "score"
        // and "coin" format their own price field, and any other value leaves the price blank.
        val buyText = when (item.ornament_buy_category) {
            "-1" -> {//永久
                mTvPrice.setLeftDrawable(0)
                mTvPrice.context.getString(R.string.mall_forever)
            }
            "score" -> {//积分
                mTvPrice.setLeftDrawable(R.drawable.icon_integral_small)
                // An effective day of "-1" uses the one-argument permanent format; otherwise the
                // price and the day count fill the two-argument format.
                if (item.ornament_effective_day == "-1") {
                    mTvPrice.context.getString(R.string.mall_price_permanent, item.ornament_sale_score)
                } else {
                    mTvPrice.context.getString(R.string.mall_price_with_days, item.ornament_sale_score, item.ornament_effective_day)
                }
            }
            "coin" -> {//金币
                mTvPrice.setLeftDrawable(R.drawable.icon_coin_48)

                if (item.ornament_effective_day == "-1") {
                    mTvPrice.context.getString(R.string.mall_price_permanent, item.ornament_sale_coin)
                } else {
                    mTvPrice.context.getString(R.string.mall_price_with_days, item.ornament_sale_coin, item.ornament_effective_day)
                }
            }
            else -> {
                // Clearing the icon matters here because the recycled view may still show the
                // score or coin icon from an earlier item.
                mTvPrice.setLeftDrawable(0)
                ""
            }
        }
        mTvPrice.text = buyText

        val hierarchy = holder.getView(R.id.mIvImage) as FrescoImageView
        var hierarchys = hierarchy.hierarchy
        // The scale type comes from the constructor type, so it is the same for every row; the
        // safe call skips it when the view has no hierarchy.
        hierarchys?.setActualImageScaleType(if(type == "title"){ScalingUtils.ScaleType.CENTER_INSIDE} else {ScalingUtils.ScaleType.CENTER_CROP})
        val layoutParams = hierarchy.layoutParams as RelativeLayout.LayoutParams
        // Wide rows fill the parent with 4dp margins on both sides; otherwise the image is 92dp
        // wide with no margins.
        layoutParams.width = if (wideLayout) ViewGroup.LayoutParams.MATCH_PARENT else DensityUtils.dp2px(hierarchy.context, 92f)
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams.leftMargin = if (wideLayout) DensityUtils.dp2px(hierarchy.context, 4f) else 0
        layoutParams.rightMargin = if (wideLayout) DensityUtils.dp2px(hierarchy.context, 4f) else 0
        hierarchy.layoutParams = layoutParams
        // Height follows width divided by the ratio: a 92dp wide image at 1f becomes 92dp square,
        // while a 248px wide banner at 2.477f is about 100px tall.
        hierarchy.setAspectRatio(if (wideLayout) 2.477f else 1f)
        FrescoLoader.loadSizedImage(hierarchy, item.ornament_static_img)

        holder.setText(R.id.tvName, item.ornament_name)
        val mTvTag = holder.getView(R.id.tvTag) as TextView
        // TextUtils.isEmpty treats null and an empty string alike, so either one removes the tag
        // from the layout.
        if (TextUtils.isEmpty(item.buy_category)) {
            ViewExtKt.setVisibleOrGone(mTvTag, false)
        } else {
            ViewExtKt.setVisibleOrGone(mTvTag, true)
            mTvTag.text = item.buy_category
        }
    }

    fun setListener(onItemClick: (Int, HnMallListModel.DBean.ListBean) -> Unit) {
        this.onItemClick = onItemClick
    }

}
