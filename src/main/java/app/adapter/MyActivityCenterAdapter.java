/*
 * Binds each activity-center list entry to one row: it loads the banner image, shows the start and
 * end dates as a range, and shows the "ended" cover and label only for finished entries. Tapping a
 * row opens the entry's target in the web screen, with a one-second guard against repeated taps.
 * The LoadMoreModule interface mixes the adapter library's paging support into this adapter.
 */
package app.adapter;

import android.view.View;
import android.widget.Checkable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hn.library.fresco.FrescoImageView;
import com.teamgame.top.R;
import com.bellenor.live.model.HnMyActivityCenterModel;
import com.bellenor.live.ui.web.HnWebActivity;

import app.color.ViewExtKt;
import app.image.FrescoLoader;
import app.util.DateUtils;

/**
 * 个人活动中心Adapter
 */
public final class MyActivityCenterAdapter extends BaseQuickAdapter<HnMyActivityCenterModel.DBean.ListBean, BaseViewHolder> implements com.chad.library.adapter.base.module.LoadMoreModule {

    public MyActivityCenterAdapter() {
        // Null data leaves the data list at the library default (an empty list).
        super(R.layout.adapter_item_my_activity_center, null);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, final HnMyActivityCenterModel.DBean.ListBean item) {
        FrescoLoader.loadSizedImage((FrescoImageView) baseViewHolder.getView(R.id.mIvImg), item.getActivity_in_list_img());
        // Both Unix timestamps use the pattern "MM月dd日" and are joined with "-", so the title
        // shows the date range, not a name.
        baseViewHolder.setText(R.id.mTvTitle, DateUtils.formatUnixTime(item.getActivity_start_time(), "MM月dd日") + "-" + DateUtils.formatUnixTime(item.getActivity_end_time(), "MM月dd日"));
        // setGone(view, true) hides the view, so the cover shows only when the flag is exactly
        // "Y"; a null or any other flag keeps it hidden.
        baseViewHolder.setGone(R.id.ivActivityEndCover, !"Y".equals(item.getActivity_end_flg()));
        baseViewHolder.setGone(R.id.tvActivityEnd, !"Y".equals(item.getActivity_end_flg()));
        final View itemView = baseViewHolder.itemView;
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                long currentTimeMillis = System.currentTimeMillis();
                // Taps within 1000 ms of the last recorded tap are ignored: last tap at 5000, tap
                // at 5800 gives 800, so nothing happens. Checkable views skip the guard.
                if ((currentTimeMillis - ViewExtKt.getTagTime(itemView) > 1000) || (itemView instanceof Checkable)) {
                    ViewExtKt.setTagTime(itemView, currentTimeMillis);
                    // The time is stored before launching, so the next tap is measured from this
                    // one.
                    HnWebActivity.launch(getContext(), "", item.getActivity_target_info(), "Other");
                }
            }
        });
    }
}
