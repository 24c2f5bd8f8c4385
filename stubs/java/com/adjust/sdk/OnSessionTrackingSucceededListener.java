// Stand-in for the Adjust attribution SDK (com.adjust.sdk), a plain one: no attribution server is reached.
package com.adjust.sdk;

public interface OnSessionTrackingSucceededListener {
    void onFinishedSessionTrackingSucceeded(AdjustSessionSuccess sessionSuccess);
}
