/*
 * Requests one page of daily current data when opened and keeps the returned list and the id of
 * its last item. retrofitLoad shows a progress dialog while the call runs and closes it on both
 * success and failure; with no network it shows a Snackbar and sends nothing.
 */
package com.ralberio.jilani.aakar.aakarfoundations.Aakar;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.TextView;

import com.ralberio.jilani.aakar.aakarfoundations.AuthenticationApi;
import com.ralberio.jilani.aakar.aakarfoundations.R;
import com.ralberio.jilani.aakar.aakarfoundations.Utility;
import com.ralberio.jilani.aakar.aakarfoundations.adapter.MyAdapter;
import com.ralberio.jilani.aakar.aakarfoundations.interfacess.OnButtonClickListener;
import com.ralberio.jilani.aakar.aakarfoundations.newModalclass.DailyCurrentMainBean;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class DownloadImageCode extends AppCompatActivity {
    public static MyAdapter adapter1;
    public RecyclerView recyclerView;
    /**
     * Static, so the same folder path is shared by every instance and readable without one.
     */
    public static String OFFLINE_MODE_VIDEO_PATH = Environment.getExternalStorageDirectory().toString()+"/Aakar";
    ProgressDialog mProgress;
    public Context mContext;
    OnButtonClickListener clickListener;
    /**
     * Paging argument for getDailyCurrent; starts at "1" and is replaced by the last returned id.
     */
    public String Counter = "1";
    ArrayList<DailyCurrentMainBean.DailyCurrentBean> tempElements;
    ArrayList<DailyCurrentMainBean.DailyCurrentBean> dcArrlist;
    TextView MessageLink;
    String url = "http://www.backend.example/";
    Typeface tf;
    TextView aakarText;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_image_code);
        mContext=this;
        recyclerView = findViewById(R.id.recy_downloadImage);
        retrofitLoad();
    }

    private void retrofitLoad() {
        if (Utility.isNetworkAvailable(mContext)) {
            // A new dialog is created for each call; both callbacks dismiss it only if it is still
            // showing.
            mProgress = new ProgressDialog(mContext);
            mProgress.setIndeterminate(true);
            mProgress.setMessage("Please Wait...");
            mProgress.show();
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            AuthenticationApi api = retrofit.create(AuthenticationApi.class);
            // Counter is read when the call is built, so only a later call sees the value set in
            // onResponse.
            Call<DailyCurrentMainBean> call = api.getDailyCurrent(Counter);
            call.enqueue(new Callback<DailyCurrentMainBean>() {
                @Override
                public void onResponse(Call<DailyCurrentMainBean> call, Response<DailyCurrentMainBean> response) {
                    Log.d("Response", "Success");
                    Log.d("MyUrl", "URL=" +response.raw().request().url());
                    // The dialog is closed before the body is checked, so it also closes on an
                    // error status.
                    if (mProgress.isShowing()) {
                        mProgress.dismiss();
                    }
                    DailyCurrentMainBean been=response.body();
                    // An error status gives no body, and Counter stays as it was.
                    if (been == null || been.getData() == null) {
                        return;
                    }
                    // The returned list is kept in dcArrlist, replacing any earlier one.
                    dcArrlist=been.getData();

                    // the last item's id becomes the counter for the next request
                    for(int i=0;i<dcArrlist.size();i++) {
                        Counter=dcArrlist.get(i).getID();
                    }

                }
                @Override
                public void onFailure(Call<DailyCurrentMainBean> call, Throwable t) {
                    Log.d("Response", "failed");
                    if (mProgress.isShowing()) {
                        mProgress.dismiss();
                    }
                }
            });
        }else{
            // Shown without a request when there is no network. It is anchored on the
            // recyclerView field, which onCreate sets from the layout.
            Snackbar snackbar=Snackbar.make(recyclerView,"Please check Your internet connection",Snackbar.LENGTH_LONG);
            snackbar.show();
        }
    }

}
