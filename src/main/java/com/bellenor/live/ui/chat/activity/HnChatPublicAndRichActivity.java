/*
 * Hosts the public chat screen: a tab strip over a ViewPager that holds one hot chat page, plus a
 * back button and a question mark that opens a rules popup. onCreateNew reads the room id, creates
 * the home request helper and builds the pager. onPause and onResume forward hide/show or
 * save/refresh calls to whichever page is current, and the resumed flag makes them skip the very
 * first resume. UserMessageCallback takes the result of a user lookup and shows a profile dialog,
 * whose at-user action writes into the hot chat fragment.
 */
package com.bellenor.live.ui.chat.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.hn.library.base.BaseActivity;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.tab.SlidingTabLayout;
import com.seldarel.bean.HnTabCateBean;
import com.seldarel.model.HnUserMessageDetailModel;
import com.teamgame.top.R;
import com.bellenor.live.biz.HnHomeBiz;
import com.bellenor.live.ui.chat.dialog.HnUserMsgDialog;
import com.bellenor.live.ui.chat.fragment.HnHotChatFragment;
import com.bellenor.live.ui.chat.fragment.HnRichFragment;

import java.util.ArrayList;
import java.util.List;

import app.util.ToastUtils;

import com.hn.library.base.BaseFragment;

import com.hn.library.base.RequestCallback;

import com.bellenor.live.ui.chat.dialog.RichRuleDialog;

import adapter.TabFragmentPagerAdapter;

/**
 * @ 公聊和富豪榜
 */
public class HnChatPublicAndRichActivity extends BaseActivity implements RequestCallback {
    @BindView(R.id.mSlidTab)
    public SlidingTabLayout mSlidTab;
    @BindView(R.id.mViewPager)
    public ViewPager mViewPager;
    @BindView(R.id.ivQuestion)
    public ImageView ivQuestion;
    public List<BaseFragment> fragments = new ArrayList<>();
    public List<HnTabCateBean> tabs =new ArrayList<>();
    public HnHomeBiz homeBiz;
    public HnHotChatFragment hotChatFragment;
    public String roomId = "-1";

    /**
     * Launches the screen with the page to select and the room id as extras; for example start(a,
     * 0, null) opens page 0 and leaves roomId at "-1".
     */
    public static void start(Activity mContext,int position,String roomId){
        mContext.startActivity(new Intent(mContext, HnChatPublicAndRichActivity.class).putExtra("position",position).putExtra("roomId",roomId));
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_hn_chat_public_and_rich;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowTitleBar(false);
        roomId = getIntent().getStringExtra("roomId");
        // TextUtils.isEmpty covers both a missing extra (null) and an empty string, so either case
        // ends up as "-1", the same value the field starts with.
        if(TextUtils.isEmpty(roomId)){
            roomId = "-1";
        }

        homeBiz = new HnHomeBiz(this);
        homeBiz.setListener(this);
        setupViewPager();
    }

    public final void setupViewPager() {
        // Both lists are cleared first because they go to the adapter together and must keep the
        // same length and order even if this method runs again.
        tabs.clear();
        fragments.clear();
        tabs.add(new HnTabCateBean("home", "热聊大厅","-1"));

        hotChatFragment = HnHotChatFragment.newInstance("home");
        fragments.add(hotChatFragment);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }
        });
        TabFragmentPagerAdapter adapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fragments, tabs);
        // The limit equals the page count, so every page stays in memory once created instead of
        // being destroyed when swiped away.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.setAdapter(adapter);

        mSlidTab.setViewPager(mViewPager);

        // Selects the page from the "position" extra, default 0; this comes after setAdapter
        // because the pager has no pages to select before that.
        mViewPager.setCurrentItem(getIntent().getIntExtra("position",0));
    }

    public RichRuleDialog questionPopup;
    /**
     * 问号点击
     * @param v
     */
    public final void showQuestionPopup(View v){
        // The popup is built on the first click, and later clicks show the same instance.
        if (questionPopup == null) {
            questionPopup = new RichRuleDialog(this);
        }
        questionPopup.show(v);
    }

    @OnClick({R.id.ivBack, R.id.ivQuestion})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.ivQuestion:
                showQuestionPopup(view);
                break;
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvEatWatermelon:
                //吃瓜群众
                ToastUtils.showToastText("去围观");
                break;
        }
    }

    @Override
    public void getInitData() {
    }

    @Override
    public void requesting() {

    }

    @Override
    public void requestFail(String type, int type1, String msg) {
    }

    @Override
    public void requestSuccess(String type, String msg, Object o) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        resumed = false;
    }

    /**
     * Static accessors used by UserMessageCallback, which reads the room id and the hot chat
     * fragment of the activity it holds through them.
     */
    public static String getRoomId(HnChatPublicAndRichActivity activity) {
        return activity.roomId;
    }

    public static HnHotChatFragment getHotChatFragment(HnChatPublicAndRichActivity activity) {
        return activity.hotChatFragment;
    }

    /**
     * False until the first onResume, so only a return to the screen, not its first display,
     * triggers onShow or refreshRandom, and onPause does nothing before the screen has been
     * resumed.
     */
    public boolean resumed = false;

    @Override
    public void onPause() {
        super.onPause();
        if(!resumed){
            return;
        }
        // The bound check keeps the switch from indexing past the fragment list. Page 0 pairs with
        // fragments.get(0) and page 1 with fragments.get(1).
        if(mViewPager != null && mViewPager.getCurrentItem() < fragments.size() ){
            switch (mViewPager.getCurrentItem()){
                case 0:
                    ((HnHotChatFragment)fragments.get(0)).onHide();
                    break;
                case 1:
                    ((HnRichFragment)fragments.get(1)).saveRandom();
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On the first resume only the flag is set. For example: resume 1 sets resumed, a pause
        // then calls onHide on page 0, and resume 2 calls onShow on page 0.
        if(!resumed){
            resumed = true;
            return;
        }
        // Mirrors onPause: page 0 calls onShow on the first fragment and page 1 calls
        // refreshRandom on the second.
        if(mViewPager != null && mViewPager.getCurrentItem() < fragments.size() ){
            switch (mViewPager.getCurrentItem()){
                case 0:
                    ((HnHotChatFragment)fragments.get(0)).onShow();
                    break;
                case 1:
                    ((HnRichFragment)fragments.get(1)).refreshRandom();
                    break;
            }
        }
    }

    /**
     * 用户信息callback
     */
    static class UserMessageCallback extends JsonCallback<HnUserMessageDetailModel> {
        /**
         * A strong reference to the activity and the id of the looked-up user, both set once in
         * the constructor.
         */
        private final HnChatPublicAndRichActivity activity;
        private final String userId;

        public UserMessageCallback(HnChatPublicAndRichActivity activity,String userId) {
            this.activity = activity;
            this.userId = userId;
        }

        @Override
        public void onRequestFailure(int code, String error) {
            // Both callbacks return early once the activity is finishing, so no toast or dialog is
            // shown over a closing screen.
            if(activity.isFinishing())
                return;
            ToastUtils.displayToast(error);
        }

        @Override
        public void onRequestSuccess(HnUserMessageDetailModel response, String msg) {
            if(activity.isFinishing())
                return;
            // The dialog gets the response payload, the user id and the activity's room id; on the
            // "atUser" action the data is inserted into the hot chat fragment, and this step is
            // skipped if that fragment is null.
            HnUserMsgDialog.newInstance(response.getD(),userId, getRoomId(activity)).setActionListener((action,data)->{
                if("atUser".equals(action)){
                    if(getHotChatFragment(activity) != null){
                        getHotChatFragment(activity).insertAtUser(data);
                    }
                }
            }).show(activity.getSupportFragmentManager(), "userMessageDialog");
        }
    }
}
