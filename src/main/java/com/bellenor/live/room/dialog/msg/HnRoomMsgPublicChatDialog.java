/*
 * This dialog fragment fills the screen and shows two swipeable tabs: a hot chat fragment and a
 * rich fragment. newInstance stores the room id, a profile-access flag and the starting tab in
 * arguments. onCreateView reads them, sizes a top spacer, wires the back button and builds the
 * pager. onStart then stretches the window to full width and height at the bottom. Tab titles are
 * restyled both when the pager is built and on every page selection. The request callbacks it
 * registers with HnHomeBiz return without acting.
 */
package com.bellenor.live.room.dialog.msg;

import app.color.ViewExtKt;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.hn.library.base.BaseActivity;
import com.hn.library.tab.SlidingTabLayout;
import com.seldarel.bean.HnTabCateBean;
import com.teamgame.top.R;
import com.bellenor.live.biz.HnHomeBiz;
import com.bellenor.live.biz.HnMostRichBiz;
import com.bellenor.live.ui.chat.fragment.HnHotChatFragment;
import com.bellenor.live.ui.chat.fragment.HnRichFragment;

import java.util.ArrayList;
import java.util.List;

import app.live.bubble.MessageListenerRegistry;

import kotlin.Unit;

import app.util.ColorUtils;

import com.hn.library.base.BaseFragment;
import com.hn.library.base.RequestCallback;

import adapter.TabPagerAdapter;

import kotlin.jvm.functions.Function1;

public class HnRoomMsgPublicChatDialog extends AppCompatDialogFragment implements RequestCallback {

    private HnMostRichBiz mBiz;

    private BaseActivity mActivity;
    private HnHomeBiz mHomeBiz;
    private String mRoomId;


    /**
     * Defaults to true and is replaced by the argument value in onCreateView.
     */
    private boolean canLookUserHome = true;

    private void initFragments(View view) {
        ViewPager mViewPager = view.findViewById(R.id.mViewPager);//内容
        mSlidTab = view.findViewById(R.id.mSlidTab);//选项卡

        // Both lists are cleared so that rebuilding the view on the same instance does not add the
        // tabs twice.
        mTitles.clear();
        mFragments.clear();

        mTitles.add(new HnTabCateBean("home", "热聊大厅", "-1"));
        hnHotChatFragment = new HnHotChatFragment();
        HnHotChatFragment hotChatFragment = hnHotChatFragment;
        mFragments.add(hotChatFragment);

        mTitles.add(new HnTabCateBean("home", "礼物头条", "-1"));
        mFragments.add(new HnRichFragment());

        TabPagerAdapter totalAdapter = new TabPagerAdapter(getChildFragmentManager(), mFragments, mTitles);
        // The limit equals the fragment count of two, so neither page is destroyed when the other
        // is shown.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        mViewPager.setAdapter(totalAdapter);
        mSlidTab.setViewPager(mViewPager);

        // Styles the tabs for the page that setCurrentItem below selects.
        setTabTextSizeAndFont(position == 0 ? 0 : 1);

        // Any non-zero flag opens the second tab; for example, a flag of 5 selects page 1.
        if (position == 0){
            mViewPager.setCurrentItem(0);
        } else {
            mViewPager.setCurrentItem(1);
        }


        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Restyles every tab so that only the newly selected one carries the highlight
                // color.
                setTabTextSizeAndFont(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * The flag is stored under "position" and later read as the starting tab.
     */
    public static HnRoomMsgPublicChatDialog newInstance(String roomId, boolean canLookUserHome, int flag) {
        HnRoomMsgPublicChatDialog hnRoomMsgPublicChatDialog = new HnRoomMsgPublicChatDialog();
        Bundle args = new Bundle();
        args.putString("roomId", roomId);
        args.putBoolean("canLookUserHome", canLookUserHome);
        args.putInt("position", flag);
        hnRoomMsgPublicChatDialog.setArguments(args);
        return hnRoomMsgPublicChatDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = (BaseActivity) getActivity();
        // The style must be set in onCreate, before the dialog is created.
        setStyle(STYLE_NO_TITLE, R.style.PXBottomDialog);


        MessageListenerRegistry.getInstance().register("image", "image", mActivity);


    }

    private View viewTop;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getDialog is non-null here because the fragment is shown as a dialog, so touching
        // outside closes it.
        getDialog().setCanceledOnTouchOutside(true);
        mRoomId = getArguments().getString("roomId");
        canLookUserHome = getArguments().getBoolean("canLookUserHome", true);
        // Falls back to 0, the first tab, when the argument is absent.
        position = getArguments().getInt("position");
        mHomeBiz = new HnHomeBiz(mActivity);
        mHomeBiz.setListener(this);
        mBiz = new HnMostRichBiz();
        View view = View.inflate(mActivity, R.layout.dialog_room_msg_public_chat, null);

        viewTop = view.findViewById(R.id.viewTop);
        LinearLayout.LayoutParams viewTopParam = (LinearLayout.LayoutParams) viewTop.getLayoutParams();
        // The top spacer takes a fifth of the display height; for example, a 2000 px display gives
        // a 400 px spacer.
        viewTopParam.height = (int) (mActivity.getWindowManager().getDefaultDisplay().getHeight() * 0.2);
        viewTop.setLayoutParams(viewTopParam);

        // Clicks on the back view are debounced for 1000 ms, so a double tap triggers only one
        // dismissal.
        ViewExtKt.setDebouncedClickListener(view.findViewById(R.id.ivBack), 1000L, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View view) {
                dismissAllowingStateLoss();
                return null;
            }
        });
        initData();

        // This runs after position is read from the arguments, because initFragments uses it to
        // pick the opening tab.
        initFragments(view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private HnHotChatFragment hnHotChatFragment;

    @Override
    public void onStart() {
        super.onStart();
        // The window exists only once the dialog has started, which is why sizing happens here and
        // not in onCreateView.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = mActivity.getWindowManager().getDefaultDisplay().getWidth();
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
    }


    private List<BaseFragment> mFragments = new ArrayList<>();
    private List<HnTabCateBean> mTitles = new ArrayList<>();
    private SlidingTabLayout mSlidTab;
    /**
     * Starting tab, set from the arguments in onCreateView and read in initFragments.
     */
    private int position = 0;


    private void initData() {

    }

    @Override
    public void requesting() {

    }

    @Override
    public void requestFail(String type, int code, String error) {
        if (mHomeBiz == null) return;
    }

    @Override
    public void requestSuccess(String type, String error, Object obj) {
        if (mHomeBiz == null) return;
    }

    /**
     * Every tab is set to 16 sp bold. The selected tab gets the theme color if it is tab 0 or red
     * if it is tab 1, and the indicator takes the same color. All other tabs use the dark text
     * color. A position matching no tab leaves every title unhighlighted and the indicator
     * unchanged.
     */
    public synchronized void setTabTextSizeAndFont(int position) {
        // mSlidTab is assigned only in initFragments, so calls made before that do nothing.
        if (mSlidTab == null) return;
        for (int i = 0; i < mSlidTab.getTabCount(); i++) {
            TextView textView = mSlidTab.getTitleView(i);


            if (textView != null) {
                textView.setTextSize(16);
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                if (position == i) {

                    if (i == 0) {
                        textView.setTextColor(ColorUtils.getColor(mActivity, R.color.main_color_theme));
                        mSlidTab.setIndicatorColor(ColorUtils.getColor(mActivity, R.color.main_color_theme));
                    } else if (i == 1) {
                        textView.setTextColor(ColorUtils.getColor(mActivity, R.color.room_text_color_reds));
                        mSlidTab.setIndicatorColor(ColorUtils.getColor(mActivity, R.color.room_text_color_reds));
                    }

                } else {
                    textView.setTextColor(ColorUtils.getColor(mActivity, R.color.comm_text_color_black_hs));
                }
            }
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            //在每个add事务前增加一个remove事务，防止连续的add
            manager.beginTransaction().remove(this).commit();
            // The tag passed in is ignored, and the dialog is always added as "msgPublicChat". If
            // either transaction throws, the trace is printed and nothing is shown.
            super.show(manager, "msgPublicChat");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
