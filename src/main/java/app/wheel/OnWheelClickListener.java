package app.wheel;

import com.hn.library.picker.wheel.WheelView;

/**
 * Wheel item click listener
 *
 */

public interface OnWheelClickListener {
    /**
     * Callback method to be invoked when current item clicked
     *   回调方法来调用当前项目点击
     * wheel  轮子   index  指数  item  项目
     * @param wheel the wheel view  轮子的看法
     * @param itemIndex the index of clicked item    clicked item 的索引
     */
    void onItemClicked(WheelView wheel, int itemIndex);
}
