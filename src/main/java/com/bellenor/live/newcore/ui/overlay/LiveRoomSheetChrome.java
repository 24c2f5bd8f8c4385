/*
 * Gives a view the standard live-room sheet look: equal padding on all sides, a background
 * drawable and an elevation, all sized at 12dp. The singleton keeps no state.
 */
package com.bellenor.live.newcore.ui.overlay;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.teamgame.top.R;

public final class LiveRoomSheetChrome {

    public static final LiveRoomSheetChrome INSTANCE = new LiveRoomSheetChrome();

    private LiveRoomSheetChrome() {
    }

    public void applyDefault(@NonNull View target, @NonNull Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        // The cast truncates toward zero, so density 1.5 gives 18px and density 2.75 gives 33px.
        int pad = (int) (12 * density);
        target.setPadding(pad, pad, pad, pad);
        target.setBackgroundResource(R.drawable.shape_white_radius_12_top);
        target.setElevation(12f * density);
    }
}
