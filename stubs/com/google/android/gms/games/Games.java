// Stand-in for Play Games and its servers, which are not rebuilt here: it logs what it receives.
package com.google.android.gms.games;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;

public final class Games {
    private static final String TAG = "Games";
    public static final String API = "Games.API";
    public static final String SCOPE_GAMES = "games";

    public static final class Leaderboards {
        /**
         * This stub ignores the client and sends nothing, while the real call submits the score
         * through that client.
         */
        public static void submitScore(GoogleApiClient client, String leaderboardId, long score) {
            Log.i(TAG, "Score " + score + " submitted to leaderboard " + leaderboardId);
        }

        public static Intent getAllLeaderboardsIntent(GoogleApiClient client) {
            return new Intent("com.google.android.gms.games.VIEW_LEADERBOARDS");
        }
    }

    public static final class Achievements {
        public static void unlockImmediate(GoogleApiClient client, String achievementId) {
            Log.i(TAG, "Achievement " + achievementId + " unlocked");
        }
    }
}
