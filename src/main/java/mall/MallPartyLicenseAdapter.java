/*
 * Shows party-room licenses with price, icon and name, drawing the row at selectedPosition with
 * the selected background. The selection setters only store values, so the caller must refresh
 * rows for a change to show.
 */
package mall;

import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hn.library.control.HnAppConfigUtil;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.view.edit.HnSkinTextView;
import com.seldarel.model.HnMallPartyRoomLicenseModel;
import com.teamgame.top.R;

import app.color.ContextResKt;
import app.image.FrescoLoader;

/**
 * 购买执照
 */
public final class MallPartyLicenseAdapter extends BaseQuickAdapter<HnMallPartyRoomLicenseModel.DBean.ListBean, BaseViewHolder> implements com.chad.library.adapter.base.module.LoadMoreModule {

    /**
     * Defaults to 0, so the first row is drawn as selected until a caller sets another position.
     */
    public int selectedPosition;
    /**
     * Only stored and returned here; binding does not read it.
     */
    public int lastPosition;

    public MallPartyLicenseAdapter() {
        super(R.layout.adapter_mall_party_license, null);
    }

    @Override
    public void convert(BaseViewHolder holder, HnMallPartyRoomLicenseModel.DBean.ListBean mallListModel) {
        RelativeLayout hrlRootView = holder.getView(R.id.hrlRootView);
        // Compared with the holder's adapter position, which counts any header rows the base
        // adapter adds.
        hrlRootView.setBackground(ContextResKt.getDrawableOf(hrlRootView.getContext(), holder.getAdapterPosition() == selectedPosition ? R.drawable.shape_mall_item_bg_select : R.drawable.shape_mall_item_bg));
        HnSkinTextView mTvPrice = holder.getView(R.id.mTvPrice);
        // The coin amount and the configured coin name are joined with no separator.
        mTvPrice.setText(mallListModel.getParty_license_coin() + HnAppConfigUtil.getDefaultCoinName());
        FrescoImageView mIvImage = holder.getView(R.id.mIvImage);
        FrescoLoader.loadSizedImage(mIvImage, mallListModel.getParty_license_icon());
        holder.setText(R.id.tvName, mallListModel.getParty_license_name());
    }

    public final int getLastPosition() {
        return this.lastPosition;
    }

    public final int getSelectedPosition() {
        return this.selectedPosition;
    }

    public final void setLastPosition(int lastPosition) {
        this.lastPosition = lastPosition;
    }

    public final void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }


}
