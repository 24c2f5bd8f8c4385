package com.bellenor.live.ui.setting.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The screen after an account is cancelled. No screen of the tree starts it yet; ForegroundCallbacks
 * leaves it out of its foreground checks.
 */
public class HnCancelAccountSuccessActivity extends AppCompatActivity {
}
