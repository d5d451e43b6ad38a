/*
 * Exercises the splash screen and the ImageDemo home screen against the test service: the menu
 * tiles and panels, the notice text and the registration dialog that home shows on opening. home()
 * opens the screen, points URLToLoad at the service and keeps the latest dialog as the
 * registration form. register fills the form's three fields and presses its button. The outcome is
 * read back through UserSessionManager, the toasts and snackbars shown, and the requests and form
 * values the service recorded.
 */
package com.ralberio.jilani.aakar.aakarfoundations;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.ralberio.jilani.aakar.aakarfoundations.Aakar.AboutUsActivity;
import com.ralberio.jilani.aakar.aakarfoundations.Aakar.CurrentAffairsActivty;
import com.ralberio.jilani.aakar.aakarfoundations.Aakar.ImportantLinkActivity;
import com.ralberio.jilani.aakar.aakarfoundations.Aakar.MagazineActivity;
import com.ralberio.jilani.aakar.aakarfoundations.Aakar.NotesActivity;
import com.ralberio.jilani.aakar.aakarfoundations.Aakar.ScholarshipActivity;
import com.ralberio.jilani.aakar.aakarfoundations.Aakar.SplassScrean;
import com.ralberio.jilani.aakar.aakarfoundations.Aakar.UserSessionManager;
import com.ralberio.jilani.aakar.aakarfoundations.Aakar.VideoActivity;
import com.ralberio.jilani.aakar.aakarfoundations.Aakar.YaswantActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends ScreenTestBase {

    private Dialog registration;

    private ImageDemo home() {
        ImageDemo home = open(ImageDemo.class);
        // Set after the screen has opened, so only reads of URLToLoad made after this line see the
        // test service address.
        home.URLToLoad = service.url();
        // Taken straight after opening, while the registration form is still the latest dialog
        // shown.
        registration = ShadowDialog.getLatestDialog();
        return home;
    }

    private void register(String name, String mobile, String email) {
        ((EditText) registration.findViewById(R.id.edt_nameL)).setText(name);
        ((EditText) registration.findViewById(R.id.edt_mobileL)).setText(mobile);
        ((EditText) registration.findViewById(R.id.edt_emailL)).setText(email);
        // All three fields are filled before the press, so each call replaces whatever the
        // previous case left in them.
        registration.findViewById(R.id.btn_login).performClick();
    }

    @Test
    public void splashOpensHome() throws Exception {
        SplassScrean splash = open(SplassScrean.class);
        // Nothing is started at once; the splash waits for main-looper time before moving on.
        assertNull(shadowOf(splash).peekNextStartedActivity());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After one second, ImageDemo is started and the splash finishes, so the back key does not
        // return to it.
        next(splash, ImageDemo.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void menuTilesAndPanelsOpenTheirScreens() throws Exception {
        ImageDemo home = home();
        RecyclerView menu = rows(home, R.id.recycler_menu, 6);
        Class<?>[] screens = {NotesActivity.class, VideoActivity.class, ImportantLinkActivity.class,
                MagazineActivity.class, YaswantActivity.class, AboutUsActivity.class};
        // getNextStartedActivity pops each intent, so every pass sees only the screen its own tap
        // started, in the order listed above.
        for (int i = 0; i < screens.length; i++) {
            tap(menu, i, R.id.lay_mainItem);
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
        // Apart from the tiles, the magazine panel opens CurrentAffairsActivty and the scholarship
        // panel opens ScholarshipActivity.
        home.findViewById(R.id.aakar_magzine).performClick();
        next(home, CurrentAffairsActivty.class);
        home.findViewById(R.id.lay_scholarShip).performClick();
        next(home, ScholarshipActivity.class);
    }

    @Test
    public void noticeShowsTheServiceNotification() throws Exception {
        TextView notice = home().findViewById(R.id.txt_marque);
        // The notice is filled when the service's reply arrives, so the test waits for any text
        // before comparing the whole string.
        waitFor(() -> notice.getText().length() > 0);
        assertEquals("Scholarship test for UPSC and MPSC aspirants on 15 July: apply from the home screen.",
                notice.getText().toString());
    }

    @Test
    public void registrationSendsStoresAndCloses() throws Exception {
        // Valid fields send one registration carrying the name, phone and email, log the user in
        // through UserSessionManager, show a success toast and close the dialog.
        home();
        assertTrue(registration.isShowing());
        register("Asha Pawar", "9876543210", "asha@mail.example");
        waitFor(() -> !registration.isShowing());
        assertEquals("Asha Pawar", service.registrations.get(0).get("name"));
        assertEquals("9876543210", service.registrations.get(0).get("phone"));
        assertEquals("asha@mail.example", service.registrations.get(0).get("email"));
        assertTrue(new UserSessionManager(app()).isUserLoggedIn());
        assertEquals("You have register successfully", ShadowToast.getTextOfLatestToast());

        // Opening home again adds no shown dialog, so a logged-in user is not asked to register a
        // second time.
        int shown = ShadowDialog.getShownDialogs().size();
        open(ImageDemo.class);
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void registrationChecksEachField() throws Exception {
        home();
        // Each case breaks one field: an empty name, a five-digit mobile and an email without '@'.
        // marked[i] is the field expected to carry the error for cases[i].
        String[][] cases = {
                {"", "9876543210", "asha@mail.example"},
                {"Asha", "98765", "asha@mail.example"},
                {"Asha", "9876543210", "asha.mail.example"},
        };
        int[] marked = {R.id.edt_nameL, R.id.edt_mobileL, R.id.edt_emailL};
        for (int i = 0; i < cases.length; i++) {
            register(cases[i][0], cases[i][1], cases[i][2]);
            assertNotNull(((EditText) registration.findViewById(marked[i])).getError());
        }
        // The dialog is still open after all three rejections, and the valid form that follows is
        // the only registration the service receives.
        assertTrue(registration.isShowing());
        register("Asha", "9876543210", "asha@mail.example");
        waitFor(() -> !registration.isShowing());
        assertEquals(1, service.registrations.size());
    }

    @Test
    public void registrationOfflineAsksToCheckConnection() throws Exception {
        // Set before home() so that the check made when the button is pressed finds no network.
        offline();
        home();
        register("Asha Pawar", "9876543210", "asha@mail.example");
        // The snackbar is anchored to the button inside the dialog. The dialog stays open, nothing
        // is sent and the user stays logged out.
        assertEquals("Please check your internet connection", snackbar(registration.findViewById(R.id.btn_login)));
        assertTrue(registration.isShowing());
        assertTrue(service.registrations.isEmpty());
        assertFalse(new UserSessionManager(app()).isUserLoggedIn());
    }

    @Test
    public void serverErrorsShowNoNoticeAndRegisterNobody() throws Exception {
        // With every request failing, both the notice request and the registration are sent, two
        // in all. The notice stays empty, the dialog stays open, nobody is logged in and no toast
        // appears.
        service.failing = request -> true;
        ImageDemo home = home();
        register("Asha Pawar", "9876543210", "asha@mail.example");
        // Waiting for both requests and for the progress dialog to close lets both failure paths
        // run before settle and the checks.
        waitFor(() -> service.requests.size() == 2 && !home.mProgressDialog.isShowing());
        settle();
        assertEquals("", ((TextView) home.findViewById(R.id.txt_marque)).getText().toString());
        assertTrue(registration.isShowing());
        assertFalse(new UserSessionManager(app()).isUserLoggedIn());
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
