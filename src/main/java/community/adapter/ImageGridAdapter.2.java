package community.adapter;

import android.view.View;

import com.hn.library.fresco.FrescoImageView;
import com.seldarel.model.HnCommunityListModel;
import com.teamgame.top.R;

import java.util.List;

import app.image.FrescoLoader;
import com.hn.library.recycler.BaseViewHolder2;
import com.hn.library.recycler.SimpleRecyclerAdapter;

/**
 * Grid cells for a multi-image post. The count is padded to full rows of 3, and pad cells stay
 * invisible but keep their space.
 */
public class ImageGridAdapter extends SimpleRecyclerAdapter {
    public final CommunityListAdapter adapter;
    public final List imageList;
    public final HnCommunityListModel.DBean.ItemsBean item;

    public ImageGridAdapter(CommunityListAdapter adapter, List imageList, HnCommunityListModel.DBean.ItemsBean item) {
        this.adapter = adapter;
        this.imageList = imageList;
        this.item = item;
    }

    @Override
    public int getLayoutID(int position) {
        return R.layout.bbs_adapter_community_item_image;
    }

    @Override
    public int getItemCount() {
        // Counts of 3, 6 and 9 are already full rows and are returned unchanged. For example, 5
        // images give 6 cells, of which 1 is blank.
        if (imageList.size() == 1 || imageList.size() == 2) {
            //2张图 1张图只显示一行
            return 3;
        }
        if (imageList.size() == 4 || imageList.size() == 5) {
            //4张图 5张图 显示2行
            return 6;
        }
        //7张图 8 张图 9张图 显示三行
        if (imageList.size() == 7 || imageList.size() == 8) {
            //总共显示9张图 不足9张的显示 空白图片
            return 9;
        }
        return imageList.size();
    }

    @Override
    public void onBindView(BaseViewHolder2 helper, int position) {
        // An "empty" placeholder entry is treated like a pad cell.
        if (position < imageList.size() && !"empty".equals(imageList.get(position))) {
            helper.getView(R.id.mIvImageItem).setVisibility(View.VISIBLE);
            //显示真实图片
            FrescoLoader.loadImageWithHierarchy(((FrescoImageView) helper.getView(R.id.mIvImageItem)), ((String) imageList.get(position)));
        } else {
            //显示空白图
            helper.getView(R.id.mIvImageItem).setVisibility(View.INVISIBLE);
        }

        helper.getView(R.id.mRlChild).setOnClickListener(new ImageItemClickListener(this, position));
    }


}
