/*
 * Fetches a list of image entries through Retrofit when the activity is created, shows them in
 * reverse server order, and caches each image under external storage. onCreate calls initUI, which
 * starts retrofitLoad; its response callback runs SetUrl for every entry, and SetUrl starts a
 * DownloadImagesTask for each image not yet stored, provided write permission is held. Each
 * finished task rebuilds the adapter from tempElements and writes the decoded bitmap as a JPEG
 * into the nested Aakar folder. Taps arrive through OnButtonClick, which indexes the same reversed
 * list the adapter was given.
 */
package com.ralberio.jilani.aakar.aakarfoundations;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.ralberio.jilani.aakar.aakarfoundations.adapter.MyAdapter;
import com.ralberio.jilani.aakar.aakarfoundations.interfacess.OnButtonClickListener;
import com.ralberio.jilani.aakar.aakarfoundations.newModalclass.DailyCurrentMainBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Loads the image list from the server, saves the images to external storage
 * and shows the list in a recycler view.
 */
public class NewDaomloadImage extends AppCompatActivity implements OnButtonClickListener {

    Context mContext;
    OnButtonClickListener clickListener;
    MyAdapter adapter;
    /**
     * Entries in server order, as returned by the last response.
     */
    ArrayList<DailyCurrentMainBean.DailyCurrentBean> dataBanArrayList;
    LinearLayoutManager manager;
    RecyclerView recyclerView;
    /**
     * Reversed copy of the server list; both the adapter and OnButtonClick index it, so adapter
     * positions and list positions line up.
     */
    ArrayList<DailyCurrentMainBean.DailyCurrentBean> tempElements;
    /**
     * Sent as the only argument of getDailyCurrent; the response log echoes it.
     */
    public String Counter = "1";
    /**
     * Base URL for the Retrofit client; Retrofit requires it to end in a slash, which this one
     * does.
     */
    String url = "https://www.simplifiedcoding.net/";
    Toolbar mToolbar;
    ProgressDialog mProgressDialog;
    /**
     * Root folder for cached images; the files themselves go one level deeper, so a full path is
     * the external storage root, then Aakar/Aakar/, then the file name.
     */
    public String OFFLINE_MODE_VIDEO_PATH = Environment.getExternalStorageDirectory().toString() + "/Aakar";
    String path="https://canvasjs.com/wp-content/themes/canvasjs-theme/assets/images/customer-logo/our-customers.png";
    String ReURL="http://edu-portal.example/";

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_daomload_image);

        mContext = this;
        clickListener = this;
        // initUI queues the network request before setToolbar runs; Retrofit delivers the callback
        // later on the main thread, so this order does not affect it.
        initUI();
        setToolbar();
    }

    private void setToolbar() {
        mToolbar = findViewById(R.id.toolbar_aakarImages);
        mToolbar.setTitle("Aakar");
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }


    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }

    private void initUI() {
        recyclerView = findViewById(R.id.recycler);
        recyclerView.setHasFixedSize(true);
        manager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(manager);
        retrofitLoad();

    }
    private void retrofitLoad() {
        if (Utility.isNetworkAvailable(mContext)) {
            // The dialog exists only when the network check passes, and both callbacks dismiss it.
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setMessage("Please Wait...");
            mProgressDialog.show();

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            AuthenticationApi api = retrofit.create(AuthenticationApi.class);
            Call<DailyCurrentMainBean> call = api.getDailyCurrent(Counter);
            call.enqueue(new retrofit2.Callback<DailyCurrentMainBean>() {
                @Override
                public void onResponse(Call<DailyCurrentMainBean> call, Response<DailyCurrentMainBean> response) {
                    Log.d("Response", "Success");
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    Log.d("counter", "my counter is " + Counter);
                    Log.d("MyUrl", "URL=" + response.raw().request().url());
                    DailyCurrentMainBean been = response.body();
                    // onResponse runs for any completed response, not only successful ones: an
                    // HTTP error status gives a null body, and the list stays empty.
                    if (been == null) {
                        return;
                    }
                    dataBanArrayList = been.getData();
                    // Each entry gets its own cache check and possibly its own download, so N
                    // entries can start up to N tasks; without permission requestPermission is
                    // called once per entry.
                    for (int i = 0; i < dataBanArrayList.size(); i++) {
                        SetUrl(dataBanArrayList.get(i).getThumPath());
                    }


                    // The copy keeps dataBanArrayList in server order; reversing it puts the last
                    // server entry at position 0, so entries A, B, C show as C, B, A.
                    tempElements = new ArrayList<>(dataBanArrayList);
                    Collections.reverse(tempElements);
                    adapter = new MyAdapter(mContext, tempElements, clickListener);
                    recyclerView.setAdapter(adapter);
                }

                @Override
                public void onFailure(Call<DailyCurrentMainBean> call, Throwable t) {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    Log.d("Response", "failed");
                }
            });


        } else {
            // Without a connection no request is made, and nothing here retries later.
            Snackbar snackbar = Snackbar.make(recyclerView, "Please check Your internet connection", Snackbar.LENGTH_LONG);
            snackbar.show();
        }

    }


    @Override
    public void OnButtonClick(int where, View view, Object object, int position) {

        Intent intent = new Intent(mContext, AppImage.class);
        // position comes from the adapter built on tempElements, so it maps to the tapped entry;
        // the server thumbnail path is passed on, not the local file.
        intent.putExtra("ImageName", tempElements.get(position).getThumPath());
        startActivity(intent);
    }

    private void SetUrl(String url) {
        // Below API 23 the permission is granted at install, and checkPermission says so.
        if (checkPermission()) {
            // Image name is the last segment of the server path
            String[] arrpath = url.split("/");
            int lenght = arrpath.length;
            // For example, a path ending in images/cat.png splits into segments whose last one is
            // cat.png; String.split drops trailing empty segments, so a path ending in a slash
            // yields the segment before it.
            String nameArr = arrpath[lenght - 1];
            File temp_dir = new File(OFFLINE_MODE_VIDEO_PATH);
            // When the Aakar root does not exist yet no cached copy can exist either, so the
            // download starts without checking for the file.
            if (temp_dir.exists()) {
                // setImageBitmap writes the file under its own name in "Aakar/Aakar/".
                File data = new File(temp_dir + "/Aakar/" + nameArr);
                if (data.exists()) {
                    // Already stored locally
                } else {
                    // The task takes the URL and the file name as its two parameters, in that
                    // order.
                    new DownloadImagesTask().execute(url, nameArr);
                }
            } else {
                new DownloadImagesTask().execute(url, nameArr);
            }
        } else {
            requestPermission();
        }


    }
    protected boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }


    protected void requestPermission() {
        // When a rationale should be shown only the toast appears and no request is made; below
        // API 23 with no rationale nothing happens at all.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Toast.makeText(this, "Write External Storage permission allows us to do store images. Please allow this permission in App Settings.", Toast.LENGTH_LONG).show();
        } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            // Request code 100 must match the case handled in onRequestPermissionsResult.
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 100:

                // A grant starts no download here; images are fetched only when SetUrl runs again
                // on a later load.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Nothing to do when granted
                } else {
                    Log.e("value", "Permission Denied, You cannot use local drive .");

                }
                break;
        }
    }

    class DownloadImagesTask extends AsyncTask<String, Void, Bitmap> {
        String newImage = "";

        @Override
        protected Bitmap doInBackground(String... urls) {
            Bitmap bmp = null;
            // urls[0] is the image address and urls[1] the file name, as passed by SetUrl.
            String url = urls[0];
            newImage = urls[1];

            Log.d("state :", "setImageBitmap() returned: 1");
            HttpURLConnection con = null;
            try {
                URL imageUrl = new URL(url);
                con = (HttpURLConnection) imageUrl.openConnection();
                InputStream is = con.getInputStream();
                // decodeStream gives null when the bytes are not an image, and any thrown
                // exception is swallowed, so both cases reach onPostExecute as a null bitmap.
                bmp = BitmapFactory.decodeStream(is);
                Log.d("state :", "setImageBitmap() returned: 2");
            } catch (Exception e) {

            } finally {
                // The connection, and its stream with it, is closed whatever the outcome.
                if (con != null) {
                    con.disconnect();
                }
            }
            return bmp;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Bitmap result) {

            Log.d("state :", "setImageBitmap() returned: 3");
            // Runs on the main thread after onResponse has returned, so tempElements is already
            // set; the adapter is rebuilt after every task, whether or not its image loaded.
            adapter = new MyAdapter(mContext, tempElements, clickListener);
            recyclerView.setAdapter(adapter);
            // A failed download writes no file, so SetUrl tries that image again on the next load.
            if (null != result) {
                setImageBitmap(result);
            }

        }

        private void setImageBitmap(Bitmap bitmap) {
            Log.d("state :", "setImageBitmap() returned: 4");
            // app_dir and mydir resolve to the same Aakar root, so whichever check runs second
            // finds the folder already present.
            File app_dir = new File(Environment.getExternalStorageDirectory() + "/" + "Aakar" + "/");
            File mydir = new File(OFFLINE_MODE_VIDEO_PATH);
            if (!mydir.exists()) {
                mydir.mkdirs();
            }
            if (!app_dir.exists()) {
                app_dir.mkdirs();
            }
            // This nested folder is the one SetUrl looks in for cached files, so the two paths
            // must stay in step.
            File temp_dir = new File(mydir + "/" + "Aakar" + "/");
            if (!temp_dir.exists()) {
                temp_dir.mkdirs();
            }
            String fileName = newImage;
            File fileE = new File(temp_dir, fileName);
            try (FileOutputStream out = new FileOutputStream(fileE)) {

                // Every image is written as JPEG at quality 90 whatever the extension in its name,
                // so a file named .png holds JPEG data.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                // The stream is closed by the try, also when compress throws.
                out.flush();
            } catch (Exception e) {
                e.printStackTrace();

            }

        }
    }

}
