/*
 * Shows a two-level list that can be expanded, with group headers drawn by RootNodeProvider and
 * detail rows drawn by ContentNodeProvider. getItemType maps each node's class to the view type
 * that the matching provider returns, 0 for groups and 1 for items. The constructor passes the
 * content base URL on to the item provider.
 */
package app.setting.greeting;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class CollectInfoAdapter extends BaseNodeAdapter {
    public int getItemType(@NotNull List<? extends BaseNode> data, int position) {
        Intrinsics.checkNotNullParameter(data, "data");
        BaseNode node = data.get(position);
        if (node instanceof CollectInfoGroup) {
            return 0;
        }
        if (node instanceof CollectInfoItem) {
            return 1;
        }
        // Any other node class gets -1, which neither registered provider returns.
        return -1;
    }

    public CollectInfoAdapter(@NotNull String contentUrl) {
        super(null);
        Intrinsics.checkNotNullParameter(contentUrl, "contentUrl");
        this.addNodeProvider(new RootNodeProvider());
        this.addNodeProvider(new ContentNodeProvider(contentUrl));
    }
}
