// Stand-in for the ad network's side of the app (an ad service; the files name no SDK): it shows
// no ads and only counts the content ads and dashboards it is told of.
package com.mivorio.dev801827.app975584;

final class AdsManager {
    static int contentAdRequests;
    static int dashboardCreations;

    static void initialize() {
    }

    static void loadContentAd() {
        contentAdRequests++;
    }

    static void onDashboardCreated() {
        dashboardCreations++;
    }
}
