package com.hn.library.view.imagewatchor;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * A full-screen image viewer: show(urls, position) pages through the images on a black ground; a
 * tap (or back, through handleBackPressed) closes it, and the listener hears STATE_EXIT_HIDING.
 */
public class ImageWatcher extends FrameLayout {

    public static final int STATE_ENTER_DISPLAYING = 3;
    public static final int STATE_EXIT_HIDING = 4;

    /** Loads one image into a page of the viewer. */
    public interface Loader {
        void load(ImageView view, String url, int errorRes);
    }

    public interface OnStateChangedListener {
        /** Progress (0..1) of an opening or closing step of the page at position. */
        void onStateChangeUpdate(ImageWatcher watcher, ImageView src, int position, String url, float progress, int state);

        /** The viewer has finished opening (STATE_ENTER_DISPLAYING) or closing (STATE_EXIT_HIDING). */
        void onStateChanged(ImageWatcher watcher, int position, String url, int state);
    }

    private final ViewPager pager;
    private final List<String> urls = new ArrayList<>();
    private Loader loader;
    private LoadingUiProvider loadingUiProvider;
    private OnStateChangedListener listener;
    private int errorImageRes;

    public ImageWatcher(Context context) {
        this(context, null);
    }

    public ImageWatcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        pager = new ViewPager(context);
        pager.setAdapter(new Pages());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setVisibility(GONE);
    }

    public void setLoader(Loader loader) {
        this.loader = loader;
    }

    public void setLoadingUiProvider(LoadingUiProvider provider) {
        this.loadingUiProvider = provider;
    }

    public void setErrorImageRes(int resId) {
        this.errorImageRes = resId;
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        this.listener = listener;
    }

    public void show(List<String> images, int position) {
        urls.clear();
        urls.addAll(images);
        pager.getAdapter().notifyDataSetChanged();
        pager.setCurrentItem(position, false);
        setVisibility(VISIBLE);
        if (listener != null) {
            listener.onStateChanged(this, position, currentUrl(), STATE_ENTER_DISPLAYING);
        }
    }

    /** Closes the viewer when it is open; false when it was not (the screen handles back itself). */
    public boolean handleBackPressed() {
        if (getVisibility() != VISIBLE) {
            return false;
        }
        hide();
        return true;
    }

    private void hide() {
        int position = pager.getCurrentItem();
        String url = currentUrl();
        setVisibility(GONE);
        if (listener != null) {
            listener.onStateChanged(this, position, url, STATE_EXIT_HIDING);
        }
    }

    private String currentUrl() {
        int position = pager.getCurrentItem();
        return position < urls.size() ? urls.get(position) : null;
    }

    private final class Pages extends PagerAdapter {
        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            FrameLayout page = new FrameLayout(container.getContext());
            ImageView image = new ImageView(container.getContext());
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            page.addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            if (loadingUiProvider != null) {
                page.addView(loadingUiProvider.create(container.getContext(), image));
            }
            if (loader != null) {
                loader.load(image, urls.get(position), errorImageRes);
            } else if (errorImageRes != 0) {
                image.setImageResource(errorImageRes);
            }
            page.setOnClickListener(v -> hide());
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
