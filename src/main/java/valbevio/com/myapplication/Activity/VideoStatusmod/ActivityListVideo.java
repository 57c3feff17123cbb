/*
 * Shows a list of videos fetched from a remote API and opens the player screen for a tapped item.
 * onCreate binds the views, adds a banner ad and wires the RecyclerView to an adapter that shares
 * al_cat_list, then calls getvideolist. getvideolist shows a progress popup, sends an
 * authenticated request and appends one model per returned record before handing the list to the
 * adapter. A tap goes through the interstitial helper and then starts ActivityVideoPlayer with the
 * item's position, url and title as extras.
 */
package valbevio.com.myapplication.Activity.VideoStatusmod;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import valbevio.com.myapplication.Adapter.CustomListadapter;
import valbevio.com.myapplication.Data.loadintertialads;
import valbevio.com.myapplication.Data.loadpopup;
import valbevio.com.myapplication.Data.model;
import valbevio.com.myapplication.R;
import valbevio.com.myapplication.Rest.ApiClient;
import valbevio.com.myapplication.Rest.ApiInterface;

public class ActivityListVideo extends AppCompatActivity {
    /**
     * Created once in onCreate over al_cat_list; getvideolist later refreshes it through setitem.
     */
    CustomListadapter adapter;
    /**
     * This is the same list instance handed to adapter, so a click position from the adapter
     * indexes straight into it.
     */
    public ArrayList<model> al_cat_list = new ArrayList<>();

    @BindView(R.id.rv_cat_list)
    RecyclerView rv_cat_list;
    CustomListadapter.CatAdapterbigCallback callback;
    @BindView(R.id.TvTitle)
    TextView TvTitle;
    String cat="";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_video);
        ButterKnife.bind(this);

        TvTitle.setText("Video Status");
        cat=getIntent().getStringExtra("para");
        setads();
        rv_cat_list.setHasFixedSize(true);
        rv_cat_list.setLayoutManager(new LinearLayoutManager(this));
        // The position comes from the adapter and is used against al_cat_list, which is the same
        // list the adapter was given.
        callback = new CustomListadapter.CatAdapterbigCallback() {
            @Override
            public void onItemClicked(int position) {
                // The player is started only from callbackCall, so navigation waits until the
                // interstitial helper invokes it.
                loadintertialads.getInstance().displayInterstitial(ActivityListVideo.this, new loadintertialads.MyCallback() {
                    @Override
                    public void callbackCall() {
                        Intent intent=new Intent(ActivityListVideo.this,ActivityVideoPlayer.class);
                        // The position is sent as a String extra, so the receiver must read it
                        // with getStringExtra and parse it.
                        intent.putExtra("position",String.valueOf(position));
                        intent.putExtra("url",al_cat_list.get(position).getUrl());
                        intent.putExtra("name",al_cat_list.get(position).getTitle());
                        startActivity(intent);
                    }
                });

            }
        };

        // The adapter must exist before getvideolist runs, because the response handler calls
        // adapter.setitem.
        adapter = new CustomListadapter(ActivityListVideo.this, al_cat_list, callback);
        rv_cat_list.setAdapter(adapter);





        getvideolist();



    }
    /**
     * The generated binding calls this from the Imgback view, and it goes through the normal back
     * handling.
     */
    @OnClick(R.id.Imgback)
    void callonback()
    {
        onBackPressed();
    }
    /**
     * Builds the banner in code and adds it to banner_container so that it fills the container;
     * the ad unit id comes from a string resource.
     */
    void setads() {
        LinearLayout adContainer = findViewById(R.id.banner_container);
        AdView mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(getString(R.string.banner_ad_unit_id));
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        adContainer.addView(mAdView, params);
    }


    public void getvideolist()
    {
        // Each outcome below hides this popup: success, a parse error, an unsuccessful response
        // and a failed call.
        loadpopup.getInstance().showprogress(ActivityListVideo.this);
        Date date = Calendar.getInstance().getTime();
        // The pattern yields eight digits, day then month then year, in the device's default
        // locale, so the derived credentials change each day.
        SimpleDateFormat simpleDate =  new SimpleDateFormat("ddMMyyyy");
        String date_name = simpleDate.format(date);
        // Basic auth credentials are derived from the current date
        String user_enc="YOUR_AUTH_USER"+date_name+"b";
        String password_enc="YOUR_AUTH_SECRET"+date_name+"b";
        String userpass=user_enc+":"+password_enc;
        // NO_WRAP keeps the encoded value on one line; the default flags add a line break, which a
        // header value cannot carry.
        String base64EncodedCredentials = "Basic " + Base64.encodeToString(userpass.getBytes(), Base64.NO_WRAP);
        ApiInterface apiService = ApiClient.getClientforvideostatus().create(ApiInterface.class);
        // enqueue runs the call off the main thread, and Retrofit on Android delivers onResponse
        // and onFailure back on the main thread, so touching the adapter there is allowed.
        apiService.getvideolist(base64EncodedCredentials,"YOUR_API_KEY","YOUR_API_USER","YOUR_APP_ID","sad").enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {

                if (response.isSuccessful())
                {
                    try {
                        Gson gson=new Gson();
                        // The body is serialized back to JSON with Gson so that org.json can read
                        // the Record array, whatever type the converter produced.
                        JSONObject jsonObject=new JSONObject(gson.toJson(response.body()));
                        JSONArray jsresp_array=jsonObject.getJSONArray("Record");
                        for (int k=0;k<jsresp_array.length();k++)
                        {
                            JSONObject jsobj=jsresp_array.getJSONObject(k);
                            model item=new model();
                            // getString throws when a key is missing. The catch below then ends
                            // the loop: records added before that one stay in al_cat_list, but
                            // setitem is not called.
                            item.setTitle(jsobj.getString("videoname"));
                            item.setUrl(jsobj.getString("videourl"));
                            item.setImage_url(jsobj.getString("imageurl"));
                            item.setIscurrentclick(false);

                            // Records are appended and the list is not cleared first, so a second
                            // call would add the same records again.
                            al_cat_list.add(item);
                        }
                        adapter.setitem(al_cat_list,true);
                        loadpopup.getInstance().hideprogress();
                    }
                    catch (Exception e)
                    {
                        loadpopup.getInstance().hideprogress();
                    }

                }
                else {
                    // An unsuccessful response leaves the list unchanged.
                    loadpopup.getInstance().hideprogress();
                }

            }

            @Override
            public void onFailure(Call call, Throwable t) {
                loadpopup.getInstance().hideprogress();

            }
        });
    }
}
