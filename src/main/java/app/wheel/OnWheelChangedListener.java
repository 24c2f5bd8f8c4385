package app.wheel;

import com.hn.library.picker.wheel.WheelView;

/**
 * Called with the previous and new item values each time the wheel's current item changes, so
 * listeners can compare the two.
 */
public interface OnWheelChangedListener {  //滚轮变化监听
    /*
     * Callback method to be invoked when current item changed  回调方法在当前项目中调用
     *
     * @param wheel the wheel view whose state has changed  他的state已经改变的wheel view
     * @param oldValue the old value of current item 其中旧的值的当前项目
     * @param newValue the new value of current item  new value当前项目的值
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
