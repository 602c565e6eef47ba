/*
 * Runs the whole start of the app from a blank install through startAsNewUser (splash, set-up and
 * sign-in) and checks where a good password, a wrong one and an empty address leave the user.
 */
package com.solrinix.genappportal;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.solrinix.genesis_core.AuthActivity;
import com.solrinix.genesis_core.R;
import com.solrinix.genesis_core.control.LOCAL_SESSION;

import org.junit.Test;

/** A new user sets up the server address, signs in and reaches the main menu. */
public class SplashTest extends CloudTestBase {
    @Override
    public void signInDefault() {
        // a new user: nothing is stored yet
    }

    @Test
    public void newUserReachesMainMenu() {
        Activity main = startAsNewUser("127.0.0.1:" + cloud.port(), "USER1", "user123", a -> { });
        assertTrue(main instanceof MainActivity);
        assertEquals("USER1", new LOCAL_SESSION(main).USERCODE);
    }

    @Test
    public void wrongPasswordStaysOnSignIn() {
        // The wrong password stops the flow at sign-in, and startAsNewUser returns that screen.
        Activity auth = startAsNewUser("127.0.0.1:" + cloud.port(), "USER1", "wrong", a -> { });
        assertTrue(auth instanceof AuthActivity);
        assertFalse(auth.isFinishing());
        assertTrue(waitForDialog("Invalid").contains("Invalid user code or password!"));
        TextView message = dialogView(R.id.message);
        // the message dialog spans the screen, so the whole message shows
        assertEquals(message.getResources().getDisplayMetrics().widthPixels, message.getRootView().getWidth());
        // Sign-in handed no result back to the splash, so the splash cannot go on to the menu.
        assertNull(shadowOf(auth).getResultIntent());
    }

    @Test
    public void emptyAddressIsRefused() {
        // With an empty host, set-up refuses to save, so startAsNewUser returns the set-up screen
        // itself.
        Activity setup = startAsNewUser("", "USER1", "user123", a -> { });
        assertFalse(setup.isFinishing());
        assertTrue(dialogText().contains("server address"));
    }
}
