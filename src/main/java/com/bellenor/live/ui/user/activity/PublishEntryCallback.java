/*
 * Handles the reply to a publish-entry request made from HnMineSignAndTaskActivity. On success it
 * closes the activity's progress indicator and opens the voice publish screen when isVoice is set,
 * and the community publish screen otherwise. On failure, error code 10010 opens the bind-phone
 * dialog and any other error shows its message as a toast. Both paths do nothing once the activity
 * is finishing.
 */
package com.bellenor.live.ui.user.activity;

import app.team.dialog.BindPhoneDialogLauncher;

import com.hn.library.okgocallback.JsonCallback;
import com.seldarel.model.BaseResponseModel;
import com.bellenor.live.ui.community.activity.HnCommunityPublishActivity;
import com.bellenor.live.ui.community.activity.HnVoicePublishActivty;

import app.util.ToastUtils;

class PublishEntryCallback extends JsonCallback<BaseResponseModel> {

    private final HnMineSignAndTaskActivity activity;
    private final boolean isVoice;

    PublishEntryCallback(HnMineSignAndTaskActivity activity, boolean isVoice) {
        this.activity = activity;
        this.isVoice = isVoice;
    }

    @Override
    public void onRequestSuccess(BaseResponseModel model, String successMsg) {
        if (activity.isFinishing()) {
            return;
        }
        activity.done();
        if (isVoice) {
            activity.openActivity(HnVoicePublishActivty.class);
        } else {
            activity.openActivity(HnCommunityPublishActivity.class);
        }
    }

    @Override
    public void onRequestFailure(int errorCode, String errorMsg) {
        if (activity.isFinishing()) {
            return;
        }
        activity.done();
        if (10010 == errorCode) {
            //需要绑定手机
            BindPhoneDialogLauncher.show(activity);
        } else {
            ToastUtils.showToastText(errorMsg);
        }
    }
}
