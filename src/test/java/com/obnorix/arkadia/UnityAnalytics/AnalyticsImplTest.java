/*
 * Checks that configuring with a tracking id logs an app-view hit for the Start screen, and that a
 * tracked event is logged as a hit under that same id.
 */
package com.obnorix.arkadia.UnityAnalytics;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import com.zenmevex.aesthar.LoggedMessages;
import com.zenmevex.aesthar.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsImplTest {
   @Test
   public void configureSendsStartViewAndTrackEventSendsEventUnderStoredKey() {
      Robolectric.buildActivity(MainActivity.class).setup();
      AnalyticsImpl.GetInstance().Configure("UA-1");
      AnalyticsImpl.GetInstance().TrackEvent("Jump");

      // Tracker merges each hit into a TreeMap, so keys print sorted, with Event before HitType.
      assertEquals(Arrays.asList("Hit for UA-1: {HitType=AppView, ScreenName=Start}",
            "Hit for UA-1: {Event=Jump, HitType=AppView}"), LoggedMessages.forTag("GoogleAnalytics"));
   }
}
