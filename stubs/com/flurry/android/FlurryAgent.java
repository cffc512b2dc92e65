// Replacement for the Flurry agent, whose served releases lack onStartSession(Context, String):
// sessions and events are logged, as Flurry's server can't be had.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public final class FlurryAgent {
   private static final String TAG = "FlurryAgent";
   /* The key of the open session, null while none is open. */
   private static String sessionKey = null;

   public static void onStartSession(Context context, String apiKey) {
      sessionKey = apiKey;
      Log.i(TAG, "Session started with key " + apiKey + " for " + context.getClass().getName());
   }

   public static void onEndSession(Context context) {
      Log.i(TAG, "Session with key " + sessionKey + " ended for " + context.getClass().getName());
      sessionKey = null;
   }

   public static void logEvent(String eventId, boolean timed) {
      logEvent(eventId, new HashMap<String, String>(), timed);
   }

   public static void logEvent(String eventId, Map<String, String> parameters, boolean timed) {
      Log.i(TAG, (timed ? "Timed event " : "Event ") + eventId + " " + parameters + " in session " + sessionKey);
   }

   public static void endTimedEvent(String eventId, Map<String, String> parameters) {
      Log.i(TAG, "Timed event " + eventId + " ended " + parameters + " in session " + sessionKey);
   }
}
