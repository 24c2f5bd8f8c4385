package app.wheel;

import com.hn.library.picker.wheel.WheelView;

/**
 * Wheel scrolled listener interface.  滚动听界面。
 */

public interface OnWheelScrollListener {
    /**
     * Callback method to be invoked when scrolling started.  回调方法在开始滚动时启动。
     *
     * @param wheel the wheel view whose state has changed.
     */
    void onScrollingStarted(WheelView wheel);

    /**
     *  当滚动完成时被调用的回调方法。
     * Callback method to be invoked when scrolling ended.  当滚动结束时，调用的回调方法为
     *
     * @param wheel the wheel view whose state has changed.
     */
    void onScrollingFinished(WheelView wheel);
}
