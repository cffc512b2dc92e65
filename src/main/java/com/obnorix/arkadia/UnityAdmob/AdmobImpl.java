/*
 * Shows a single interstitial ad inside a Unity game and reports its events back to Unity. Callers
 * get the shared instance and call Configure with an ad unit id, then PreloadInterstitial to
 * request an ad, then ShowInterstitial to display it. Configure must come first, because the other
 * two use the interstitial it creates. Every ad call is posted to the UI thread of Unity's current
 * activity. Load and close events are sent as messages to the Unity object named AdsManager.
 */
package com.obnorix.arkadia.UnityAdmob;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.unity3d.player.UnityPlayer;

public class AdmobImpl {
   private static AdmobImpl instance = null;

   public static AdmobImpl GetInstance() {
      if (instance == null) {
         instance = new AdmobImpl();
      }
      return instance;
   }
   private AdmobImpl() {
   }

   private InterstitialAd interstitial;

   public void Configure(final String adUnitId) {
      UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
         public void run() {
            interstitial = new InterstitialAd(UnityPlayer.currentActivity);

            Log.d("Aesthar", "setAdListener from runnable");
            interstitial.setAdListener(new AdListener() {
               @Override
               public void onAdLoaded() {
                  UnityPlayer.UnitySendMessage("AdsManager", "OnInterstitialLoaded", "Loaded");
               }

               @Override
               public void onAdClosed() {
                  UnityPlayer.UnitySendMessage("AdsManager", "OnInterstitialClosed", "Closed");
               }
            });

            // The listener is attached before the ad unit id is set, so any load started later
            // reports through it.
            interstitial.setAdUnitId(adUnitId);
         }
      });
   }

   public void ShowBanner() {

   }

   public void PreloadInterstitial() {
      UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
         public void run() {
            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice("406265EBFF40F7E7F1F1E9547FF9481D")
               .build();
            // The load finishes later on the ad library's side; the listener from Configure then
            // sends OnInterstitialLoaded.
            interstitial.loadAd(adRequest);
         }
      });
   }

   public void ShowInterstitial() {
      Log.w("Aesthar", "Showing interstitial");

      // The work is posted to the UI thread, so this method returns before the ad is shown or the
      // fallback message is sent.
      UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
         public void run() {
            if (interstitial.isLoaded()) {
               Log.w("Aesthar", "Interstitial loaded");
               interstitial.show();
            }
            else {
               Log.w("Aesthar", "Interstitial not loaded... closing...");
               UnityPlayer.UnitySendMessage("AdsManager", "OnInterstitialClosed", "Closed");
            }
         }
      });

   }
}
