/*
 * Tests the scholarship form end to end. submit opens the form, points its private URL field at
 * the local service by reflection, fills the four text fields, checks the chosen exam button and
 * taps submit. Each test then checks what the service stored in applications, and which field
 * errors, snackbars and dialogs appeared. A valid send is followed by a confirmation AlertDialog
 * whose OK button returns to ImageDemo.
 */
package com.ralberio.jilani.aakar.aakarfoundations;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ralberio.jilani.aakar.aakarfoundations.Aakar.ScholarshipActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Map;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ScholarshipTest extends ScreenTestBase {

    /**
     * Same order as submit's values array and the columns of the wrong table, so index i pairs a
     * field with its value.
     */
    private static final int[] FIELDS = {R.id.edt_name, R.id.edt_mobile, R.id.edt_email, R.id.edt_city};

    private ScholarshipActivity submit(String name, String mobile, String email, String city, int exam) throws Exception {
        ScholarshipActivity form = open(ScholarshipActivity.class);
        // URL is replaced after open but before the click; the service's url() is used because the
        // proxy properties don't reach this base URL.
        Field url = ScholarshipActivity.class.getDeclaredField("URL");
        url.setAccessible(true);
        url.set(form, service.url());
        String[] values = {name, mobile, email, city};
        for (int i = 0; i < FIELDS.length; i++) {
            ((EditText) form.findViewById(FIELDS[i])).setText(values[i]);
        }
        // exam 0 leaves both buttons unchecked, which is the case where the form must ask for a
        // choice.
        if (exam != 0) {
            ((RadioButton) form.findViewById(exam)).setChecked(true);
        }
        form.findViewById(R.id.btn_submit).performClick();
        return form;
    }

    @Test
    public void applicationIsSentConfirmedAndOkGoesHome() throws Exception {
        ScholarshipActivity form = submit("Asha Pawar", "9876543210", "asha@mail.example", "Pune", R.id.txt_mpsc);
        // The confirmation appears only after the service's answer is handled, so by then
        // applications already holds the sent query.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        Map<String, String> application = service.applications.get(0);
        assertEquals("Asha Pawar", application.get("name"));
        assertEquals("9876543210", application.get("phone"));
        assertEquals("asha@mail.example", application.get("email"));
        assertEquals("MPSC", application.get("Intested"));
        assertEquals("Pune", application.get("City"));

        AlertDialog confirmation = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(form.getString(R.string.popupText),
                ((TextView) confirmation.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        confirmation.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work that the OK click posted before looking for the started intent.
        shadowOf(getMainLooper()).idle();
        Intent home = shadowOf(form).getNextStartedActivity();
        assertEquals(ImageDemo.class.getName(), home.getComponent().getClassName());
        // assertEquals on the whole flag set, so any extra flag on the home intent fails.
        assertEquals(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, home.getFlags());
    }

    @Test
    public void formChecksEachFieldAndTheExamChoice() throws Exception {
        // Row i breaks only field i: an empty name, a nine-digit mobile, an email with no dot in
        // its domain, an empty city.
        String[][] wrong = {
                {"", "9876543210", "asha@mail.example", "Pune"},
                {"Asha", "987654321", "asha@mail.example", "Pune"},
                {"Asha", "9876543210", "asha@mail", "Pune"},
                {"Asha", "9876543210", "asha@mail.example", ""},
        };
        for (int i = 0; i < wrong.length; i++) {
            ScholarshipActivity form = submit(wrong[i][0], wrong[i][1], wrong[i][2], wrong[i][3], R.id.txt_upsc);
            for (int j = 0; j < FIELDS.length; j++) {
                EditText field = form.findViewById(FIELDS[j]);
                // Only the broken field may show an error; an error on any other field means its
                // check rejects a valid value.
                if (i == j) {
                    assertNotNull(field.getError());
                } else {
                    assertNull(field.getError());
                }
            }
        }
        ScholarshipActivity form = submit("Asha", "9876543210", "asha@mail.example", "Pune", 0);
        // All fields are valid but no exam is chosen, so the snackbar on the radio group asks for
        // one.
        assertEquals("Please select UPSC or MPSC", snackbar(form.findViewById(R.id.radio)));

        submit("Asha", "9876543210", "asha@mail.example", "Pune", R.id.txt_upsc);
        // Once the first application arrives, the short sleep gives a second send time to arrive,
        // so a count of one shows the form sent once.
        waitFor(() -> !service.applications.isEmpty());
        Thread.sleep(200);
        assertEquals(1, service.applications.size());
        assertEquals("UPSC", service.applications.get(0).get("Intested"));
    }

    @Test
    public void serverErrorShowsNoConfirmation() throws Exception {
        service.failing = request -> true;
        submit("Asha", "9876543210", "asha@mail.example", "Pune", R.id.txt_upsc);
        Dialog wait = ShadowDialog.getLatestDialog();
        waitFor(() -> !wait.isShowing());
        // The wait dialog closes and no confirmation follows, so it stays the latest dialog.
        assertSame(wait, ShadowDialog.getLatestDialog());
    }

    @Test
    public void offlineAsksToCheckConnectionAndSendsNothing() throws Exception {
        offline();
        ScholarshipActivity form = submit("Asha", "9876543210", "asha@mail.example", "Pune", R.id.txt_upsc);
        assertEquals("Please check your internet connection", snackbar(form.findViewById(R.id.radio)));
        Dialog latest = ShadowDialog.getLatestDialog();
        // Offline, no dialog or only a non-alert one may exist, but never the confirmation.
        assertTrue(latest == null || !(latest instanceof AlertDialog));
        assertTrue(service.requests.isEmpty());
    }
}
