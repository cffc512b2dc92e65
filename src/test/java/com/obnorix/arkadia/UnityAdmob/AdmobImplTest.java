/*
 * Checks how the interstitial wrapper reports to the game through Unity messages: with an ad
 * preloaded, showing it opens a dialog, and closing that dialog yields a loaded message and then a
 * closed one; with none loaded, show opens no dialog and reports closed at once. Each test first
 * starts a MainActivity and configures the shared instance.
 */
package com.obnorix.arkadia.UnityAdmob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import java.util.Arrays;

import com.zenmevex.aesthar.LoggedMessages;
import com.zenmevex.aesthar.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AdmobImplTest {
   @Before
   public void startAndConfigure() {
      Robolectric.buildActivity(MainActivity.class).setup();
      AdmobImpl.GetInstance().Configure("ad-unit");
   }

   @Test
   public void preloadedInterstitialShowsAndReportsClose() {
      AdmobImpl.GetInstance().PreloadInterstitial();
      AdmobImpl.GetInstance().ShowInterstitial();
      Dialog ad = ShadowDialog.getLatestDialog();
      assertTrue(ad.isShowing());
      ad.dismiss();
      // Dialog dismiss listeners run from a message posted to the main looper, so without idling
      // here the closed message would not be logged yet.
      shadowOf(Looper.getMainLooper()).idle();
      assertEquals(Arrays.asList("AdsManager.OnInterstitialLoaded(Loaded)", "AdsManager.OnInterstitialClosed(Closed)"),
            LoggedMessages.forTag("Unity"));
   }

   @Test
   public void showWithNoneLoadedReportsCloseAtOnce() {
      AdmobImpl.GetInstance().ShowInterstitial();
      assertNull(ShadowDialog.getLatestDialog());
      assertEquals(Arrays.asList("AdsManager.OnInterstitialClosed(Closed)"), LoggedMessages.forTag("Unity"));
   }
}
