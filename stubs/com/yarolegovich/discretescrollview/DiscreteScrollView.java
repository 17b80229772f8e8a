// Stand-in for the DiscreteScrollView carousel library (no registry serves it): only what the app
// calls. A horizontal RecyclerView that snaps the nearest item to the centre, keeps that item as the
// current one, tells listeners when a scroll starts and ends, and hands each item's distance from
// the centre to an item transformer.
package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.yarolegovich.discretescrollview.transform.DiscreteScrollItemTransformer;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontal carousel built on LinearLayoutManager and LinearSnapHelper: when a scroll settles,
 * the snapped child's adapter position becomes the current item and listeners get onScrollEnd, a
 * drag gives onScrollStart, and each scroll or layout hands the transformer every child's distance
 * from the centre in its own widths. Listeners' onScroll is never called in this stub, unlike the
 * library, which reports it while the carousel moves.
 */
public class DiscreteScrollView extends RecyclerView {

    public interface ScrollStateChangeListener<T extends ViewHolder> {
        void onScrollStart(T currentItemHolder, int adapterPosition);

        void onScrollEnd(T currentItemHolder, int adapterPosition);

        void onScroll(float scrollPosition, int currentPosition, int newPosition, T currentHolder, T newCurrent);
    }

    private final List<ScrollStateChangeListener<ViewHolder>> listeners = new ArrayList<>();
    private final LinearSnapHelper snapHelper = new LinearSnapHelper();
    private DiscreteScrollItemTransformer transformer;
    private int currentItem = 0;

    public DiscreteScrollView(Context context) {
        this(context, null);
    }

    public DiscreteScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        setClipToPadding(false);
        snapHelper.attachToRecyclerView(this);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                ViewHolder current = findViewHolderForAdapterPosition(currentItem);
                if (newState == SCROLL_STATE_DRAGGING && current != null) {
                    for (ScrollStateChangeListener<ViewHolder> l : listeners) {
                        l.onScrollStart(current, currentItem);
                    }
                } else if (newState == SCROLL_STATE_IDLE) {
                    View snapped = snapHelper.findSnapView(getLayoutManager());
                    if (snapped == null || getChildAdapterPosition(snapped) == NO_POSITION) return;
                    currentItem = getChildAdapterPosition(snapped);
                    for (ScrollStateChangeListener<ViewHolder> l : listeners) {
                        l.onScrollEnd(getChildViewHolder(snapped), currentItem);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                applyTransformation();
            }
        });
    }

    @SuppressWarnings("unchecked")
    public void addScrollStateChangeListener(ScrollStateChangeListener<?> listener) {
        listeners.add((ScrollStateChangeListener<ViewHolder>) listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setItemTransformer(DiscreteScrollItemTransformer transformer) {
        this.transformer = transformer;
        applyTransformation();
    }

    @Override
    public void scrollToPosition(int position) {
        currentItem = position;
        LayoutManager manager = getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) manager).scrollToPositionWithOffset(position, 0);
        } else {
            super.scrollToPosition(position);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Side padding of half the free space lets the first and last items reach the centre.
        if (getChildCount() > 0) {
            int side = Math.max(0, (getWidth() - getChildAt(0).getWidth()) / 2);
            if (side != getPaddingLeft() || side != getPaddingRight()) {
                setPadding(side, getPaddingTop(), side, getPaddingBottom());
                scrollToPosition(currentItem);
            }
        }
        applyTransformation();
    }

    private void applyTransformation() {
        if (transformer == null) return;
        float centre = getWidth() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float childCentre = (child.getLeft() + child.getRight()) / 2f;
            float width = Math.max(1, child.getWidth());
            transformer.transformItem(child, (childCentre - centre) / width);
        }
    }
}
