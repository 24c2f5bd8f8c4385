/*
 * Hooks of a binding-backed activity; BaseMviActivity calls initUI before observe.
 */
package com.bellenor.live.newcore.base;

import androidx.viewbinding.ViewBinding;

public interface MviActivity<VB extends ViewBinding> {
    VB getBinding();
    void observe();
    void initUI();
}
