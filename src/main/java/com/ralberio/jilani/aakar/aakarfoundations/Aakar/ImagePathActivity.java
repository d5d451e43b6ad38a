/*
 * Shows the daily-current images saved on external storage and, when online, downloads more into
 * the same folder. onCreate lists the files under Aakar/Aakar and gives them to the adapter in
 * reversed order. retrofitLoad then requests the feed with counter 1, and for each returned ID
 * retrofitNew fetches that entry's items. SetUrl starts a DownloadImagesTask for each thumbnail
 * whose file is not on disk yet, and each task decodes the image off the UI thread and writes it
 * as a JPEG named after the URL's last segment. Tapping a row opens that file in AppImage, and the
 * toolbar share button sends the first listed file.
 */
package com.ralberio.jilani.aakar.aakarfoundations.Aakar;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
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
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralberio.jilani.aakar.aakarfoundations.AppImage;
import com.ralberio.jilani.aakar.aakarfoundations.AuthenticationApi;
import com.ralberio.jilani.aakar.aakarfoundations.ImageMainBean;
import com.ralberio.jilani.aakar.aakarfoundations.R;
import com.ralberio.jilani.aakar.aakarfoundations.Utility;
import com.ralberio.jilani.aakar.aakarfoundations.adapter.ImagePathAdapter;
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

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public class ImagePathActivity extends AppCompatActivity implements OnButtonClickListener {
    /**
     * Sent as the request argument. It starts at 1, and retrofitLoad overwrites it with each
     * returned ID in turn, so after a reply it holds the last one.
     */
    public String Counter = "1";
    Toolbar mToolbar;
    TextView title;
    ImageView imageArrow, share;
    RecyclerView recyclerView;
    ImagePathAdapter adapter;

    File[] listFile;
    /**
     * The files from listFile as absolute paths, in listing order.
     */
    ArrayList<String> pathBeen;
    OnButtonClickListener buttonClickListener;

    String urlREtro = "http://www.dailyfeed.example/";
    Context mContext;
    /**
     * Relative to external storage, this names the folder external/Aakar/Aakar, which is both the
     * folder getFromSdcard lists and the folder setImageBitmap saves into.
     */
    public String OFFLINE_MODE_IMAGE_PATH = "/Aakar/Aakar";
    ProgressDialog mProgressDialog;

    /**
     * Computed once when the class loads; this is the parent folder, external/Aakar, that the
     * download code checks and creates.
     */
    public static String OFFLINE_MODE_VIDEO_PATH = Environment.getExternalStorageDirectory().toString()+"/Aakar";

    String url = "https://www.simplifiedcoding.net/";
    LinearLayoutManager manager;
    ArrayList<ImageMainBean.ImagesDataBan> dataBanArrayList;
    /**
     * Sent as EXTRA_TEXT alongside the shared image.
     */
    String AakarURl="https://goo.gl/UhD2bd \n\nFor latest daily current news update and Nova Up-to-date magazine free copy of this month download Nova Academy App.";
    ArrayList<DailyCurrentMainBean.DailyCurrentBean> dcArrlist;
    ArrayList<DailyCurrentMainBean.DailyCurrentBean> tempElements;
    /**
     * nameArr is the file name the share button sends; while it is empty, a tap on share does
     * nothing.
     */
    String imageName = "",nameArr="";
    /**
     * Backs the adapter and is indexed by OnButtonClick and setToolbar, so all three see the same
     * order.
     */
    ArrayList<String> reversImage ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_path);
        buttonClickListener = this;
        mContext=this;

        initUi();
        // The requests are asynchronous, so the list shown above is built from disk before any
        // download finishes; new files appear only the next time the activity is created.
        // Offline, the snackbar is anchored on the list that initUi has just found.
        retrofitLoad();
        setToolbar();
    }

    private void setToolbar() {
        // reversImage stays null if the folder does not exist, and has no first image if the
        // folder is empty; then nameArr stays empty and the share button does nothing.
        if (reversImage != null && !reversImage.isEmpty()) {
            imageName = reversImage.get(0);
            // For example, /storage/emulated/0/Aakar/Aakar/42.jpg splits on / with last part
            // 42.jpg, which becomes nameArr.
            String[] arrpath = imageName.split("/");
            int lenght = arrpath.length;
            nameArr = arrpath[lenght - 1];
        }

        mToolbar = findViewById(R.id.toolbar_imagePath);
        title = mToolbar.findViewById(R.id.toolbar_title);
        mToolbar.setTitle("Daily Current");
        title.setVisibility(View.VISIBLE);
        title.setText(mToolbar.getTitle());
        imageArrow = mToolbar.findViewById(R.id.imageArrow);
        imageArrow.setImageResource(R.drawable.ic_arrow);
        share = mToolbar.findViewById(R.id.imageShare);
        share.setVisibility(View.VISIBLE);
        share.setImageResource(R.drawable.ic_share);

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        // The navigation arrow behaves like the back button and closes this screen.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (nameArr.isEmpty()) {
                    return;
                }
                Intent shareIntent = new Intent(Intent.ACTION_SEND);

                shareIntent.setType("image/jpg");
                shareIntent.putExtra(Intent.EXTRA_TEXT, AakarURl);
                // The path is rebuilt from nameArr under external/Aakar/Aakar, the same folder
                // getFromSdcard lists.
                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), OFFLINE_MODE_IMAGE_PATH+"/"+nameArr)));
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(shareIntent,"Share image using"));

            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void initUi() {

        recyclerView = findViewById(R.id.recy_imagePath);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(manager = new LinearLayoutManager(mContext));
        pathBeen = new ArrayList<>();

        getFromSdcard();


    }

    public void getFromSdcard() {
        // If the folder is missing, no adapter is set and reversImage stays null, so the list
        // shows nothing.
        File file = new File(Environment.getExternalStorageDirectory(), OFFLINE_MODE_IMAGE_PATH);
        if (file.isDirectory()) {
            // File.listFiles promises no order, so the reversed list is the listing turned around,
            // not a date order.
            listFile = file.listFiles();
            for (int i = 0; i < listFile.length; i++) {
                pathBeen.add(listFile[i].getAbsolutePath());
            }
            //To reverse image
            reversImage= new ArrayList<>(pathBeen);
            Collections.reverse(reversImage);

            adapter = new ImagePathAdapter(mContext, reversImage, buttonClickListener);
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void OnButtonClick(int where, View view, Object object, int position) {
        Intent intent = new Intent(mContext, AppImage.class);
        // position indexes reversImage, the list given to the adapter. The file path is passed on
        // as a file URI string under ImageName.
        intent.putExtra("ImageName", Uri.fromFile(new File(reversImage.get(position))).toString());
        startActivity(intent);
    }


    private void retrofitLoad() {
        if (Utility.isNetworkAvailable(mContext)) {
            // A new Retrofit client is built for each call, and Gson maps the JSON reply to
            // DailyCurrentMainBean.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(urlREtro)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            AuthenticationApi api = retrofit.create(AuthenticationApi.class);
            Call<DailyCurrentMainBean> call = api.getDailyCurrent(Counter);
            call.enqueue(new retrofit2.Callback<DailyCurrentMainBean>() {
                @Override
                public void onResponse(Call<DailyCurrentMainBean> call, Response<DailyCurrentMainBean> response) {
                    Log.d("Response", "Success");
                    Log.d("MyUrl", "URL=" + response.raw().request().url());
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    DailyCurrentMainBean been = response.body();
                    // response.body() is null for a non-2xx reply, and then nothing more is asked.
                    if (been == null) {
                        return;
                    }
                    dcArrlist = been.getData();
                    // Each returned item starts its own request with its ID. With three items,
                    // three retrofitNew calls run side by side and Counter ends at the third ID.
                    for (int i = 0; i < dcArrlist.size(); i++) {
                        Counter = dcArrlist.get(i).getID();
                        retrofitNew(Counter);

                    }
                }

                @Override
                public void onFailure(Call<DailyCurrentMainBean> call, Throwable t) {
                    Log.d("Response", "failed");
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                }
            });
        } else {
            Snackbar snackbar = Snackbar.make(recyclerView, "Please check Your internet connection", Snackbar.LENGTH_LONG);
            snackbar.show();
        }
    }

    /**
     * The Counter parameter hides the field of the same name, so the field is not changed here.
     */
    private void retrofitNew(String Counter) {
        if (Utility.isNetworkAvailable(mContext)) {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(urlREtro)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            AuthenticationApi api = retrofit.create(AuthenticationApi.class);
            Call<DailyCurrentMainBean> call = api.getDailyCurrent(Counter);
            call.enqueue(new retrofit2.Callback<DailyCurrentMainBean>() {
                @Override
                public void onResponse(Call<DailyCurrentMainBean> call, Response<DailyCurrentMainBean> response) {
                    DailyCurrentMainBean been = response.body();
                    // A non-2xx reply gives no body, and nothing is saved from it.
                    if (been == null) {
                        return;
                    }
                    dcArrlist = been.getData();
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    // Each item's thumbnail path goes to SetUrl, which may start one independent
                    // download per item.
                    for (int i = 0; i < dcArrlist.size(); i++) {
                        SetUrl(dcArrlist.get(i).getThumPath());
                    }
//Keep a reversed copy of the elements
                    tempElements = new ArrayList<>(dcArrlist);
                    Collections.reverse(tempElements);

                }

                @Override
                public void onFailure(Call<DailyCurrentMainBean> call, Throwable t) {
                    Log.d("Response", "failed");
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                }
            });
        } else {
            Snackbar snackbar = Snackbar.make(recyclerView, "Please check Your internet connection", Snackbar.LENGTH_LONG);
            snackbar.show();
        }
    }

    private void SetUrl(String thumPath)
    {
        // Below API 23 the permission is granted at install, and checkPermission says so.
        if (checkPermission()) {
            String[] arrpath = thumPath.split("/");
            int lenght = arrpath.length;
            String nameArr = arrpath[lenght - 1];
            File temp_dir = new File(OFFLINE_MODE_VIDEO_PATH);
            // If external/Aakar does not exist, no image can have been saved yet, so the download
            // starts without checking for the file.
            if (temp_dir.exists()) {
                // setImageBitmap saves the file under its own name in "Aakar/Aakar/".
                File data = new File(temp_dir + "/Aakar/" + nameArr);
                // The download starts unless the image is saved already.
                if (!data.exists()) {
                    new DownloadImagesTask(mContext).execute(thumPath, nameArr);
                }

            } else {
                new DownloadImagesTask(mContext).execute(thumPath, nameArr);
            }
        } else {
            // Without the permission this image is skipped and requestPermission runs once per
            // item; the image is fetched only when a later request runs with the permission
            // granted.
            requestPermission();
        }
    }

//DownloadImageTask Class
    public class DownloadImagesTask extends AsyncTask<String, Void, Bitmap>
    {
        /**
         * Each task creates and shows its own dialog, so several downloads at once show several
         * dialogs.
         */
        ProgressDialog mProgress;
        Context context;
        /**
         * Set in doInBackground from strings[1] and read by setImageBitmap. AsyncTask makes this
         * background write visible to onPostExecute on the UI thread.
         */
        String newImage ="";
        public DownloadImagesTask(Context context)
        {
            this.context=context;
        }

        @Override
        protected Bitmap doInBackground(String... strings) {
            Bitmap bmp = null;
            // strings[0] is the image URL and strings[1] the file name, matching the execute call
            // in SetUrl.
            String url = strings[0];
            newImage=strings[1];
            Log.d("state :","setImageBitmap() returned: " +1);

            HttpURLConnection con = null;
            try {
                URL imageUrl = new URL(url);
                con = (HttpURLConnection) imageUrl.openConnection();
                InputStream is = con.getInputStream();
                // decodeStream gives null if the bytes are not an image. Any exception also leaves
                // bmp null, and onPostExecute then saves nothing.
                bmp = BitmapFactory.decodeStream(is);
                Log.d("state :","setImageBitmap() returned: "+2);


            } catch (Exception e) {
            } finally {
                if (con != null) {
                    // Runs on success and failure alike, so the connection is released either way.
                    con.disconnect();
                }
            }
            return bmp;
        }

        @Override
        protected void onPreExecute() {
            mProgress= new ProgressDialog(context);
                mProgress.setIndeterminate(true);
                mProgress.setMessage("Please Wait...");
                mProgress.show();
                super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            if (mProgress.isShowing())
            {
                mProgress.dismiss();
            }
            Log.d("state :","setImageBitmap() returned: "+3);

            if (result!=null)
            {
                setImageBitmap(result);
            }

        }
        /**
         * Runs on the UI thread from onPostExecute, so the compress and file write happen there.
         */
        public void setImageBitmap(Bitmap bitmap )
        {
            Log.d("state :","setImageBitmap() returned: "+4);
            File app_dir = new File(Environment.getExternalStorageDirectory() + "/Aakar/");
            File mydir = new File(OFFLINE_MODE_VIDEO_PATH);
            // external/Aakar and then its Aakar subfolder are created in turn, so the nested
            // folder exists before the output stream opens on it.
            if (!mydir.exists()) {
                mydir.mkdirs();
            }
            if (!app_dir.exists()) {
                app_dir.mkdirs();
            }
            File temp_dir = new File(mydir+ "/Aakar/");
            if (!temp_dir.exists()) {
                temp_dir.mkdirs();
            }
            String fileName = newImage;
            File fileE = new File(temp_dir, fileName);
            // try-with-resources closes the stream even if compress throws, and an existing file
            // of the same name is overwritten.
            try (FileOutputStream out = new FileOutputStream(fileE)) {
                // Always written as JPEG at quality 90; any failure is only printed.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.flush();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

//Permisssion Methods
    protected boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(this, WRITE_EXTERNAL_STORAGE);
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    protected void requestPermission() {
        // After an earlier denial, a toast points to App Settings and no new prompt is made.
        // Otherwise, on API 23 and up, the system prompt is shown.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, WRITE_EXTERNAL_STORAGE)) {
            Toast.makeText(this, "Write External Storage permission allows us to do store images. Please allow this permission in App Settings.", Toast.LENGTH_LONG).show();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Request code 100 ties this prompt to the case in onRequestPermissionsResult.
            requestPermissions(new String[]{WRITE_EXTERNAL_STORAGE}, 100);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 100:
                // An empty grantResults, as when the prompt is cancelled, counts as denied. Either
                // way only a log line is written and no download is retried.
                if (!(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    Log.e("value", "Permission Denied, You cannot use local drive .");

                }
                break;

        }
    }
}
