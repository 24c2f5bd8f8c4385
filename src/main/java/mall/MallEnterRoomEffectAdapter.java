/*
 * Binds mall entrance-effect items into rows, marking the one whose ornament id matches selectedId
 * and showing either a price or an expiry line. The showTime flag, fixed at construction, picks
 * between the expiry view and the buy-price view, and setSelectedId moves the highlight by storing
 * the id and rebinding every row.
 */
package mall;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.view.edit.HnSkinTextView;
import com.hn.library.view.group.HnRelativeLayout;
import com.seldarel.model.HnMallListModel;
import com.teamgame.top.R;

import app.image.FrescoLoader;

import java.util.List;

/**
 * 进场特效
 */
public class MallEnterRoomEffectAdapter extends BaseQuickAdapter<HnMallListModel.DBean.ListBean, BaseViewHolder> implements com.chad.library.adapter.base.module.LoadMoreModule {

    /**
     * Starts as "-1" so no row is highlighted until an id is set; matching calls
     * selectedId.equals, so it must not be null.
     */
    public String selectedId = "-1";// 已经选中的装扮的id
    public boolean showTime = false;

    public MallEnterRoomEffectAdapter(List<HnMallListModel.DBean.ListBean> datas, boolean showTime) {
        super(R.layout.adapter_mall_enter_room_effect, datas);
        this.showTime = showTime;
    }

    @Override
    public void convert(BaseViewHolder helper, HnMallListModel.DBean.ListBean bean) {
        HnRelativeLayout mLl_select = helper.getView(R.id.mLlSelect);
        // Both branches set the tick and the background, so a recycled row never keeps a previous
        // item's selection look; setGone with false shows the view.
        if (selectedId.equals(bean.getOrnament_id())) {
            helper.setGone(R.id.mIvSelect, false);
            mLl_select.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_mall_img_bg_top));
        } else {
            helper.setGone(R.id.mIvSelect, true);
            mLl_select.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_mall_img_bg_f5_top));
        }

        FrescoImageView mIv_image = helper.getView(R.id.mIvImage);
        FrescoLoader.loadSizedImage(mIv_image, bean.getOrnament_static_img());

        // An effective day of "-1" reads as permanent; any other value gets the day suffix, e.g.
        // "30" becomes "30天".
        helper.setText(R.id.mTvDay, "-1".equals(bean.getOrnament_effective_day()) ? "永久" : (bean.getOrnament_effective_day() + "天"));
        helper.setText(R.id.mTvName, bean.getOrnament_name());

        HnSkinTextView mTv_price = helper.getView(R.id.mTvPrice);
        // Expiry mode shows show_time with no icon, coloured differently when expire_flg is "Y".
        if (showTime) {// 显示到期时间
            mTv_price.setText(bean.getShow_time());
            mTv_price.setLeftDrawable(0);
            if ("Y".equals(bean.getExpire_flg())) {
                mTv_price.setTextColor(ContextCompat.getColor(getContext(), R.color.comm_text_color_black_s));
            } else {
                mTv_price.setTextColor(ContextCompat.getColor(getContext(), R.color.comm_text_color_main));
            }
        } else {
            // Buy mode shows the score or coin price with the matching icon, and falls back to the
            // subtitle with no icon for any other category.
            if ("score".equals(bean.getOrnament_buy_category())) {
                mTv_price.setText(bean.getOrnament_sale_score());
                mTv_price.setLeftDrawable(R.drawable.icon_integral_small);
                mTv_price.setTextColor(ContextCompat.getColor(getContext(), R.color.comm_text_color_black_hs));
            } else if ("coin".equals(bean.getOrnament_buy_category())) {
                mTv_price.setText(bean.getOrnament_sale_coin());
                mTv_price.setLeftDrawable(R.drawable.icon_coin_48);
                mTv_price.setTextColor(ContextCompat.getColor(getContext(), R.color.comm_text_color_black_hs));
            } else {
                mTv_price.setText(bean.getOrnament_subtitle());
                mTv_price.setLeftDrawable(0);
                mTv_price.setTextColor(ContextCompat.getColor(getContext(), R.color.comm_text_color_black_hs));
            }
        }

        helper.setGone(R.id.mIvPlay, false);
    }

    /**
     * 更新选中的座驾，刷新列表
     */
    public void setSelectedId(String id) {
        this.selectedId = id;
        notifyDataSetChanged();
    }

}
