/*
 * Butter Knife binding for HnGuideHomeMainDialog: the constructor copies each of the eleven bound
 * views from the inflated guide layout into the dialog's public fields, and unbind sets them back
 * to null. The dialog binds through ButterKnife.bind in onCreateDialog, which uses this class to
 * fill the fields before initUI reads their layout params. A missing view or a view of the wrong
 * type makes the lookup fail with the field description passed alongside the id.
 */
package com.bellenor.live.ui.guild.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teamgame.top.R;

public class HnGuideHomeMainDialog_ViewBinding implements Unbinder {
    public HnGuideHomeMainDialog target;

    public HnGuideHomeMainDialog_ViewBinding(HnGuideHomeMainDialog target, View source) {
        this.target = target;

        target.rlGuideRoot = Utils.findRequiredViewAsType(source, R.id.rlGuideRoot, "field 'rlGuideRoot'", RelativeLayout.class);
        target.llStep1 = Utils.findRequiredViewAsType(source, R.id.llStep1, "field 'llStep1'", LinearLayout.class);
        target.rlGuide1 = Utils.findRequiredViewAsType(source, R.id.rlGuide1, "field 'rlGuide1'", RelativeLayout.class);
        target.ivGuide1 = Utils.findRequiredViewAsType(source, R.id.ivGuide1, "field 'ivGuide1'", ImageView.class);
        target.rlStep1Top = Utils.findRequiredViewAsType(source, R.id.rlStep1Top, "field 'rlStep1Top'", RelativeLayout.class);
        target.llStep1Content = Utils.findRequiredViewAsType(source, R.id.llStep1Content, "field 'llStep1Content'", LinearLayout.class);
        target.llStep2 = Utils.findRequiredViewAsType(source, R.id.llStep2, "field 'llStep2'", LinearLayout.class);
        // vTop2 is declared as a plain View, so the untyped lookup is used and no type check is
        // done.
        target.vTop2 = Utils.findRequiredView(source, R.id.vTop2, "field 'vTop2'");
        target.ivGuide2 = Utils.findRequiredViewAsType(source, R.id.ivGuide2, "field 'ivGuide2'", ImageView.class);
        target.rlGuide2Start = Utils.findRequiredViewAsType(source, R.id.rlGuide2Start, "field 'rlGuide2Start'", RelativeLayout.class);
        target.rlStep2Top = Utils.findRequiredViewAsType(source, R.id.rlStep2Top, "field 'rlStep2Top'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        HnGuideHomeMainDialog target = this.target;
        // unbind may run only once; a second call finds the target already cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing every field releases the dialog's references to the view tree once binding
        // ends.
        target.rlGuideRoot = null;
        target.llStep1 = null;
        target.rlGuide1 = null;
        target.ivGuide1 = null;
        target.rlStep1Top = null;
        target.llStep1Content = null;
        target.llStep2 = null;
        target.vTop2 = null;
        target.ivGuide2 = null;
        target.rlGuide2Start = null;
        target.rlStep2Top = null;
    }
}
