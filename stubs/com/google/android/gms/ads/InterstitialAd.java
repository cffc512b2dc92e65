// Stand-in for the ad service's interstitial: no ad is fetched, a dialog stands for it.
package com.google.android.gms.ads;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public final class InterstitialAd {
   private final Context context;
   private AdListener adListener;
   private String adUnitId;
   private boolean loaded = false;

   public InterstitialAd(Context context) {
      this.context = context;
   }

   public void setAdListener(AdListener adListener) {
      this.adListener = adListener;
   }

   public void setAdUnitId(String adUnitId) {
      this.adUnitId = adUnitId;
   }

   /**
    * This stub ignores the request and calls onAdLoaded at once, while the real ad loads
    * asynchronously and calls back later.
    */
   public void loadAd(AdRequest request) {
      loaded = true;
      adListener.onAdLoaded();
   }

   public boolean isLoaded() {
      return loaded;
   }

   public void show() {
      loaded = false;
      Dialog dialog = new AlertDialog.Builder(context).setMessage("Interstitial " + adUnitId).create();
      dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
         public void onDismiss(DialogInterface dialog) {
            adListener.onAdClosed();
         }
      });
      dialog.show();
   }
}
