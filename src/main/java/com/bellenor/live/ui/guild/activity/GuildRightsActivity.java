/*
 * Loads the guild level config on each getInitData and builds one tab per level. Each success
 * replaces listData and creates one GuildRightsFragment per level, with its index as the "id"
 * argument and a tab titled with the level name. Both lists go to a new TabPagerAdapter bound to
 * the sliding tabs. The pages read their level back through getListData, so listData is filled
 * before the pager is set.
 */
package com.bellenor.live.ui.guild.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.bellenor.live.biz.HnGuildBiz;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseFragment;
import com.hn.library.base.RequestCallback;
import com.hn.library.tab.SlidingTabLayout;
import com.seldarel.bean.HnTabCateBean;
import com.seldarel.model.HnGuildRightsModel;
import com.teamgame.top.R;

import java.util.ArrayList;

import adapter.TabPagerAdapter;
import app.util.ToastUtils;

/**
 * The guild levels' rights (HnGuildBiz.loadLevelConfig): one GuildRightsFragment page a level, which
 * reads its level from this screen's list by its "id" argument (the level's index).
 */
public final class GuildRightsActivity extends BaseActivity implements RequestCallback {
    private final ArrayList<HnGuildRightsModel.DBean.ListBean> listData = new ArrayList<>();

    public static void start(Activity context) {
        context.startActivity(new Intent(context, GuildRightsActivity.class));
    }

    /**
     * Returns the live list, not a copy; pages index into it by their "id" argument.
     */
    public ArrayList<HnGuildRightsModel.DBean.ListBean> getListData() {
        return listData;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_guild_rights;
    }

    @Override
    public void onCreateNew(Bundle bundle) {
        setShowBack(true);
        setTitle(R.string.guild_rights_title);
    }

    @Override
    public void getInitData() {
        // A new biz each time, with this screen as its callback, so answers come to requestSuccess
        // and requestFail below.
        new HnGuildBiz().loadLevelConfig(this);
    }

    @Override
    public void requesting() {
    }

    @Override
    public void requestSuccess(String tag, String msg, Object data) {
        // Anything but a model with a body is ignored, leaving the tabs of any earlier load in
        // place.
        if (isFinishing() || !(data instanceof HnGuildRightsModel) || ((HnGuildRightsModel) data).getD() == null) return;
        listData.clear();
        listData.addAll(((HnGuildRightsModel) data).getD().getList());
        ArrayList<BaseFragment> pages = new ArrayList<>();
        ArrayList<HnTabCateBean> tabs = new ArrayList<>();
        for (int i = 0; i < listData.size(); i++) {
            GuildRightsFragment page = new GuildRightsFragment();
            Bundle args = new Bundle();
            // The index goes as a string: the third level gets "2".
            args.putString("id", String.valueOf(i));
            page.setArguments(args);
            pages.add(page);
            tabs.add(new HnTabCateBean("", listData.get(i).getOrganization_level_name()));
        }
        ViewPager pager = findViewById(R.id.mViewPager);
        pager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), pages, tabs));
        ((SlidingTabLayout) findViewById(R.id.mSlidTab)).setViewPager(pager);
    }

    @Override
    public void requestFail(String tag, int code, String msg) {
        if (!isFinishing()) ToastUtils.showToastText(msg);
    }
}
