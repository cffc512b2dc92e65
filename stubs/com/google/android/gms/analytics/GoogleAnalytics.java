// Replacement for Google Analytics, whose server can't be had: hits are logged, not sent.
package com.google.android.gms.analytics;

import android.content.Context;

public final class GoogleAnalytics {
   public static GoogleAnalytics getInstance(Context context) {
      return new GoogleAnalytics();
   }

   public Tracker newTracker(String trackingId) {
      return new Tracker(trackingId);
   }
}
