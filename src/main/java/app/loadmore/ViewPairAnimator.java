package app.loadmore;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.hn.library.R;

/**
 *  显示一对视图约一秒，然后再隐藏。
 *
 * Track a pair of views.  The views are shown with an animation for
 * approximately one second, then hidden again.
 */
public class ViewPairAnimator {

    public Animation firstAnimation;
    public Animation secondAnimation;
    public ShowViewsRunnable showRunnable;
    public DelayHandler handler;
    public Context context;
    /**
     * Blocks a second show from being scheduled while a cycle is pending; hideViews resets it.
     */
    public boolean started=false;
    public View firstView;
    public View secondView;

    public ViewPairAnimator(Context context, View firstView, View secondView) {
        super();
        this.context = context;
        this.handler = new DelayHandler(this.context.getMainLooper());
        this.showRunnable = new ShowViewsRunnable();
        this.firstView = firstView;
        this.secondView = secondView;
        this.loadAnimations();
    }

    public final void loadAnimations() {
        // Two separate Animation instances, so each view runs its own animation.
        this.firstAnimation = AnimationUtils.loadAnimation(context, R.anim.chat_room_portrait_anim_layer2);
        this.secondAnimation = AnimationUtils.loadAnimation(context, R.anim.chat_room_portrait_anim_layer2);
    }

    /**
     * 查看视图，但在1秒后隐藏
     * Fire off the handler to make the views visible briefly, then hide them after 1 second.
     */
    public void start(){
        // makes sure a callback is not currently pending about to show the views
        //确保回调没有发生
        if (!started){
            // Set before posting, so repeated start calls within the same second are ignored.
            started=true;
            handler.post(showRunnable);

            //处理延迟发送 rnnable
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    sendHideMessage();
                }
            }, 1000L);

        }
    }

    /**
     * 延时单例消息
     * Delayed single instance message handler  延期single instance 消息 handler
     */
    public class DelayHandler extends Handler{
        public DelayHandler(Looper looper) {
        }

        /**
         * 聚集所有消息的入口
         * Central entry point of all message types.
         */
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    //是，开始显示,，然后再隐藏
                    if (!started){ // while not started
                        hideViews();
                        handler.post(showRunnable);//一个handler 是一个消息处理机
                        //处理延迟发送 runnable
                        handler.postDelayed(new Runnable() {    //new了一个run
                            @Override
                            public void run() {
                                hideViews();
                            }
                        }, 1000L);
                    }
                    break;
                case 1:
                    hideViews();
                    break;
            }
        }

        /**
         * 两种观点，然后删除回调以显示它们
         * Both views then remove callback to show them.
         */
        public final void hideViews(){
            // Clearing started first lets the next start call schedule a new cycle.
            started=false;
            // 在隐藏前停止动画，统一动画的开始
            // stop the animation before hiding them, to unify animation start
            //第一个视图清除动画
            firstView.clearAnimation();
            //第二个视图清除动画
            secondView.clearAnimation();
            //将两个控件隐藏
            firstView.setVisibility(View.GONE);
            secondView.setVisibility(View.GONE);
            // remove the calling runnable
            handler.removeCallbacks(showRunnable);
        }
    }

    /**
     * Display the two views.
     */
    public class ShowViewsRunnable implements Runnable{

        @Override
        public void run(){
            // Views are made visible before their animations start, so each animation can be seen.
            firstView.setVisibility(View.VISIBLE);
            secondView.setVisibility(View.VISIBLE);
            firstView.startAnimation(firstAnimation);
            secondView.startAnimation(secondAnimation);
        }
    }

    /**
     * 发送隐藏视图的消息
     * Send the message that hides the views.
     */
    public void sendHideMessage(){
        // Hiding goes through the handler, so it runs in message order with the other queued work.
        handler.sendEmptyMessage(1);
    }
}
