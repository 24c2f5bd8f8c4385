/*
 * A leaf node carrying one CollectInfo for a detail row, plus a flag that ContentNodeProvider
 * reads to choose the row's bottom padding: 10dp when true, 0 when false. getChildNode returns
 * null, so the node has nothing beneath it.
 */
package app.setting.greeting;

import com.chad.library.adapter.base.entity.node.BaseNode;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.seldarel.model.HnCollectInfoListModel;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class CollectInfoItem extends BaseNode {
    @NotNull
    public final HnCollectInfoListModel.CollectInfo collectInfo;
    /**
     * Fixed at construction; to change the padding a new item has to be built.
     */
    public final boolean expanded;

    public CollectInfoItem(@NotNull HnCollectInfoListModel.CollectInfo collectInfo, boolean expanded) {
        super();
        Intrinsics.checkNotNullParameter(collectInfo, "collectInfo");
        this.collectInfo = collectInfo;
        this.expanded = expanded;
    }

    @NotNull
    public final HnCollectInfoListModel.CollectInfo getCollectInfo() {
        return this.collectInfo;
    }

    public final boolean isExpanded() {
        return this.expanded;
    }

    @Override
    public List<BaseNode> getChildNode() {
        return null;
    }

    static {
        // Creates a Companion once when the class loads; the instance is not kept.
        new CollectInfoItem.Companion((DefaultConstructorMarker) null);
    }

    public static final class Companion {

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
