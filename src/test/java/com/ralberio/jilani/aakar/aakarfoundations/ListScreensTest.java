/*
 * Drives the app's list screens under Robolectric against the local web service that
 * ScreenTestBase starts for each test. Each test opens a screen and waits with rows until its
 * RecyclerView holds the expected count. It then reads the row texts, taps a row and follows the
 * started intent with next to the following screen. Intents aimed at outside apps are only checked
 * as started; installApp registers a handler so that a screen finds one. The last two tests run
 * every LIST_SCREENS entry offline and then against a failing server, and count what was sent
 * through service.requests.
 */
package com.ralberio.jilani.aakar.aakarfoundations;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralberio.jilani.aakar.aakarfoundations.Aakar.AboutUsActivity;
import com.ralberio.jilani.aakar.aakarfoundations.Aakar.ImpLinkWebView;
import com.ralberio.jilani.aakar.aakarfoundations.Aakar.ImportantLinkActivity;
import com.ralberio.jilani.aakar.aakarfoundations.Aakar.MagazineActivity;
import com.ralberio.jilani.aakar.aakarfoundations.Aakar.NewSubPDActivity;
import com.ralberio.jilani.aakar.aakarfoundations.Aakar.NotesActivity;
import com.ralberio.jilani.aakar.aakarfoundations.Aakar.NotesSubjectIdActivity;
import com.ralberio.jilani.aakar.aakarfoundations.Aakar.PDFViewActivity;
import com.ralberio.jilani.aakar.aakarfoundations.Aakar.PlayActivty;
import com.ralberio.jilani.aakar.aakarfoundations.Aakar.VideoActivity;
import com.ralberio.jilani.aakar.aakarfoundations.Aakar.YashwantSubActivity;
import com.ralberio.jilani.aakar.aakarfoundations.Aakar.YaswantActivity;
import com.ralberio.jilani.aakar.aakarfoundations.adapter.NotesSubAdapter;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ListScreensTest extends ScreenTestBase {

    /**
     * Registers a handler activity with the shadow package manager for a VIEW intent with exactly
     * this data and type, so a lookup for that intent finds it. With nothing registered, the
     * screen takes its fallback, as pdfGoesToTheBrowserWhenThereIsNoViewer shows.
     */
    private static void installApp(String uri, String type) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(uri), type);
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new android.content.pm.ActivityInfo();
        info.activityInfo.packageName = "viewer.example";
        info.activityInfo.name = "viewer.example.Viewer";
        // The registration matches on the whole intent, so uri and type must equal what the screen
        // builds, for example the pdf url together with application/pdf.
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    @Test
    public void notesOpenASubjectAndItsPdf() throws Exception {
        NotesActivity notes = open(NotesActivity.class);
        RecyclerView subjects = rows(notes, R.id.recycler_notes, 3);
        assertEquals(Arrays.asList("History", "Geography", "Polity"), texts(subjects, R.id.txt_links));
        tap(subjects, 0, R.id.lay_links);

        NewSubPDActivity subject = next(notes, NewSubPDActivity.class);
        RecyclerView entries = rows(subject, R.id.recycler_notSub, 2);
        assertEquals(Arrays.asList("Ancient India", "Modern India"), texts(entries, R.id.txt_links));
        tap(entries, 1, R.id.img_link);

        // The viewer must be registered before next launches PDFViewActivity, because the intent
        // that activity starts is checked right after it starts up.
        installApp("http://notes.example/pdf/modern-india.pdf", "application/pdf");
        PDFViewActivity pdf = next(subject, PDFViewActivity.class);
        // With a viewer present, the started intent keeps the pdf MIME type; the browser case
        // below has a null type.
        Intent viewer = shadowOf(pdf).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("http://notes.example/pdf/modern-india.pdf", viewer.getDataString());
        assertEquals("application/pdf", viewer.getType());
    }

    @Test
    public void pdfGoesToTheBrowserWhenThereIsNoViewer() {
        // Opened directly with the PDFile extra and no registered viewer, so the started intent
        // carries only the url.
        PDFViewActivity pdf = open(PDFViewActivity.class,
                new Intent(app(), PDFViewActivity.class).putExtra("PDFile", "http://notes.example/pdf/rights.pdf"));
        Intent browser = shadowOf(pdf).getNextStartedActivity();
        assertEquals("http://notes.example/pdf/rights.pdf", browser.getDataString());
        assertNull(browser.getType());
    }

    @Test
    public void videosListASubjectsVideosAndPlayOne() throws Exception {
        VideoActivity videos = open(VideoActivity.class);
        RecyclerView subjects = rows(videos, R.id.recycler_video, 2);
        assertEquals(Arrays.asList("Economy lectures", "Environment lectures"), texts(subjects, R.id.txt_links));
        tap(subjects, 0, R.id.lay_links);

        NotesSubjectIdActivity subject = next(videos, NotesSubjectIdActivity.class);
        RecyclerView list = rows(subject, R.id.recycler_notSub, 2);
        assertEquals(Arrays.asList("Budget basics", "Monetary policy"), texts(list, R.id.txt_links));
        // The thumbnail is fetched from the service in the background; waitFor keeps the main
        // looper running until a drawable is set, and only then does the request log hold the
        // thumbnail path built from the row's video id.
        ImageView thumbnail = list.getChildAt(1).findViewById(R.id.img_link);
        waitFor(() -> thumbnail.getDrawable() != null);
        assertTrue(service.requests.contains("/vi/monetaryPol/0.jpg"));

        // No YouTube app is registered in this test, so the tap opens the web watch url for the
        // row's id.
        tap(list, 1, R.id.lay_links);
        assertEquals("http://www.youtube.com/watch?v=monetaryPol", shadowOf(subject).getNextStartedActivity().getDataString());
    }

    @Test
    public void videoPlaysInTheYouTubeAppWhenThereIsOne() throws Exception {
        // Registered with a null type to match a plain vnd.youtube intent; once it resolves, the
        // tap starts that scheme instead of the web url.
        installApp("vnd.youtube:climateChng", null);
        // The VideoPlay extra is the id handed on by the calling screen; the service is expected
        // to answer it with one video.
        NotesSubjectIdActivity subject = open(NotesSubjectIdActivity.class,
                new Intent(app(), NotesSubjectIdActivity.class).putExtra("VideoPlay", "12"));
        tap(rows(subject, R.id.recycler_notSub, 1), 0, R.id.lay_links);
        assertEquals("vnd.youtube:climateChng", shadowOf(subject).getNextStartedActivity().getDataString());
    }

    @Test
    public void extractYoutubeIdTakesTheVParameter() throws Exception {
        // The adapter gets no list data and is used only for extractYoutubeId. Worked cases: v may
        // come first or after another parameter, and & ends it, so feature=share&v=xyz gives xyz;
        // a missing or empty v gives null.
        NotesSubAdapter adapter = new NotesSubAdapter(app(), null, null);
        assertEquals("abc", adapter.extractYoutubeId("http://www.youtube.com/watch?v=abc"));
        assertEquals("abc", adapter.extractYoutubeId("http://www.youtube.com/watch?v=abc&t=30"));
        assertEquals("xyz", adapter.extractYoutubeId("http://www.youtube.com/watch?feature=share&v=xyz"));
        assertNull(adapter.extractYoutubeId("http://www.youtube.com/watch?feature=share"));
        assertNull(adapter.extractYoutubeId("http://www.youtube.com/watch?v="));
    }

    @Test
    public void playHandsTheVideoToTheWeb() {
        PlayActivty play = open(PlayActivty.class,
                new Intent(app(), PlayActivty.class).putExtra("videoPlay", "http://videos.example/watch/budgetBasic"));
        assertEquals("http://www.youtube.com/watch?v=budgetBasic", shadowOf(play).getNextStartedActivity().getDataString());
    }

    @Test
    public void importantLinksOpenInTheWebView() throws Exception {
        ImportantLinkActivity links = open(ImportantLinkActivity.class);
        RecyclerView list = rows(links, R.id.recycler_impLink, 2);
        assertEquals(Arrays.asList("Union Public Service Commission", "Maharashtra Public Service Commission"),
                texts(list, R.id.txt_links));
        tap(list, 1, R.id.lay_links);

        ImpLinkWebView page = next(links, ImpLinkWebView.class);
        WebView webView = page.findViewById(R.id.webView_links);
        // getLastLoadedUrl shows the url the WebView was handed, which must be the link of the
        // tapped second row.
        assertEquals("http://mpsc.example/", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void magazineListsItsEntries() throws Exception {
        RecyclerView list = rows(open(MagazineActivity.class), R.id.recycler_magazine, 2);
        // Both rows carry the same title, so this checks the row count and the binding of each
        // row.
        assertEquals(Arrays.asList("Aakar Magazine", "Aakar Magazine"), texts(list, R.id.txt_links));
    }

    @Test
    public void yashwantListsTypesAndTheirPosts() throws Exception {
        YaswantActivity types = open(YaswantActivity.class);
        RecyclerView list = rows(types, R.id.recycler_yash, 3);
        assertEquals(Arrays.asList("Collector", "Deputy Collector", "Police Inspector"), texts(list, R.id.txt_links));
        // The tapped row's type is handed to the posts screen, and the service filters posts by
        // Type, so every post shown reads Collector.
        tap(list, 0, R.id.lay_links);

        YashwantSubActivity posts = next(types, YashwantSubActivity.class);
        RecyclerView postList = rows(posts, R.id.recycler_yashSub, 2);
        assertEquals(Arrays.asList("S. Patil", "R. Jadhav"), texts(postList, R.id.txt_yash));
        assertEquals(Arrays.asList("Collector", "Collector"), texts(postList, R.id.txt_yashpost));
    }

    @Test
    public void aboutUsShowsTheAboutText() {
        AboutUsActivity about = open(AboutUsActivity.class);
        // The about text has no id of its own, so it is reached as the second child of the
        // toolbar's parent; moving it in the layout breaks this lookup.
        TextView text = (TextView) ((android.view.ViewGroup) about.findViewById(R.id.toolbar_about).getParent()).getChildAt(1);
        assertEquals(about.getString(R.string.about_text), text.getText().toString());
    }

    /** Each list screen, its list and the extra that its caller hands it. */
    private static final Object[][] LIST_SCREENS = {
            {NotesActivity.class, R.id.recycler_notes, null},
            {NewSubPDActivity.class, R.id.recycler_notSub, "StudentSubject"},
            {VideoActivity.class, R.id.recycler_video, null},
            {NotesSubjectIdActivity.class, R.id.recycler_notSub, "VideoPlay"},
            {ImportantLinkActivity.class, R.id.recycler_impLink, null},
            {MagazineActivity.class, R.id.recycler_magazine, null},
            {YaswantActivity.class, R.id.recycler_yash, null},
            {YashwantSubActivity.class, R.id.recycler_yashSub, "YashwantPost"},
    };

    /**
     * Builds the launch intent for one LIST_SCREENS row. A non-null third element becomes an extra
     * with the value "1", so screens that need their caller's id still make their request.
     */
    private static Activity open(Object[] screen) {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) screen[0];
        Intent intent = new Intent(app(), type);
        if (screen[2] != null) {
            intent.putExtra((String) screen[2], "1");
        }
        return open(type, intent);
    }

    @Test
    public void listScreensOfflineAskToCheckConnectionAndSendNothing() throws Exception {
        // offline() clears the active network before any screen opens, so each screen must detect
        // this, show the snackbar and call nothing.
        offline();
        for (Object[] screen : LIST_SCREENS) {
            Activity activity = open(screen);
            // The screen's class name is the assertion message, so a failure names the screen.
            assertEquals(activity.getClass().getSimpleName(), "Please check your internet connection",
                    snackbar(activity.findViewById((Integer) screen[1])));
        }
        assertTrue(service.requests.isEmpty());
    }

    @Test
    public void listScreensStayEmptyOnAServerError() throws Exception {
        // Every request is answered with a 500; each screen must close its wait dialog and leave
        // its list without an adapter.
        service.failing = request -> true;
        for (Object[] screen : LIST_SCREENS) {
            Activity activity = open(screen);
            // Taken right after open, the latest dialog is this screen's wait dialog, and its
            // closing marks the end of the failed request.
            Dialog wait = ShadowDialog.getLatestDialog();
            waitFor(() -> !wait.isShowing());
            assertNull(activity.getClass().getSimpleName(), ((RecyclerView) activity.findViewById((Integer) screen[1])).getAdapter());
        }
        // Exactly one request per screen, so a retry or a second call from any screen changes the
        // count.
        assertEquals(LIST_SCREENS.length, service.requests.size());
    }
}
