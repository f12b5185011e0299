/*
 * Drives the launch path in Robolectric: the splash activity must start Smart_StartPip and finish
 * itself, and each of the home screen's four buttons must start its own screen. The buttons and
 * screens arrays are parallel, so index i pairs a button with the activity its click should start.
 */
package com.fenvetix.mynamepics;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Test
    public void splashOpensHomeWhoseButtonsOpenEachScreen() {
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        assertEquals(Smart_StartPip.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        Activity home = Robolectric.buildActivity(Smart_StartPip.class).setup().get();
        ShadowActivity shadow = shadowOf(home);
        int[] buttons = {R.id.btn_templates, R.id.btn_online, R.id.btn_creations, R.id.btn_gift};
        Class<?>[] screens = {Smart_HNYGreetingsGridAcivity.class, Smart_HNYGreetingOnlineActivity.class,
                Smart_MyCreation.class, ActivityMainGift.class};
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            // getNextStartedActivity takes the intent off the shadow's queue, so each check sees
            // only the intent from its own click.
            assertEquals(screens[i].getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        }
    }
}
