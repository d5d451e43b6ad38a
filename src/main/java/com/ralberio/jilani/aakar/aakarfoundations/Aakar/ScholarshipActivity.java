/*
 * Collects a scholarship application (name, mobile, email, city and a UPSC or MPSC choice), checks
 * it, and posts it to the backend. The submit button calls Validation, which reads and checks the
 * inputs. Only when every check passes does it copy them into the request fields and call
 * RegistrationForm. RegistrationForm sends them through Retrofit while a progress dialog shows,
 * and a non-empty answer brings up a confirmation dialog whose OK button moves to ImageDemo. The
 * toolbar's back arrow and the system back key both end in onBackPressed.
 */
package com.ralberio.jilani.aakar.aakarfoundations.Aakar;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.Patterns;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ralberio.jilani.aakar.aakarfoundations.AuthenticationApi;
import com.ralberio.jilani.aakar.aakarfoundations.ImageDemo;
import com.ralberio.jilani.aakar.aakarfoundations.R;
import com.ralberio.jilani.aakar.aakarfoundations.Utility;
import com.ralberio.jilani.aakar.aakarfoundations.newModalclass.ScholerMainBean;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ScholarshipActivity extends AppCompatActivity {

    RadioGroup radioGroup;
    EditText edt_name,edt_mobile,edt_email,edt_city;
    RadioButton upsc,mpsc;
    Button submit;
    /**
     * Trimmed text read from the four inputs; refilled each time Validation runs, whether or not
     * the checks pass.
     */
    String name_s = "", mobile_s = "", email_s = "",city_s = "";
    /**
     * Values the request actually sends, written only after every check in Validation passes, so a
     * failed submit leaves the last sent values in place. Intested holds the label text of the
     * checked radio button.
     */
    String name = "", email = "", phone = "",Intested = "",City = "";
    /**
     * Replaced by the server's list when a non-empty answer arrives; only its first entry is read,
     * and only for logging.
     */
    ArrayList<ScholerMainBean.StudentDataBean> dataBeanArrayList = new ArrayList<>();
    Toolbar mToolbar;
    ProgressDialog mProgressDialog;
    Context mContext;
    /**
     * Base address for Retrofit, which accepts a base URL only when it ends with a slash.
     */
    String URL = "https://backend.example/";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scholarship);
        // Kept so the network check and the anonymous callbacks have a Context to use.
        mContext = this;
        initialize();
        setToolbar();
    }

    private void setToolbar() {
        mToolbar = findViewById(R.id.toolbar_scholar);
        mToolbar.setTitle("Scholarship");
        setSupportActionBar(mToolbar);
        // getSupportActionBar is non-null here because setSupportActionBar was just called with
        // the toolbar.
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

    private void initialize() {
        radioGroup = findViewById(R.id.radio);
        edt_name = findViewById(R.id.edt_name);
        edt_mobile = findViewById(R.id.edt_mobile);
        edt_email = findViewById(R.id.edt_email);
        edt_city = findViewById(R.id.edt_city);
        upsc = findViewById(R.id.txt_upsc);
        mpsc = findViewById(R.id.txt_mpsc);
        submit = findViewById(R.id.btn_submit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Validation();
            }
        });
    }

    private void Validation() {
        name_s = edt_name.getText().toString().trim();
        mobile_s = edt_mobile.getText().toString().trim();
        email_s = edt_email.getText().toString().trim();
        city_s = edt_city.getText().toString().trim();
        // "0" means no problem found so far. Any failed check sets "1", and only "0" lets the form
        // be sent.
        String ErrorFlag = "0";
        // The field checks form one else-if chain, so only the first bad field gets an error mark:
        // an empty name hides a bad mobile number until the name is filled.
        if (name_s.isEmpty()) {
            edt_name.setError("Please Enter valid name");
            // setFocusable only allows the field to take focus; it does not move focus to it.
            edt_name.setFocusable(true);
            ErrorFlag = "1";
        } else if (mobile_s.isEmpty() || mobile_s.length() != 10) {
            edt_mobile.setError("Please Enter valid mobile number");
            edt_mobile.setFocusable(true);
            ErrorFlag = "1";
        } else if (email_s.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(email_s).matches()) {
            edt_email.setError("Please Enter valid email");
            edt_email.setFocusable(true);
            ErrorFlag = "1";
        } else if (city_s.isEmpty()) {
            edt_city.setError("Please Enter valid city");
            edt_city.setFocusable(true);
            ErrorFlag = "1";
        }
        // The exam choice is checked outside the chain, so its snackbar can appear together with a
        // field error. If both buttons were checked, MPSC would win because it is tested first.
        if (mpsc.isChecked()){
            Intested = mpsc.getText().toString();
        }else if (upsc.isChecked()){
            Intested = upsc.getText().toString();
        }else {
            Snackbar snackbar = Snackbar
                    .make(radioGroup, "Please select UPSC or MPSC", Snackbar.LENGTH_LONG);
            snackbar.show();
            ErrorFlag = "1";
        }
        if (ErrorFlag.equals("0")) {
            name = name_s;
            email = email_s;
            phone = mobile_s;
            City = city_s;
            RegistrationForm();
        }
    }

    private void RegistrationForm() {
        // Without a connection no request is made, and a snackbar anchored on the radio group says
        // so.
        if (Utility.isNetworkAvailable(mContext)) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setMessage("Please Wait...");
            mProgressDialog.show();
            // A new Retrofit client with a Gson converter is built on each send, turning the JSON
            // answer into a ScholerMainBean.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            AuthenticationApi api = retrofit.create(AuthenticationApi.class);
            // The five values go to the API in this order: name, email, phone, exam choice, city.
            Call<ScholerMainBean> call = api.getStudentDta(name,email,phone,Intested,City);
            // enqueue runs the call off the main thread and delivers onResponse or onFailure back
            // on it, so the callbacks may touch views.
            call.enqueue(new Callback<ScholerMainBean>() {
                @Override
                public void onResponse(Call<ScholerMainBean> call, Response<ScholerMainBean> response) {
                    // The dialog is dismissed before the body is examined, so it closes on every
                    // outcome, including the early return below.
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    ScholerMainBean mainBean = response.body();
                    // An error status or an empty answer confirms nothing.
                    if (mainBean == null || mainBean.getData().isEmpty()) {
                        return;
                    }
                    dataBeanArrayList = mainBean.getData();
                    Log.e("Response", "success");
                    // Reading index 0 is fine here because an empty list already returned above.
                    Log.d("detail","getColumn1=" + dataBeanArrayList.get(0).getColumn1());
                    Log.d("URLStudent", "Student =" + response.raw().request().url());
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
                    alertDialogBuilder.setTitle(R.string.popupText);
                    alertDialogBuilder.setMessage(R.string.popupText1);
                    // setCancelable(false) stops the back key or an outside tap from closing the
                    // dialog; only OK closes it, and OK also opens ImageDemo.
                    alertDialogBuilder.setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            Intent intent = new Intent(ScholarshipActivity.this, ImageDemo.class);
                            // REORDER_TO_FRONT brings an ImageDemo already in the task to the
                            // front instead of stacking a new copy.
                            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                            startActivity(intent);
                        }
                    });
                    AlertDialog alertDialog = alertDialogBuilder.create();
                    alertDialog.show();
                    // The button is looked up only after show(), because an AlertDialog creates
                    // its buttons when it is first shown; an earlier lookup gives null.
                    Button positiveButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                    LinearLayout.LayoutParams positiveButtonLL = (LinearLayout.LayoutParams) positiveButton.getLayoutParams();
                    // Centres OK horizontally in its row by changing its layout gravity.
                    positiveButtonLL.gravity = Gravity.CENTER_HORIZONTAL;
                    positiveButton.setLayoutParams(positiveButtonLL);
                }
                @Override
                public void onFailure(Call<ScholerMainBean> call, Throwable t) {
                    // A network or parsing failure only logs and closes the progress dialog. The
                    // user sees no message and can submit again.
                    Log.e("Response", "failed");
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                }
            });
        } else {
            Snackbar snackbar = Snackbar
                    .make(radioGroup, "Please check your internet connection", Snackbar.LENGTH_LONG);
            snackbar.show();
        }
    }
}
