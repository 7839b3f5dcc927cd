/*
 * Base activity that sets up the screen's RecyclerView from values supplied by subclasses.
 * onCreate finds the view and picks a layout manager by getLayoutType: 1 for the column grid, 2
 * for the adaptive grid, 0 for a linear list, and nothing for any other value. It then adds
 * decorations and installs the adapter from createAdapter. onContentReady follows unless the enter
 * transition is still postponed and not ready. On return from another activity with shared element
 * transitions, the transition waits for the list's next pre-draw.
 */
package com.mivorio.dev801827.app975584;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewTreeObserver;

abstract public class MivorioRecyclerActivity extends MivorioActivity {
    protected RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private RecyclerView.Adapter<?> adapter;

    abstract protected int getColumnCount();

    abstract protected int getMinColumnWidth();

    abstract protected int getMaxColumnWidth();

    abstract protected int getMinSpanCount();

    abstract protected float getMinSpacing();

    abstract protected float getMaxSpacing();

    abstract protected float getDecorationSpacing();

    abstract protected int getDecorationType();

    abstract protected int getLayoutType();

    abstract protected RecyclerView.Adapter<?> createAdapter();

    abstract protected boolean isStretchEnabled();

    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        super.onActivityReenter(resultCode, data);

        if (useSharedElementTransitions) {
            supportPostponeEnterTransition();

            recyclerView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // Removed first so it fires only once; returning true lets that frame draw.
                    recyclerView.getViewTreeObserver().removeOnPreDrawListener(this);

                    supportStartPostponedEnterTransition();
                    return true;
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        if (recyclerView != null) {
            // Halts any fling in progress before the normal back handling runs.
            recyclerView.stopScroll();
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must contain R.id.recycler by now; a null result fails on the next line.
        recyclerView = findViewById(R.id.recycler);
        // Tells RecyclerView that adapter changes never change its own size, so it need not
        // relayout itself for them.
        recyclerView.setHasFixedSize(true);

        switch(getLayoutType()) {
            case 1:
                layoutManager = new ColumnGridLayoutManager(this, getColumnCount());
                recyclerView.setLayoutManager(layoutManager);

                addDecoration(recyclerView, getDecorationType(), getDecorationSpacing());
                break;
            case 2:
                layoutManager = new AdaptiveGridLayoutManager(this, getMinColumnWidth(), getMaxColumnWidth(), getMinSpanCount(), getMinSpacing(), getMaxSpacing(), isStretchEnabled());
                recyclerView.setLayoutManager(layoutManager);

                addDecoration(recyclerView, getDecorationType(), getDecorationSpacing());
                break;
            case 0:
                layoutManager = new LinearLayoutManager(this);
                recyclerView.setLayoutManager(layoutManager);

                // Linear lists take only decoration type 2, a platform divider that follows the
                // manager's orientation; spacing type 1 is not applied here.
                if (getDecorationType() == 2) {
                    recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), ((LinearLayoutManager) layoutManager).getOrientation()));
                }
                break;
        }

        adapter = createAdapter();
        recyclerView.setAdapter(adapter);

        // Content is ready now unless a postponed enter transition is still pending.
        if (!isEnterTransitionPostponed(this) || enterTransitionReady) {
            onContentReady();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Type 1 adds spacing of the given size and type 2 a divider; any other value adds nothing.
     */
    private static void addDecoration(RecyclerView recyclerView, int decorationType, float decorationSpacing) {
        if (decorationType == 1) {
            recyclerView.addItemDecoration(new SpacingItemDecoration(recyclerView.getContext(), decorationSpacing));
        } else if (decorationType == 2) {
            recyclerView.addItemDecoration(new DividerItemDecoration2(recyclerView.getContext()));
        }
    }
}
