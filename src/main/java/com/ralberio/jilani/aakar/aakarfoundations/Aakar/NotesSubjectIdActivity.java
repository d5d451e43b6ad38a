/*
 * Lists the entries of one subject and, when a row's play action is clicked, opens the entry's
 * video in the YouTube app or, failing that, in a browser. onCreate reads the subject id from the
 * VideoPlay extra and starts the same per-subject fetch NewSubPDActivity uses, then sets the
 * toolbar. The callback fills nsdArrayList and attaches a NotesSubAdapter. Its clicks come back
 * through OnButtonClick with a where code that is switched on.
 */
package com.ralberio.jilani.aakar.aakarfoundations.Aakar;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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
import com.ralberio.jilani.aakar.aakarfoundations.adapter.NotesSubAdapter;
import com.ralberio.jilani.aakar.aakarfoundations.interfacess.OnButtonClickListener;
import com.ralberio.jilani.aakar.aakarfoundations.newModalclass.NotesSubjectMainBean;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class NotesSubjectIdActivity extends AppCompatActivity implements OnButtonClickListener {

    Toolbar mToolbar;

    Context context;

    RecyclerView recycler_notSub;
    LinearLayoutManager manager;

    OnButtonClickListener buttonClickListener;
    ProgressDialog mProgressDialog;

    String URL = "http://notes-server.example/";

    /**
     * Null until a response with a body arrives; OnButtonClick indexes it by position.
     */
    ArrayList<NotesSubjectMainBean.NSDataBean> nsdArrayList;
    NotesSubAdapter adapter;
    String SubjectID = "";
    String PDFLink = "";
    /**
     * Last video id taken from a clicked row's link.
     */
    String YouTube = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notes_subject_id);
        context = this;
        buttonClickListener = this;

        initUI();
        setToolbar();

    }

    private void setToolbar() {
        mToolbar = findViewById(R.id.toolbar_notSub);
        mToolbar.setTitle("Subject");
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

        recycler_notSub = findViewById(R.id.recycler_notSub);
        recycler_notSub.setHasFixedSize(true);
        manager = new LinearLayoutManager(context);
        recycler_notSub.setLayoutManager(manager);

        // Requires extras on the launching intent; the id comes from the VideoPlay key, not
        // StudentSubject as in NewSubPDActivity.
        SubjectID = getIntent().getExtras().getString("VideoPlay");

        RetrofitNotSub();
    }

    private void RetrofitNotSub() {

        // Offline, no request is sent; the Snackbar needs recycler_notSub, which initUI set before
        // calling here.
        if (Utility.isNetworkAvailable(context))
        {

            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setMessage("Please Wait...");
            mProgressDialog.show();

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            AuthenticationApi api = retrofit.create(AuthenticationApi.class);

            // Same endpoint and id parameter as NewSubPDActivity, so both screens receive the same
            // data for a given id and differ in adapter and click handling.
            Call<NotesSubjectMainBean> call = api.getNotSubID(SubjectID);
            call.enqueue(new Callback<NotesSubjectMainBean>() {
                @Override

                public void onResponse(Call<NotesSubjectMainBean> call, Response<NotesSubjectMainBean> response) {

                    // Created just before enqueue, so never null in either callback.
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
                    adapter = new NotesSubAdapter(context, nsdArrayList, buttonClickListener);
                    recycler_notSub.setAdapter(adapter);

                }

                @Override
                public void onFailure(Call<NotesSubjectMainBean> call, Throwable t) {

                    if (mProgressDialog.isShowing())
                    {
                        mProgressDialog.dismiss();
                    }
                    // Failure only logs; the list stays empty.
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
        // Only code 201 does anything; every other where value falls to default and is ignored.
        switch (where) {
            // play button of a video row
            case 201:

                PDFLink = nsdArrayList.get(position).getText();
                Log.d("TextName", "is=  " + PDFLink);

                // The video id is the text after the last slash: a/b/abc123 splits into three
                // parts, and index 2 is abc123. String.split drops trailing empty parts, so a
                // trailing slash still yields the id. A link made only of slashes gives an empty
                // array, and index -1 throws.
                String[] arrpath = PDFLink.split("/");
                int lenght = arrpath.length;
                YouTube = arrpath[lenght - 1];

                // Tries the YouTube app's URI scheme first; resolveActivity returns null when no
                // installed app handles it, and the web watch page is used instead.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:"+YouTube));
                if (intent.resolveActivity(getPackageManager()) == null) {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=" + YouTube));
                }
                startActivity(intent);

                break;

            default:
                break;
        }
    }
}
