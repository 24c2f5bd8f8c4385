// Stand-in for the Skeleton screen library (com.ethanhua:skeleton, not served): shows a placeholder layout over one view.
package com.ethanhua.skeleton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A ViewGroup target gets the placeholder as its top child; any other view is swapped for the
 * placeholder in its parent. hide() undoes either.
 */
public final class ViewSkeletonScreen implements SkeletonScreen {
    private final View target;
    private final int layoutRes;
    private View skeleton;

    private ViewSkeletonScreen(View target, int layoutRes) {
        this.target = target;
        this.layoutRes = layoutRes;
    }

    @Override
    public void show() {
        if (skeleton != null) {
            return;
        }
        // A ViewGroup target stays in place and gets a child here, while the library swaps any
        // target, group or not, out of its parent.
        if (target instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) target;
            // No shimmer is drawn over the placeholder here, while the library's builder shimmers
            // by default.
            skeleton = LayoutInflater.from(target.getContext()).inflate(layoutRes, group, false);
            group.addView(skeleton);
            return;
        }
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent == null) {
            return;
        }
        skeleton = LayoutInflater.from(target.getContext()).inflate(layoutRes, parent, false);
        int index = parent.indexOfChild(target);
        parent.removeView(target);
        parent.addView(skeleton, index, target.getLayoutParams());
    }

    @Override
    public void hide() {
        if (skeleton == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) skeleton.getParent();
        if (parent != null) {
            if (target instanceof ViewGroup && parent == target) {
                parent.removeView(skeleton);
            } else {
                int index = parent.indexOfChild(skeleton);
                parent.removeView(skeleton);
                parent.addView(target, index, skeleton.getLayoutParams());
            }
        }
        skeleton = null;
    }

    public static final class Builder {
        private final View target;
        private int layoutRes;

        Builder(View target) {
            this.target = target;
        }

        public Builder load(int layoutRes) {
            this.layoutRes = layoutRes;
            return this;
        }

        public ViewSkeletonScreen show() {
            ViewSkeletonScreen screen = new ViewSkeletonScreen(target, layoutRes);
            screen.show();
            return screen;
        }
    }
}
