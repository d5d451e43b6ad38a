/*
 * Shows a paged list of daily current-affairs images in a RecyclerView and keeps copies in a
 * folder on external storage. Initui asks for the first page through RetrofitData, and a scroll
 * listener asks for later ones, with loading allowing one request at a time and Counter telling
 * the server where to continue. Each page is filtered against files on disk and DbStoreImage rows,
 * then Send starts SimpleIntentService for images not yet stored. Offline, the list is rebuilt
 * from DbStoreImage rows whose files exist; sharing and item clicks read the same imageArrayList.
 */
package com.ralberio.jilani.aakar.aakarfoundations.Aakar;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralberio.jilani.aakar.aakarfoundations.AppImage;
import com.ralberio.jilani.aakar.aakarfoundations.AuthenticationApi;
import com.ralberio.jilani.aakar.aakarfoundations.DbStoreImage;
import com.ralberio.jilani.aakar.aakarfoundations.R;
import com.ralberio.jilani.aakar.aakarfoundations.Utility;
import com.ralberio.jilani.aakar.aakarfoundations.adapter.CurrentImageAdapter;
import com.ralberio.jilani.aakar.aakarfoundations.interfacess.OnButtonClickListener;
import com.ralberio.jilani.aakar.aakarfoundations.newModalclass.CurrentImageBean;
import com.orm.SugarContext;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class CurrentAffairsActivty extends AppCompatActivity  implements OnButtonClickListener {
    /**
     * Base address for the Retrofit client built in RetrofitData; Retrofit requires a base URL
     * that ends in a slash.
     */
    String URLCurrent="http://backend.example/";
    /**
     * Folder where downloaded images live. Every lookup in this class builds a file here from the
     * last path segment of an image's thumb path, so two images whose paths end in the same name
     * map to one file.
     */
    public String OFFLINE_MODE_VIDEO_PATH = Environment.getExternalStorageDirectory().toString()+"/Aakar";
    File[] listFile;
    Context context;
    ArrayList<String> pathBeen;
    ArrayList<CurrentImageBean.CurrentImage> imageArrayList;
    RecyclerView recyclerView;
    LinearLayoutManager manager;
    CurrentImageAdapter adapter;
    /**
     * Sent as the paging argument of getCurrentImageData; starts at "1" and after each added page
     * becomes the id of the last entry in imageArrayList.
     */
    String Counter="1";
    CurrentImageBean.CurrentImage bImage;
    String ImagePath="";
    String ImageId="";
    /**
     * Set to this activity in onCreate and handed to every CurrentImageAdapter, so item clicks
     * come back to OnButtonClick.
     */
    OnButtonClickListener bClick;
    /**
     * Read from the layout manager on each scroll to decide whether the end of the list has been
     * reached.
     */
    int totalItemCount = 0;
    int lastVisibleItem=0;
    /**
     * Gates scroll paging: onScrolled only fetches while this is false. It is set while a page is
     * asked for and by a response with no data (no more pages); a page that was added clears it.
     */
    boolean loading = false;
    //--Toolbar
    Toolbar mToolbar;
    TextView title;
    ImageView imageArrow,share;
    ArrayList<String> reversImage;

    /**
     * Text put in EXTRA_TEXT beside the shared image.
     */
    String AakarURl="https://short.example/app \n\nFor latest daily current news update and Sample monthly magazine free copy of this month download Sample Academy App.";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_current_affairs_activty);
        context=this;
        bClick=this;
        // Sugar must be set up before the DbStoreImage queries that RetrofitData and Send run; it
        // is shut down again in onDestroy.
        SugarContext.init(context);
        // Initui starts the first load before the toolbar is set up; the share button only reads
        // imageArrayList when tapped, so this order does not affect it.
        Initui();
        setToolbar();
    }

    //------------setToolbar -------------------
    String shareImage="";
    String imageName="";
    String nameArr="";
    /**
     * Builds the custom toolbar: the title text copies the toolbar title, the navigation arrow
     * goes back, and the share icon shares one stored image.
     */
    private void setToolbar() {
        mToolbar = findViewById(R.id.toolbar_imagePath);
        title = mToolbar.findViewById(R.id.toolbar_title);
        mToolbar.setTitle("Daily Current");
        title.setVisibility(View.VISIBLE);
        title.setText(mToolbar.getTitle());
        imageArrow = mToolbar.findViewById(R.id.imageArrow);
        imageArrow.setImageResource(R.drawable.ic_arrow);
        share = mToolbar.findViewById(R.id.imageShare);
        share.setVisibility(View.VISIBLE);
        share.setImageResource(R.drawable.ic_share);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Shares a single image, the first in imageArrayList whose file is already in the offline
        // folder; if none is found nothing happens.
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // share the first image that is already stored offline
                File data = null;
                if(imageArrayList!=null) {
                    for(int i=0;i<imageArrayList.size();i++) {
                        String imageUrl = imageArrayList.get(i).getThumPath();
                        // The file name is the part after the last slash, e.g. a thumb path
                        // a/b/c.jpg splits into a, b, c.jpg and gives c.jpg; a path with no slash
                        // is used whole.
                        String arrpath[] = imageUrl.split("/");
                        int lenght = arrpath.length;
                        String ImageName = arrpath[lenght - 1];
                        data = new File(OFFLINE_MODE_VIDEO_PATH + "/" + ImageName);
                        // Stopping here keeps data pointing at the found file; when no file
                        // matches, data is left at the last missing file and the check below
                        // rejects it.
                        if (data.exists()) {
                            break;
                        }
                    }
                }
                // data is null when imageArrayList is null or empty.
                if (data!=null && data.exists()) {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("image/jpg");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, AakarURl);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(data));
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(shareIntent, "Share image using"));

                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Attaches a LinearLayoutManager, starts with an empty list, loads the first page and adds the
     * paging scroll listener.
     */
    private void Initui() {
        recyclerView= findViewById(R.id.recycler_video);
        recyclerView.setHasFixedSize(true);
        manager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(manager);
        // An empty, non-null list sends the first response into the branch that fills an empty
        // list, and makes the scroll listener ignore scrolls until something is added.
        imageArrayList = new ArrayList<>();
        RetrofitData();


        recyclerView.addOnScrollListener( new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // request the next page when the end of the list is reached
                if(imageArrayList!=null && imageArrayList.size()>0){
                    totalItemCount = manager.getItemCount();
                    lastVisibleItem = manager.findLastVisibleItemPosition();
                    if (!loading)
                    {
                        // True only when the last visible position is the final one; with 10
                        // items, positions run 0 to 9, so 9 > 8 triggers a request while 8 does
                        // not.
                        if (lastVisibleItem > totalItemCount - 2)
                        {
                            // Set so that further scrolls send no second request for this page.
                            loading = true;
                            // RetrofitData is only called here when online, so its offline branch,
                            // which replaces the list, runs only from Initui; without a network
                            // loading simply stays set.
                            if(Utility.isNetworkAvailable(context)) {
                                RetrofitData();
                            }
                        }
                    }
                }


            }
        });//------------------

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with SugarContext.init in onCreate.
        SugarContext.terminate();
    }

    //----------RetrofitData---------------------
    private void RetrofitData() {
        // Online, asks the server for the page after Counter and appends the filtered result;
        // offline, replaces imageArrayList with what is stored locally.
        if(Utility.isNetworkAvailable(context)) {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(URLCurrent)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            AuthenticationApi api = retrofit.create(AuthenticationApi.class);
            // Counter is read when the call is built, so a change made by a later response does
            // not affect this request.
            Call< CurrentImageBean > call = api.getCurrentImageData(Counter);
            // enqueue runs the request in the background and delivers onResponse or onFailure on
            // Android's main thread, where the list and adapter are changed.
            call.enqueue(new Callback<CurrentImageBean>() {
                @Override
                public void onResponse(Call< CurrentImageBean > call, Response< CurrentImageBean > response) {
                    Log.d("Response", "success");
                    Log.d("MYURL", "onResponse() returned: " + response.raw().request().url());

                    CurrentImageBean objectBean = response.body();
                    // An error status gives no body: like a failed request, it leaves the list as
                    // it is and lets the next scroll to the end ask again.
                    if (objectBean == null) {
                        loading=false;
                        return;
                    }
                    // An empty or missing data list leaves the list untouched and sets loading
                    // true, which ends paging.
                    if (objectBean.getData() != null) {
                        if (objectBean.getData().size() > 0) {
                            // The three branches below apply the same filter; they differ only in
                            // whether imageArrayList already holds items, is empty, or is null and
                            // must be created.
                            if(imageArrayList!=null){
                                if(imageArrayList.size()>0){
                                    // Each new item is added if its file is already in the offline
                                    // folder, or if no DbStoreImage row has its id; an item with a
                                    // stored row but no file is left out.
                                    for (int index = 0; index < objectBean.getData().size(); index++) {
                                        bImage = objectBean.getData().get(index);
                                        String arrpath[] = bImage.getThumPath().split("/");
                                        int lenght = arrpath.length;
                                        String ImageName = arrpath[lenght - 1];
                                        File data = new File(OFFLINE_MODE_VIDEO_PATH + "/" + ImageName);
                                        if (data.exists()) {
                                            imageArrayList.add(bImage);
                                        } else {
                                            // The whole table is read again for each item whose
                                            // file is missing.
                                            List<DbStoreImage> liststore = DbStoreImage.listAll(DbStoreImage.class);
                                            if (liststore != null) {
                                                Boolean ishere=false;
                                                if (liststore.size() > 0) {
                                                    for (int i = 0; i < liststore.size(); i++) {
                                                        // Ids are compared ignoring case.
                                                        if (liststore.get(i).getImage_id().equalsIgnoreCase(bImage.getID())) {
                                                            ishere=true;
                                                            break;
                                                        }
                                                    }
                                                    if(!ishere) {
                                                        imageArrayList.add(bImage);
                                                    }
                                                }else{
                                                    imageArrayList.add(bImage);
                                                }
                                            }else{
                                                imageArrayList.add(bImage);
                                            }
                                        }
                                    }
                                }else {
                                    // Same filter as above, used when the list is still empty, as
                                    // on the first page.
                                    for (int index = 0; index < objectBean.getData().size(); index++) {
                                        CurrentImageBean.CurrentImage bImageList = objectBean.getData().get(index);
                                        String arrpath[] = bImageList.getThumPath().split("/");
                                        int lenght = arrpath.length;
                                        String ImageName = arrpath[lenght - 1];
                                        File data = new File(OFFLINE_MODE_VIDEO_PATH + "/" + ImageName);
                                        if (data.exists()) {
                                            imageArrayList.add(bImageList);
                                        } else {
                                            List<DbStoreImage> liststore = DbStoreImage.listAll(DbStoreImage.class);
                                            if (liststore != null) {
                                                Boolean ishere=false;
                                                if (liststore.size() > 0) {
                                                    for (int i = 0; i < liststore.size(); i++) {
                                                        if (liststore.get(i).getImage_id().equalsIgnoreCase(bImageList.getID())) {
                                                            ishere=true;
                                                            break;
                                                        }
                                                    }
                                                    if(!ishere) {
                                                        imageArrayList.add(bImageList);
                                                    }
                                                }else{
                                                    imageArrayList.add(bImageList);
                                                }
                                            }else{
                                                imageArrayList.add(bImageList);
                                            }
                                        }

                                    }
                                }
                            }else {
                                // Same filter again, for a null list, which is replaced by a new
                                // one first.
                                imageArrayList = new ArrayList<CurrentImageBean.CurrentImage>();
                                for (int index = 0; index < objectBean.getData().size(); index++) {
                                    CurrentImageBean.CurrentImage bImageList = objectBean.getData().get(index);
                                    String arrpath[] = bImageList.getThumPath().split("/");
                                    int lenght = arrpath.length;
                                    String ImageName = arrpath[lenght - 1];
                                    File data = new File(OFFLINE_MODE_VIDEO_PATH + "/" + ImageName);
                                    if (data.exists()) {
                                        imageArrayList.add(bImageList);
                                    } else {
                                        List<DbStoreImage> liststore = DbStoreImage.listAll(DbStoreImage.class);
                                        if (liststore != null) {
                                            Boolean ishere=false;
                                            if (liststore.size() > 0) {
                                                for (int i = 0; i < liststore.size(); i++) {
                                                    if (liststore.get(i).getImage_id().equalsIgnoreCase(bImageList.getID())) {
                                                        ishere=true;
                                                        break;
                                                    }
                                                }
                                                if(!ishere) {
                                                    imageArrayList.add(bImageList);
                                                }
                                            }else{
                                                imageArrayList.add(bImageList);
                                            }
                                        }else{
                                            imageArrayList.add(bImageList);
                                        }
                                    }

                                }
                            }
                            // Runs over the whole list, not only the new page, so Send is called
                            // again for older items; Send itself skips any whose file or
                            // DbStoreImage row exists.
                            for (int i = 0; i < imageArrayList.size(); i++) {
                                ImagePath = imageArrayList.get(i).getThumPath();
                                ImageId = imageArrayList.get(i).getID();
                                // After the loop Counter holds the id of the last entry; e.g.
                                // entries with ids 12, 11, 10 leave Counter at 10 for the next
                                // request.
                                Counter = ImageId;
                                // ImageId is set just above, so the field and the imageId argument
                                // that Send receives hold the same value.
                                Send(ImagePath,ImageId);

                            }//-------imageList forLoop end-------------

                            // The first added page creates the adapter with imageArrayList; later
                            // pages append to that list and notify the adapter.
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            } else {
                                adapter = new CurrentImageAdapter(context, imageArrayList, bClick);
                                recyclerView.setAdapter(adapter);
                            }
                            // Cleared after a page is added, so scrolling to its end asks for the
                            // next one.
                            loading=false;
                        }
                        else{
                            loading=true;
                        }
                    }else {
                        loading=true;
                    }
                }
                @Override
                public void onFailure(Call< CurrentImageBean > call, Throwable t) {
                    Log.d("Response", "failed");
                    // No page was added, so the next scroll to the end asks for it again.
                    loading=false;
                }
            });
        }else {
            try {
                // Offline path: imageArrayList is replaced with entries built from DbStoreImage
                // rows, each taking the row's image id and path name.
                List<DbStoreImage> liststore = DbStoreImage.listAll(DbStoreImage.class);
                imageArrayList = new ArrayList<CurrentImageBean.CurrentImage>();
                Log.d("", "Send() returned:size = " + liststore.size());

                if (liststore != null) {
                    if (liststore.size() > 0) {
                        for (int i = 0; i < liststore.size(); i++) {
                            String arrpath[] = liststore.get(i).getPathName().split("/");
                            int lenght = arrpath.length;
                            String ImageName = arrpath[lenght - 1];
                            // Rows whose file is gone from the offline folder are skipped.
                            File data = new File(OFFLINE_MODE_VIDEO_PATH + "/" + ImageName);
                            if (data.exists()) {
                                CurrentImageBean.CurrentImage bImageList=new CurrentImageBean.CurrentImage();
                                bImageList.setID(liststore.get(i).getImage_id());
                                bImageList.setThumPath(liststore.get(i).getPathName());
                              imageArrayList.add(bImageList);

                            }
                        }
                    }
                }
                // The adapter is only replaced when at least one stored image was found; otherwise
                // the RecyclerView keeps whatever it showed.
                if(imageArrayList!=null && imageArrayList.size()>0){
                    adapter = new CurrentImageAdapter(context, imageArrayList,bClick);
                    recyclerView.setAdapter(adapter);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    //----------Sending intenet Service--------------------------
    public void Send(final String imagePath,final String imageId) {
        // Starts a background download of one image unless it is already present: the file name
        // comes from the last path segment, the folder is created if needed, and both the file and
        // the DbStoreImage table are checked first.
        String arrpath[] = imagePath.split("/");
        int lenght = arrpath.length;
        String ImageName = arrpath[lenght - 1];
        File temp_dir=new File(OFFLINE_MODE_VIDEO_PATH);
        if (!temp_dir.exists()) {
            // mkdir creates only the last folder level; if it fails, the existence check below
            // skips the download.
            temp_dir.mkdir();
        }
        if (temp_dir.exists()) {
            // The service saves the image under this same name.
            File data = new File(temp_dir + "/" +ImageName);
            if (!data.exists()) {
                Boolean isHere=false;
                try {
                List<DbStoreImage> liststore = DbStoreImage.listAll(DbStoreImage.class);
                Log.d("", "Send() returned:size = " + liststore.size());
                    if (liststore != null) {
                        if (liststore.size() > 0) {
                            for (int x = 0; x < liststore.size(); x++) {
                                // A row with this id means the image is recorded as stored, so the
                                // service is not started again.
                                if (liststore.get(x).getImage_id().equalsIgnoreCase(ImageId)) {
                                    isHere=true;
                                    break;
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // A failed table read leaves isHere false, so the download is still started.
                    e.printStackTrace();
                }
                if(isHere==false) {
                    // SimpleIntentService gets the source path, the file name to save under and
                    // the image id as extras.
                    Intent i = new Intent(this, SimpleIntentService.class);
                    i.putExtra("imagePath", imagePath);
                    i.putExtra("ImageName", ImageName);
                    i.putExtra("ImageID", imageId);
                    startService(i);
                }
            }
        }
    }

   //-----------OnITemClick----------------
    @Override
    public void OnButtonClick(int where, View view, Object object, int position) {

        // Opens AppImage for the clicked row; position indexes imageArrayList, and the extra named
        // ImageName carries the full thumb path, not the bare file name.
        Intent intent = new Intent(context, AppImage.class);
        String ImageName=imageArrayList.get(position).getThumPath();
        intent.putExtra("ImageName", ImageName);
        startActivity(intent);
    }

}
