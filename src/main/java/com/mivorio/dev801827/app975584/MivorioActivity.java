/*
 * Base activity whose onCreate calls the subclass hooks in a fixed order: content view, then
 * title, then the Up button when isFeatureEnabled is true; onPostCreate then calls onAfterCreate.
 * It also records postponed shared-element enter transitions in two flags. The static
 * isEnterTransitionPostponed lets other code read the first flag for any Activity.
 */
package com.mivorio.dev801827.app975584;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;

/**
 * Base of every screen. onCreate sets the content view and title, and shows the Up button when
 * the screen's feature is enabled; onAfterCreate runs once creation is done.
 */
abstract public class MivorioActivity extends AppCompatActivity {
    /**
     * A flag worked out once and kept, e.g. in a static field.
     */
    static class CachedFlag {
        /**
         * Tells whether value has been filled in; until then value is just its default, false.
         */
        boolean computed;
        boolean value;
    }

    /**
     * Shared-element transitions exist from Lollipop on.
     */
    boolean useSharedElementTransitions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;

    /**
     * Set once a postponed enter transition has started again.
     */
    boolean enterTransitionReady;
    /**
     * True from supportPostponeEnterTransition until supportStartPostponedEnterTransition.
     */
    private boolean enterTransitionPostponed;

    /**
     * The app's screens, relative to the package.
     */
    public String[] getActivityClassNames() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    abstract protected String getAppTitle();

    abstract protected String getActivityTitle();

    abstract protected boolean isFeatureEnabled();

    abstract protected void initContentView();

    static boolean isEnterTransitionPostponed(Activity activity) {
        // Any activity that is not a MivorioActivity counts as not postponed.
        return activity instanceof MivorioActivity && ((MivorioActivity) activity).enterTransitionPostponed;
    }

    /**
     * Names of the dashboard screens, relative to the package.
     */
    public String[] getDashboardActivityNames() {
        return getResources().getStringArray(R.array.dashboard_classes);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initContentView();
        setTitle(getActivityTitle());

        ActionBar actionBar = getSupportActionBar();
        // Without an action bar there is no Up button, whatever isFeatureEnabled says.
        if (actionBar != null && isFeatureEnabled()) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Called after super.onPostCreate, so overrides run once creation and any restored state
        // are complete.
        onAfterCreate();
    }

    public void onAfterCreate() {
    }

    /**
     * Runs once the screen's content is in place.
     */
    protected void onContentReady() {
    }

    @Override
    public void supportPostponeEnterTransition() {
        super.supportPostponeEnterTransition();
        // Both flags are set after super, so they change only once the framework call has
        // returned.
        enterTransitionPostponed = true;
    }

    @Override
    public void supportStartPostponedEnterTransition() {
        super.supportStartPostponedEnterTransition();
        enterTransitionPostponed = false;
        // Unlike enterTransitionPostponed, this flag is never cleared here once set.
        enterTransitionReady = true;
    }
}
