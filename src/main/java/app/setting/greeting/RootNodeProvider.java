package app.setting.greeting;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.teamgame.top.R;

import org.jetbrains.annotations.NotNull;

/**
 * Renders group headers and toggles their expansion on click.
 */
public final class RootNodeProvider extends l3.b_2 {

    public void b(@NotNull BaseViewHolder helper, @NotNull h3.b_2 item) {
        Intrinsics.checkNotNullParameter(helper, "helper");
        Intrinsics.checkNotNullParameter(item, "item");
        CollectInfoGroup data = (CollectInfoGroup) item;
        // Arrow icon reflects whether the group is expanded
        int arrowIcon = data.b() ? R.drawable.icon_mine_down : R.drawable.icon_mine_next;
        TextView nameView = (TextView) helper.getView(R.id.tv_name);
        nameView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, arrowIcon, 0);
        helper.setText(R.id.tv_name, data.getCollectInfo().getCollect_info_title());
    }

    public void n(@NotNull BaseViewHolder helper, @NotNull View view, @NotNull h3.b_2 data, int position) {
        Intrinsics.checkNotNullParameter(helper, "helper");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(data, "data");
        if (data instanceof CollectInfoGroup) {
            // Expanded groups collapse and collapsed groups expand; the adapter may be null, and
            // then the click does nothing.
            if (((CollectInfoGroup) data).b()) {
                c3.b_2 adapter = v();
                if (adapter != null) {
                    // Trailing ints are Kotlin default-argument masks; 14 and 126 leave the
                    // options after the position at their defaults.
                    c3.b_2.o(adapter, position, false, false, null, 14, null);
                }
            } else {
                c3.b_2 adapter = this.v();
                if (adapter != null) {
                    c3.b_2.r(adapter, position, false, false, false, false, null, null, 126, null);
                }
            }
        }

    }

    /**
     * Must match the type CollectInfoAdapter.f returns for CollectInfoGroup.
     */
    public int i() {
        return 0;
    }

    public int j() {
        return R.layout.adapter_root_node_list;
    }
}
