// Replacement for Google Analytics, whose server can't be had: hits are logged, not sent.
package com.google.android.gms.analytics;

import android.content.Context;

public final class GoogleAnalytics {
   private static GoogleAnalytics instance = null;

   public static GoogleAnalytics getInstance(Context context) {
      if (instance == null) {
         instance = new GoogleAnalytics();
      }
      return instance;
   }

   public Tracker newTracker(String trackingId) {
      return new Tracker(trackingId);
   }
}
