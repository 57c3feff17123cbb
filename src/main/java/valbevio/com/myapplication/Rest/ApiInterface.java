/*
 * Declares a single GET to videolist that returns the raw JSON object. The caller supplies the
 * Authorization header and the four query parameters. The tests' server answers it with a Record
 * array of entries, each holding videoname, videourl and imageurl.
 */
package valbevio.com.myapplication.Rest;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

/**
 * The calls of the video-status API.
 */
public interface ApiInterface {
    @GET("videolist")
    Call<JsonObject> getvideolist(@Header("Authorization") String authorization,
                                  @Query("api_key") String apiKey,
                                  @Query("api_user") String apiUser,
                                  @Query("app_id") String appId,
                                  @Query("category") String category);
}
