/*
 * Checks, for both the full and the lite MainActivity, that stopping the activity ends the Flurry
 * session and disconnects the Play Games client. It also checks that restarting the activity
 * starts the session again with the stored key and signs the player back in.
 */
package com.zenmevex.aesthar;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import java.util.Arrays;
import java.util.List;

import com.obnorix.arkadia.UnityFlurry.FlurryImpl;
import com.obnorix.arkadia.UnityLeaderboard.LeaderboardImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	@Test
	public void eachAppStopsFlurryAndLeaderboardsAndStartsThemAgain() {
		for (Class<? extends Activity> app : Arrays.<Class<? extends Activity>>asList(
				com.zenmevex.aesthar.MainActivity.class, com.zenmevex.aestharlite.MainActivity.class)) {
			ActivityController<? extends Activity> controller = Robolectric.buildActivity(app).setup();
			FlurryImpl.GetInstance().Configure("flurry-key");
			LeaderboardImpl.GetInstance().Configure();

			controller.pause().stop();
			// Only the latest message for each tag is compared, so lines logged during the first
			// pass do not disturb the second.
			assertEquals("Session with key flurry-key ended for " + app.getName(), last("FlurryAgent"));
			assertEquals("Disconnected", last("GoogleApiClient"));

			controller.restart();
			assertEquals("Session started with key flurry-key for " + app.getName(), last("FlurryAgent"));
			assertEquals("Player signed in", last("GoogleApiClient"));
		}
	}

	private static String last(String tag) {
		List<String> messages = LoggedMessages.forTag(tag);
		// Throws IndexOutOfBoundsException when nothing was logged under the tag.
		return messages.get(messages.size() - 1);
	}
}
