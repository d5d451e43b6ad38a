/*
 * Retrofit declarations for the HTTP GET endpoints the app calls. Each method returns an
 * unexecuted Call, and the caller runs it with enqueue. Paths are resolved against the base URL
 * given to the Retrofit builder, so that URL must end in a slash. The converter factory added to
 * the builder maps the JSON reply onto the named bean; ImageDemo uses GsonConverterFactory. Each
 * @Query value is appended to the request URL under exactly the key written in its annotation.
 */
package com.ralberio.jilani.aakar.aakarfoundations;

import com.ralberio.jilani.aakar.aakarfoundations.newModalclass.CurrentImageBean;
import com.ralberio.jilani.aakar.aakarfoundations.newModalclass.DailyCurrentMainBean;
import com.ralberio.jilani.aakar.aakarfoundations.newModalclass.ImpMainBean;
import com.ralberio.jilani.aakar.aakarfoundations.newModalclass.LoginBeans;
import com.ralberio.jilani.aakar.aakarfoundations.newModalclass.MagazineMainBean;
import com.ralberio.jilani.aakar.aakarfoundations.newModalclass.MessageMainBean;
import com.ralberio.jilani.aakar.aakarfoundations.newModalclass.NotesMainBean;
import com.ralberio.jilani.aakar.aakarfoundations.newModalclass.NotesSubjectMainBean;
import com.ralberio.jilani.aakar.aakarfoundations.newModalclass.ScholerMainBean;
import com.ralberio.jilani.aakar.aakarfoundations.newModalclass.VideoMainBean;
import com.ralberio.jilani.aakar.aakarfoundations.newModalclass.YashPostMainBean;
import com.ralberio.jilani.aakar.aakarfoundations.newModalclass.YaswantMainBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface AuthenticationApi {

    /**
     * Unlike the other endpoints, this path is not under Services/aakar.asmx, so it only works
     * with a base URL that serves it.
     */
    @GET("demos/view-flipper/heroes.php")
    Call<ImageMainBean> getData();

    @GET("Services/aakar.asmx/getMagazine")
    Call<MagazineMainBean> getMagazineData();

    @GET(" Services/aakar.asmx/GetMagazingImages")
    Call<CurrentImageBean> getCurrentImageData(@Query("Counter") String Counter);

    /**
     * Sends Counter as a query parameter to GetMagazingImages and maps the reply onto
     * DailyCurrentMainBean instead of CurrentImageBean.
     */
    @GET("Services/aakar.asmx/GetMagazingImages")
    Call<DailyCurrentMainBean> getDailyCurrent(@Query("Counter") String Counter);

    @GET("Services/aakar.asmx/GetSubjects")
    Call<NotesMainBean> getNotesData();

    /**
     * SubjectID picks the subject whose notes are returned, presumably one of the subjects listed
     * by getNotesData.
     */
    @GET("Services/aakar.asmx/getNots")
    Call<NotesSubjectMainBean> getNotSubID(@Query("SubjectID") String SubjectID);

    @GET("Services/aakar.asmx/GetVideos")
    Call<VideoMainBean> getVideoData();

    @GET("Services/aakar.asmx/getImpLinks")
    Call<ImpMainBean> getImpLinkData();

    @GET("Services/aakar.asmx/GetYashwantType")
    Call<YaswantMainBean> getObjectName();

    /**
     * Type selects which group of posts comes back, presumably from the types that getObjectName
     * returns.
     */
    @GET("Services/aakar.asmx/GetYashwant")
    Call<YashPostMainBean> getYashwantData(@Query("Type") String Type);

    @GET("Services/aakar.asmx/getNotifications")
    Call<MessageMainBean> getMessageData();

    /**
     * ImageDemo calls this after its form validation passes, sending the trimmed name, email and
     * phone as query parameters. It stores the session only when the response status is
     * successful.
     */
    @GET("Services/aakar.asmx/AakarReg")
    Call<LoginBeans> getLogin(@Query("name") String name,
                                  @Query("email") String email,
                                  @Query("phone") String phone);
    /**
     * The five query keys, including the spellings "Intested" and "City", are the literal names
     * sent to the service, so renaming one changes the request.
     */
    @GET("Services/aakar.asmx/ApplyForScholorship")
    Call<ScholerMainBean> getStudentDta(@Query("name") String name,
                                        @Query("email") String email,
                                        @Query("phone") String phone,
                                        @Query("Intested") String Intested,
                                        @Query("City") String City);

}
