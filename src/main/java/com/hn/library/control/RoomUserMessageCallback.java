/*
 * Adapts a JSON request callback to HnUserControl.UserOperationListener for a room user message
 * response. It echoes the user id given at construction on success and passes transport failures
 * through with their code and message. A null listener makes every path a no-op.
 */
package com.hn.library.control;

import com.hn.library.R;
import com.hn.library.okgocallback.JsonCallback;
import com.seldarel.model.HnMusicRoomUserMessageModel;

import app.util.AppUtils;

class RoomUserMessageCallback extends JsonCallback<HnMusicRoomUserMessageModel> {
    public final HnUserControl control;
    public final HnUserControl.UserOperationListener listener;
    public final String userId;

    public RoomUserMessageCallback(HnUserControl control, HnUserControl.UserOperationListener listener, String userId) {
        this.control = control;
        this.listener = listener;
        this.userId = userId;
    }

    @Override
    public void onRequestFailure(int responseCode, String errMsg) {
        HnUserControl.UserOperationListener userOperationListener = listener;
        if (userOperationListener != null) {
            userOperationListener.onError(responseCode, errMsg);
        }

    }

    @Override
    public void onRequestSuccess(HnMusicRoomUserMessageModel userMessage, String message) {
        // Status 0 hands the payload over as userData with a null remark; any other status keeps
        // the code but replaces the text with the localized retry message.
        if (userMessage.getC() == 0) {
            HnUserControl.UserOperationListener userOperationListener = listener;
            if (userOperationListener != null) {
                userOperationListener.onSuccess(userId, null, userMessage.getD());
            }

        } else {
            HnUserControl.UserOperationListener userOperationListener = listener;
            if (userOperationListener != null) {
                userOperationListener.onError(userMessage.getC(),
                        AppUtils.getStringById(R.string.user_operation_failed_retry));
            }

        }
    }
}
