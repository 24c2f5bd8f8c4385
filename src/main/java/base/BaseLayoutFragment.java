/*
 * Keeps the inflated view for the fragment's whole lifetime, so the views found in initView stay
 * valid when the view is re-created. Subclasses supply the layout id and the two hooks.
 */
package base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * A fragment built from one layout: the layout is inflated once into rootView, initView finds its
 * views, and initData loads what it shows once the fragment's activity is created.
 */
public abstract class BaseLayoutFragment extends Fragment {
    public View rootView;

    public abstract int getContentViewId();

    public abstract void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public abstract void initData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView runs only on the first inflation; later calls return the kept rootView.
        if (rootView == null) {
            rootView = inflater.inflate(getContentViewId(), container, false);
            initView(inflater, container, savedInstanceState);
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView each time, so data loads again even when the kept view is
        // reused.
        initData();
    }
}
