/*
 * Checks that the Flurry wrapper opens a session only once Configure gives a key, even after an
 * earlier OnStart, and that events, timed events and their ends reach FlurryAgent with their
 * parameters. Each test gets a new wrapper and a fresh MainActivity.
 */
package com.obnorix.arkadia.UnityFlurry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashMap;

import com.zenmevex.aesthar.LoggedMessages;
import com.zenmevex.aesthar.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FlurryImplTest {
   private MainActivity activity;

   @Before
   public void startWithNewFlurryImpl() throws Exception {
      // Nulling the private static instance by reflection makes GetInstance build a new wrapper,
      // so a key configured by an earlier test does not carry over.
      Field instance = FlurryImpl.class.getDeclaredField("instance");
      instance.setAccessible(true);
      instance.set(null, null);
      activity = Robolectric.buildActivity(MainActivity.class).setup().get();
   }

   @Test
   public void sessionOpensOnlyOnceConfigureGivesKey() {
      FlurryImpl.GetInstance().OnStart(activity);
      assertTrue(LoggedMessages.forTag("FlurryAgent").isEmpty());

      FlurryImpl.GetInstance().Configure("flurry-key");
      assertEquals(Arrays.asList("Session started with key flurry-key for " + MainActivity.class.getName()),
            LoggedMessages.forTag("FlurryAgent"));
   }

   @Test
   public void eventsReachAgentWithParametersAndTimedFlag() {
      HashMap<String, String> args = new HashMap<>();
      args.put("level", "3");
      FlurryImpl.GetInstance().Configure("flurry-key");
      FlurryImpl.GetInstance().TrackEvent("Start", false);
      FlurryImpl.GetInstance().TrackEvent("Level", args, true);
      FlurryImpl.GetInstance().EndTimedEvent("Level", args);

      // Index 0 holds the session start from Configure, so subList(1, 4) takes just the three
      // event lines; Start prints {} because the two-argument logEvent passes an empty map.
      assertEquals(Arrays.asList("Event Start {} in session flurry-key", "Timed event Level {level=3} in session flurry-key",
            "Timed event Level ended {level=3} in session flurry-key"), LoggedMessages.forTag("FlurryAgent").subList(1, 4));
   }
}
