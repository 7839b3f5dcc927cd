// Stand-in for the push-notification client's Application base class (not served): a plain
// Application.
package com.mivorio.dev801827.app975584;

import android.app.Application;

public class AirBopApplication extends Application {
}
