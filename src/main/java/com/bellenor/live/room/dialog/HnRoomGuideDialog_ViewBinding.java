/*
 * Finds the four guide views by id in the inflated layout and assigns them to the dialog's public
 * fields. unbind nulls those fields and drops the target, and a second unbind throws.
 */
package com.bellenor.live.room.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teamgame.top.R;

public class HnRoomGuideDialog_ViewBinding implements Unbinder {
  private HnRoomGuideDialog target;

  public HnRoomGuideDialog_ViewBinding(HnRoomGuideDialog target, View source) {
    this.target = target;

    // The required lookups fail, naming the quoted field, when an id is missing or the view has
    // the wrong type.
    target.rlGuide2Start = Utils.findRequiredViewAsType(source, R.id.rlGuide2Start, "field 'rlGuide2Start'", RelativeLayout.class);
    target.viewBottomGuide = Utils.findRequiredView(source, R.id.viewBottomGuide, "field 'viewBottomGuide'");
    target.ivGuide2 = Utils.findRequiredViewAsType(source, R.id.ivGuide2, "field 'ivGuide2'", ImageView.class);
    target.rlGuideRoot = Utils.findRequiredViewAsType(source, R.id.rlGuideRoot, "field 'rlGuideRoot'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    HnRoomGuideDialog target = this.target;
    // Clearing the target first makes a second unbind throw IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlGuide2Start = null;
    target.viewBottomGuide = null;
    target.ivGuide2 = null;
    target.rlGuideRoot = null;
  }
}
