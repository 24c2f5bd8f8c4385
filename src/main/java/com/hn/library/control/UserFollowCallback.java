/*
 * Adapts a JSON request callback to HnUserControl.UserOperationListener without reading the
 * response body, passing transport failures through unchanged.
 */
package com.hn.library.control;

import com.hn.library.okgocallback.JsonCallback;
import com.seldarel.model.BaseResponseModel;

class UserFollowCallback extends JsonCallback<BaseResponseModel> {
    public final HnUserControl control;
    public final HnUserControl.UserOperationListener listener;

    public UserFollowCallback(HnUserControl control, HnUserControl.UserOperationListener listener) {
        this.control = control;
        this.listener = listener;
    }

    @Override
    public void onRequestSuccess(BaseResponseModel result, String message) {
        HnUserControl.UserOperationListener userOperationListener = listener;
        if (userOperationListener != null) {
            // Any parsed response counts as success, whatever its status code, and the listener
            // receives empty strings in place of the user id, remark and data.
            userOperationListener.onSuccess("", "", "");
        }

    }

    @Override
    public void onRequestFailure(int responseCode, String errMsg) {
        HnUserControl.UserOperationListener userOperationListener = listener;
        if (userOperationListener != null) {
            userOperationListener.onError(responseCode, errMsg);
        }

    }
}
