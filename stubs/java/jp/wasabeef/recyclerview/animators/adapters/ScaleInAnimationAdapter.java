// A stand-in for recyclerview-animators' ScaleInAnimationAdapter, because the served 1.1.0 is built
// on the old android.support RecyclerView, so it cannot wrap the app's AndroidX adapter (the
// AndroidX 4.x line has it in another package). It wraps an adapter, hands every call on to it,
// and scales each item view in, from half size to full, the first time its position is shown.
package jp.wasabeef.recyclerview.animators.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;

import androidx.recyclerview.widget.RecyclerView;

public class ScaleInAnimationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final float FROM = 0.5f;

    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
    private int duration = 300;
    private int lastPosition = -1;

    @SuppressWarnings("unchecked")
    public ScaleInAnimationAdapter(RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter) {
        this.adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) adapter;
    }

    /**
     * Length of each item's animation, in milliseconds.
     */
    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        adapter.onBindViewHolder(holder, position);

        View view = holder.itemView;
        view.animate().cancel();
        if (position > lastPosition) {
            view.setScaleX(FROM);
            view.setScaleY(FROM);
            view.animate().scaleX(1f).scaleY(1f).setDuration(duration)
                    .setInterpolator(new OvershootInterpolator()).start();
            lastPosition = position;
        } else {
            view.setScaleX(1f);
            view.setScaleY(1f);
        }
    }

    @Override
    public int getItemCount() {
        return adapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return adapter.getItemViewType(position);
    }

    /**
     * The RecyclerView also listens to the wrapped adapter, so its notify calls reach the list.
     */
    @Override
    public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        super.registerAdapterDataObserver(observer);
        adapter.registerAdapterDataObserver(observer);
    }

    @Override
    public void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        super.unregisterAdapterDataObserver(observer);
        adapter.unregisterAdapterDataObserver(observer);
    }
}
