/*
 * Hosts the Unity player with the same lifecycle wiring as the other MainActivity. Flurry sessions
 * and the games client follow onStart and onStop, and activity results are passed on so that a
 * sign-in resolution can finish and clear its pending flag.
 */
package com.zenmevex.aestharlite;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.obnorix.arkadia.UnityFlurry.FlurryImpl;
import com.obnorix.arkadia.UnityLeaderboard.LeaderboardImpl;
import com.unity3d.player.UnityPlayerNativeActivity;

public class MainActivity extends UnityPlayerNativeActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Log.d("Aesthar", "Log within MainActivity-Aesthar");
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		FlurryImpl.GetInstance().OnStart(this);
		LeaderboardImpl.GetInstance().OnStart();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		FlurryImpl.GetInstance().OnStop(this);
		LeaderboardImpl.GetInstance().OnStop();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		LeaderboardImpl.GetInstance().onActivityResult(requestCode, resultCode);
	}
}
