/*
 * The home screen. onCreate asks UserSessionManager whether a user is registered. If not, it opens
 * a registration dialog that cannot be cancelled; its validated name, phone and email are sent to
 * AakarReg and saved to the session on success. The screen also builds a two-column grid of six
 * menu tiles from parallel arrays, loads the notification text into a scrolling marquee, and links
 * two layouts to the current-affairs and scholarship screens. MainAdapter reports tile taps back
 * through OnButtonClick with a where code and a position.
 */
package com.ralberio.jilani.aakar.aakarfoundations;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralberio.jilani.aakar.aakarfoundations.Aakar.AboutUsActivity;
import com.ralberio.jilani.aakar.aakarfoundations.Aakar.CurrentAffairsActivty;
import com.ralberio.jilani.aakar.aakarfoundations.Aakar.ImportantLinkActivity;
import com.ralberio.jilani.aakar.aakarfoundations.Aakar.MagazineActivity;
import com.ralberio.jilani.aakar.aakarfoundations.Aakar.NotesActivity;
import com.ralberio.jilani.aakar.aakarfoundations.Aakar.ScholarshipActivity;
import com.ralberio.jilani.aakar.aakarfoundations.Aakar.UserSessionManager;
import com.ralberio.jilani.aakar.aakarfoundations.Aakar.VideoActivity;
import com.ralberio.jilani.aakar.aakarfoundations.Aakar.YaswantActivity;
import com.ralberio.jilani.aakar.aakarfoundations.adapter.MainAdapter;
import com.ralberio.jilani.aakar.aakarfoundations.interfacess.OnButtonClickListener;
import com.ralberio.jilani.aakar.aakarfoundations.newModalclass.DailyCurrentMainBean;
import com.ralberio.jilani.aakar.aakarfoundations.newModalclass.ItemBean;
import com.ralberio.jilani.aakar.aakarfoundations.newModalclass.LoginBeans;
import com.ralberio.jilani.aakar.aakarfoundations.newModalclass.MessageMainBean;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ImageDemo extends AppCompatActivity implements OnButtonClickListener {

    /**
     * Base URL for the notifications request, resolved against getMessageData's relative path;
     * Retrofit needs the trailing slash.
     */
    String url = "http://www.exam-portal.example/";
    public RecyclerView recyclerView;
    public Context mContext;
    LinearLayoutManager manager;
/**
 * Set to this in onCreate before initUI, so MainAdapter receives this activity as its tap
 * callback.
 */
OnButtonClickListener buttonClickListener;
    Typeface tf;
    ProgressDialog mProgressDialog;
    Dialog dialog;
    UserSessionManager session;
    TextView aakarText,MessageLink;
    ArrayList<ItemBean> itemBeen;
    MainAdapter adapter;
    ArrayList<MessageMainBean.MessageDataBean> smsArrayList = new ArrayList<>();
    /**
     * arrName and arrImage are parallel: index i pairs a tile label with its icon. Position i also
     * selects the activity in OnButtonClick, so reordering one array means reordering the other
     * and the switch.
     */
    String[] arrName ={"Study Material","Video","Important Links","Aakar Magazine","Yashwant","About Us"};
    int arrImage[] = {R.drawable.note,R.drawable.videoss,R.drawable.implinks,R.drawable.magzinelogo,R.drawable.yashwant,R.drawable.aakar_trans};
    /**
     * Base URL used only for the registration call in LoginForm.
     */
    String URLToLoad= "https://exam-portal.example/";
    /**
     * Raw trimmed form input. These values are copied into name, email and phone only after every
     * check in Validation passes.
     */
    String name_s = "", mobile_s = "", email_s = "";
    EditText edt_name, edt_mobile, edt_email;
    String name = "";
    String email = "";
    String phone = "";
    LinearLayout magazine,scholarShip;
    /**
     * Read by case 100 of OnButtonClick at the tapped position.
     */
    ArrayList<DailyCurrentMainBean.DailyCurrentBean> tempElements;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_demo);
        session= new UserSessionManager(getApplicationContext());
        mContext = this;
        buttonClickListener = this;
        boolean checkUser = session.isUserLoggedIn();
        // An unregistered user gets the dialog before the grid is built. The dialog draws over the
        // screen, and the rest of onCreate still runs.
        if (checkUser==false){
            ShowDialog();
        }
        initUI();
        setOnClickListener();
        permistion();
    }


    /**
     * On API 23 and later this only queries the storage grant. The actual request is made by
     * requestPermission, which ShowDialog calls.
     */
    private void permistion() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkPermission()) {
            } else {
            }
        }

    }

    private void initUI() {
        aakarText = findViewById(R.id.txt_aakar);
        tf = Typeface.createFromAsset(mContext.getAssets(), "font/Roboto-Regular.ttf");
        aakarText.setTypeface(tf);
        scholarShip = findViewById(R.id.lay_scholarShip);
        magazine = findViewById(R.id.aakar_magzine);

        recyclerView = findViewById(R.id.recycler_menu);
        // Two columns, so the six tiles fill three rows.
        manager = new GridLayoutManager(mContext,2);
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);
        itemBeen = new ArrayList<>();
        for (int i = 0;i<arrName.length;i++){
            itemBeen.add(new ItemBean(arrImage[i],arrName[i]));
        }
        adapter = new MainAdapter(mContext,itemBeen,buttonClickListener);
        recyclerView.setAdapter(adapter);
        // Must run after tf is created, because the marquee text uses that typeface.
        MessageLinkFunc();
    }

    private void setOnClickListener() {
        //open current affairs activity
        magazine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ImageDemo.this,CurrentAffairsActivty.class);
                startActivity(intent);
            }
        });

        //check and open scholarShip
        scholarShip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ImageDemo.this,ScholarshipActivity.class);
                startActivity(intent);
            }
        });
    }

    private void MessageLinkFunc() {
        MessageLink = findViewById(R.id.txt_marque);
        // A marquee scrolls only on a single-line TextView that is selected, so setSelected(true)
        // is what starts it moving.
        MessageLink.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        MessageLink.setSelected(true);
        MessageLink.setTypeface(tf);
        MessageLink.setSingleLine(true);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        AuthenticationApi api = retrofit.create(AuthenticationApi.class);
        Call<MessageMainBean> call = api.getMessageData();
        call.enqueue(new Callback<MessageMainBean>() {
            @Override
            public void onResponse(Call<MessageMainBean> call, Response<MessageMainBean> response) {
                MessageMainBean mainBean = response.body();
                // An error status gives no body, and the notice stays empty.
                if (mainBean == null) {
                    return;
                }
                // Each setText replaces the previous one, so only the last message's getMessage2
                // stays visible. For example, with three messages the third is shown.
                smsArrayList = mainBean.getData();
                for (int i = 0; i < smsArrayList.size(); i++) {
                    String myMessage = smsArrayList.get(i).getMessage2();
                    MessageLink.setText(myMessage);
                }
                Log.e("Response", "success");
                Log.d("MessageURL", "Message =" + response.raw().request().url());
            }

            @Override
            public void onFailure(Call<MessageMainBean> call, Throwable t) {
                Log.e("Response", "failed");
            }
        });
    }

    @Override
    public void OnButtonClick(int where, View view, Object object,int position) {
        // where 101 comes from a menu tile and 100 from an image item. position is the adapter
        // index of the tapped item.
        switch (where){
            //for main activity button
            case 101:
                // Positions 0 to 5 follow arrName: notes, video, important links, magazine,
                // Yashwant, about us.
                if (position==0){
                    Intent NotesIntent = new Intent(ImageDemo.this,NotesActivity.class);
                    startActivity(NotesIntent);
                    break;
                }else if (position==1){
                    Intent videoIntent = new Intent(ImageDemo.this,VideoActivity.class);
                    startActivity(videoIntent);
                    break;
                }else if (position==2){
                    Intent impLinkIntent = new Intent(ImageDemo.this,ImportantLinkActivity.class);
                    startActivity(impLinkIntent);
                    break;
                }else if (position==3){
                    Intent magazineIntent = new Intent(ImageDemo.this,MagazineActivity.class);
                    startActivity(magazineIntent);
                    break;
                }else if (position==4){
                    Intent YashwantIntent = new Intent(ImageDemo.this,YaswantActivity.class);
                    startActivity(YashwantIntent);
                    break;
                }else if(position==5){
                    Intent AboutIntent = new Intent(ImageDemo.this,AboutUsActivity.class);
                    startActivity(AboutIntent);
                    break;
                }
                // other positions fall through to the image view
            case 100://chak ImageDownload
                // Opens the image viewer and passes the thumbnail path of the tapped element under
                // the "SubID" key.
                Intent intent = new Intent(mContext,AppImage.class);
                intent.putExtra("SubID",tempElements.get(position).getThumPath());
                startActivity(intent);
                break;
        }
    }



    /**
     * Permission request code, matched in onRequestPermissionsResult. It shares the value 100 with
     * the where code in OnButtonClick but is unrelated to it.
     */
    private final int MY_PERMISSIONS_REQUEST = 100;

    /**
     * Returns true only when WRITE_EXTERNAL_STORAGE is already granted.
     */
    protected boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    //This method is used to request to the user for change device media permission
    protected void requestPermission() {

        // If the user has already denied the permission once, the rationale flag is true, and a
        // toast points them to Settings instead of asking again. Below API 23 there is no runtime
        // prompt, because permissions are granted at install.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Toast.makeText(this, "Write External Storage permission allows us to do store images. " +
                    "Please allow this permission in App Settings.", Toast.LENGTH_LONG).show();
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        MY_PERMISSIONS_REQUEST);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                }
                else {
                    // A denial is only logged; nothing else on this screen changes.
                    Log.e("value", "Permission Denied, You cannot use local drive .");
                }
                break;
            }
        }
    }



    /**
     * Called only when no session exists. It asks for storage permission first, so the system
     * prompt appears together with the form. Because the dialog cannot be cancelled, back cannot
     * close it; the only way out is a successful registration in LoginForm.
     */
    public final void ShowDialog() {
        requestPermission();
        session = new UserSessionManager(getApplicationContext());
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.image_slider);
        edt_name = dialog.findViewById(R.id.edt_nameL);
        edt_mobile = dialog.findViewById(R.id.edt_mobileL);
        edt_email = dialog.findViewById(R.id.edt_emailL);
        Button dialogButton = dialog.findViewById(R.id.btn_login);
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Validation();
            }
        });
        dialog.show();
    }
    /**
     * Checks run in order, and only the first failing field gets an error. The mobile number must
     * be exactly 10 characters after trimming; for example, "98765 43210" is 11 characters and is
     * rejected. The email must match Patterns.EMAIL_ADDRESS.
     */
    private void Validation() {
        name_s = edt_name.getText().toString().trim();
        mobile_s = edt_mobile.getText().toString().trim();
        email_s = edt_email.getText().toString().trim();
        String ErrorFlag ="0";
        if (name_s.isEmpty()) {
            edt_name.setError("Please Enter valid name");
            edt_name.setFocusable(true);
            ErrorFlag ="1";
        } else if (mobile_s.isEmpty() || (mobile_s.length() != 10)) {
            edt_mobile.setError("Please Enter valid mobile number");
            edt_mobile.setFocusable(true);
            ErrorFlag ="1";

        } else if (email_s.isEmpty() || (!Patterns.EMAIL_ADDRESS.matcher(email_s).matches())) {
            edt_email.setError("Please Enter valid email");
            edt_email.setFocusable(true);
            ErrorFlag ="1";
        }
        // "0" means no check failed; only then is the form sent.
        if(ErrorFlag.equals("0") )
        {
            name=name_s;
            email=email_s;
            phone=mobile_s;
            LoginForm();
        }
    }
    private void LoginForm() {
        // Without a network the dialog stays open, and the snackbar is anchored to the name field
        // inside it.
        boolean isInternet = Utility.isNetworkAvailable(mContext);
        if (isInternet) {
            // Both callbacks dismiss this progress dialog, so it closes whether the call succeeds,
            // fails or returns an error status.
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setMessage("Please Wait...");
            mProgressDialog.show();
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(URLToLoad)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            AuthenticationApi api = retrofit.create(AuthenticationApi.class);
            Call<LoginBeans> call = api.getLogin(name,email, phone);
            call.enqueue(new Callback<LoginBeans>() {
                @Override
                public void onResponse(Call<LoginBeans> call, Response<LoginBeans> response) {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    // An error status registers nobody: the form stays up to be sent again.
                    if (!response.isSuccessful()) {
                        return;
                    }
                    Log.e("Response", "success");
                    Log.d("URLStudent", "Student =" + response.raw().request().url());
                    // Saving the session makes isUserLoggedIn true, so the next onCreate skips the
                    // dialog. Dismissing the dialog then reveals the home screen.
                    session.createUserLoginSession(name, email, phone);
                    dialog.dismiss();
                    Toast.makeText(ImageDemo.this, "You have register successfully", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onFailure(Call<LoginBeans> call, Throwable t) {
                    Log.e("Response", "failed");
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                }
            });
        } else {
            Snackbar snackbar = Snackbar
                    .make(edt_name, "Please check your internet connection", Snackbar.LENGTH_LONG);
            snackbar.show();
        }
    }


}
