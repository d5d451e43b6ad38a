/*
 * Checks that UserSessionManager keeps the registration and the stored id across instances built
 * on the same Application. It also checks that logoutUser and checkLogin start the right screen
 * through the application context.
 */
package com.ralberio.jilani.aakar.aakarfoundations;

import android.app.Application;
import android.content.Intent;

import com.ralberio.jilani.aakar.aakarfoundations.Aakar.SplassScrean;
import com.ralberio.jilani.aakar.aakarfoundations.Aakar.UserSessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserSessionManagerTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void keepsTheRegistrationAndTheId() {
        UserSessionManager session = new UserSessionManager(app);
        assertFalse(session.isUserLoggedIn());
        // getData returns its argument while no id is stored: "none" here, then "7" after
        // CreateUserIDStore.
        assertEquals("none", session.getData("none"));

        session.createUserLoginSession("Asha", "asha@mail.example", "9876543210");
        session.CreateUserIDStore("7");
        // A fresh instance sees the login and the id, so the session state is not held only in the
        // first object.
        UserSessionManager later = new UserSessionManager(app);
        assertTrue(later.isUserLoggedIn());
        assertEquals("7", later.getData("none"));
    }

    @Test
    public void logoutForgetsTheUserAndGoesBackToTheSplash() {
        UserSessionManager session = new UserSessionManager(app);
        session.createUserLoginSession("Asha", "asha@mail.example", "9876543210");
        session.logoutUser();
        assertFalse(new UserSessionManager(app).isUserLoggedIn());
        Intent splash = shadowOf(app).getNextStartedActivity();
        assertEquals(SplassScrean.class.getName(), splash.getComponent().getClassName());
        // The splash is started from the application context, which requires
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((splash.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void checkLoginSendsOnlyAnUnregisteredUserHome() {
        UserSessionManager session = new UserSessionManager(app);
        // When nobody is registered, checkLogin returns true and starts ImageDemo. Once
        // registered, it returns false and starts nothing.
        assertTrue(session.checkLogin());
        assertEquals(ImageDemo.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        session.createUserLoginSession("Asha", "asha@mail.example", "9876543210");
        assertFalse(session.checkLogin());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
