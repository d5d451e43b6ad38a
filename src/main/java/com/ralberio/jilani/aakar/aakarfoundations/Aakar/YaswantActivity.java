/*
 * Shows a scrolling list of designations fetched from a remote endpoint and opens a detail screen
 * for the one tapped. onCreate sets the layout and stores itself as both the context and the click
 * listener. It then calls Initui, which finds the list view and at once starts the fetch, and only
 * after that sets up the toolbar. Retrofit runs the fetch asynchronously with a Gson converter,
 * and its callback fills the shared yaswantBeen list and attaches a YashwantAdapter that reports
 * taps back here. OnButtonClick reads that same list by position and hands the row's type name to
 * YashwantSubActivity.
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
import com.ralberio.jilani.aakar.aakarfoundations.adapter.YashwantAdapter;
import com.ralberio.jilani.aakar.aakarfoundations.interfacess.OnButtonClickListener;
import com.ralberio.jilani.aakar.aakarfoundations.newModalclass.YaswantMainBean;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class YaswantActivity extends AppCompatActivity implements OnButtonClickListener {

    RecyclerView recyclerView;
    YashwantAdapter yashwantAdapter;
    Context context;
    LinearLayoutManager manager;
    Toolbar mToolbar;
    /**
     * Set only by a successful fetch and null before it; OnButtonClick indexes it with the
     * adapter's row position.
     */
    ArrayList<YaswantMainBean.YaswantBean> yaswantBeen;
    ProgressDialog mProgressDialog;
    OnButtonClickListener buttonClickListener;
    String URL="http://content-server.example/";
    /**
     * Overwritten on every tap with the tapped row's type name just before it is put in the
     * intent.
     */
    String Post="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yaswant);
        context=this;
        // The adapter is given this reference, so taps on its rows come back to OnButtonClick in
        // this activity.
        buttonClickListener=this;
        // Initui finds recyclerView before it calls RetrofitData, so the offline Snackbar has a
        // view to anchor to.
        Initui();
        setToolbar();
    }

    private void setToolbar() {

        mToolbar=findViewById(R.id.toolbar_yash);
        mToolbar.setTitle("Designation");

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        // The toolbar's up arrow behaves exactly like the system back key.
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

    private void Initui() {
        recyclerView=findViewById(R.id.recycler_yash);
        // Tells the list that adapter changes do not change its own size, so it can skip relayout
        // of itself.
        recyclerView.setHasFixedSize(true);
        manager=new LinearLayoutManager(context);
        recyclerView.setLayoutManager(manager);
        RetrofitData();
    }

    private void RetrofitData() {
        // With no connection no request is sent and no dialog is shown; only the Snackbar appears
        // and the list stays empty.
        if (Utility.isNetworkAvailable(context)) {

            // Kept in a field so both callbacks below can dismiss it, whichever way the request
            // ends.
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setMessage("Please Wait...");
            mProgressDialog.show();
            // A new Retrofit instance is built on every fetch, and Gson parses the JSON reply into
            // YaswantMainBean.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();


            AuthenticationApi service = retrofit.create(AuthenticationApi.class);

            Call<YaswantMainBean> callObjectName = service.getObjectName();

            // enqueue sends the request off the main thread, and on Android Retrofit runs both
            // callbacks on the main thread, so they can touch views directly.
            callObjectName.enqueue(new Callback<YaswantMainBean>() {
                @Override
                public void onResponse(Call<YaswantMainBean> call, Response<YaswantMainBean> response) {

                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }

                    Log.d("Response", "success");

                    // body() is null for non-2xx responses, and the list then stays empty.
                    YaswantMainBean objectBean = response.body();
                    if (objectBean == null) {
                        return;
                    }

                    yaswantBeen=objectBean.getData();

                    // The adapter is created only here, after the data arrives, so the list has no
                    // adapter until the first successful reply.
                    yashwantAdapter=new YashwantAdapter(context,yaswantBeen,buttonClickListener);

                    recyclerView.setAdapter(yashwantAdapter);

                }

                @Override
                public void onFailure(Call<YaswantMainBean> call, Throwable t) {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }

                    // An I/O or parse failure is only logged, and the list is left without data.
                    Log.d("Response", "failed");

                }
            });
        }else{
            Snackbar snackbar=Snackbar.make(recyclerView,"Please check your internet connection", Snackbar.LENGTH_LONG);
            snackbar.show();
        }
    }

    @Override
    public void OnButtonClick(int where, View v, Object Listposition, int position) {


        // position is the adapter row index into the same list the adapter was built from, so
        // tapping the third row reads element 2.
        Post=yaswantBeen.get(position).getTypeName();

        Intent intent=new Intent(YaswantActivity.this,YashwantSubActivity.class);
        // The receiving activity must read the type name with the extra key YashwantPost.
        intent.putExtra("YashwantPost",Post);
        startActivity(intent);

    }
}
