/*
 * Builds a ViewPager with one page: an eight-column GridView of every emoji code from
 * EmojiParser.emojiMap, wrapped in a GridPagerAdapter. onCreateView inflates the layout only the
 * first time and keeps rootView. On that first pass bindViews finds the pager and initListeners
 * attaches a page listener and then calls setupGrid. setupGrid measures the screen, derives the
 * item width and passes it to createGridView. Taps on cells go to the click listener shared
 * through KeyboardHelper.
 */
package com.calnotix.chatui.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridView;

import androidx.viewpager.widget.ViewPager;

import app.chat.ui.EmojiAdapter;
import app.chat.ui.GridPagerAdapter;
import common.BaseSupportFragment;
import app.live.bubble.BubbleGifLoader;
import app.live.bubble.EmojiParser;
import app.live.bubble.KeyboardHelper;

import com.calnotix.chatui.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

//聊天界面的表情子fragment
public class ChatEmotionPagerFragment extends BaseSupportFragment {

    public ViewPager pager;
    /**
     * Kept after the first onCreateView so later calls return the same view instead of inflating
     * again.
     */
    public View rootView;

    public GridPagerAdapter gridPagerAdapter;


    public final GridView createGridView(List<String> data, int screenWidthDp, int gridPadding,
                                         int itemWidth, int gvHeight) {
        GridView gv = new GridView(getActivity());
        gv.setSelector(android.R.color.transparent);
        gv.setNumColumns(8);
        // Unlike the grid in ChatEmotionDefFragment, padding is applied on all four sides as well
        // as between cells.
        gv.setPadding(gridPadding, gridPadding, gridPadding, gridPadding);
        gv.setHorizontalSpacing(gridPadding);
        gv.setVerticalSpacing(gridPadding);
        gv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        EmojiAdapter adapter = new EmojiAdapter(getActivity(), data, itemWidth);
        gv.setAdapter(adapter);
        gv.setOnItemClickListener(KeyboardHelper.getInstance(getActivity()).getItemClickListener());
        return gv;
    }

    public final void bindViews(View rootView) {
        pager = rootView.findViewById(R.id.fragment_chat_vp);
    }


    public final void setupGrid() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        int screenWidth = outMetrics.widthPixels;
        int outerPadding = BubbleGifLoader.dpToPx(getActivity(), 10.0F);
        // Eight item widths plus nine paddings (sides and 7 gaps) fill the screen width. Example:
        // 1080 px wide and 30 px padding gives (1080 - 270) / 8 = 101.
        int singleItemWidth = (screenWidth - outerPadding * 9) / 8;
        int rowCount = 3;
        // Three rows plus six paddings: 101 * 3 + 30 * 6 = 483 with the numbers above.
        int gvHeight = singleItemWidth * rowCount + outerPadding * (rowCount + 3);
        // Only one grid is added, so the pager always has exactly one page.
        List<GridView> items = new ArrayList<>();
        List<String> emojiCodeList = new ArrayList<>();
        Set<String> emojiCodes = EmojiParser.emojiMap.keySet();
        for (String emojiCode : emojiCodes) {
            emojiCodeList.add(emojiCode);
        }
        items.add(createGridView(emojiCodeList, screenWidth, outerPadding, singleItemWidth, gvHeight));
        gridPagerAdapter = new GridPagerAdapter(items);
        pager.setAdapter(gridPagerAdapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Because of this check, binding, the listener and setupGrid run only once per fragment
        // instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_chat_emotion, container, false);
            bindViews(rootView);
            initListeners();
        }
        return rootView;
    }

    public final void initListeners() {
        // All three callbacks are empty, so page changes have no effect here.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int arg0) {

            }
        });
        // Runs last because it needs the pager found by bindViews.
        setupGrid();
    }
}
