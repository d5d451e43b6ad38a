/*
 * Loads a list of important links from the feed and shows them; tapping a row opens its link in
 * ImpLinkWebView. onCreate runs initUI, which sets up the list and, when online, shows a progress
 * dialog and sends one asynchronous request whose reply fills the adapter. setToolbar runs after
 * that. Offline, a snackbar shows on the still-empty list instead.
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
import com.ralberio.jilani.aakar.aakarfoundations.adapter.ImpLinkAdapter;
import com.ralberio.jilani.aakar.aakarfoundations.interfacess.OnButtonClickListener;
import com.ralberio.jilani.aakar.aakarfoundations.newModalclass.ImpMainBean;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ImportantLinkActivity extends AppCompatActivity implements OnButtonClickListener {

    RecyclerView recyclerImpLinks;
    /**
     * Retrofit's baseUrl must end with a slash, as this one does.
     */
    String URL = "http://dailyfeed.example/";
    Context mContext;
    ProgressDialog mProgressDialog;
    LinearLayoutManager manager;
    /**
     * Stays null until the first successful reply; OnButtonClick reads the tapped row's link from
     * it.
     */
    ArrayList<ImpMainBean.ImpDataBean> dataBeanArrayList;
    ImpLinkAdapter adapter;
    OnButtonClickListener btClick;
    String links;
    Toolbar mToolbar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_important_link);

        mContext=this;
        btClick=this;
        initUI();
        setToolbar();
    }

    private void setToolbar() {
        mToolbar = findViewById(R.id.toolbar_impLink);
        mToolbar.setTitle("Important Links");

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

        recyclerImpLinks=findViewById(R.id.recycler_impLink);
        recyclerImpLinks.setHasFixedSize(true);
        recyclerImpLinks.setLayoutManager(manager = new LinearLayoutManager(mContext));

        RetrofitImpLiks();
    }

    private void RetrofitImpLiks() {

        if (Utility.isNetworkAvailable(mContext))
        {
            // The dialog is created only in the online branch, before the request is sent, so both
            // callbacks can call isShowing on it without a null check.
            mProgressDialog= new ProgressDialog(this);
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setMessage("Please Wait...");

            mProgressDialog.show();
{
    // Built for each call, with Gson mapping the JSON reply to ImpMainBean.
    Retrofit retrofit= new Retrofit.Builder()
            .baseUrl(URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build();

    AuthenticationApi api= retrofit.create(AuthenticationApi.class);
    Call<ImpMainBean> call=api.getImpLinkData();
    call.enqueue(new retrofit2.Callback<ImpMainBean>() {
        @Override
        public void onResponse(Call<ImpMainBean> call, Response<ImpMainBean> response) {
            // Dismissed before anything else, so the dialog closes on any reply, including one
            // without a body.
            if (mProgressDialog.isShowing())
            {
                mProgressDialog.dismiss();
            }
            Log.d("Response","success");
            Log.d("ImpLinkURL","url is ="+response.raw().request().url());

            // A non-2xx reply gives a null body, and the list stays empty.
            ImpMainBean mainBean= response.body();
            if (mainBean == null) {
                return;
            }
            dataBeanArrayList=mainBean.getData();
            // btClick is this activity, so the adapter reports row taps back to OnButtonClick.
            adapter= new ImpLinkAdapter(mContext,dataBeanArrayList,btClick);

            recyclerImpLinks.setAdapter(adapter);

        }

        @Override
        public void onFailure(Call<ImpMainBean> call, Throwable t) {
            if (mProgressDialog.isShowing())
            {
                mProgressDialog.dismiss();
            }
            Log.d("Response","failed");
        }
    });
}
        }
        else
        {

            Snackbar snackbar=Snackbar.make(recyclerImpLinks,"Please check your internet connection",Snackbar.LENGTH_LONG);
            snackbar.show();
        }

    }

    @Override
    public void OnButtonClick(int where, View view, Object object, int position) {
        // The adapter is created only after dataBeanArrayList is set and is given that same list,
        // so position picks the tapped row's entry.
        links=dataBeanArrayList.get(position).getLink();
        Intent intent=new Intent(this,ImpLinkWebView.class);
        intent.putExtra("MyLinks",links);
        startActivity(intent);
    }
}
