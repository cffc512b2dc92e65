/*
 * Checks the Play Games wrapper in four cases. Scores and achievements reach Games only while the
 * client is connected, and the leaderboards screen opens for a result. A failure with a resolution
 * starts that resolution and mutes later failures until its result arrives. A failure without one
 * shows an error dialog, and once that dialog is dismissed, even after recreation, a later failure
 * shows a new one. Each test gets a new wrapper.
 */
package com.obnorix.arkadia.UnityLeaderboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Looper;

import java.lang.reflect.Field;
import java.util.Arrays;

import com.google.android.gms.common.ConnectionResult;
import com.zenmevex.aesthar.LoggedMessages;
import com.zenmevex.aesthar.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LeaderboardImplTest {
    private MainActivity activity;
    private LeaderboardImpl leaderboards;

    @Before
    public void startWithNewLeaderboardImpl() throws Exception {
        // Nulling the private static instance by reflection makes GetInstance build a new wrapper,
        // so connection state from an earlier test does not carry over.
        Field instance = LeaderboardImpl.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        leaderboards = LeaderboardImpl.GetInstance();
    }

    @Test
    public void scoresAndAchievementsReachGamesOnlyWhenConnected() {
        // Trace: 10 is sent before Configure and second-win after OnStop, so neither is logged; 42
        // and first-win come while connected, and the expected 50 shows that sending works again
        // after onConnectionSuspended.
        leaderboards.SendHighscore("board", 10);
        leaderboards.Configure();
        leaderboards.SendHighscore("board", 42);
        leaderboards.UnlockAchievement("first-win");
        leaderboards.OnStop();
        leaderboards.UnlockAchievement("second-win");
        leaderboards.onConnectionSuspended(1);
        leaderboards.SendHighscore("board", 50);

        assertEquals(Arrays.asList("Score 42 submitted to leaderboard board", "Achievement first-win unlocked",
                "Score 50 submitted to leaderboard board"), LoggedMessages.forTag("Games"));
    }

    @Test
    public void showLeaderboardsStartsTheirScreenForResultCode1() {
        leaderboards.Configure();
        leaderboards.ShowLeaderboards();

        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.google.android.gms.games.VIEW_LEADERBOARDS", started.intent.getAction());
        assertEquals(1, started.requestCode);
    }

    @Test
    public void failureWithResolutionStartsItAndIgnoresLaterFailuresUntilItsResult() {
        leaderboards.Configure();
        leaderboards.OnStop();
        PendingIntent resolution = PendingIntent.getActivity(activity, 0, new Intent("sign-in"), PendingIntent.FLAG_IMMUTABLE);
        leaderboards.onConnectionFailed(new ConnectionResult(4, resolution));
        // ConnectionResult starts the resolution through startIntentSenderForResult with code
        // 1001, which Robolectric records as the last IntentSender request.
        assertEquals(1001, shadowOf(activity).getLastIntentSenderRequest().requestCode);

        leaderboards.onConnectionFailed(new ConnectionResult(2, null));
        // Idling first lets any posted dialog appear, so the null check shows that the second
        // failure was ignored while the resolution is pending.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());

        // Delivering the 1001 result to the activity is expected to reconnect the client, which
        // isConnected then confirms.
        shadowOf(activity).callOnActivityResult(1001, Activity.RESULT_OK, null);
        assertTrue(leaderboards.client.isConnected());
    }

    @Test
    public void failureWithoutResolutionShowsErrorDialogUntilDismissedAcrossRecreation() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        leaderboards.onConnectionFailed(new ConnectionResult(2, null));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Google Play services error 2", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage());

        controller.recreate();
        // After recreation the latest dialog is dismissed; the code 3 check passes only if that
        // dismissal lets a new failure show a dialog again.
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        leaderboards.onConnectionFailed(new ConnectionResult(3, null));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Google Play services error 3", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage());
    }
}
