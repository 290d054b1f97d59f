package com.elvivio.bollywooditemsongs.analytics;

import android.content.Context;
import android.util.Log;

/**
 * The application's one screen-view tracker. No analytics service is reachable, so each screen
 * view is written to the Android log under TAG.
 */
public class Tracker {

    /**
     * MainActivityTest checks that the first log line under this tag ends in "screen view: APP",
     * so that message ending must be kept.
     */
    public static final String TAG = Tracker.class.getSimpleName();

    public enum Screen {
        APP
    }

    private static Tracker instance;
    private final String app;

    private Tracker(Context context) {
        app = context.getPackageName();
    }

    /** Creates the tracker; GlobalClass calls it once, when the application starts. */
    public static void init(Context context) {
        // A later call replaces the instance. Until the first call, getInstance returns null.
        instance = new Tracker(context);
    }

    public static Tracker getInstance() {
        return instance;
    }

    public void sendScreen(Screen screen) {
        Log.i(TAG, app + " screen view: " + screen);
    }
}
