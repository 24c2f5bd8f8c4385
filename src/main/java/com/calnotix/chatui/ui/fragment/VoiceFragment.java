/*
 * Builds its single view in code: a centred TextView whose touch events drive an AudioRecorder. A
 * press starts recording, and the recorder's onStart callback switches the label. Release or
 * cancel restores the label and stops the recorder, whose onStop then either shows a too-short
 * toast or calls the listener.
 */
package com.calnotix.chatui.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.chat.VoiceSendListener;
import app.live.bubble.AudioRecorder;
import app.util.ToastUtils;

/**
 * The voice page of the chat's function pager: holding the button records a clip, releasing it
 * hands a clip of at least 800 ms to the listener (length in whole seconds, file path).
 */
public class VoiceFragment extends Fragment {
    private VoiceSendListener listener;
    private AudioRecorder recorder;

    public void setOnSendVoiceMsgListener(VoiceSendListener listener) {
        this.listener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final TextView button = new TextView(inflater.getContext());
        button.setGravity(Gravity.CENTER);
        button.setText(com.seldarel.R.string.chat_hold_to_talk);
        // A fresh recorder is made for each view and is ended again in onDestroyView.
        recorder = new AudioRecorder();
        recorder.setOnAudioStatusUpdateListener(new AudioRecorder.AudioStatusListener() {
            @Override
            public void onStart() {
                button.setText(com.seldarel.R.string.chat_voice_release_to_finish);
            }

            @Override
            public void onVolumeChanged(double db, long time) {
            }

            @Override
            public void onStop(long time, String path) {
                // The threshold is in milliseconds; a clip shorter than 800 ms only produces a
                // toast, and its path is not passed on.
                if (time < 800) {
                    ToastUtils.showToastText(getString(com.seldarel.R.string.chat_voice_too_short));
                } else if (listener != null) {
                    // Integer division rounds down: 2,700 ms is sent as 2, and a 900 ms clip that
                    // passed the check is sent as 0.
                    listener.onSendVoiceMsg(time / 1000, path);
                }
            }
        });
        button.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    recorder.start(v.getContext());
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    button.setText(com.seldarel.R.string.chat_hold_to_talk);
                    recorder.stop();
                }
                // Returning true claims the gesture, so the up or cancel event that stops the
                // recording is delivered to this listener.
                return true;
            }
        });
        return button;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends any recording still running when the view goes away, because the release that would
        // stop it can no longer arrive.
        recorder.cancel();
    }
}
