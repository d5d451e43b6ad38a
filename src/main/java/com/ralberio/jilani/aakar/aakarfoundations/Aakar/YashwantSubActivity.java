/*
 * Shows the detailed posts for one category passed in by the launching intent. initUI reads the
 * category from the "YashwantPost" extra, sets up the list and starts the request at once. The
 * answer is wrapped in a YashSubAdapter, with this activity as its click listener. OnButtonClick
 * has an empty body, so taps reported by the adapter have no effect here.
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
import com.ralberio.jilani.aakar.aakarfoundations.adapter.YashSubAdapter;
import com.ralberio.jilani.aakar.aakarfoundations.interfacess.OnButtonClickListener;
import com.ralberio.jilani.aakar.aakarfoundations.newModalclass.YashPostMainBean;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class YashwantSubActivity extends AppCompatActivity implements OnButtonClickListener {

    Context mContext;
    Toolbar mToolbar;
    /**
     * Base address for Retrofit, which accepts a base URL only when it ends with a slash.
     */
    String URL = "http://backend.example/";
    /**
     * Category sent with the request, read from the launching intent in initUI.
     */
    String Type = "";
    ProgressDialog mProgressDialog;
    /**
     * Set only when a response with a body arrives; null before that or after a failure.
     */
    ArrayList<YashPostMainBean.YashPostBean> postBeanArrayList;
    RecyclerView recycleYash;
    YashSubAdapter adapter;
    LinearLayoutManager manager;
    OnButtonClickListener btClickListener = null;
    OnButtonClickListener btClick = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yashwant_sub);
        mContext = this;
        // Assigned before initUI starts the request, so the adapter built in the callback receives
        // this activity as listener.
        btClickListener = this;
        initUI();
        setToolbar();
    }

    private void setToolbar() {
        mToolbar = findViewById(R.id.toolbar_yash);
        mToolbar.setTitle("Detailed");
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
        // The launching intent must carry extras: getExtras() returns null otherwise, and this
        // call then throws. A missing key leaves Type null.
        Type = getIntent().getExtras().getString("YashwantPost");
        recycleYash = findViewById(R.id.recycler_yashSub);
        // A fixed size lets the RecyclerView skip re-measuring itself when its adapter content
        // changes.
        recycleYash.setHasFixedSize(true);
        // The layout manager is set before any adapter, since a RecyclerView lays out nothing
        // without one.
        recycleYash.setLayoutManager(manager = new LinearLayoutManager(mContext));
        RetrofitYash();
    }

    private void RetrofitYash() {
        // Offline, no request is made, and a snackbar anchored on the list says so.
        if (Utility.isNetworkAvailable(mContext)) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setMessage("Please Wait...");
            mProgressDialog.show();
            // A new Retrofit client with a Gson converter is built for each call, turning the JSON
            // answer into a YashPostMainBean.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            AuthenticationApi api = retrofit.create(AuthenticationApi.class);
            // The category is the request's only argument, so each category gets its own list.
            Call<YashPostMainBean> call = api.getYashwantData(Type);
            call.enqueue(new Callback<YashPostMainBean>() {
                @Override
                public void onResponse(Call<YashPostMainBean> call, Response<YashPostMainBean> response) {
                    // Dismissed before the body is examined, so the dialog closes even on the
                    // early return below.
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    YashPostMainBean bean = response.body();
                    // An error status gives no body, and the list stays empty.
                    if (bean == null) {
                        return;
                    }
                    postBeanArrayList = bean.getData();
                    // The adapter is built on this same list, so positions it reports match
                    // entries in postBeanArrayList.
                    adapter = new YashSubAdapter(mContext, postBeanArrayList, btClickListener);
                    recycleYash.setAdapter(adapter);
                    Log.d("Response", "success");
                    // Logs the full request URL, category included, which shows exactly what was
                    // asked for.
                    Log.d("ImpLinkURL", "url is =" + response.raw().request().url());
                }

                @Override
                public void onFailure(Call<YashPostMainBean> call, Throwable t) {
                    // A failure only logs. The list stays empty and the user sees no message.
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    Log.d("Response", "failed");
                }
            });
        } else {
            Snackbar snackbar = Snackbar
                    .make(recycleYash, "Please check your internet connection", Snackbar.LENGTH_LONG);
            snackbar.show();
        }
    }

    @Override
    public void OnButtonClick(int where, View view, Object object, int position) {

    }
}
