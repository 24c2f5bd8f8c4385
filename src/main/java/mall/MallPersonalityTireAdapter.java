/*
 * Binds mall tail ornaments into rows, ticking the item whose ornament id equals selectedId and
 * showing either an expiry line or a buy price. showTime is set once in the constructor and picks
 * the mode; setSelectedId stores a new id and rebinds every row so the tick moves.
 */
package mall;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.view.edit.HnSkinTextView;
import com.seldarel.model.HnMallListModel;
import com.teamgame.top.R;

import app.image.FrescoLoader;

import java.util.List;
import java.util.Objects;

public class MallPersonalityTireAdapter extends BaseQuickAdapter<HnMallListModel.DBean.ListBean, BaseViewHolder> implements com.chad.library.adapter.base.module.LoadMoreModule {

    //已经选中的装扮的id
    public String selectedId = "-1";
    public boolean showTime= false;

    public MallPersonalityTireAdapter(List<HnMallListModel.DBean.ListBean> datas,boolean showTime) {
        super(R.layout.adapter_mall_personality_tire_more, datas);
        this.showTime = showTime;
    }

    @Override
    public void convert(BaseViewHolder helper, HnMallListModel.DBean.ListBean mallListModel) {
        // Objects.equals tolerates a null selectedId or ornament id; the default "-1" leaves every
        // row unticked unless an item's id is "-1".
        if (Objects.equals(selectedId, mallListModel.getOrnament_id())) {
            helper.setGone(R.id.mIvSelect, false);
        } else {
            helper.setGone(R.id.mIvSelect, true);
        }

        FrescoImageView mIv_image = helper.getView(R.id.mIvImage);
        FrescoLoader.loadSizedImage(mIv_image, mallListModel.getOrnament_static_img());

        // "-1" days shows as permanent, otherwise the count plus the day suffix, e.g. "7" gives
        // "7天".
        helper.setText(R.id.mTvDay, "-1".equals(mallListModel.getOrnament_effective_day()) ? "永久" : (mallListModel.getOrnament_effective_day() + "天"));
        helper.setText(R.id.mTvName,mallListModel.getOrnament_name());

        HnSkinTextView mTv_price = helper.getView(R.id.mTvPrice);
        // Expiry mode drops the icon and colours show_time by whether expire_flg is "Y".
        if (showTime){// 显示到期时间
            mTv_price.setText(mallListModel.getShow_time());
            mTv_price.setLeftDrawable(0);
            if ("Y".equals(mallListModel.getExpire_flg())){
                mTv_price.setTextColor(ContextCompat.getColor(getContext() , R.color.comm_text_color_black_s));
            }else {
                mTv_price.setTextColor(ContextCompat.getColor(getContext() , R.color.comm_text_color_main));
            }
        }else {
            // Score and coin categories show their own price and icon; any other category shows
            // the subtitle without an icon.
            if ("score".equals(mallListModel.getOrnament_buy_category())) {
                mTv_price.setText(mallListModel.getOrnament_sale_score());
                mTv_price.setLeftDrawable(R.drawable.icon_integral_small);
                mTv_price.setTextColor(ContextCompat.getColor(getContext() , R.color.comm_text_color_black_hs));
            } else if ("coin".equals(mallListModel.getOrnament_buy_category())) {
                mTv_price.setText(mallListModel.getOrnament_sale_coin());
                mTv_price.setLeftDrawable(R.drawable.icon_coin_48);
                mTv_price.setTextColor(ContextCompat.getColor(getContext() , R.color.comm_text_color_black_hs));
            }else {
                mTv_price.setText(mallListModel.getOrnament_subtitle());
                mTv_price.setLeftDrawable(0);
                mTv_price.setTextColor(ContextCompat.getColor(getContext() , R.color.comm_text_color_black_hs));
            }
        }

        // The play icon is shown on every row.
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
