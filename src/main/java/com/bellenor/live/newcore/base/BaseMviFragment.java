/*
 * Base fragment that inflates a view binding in onCreateView, exposes it only while the view
 * exists, and runs initUI then observe from onViewCreated. onDestroyView drops the binding and
 * empties the id-to-view cache, so views from a destroyed hierarchy are not handed out after the
 * view is recreated.
 */
package com.bellenor.live.newcore.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

public abstract class BaseMviFragment<VB extends ViewBinding> extends Fragment {
    /**
     * Non-null only from onCreateView until onDestroyView; getBinding throws outside that window.
     */
    private VB _binding;
    public final VB getBinding() {
        VB vb = this._binding;
        if (vb == null) {
            throw new IllegalStateException("Binding is only valid between onCreateView and onDestroyView.".toString());
        } else {
            return vb;
        }
    }
    
    public abstract VB initBinding(LayoutInflater inflater, ViewGroup container);
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The subclass inflates the binding; its root is what the fragment returns as its view.
        this._binding = this.initBinding(inflater, container);
        View root = this.getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }
    
    @Override
    public void onDestroyView() {
        // Cleared before super so the binding is not reachable from the destroyed view afterwards.
        this._binding = null;
        super.onDestroyView();
        this.clearViewCache();
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so both hooks can use getBinding.
        this.initUI();
        this.observe();
    }
    
    /** 初始化视图 */
    public void initUI() {
        // 可选实现
    }
    
    /** 观察数据变化 */
    public void observe() {
        // 可选实现
    }

    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public void clearViewCache() { viewCache.clear(); }

    @Nullable
    public android.view.View findCachedViewById(int resId) {
        android.view.View r = viewCache.get(resId);
        // Uses getView(); before the view exists or after it is destroyed this returns null and
        // caches nothing.
        if (r == null) { View root = getView(); if (root != null) { r = root.findViewById(resId); if (r != null) viewCache.put(resId, r); } }
        return r;
    }
}
