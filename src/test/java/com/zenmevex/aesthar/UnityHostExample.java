/*
 * Runs one session through every service wrapper in turn: Flurry events, an analytics event, an
 * interstitial shown and closed, then leaderboard calls. It makes no assertions; the log, echoed
 * to standard output, is the result. Each wrapper is configured before its first call, and the
 * activity is stopped at the end.
 */
package com.zenmevex.aesthar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.util.HashMap;

import com.obnorix.arkadia.UnityAdmob.AdmobImpl;
import com.obnorix.arkadia.UnityAnalytics.AnalyticsImpl;
import com.obnorix.arkadia.UnityFlurry.FlurryImpl;
import com.obnorix.arkadia.UnityLeaderboard.LeaderboardImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** Plays the game's scripts: starts the app named by -Dactivity and makes the scripts' calls. */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
	@Test
	public void run() throws Exception {
		// Robolectric's ShadowLog also writes each log call to this stream, so every service line
		// prints as it happens.
		ShadowLog.stream = System.out;
		// Without -Dactivity the full app runs; asSubclass throws ClassCastException if the named
		// class is not an Activity.
		Class<? extends Activity> app = Class.forName(System.getProperty("activity", "com.zenmevex.aesthar.MainActivity"))
				.asSubclass(Activity.class);
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(app).setup();

		HashMap<String, String> args = new HashMap<>();
		args.put("level", "1");
		FlurryImpl.GetInstance().Configure("example-flurry-key");
		FlurryImpl.GetInstance().TrackEvent("GameStarted", false);
		FlurryImpl.GetInstance().TrackEvent("LevelPlayed", args, true);
		FlurryImpl.GetInstance().EndTimedEvent("LevelPlayed", args);

		AnalyticsImpl.GetInstance().Configure("UA-00000000-1");
		AnalyticsImpl.GetInstance().TrackEvent("LevelCompleted");

		AdmobImpl.GetInstance().Configure("example-ad-unit");
		AdmobImpl.GetInstance().PreloadInterstitial();
		AdmobImpl.GetInstance().ShowInterstitial();
		// The player closes the interstitial.
		ShadowDialog.getLatestDialog().dismiss();
		// Idling runs the posted dismiss listener, so the interstitial's closed message is
		// printed.
		shadowOf(Looper.getMainLooper()).idle();

		LeaderboardImpl.GetInstance().Configure();
		LeaderboardImpl.GetInstance().SendHighscore("example-leaderboard", 1200);
		LeaderboardImpl.GetInstance().UnlockAchievement("example-achievement");
		LeaderboardImpl.GetInstance().ShowLeaderboards();
		System.out.println("Started for result: " + shadowOf(controller.get()).getNextStartedActivityForResult().intent);
		// Stopping prints the stop-time lines that MainActivityTest expects for both apps, such as
		// the Flurry session end and the client disconnect.
		controller.pause().stop();
	}
}
