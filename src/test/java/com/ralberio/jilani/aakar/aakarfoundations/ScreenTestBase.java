package com.ralberio.jilani.aakar.aakarfoundations;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import webservice.AppStart;
import webservice.WebServiceStub;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test with the web service's stand-in answering, and opens screens the way the app
 * hands them on: from the intent that the calling screen started.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTestBase {

    protected WebServiceStub service;

    @Before
    public void startService() throws Exception {
        // A new service for each test, so its request lists and failing start fresh.
        service = WebServiceStub.start();
    }

    @After
    public void stopService() {
        // This also clears the proxy properties that start() set.
        service.stop();
    }

    protected static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        AppStart.idleUntil(done);
    }

    /** Runs the main looper for half a second, so that the answers already sent reach the app. */
    protected static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() takes the activity through create, start and resume, so its lists and requests
        // begin.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    protected static <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent(app(), screen));
    }

    /** The screen that the given one started last, after checking its class. */
    protected static <T extends Activity> T next(Activity from, Class<T> screen) throws Exception {
        // This takes the intent off the queue, so a second call for the same start gets null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return screen.cast(AppStart.launch(intent));
    }

    protected static void offline() {
        ConnectivityManager manager = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how the screens see that there is no connection.
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    /** Waits until the list shows this many rows. */
    protected static RecyclerView rows(Activity screen, int listId, int count) throws InterruptedException {
        RecyclerView list = screen.findViewById(listId);
        // Also requires laid-out children, not just an adapter, because texts and tap read the
        // child views.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count && list.getChildCount() > 0);
        return list;
    }

    protected static List<String> texts(RecyclerView list, int textId) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    protected static void tap(RecyclerView list, int position, int viewId) {
        // Scrolling and then idling lays out the row. Without that,
        // findViewHolderForAdapterPosition can give null.
        list.scrollToPosition(position);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId).performClick();
    }

    /**
     * The text of the snackbar shown in a window, or null. Then lets that snackbar time out: a
     * snackbar queued behind a shown one is held only weakly, and a garbage collection would drop
     * it before it shows.
     */
    protected static String snackbar(View anyViewOfWindow) throws InterruptedException {
        // Lets a snackbar that was posted to the looper show before its text is read.
        shadowOf(getMainLooper()).idle();
        TextView text = anyViewOfWindow.getRootView().findViewById(android.support.design.R.id.snackbar_text);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));
        return text == null ? null : text.getText().toString();
    }
}
