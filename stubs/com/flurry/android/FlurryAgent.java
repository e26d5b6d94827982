/*
 * Stand-in for the Flurry analytics agent, which is not served in a build with these members:
 * each call is logged with its arguments under the tag "Flurry".
 */
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class FlurryAgent {
    public static void init(Context context, String apiKey) {
        Log.i("Flurry", "init " + apiKey);
    }

    public static void onStartSession(Context context) {
        Log.i("Flurry", "onStartSession");
    }

    public static void onEndSession(Context context) {
        Log.i("Flurry", "onEndSession");
    }

    public static void logEvent(String eventId) {
        Log.i("Flurry", "logEvent " + eventId);
    }

    public static void logEvent(String eventId, Map<String, String> parameters) {
        Log.i("Flurry", "logEvent " + eventId + " " + parameters);
    }
}
