/*
 * Shows every emoji code from EmojiParser.emojiMap in an eight-column GridView. fetchData calls
 * initGrid, which measures the screen, derives a square item width and copies the map keys into a
 * list, then hands both to setupGrid to configure the grid and its adapter. setupGrid uses
 * gridView, so it relies on onViewCreated having found the view before fetchData runs.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.chat.ui.EmojiAdapter;
import app.live.bubble.BubbleGifLoader;
import app.live.bubble.EmojiParser;
import app.live.bubble.KeyboardHelper;

import com.calnotix.chatui.R;

import com.hn.library.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

//聊天界面的表情子fragment
public class ChatEmotionDefFragment extends BaseFragment {

    public GridView gridView;

    public static ChatEmotionDefFragment newInstance() {
        return new ChatEmotionDefFragment();
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_chat_emotion_def;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        gridView = view.findViewById(R.id.mRecycler);
    }

    @Override
    public void fetchData() {
        initGrid();
    }

    /**
     * The padding is applied to the left and right edges only and is reused as both spacings. The
     * column count of 8 must match the divisor in initGrid, or the item width will not fit the
     * row. Taps are handled by the click listener shared through KeyboardHelper, not by this
     * fragment.
     */
    public final void setupGrid(List<String> data, int gridPadding, int itemWidth) {
        gridView.setSelector(android.R.color.transparent);
        gridView.setNumColumns(8);
        gridView.setPadding(gridPadding, 0, gridPadding, 0);
        gridView.setHorizontalSpacing(gridPadding);
        gridView.setVerticalSpacing(gridPadding);
        EmojiAdapter adapter = new EmojiAdapter(getActivity(), data, itemWidth);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(KeyboardHelper.getInstance(getActivity()).getItemClickListener());
    }

    public final void initGrid() {
        Context context = getContext();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        int screenWidth = outMetrics.widthPixels;
        // Ten dp converted to pixels for the current display; the same value is used for the side
        // padding and for each gap between cells.
        int outerPadding = BubbleGifLoader.dpToPx(getActivity(), 10.0F);
        // Width is based on the 8 columns the grid shows, after side padding and 7 gaps.
        // Example: 1080 px and 30 px padding gives 101.
        int singleItemWidth = (screenWidth - outerPadding * 9) / 8;
        // The key set is copied into a list because EmojiAdapter takes a List; cells appear in the
        // map's iteration order.
        List<String> emojiCodeList = new ArrayList<>();
        Set<String> emojiCodes = EmojiParser.emojiMap.keySet();
        for (String emojiCode : emojiCodes) {
            emojiCodeList.add(emojiCode);
        }
        setupGrid(emojiCodeList, outerPadding, singleItemWidth);
    }

}
