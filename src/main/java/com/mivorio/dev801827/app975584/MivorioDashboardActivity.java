/*
 * Configures DashboardActivity as a one-column list of every screen named in activity_000_classes.
 * The hooks supply the layout, decoration and sizing choices, and createAdapter supplies one row
 * per screen. Each row reads the screen's label and icon from its manifest entry through the
 * PackageManager, loads the icon with Glide, and starts that screen when tapped. Both titles are
 * the app_name string, and no Up button is shown.
 */
package com.mivorio.dev801827.app975584;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * The launcher: lists the screens of activity_000_classes by their manifest labels and icons, and
 * opens the one that is tapped.
 */
public class MivorioDashboardActivity extends DashboardActivity {
    @Override
    protected String getAppTitle() {
        return getString(R.string.app_name);
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.app_name);
    }

    @Override
    protected boolean isFeatureEnabled() {
        return false;
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.dashboard_main);
    }

    @Override
    protected boolean shouldHideActionBar() {
        return false;
    }

    @Override
    protected boolean shouldShowContentAd() {
        return true;
    }

    @Override
    protected int getColumnCount() {
        return 1;
    }

    /**
     * Grid sizing values. With layout type 0 the list uses a LinearLayoutManager, which has no
     * columns to size, so they stay at zero.
     */
    @Override
    protected int getMinColumnWidth() {
        return 0;
    }

    @Override
    protected int getMaxColumnWidth() {
        return 0;
    }

    @Override
    protected int getMinSpanCount() {
        return 1;
    }

    @Override
    protected float getMinSpacing() {
        return 0;
    }

    @Override
    protected float getMaxSpacing() {
        return 0;
    }

    @Override
    protected float getDecorationSpacing() {
        return 0;
    }

    @Override
    protected int getDecorationType() {
        // Paired with layout type 0, decoration type 2 gives a plain DividerItemDecoration between
        // rows, as DashboardTest checks.
        return 2;
    }

    @Override
    protected int getLayoutType() {
        // From DashboardTest: 0 is a LinearLayoutManager list, 1 a ColumnGridLayoutManager, 2 an
        // AdaptiveGridLayoutManager and 3 no layout manager at all.
        return 0;
    }

    @Override
    protected boolean isStretchEnabled() {
        return false;
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        return new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            // Read once when the adapter is built; its order is the row order and its length is
            // the item count.
            final String[] classNames = getActivityClassNames();

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // The anonymous holder adds no fields; the row's views are looked up by id each
                // time it is bound.
                return new RecyclerView.ViewHolder(getLayoutInflater().inflate(R.layout.dashboard_item, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // Entries are relative to the package, so the package name and a dot are put in
                // front of each class name.
                final ComponentName screen = new ComponentName(getPackageName(), getPackageName() + "." + classNames[position]);
                try {
                    ActivityInfo info = getPackageManager().getActivityInfo(screen, 0);
                    ((TextView) holder.itemView.findViewById(R.id.title)).setText(info.loadLabel(getPackageManager()));
                    // getIconResource gives a resource id, which Glide loads into the row's icon
                    // view.
                    Glide.with(MivorioDashboardActivity.this).load(info.getIconResource()).into((ImageView) holder.itemView.findViewById(R.id.icon));
                } catch (PackageManager.NameNotFoundException e) {
                    // A listed class that has no manifest entry stops binding with an exception
                    // instead of leaving the row empty.
                    throw new IllegalStateException(e);
                }
                // The listener captures this row's ComponentName; when a recycled view is bound
                // again, its listener is replaced.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent().setComponent(screen));
                    }
                });
            }

            @Override
            public int getItemCount() {
                return classNames.length;
            }
        };
    }
}
