/*
 * Builds a new Retrofit with Gson conversion on every call and reads BASE_URL at that moment.
 * Because TestServer rewrites BASE_URL, a change takes effect on the next client built. Retrofit
 * rejects a base URL that does not end in a slash.
 */
package valbevio.com.myapplication.Rest;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client of the video-status API.
 */
public class ApiClient {
    /**
     * Where the video-status API answers: by default the stand-in server on this machine.
     */
    public static String BASE_URL = "http://localhost:8080/";

    public static Retrofit getClientforvideostatus() {
        return new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
