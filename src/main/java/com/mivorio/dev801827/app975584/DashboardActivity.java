/*
 * Base for dashboard screens built on the recycler activity. It adds an always-visible share
 * action and the shared options menu, and it either hides the action bar or works out which
 * dashboard entry this activity is. It also asks AdsManager for content ads. Subclasses make the
 * action bar and content ad choices through the two abstract methods.
 */
package com.mivorio.dev801827.app975584;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ImageView;

abstract public class DashboardActivity extends MivorioRecyclerActivity {
    private ImageView headerImage;

    /**
     * -1 means no entry found; onCreate searches only while it is -1, so a value set before
     * onCreate is kept.
     */
    int selectedIndex = -1;

    abstract protected boolean shouldHideActionBar();

    abstract protected boolean shouldShowContentAd();

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();

        if( inflater!=null ) {
            inflater.inflate(R.menu.dashboard_options_menu, menu);
        }

        // Added after inflation with order Menu.NONE, and always shown as an action with the share
        // icon.
        MenuItem shareItem = menu.add(0, R.id.share, Menu.NONE, R.string.options_menu_share);

        if (shareItem != null) {
            shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            shareItem.setIcon(R.drawable.ic_share_black_24dp);
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.share:
                startActivity(ShareIntentFactory.createShareIntent(this));

                return true;
        }

        // Share is handled above; every other item goes to OptionsMenuHandler first, and reaches
        // the superclass only if that returns false.
        return OptionsMenuHandler.handleItemSelected(this, item) || super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (shouldHideActionBar()) {
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.hide();
            }
        } else {
            if(selectedIndex == -1) {
                String[] activityNames = getDashboardActivityNames();
                String activityClassName = getClass().getName();
                String classPrefix = getPackageName() + ".";

                // Compares the full class name with the package name plus each entry, so an entry
                // must be a class name relative to the package; the first match wins.
                for (int i = 0, n = activityNames.length; i < n; i++) {
                    if ( activityClassName.equals(classPrefix + activityNames[i]) ) {
                        selectedIndex = i;
                        break;
                    }
                }
            }
        }

        if (shouldShowContentAd()) {
            findViewById(R.id.contentAdLayout);
            AdsManager.loadContentAd();
        }

        // Runs on every create, whatever the action bar and content ad settings.
        AdsManager.onDashboardCreated();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Clearing both the image and the background drops the view's references to its drawables
        // before the field is released.
        if( headerImage != null ) {
            headerImage.setImageDrawable(null);
            //noinspection deprecation
            headerImage.setBackgroundDrawable(null);
            headerImage = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
