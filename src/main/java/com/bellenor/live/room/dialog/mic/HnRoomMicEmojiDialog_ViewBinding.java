/*
 * Looks up the pager and its indicator in the inflated emoji layout and assigns them to the
 * dialog's fields. unbind clears both fields and throws if called a second time.
 * findRequiredViewAsType fails at bind time when either id is missing or the view is of another
 * type.
 */
package com.bellenor.live.room.dialog.mic;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.view.indicator.CirclePageIndicator;
import com.teamgame.top.R;

public class HnRoomMicEmojiDialog_ViewBinding implements Unbinder {
    private HnRoomMicEmojiDialog target;
    
    @UiThread
    public HnRoomMicEmojiDialog_ViewBinding(HnRoomMicEmojiDialog target, View source) {
        this.target = target;
        
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'",
                ViewPager.class);
        target.mIndicator = Utils.findRequiredViewAsType(source, R.id.mIndicator, "field 'mIndicator'",
                CirclePageIndicator.class);
    }
    
    @Override
    public void unbind() {
        HnRoomMicEmojiDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        
        target.mViewPager = null;
        target.mIndicator = null;
    }
}
