/*
 * Fixes the order of the subclass hooks around the fragment lifecycle: initView and initData run
 * inside onCreateView before the view is returned, fetchData runs only in onActivityCreated, and
 * the ButterKnife binding made between them is released in onDestroyView. mActivity is set in
 * onAttach only for a BaseActivity host. It lets the loading-state and network helpers hand their
 * work to the activity, with the loading layout itself as the fallback.
 */
package com.hn.library.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrFrameLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's fragments: inflates getContentViewId(), binds the ButterKnife views, calls
 * initView, and once the view stands, fetchData.
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Null when the host activity is not a BaseActivity; the helpers below check it before use.
     */
    public BaseActivity mActivity;
    public View mRootView;
    /** The page-visit token that pairs a tab's enter and leave reports (PageTracker). */
    public String random;
    /**
     * Kept from onCreateView so onDestroyView can release the bound view references; it is nulled
     * after unbinding, so a second call does nothing.
     */
    private Unbinder unbinder;

    /**
     * The layout inflated as mRootView with attachToRoot false, so the fragment manager, not this
     * code, adds it to container.
     */
    public abstract int getContentViewId();

    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    public void fetchData() {
    }

    /** Loads the page's first data; runs once the view is built (after initView). */
    public void initData() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BaseActivity) {
            mActivity = (BaseActivity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(getContentViewId(), container, false);
        unbinder = ButterKnife.bind(this, mRootView);
        // Both hooks run before the view is attached and before the activity has finished
        // creating, so work that needs the activity belongs in fetchData.
        initView(inflater, container, savedInstanceState);
        initData();
        return mRootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so fetchData already sees mRootView and the bound views.
        fetchData();
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    /**
     * With a BaseActivity host the activity decides how to show the state; otherwise the layout is
     * set directly, and a null layout with no such host does nothing.
     */
    public void setLoadViewState(int state, HnLoadingLayout loadingLayout) {
        if (mActivity != null) {
            mActivity.setLoadViewState(state, loadingLayout);
        } else if (loadingLayout != null) {
            loadingLayout.setStatus(state);
        }
    }

    /** A tab of a pager scrolls its list back to the top; the tabs with a list override this. */
    public void gotoTop() {
    }

    public void openActivity(Class<? extends android.app.Activity> cls) {
        startActivity(new android.content.Intent(getActivity(), cls));
    }

    /**
     * Without a BaseActivity host this does nothing.
     */
    public void setNetwork(HnLoadingLayout loadingLayout) {
        if (mActivity != null) {
            mActivity.setNetwork(loadingLayout);
        }
    }

    /**
     * Null-safe; ends the pull-to-refresh animation once a load has finished.
     */
    public void closeRefresh(PtrFrameLayout refresh) {
        if (refresh != null) {
            refresh.refreshComplete();
        }
    }
}
