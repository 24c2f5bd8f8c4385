package com.hn.library.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hn.library.R;
import com.hn.library.loadstate.HnLoadingLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /** A screen as the app writes them: its layout, then onCreateNew, then getInitData. */
    public static class ScreenActivity extends BaseActivity {
        final List<String> calls = new ArrayList<>();

        @Override
        public int getContentViewId() {
            return R.layout.comm_dialog;
        }

        @Override
        public void onCreateNew(Bundle savedInstanceState) {
            calls.add("onCreateNew:" + (findViewById(R.id.mTvHintContent) != null));
            setTitle("Wallet");
            setShowBack(true);
        }

        @Override
        public void getInitData() {
            calls.add("getInitData");
        }
    }

    /** A tab as the app writes them: views in initView, requests in fetchData. */
    public static class TabFragment extends BaseFragment {
        final List<String> calls = new ArrayList<>();

        @Override
        public int getContentViewId() {
            return R.layout.comm_dialog;
        }

        @Override
        public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            calls.add("initView:" + (mRootView.findViewById(R.id.mTvHintContent) != null));
        }

        @Override
        public void fetchData() {
            calls.add("fetchData:" + (mActivity != null));
        }
    }

    @Test
    public void fragmentViewStandsBeforeItsDataIsFetched() {
        ScreenActivity activity = Robolectric.buildActivity(ScreenActivity.class).setup().get();
        TabFragment fragment = new TabFragment();
        activity.getSupportFragmentManager().beginTransaction().add(R.id.hn_base_content, fragment).commitNow();

        assertEquals(List.of("initView:true", "fetchData:true"), fragment.calls);
    }

    @Test
    public void screenIsBuiltUnderTheTitleBarInOrder() {
        ScreenActivity activity = Robolectric.buildActivity(ScreenActivity.class).setup().get();

        assertEquals(List.of("onCreateNew:true", "getInitData"), activity.calls);
        assertEquals("Wallet", ((TextView) activity.findViewById(R.id.hn_base_title)).getText().toString());
        assertEquals(View.VISIBLE, activity.mBack.getVisibility());
        activity.setShowTitleBar(false);
        assertEquals(View.GONE, activity.mTitleBar.getVisibility());
    }

    @Test
    public void loadStateTurnsToNoNetworkWhenOffline() {
        ScreenActivity activity = Robolectric.buildActivity(ScreenActivity.class).setup().get();
        HnLoadingLayout layout = new HnLoadingLayout(activity);
        layout.addView(new View(activity));

        activity.setLoadViewState(HnLoadingLayout.Empty, layout);
        assertEquals(HnLoadingLayout.Empty, layout.getStatus());

        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        activity.setLoadViewState(HnLoadingLayout.Empty, layout);
        assertEquals(HnLoadingLayout.No_Network, layout.getStatus());
    }
}
