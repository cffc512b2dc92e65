// Replacement for the Google Analytics tracker: hits are logged, not sent.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class Tracker {
   private final String trackingId;
   private final Map<String, String> values = new HashMap<String, String>();

   Tracker(String trackingId) {
      this.trackingId = trackingId;
   }

   public void setScreenName(String screenName) {
      set("ScreenName", screenName);
   }

   public void set(String key, String value) {
      values.put(key, value);
   }

   public void send(Map<String, String> hit) {
      // In this stub, keys print in sorted order, an order that exists only for the log line.
      Map<String, String> merged = new TreeMap<String, String>(values);
      merged.putAll(hit);
      Log.i("GoogleAnalytics", "Hit for " + trackingId + ": " + merged);
   }
}
