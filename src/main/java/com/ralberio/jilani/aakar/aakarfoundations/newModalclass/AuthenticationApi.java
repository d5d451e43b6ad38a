/*
 * Retrofit service with one GET call whose JSON reply is parsed into ImageMainBean.
 */
package com.ralberio.jilani.aakar.aakarfoundations.newModalclass;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface AuthenticationApi {
    /**
     * Counter is sent as a URL query parameter, and Retrofit leaves it out when it is null.
     */
    @GET("Services/aakar.asmx/GetMagazingImages")
    Call<ImageMainBean> getData(@Query("Counter") String Counter);
}
