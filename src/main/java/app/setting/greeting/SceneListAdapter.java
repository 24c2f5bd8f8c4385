/*
 * A flat list adapter for the scenes of one collection record; ContentNodeProvider builds a new
 * one on each bind. Each row shows the scene remark and the collection count with the suffix "次".
 */
package app.setting.greeting;

import com.chad.library.adapter.base.BaseQuickAdapter;

import kotlin.jvm.internal.Intrinsics;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldarel.model.HnCollectInfoListModel;
import com.teamgame.top.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;


public final class SceneListAdapter extends BaseQuickAdapter<HnCollectInfoListModel.CollectInfoScene, BaseViewHolder> {
    @Override
    public void convert(@NotNull BaseViewHolder holder, @NotNull HnCollectInfoListModel.CollectInfoScene item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        holder.setText(R.id.tv_scenes, item.getCollect_info_scene_remark());
        // The count is joined with string concatenation, so a value of 3 shows as "3次".
        holder.setText(R.id.tv_collect_count, item.getCollect_info_times() + "次");
    }

    public SceneListAdapter(@NotNull List<HnCollectInfoListModel.CollectInfoScene> data) {
        super(R.layout.adapter_collect_scenes_list, data);
        Intrinsics.checkNotNullParameter(data, "data");
    }
}
