/*
 * Binds gift items for the mall treasure grid, marking items whose check flag is set with a scale
 * animation on the image and the selected background. The animation is loaded once, on first need,
 * and shared by every checked row; clearSelected unchecks one gift by id and refreshes its row.
 */
package mall;

import android.content.Context;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hn.library.fresco.FrescoImageView;
import com.seldarel.model.HnGiftListModel;
import com.teamgame.top.R;

import app.image.FrescoLoader;

import java.util.List;

public class MallTreasureAdapter extends BaseQuickAdapter<HnGiftListModel.DBean.GiftBean.ItemsBean, BaseViewHolder> {

    /**
     * Null until the first checked row binds; this one instance is started on every checked row's
     * image.
     */
    public ScaleAnimation scaleAnimation;

    public MallTreasureAdapter(List<HnGiftListModel.DBean.GiftBean.ItemsBean> datas) {
        super(R.layout.adapter_mall_treasure, datas);
    }

    @Override
    public void convert(BaseViewHolder helper, HnGiftListModel.DBean.GiftBean.ItemsBean bean) {
        FrescoImageView fivGift = helper.getView(R.id.mIvGift);
        FrescoLoader.loadSizedImage(fivGift, bean.getGift_logo());
        helper.setText(R.id.mTvGiftName, bean.getGift_name());
        TextView mTvGiftCoin = helper.getView(R.id.mTvGiftCoin);
        mTvGiftCoin.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_coin_36, 0, 0, 0);
        helper.setText(R.id.mTvGiftCoin, bean.getGift_coin());

        // Both branches reset the animation and the background so recycled views do not keep
        // another item's selected look.
        if (bean.isCheck()) {
            if (scaleAnimation == null) {
                initAnimation(getContext());
            }
            helper.getView(R.id.mIvGift).startAnimation(scaleAnimation);
            helper.getView(R.id.mLlClick).setBackgroundResource(R.drawable.shape_mall_item_bg_select);
        } else {
            helper.getView(R.id.mIvGift).clearAnimation();
            helper.getView(R.id.mLlClick).setBackgroundResource(R.drawable.shape_mall_item_bg);
        }
    }

    /**
     * 动画清除
     */
    public void clearSelected(String gift_id) {
        // Finds the first item with the given gift id, clears its flag and rebinds just that row;
        // if nothing matches, position stays -1 and nothing refreshes.
        int position = -1;
        for (HnGiftListModel.DBean.GiftBean.ItemsBean item : getData()) {
            if (gift_id.equals(item.getGift_id())) {
                item.setCheck(false);
                position = getData().indexOf(item);
                break;
            }
        }
        if (position >= 0 && position < getDefItemCount()) {
            notifyItemChanged(position);
        }
    }

    @Override
    public int getDefItemCount() {
        return super.getDefItemCount();
    }

    public final void initAnimation(Context context) {
        // The cast requires gift_anim to load as a ScaleAnimation, otherwise it throws
        // ClassCastException.
        scaleAnimation = (ScaleAnimation) AnimationUtils.loadAnimation(context, R.anim.gift_anim);
    }
}
