/*
 * Robolectric tests for the dashboard, using both the default MivorioDashboardActivity and
 * ConfiguredDashboard, whose static fields choose the action bar, content ad, layout type,
 * decoration type and stretch before each start. They cover row labels and icons, the share and Up
 * menu items, selectedIndex, ad request counts, which layout manager and decoration each type pair
 * gives, back stopping a fling, and holding the re-enter transition. hideActionBar and stretch are
 * set back to false at the end of the tests that turn them on.
 */
package com.mivorio.dev801827.app975584;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
    /**
     * A dashboard that the manifest does not list, with the bar, ad, layout and decoration chosen
     * by the test.
     */
    public static class ConfiguredDashboard extends MivorioDashboardActivity {
        /**
         * Static because Robolectric constructs the activity itself, and the values must be in
         * place before creation reads them.
         */
        static boolean hideActionBar;
        static boolean showContentAd;
        static int layoutType;
        static int decorationType;
        static boolean stretch;

        @Override
        protected boolean shouldHideActionBar() {
            return hideActionBar;
        }

        @Override
        protected boolean shouldShowContentAd() {
            return showContentAd;
        }

        @Override
        protected int getLayoutType() {
            return layoutType;
        }

        @Override
        protected int getDecorationType() {
            return decorationType;
        }

        @Override
        protected int getColumnCount() {
            // Three columns, with a 100 px minimum and a 200 px maximum width, feed the grid
            // layout types 1 and 2.
            return 3;
        }

        @Override
        protected int getMinColumnWidth() {
            return 100;
        }

        @Override
        protected int getMaxColumnWidth() {
            return 200;
        }

        @Override
        protected boolean isStretchEnabled() {
            return stretch;
        }
    }

    /**
     * setup runs create, start, post-create, resume and visible; idling the main looper then runs
     * posted work before any assert.
     */
    private static <T extends Activity> T start(Class<T> screen) {
        T activity = Robolectric.buildActivity(screen).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * The types are written before start because the dashboard reads them while it is being
     * created.
     */
    private static ConfiguredDashboard configured(int layoutType, int decorationType) {
        ConfiguredDashboard.layoutType = layoutType;
        ConfiguredDashboard.decorationType = decorationType;
        return start(ConfiguredDashboard.class);
    }

    @Test
    public void listsEachScreenByItsLabelWithItsIcon() {
        // HTML Archive is the first row; its icon view from dashboard_item is an
        // AspectRatioImageView.
        View entry = start(MivorioDashboardActivity.class).recyclerView.getChildAt(0);
        assertEquals("HTML Archive", ((TextView) entry.findViewById(R.id.title)).getText().toString());
        assertTrue(entry.findViewById(R.id.icon) instanceof AspectRatioImageView);
    }

    @Test
    public void shareStartsAChooserForThePlainTextAppTitleAndOtherItemsFallThrough() {
        MivorioDashboardActivity dashboard = start(MivorioDashboardActivity.class);
        MenuItem share = shadowOf(dashboard).getOptionsMenu().findItem(R.id.share);
        // Share is handled (true), and the chooser wraps a text/plain intent whose text is the app
        // title, HTML Archive.
        assertTrue(dashboard.onOptionsItemSelected(share));
        Intent chooser = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", shared.getType());
        assertEquals("HTML Archive", shared.getStringExtra(Intent.EXTRA_TEXT));

        // Home and an unknown id both fall through with false, and neither starts an activity.
        assertFalse(dashboard.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        assertFalse(dashboard.onOptionsItemSelected(new RoboMenuItem(12345)));
        assertNull(shadowOf(dashboard).getNextStartedActivity());
    }

    @Test
    public void aListedDashboardKnowsItsPlaceAndAHiddenBarShowsNone() {
        // selectedIndex is 0 for the listed dashboard and -1 for one missing from the list,
        // whether or not the bar is hidden.
        assertEquals(0, start(MivorioDashboardActivity.class).selectedIndex);
        ConfiguredDashboard.hideActionBar = false;
        assertEquals(-1, configured(0, 0).selectedIndex);

        ConfiguredDashboard.hideActionBar = true;
        ConfiguredDashboard hidden = configured(0, 0);
        assertFalse(hidden.getSupportActionBar().isShowing());
        assertEquals(-1, hidden.selectedIndex);
        ConfiguredDashboard.hideActionBar = false;
    }

    @Test
    public void asksForAContentAdOnlyWhenShownAndReportsEveryCreation() {
        // The counters are static and carry over between tests, so the checks compare against
        // their values at the start of this test.
        int requests = AdsManager.contentAdRequests;
        int creations = AdsManager.dashboardCreations;
        start(MivorioDashboardActivity.class);
        // The default dashboard asks for one content ad; the configured one, with showContentAd
        // false, asks for none, yet both count as creations.
        assertEquals(requests + 1, AdsManager.contentAdRequests);
        ConfiguredDashboard.showContentAd = false;
        configured(0, 0);
        assertEquals(requests + 1, AdsManager.contentAdRequests);
        assertEquals(creations + 2, AdsManager.dashboardCreations);
    }

    @Test
    public void layoutTypeAndDecorationTypeChooseTheListOrGrid() {
        // The arguments are (layout, decoration): (0,2) is a linear list with
        // DividerItemDecoration, (0,1) has no decoration, and (1,1) gives three spans from
        // getColumnCount with SpacingItemDecoration.
        RecyclerView list = configured(0, 2).recyclerView;
        assertEquals(LinearLayoutManager.class, list.getLayoutManager().getClass());
        assertTrue(list.getItemDecorationAt(0) instanceof DividerItemDecoration);
        assertEquals(0, configured(0, 1).recyclerView.getItemDecorationCount());

        RecyclerView columns = configured(1, 1).recyclerView;
        assertEquals(3, ((ColumnGridLayoutManager) columns.getLayoutManager()).getSpanCount());
        assertTrue(columns.getItemDecorationAt(0) instanceof SpacingItemDecoration);

        // Without stretch: (320 + 0) / (100 + 0) = 3.2, truncated to 3; the spacings are 0 because
        // ConfiguredDashboard keeps the parent's zero values.
        RecyclerView adaptive = configured(2, 2).recyclerView;
        assertTrue(adaptive.getItemDecorationAt(0) instanceof DividerItemDecoration2);
        // 320 pixels wide: three columns of at least 100, or with stretch two of at most 200.
        assertEquals(3, ((AdaptiveGridLayoutManager) adaptive.getLayoutManager()).getSpanCount());
        ConfiguredDashboard.stretch = true;
        // With stretch: ceil((320 + 0) / (200 + 0)) = ceil(1.6) = 2.
        assertEquals(2, ((AdaptiveGridLayoutManager) configured(2, 2).recyclerView.getLayoutManager()).getSpanCount());
        ConfiguredDashboard.stretch = false;

        // Layout type 3 sets no layout manager at all.
        assertNull(configured(3, 0).recyclerView.getLayoutManager());
    }

    @Test
    public void backStopsAFling() {
        MivorioDashboardActivity dashboard = start(MivorioDashboardActivity.class);
        // fling returns true and leaves the list settling; onBackPressed must bring it back to
        // idle.
        assertTrue(dashboard.recyclerView.fling(0, 5000));
        assertEquals(RecyclerView.SCROLL_STATE_SETTLING, dashboard.recyclerView.getScrollState());
        dashboard.onBackPressed();
        assertEquals(RecyclerView.SCROLL_STATE_IDLE, dashboard.recyclerView.getScrollState());
    }

    @Test
    public void aReenterHoldsTheTransitionUntilTheListIsAboutToDraw() {
        MivorioDashboardActivity dashboard = start(MivorioDashboardActivity.class);
        // A re-enter postpones the enter transition; only a pre-draw on the recycler, dispatched
        // here by hand, starts it again and sets enterTransitionReady.
        dashboard.onActivityReenter(Activity.RESULT_OK, null);
        assertTrue(MivorioActivity.isEnterTransitionPostponed(dashboard));

        dashboard.recyclerView.getViewTreeObserver().dispatchOnPreDraw();
        assertFalse(MivorioActivity.isEnterTransitionPostponed(dashboard));
        assertTrue(dashboard.enterTransitionReady);
    }
}
