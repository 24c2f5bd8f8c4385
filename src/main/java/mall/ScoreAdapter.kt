/*
 * Binds mall ornament rows for a load-more list whose sizing depends on each item's
 * ornament_category rather than on constructor flags. convert highlights the row at
 * selectedPosition with its own background and builds the price line with the same payment rules
 * as PersonalityTireAdapter. It then sizes two nested views, the hrlIv container and the mIvImage
 * image inside it, each with category-specific width, height and horizontal margins, before
 * setting the image aspect ratio and loading it. Every branch assigns a value, so a recycled row
 * never keeps the dimensions of the previous item's category.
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

class ScoreAdapter : BaseQuickAdapter<HnMallListModel.DBean.ListBean, BaseViewHolder>(R.layout.adapter_mall_personality_tire_score), com.chad.library.adapter.base.module.LoadMoreModule {

    var position = 0
    /**
     * Starts at 0, so the first row carries the selected background until a caller changes this
     * and the rows are rebound.
     */
    var selectedPosition = 0
    /**
     * Must be assigned through setListener before it is read, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onItemClick: (pos: Int, item: HnMallListModel.DBean.ListBean) -> Unit

    override fun convert(holder: BaseViewHolder, item: HnMallListModel.DBean.ListBean) {
        val hrlRootView = holder.getView<RelativeLayout>(R.id.hrlRootView) as RelativeLayout
        // The row whose adapter position equals selectedPosition gets shape_mall_item_bg_select;
        // all others get shape_mall_item_bg.
        val bg = if (holder.adapterPosition == selectedPosition) {
            ContextResKt.getDrawableOf(hrlRootView.context, R.drawable.shape_mall_item_bg_select)
        } else {
            ContextResKt.getDrawableOf(hrlRootView.context, R.drawable.shape_mall_item_bg)
        }
        hrlRootView.background = bg

        //积分 金币
        val mTvPrice = holder.getView(R.id.mTvPrice) as HnSkinTextView
        // "-1" shows the forever label without an icon; "score" and "coin" choose the permanent or
        // per-day format from ornament_effective_day; any other category leaves the text empty.
        val buyText = when (item.ornament_buy_category) {
            "-1" -> {//永久
                mTvPrice.setLeftDrawable(0)
                mTvPrice.context.getString(R.string.mall_forever)
            }
            "score" -> {//积分
                mTvPrice.setLeftDrawable(R.drawable.icon_integral_small)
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
                // Resets the icon so a recycled view does not keep the score or coin icon of a
                // previous item.
                mTvPrice.setLeftDrawable(0)
                ""
            }
        }
        mTvPrice.text = buyText

        val hierarchyRoot = holder.getView(R.id.hrlIv) as RelativeLayout
        val layoutParamsRoot = hierarchyRoot.layoutParams as RelativeLayout.LayoutParams
        // entrance_effects and host_seat stretch the container across the row; every other
        // category, title included, keeps it 92dp wide, and all categories share the 92dp height.
        layoutParamsRoot.width = if (item.ornament_category == "entrance_effects" || item.ornament_category == "host_seat") ViewGroup.LayoutParams.MATCH_PARENT else DensityUtils.dp2px(hierarchyRoot.context, 92f)
        layoutParamsRoot.height = DensityUtils.dp2px(hierarchyRoot.context, 92f)
        // Margins are 4dp for entrance_effects and host_seat, 6dp for title and 0 otherwise; the
        // right margin below repeats this table, so both must change together to keep the two
        // sides equal.
        layoutParamsRoot.leftMargin = when (item.ornament_category) {
            "entrance_effects" -> {
                DensityUtils.dp2px(hierarchyRoot.context, 4f)
            }
            "title" -> {
                DensityUtils.dp2px(hierarchyRoot.context, 6f)
            }
            "host_seat" -> {
                DensityUtils.dp2px(hierarchyRoot.context, 4f)
            }
            else -> {
                0
            }
        }
        layoutParamsRoot.rightMargin = when (item.ornament_category) {
            "entrance_effects" -> {
                DensityUtils.dp2px(hierarchyRoot.context, 4f)
            }
            "title" -> {
                DensityUtils.dp2px(hierarchyRoot.context, 6f)
            }
            "host_seat" -> {
                DensityUtils.dp2px(hierarchyRoot.context, 4f)
            }
            else -> {
                0
            }
        }
        hierarchyRoot.layoutParams = layoutParamsRoot

        val hierarchy = holder.getView(R.id.mIvImage) as FrescoImageView
        val layoutParams = hierarchy.layoutParams as RelativeLayout.LayoutParams
        // The image fills its container for entrance_effects, host_seat and title, and is 92dp
        // wide otherwise; only title gets a fixed 24dp height, while the rest wrap their content
        // and take their height from the aspect ratio.
        layoutParams.width = if (item.ornament_category == "entrance_effects" || item.ornament_category == "host_seat" || item.ornament_category == "title") ViewGroup.LayoutParams.MATCH_PARENT else DensityUtils.dp2px(hierarchy.context, 92f)
        layoutParams.height = if (item.ornament_category == "title") DensityUtils.dp2px(hierarchy.context, 24f) else  ViewGroup.LayoutParams.WRAP_CONTENT
        // Inner margins repeat the container's table, so a title image is inset 6dp on each side
        // of a container that is itself 6dp in from its parent.
        layoutParams.leftMargin = when (item.ornament_category) {
            "entrance_effects" -> {
                DensityUtils.dp2px(hierarchy.context, 4f)
            }
            "title" -> {
                DensityUtils.dp2px(hierarchy.context, 6f)
            }
            "host_seat" -> {
                DensityUtils.dp2px(hierarchy.context, 4f)
            }
            else -> {
                0
            }
        }
        layoutParams.rightMargin = when (item.ornament_category) {
            "entrance_effects" -> {
                DensityUtils.dp2px(hierarchy.context, 4f)
            }
            "title" -> {
                DensityUtils.dp2px(hierarchy.context, 6f)
            }
            "host_seat" -> {
                DensityUtils.dp2px(hierarchy.context, 4f)
            }
            else -> {
                0
            }
        }
        hierarchy.layoutParams = layoutParams
        // The ratio is width over height: the banner categories use 2.477f, so a 248px wide image
        // is about 100px tall, other categories use 1f for a square, and title passes 0f alongside
        // its fixed 24dp height.
        hierarchy.setAspectRatio(
                when (item.ornament_category) {
                    "entrance_effects" -> {
                        2.477f
                    }
                    "title" -> {
                        0f
                    }
                    "host_seat" -> {
                        2.477f
                    }
                    else -> {
                        1f
                    }
                }
        )
        FrescoLoader.loadSizedImage(hierarchy, item.ornament_static_img)

        holder.setText(R.id.tvName, item.ornament_name)
        val mTvTag = holder.getView(R.id.tvTag) as TextView
        // Null and empty buy_category both hide the tag; it is set to VISIBLE again for any
        // non-empty value, since the view may have been hidden by an earlier item.
        if (TextUtils.isEmpty(item.buy_category)) {
            ViewExtKt.setVisibleOrGone(mTvTag, false)
        } else {
            ViewExtKt.setVisibleOrGone(mTvTag, true)
            mTvTag.text = item.buy_category
        }
    }

    /**
     * Stores the callback in the lateinit field; call it before anything reads onItemClick.
     */
    fun setListener(onItemClick: (pos: Int, item: HnMallListModel.DBean.ListBean) -> Unit) {
        this.onItemClick = onItemClick
    }

}
