/*
 * Picks a View helper implementation once by SDK_INT in the static initializer; the static methods
 * then forward to it. The classes form one inheritance chain, and only the API 11, 14 and 16
 * levels change anything. API 11 takes the animator frame delay, API 14 performs a real horizontal
 * scroll check, and API 16 posts invalidation and runnables for the next animation frame. The base
 * class invalidates at once, posts after a fixed 10 ms delay, and reports that horizontal
 * scrolling is never possible.
 */
package support.compat;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

/**
 * Helper for accessing features in {@link View}.
 */
public class ViewCompat {
    /**
     * Public and non-final, so replacing it changes behaviour for all callers.
     */
    public static ViewCompatImpl impl;
    static {
        final int version = Build.VERSION.SDK_INT;
        if (version >= 24) {
            impl = new ViewCompatApi24();
        }else if(version >= 23){
            impl = new ViewCompatApi23();
        }else if(version >= 21){
            impl = new ViewCompatApi21();
        }else if(version >= 19){
            impl = new ViewCompatApi19();
        }else if(version >= 18){
            impl = new ViewCompatApi18();
        }else if(version >= 17){
            impl = new ViewCompatApi17();
        }else if(version >= 16){
            impl = new ViewCompatApi16();
        }else if(version >= 15){
            impl = new ViewCompatApi15();
        }else if(version >= 14){
            impl = new ViewCompatApi14();
        }else if(version >= 11) {
            impl = new ViewCompatApi11();
        }else{
            impl = new ViewCompatBase();
        }
    }

    public interface ViewCompatImpl{
        void postInvalidate(View view);
        void postOnAnimation(View view, Runnable run);
        boolean canScrollHorizontally(View view, int direction);
    }

    public static class ViewCompatBase implements ViewCompatImpl{
        @Override
        public void postInvalidate(View view) {
            // Plain invalidate must run on the UI thread; posting variants start only from API 16.
            view.invalidate();
        }

        @Override
        public void postOnAnimation(View view, Runnable run) {
            // Approximates the next animation frame by delaying the runnable by the frame delay in
            // milliseconds.
            view.postDelayed(run, getFrameDelay());
        }

        @Override
        public boolean canScrollHorizontally(View view, int direction) {
            return false;
        }

        public long getFrameDelay() {
            return 10;
        }
    }

    @TargetApi(11)
    public static class ViewCompatApi11 extends ViewCompatBase{
        @Override
        public long getFrameDelay() {
            // Uses the animator framework's frame delay in milliseconds instead of the fixed 10.
            return android.animation.ValueAnimator.getFrameDelay();
        }
    }

    @TargetApi(14)
    public static class ViewCompatApi14 extends ViewCompatApi11{
        @Override
        public boolean canScrollHorizontally(View view, int direction) {
            return view.canScrollHorizontally(direction);
        }
    }

    public static class ViewCompatApi15 extends ViewCompatApi14 {}

    @TargetApi(16)
    public static class ViewCompatApi16 extends ViewCompatApi15{
        @Override
        public void postInvalidate(View view) {
            // From API 16 both invalidation and runnables are scheduled on the next animation
            // frame.
            view.postInvalidateOnAnimation();
        }

        @Override
        public void postOnAnimation(View view, Runnable run) {
            view.postOnAnimation(run);
        }
    }

    public static class ViewCompatApi17 extends ViewCompatApi16 {}

    public static class ViewCompatApi18 extends ViewCompatApi17{}

    public static class ViewCompatApi19 extends ViewCompatApi18 {}

    @TargetApi(20)
    public static class ViewCompatApi21 extends ViewCompatApi19{}

    public static class ViewCompatApi23 extends ViewCompatApi21{}
    public static class ViewCompatApi24 extends ViewCompatApi23{}

    public static void postInvalidate(View view) {
        impl.postInvalidate(view);
    }

    public static void postOnAnimation(View view, Runnable run) {
        impl.postOnAnimation(view, run);
    }

    public static boolean canScrollHorizontally(View view, int direction) {
        return impl.canScrollHorizontally(view, direction);
    }
}
