/*
 * Binds CollectInfoGroup header rows, view type 0, into adapter_root_node_list with the record
 * title and an arrow drawn at the end of the text. A click collapses an expanded group, or expands
 * a collapsed one through expandAndCollapseOther. The arrow is redrawn from isExpanded whenever
 * the row is bound again.
 */
package app.setting.greeting;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.entity.node.BaseNode;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.teamgame.top.R;

import org.jetbrains.annotations.NotNull;

public final class RootNodeProvider extends BaseNodeProvider {

    public void convert(@NotNull BaseViewHolder helper, @NotNull BaseNode item) {
        Intrinsics.checkNotNullParameter(helper, "helper");
        Intrinsics.checkNotNullParameter(item, "item");
        CollectInfoGroup data = (CollectInfoGroup) item;
        // Arrow icon reflects whether the group is expanded
        int arrowIcon = data.isExpanded() ? R.drawable.icon_mine_down : R.drawable.icon_mine_next;
        TextView nameView = (TextView) helper.getView(R.id.tv_name);
        // The relative end slot keeps the arrow after the text in both left-to-right and
        // right-to-left layouts; the other three slots are cleared with 0.
        nameView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, arrowIcon, 0);
        helper.setText(R.id.tv_name, data.getCollectInfo().getCollect_info_title());
    }

    /**
     * Nodes that are not CollectInfoGroup are ignored. When getAdapter returns null the click does
     * nothing.
     */
    public void onClick(@NotNull BaseViewHolder helper, @NotNull View view, @NotNull BaseNode data, int position) {
        Intrinsics.checkNotNullParameter(helper, "helper");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(data, "data");
        if (data instanceof CollectInfoGroup) {
            if (((CollectInfoGroup) data).isExpanded()) {
                BaseNodeAdapter adapter = getAdapter();
                if (adapter != null) {
                    adapter.collapse(position);
                }
            } else {
                BaseNodeAdapter adapter = this.getAdapter();
                if (adapter != null) {
                    adapter.expandAndCollapseOther(position);
                }
            }
        }

    }

    public int getItemViewType() {
        return 0;
    }

    public int getLayoutId() {
        return R.layout.adapter_root_node_list;
    }
}
