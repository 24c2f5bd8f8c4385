/*
 * Binds CollectInfoItem rows, view type 1 to match CollectInfoAdapter.getItemType, into
 * adapter_normal_node_list. Each bind sets the purpose text, fills a nested scene list through
 * SceneListAdapter and sets the bottom padding from the item's flag. Clicks on the two child views
 * registered in the constructor open a web page. Its URL joins the base URL given at construction,
 * the current user id and the record id.
 */
package app.setting.greeting;

import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.entity.node.BaseNode;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hn.library.control.HnUserControl;
import com.hn.library.recycler.HnLinearLayoutManager;
import com.seldarel.model.HnCollectInfoListModel;
import com.teamgame.top.R;
import com.bellenor.live.ui.web.HnWebActivity;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import app.util.AppUtils;
import app.util.DensityUtil;
import app.util.Logger;

public final class ContentNodeProvider extends BaseNodeProvider {
    @NotNull
    public final String contentUrl;

    /**
     * The cast assumes the adapter routes only type-1 nodes here; any other node type would throw
     * ClassCastException.
     */
    public void convert(@NotNull BaseViewHolder helper, @NotNull BaseNode item) {
        Intrinsics.checkNotNullParameter(helper, "helper");
        Intrinsics.checkNotNullParameter(item, "item");
        CollectInfoItem data = (CollectInfoItem) item;
        // Only the bottom padding changes, because left, top and right are read back from the
        // view. Both branches set it because row views are recycled: a view bound with 10dp would
        // keep that gap for an item whose flag is false.
        if (data.isExpanded()) {
            View itemView = helper.itemView;
            int paddingLeft = helper.itemView.getPaddingLeft();
            int paddingTop = helper.itemView.getPaddingTop();
            itemView.setPadding(paddingLeft, paddingTop, helper.itemView.getPaddingRight(), DensityUtil.dp2px(this.getContext(), 10.0F));
        } else {
            View itemView = helper.itemView;
            int paddingLeft = helper.itemView.getPaddingLeft();
            int paddingTop = helper.itemView.getPaddingTop();
            itemView.setPadding(paddingLeft, paddingTop, helper.itemView.getPaddingRight(), 0);
        }

        helper.setText(R.id.tv_purpose, data.getCollectInfo().getCollect_info_purpose());
        RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.rv_scenes);
        // A new layout manager and a new adapter are attached on every bind. With nested scrolling
        // off, the inner list does not scroll by itself inside the outer list.
        recyclerView.setHasFixedSize(true);
        Context context = recyclerView.getContext();
        recyclerView.setLayoutManager(new HnLinearLayoutManager(context));
        recyclerView.setItemAnimator(null);
        recyclerView.setNestedScrollingEnabled(false);
        List<HnCollectInfoListModel.CollectInfoScene> scenes = data.getCollectInfo().getCollect_info_scene();
        // Throws if the record's scene list is null; an empty list just shows no scene rows.
        Intrinsics.checkNotNullExpressionValue(scenes, "data.collectInfo.collect_info_scene");
        recyclerView.setAdapter(new SceneListAdapter(scenes));
    }

    public int getItemViewType() {
        return 1;
    }

    public int getLayoutId() {
        return R.layout.adapter_normal_node_list;
    }

    /**
     * Example: base "base", user id 42 and record id 7 give "base/42/7". The user id is read from
     * HnUserControl at click time, so it reflects whoever is logged in then.
     */
    public void onChildClick(@NotNull BaseViewHolder helper, @NotNull View view, @NotNull BaseNode data, int position) {
        Intrinsics.checkNotNullParameter(helper, "helper");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(data, "data");
        super.onChildClick(helper, view, data, position);
        CollectInfoItem infoItem = (CollectInfoItem) data;
        String completeContentUrl = this.contentUrl + "/" + HnUserControl.getInstance().getUserId() + "/" + infoItem.getCollectInfo().getCollect_info_id();
        Logger.i("completeContentUrl:" + completeContentUrl);
        HnWebActivity.launch(this.getContext(), AppUtils.getStringById(R.string.user_info_list_collect), completeContentUrl, "Rule");
    }

    public ContentNodeProvider(@NotNull String contentUrl) {
        super();
        Intrinsics.checkNotNullParameter(contentUrl, "contentUrl");
        this.contentUrl = contentUrl;
        // Only these two view ids reach onChildClick; taps elsewhere on the row do not open the
        // page.
        this.addChildClickViewIds(R.id.tv_info_content_title, R.id.tv_info_content);
    }
}
