/*
 * Drives CurrentAffairsActivty against the test service inherited from ScreenTestBase and checks
 * the list, paging, the offline path, the download service and the zoom screen. Each test arranges
 * storage first. storeFile creates an empty file in the external "Aakar" folder, and storeRow
 * saves a DbStoreImage record through Sugar. The helpers read what the screen did from
 * Robolectric's shadows: queuedDownloads drains the started service intents, opened taps a row and
 * takes the next started activity, and countersAsked pulls the Counter values out of the requests
 * the service recorded.
 */
package com.ralberio.jilani.aakar.aakarfoundations;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.orm.SugarContext;
import com.ralberio.jilani.aakar.aakarfoundations.Aakar.CurrentAffairsActivty;
import com.ralberio.jilani.aakar.aakarfoundations.Aakar.SimpleIntentService;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CurrentAffairsTest extends ScreenTestBase {

    /**
     * The URLs the feed gives for images 101, 102 and 103. The tests expect these in opened
     * intents and in stored rows.
     */
    private static final String IMAGE_101 = "http://images.example/daily/2018-06-01.jpg";
    private static final String IMAGE_102 = "http://images.example/daily/2018-06-02.jpg";
    private static final String IMAGE_103 = "http://images.example/daily/2018-06-03.jpg";

    /**
     * Every file the tests create lies in the "Aakar" folder of external storage, where the screen
     * checks for images already downloaded.
     */
    private static File file(String name) {
        return new File(Environment.getExternalStorageDirectory(), "Aakar/" + name);
    }

    private static void storeFile(String name) throws IOException {
        // mkdirs comes first because createNewFile needs an existing parent. Asserting true
        // catches a file left by an earlier step.
        file(name).getParentFile().mkdirs();
        assertTrue(file(name).createNewFile());
    }

    private static void storeRow(String id, String url, String name) {
        // The Sugar context is opened only around this single save and terminated after it, so the
        // test holds no database session when the screen starts.
        SugarContext.init(app());
        new DbStoreImage(id, url, name).save();
        SugarContext.terminate();
    }

    private static List<String> queuedDownloads(CurrentAffairsActivty screen) {
        List<String> names = new ArrayList<>();
        // getNextStartedService removes each intent it returns, so the loop empties the queue and
        // a later call sees only services started afterwards.
        for (Intent i; (i = shadowOf(screen).getNextStartedService()) != null; ) {
            names.add(i.getStringExtra("ImageName"));
        }
        return names;
    }

    /** The image that a tap on the row opens in AppImage. */
    private static String opened(CurrentAffairsActivty screen, RecyclerView list, int position) {
        tap(list, position, R.id.imagePath);
        Intent intent = shadowOf(screen).getNextStartedActivity();
        // Checking the component first makes a tap that starts some other screen fail here instead
        // of returning an unrelated extra.
        assertEquals(AppImage.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("ImageName");
    }

    private List<String> countersAsked() {
        List<String> counters = new ArrayList<>();
        for (String request : service.requests) {
            // Only paging requests contain this text. The part after the first '=' is the counter,
            // so a request ending in "Counter=105" yields "105".
            if (request.contains("GetMagazingImages?Counter=")) {
                counters.add(request.substring(request.indexOf('=') + 1));
            }
        }
        return counters;
    }

    /**
     * With the file for image 101 already stored, opening asks once with counter 1 and shows five
     * rows. It queues downloads only for the other four images, in feed order.
     */
    @Test
    public void listsTheImagesQueuesDownloadsSharesAndOpens() throws Exception {
        storeFile("2018-06-01.jpg");
        CurrentAffairsActivty screen = open(CurrentAffairsActivty.class);
        RecyclerView list = rows(screen, R.id.recycler_video, 5);
        assertEquals(Arrays.asList("1"), countersAsked());
        assertEquals(Arrays.asList("2018-06-02.jpg", "2018-06-03.jpg", "2018-06-04.jpg", "2018-06-05.jpg"),
                queuedDownloads(screen));

        screen.findViewById(R.id.imageShare).performClick();
        // The share button starts a chooser whose EXTRA_INTENT holds the actual send intent. That
        // intent's stream is the stored file of the first image.
        Intent share = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(Uri.fromFile(file("2018-06-01.jpg")), share.getParcelableExtra(Intent.EXTRA_STREAM));

        // Row 1 opens the URL of image 102, not a local file path.
        assertEquals(IMAGE_102, opened(screen, list, 1));
    }

    /**
     * Scrolling to the end loads pages of 5, 5 and then 2, so the list grows from 5 to 10 to 12.
     * The counters asked are 1, 105, 110 and 112; each one after the first is the id of the last
     * image listed so far. The request with 112 returns nothing, and after that empty page no
     * further request is sent.
     */
    @Test
    public void scrollingToTheEndAsksForTheNextPageUntilAnEmptyOne() throws Exception {
        CurrentAffairsActivty screen = open(CurrentAffairsActivty.class);
        RecyclerView list = rows(screen, R.id.recycler_video, 5);
        for (int total : new int[]{10, 12}) {
            // 100000 pixels overshoots any list height, so each scroll lands on the last row.
            list.scrollBy(0, 100000);
            waitFor(() -> list.getAdapter().getItemCount() == total);
        }
        list.scrollBy(0, 100000);
        waitFor(() -> countersAsked().size() == 4);
        // Scrolling up and back down gives the end-of-list check another chance to fire. Idling
        // the main looper and sleeping let any such request reach the service before the assertion
        // that only four were sent.
        list.scrollBy(0, -100);
        list.scrollBy(0, 100000);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        Thread.sleep(300);
        assertEquals(Arrays.asList("1", "105", "110", "112"), countersAsked());
        assertEquals(12, list.getAdapter().getItemCount());
    }

    /**
     * When the request fails, the screen never sets an adapter, so getAdapter is null rather than
     * an empty list.
     */
    @Test
    public void aServerErrorLeavesTheListEmpty() throws Exception {
        // The predicate receives each request path and decides whether the test service fails it;
        // here every request fails.
        service.failing = request -> true;
        CurrentAffairsActivty screen = open(CurrentAffairsActivty.class);
        waitFor(() -> !service.requests.isEmpty());
        settle();
        assertNull(((RecyclerView) screen.findViewById(R.id.recycler_video)).getAdapter());
    }

    /**
     * Image 101 has a row and a file, while image 102 has only a row. Four rows are listed, 101
     * and then 103 to 105, so 102 is dropped. Downloads are queued only for 103 to 105: a stored
     * row alone stops a download, but only a file gets an image listed.
     */
    @Test
    public void listsStoredFilesSkipsRowOnlyImagesAndQueuesOnlyUnstored() throws Exception {
        storeRow("101", IMAGE_101, "2018-06-01.jpg");
        storeFile("2018-06-01.jpg");
        storeRow("102", IMAGE_102, "2018-06-02.jpg");
        CurrentAffairsActivty screen = open(CurrentAffairsActivty.class);
        RecyclerView list = rows(screen, R.id.recycler_video, 4);
        assertEquals(IMAGE_101, opened(screen, list, 0));
        assertEquals(IMAGE_103, opened(screen, list, 1));
        assertEquals(Arrays.asList("2018-06-03.jpg", "2018-06-04.jpg", "2018-06-05.jpg"), queuedDownloads(screen));
    }

    /**
     * Offline, stored rows are listed only when their file exists. Image 101 has no file and is
     * dropped, image 102 has one and is the single row, and nothing is sent to the service.
     */
    @Test
    public void offlineListsOnlyStoredImagesWithFiles() throws Exception {
        storeRow("101", IMAGE_101, "2018-06-01.jpg");
        storeRow("102", IMAGE_102, "2018-06-02.jpg");
        storeFile("2018-06-02.jpg");
        offline();
        CurrentAffairsActivty screen = open(CurrentAffairsActivty.class);
        RecyclerView list = rows(screen, R.id.recycler_video, 1);
        assertEquals(IMAGE_102, opened(screen, list, 0));
        assertTrue(service.requests.isEmpty());
    }

    @Test
    public void downloadServiceSavesTheImageAndRecordsIt() throws Exception {
        CurrentAffairsActivty screen = open(CurrentAffairsActivty.class);
        rows(screen, R.id.recycler_video, 5);
        // The first queued download is for image 101 and is addressed to SimpleIntentService.
        Intent download = shadowOf(screen).getNextStartedService();
        assertEquals(SimpleIntentService.class.getName(), download.getComponent().getClassName());

        // buildIntentService only builds the service. handleIntent runs its onHandleIntent on the
        // test thread, so the file and the row already exist when the next line runs.
        Robolectric.buildIntentService(SimpleIntentService.class, download).create().handleIntent();
        // A non-empty file shows the bytes were written. Exactly one row must record id 101, its
        // URL and its file name.
        assertTrue(file("2018-06-01.jpg").length() > 0);
        List<DbStoreImage> rows = DbStoreImage.listAll(DbStoreImage.class);
        assertEquals(1, rows.size());
        assertEquals("101", rows.get(0).getImage_id());
        assertEquals(IMAGE_101, rows.get(0).getPathName());
        assertEquals("2018-06-01.jpg", rows.get(0).getImageName());
    }

    @Test
    public void appImageShowsTheImageAndZoomsItOnTap() throws Exception {
        // AppImage receives the image URL under "ImageName", the same extra the list rows send.
        AppImage screen = open(AppImage.class, new Intent(app(), AppImage.class).putExtra("ImageName", IMAGE_103));
        ImageView image = screen.findViewById(R.id.imageDownload);
        waitFor(() -> image.getDrawable() != null);

        image.performClick();
        // The zoom view is read as the first child of the content frame. The tap puts it there,
        // holding the same drawable as the plain image.
        ZoomImageView zoom = (ZoomImageView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        assertSame(image.getDrawable(), zoom.getDrawable());

        // POINTER_DOWN with pointer index 1 shifted into the action marks the second finger
        // landing, which starts the two-finger gesture.
        zoom.onTouchEvent(pinch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100));
        // Spans of 100, 200, 400 and 1600 give step factors of 2, 2 and 4. The view multiplies the
        // factors it receives and caps the result at its maximum, and the test expects a scale of
        // 4.
        for (float span : new float[]{200, 400, 1600}) {
            zoom.onTouchEvent(pinch(MotionEvent.ACTION_MOVE, span));
        }
        assertEquals(4f, zoom.getScaleX(), 0.001f);
    }

    /** Two fingers on a line, span pixels apart. */
    private static MotionEvent pinch(int action, float span) {
        MotionEvent.PointerProperties[] fingers = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        for (int i = 0; i < 2; i++) {
            fingers[i].id = i;
            // Both fingers lie on y = 300, each half the span from x = 300. Span 200 therefore
            // puts them at 200 and 400, so their distance equals the span.
            at[i].x = 300 + (i == 0 ? -span : span) / 2;
            at[i].y = 300;
        }
        // After the coordinates come meta state 0, button state 0, x and y precision 1, device id
        // 0, edge flags 0, the touchscreen source and flags 0.
        return MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 2, fingers, at, 0, 0, 1, 1, 0, 0,
                InputDevice.SOURCE_TOUCHSCREEN, 0);
    }
}
