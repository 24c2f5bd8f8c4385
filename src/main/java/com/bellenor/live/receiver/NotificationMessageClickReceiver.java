/*
 * Handles taps on chat notifications broadcast with the action "chatMessageAction". When the
 * activity tracker reports a live activity, a private-message tap opens the chat screen with the
 * serialized friend bean; otherwise the app's launch intent is started.
 */
package com.bellenor.live.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.seldarel.bean.HnChatFriendMsgBean;
import com.bellenor.live.ui.chat.activity.HnChatActivity;

import com.hn.library.base.AppContextHolder;
import com.bellenor.live.foreground.ActivityTracker;

public class NotificationMessageClickReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("chatMessageAction")) {

            if(ActivityTracker.getInstance().hasActivity()){

                // Any other type value is ignored while the app has an activity, so nothing opens.
                if("privateMsg".equals(intent.getStringExtra("type"))) {
                    HnChatFriendMsgBean bean = (HnChatFriendMsgBean) intent.getSerializableExtra("chatMessageBean");
                    Intent chatIntent = new Intent(context, HnChatActivity.class);
                    chatIntent.putExtra("bean", bean);
                    // NEW_TASK is required because a receiver's context is not an activity and has
                    // no task to start into.
                    chatIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    context.startActivity(chatIntent);//跳转
                }

            }else {
                // 应用未在前台运行时，直接启动应用
                Intent launcherIntent = AppContextHolder.getContext().getPackageManager().getLaunchIntentForPackage(AppContextHolder.getContext().getPackageName());
                context.startActivity(launcherIntent);
            }

        }
    }
}
