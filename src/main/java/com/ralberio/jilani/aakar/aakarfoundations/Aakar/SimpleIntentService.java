/*
 * Downloads one image per request on the IntentService worker thread and saves it as a JPEG under
 * an "Aakar" folder on external storage. It also records the image through DbStoreImage.
 * onHandleIntent reads the URL, file name and id from the intent extras and decodes the stream
 * into a bitmap. It then hands the bitmap to setImageBitmap to write the file, and stores the
 * record only when decoding produced a bitmap.
 */
package com.ralberio.jilani.aakar.aakarfoundations.Aakar;

import android.app.IntentService;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Log;

import com.ralberio.jilani.aakar.aakarfoundations.DbStoreImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class SimpleIntentService extends IntentService {

    String ImgName;
    /**
     * Target folder for saved images, fixed when the service object is built.
     */
    public String OFFLINE_MODE_VIDEO_PATH = Environment.getExternalStorageDirectory().toString() + "/Aakar";
    String id = "";

    public SimpleIntentService() {
        super("SimpleIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Bitmap bmp = null;
        String url = intent.getStringExtra("imagePath");
        ImgName = intent.getStringExtra("ImageName");
        id = intent.getStringExtra("ImageID");
        HttpURLConnection con = null;
        // Any failure here, such as a bad URL, a network error or undecodable data, is caught and
        // leaves bmp null, so nothing is written or recorded.
        try {
            URL imageUrl = new URL(url);
            con = (HttpURLConnection) imageUrl.openConnection();
            InputStream is = con.getInputStream();
            bmp = BitmapFactory.decodeStream(is);
            Log.d("state :", "setImageBitmap() returned: " + 2);
        } catch (Exception e) {
        } finally {
            // Disconnecting in finally releases the connection on success and failure alike.
            if (con != null)
                con.disconnect();
        }
        if (bmp != null) {
            setImageBitmap(bmp);
            try {
                // The record is saved even if setImageBitmap skipped or failed the write, since
                // that method reports nothing back.
                DbStoreImage dbStoreImage = new DbStoreImage(id, url, ImgName);
                dbStoreImage.save();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setImageBitmap(Bitmap bitmap) {
        Log.d("state :", "setImageBitmap() returned: " + 4);
        File mydir = new File(OFFLINE_MODE_VIDEO_PATH);
        // mkdirs also creates missing parent folders. Its result is not checked, so a failed
        // create shows up as an exception on write.
        if (!mydir.exists()) {
            mydir.mkdirs();
        }
        String fileName = ImgName;
        File fileE = new File(mydir, fileName);
        try {
            // Comparing canonical paths keeps the file inside the folder: a name such as
            // "../x.jpg" resolves outside it and is refused.
            if (!fileE.getCanonicalPath().startsWith(mydir.getCanonicalPath() + File.separator)) {
                Log.d("state :", "setImageBitmap() invalid image name: " + fileName);
                return;
            }
            try (FileOutputStream out = new FileOutputStream(fileE)) {
                // JPEG at quality 90 of 100; the stream is closed by the enclosing
                // try-with-resources.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
