/*
 * Binds speech-bubble ornaments into rows, ticking the row whose list index equals
 * selectedPosition and showing an expiry line or a buy price. showTime is fixed by the
 * constructor; setSelectItem stores a position and rebinds every row.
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

/**
 * 发言气泡
 */
public class MallSpeakHaloAdapter extends BaseQuickAdapter<HnMallListModel.DBean.ListBean, BaseViewHolder> implements com.chad.library.adapter.base.module.LoadMoreModule {

    /**
     * -1 means no tick, since a bound item's indexOf is never -1.
     */
    public int selectedPosition = -1;
    public boolean showTime = false;

    public MallSpeakHaloAdapter(List<HnMallListModel.DBean.ListBean> datas,boolean showTime) {
        super(R.layout.adapter_mall_speak_halo, datas);
        this.showTime = showTime;
    }

    @Override
    public void convert(BaseViewHolder helper, HnMallListModel.DBean.ListBean bean) {
        // The position comes from indexOf, a linear equals scan that returns the first equal
        // item's index.
        if (selectedPosition == getData().indexOf(bean)) {
            helper.setGone(R.id.mIvSelect, false);
        } else {
            helper.setGone(R.id.mIvSelect, true);
        }

        FrescoImageView mIv_image = helper.getView(R.id.mIvImage);
        FrescoLoader.loadSizedImage(mIv_image, bean.getOrnament_static_img());

        // "-1" days reads as permanent; e.g. "15" becomes "15天".
        helper.setText(R.id.mTvDay, "-1".equals(bean.getOrnament_effective_day()) ? "永久" : (bean.getOrnament_effective_day() + "天"));
        helper.setText(R.id.mTvName, bean.getOrnament_name());

        HnSkinTextView mTv_price = helper.getView(R.id.mTvPrice);
        // Expiry mode shows show_time without an icon, coloured by whether expire_flg is "Y".
        if (showTime){// 显示到期时间
            mTv_price.setText(bean.getShow_time());
            mTv_price.setLeftDrawable(0);
            if ("Y".equals(bean.getExpire_flg())){
                mTv_price.setTextColor(ContextCompat.getColor(getContext() , R.color.comm_text_color_black_s));
            }else {
                mTv_price.setTextColor(ContextCompat.getColor(getContext() , R.color.comm_text_color_main));
            }
        }else{
            // Only score is special-cased; every other category, including null, is shown as a
            // coin price with the coin icon.
            if ("score".equals(bean.getOrnament_buy_category())) {
                mTv_price.setText(bean.getOrnament_sale_score());
                mTv_price.setLeftDrawable(R.drawable.icon_integral_small);
                mTv_price.setTextColor(ContextCompat.getColor(getContext() , R.color.comm_text_color_black_hs));
            } else {
                mTv_price.setText(bean.getOrnament_sale_coin());
                mTv_price.setLeftDrawable(R.drawable.icon_coin_48);
                mTv_price.setTextColor(ContextCompat.getColor(getContext() , R.color.comm_text_color_black_hs));
            }
        }

        // The play icon is made visible on every row.
        helper.setGone(R.id.mIvPlay, false);
    }

    /**
     * Rebinds all rows so both the old and the new selection redraw.
     */
    public void setSelectItem(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }
}
