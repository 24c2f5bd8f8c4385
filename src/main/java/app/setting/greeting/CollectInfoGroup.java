/*
 * A top-level node that can be expanded, holding one CollectInfo record and the child nodes shown
 * under it. getChildNode hands the stored list to the node adapter when the group opens. The
 * expand state comes from BaseExpandNode, and RootNodeProvider reads it to pick the arrow and the
 * click action.
 */
package app.setting.greeting;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.seldarel.model.HnCollectInfoListModel;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CollectInfoGroup extends BaseExpandNode {
    public final List<BaseNode> children;
    @NotNull
    public final HnCollectInfoListModel.CollectInfo collectInfo;

    public CollectInfoGroup(@Nullable List<BaseNode> children, @NotNull HnCollectInfoListModel.CollectInfo collectInfo) {
        super();
        Intrinsics.checkNotNullParameter(collectInfo, "collectInfo");
        this.children = children;
        this.collectInfo = collectInfo;
    }

    @Nullable
    public List<BaseNode> getChildNode() {
        return this.children;
    }

    @NotNull
    public final HnCollectInfoListModel.CollectInfo getCollectInfo() {
        return this.collectInfo;
    }

    static {
        // Builds a GroupCompanion once when the class loads and keeps no reference to it.
        new CollectInfoGroup.GroupCompanion((DefaultConstructorMarker) null);
    }

    public static final class GroupCompanion {

        public GroupCompanion() {
        }

        public GroupCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
