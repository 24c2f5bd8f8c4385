/*
 * Binds the views of HnMineSignAndTaskActivity. The constructor looks up each required view in
 * source, checks its type and stores it in the matching activity field. It then attaches click
 * listeners to three views that forward to the activity's onViewClicked. Those three views are
 * also kept in fields so that unbind can detach their listeners. unbind runs once, after which the
 * activity's bound fields are null.
 */
package com.bellenor.live.ui.user.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.fresco.FrescoImageView;
import com.hn.library.recycler.HnMeaRecyclerView;
import com.teamgame.top.R;

public class HnMineSignAndTaskActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the bindings as already released.
     */
    public HnMineSignAndTaskActivity target;

    /**
     * Kept only so unbind can remove the click listener from this view.
     */
    public View viewIntegralDetail;
    public View viewFinish;
    public View viewExchange;

    public HnMineSignAndTaskActivity_ViewBinding(final HnMineSignAndTaskActivity target, View source) {
        this.target = target;

        // Reused for each view that needs both a field and a click listener.
        View view;
        // findRequiredView throws when the id is missing from the layout, and the description
        // string names the field in that error.
        target.mViewTop = Utils.findRequiredView(source, R.id.mViewTop, "field 'mViewTop'");
        // findRequiredViewAsType also checks the view's class, so the view with id mRecycler must
        // be an HnMeaRecyclerView; it is stored as mRecyclerSign.
        target.mRecyclerSign = Utils.findRequiredViewAsType(source,
                                                            R.id.mRecycler,
                                                            "field 'mRecyclerSign'",
                                                            HnMeaRecyclerView.class);
        target.mTvIntegralNum = Utils.findRequiredViewAsType(source,
                                                              R.id.mTvIntegralNum,
                                                              "field 'mTvIntegralNum'",
                                                              TextView.class);
        target.mTvNewUser = Utils.findRequiredViewAsType(source,
                                                          R.id.mTvNewUser,
                                                          "field 'mTvNewUser'",
                                                          TextView.class);
        target.mRecyclerTaskNew = Utils.findRequiredViewAsType(source,
                                                                R.id.mRecyclerTaskNew,
                                                                "field 'mRecyclerTaskNew'",
                                                                HnMeaRecyclerView.class);
        target.mTvOneDay = Utils.findRequiredViewAsType(source,
                                                         R.id.mTvOneDay,
                                                         "field 'mTvOneDay'",
                                                         TextView.class);
        target.mRecyclerTaskDay = Utils.findRequiredViewAsType(source,
                                                                R.id.mRecyclerTaskDay,
                                                                "field 'mRecyclerTaskDay'",
                                                                HnMeaRecyclerView.class);
        target.mIvHeadWear = Utils.findRequiredViewAsType(source,
                                                           R.id.mIvHeadWear,
                                                           "field 'mIvHeadWear'",
                                                           FrescoImageView.class);
        target.mIvHead = Utils.findRequiredViewAsType(source,
                                                       R.id.mIvHead,
                                                       "field 'mIvHead'",
                                                       FrescoImageView.class);
        target.mTvSign = Utils.findRequiredViewAsType(source,
                                                       R.id.mTvSign,
                                                       "field 'mTvSign'",
                                                       TextView.class);
        // mFlExchange is both a field and a click target, so it is looked up once and then cast
        // separately with castView.
        view = Utils.findRequiredView(source, R.id.mFlExchange, "field 'mFlExchange' and method 'onViewClicked'");
        target.mFlExchange = Utils.castView(view,
                                             R.id.mFlExchange,
                                             "field 'mFlExchange'",
                                             FrameLayout.class);
        viewExchange = view;
        // DebouncingOnClickListener drops a click that arrives right after another one, so a quick
        // double tap runs onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // mIvFinish and mTvIntegralDetail have no fields; they are looked up only to receive click
        // listeners.
        view = Utils.findRequiredView(source, R.id.mIvFinish, "method 'onViewClicked'");
        viewFinish = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source,
                                      R.id.mTvIntegralDetail,
                                      "method 'onViewClicked'");
        viewIntegralDetail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }


    @Override
    public void unbind() {
        HnMineSignAndTaskActivity target = this.target;
        // A second call throws because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity's fields are nulled so the activity no longer refers to the views.
        target.mViewTop = null;
        target.mRecyclerSign = null;
        target.mTvIntegralNum = null;
        target.mTvNewUser = null;
        target.mRecyclerTaskNew = null;
        target.mTvOneDay = null;
        target.mRecyclerTaskDay = null;
        target.mIvHeadWear = null;
        target.mIvHead = null;
        target.mTvSign = null;
        target.mFlExchange = null;

        // Listeners are removed before the references are dropped, so the views stop calling back
        // into the activity.
        viewExchange.setOnClickListener(null);
        viewExchange = null;
        viewFinish.setOnClickListener(null);
        viewFinish = null;
        viewIntegralDetail.setOnClickListener(null);
        viewIntegralDetail = null;
    }
}
