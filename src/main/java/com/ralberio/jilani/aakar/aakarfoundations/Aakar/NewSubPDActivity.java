/*
 * Shows the entries of one subject as a list and opens a chosen entry's text, treated as a PDF
 * link, in PDFViewActivity. onCreate builds the list, reads the subject id from the launching
 * intent and starts an asynchronous fetch, then sets up the toolbar. The response callback later
 * fills nsdArrayList and attaches a SubPDFAdapter. Row clicks come back through OnButtonClick,
 * which indexes that same list by position.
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
import com.ralberio.jilani.aakar.aakarfoundations.adapter.SubPDFAdapter;
import com.ralberio.jilani.aakar.aakarfoundations.interfacess.OnButtonClickListener;
import com.ralberio.jilani.aakar.aakarfoundations.newModalclass.NotesSubjectMainBean;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class NewSubPDActivity extends AppCompatActivity implements OnButtonClickListener {

    Toolbar mToolbar;

    Context context;

    RecyclerView recycler_notSub;
    LinearLayoutManager manager;

    /**
     * Holds this activity so the anonymous Retrofit callback can hand it to the adapter; inside
     * the callback, this would mean the callback object.
     */
    OnButtonClickListener buttonClickListener;
    ProgressDialog mProgressDialog;

    /**
     * Base URL for Retrofit, which requires a base URL to end with a slash.
     */
    String URL = "http://notes-server.example/";

    /**
     * Null until a response with a body arrives; OnButtonClick reads it by row position.
     */
    ArrayList<NotesSubjectMainBean.NSDataBean> nsdArrayList;
    SubPDFAdapter adapter;
    String SubjectID = "";
    String PDFLink = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_sub_pd);
        context = this;
        buttonClickListener = this;

        // initUI runs first so the list view exists before the fetch, whose offline branch anchors
        // a Snackbar on it.
        initUI();
        setToolbar();

    }

    private void setToolbar() {
        mToolbar = findViewById(R.id.toolbar_notSub);
        mToolbar.setTitle("Subject");
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        // The up arrow acts like the back key and finishes this screen.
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

        recycler_notSub = findViewById(R.id.recycler_notSub);
        recycler_notSub.setHasFixedSize(true);
        manager = new LinearLayoutManager(context);
        recycler_notSub.setLayoutManager(manager);

        // The launching intent must carry extras, as NotesActivity does with the StudentSubject
        // key; with none, getExtras() returns null and this line throws.
        SubjectID = getIntent().getExtras().getString("StudentSubject");

        RetrofitNotSub();
    }

    private void RetrofitNotSub() {

        // Offline, no request is sent and the list stays empty; only a Snackbar tells the user.
        if (Utility.isNetworkAvailable(context))
        {

            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setMessage("Please Wait...");
            mProgressDialog.show();

            // A new Retrofit instance is built for each fetch, and Gson turns the JSON body into
            // NotesSubjectMainBean.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            AuthenticationApi api = retrofit.create(AuthenticationApi.class);

            Call<NotesSubjectMainBean> call = api.getNotSubID(SubjectID);
            // enqueue runs the call off the main thread, and on Android Retrofit delivers both
            // callbacks on the main thread, so views can be touched here.
            call.enqueue(new Callback<NotesSubjectMainBean>() {
                @Override

                public void onResponse(Call<NotesSubjectMainBean> call, Response<NotesSubjectMainBean> response) {

                    // mProgressDialog is set in this branch before enqueue, so it is non-null in
                    // both callbacks.
                    if (mProgressDialog.isShowing())
                    {
                        mProgressDialog.dismiss();
                    }
                    Log.d("NotesURL", "url is = " + response.raw().request().url());
                    Log.e("OnResponse", "success");

                    NotesSubjectMainBean mainBean = response.body();
                    // An error status gives no body, and the list stays empty.
                    if (mainBean == null) {
                        return;
                    }
                    nsdArrayList = mainBean.getData();
                    adapter = new SubPDFAdapter(context, nsdArrayList, buttonClickListener);
                    recycler_notSub.setAdapter(adapter);

                }

                @Override
                public void onFailure(Call<NotesSubjectMainBean> call, Throwable t) {

                    if (mProgressDialog.isShowing())
                    {
                        mProgressDialog.dismiss();
                    }
                    // A network or parsing failure only logs; the list stays empty.
                    Log.e("OnResponse", "failed");
                }
            });
        }
        else
        {

            Snackbar snackbar = Snackbar
                    .make(recycler_notSub, "Please check your internet connection", Snackbar.LENGTH_LONG);

            snackbar.show();
        }

    }

    @Override
    public void OnButtonClick(int where, View view, Object object, int position) {

        // position indexes nsdArrayList, the same list given to the adapter, and the item's text
        // is the link passed on as the PDFile extra.
        PDFLink = nsdArrayList.get(position).getText();
        Log.d("TextName", "is=  " + PDFLink);

        Intent intentWebLink = new Intent(this, PDFViewActivity.class);
        intentWebLink.putExtra("PDFile", PDFLink);
        startActivity(intentWebLink);
    }
}
