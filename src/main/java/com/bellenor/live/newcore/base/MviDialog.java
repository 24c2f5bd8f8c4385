/*
 * Contract for a dialog backed by a view binding, with setup and data-observation hooks.
 */
package com.bellenor.live.newcore.base;

import androidx.viewbinding.ViewBinding;

public interface MviDialog<VB extends ViewBinding> {
    /** 视图绑定对象 */
    VB getBinding();
    
    /** 初始化视图 */
    void initUI();
    
    /** 数据观察 */
    void observeData();
}
