/*
 * Builds a vertical list and fills it from one Retrofit request. onCreate calls initUI, which sets
 * up the RecyclerView and starts RetrofitMagazine straight away, and only then sets the toolbar.
 * When a network is available, a progress dialog covers the wait while the call runs in the
 * background. The callback dismisses the dialog and, if a body arrived, hands its Data list to a
 * MagazineAdapter. With no network, a snackbar asks the user to check the connection and no
 * request is made. A failure is only logged, so the list stays blank.
 */
package com.ralberio.jilani.aakar.aakarfoundations.Aakar;

import android.app.ProgressDialog;
import android.content.Context;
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
import com.ralberio.jilani.aakar.aakarfoundations.adapter.MagazineAdapter;
import com.ralberio.jilani.aakar.aakarfoundations.newModalclass.MagazineMainBean;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Lists the Aakar magazine entries from the feed.
 */
public class MagazineActivity extends AppCompatActivity {

    RecyclerView recyclerMagazine;
    /**
     * Retrofit's base URL. It must end in a slash, or Retrofit.Builder rejects it, and the API's
     * relative paths resolve beneath it.
     */
    String URL = "http://backend.example/";
    /**
     * Set to this activity in onCreate before initUI runs, because initUI builds the layout
     * manager and checks the network with it.
     */
    Context mContext;
    /**
     * A new dialog is made for each request, and both callbacks close it.
     */
    ProgressDialog mProgressDialog;
    /**
     * Null until a response with a body arrives; after that it is the list the adapter shows.
     */
    ArrayList<MagazineMainBean.MagazineDataBean> magazineArrayList;
    MagazineAdapter adapter;
    Toolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_magazine);
        mContext = this;
        initUI();
        setToolbar();
    }

    private void setToolbar() {
        mToolbar = findViewById(R.id.toolbar_magazine);
        mToolbar.setTitle("Aakar Magazine");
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

    private void initUI() {
        recyclerMagazine = findViewById(R.id.recycler_magazine);
        // Tells RecyclerView that the list's own size does not follow its content, so adapter
        // updates need no full relayout.
        recyclerMagazine.setHasFixedSize(true);
        recyclerMagazine.setLayoutManager(new LinearLayoutManager(mContext));
        // The request starts here, inside initUI, so it is already running when onCreate goes on
        // to setToolbar.
        RetrofitMagazine();
    }

    private void RetrofitMagazine() {
        // Checked before anything is shown, so offline no dialog appears and no request is made.
        if (Utility.isNetworkAvailable(mContext)) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setMessage("Please Wait...");
            mProgressDialog.show();
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            AuthenticationApi api = retrofit.create(AuthenticationApi.class);
            Call<MagazineMainBean> call = api.getMagazineData();
            // enqueue returns at once and runs the call in the background. Retrofit delivers both
            // callbacks on the main thread, where touching views is allowed.
            call.enqueue(new Callback<MagazineMainBean>() {
                @Override
                public void onResponse(Call<MagazineMainBean> call, Response<MagazineMainBean> response) {
                    // isShowing guards the dismiss because the dialog may already have been
                    // closed, for example by the back key.
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    Log.d("Response", "success");
                    MagazineMainBean mainBean = response.body();
                    // An error status gives no body, and the list stays empty.
                    if (mainBean == null) {
                        return;
                    }
                    // Gson leaves Data null when the response has no "Data" key, and that null
                    // goes to the adapter unchanged.
                    magazineArrayList = mainBean.getData();
                    // The rows take no taps, so no click listener is handed on.
                    adapter = new MagazineAdapter(mContext, magazineArrayList, null);
                    // The adapter is set only here, so after a failure or a missing body the list
                    // has no adapter at all.
                    recyclerMagazine.setAdapter(adapter);
                }

                @Override
                public void onFailure(Call<MagazineMainBean> call, Throwable t) {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    Log.d("Response", "failed");
                }
            });
        } else {
            // The snackbar uses the list view to find the layout it appears in.
            Snackbar snackbar = Snackbar
                    .make(recyclerMagazine, "Please check your internet connection", Snackbar.LENGTH_LONG);
            snackbar.show();
        }
    }
}
