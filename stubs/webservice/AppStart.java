/*
 * The start: plays the Android device's part for the app, on Robolectric (the host here).
 *
 * It starts the web service's stand-in (WebServiceStub), launches the app's launcher activity as
 * Android does, follows the intent that the splash screen sends, lets the service's answers
 * arrive, prints what the home screen shows and saves a screenshot of it as target/home.png.
 * Run it with: mvn -q test -Dtest=AppStart
 */
package webservice;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ralberio.jilani.aakar.aakarfoundations.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    /** Runs the main looper, where the app's callbacks arrive, until done holds (10 s at most). */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    /** Creates, starts and resumes the activity that an intent names. */
    public static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void start() throws Exception {
        WebServiceStub service = WebServiceStub.start();
        try {
            String app = RuntimeEnvironment.getApplication().getPackageName();
            Activity splash = launch(RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(app));
            idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
            Activity home = launch(shadowOf(splash).getNextStartedActivity());

            TextView notice = home.findViewById(R.id.txt_marque);
            idleUntil(() -> notice.getText().length() > 0);
            System.out.println("Screen: " + home.getClass().getSimpleName());
            System.out.println("Notice: " + notice.getText());
            RecyclerView menu = home.findViewById(R.id.recycler_menu);
            for (int i = 0; i < menu.getChildCount(); i++) {
                System.out.println("Tile:   " + ((TextView) menu.getChildAt(i).findViewById(R.id.txt_title)).getText());
            }
            Dialog dialog = ShadowDialog.getLatestDialog();
            boolean registration = dialog != null && dialog.isShowing();
            System.out.println("Registration dialog: " + (registration ? "up" : "not shown"));

            View screen = home.getWindow().getDecorView();
            Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(shot);
            screen.draw(canvas);
            if (registration) {
                View window = dialog.getWindow().getDecorView();
                canvas.translate((shot.getWidth() - window.getWidth()) / 2f, (shot.getHeight() - window.getHeight()) / 2f);
                window.draw(canvas);
            }
            try (FileOutputStream out = new FileOutputStream("target/home.png")) {
                shot.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: target/home.png");
        } finally {
            service.stop();
        }
    }
}
