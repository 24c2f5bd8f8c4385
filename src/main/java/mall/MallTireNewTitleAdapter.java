/*
 * Binds title ornaments into rows that show a price label, image, name and an optional tag,
 * drawing the row at selectedPosition with the selected background. showPreview, fixed at
 * construction, toggles the preview label on every row. The selection and click-listener fields
 * are only stored through setters here, so a caller must move the selection and refresh rows
 * itself.
 */
package mall;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.view.edit.HnSkinTextView;
import com.seldarel.model.HnMallListModel;
import com.teamgame.top.R;

import app.color.ContextResKt;
import app.color.ViewExtKt;
import app.image.FrescoLoader;

/**
 * Desc:商城尾巴，新的头衔 Adapter
 */
public final class MallTireNewTitleAdapter extends BaseQuickAdapter<HnMallListModel.DBean.ListBean, BaseViewHolder> implements com.chad.library.adapter.base.module.LoadMoreModule {

    /**
     * Holds a callback taking a position and an item; both setters write it.
     */
    public Function2<? super Integer, ? super HnMallListModel.DBean.ListBean, Unit> clickListener;
    public final boolean showPreview;
    public int lastPosition;
    /**
     * Defaults to 0, so the first row shows the selected background until changed.
     */
    public int selectedPosition;

    public MallTireNewTitleAdapter(boolean showPreview, boolean needSelect, boolean needCheckUnmountOrnament, String mType) {
        super(R.layout.adapter_mall_personality_tire_new_title, null);
        this.showPreview = showPreview;
    }

    @Override
    public void convert(BaseViewHolder holder, HnMallListModel.DBean.ListBean mallListModel) {
        RelativeLayout hrlRootView = holder.getView(R.id.hrlRootView);
        // Compared with the holder's adapter position; a changed selectedPosition shows only after
        // those rows rebind.
        hrlRootView.setBackground(ContextResKt.getDrawableOf(hrlRootView.getContext(), holder.getAdapterPosition() == selectedPosition ? R.drawable.shape_mall_item_bg_select : R.drawable.shape_mall_item_bg));
        TextView tv_price = holder.getView(R.id.tvPreview);
        ViewExtKt.setVisibleOrGone(tv_price, showPreview);
        HnSkinTextView mTvPrice = holder.getView(R.id.mTvPrice);
        String orName = "";
        // The price text comes from the ornament's buy category; a null category yields an empty
        // label with no icon.
        String orCatgory = mallListModel.getOrnament_buy_category();
        if (orCatgory!= null){
            switch (orCatgory) {
                // "-1" means permanent and shows just 永久 with no icon.
                case "-1":
                    mTvPrice.setLeftDrawable(0);
                    orName = "永久";
                    break;
                case "score":
                    mTvPrice.setLeftDrawable(R.drawable.icon_integral_small);
                    // Price and duration are joined by a slash, e.g. score "100" with 7 days gives
                    // "100/7天", and -1 days gives "100/永久"; Intrinsics.areEqual is a null-safe
                    // equals.
                    String score = Intrinsics.areEqual(mallListModel.getOrnament_effective_day(), "-1") ? mallListModel.getOrnament_sale_score() + "/永久" : mallListModel.getOrnament_sale_score() + "/" + mallListModel.getOrnament_effective_day() + "天";
                    orName = score;
                    break;
                case "coin":
                    mTvPrice.setLeftDrawable(R.drawable.icon_coin_48);
                    // Same format with the coin price, e.g. "500/30天".
                    String coin = Intrinsics.areEqual(mallListModel.getOrnament_effective_day(), "-1") ? mallListModel.getOrnament_sale_coin() + "/永久" : mallListModel.getOrnament_sale_coin() + "/" + mallListModel.getOrnament_effective_day() + "天";
                    orName = coin;
                    break;
                default:
                    // Unknown categories clear the icon and the text so a recycled row does not
                    // keep an old price.
                    mTvPrice.setLeftDrawable(0);
                    orName = "";
                    break;
            }
            mTvPrice.setText(orName);
        }else {
            mTvPrice.setLeftDrawable(0);
            mTvPrice.setText(orName);
        }
        FrescoImageView mIvImage = holder.getView(R.id.mIvImage);
        FrescoLoader.loadSizedImage(mIvImage, mallListModel.getOrnament_static_img());
        holder.setText(R.id.tvName, mallListModel.getOrnament_name());
        TextView mTvTag = holder.getView(R.id.tvTag);
        // The tag reads a separate buy_category field; it is hidden when that field is null or
        // empty and otherwise shown with its text.
        if (TextUtils.isEmpty(mallListModel.getBuy_category())) ViewExtKt.showIf(mTvTag, false);
        else {
            ViewExtKt.showIf(mTvTag, true);
            mTvTag.setText(mallListModel.getBuy_category());
        }
    }

    public final int getLastPosition() {
        return this.lastPosition;
    }

    public final int getSelectedPosition() {
        return this.selectedPosition;
    }

    public final void setLastPosition(int i) {
        this.lastPosition = i;
    }

    public final void setClickListener(Function2<? super Integer, ? super HnMallListModel.DBean.ListBean, Unit> function2) {
        this.clickListener = function2;
    }

    public final void setSelectedPosition(int i) {
        this.selectedPosition = i;
    }

    public final void setItemClickListener(Function2<? super Integer, ? super HnMallListModel.DBean.ListBean, Unit> listener) {
        setClickListener(listener);
    }

}
