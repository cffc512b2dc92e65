/*
 * Sends Google Analytics app-view hits from a Unity game. Configure stores the tracking key. On
 * the UI thread of Unity's current activity, it then creates a tracker and sends a view for the
 * "Start" screen. TrackEvent builds its tracker from the same stored key, so Configure must be
 * called first.
 */
package com.obnorix.arkadia.UnityAnalytics;

import android.util.Log;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.unity3d.player.UnityPlayer;

public class AnalyticsImpl {
   private static AnalyticsImpl instance = null;

   public static AnalyticsImpl GetInstance() {
      if (instance == null) {
         instance = new AnalyticsImpl();
      }
      return instance;
   }
   private AnalyticsImpl() {

   }

   protected Tracker tracker = null;
   protected String analyticsKey = null;

   public void Configure(String key) {
      analyticsKey = key;
      UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
         public void run() {
            Log.d("Aesthar", "Starting Google Analytics");
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(UnityPlayer.currentActivity);
            tracker = analytics.newTracker(analyticsKey);

            tracker.setScreenName("Start");
            tracker.send(new HitBuilders.AppViewBuilder().build());
         }
      });
   }

   public void TrackEvent(final String _name)
   {
      UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
         public void run() {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(UnityPlayer.currentActivity);
            // The tracker field is replaced on each call. The name is stored as a field called
            // "Event" on that tracker and sent with an app-view hit, not an event hit.
            tracker = analytics.newTracker(analyticsKey);

            tracker.set("Event", _name);
            tracker.send(new HitBuilders.AppViewBuilder().build());
         }
      });
   }
}
