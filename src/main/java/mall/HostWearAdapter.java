/*
 * Binds each ornament entry to a row showing its image, expiry text, name, duration badge and a
 * use button, styled by whether the entry is expired and whether its id equals currentOrnamentId.
 * A tap on the use button goes through ThrottledClickListener, which fetches the listener stored
 * here through getUseListener and hands it the row's item. Callers set currentOrnamentId and the
 * listener before rows are bound. convert reads currentOrnamentId at bind time, so a change only
 * shows on rows bound afterwards.
 */
package mall;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldarel.model.HnMallListModel;
import com.teamgame.top.R;

import app.color.ContextResKt;
import app.image.FrescoLoader;
import com.chad.library.adapter.base.module.LoadMoreModule;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Host-wear ornament list shown inside the dress-up page.
 */
public final class HostWearAdapter extends BaseQuickAdapter<HnMallListModel.DBean.ListBean, BaseViewHolder>
        implements LoadMoreModule {

    /**
     * Held with a wildcard so setUseListener accepts listeners typed on a supertype, and
     * getUseListener casts it back. It must be set before a use button is tapped, because the
     * click listener invokes it without a null check.
     */
    public Function1<? super HnMallListModel.DBean.ListBean, Unit> mUseListener;
    /**
     * Compared with TextUtils.equals against each non-expired item's id, so a null here matches
     * only items whose id is also null.
     */
    public String currentOrnamentId = "";

    public HostWearAdapter() {
        super(R.layout.adapter_my_dress_up_host_wear_item);
    }

    @Override
    public void convert(BaseViewHolder holder, HnMallListModel.DBean.ListBean item) {
        FrescoLoader.loadSizedImage(holder.getView(R.id.mIvImage), item.getOrnament_static_img());
        holder.setText(R.id.tvOutDate, item.getShow_time());
        holder.setText(R.id.tvName, item.getOrnament_name());
        // An effective-day value of "-1" shows mall_forever. Any other value is formatted into
        // mall_effective_days; for example, "7" fills that string's argument with 7.
        holder.setText(R.id.tvDay, "-1".equals(item.getOrnament_effective_day()) ?
                getContext().getString(R.string.mall_forever) :
                getContext().getString(R.string.mall_effective_days, item.getOrnament_effective_day()));
        // Expired rows get the out-of-date background and white text on both the badge and the
        // button. The button reads mall_use whatever currentOrnamentId holds.
        if ("Y".equals(item.getExpire_flg())) {
            TextView day = holder.getView(R.id.tvDay);
            day.setBackground(ContextResKt.getDrawableOf(day.getContext(), R.drawable.shape_my_dress_up_out_date));
            day.setTextColor(ContextResKt.getColorOf(day.getContext(), R.color.white));

            TextView usage = holder.getView(R.id.tvUsage);
            usage.setText(usage.getContext().getString(R.string.mall_use));
            usage.setTextColor(ContextResKt.getColorOf(usage.getContext(), R.color.white));
            usage.setBackground(ContextResKt.getDrawableOf(usage.getContext(), R.drawable.shape_my_dress_up_out_date));
        } else {
            // Both branches set the background, text and colour on both views, because recycled
            // holders would otherwise keep the previous row's style.
            TextView day = holder.getView(R.id.tvDay);
            day.setBackground(ContextResKt.getDrawableOf(day.getContext(), R.drawable.shape_my_dress_up_indate_date_bg));
            day.setTextColor(ContextResKt.getColorOf(day.getContext(), R.color.home_party_pk_week_2));

            TextView usage = holder.getView(R.id.tvUsage);
            // The in-use item shows mall_in_use with no background and the badge colour. Every
            // other item shows mall_use on shape_main_max with white text.
            usage.setText(usage.getContext().getString(
                    TextUtils.equals(item.getOrnament_id(), currentOrnamentId) ? R.string.mall_in_use : R.string.mall_use));
            usage.setBackground(TextUtils.equals(item.getOrnament_id(), currentOrnamentId) ? null :
                    ContextResKt.getDrawableOf(usage.getContext(), R.drawable.shape_main_max));
            usage.setTextColor(ContextResKt.getColorOf(usage.getContext(),
                    TextUtils.equals(item.getOrnament_id(), currentOrnamentId) ? R.color.home_party_pk_week_2 : R.color.comm_text_color_white));
        }
        View usage = holder.getView(R.id.tvUsage);
        // A fresh listener is made on each bind so that a recycled view reports the item it now
        // shows. Taps within 1000 ms of the last accepted tap on the same view are dropped.
        usage.setOnClickListener(new ThrottledClickListener(usage, 1000L,
                this, item));
    }

    @SuppressWarnings("unchecked")
    public Function1<HnMallListModel.DBean.ListBean, Unit> getUseListener() {
        return (Function1<HnMallListModel.DBean.ListBean, Unit>) mUseListener;
    }

    public String getCurrentOrnamentId() {
        return currentOrnamentId;
    }

    public void setCurrentOrnamentId(String currentOrnamentId) {
        this.currentOrnamentId = currentOrnamentId;
    }

    /**
     * Same effect as setUseListener.
     */
    public void bindUseListener(Function1<? super HnMallListModel.DBean.ListBean, Unit> listener) {
        setUseListener(listener);
    }

    public void setUseListener(Function1<? super HnMallListModel.DBean.ListBean, Unit> listener) {
        mUseListener = listener;
    }
}
