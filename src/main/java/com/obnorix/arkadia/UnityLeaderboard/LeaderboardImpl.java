/*
 * Connects a Unity game to Google Play Games to submit scores, unlock achievements and show the
 * list of leaderboards. Configure builds one GoogleApiClient on the UI thread and connects it. The
 * hosting activity reconnects and disconnects it in onStart and onStop, and forwards its activity
 * results. Game calls run on the UI thread and do nothing while the client is missing or not
 * connected. On a failed connection it starts a resolution or shows an error dialog, and a flag
 * blocks further handling until that finishes.
 */
package com.obnorix.arkadia.UnityLeaderboard;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.IntentSender;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.unity3d.player.UnityPlayer;

public class LeaderboardImpl implements
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    private static LeaderboardImpl instance = null;
    private static String tag = "Leaderboards";

    public static LeaderboardImpl GetInstance() {
        if (instance == null) {
            instance = new LeaderboardImpl();
        }
        return instance;
    }

    /**
     * This stays null until the Configure runnable has run, which is why each user of it checks
     * for null.
     */
    protected GoogleApiClient client;
    protected String googleKey;


    private LeaderboardImpl()
    {

    }

    /* Request code used to invoke sign in user interactions. */
    private static final int REQUEST_RESOLVE_ERROR = 1001;
    /**
     * Bundle key under which showErrorDialog passes the error code to ErrorDialogFragment.
     */
    private static final String DIALOG_ERROR = "dialog_error";
    /* Is there a ConnectionResult resolution in progress? */
    private boolean mResolvingError = false;

    public void Configure()
    {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            public void run() {
                Log.d(tag, "Starting Google Leaderboards");
                client = new GoogleApiClient.Builder(UnityPlayer.currentActivity)
                        .addConnectionCallbacks(LeaderboardImpl.this)
                        .addOnConnectionFailedListener(LeaderboardImpl.this)
                        .addApi(Games.API)
                        .addScope(Games.SCOPE_GAMES)
                        .build();

                // The outcome arrives later, through onConnected or onConnectionFailed on this
                // instance.
                client.connect();
            }
        });
    }

    public void SendHighscore(final String leaderboardId, final long score)
    {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            public void run() {
                // A score sent before the connection completes is dropped, not queued.
                if(client != null && client.isConnected())
                {
                    Games.Leaderboards.submitScore(client, leaderboardId, score);
                }
            }
        });
    }

    public void UnlockAchievement(final String achievementId)
    {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            public void run() {
                if(client != null && client.isConnected())
                {
                    Games.Achievements.unlockImmediate(client, achievementId);
                }
            }
        });
    }

    public void ShowLeaderboards()
    {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            public void run() {
                if(client != null && client.isConnected())
                {
                    // Request code 1 differs from REQUEST_RESOLVE_ERROR, so onActivityResult below
                    // ignores the result of this screen.
                    UnityPlayer.currentActivity.startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(client), 1);
                }
            }
        });
    }

    public void OnStart()
    {
        // This is called from MainActivity.onStart. Before Configure has run, the client is null
        // and nothing happens.
        if(client != null)
            client.connect();
    }

    public void OnStop()
    {
        if(client != null && client.isConnected())
            client.disconnect();
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        Log.d(tag, "onConnectionFailed() called, result: " + result);

        // While the flag is set, later failures are ignored. onDialogDismissed and onActivityResult clear it.
        if (mResolvingError) {
            // Already attempting to resolve an error.
            return;
        } else if (result.hasResolution()) {
            try {
                mResolvingError = true;
                // The result of the resolution screen comes back through MainActivity to
                // onActivityResult with REQUEST_RESOLVE_ERROR, which clears the flag.
                result.startResolutionForResult(UnityPlayer.currentActivity, REQUEST_RESOLVE_ERROR);
            } catch (IntentSender.SendIntentException e) {
                // There was an error with the resolution intent. Try again.
                client.connect();
            }
        } else {
            // With no resolution available, the dialog is shown and the flag stays set until
            // onDialogDismissed clears it, so no new attempt starts while the dialog is open.
            showErrorDialog(result.getErrorCode());
            Log.w(tag, "Error: " + result.getErrorCode());
            mResolvingError = true;
        }
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        // Connected to Google Play services!
        Log.d(tag, "onConnected() called. Sign in successful!");
        client.connect();
    }

    @Override
    public void onConnectionSuspended(int cause) {
        // The connection has been interrupted.
        Log.d(tag, "onConnectionSuspended() called. Trying to reconnect.");
        client.connect();
    }

    /* Creates a dialog for an error message */
    private void showErrorDialog(int errorCode) {
        // Create a fragment for the error dialog
        ErrorDialogFragment dialogFragment = new ErrorDialogFragment(this);
        // Pass the error that should be displayed
        Bundle args = new Bundle();
        args.putInt(DIALOG_ERROR, errorCode);
        dialogFragment.setArguments(args);
        dialogFragment.show(UnityPlayer.currentActivity.getFragmentManager(), "errordialog");
    }

    /* Called from ErrorDialogFragment when the dialog is dismissed. */
    public void onDialogDismissed() {
        mResolvingError = false;
    }

    /* Called from MainActivity with each activity result. */
    public void onActivityResult(int requestCode, int resultCode) {
        if (requestCode == REQUEST_RESOLVE_ERROR) {
            mResolvingError = false;
            // Only RESULT_OK retries the connection. A cancelled resolution clears the flag
            // without reconnecting, so a later failure can start a new attempt.
            if (resultCode == Activity.RESULT_OK)
                client.connect();
        }
    }

    /* A fragment to display an error dialog */
    public static class ErrorDialogFragment extends DialogFragment {
        LeaderboardImpl classInstance;

        /**
         * The framework uses the public no-argument constructor when it recreates the fragment;
         * this one binds to the shared instance.
         */
        public ErrorDialogFragment() {
            this(GetInstance());
        }

        public ErrorDialogFragment(LeaderboardImpl instance) {
            classInstance = instance;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Get the error code and retrieve the appropriate dialog
            int errorCode = this.getArguments().getInt(DIALOG_ERROR);
            // Passing REQUEST_RESOLVE_ERROR lets an action started from the dialog report back
            // with the code that onActivityResult handles.
            return GooglePlayServicesUtil.getErrorDialog(errorCode,
                    this.getActivity(), REQUEST_RESOLVE_ERROR);
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            // Clearing the flag on each dismissal lets the next connection failure be handled
            // again.
            classInstance.onDialogDismissed();
        }
    }
}
