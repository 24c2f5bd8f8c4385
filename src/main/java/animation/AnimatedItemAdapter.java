/*
 * Wraps another RecyclerView adapter and forwards view creation, binding, counts, ids, view types,
 * lifecycle callbacks and observer registration to it. It adds an entrance animation to each bound
 * item view. Subclasses supply the animators through createAnimators. onBindViewHolder lets the
 * wrapped adapter bind first, then starts those animators with the shared duration and
 * interpolator. The lastPosition field records the highest position animated so far, so with
 * animateOnce set, scrolling back to earlier items resets their views instead of replaying the
 * animation.
 */
package animation;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.recyclerview.widget.RecyclerView;

import anim.AnimSupport;

public abstract class AnimatedItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    //region Fields

    public RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
    /**
     * Animation length in milliseconds, applied to every animator created in onBindViewHolder.
     */
    public int duration = 250;
    public Interpolator interpolator =new LinearInterpolator();
    /**
     * Highest adapter position animated so far; -1 means none yet, so position 0 animates on its
     * first bind.
     */
    public int lastPosition = -1;
    /**
     * When true, only positions beyond lastPosition animate; when false, every bind animates.
     */
    public boolean animateOnce = true;

    //endregion

    //region Abstract methods

    public abstract Animator[] createAnimators(View view);

    //endregion

    //region Constructors

    /**
     * Wraps the given adapter.
     * @param adapter wrapped adapter.
     */
    public AnimatedItemAdapter(RecyclerView.Adapter<RecyclerView.ViewHolder> adapter){
        this.adapter = adapter;
    }

    //endregion

    //region RecyclerView.Adapter<RecyclerView.ViewHolder> implementation methods.

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View holders come from the wrapped adapter, so binding and recycling below operate on
        // its own holder types.
        return this.adapter.onCreateViewHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binding happens before animating, so the animators act on the item view's bound content.
        this.adapter.onBindViewHolder(holder,position);

        int adapterPosition = holder.getAdapterPosition();
        // Example with animateOnce true: binding positions 0, 1 and 2 animates each one and leaves
        // lastPosition at 2; rebinding position 1 after scrolling back takes the reset branch.
        if(!animateOnce || adapterPosition > lastPosition){
            for (Animator anim : createAnimators(holder.itemView)) {
                anim.setDuration(duration).start();
                anim.setInterpolator(interpolator);
            }

            // Updated only on the animate path; with animateOnce false it simply follows the
            // latest bound position.
            lastPosition = adapterPosition;

        }else{
            // Already animated once: only reset the item view.
            AnimSupport.reset(holder.itemView);
        }
    }

    @Override
    public int getItemCount() {
        return this.adapter.getItemCount();
    }

    @Override
    public long getItemId(int position) {
        return this.adapter.getItemId(position);

    }

    @Override
    public int getItemViewType(int position) {
        return this.adapter.getItemViewType(position);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.adapter.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.adapter.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        this.adapter.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        this.adapter.onViewDetachedFromWindow(holder);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Unlike the other forwarded callbacks, the wrapped adapter is notified before the base
        // class here.
        this.adapter.onViewRecycled(holder);
        super.onViewRecycled(holder);
    }

    @Override
    public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        super.registerAdapterDataObserver(observer);
        // Observers are registered on both this adapter and the wrapped one, so notify calls made
        // on the wrapped adapter reach the same observer.
        this.adapter.registerAdapterDataObserver(observer);
    }

    @Override
    public void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        super.unregisterAdapterDataObserver(observer);
        this.adapter.unregisterAdapterDataObserver(observer);
    }

    //endregion

}
