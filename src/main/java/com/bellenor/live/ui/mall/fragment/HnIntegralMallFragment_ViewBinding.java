/*
 * Connects the view fields and the onViewClicked method of HnIntegralMallFragment to a root view,
 * and undoes that on unbind. The constructor looks up every bound view by id and stores it in the
 * fragment. It also gives the five "more" views a debouncing listener that forwards to
 * onViewClicked. unbind clears the fragment's view fields and these listeners, and it may run only
 * once.
 */
package com.bellenor.live.ui.mall.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.recycler.HnMeaRecyclerView;
import com.teamgame.top.R;

public class HnIntegralMallFragment_ViewBinding implements Unbinder {

    /**
     * This becomes null after unbind, and unbind uses that to refuse a second call.
     */
    public HnIntegralMallFragment target;

    /**
     * The click views are kept only so that unbind can remove their listeners.
     */
    public View viewFrameMore;

    public View viewBubbleMore;

    public View viewMountMore;

    public View viewEnterMore;

    public View viewSpeckMore;

    /**
     * Every lookup requires its view to exist in source. The Utils lookups throw
     * IllegalStateException when an id is missing or has the wrong type, and the description
     * string names the field or method in that error.
     */
    public HnIntegralMallFragment_ViewBinding(final HnIntegralMallFragment target, View source) {
        this.target = target;

        target.mRlFrame = Utils.findRequiredViewAsType(source, R.id.mRlFrame, "field 'mRlFrame'", RelativeLayout.class);
        target.mRecyclerFrame = Utils.findRequiredViewAsType(source, R.id.mRecyclerFrame, "field 'mRecyclerFrame'", HnMeaRecyclerView.class);

        target.mRlBubble = Utils.findRequiredViewAsType(source, R.id.mRlBubble, "field 'mRlBubble'", RelativeLayout.class);
        target.mRecyclerBubble = Utils.findRequiredViewAsType(source, R.id.mRecyclerBubble, "field 'mRecyclerBubble'", HnMeaRecyclerView.class);

        target.mRlMount = Utils.findRequiredViewAsType(source, R.id.mRlMount, "field 'mRlMount'", RelativeLayout.class);
        target.mRecyclerMount = Utils.findRequiredViewAsType(source, R.id.mRecyclerMount, "field 'mRecyclerMount'", HnMeaRecyclerView.class);

        target.mRlEnter = Utils.findRequiredViewAsType(source, R.id.mRlEnter, "field 'mRlEnter'", RelativeLayout.class);
        target.mRecyclerEnter = Utils.findRequiredViewAsType(source, R.id.mRecyclerEnter, "field 'mRecyclerEnter'", HnMeaRecyclerView.class);

        target.mRlSpeck = Utils.findRequiredViewAsType(source, R.id.mRlSpeck, "field 'mRlSpeck'", RelativeLayout.class);
        target.mRecyclerSpeck = Utils.findRequiredViewAsType(source, R.id.mRecyclerSpeck, "field 'mRecyclerSpeck'", HnMeaRecyclerView.class);

        target.mLoadLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadLayout'", HnLoadingLayout.class);

        // view1 is reused for all five click views, so each one is saved to its own field before
        // the next lookup.
        View view1 = Utils.findRequiredView(source, R.id.mTvFrameMore, "method 'onViewClicked'");
        viewFrameMore = view1;
        // DebouncingOnClickListener ignores a click that follows the previous one too quickly, so
        // a double tap leads to one onViewClicked call.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view1 = Utils.findRequiredView(source, R.id.mTvBubbleMore, "method 'onViewClicked'");
        viewBubbleMore = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view1 = Utils.findRequiredView(source, R.id.mTvMountMore, "method 'onViewClicked'");
        viewMountMore = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view1 = Utils.findRequiredView(source, R.id.mTvEnterMore, "method 'onViewClicked'");
        viewEnterMore = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view1 = Utils.findRequiredView(source, R.id.mTvSpeckMore, "method 'onViewClicked'");
        viewSpeckMore = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }


    /**
     * target is cleared first so that a repeat call throws. The fragment's view fields are nulled
     * so it holds no views after unbinding.
     */
    @Override
    public void unbind() {
        HnIntegralMallFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.mRlFrame = null;
        target.mRecyclerFrame = null;

        target.mRlBubble = null;
        target.mRecyclerBubble = null;

        target.mRlMount = null;
        target.mRecyclerMount = null;

        target.mRlEnter = null;
        target.mRecyclerEnter = null;

        target.mRlSpeck = null;
        target.mRecyclerSpeck = null;

        target.mLoadLayout = null;

        // The listeners capture the fragment, so they are detached before the fields are nulled.
        // These fields are the only handle to those views here.
        viewFrameMore.setOnClickListener(null);
        viewFrameMore = null;
        viewBubbleMore.setOnClickListener(null);
        viewBubbleMore = null;
        viewMountMore.setOnClickListener(null);
        viewMountMore = null;
        viewEnterMore.setOnClickListener(null);
        viewEnterMore = null;
        viewSpeckMore.setOnClickListener(null);
        viewSpeckMore = null;
    }
}
