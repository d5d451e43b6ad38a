/*
 * Lists the notes subjects fetched from the server and, on a row click, opens NewSubPDActivity for
 * that subject. onCreate builds the list and starts the fetch, then sets the toolbar. The Retrofit
 * callback fills notesArrayList and attaches a NotesAdapter, which reports clicks back through
 * OnButtonClick. The chosen subject's id travels to the next screen as the StudentSubject extra.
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
import com.ralberio.jilani.aakar.aakarfoundations.adapter.NotesAdapter;
import com.ralberio.jilani.aakar.aakarfoundations.interfacess.OnButtonClickListener;
import com.ralberio.jilani.aakar.aakarfoundations.newModalclass.NotesMainBean;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class NotesActivity extends AppCompatActivity implements OnButtonClickListener {

    Toolbar mToolbar;
    RecyclerView recyclerNotes;
    LinearLayoutManager manager;

    Context mContext;

    /**
     * This activity as listener, kept so the anonymous callback can pass it to the adapter.
     */
    OnButtonClickListener btClick;

    ProgressDialog mProgressDialog;

    String URL = "http://notes-server.example/";

    /**
     * Stays null until a response with a body arrives.
     */
    ArrayList<NotesMainBean.NotesDataBean> notesArrayList;

    NotesAdapter adapter;
    /**
     * A plain instance created with new, not through an intent; this class uses only its SubjectID
     * field, as a holder for the last chosen id.
     */
    NotesSubjectIdActivity activity = new NotesSubjectIdActivity();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notes);
        mContext = this;

        btClick = this;

        initUI();
        setToolbar();
    }

    private void setToolbar() {
        mToolbar = findViewById(R.id.toolbar_notes);
        mToolbar.setTitle("Notes");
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

        // Resets the holder's id before any row is chosen.
        activity.SubjectID = "";

        recyclerNotes = findViewById(R.id.recycler_notes);
        recyclerNotes.setHasFixedSize(true);
        manager = new LinearLayoutManager(mContext);
        recyclerNotes.setLayoutManager(manager);

        // Called after the layout manager is set, so the adapter attached later has one; the
        // offline Snackbar also needs recyclerNotes.
        RetrofitImpLiks();
    }

    private void RetrofitImpLiks() {
        // Without a network, no request is made and a Snackbar anchored to the list is shown
        // instead.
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

            // This fetch takes no arguments, unlike the per-subject fetch in NewSubPDActivity.
            Call<NotesMainBean> call = api.getNotesData();
            call.enqueue(new Callback<NotesMainBean>() {
                @Override

                public void onResponse(Call<NotesMainBean> call, Response<NotesMainBean> response) {

                    // The dialog was created just before enqueue, so it is non-null whenever this
                    // callback runs.
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }

                    Log.d("Response", "success");
                    Log.d("ImpLinkURL", "url is =" + response.raw().request().url());

                    NotesMainBean mainBean = response.body();
                    // An error status gives no body, and the list stays empty.
                    if (mainBean == null) {
                        return;
                    }
                    notesArrayList = mainBean.getData();
                    adapter = new NotesAdapter(mContext, notesArrayList, btClick);
                    recyclerNotes.setAdapter(adapter);

                }

                // Failure only dismisses the dialog and logs; notesArrayList stays null and
                // nothing is shown.
                @Override
                public void onFailure(Call<NotesMainBean> call, Throwable t) {

                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    Log.d("Response", "failed");
                }
            });
        } else {

            Snackbar snackbar = Snackbar
                    .make(recyclerNotes, "Please check your internet connection", Snackbar.LENGTH_LONG);

            snackbar.show();
        }

    }

    @Override
    public void OnButtonClick(int where, View view, Object object, int position) {

        // position indexes notesArrayList, the list the adapter was built from. The row's id is
        // stored in the holder and read back as myId.
        activity.SubjectID = notesArrayList.get(position).getId();
        String myId = activity.SubjectID;

        Log.d("myId", " id is= " + myId);

        Intent intent = new Intent(this, NewSubPDActivity.class);
        // NewSubPDActivity reads this same key to choose which subject to fetch.
        intent.putExtra("StudentSubject", myId);

        startActivity(intent);
    }
}
