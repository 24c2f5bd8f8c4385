/*
 * Adapts a JSON request callback to HnUserControl.UserOperationListener for a response parsed as
 * HnGameRoomSetBean. Transport failures pass through with their code and message. A parsed
 * response is split on its status code, and the user id given at construction is echoed back on
 * success. A null listener makes both paths no-ops.
 */
package com.hn.library.control;

import com.hn.library.R;
import com.hn.library.okgocallback.JsonCallback;
import com.seldarel.bean.HnGameRoomSetBean;

import app.util.AppUtils;

class GameRoomSetCallback extends JsonCallback<HnGameRoomSetBean> {
    public final HnUserControl control;
    public final HnUserControl.UserOperationListener listener;
    public final String userId;

    public GameRoomSetCallback(HnUserControl control, HnUserControl.UserOperationListener listener, String userId) {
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
    public void onRequestSuccess(HnGameRoomSetBean hnMusicRoomSetModel, String message) {
        // Status 0 means success, and the listener gets the response payload as userData with a
        // null remark. Any other status is reported with that status as the code and a fixed
        // localized retry message, so the server's message text is dropped.
        if (hnMusicRoomSetModel.getC() == 0) {
            HnUserControl.UserOperationListener userOperationListener = listener;
            if (userOperationListener != null) {
                userOperationListener.onSuccess(userId, null, hnMusicRoomSetModel.getD());
            }
        } else {
            HnUserControl.UserOperationListener userOperationListener = listener;
            if (userOperationListener != null) {
                userOperationListener.onError(hnMusicRoomSetModel.getC(),
                        AppUtils.getStringById(R.string.user_operation_failed_retry));
            }

        }
    }
}
