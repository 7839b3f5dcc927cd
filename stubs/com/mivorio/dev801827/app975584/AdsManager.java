// Stand-in for the ad network's side of the app (an ad service; the files name no SDK): it shows
// no ads and only counts what it is asked.
package com.mivorio.dev801827.app975584;

final class AdsManager {
    static int initializations;
    static int contentAdRequests;
    static int dashboardCreations;

    static void initialize() {
        initializations++;
    }

    static void loadContentAd() {
        contentAdRequests++;
    }

    static void onDashboardCreated() {
        dashboardCreations++;
    }
}
