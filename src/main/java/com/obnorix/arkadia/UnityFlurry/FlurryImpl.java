/*
 * Wraps the Flurry agent for a Unity game. Configure stores the API key and opens a session for
 * Unity's current activity. The hosting activity's onStart and onStop then open and close a
 * session around each period the activity is started. The event methods pass their arguments
 * straight to the agent.
 */
package com.obnorix.arkadia.UnityFlurry;

import android.content.Context;

import com.flurry.android.FlurryAgent;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;

public class FlurryImpl {
   private static FlurryImpl instance = null;
   private String flurryKey = null;

   public static FlurryImpl GetInstance() {
      if (instance == null) {
         instance = new FlurryImpl();
      }
      return instance;
   }
   private FlurryImpl() {

   }

   public void Configure(String key) {
      flurryKey = key;
      OnStart(UnityPlayer.currentActivity);
   }

   public void TrackEvent(String _eventId, boolean _timed)
   {
      FlurryAgent.logEvent(_eventId, _timed);
   }

   public void TrackEvent(String _eventId, HashMap<String, String> _args, boolean _timed)
   {
      FlurryAgent.logEvent(_eventId, _args, _timed);
   }

   public void EndTimedEvent(String _eventId, HashMap<String, String> _args)
   {
      FlurryAgent.endTimedEvent(_eventId, _args);
   }

   public void OnStart(Context context)
   {
      // Until Configure stores a key, no session is started, so the activity's first onStart does
      // nothing here.
      if(flurryKey != null)
         FlurryAgent.onStartSession(context, flurryKey);
   }

   public void OnStop (Context context)
   {
      FlurryAgent.onEndSession(context);
   }
}
