/*
 * Lists videos fetched from the backend and opens a detail screen when a row's button is tapped.
 * onCreate wires the list in initUI, which starts the request at once. The answer becomes a
 * VideoAdapter that reports row clicks back to this activity through OnButtonClickListener.
 * OnButtonClick reads the tapped entry's id from the same list the adapter shows and passes it on
 * as the "VideoPlay" extra.
 */
package com.ralberio.jilani.aakar.aakarfoundations.Aakar;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;

import com.ralberio.jilani.aakar.aakarfoundations.AuthenticationApi;
import com.ralberio.jilani.aakar.aakarfoundations.R;
import com.ralberio.jilani.aakar.aakarfoundations.Utility;
import com.ralberio.jilani.aakar.aakarfoundations.adapter.VideoAdapter;
import com.ralberio.jilani.aakar.aakarfoundations.interfacess.OnButtonClickListener;
import com.ralberio.jilani.aakar.aakarfoundations.newModalclass.VideoMainBean;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class VideoActivity extends AppCompatActivity implements OnButtonClickListener {

    Context mContext;
    Toolbar mToolbar;
    /**
     * Base address for Retrofit, which accepts a base URL only when it ends with a slash.
     */
    String URL = "http://backend.example/";
    ProgressDialog mProgressDialog;
    /**
     * Set only when a response with a body arrives; null before that or after a failure.
     */
    ArrayList<VideoMainBean.VideoDataBean> videoArrayList;
    RecyclerView recyclerImpLinks;
    VideoAdapter adapter;
    LinearLayoutManager manager;
    String YouTube = "", links;
    /**
     * This activity acting as listener, handed to the adapter so row clicks arrive in
     * OnButtonClick.
     */
    OnButtonClickListener btClick = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        mContext = this;
        // Assigned before initUI starts the request, so the adapter built in the callback receives
        // a non-null listener.
        btClick = this;
        initUI();
        setToolbar();
    }

    private void setToolbar() {
        mToolbar = findViewById(R.id.toolbar_video);
        mToolbar.setTitle("Videos");
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void initUI() {
        recyclerImpLinks = findViewById(R.id.recycler_video);
        // A fixed size lets the RecyclerView skip re-measuring itself when its adapter content
        // changes.
        recyclerImpLinks.setHasFixedSize(true);
        // The layout manager is set before any adapter, since a RecyclerView lays out nothing
        // without one.
        recyclerImpLinks.setLayoutManager(manager = new LinearLayoutManager(mContext));
        RetrofitImpLiks();
    }

    private void RetrofitImpLiks() {
        // Offline, no request is made, and a snackbar anchored on the list says so.
        if (Utility.isNetworkAvailable(mContext)) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setMessage("Please Wait...");
            mProgressDialog.show();
            // A new Retrofit client with a Gson converter is built for each call.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            AuthenticationApi api = retrofit.create(AuthenticationApi.class);
            Call<VideoMainBean> call = api.getVideoData();
            // Retrofit delivers both callbacks on the main thread, so they may set the adapter
            // directly.
            call.enqueue(new Callback<VideoMainBean>() {
                @Override
                public void onResponse(Call<VideoMainBean> call, Response<VideoMainBean> response) {
                    // Dismissed first, so the dialog closes whether or not a body follows.
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    Log.d("Response", "success");
                    Log.d("ImpLinkURL", "url is =" + response.raw().request().url());
                    VideoMainBean mainBean = response.body();
                    // An error status gives no body, and the list stays empty.
                    if (mainBean == null) {
                        return;
                    }
                    videoArrayList = mainBean.getData();
                    // The adapter is built on this same list, so a position it reports indexes
                    // videoArrayList directly.
                    adapter = new VideoAdapter(mContext, videoArrayList, btClick);
                    recyclerImpLinks.setAdapter(adapter);
                }
                @Override
                public void onFailure(Call<VideoMainBean> call, Throwable t) {
                    // A failure only logs. The list stays empty and the user sees no message.
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    Log.d("Response", "failed");
                }
            });
        } else {
            Snackbar snackbar = Snackbar
                    .make(recyclerImpLinks, "Please check your internet connection", Snackbar.LENGTH_LONG);
            snackbar.show();
        }
    }

    @Override
    public void OnButtonClick(int where, View view, Object object, int position) {
        String VideoLink = videoArrayList.get(position).getId();
        Intent intent = new Intent(this,NotesSubjectIdActivity.class);
        // The entry's id is what travels as "VideoPlay" to the next screen.
        intent.putExtra("VideoPlay",VideoLink);
        startActivity(intent);
    }
}
