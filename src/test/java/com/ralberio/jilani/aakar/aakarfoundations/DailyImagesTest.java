/*
 * Covers the saved-images screen ImagePathActivity, the daily feed screen NewDaomloadImage, the
 * counter screen DownloadImageCode and AppImage, all against one test service. Before every test,
 * the application is granted the external-storage write permission. saveImage puts a real image
 * from the service into a folder. The tests then wait for files to appear in the screens' feed
 * folders or for requests to be recorded, and check the list rows, the share and open intents, and
 * the counter.
 */
package com.ralberio.jilani.aakar.aakarfoundations;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.ralberio.jilani.aakar.aakarfoundations.Aakar.DownloadImageCode;
import com.ralberio.jilani.aakar.aakarfoundations.Aakar.ImagePathActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class DailyImagesTest extends ScreenTestBase {

    @Before
    public void allowStorage() {
        // Granted before each test because the tests wait for the screens to write images to
        // external storage.
        shadowOf((Application) app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static void showsItsImage(AppImage screen) throws Exception {
        ImageView image = screen.findViewById(R.id.imageDownload);
        // Passes once the image view has a drawable, which shows that AppImage loaded the image it
        // was given.
        waitFor(() -> image.getDrawable() != null);
    }

    /** An image in the saved-images folder, which the saved-images screen needs to open. */
    private File saveImage(File folder, String name) throws Exception {
        File saved = new File(folder, name);
        folder.mkdirs();
        // The bytes are whatever the test service serves under that name, so the saved file is an
        // image AppImage can later show.
        try (InputStream jpeg = new URL(service.url() + name).openStream()) {
            Files.copy(jpeg, saved.toPath());
        }
        return saved;
    }

    @Test
    public void savedImagesAreListedSharedOpenedAndTheFeedIsSaved() throws Exception {
        // The saved-images screen lists files from the "Aakar/Aakar" folder of external storage,
        // and this single file becomes its one row.
        File saved = saveImage(new File(Environment.getExternalStorageDirectory(), "Aakar/Aakar"), "saved.jpg");
        ImagePathActivity screen = open(ImagePathActivity.class);
        RecyclerView list = rows(screen, R.id.recy_imagePath, 1);

        File feed = new File(ImagePathActivity.OFFLINE_MODE_VIDEO_PATH, "Aakar");
        // The screen also downloads the feed into its own folder. Waiting for the earliest name
        // and for the latest, the only png, shows the download reached the end.
        waitFor(() -> new File(feed, "2018-06-02.jpg").exists() && new File(feed, "2018-06-10.png").exists());

        screen.findViewById(R.id.imageShare).performClick();
        Intent share = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // Sharing sends the saved file's URI as the stream of the chooser's inner intent.
        assertEquals(Uri.fromFile(saved), share.getParcelableExtra(Intent.EXTRA_STREAM));

        tap(list, 0, R.id.imagePath);
        AppImage image = next(screen, AppImage.class);
        // A tap passes the file URI as a string under "ImageName", the same extra the feed screens
        // fill with a web URL.
        assertEquals(Uri.fromFile(saved).toString(), image.getIntent().getStringExtra("ImageName"));
        showsItsImage(image);
    }

    @Test
    public void dailyImagesAreListedSavedAndOpened() throws Exception {
        ActivityController<NewDaomloadImage> controller = Robolectric.buildActivity(NewDaomloadImage.class);
        // url is set between buildActivity and setup because setup runs onCreate, which must
        // already use the test service address.
        controller.get().url = service.url();
        NewDaomloadImage screen = controller.setup().get();
        RecyclerView list = rows(screen, R.id.recycler, 5);
        // The first row shows "105", the newest id, so the list runs newest first, and tapping row
        // 0 opens image 105.
        assertEquals("105", texts(list, R.id.txt_newText).get(0));

        File folder = new File(screen.OFFLINE_MODE_VIDEO_PATH, "Aakar");
        // Both the oldest and the newest of the five feed files must appear in the screen's
        // folder.
        waitFor(() -> new File(folder, "2018-06-01.jpg").exists() && new File(folder, "2018-06-05.jpg").exists());

        tap(list, 0, R.id.gallery);
        AppImage image = next(screen, AppImage.class);
        assertEquals("http://images.example/daily/2018-06-05.jpg", image.getIntent().getStringExtra("ImageName"));
        showsItsImage(image);
    }

    @Test
    public void dailyCounterAdvancesToTheLastImage() throws Exception {
        DownloadImageCode screen = open(DownloadImageCode.class);
        // Counter starts at "1" and ends at "105", the id of the last image in the reply to its
        // only request.
        waitFor(() -> screen.Counter.equals("105"));
        assertEquals(Arrays.asList("/Services/aakar.asmx/GetMagazingImages?Counter=1"), service.requests);
    }

    /**
     * Offline, both screens show a snackbar reading "Please check Your internet connection", with
     * a capital Y unlike the magazine screen, and send nothing. The requests from saving the test
     * image are cleared first, so only the screens' own requests would be recorded.
     */
    @Test
    public void imageScreensOfflineAskToCheckConnectionAndSendNothing() throws Exception {
        saveImage(new File(Environment.getExternalStorageDirectory(), "Aakar/Aakar"), "saved.jpg");
        service.requests.clear();
        offline();
        ImagePathActivity saved = open(ImagePathActivity.class);
        assertEquals("Please check Your internet connection", snackbar(saved.findViewById(R.id.recy_imagePath)));
        DownloadImageCode daily = open(DownloadImageCode.class);
        assertEquals("Please check Your internet connection", snackbar(daily.findViewById(R.id.recy_downloadImage)));
        assertEquals(Collections.emptyList(), service.requests);
    }

    @Test
    public void savedImagesAreNotFetchedAgain() throws Exception {
        File feed = new File(ImagePathActivity.OFFLINE_MODE_VIDEO_PATH, "Aakar");
        saveImage(feed, "2018-06-02.jpg");
        open(ImagePathActivity.class);
        // %02d zero-pads the day, so day 3 becomes "03", and only day 10 takes the png extension.
        // The loop waits for each of the eight files from day 3 to day 10.
        for (int day = 3; day <= 10; day++) {
            String name = String.format("2018-06-%02d.%s", day, day == 10 ? "png" : "jpg");
            waitFor(() -> new File(feed, name).exists());
        }
        settle();
        // Day 2 was already in the folder, so the screen must not fetch it again.
        assertFalse(service.requests.contains("/daily/2018-06-02.jpg"));
    }

    /**
     * Three phases share one service. With every request failing, the saved-images screen makes
     * one request and sets no adapter. With only the Counter=1 request succeeding, a second
     * saved-images screen brings the total to seven requests. With everything failing again, the
     * daily list gets no adapter and the counter screen keeps "1".
     */
    @Test
    public void imageScreensOpenEmptyOnServerErrors() throws Exception {
        service.failing = request -> true;
        ImagePathActivity saved = open(ImagePathActivity.class);
        waitFor(() -> service.requests.size() == 1);
        settle();
        assertNull(((RecyclerView) saved.findViewById(R.id.recy_imagePath)).getAdapter());

        service.failing = request -> !request.endsWith("Counter=1");
        open(ImagePathActivity.class);
        waitFor(() -> service.requests.size() == 7);
        settle();

        service.failing = request -> true;
        ActivityController<NewDaomloadImage> controller = Robolectric.buildActivity(NewDaomloadImage.class);
        controller.get().url = service.url();
        NewDaomloadImage daily = controller.setup().get();
        DownloadImageCode counter = open(DownloadImageCode.class);
        // Waiting for both dialogs to close lets the failure callbacks finish before the
        // assertions.
        waitFor(() -> !daily.mProgressDialog.isShowing() && !ShadowDialog.getLatestDialog().isShowing());
        assertNull(((RecyclerView) daily.findViewById(R.id.recycler)).getAdapter());
        assertEquals("1", counter.Counter);
    }
}
