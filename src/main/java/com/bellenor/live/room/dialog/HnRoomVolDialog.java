/*
 * Shows the room sound dialog, where each of two range seek bars starts at a position read from
 * stored preferences and gets its own change listener. The sbMusic bar reads "music_sound_index"
 * and the sbPeople bar reads "music_sound", and both fall back to 50 when nothing is stored.
 * Companion.getInstance builds the dialog with its bottom layout.
 */
package com.bellenor.live.room.dialog;

import android.view.View;

import com.hn.library.view.seekbar.RangeSeekBar;
import com.teamgame.top.R;

import app.dialog.BaseDialogFragment;
import app.dialog.DialogBuilder;

import app.util.ConfigPrefs;

//房间调音弹窗
public final class HnRoomVolDialog extends BaseDialogFragment {
    public static final Companion Companion = new Companion();

    public HnRoomVolDialog() {
        super();
    }

    @Override
    public void initView(View view) {
        // Each lookup is null-checked, so a layout missing either bar leaves that control unset
        // instead of failing.
        if (view != null) {
            RangeSeekBar sbMusic = view.findViewById(R.id.sbMusic);
            if (sbMusic != null) {
                sbMusic.setProgress(ConfigPrefs.getInt("music_sound_index", 50));
                sbMusic.setOnRangeChangedListener(new MusicVolumeListener());
            }
            RangeSeekBar sbPeople = view.findViewById(R.id.sbPeople);
            if (sbPeople != null) {
                sbPeople.setProgress(ConfigPrefs.getInt("music_sound", 50));
                sbPeople.setOnRangeChangedListener(new CaptureVolumeListener());
            }
        }
    }

    public HnRoomVolDialog(DialogBuilder dialogBuilder) {
        super(dialogBuilder);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
    public static final class Companion{

        private Companion() {
        }

        public final HnRoomVolDialog getInstance(){
            // The builder makes the dialog sit at the bottom, 216 high, with dialog_room_vol as
            // its content.
            DialogBuilder builder = new DialogBuilder().setShowBottomEnable(true).setHeight(216).setResId(R.layout.dialog_room_vol);
            return new HnRoomVolDialog(builder);
        }
    }
}
