/*
 * Collects the settings of a newbie guide through chained setters: the host activity, a label, the
 * pages in order, a full-screen flag and listeners. show then validates these settings and passes
 * the whole builder to a Controller, which handles the display. The setters can run in any order,
 * but label must be set before show is called.
 */
package app.guide;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.hn.library.userguide.newbieguide.core.Controller;

import java.util.ArrayList;
import java.util.List;

import guidelistener.GuideListener;
import guidelistener.LayoutListener;
import guidepage.GuidePage;

public class NewbieGuideBuilder {

    public Activity activity;
    public Fragment fragment;
    public View targetView;
    public String label;
    public int currentPage;
    public List<GuidePage> guidePages;
    public boolean fullScreen;

    /**
     * @param guideListener 新手引导当前页面的事件监听
     */
    public GuideListener guideListener;

    /**
     * @param layoutListener 新手引导生成的布局监听
     */
    public LayoutListener layoutListener;

    public NewbieGuideBuilder(Activity activity) {
        // Page numbering starts at 1.
        this.currentPage = 1;
        this.guidePages = new ArrayList<>();
        this.activity = activity;
    }

    /**
     * 添加一页引导页面
     */
    public NewbieGuideBuilder addPage(GuidePage guidePage) {
        // Pages are kept in the order they are added, and neither duplicates nor nulls are
        // filtered out.
        guidePages.add(guidePage);
        return this;
    }

    /**
     * 设置是否全屏显示
     */
    public NewbieGuideBuilder setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
        return this;
    }


    /**
     * 参数以及内容的合法性校验
     */
    public final void validate() {
        // A null or empty label fails with IllegalArgumentException.
        if (TextUtils.isEmpty(label)) {
            throw new IllegalArgumentException("the param 'label' is missing, please call setLabel()");
        }
        // Only a set fragment combined with a missing activity is rejected; when both are null,
        // validation passes.
        if (activity == null && null != fragment) {
            throw new IllegalStateException("activity is null, please make sure that fragment is showing when call NewbieGuide");
        }
    }

    public NewbieGuideBuilder setLabel(String newbieGuide) {
        this.label = newbieGuide;
        return this;
    }

    public NewbieGuideBuilder setGuideListener(GuideListener guideListener) {
        this.guideListener = guideListener;
        return this;
    }

    /**
     * Calls validate first, so an invalid builder throws before any Controller exists. The
     * controller is returned so the caller can keep hold of it.
     */
    public Controller show() {
        validate();
        // 显示
        Controller controller = new Controller(this);
        controller.show();
        return controller;
    }
}
