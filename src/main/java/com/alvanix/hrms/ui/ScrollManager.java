package com.alvanix.hrms.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Slides views such as a toolbar out of sight while a list scrolls down, and back while it scrolls
 * up. The views move by at most the initial offset, normally the toolbar's height. It acts only
 * once it is added to a RecyclerView with addOnScrollListener.
 */
public class ScrollManager extends RecyclerView.OnScrollListener {

    /**
     * The way a view leaves the screen: UP moves it up, past the top edge.
     */
    public enum Direction {
        UP
    }

    private Map<View, Direction> views = new LinkedHashMap<>();
    private int initialOffset;
    private int scrolled;

    public void addView(View view, Direction direction) {
        views.put(view, direction);
    }

    public void setInitialOffset(int initialOffset) {
        this.initialOffset = initialOffset;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // scrolled stays between 0 (views fully shown) and initialOffset (views fully hidden).
        scrolled = Math.max(0, Math.min(initialOffset, scrolled + dy));
        for (Map.Entry<View, Direction> entry : views.entrySet()) {
            if (entry.getValue() == Direction.UP) {
                entry.getKey().setTranslationY(-scrolled);
            }
        }
    }
}
