/*
 * Plays one video named by the url and name intent extras and lets the user save it to external
 * storage or share it. Each download or share click first looks for <external storage>/<name>.mp4.
 * When that file exists the action runs at once; otherwise DownloadFileFromURL fetches it with a
 * task code, and onPostExecute repeats the same action for that code. Once the file is known to
 * exist, issingle is set, and from then on leaving by the back button or back key goes through the
 * interstitial helper before finish. onPause and onResume pause and restart playback.
 */
package valbevio.com.myapplication.Activity.VideoStatusmod;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dd.ShadowLayout;
import com.github.lzyzsd.circleprogress.ArcProgress;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.halilibo.bettervideoplayer.BetterVideoCallback;
import com.halilibo.bettervideoplayer.BetterVideoPlayer;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

import valbevio.com.myapplication.Data.loadintertialads;
import valbevio.com.myapplication.R;

public class ActivityVideoPlayer extends AppCompatActivity implements BetterVideoCallback {
    @BindView(R.id.bvp)
    BetterVideoPlayer bvp;
    @BindView(R.id.tv_currentplay)
    TextView tv_currentplay;
    @BindView(R.id.LlBanner)LinearLayout LlBanner;
    @BindView(R.id.TvTitle)
    TextView TvTitle;
    /**
     * False until a click finds the file on disk or a download completes. It is never reset, so
     * every later exit from this instance takes the interstitial path.
     */
    boolean issingle=false;
    @BindView(R.id.sharingpopup)
    RelativeLayout sharingpopup;

    @BindView(R.id.Sldownload)
    ShadowLayout Sldownload;
    @BindView(R.id.Slshare)
    ShadowLayout Slshare;
    @BindView(R.id.Slwhtsup)
    ShadowLayout Slwhtsup;
    @BindView(R.id.Slfb)
    ShadowLayout Slfb;
    @BindView(R.id.Slinsta)
    ShadowLayout Slinsta;
    /**
     * Shows the download percent inside sharingpopup; DownloadFileFromURL resets it to 0 and
     * updates it from onProgressUpdate.
     */
    @BindView(R.id.arc_progress)
    ArcProgress arc_progress;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        ButterKnife.bind(this);
        TvTitle.setText("Video Status");
        setads();

        bvp.setLoadingStyle(2);
        bvp.setCallback(this);
        // The url extra is parsed as it stands; the same extra is the download source in the click
        // handlers.
        bvp.setSource(Uri.parse(getIntent().getStringExtra("url")));
        tv_currentplay.setText(getIntent().getStringExtra("name")+"                                               ");

        bvp.setAutoPlay(true);
        bvp.setLoadingStyle(2);
        bvp.enableSwipeGestures();
    }

    @OnClick(R.id.Imgback)
    void callonback()
    {
        // With issingle set, finish runs only from callbackCall, so the screen closes when the
        // interstitial helper calls back.
        if(issingle)
        {
            loadintertialads.getInstance().displayInterstitial(ActivityVideoPlayer.this, new loadintertialads.MyCallback() {
                @Override
                public void callbackCall() {
                    finish();
                }
            });
        }
        else
        {
            finish();
        }

    }
    /**
     * The back key finishes the screen here, after an interstitial when issingle is set. The event
     * is consumed, so super does not finish the screen first; other keys are passed on to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(issingle)
            {
                loadintertialads.getInstance().displayInterstitial(ActivityVideoPlayer.this, new loadintertialads.MyCallback() {
                    @Override
                    public void callbackCall() {
                        finish();
                    }
                });
            }
            else
            {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @OnClick(R.id.Sldownload)
    void calldownload()
    {

        // The target is the name extra plus .mp4 in the external storage root. Every handler and
        // onPostExecute build this same path, so they must stay in step.
        File videoFile = new File(Environment.getExternalStorageDirectory().toString(),getIntent().getStringExtra("name")+".mp4");

        // When the file already exists, this handler only sets the flag and reports; nothing is
        // downloaded again.
        if (videoFile.exists()) {
            if(!issingle)
            {
                issingle=true;
            }
            Toast.makeText(ActivityVideoPlayer.this,"Already downloaded",Toast.LENGTH_SHORT).show();
        }
        else {
            // Task code 0 only downloads, and onPostExecute then shows Download Complete.
            new ActivityVideoPlayer.DownloadFileFromURL().execute(getIntent().getStringExtra("url"),"0");
        }

    }

    @OnClick(R.id.Slshare)
    void callshare()
    {
        File videoFile = new File(Environment.getExternalStorageDirectory().toString(),getIntent().getStringExtra("name")+".mp4");

        if (videoFile.exists()) {
            if(!issingle)
            {
                issingle=true;
            }
            // vurl names the same file as videoFile; the path is built again for FileProvider.
            String vurl= Environment.getExternalStorageDirectory().toString() + "/" +getIntent().getStringExtra("name")+".mp4";
            try {
                File file = new File(vurl);
                // getUriForFile needs a provider registered under the package name plus .provider
                // whose paths cover this file; otherwise it throws, and the catch prints the
                // trace.
                Uri vUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
                Intent videoshare = new Intent();
                videoshare.setAction(Intent.ACTION_SEND);
                videoshare.putExtra(Intent.EXTRA_STREAM, vUri);
                videoshare.setType("video/mp4");
                // The text extra is a store listing address built from the package name and sent
                // along with the video.
                videoshare.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                startActivity(Intent.createChooser(videoshare, "Share Video"));

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        else {
            // Code 1 makes onPostExecute open the same chooser after the download.
            new ActivityVideoPlayer.DownloadFileFromURL().execute(getIntent().getStringExtra("url"),"1");
        }


    }

    @OnClick(R.id.Slwhtsup)
    void callwhtup()
    {
        File videoFile = new File(Environment.getExternalStorageDirectory().toString(),getIntent().getStringExtra("name")+".mp4");

        if (videoFile.exists())
        {
            if(!issingle)
            {
                issingle=true;
            }
            String vurl= Environment.getExternalStorageDirectory().toString() + "/" +getIntent().getStringExtra("name")+".mp4";
            try {
                File file = new File(vurl);
                Uri vUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
                Intent videoshare1 = new Intent(android.content.Intent.ACTION_SEND);
                videoshare1.setType("video/mp4");
                videoshare1.putExtra(Intent.EXTRA_TEXT, "Share Video");
                // setPackage limits the intent to one app, and startActivity throws when that app
                // is absent. The same catch also receives FileProvider errors, so the toast can
                // appear even when the app is installed.
                videoshare1.setPackage("com.whatsapp");
                videoshare1.putExtra(Intent.EXTRA_STREAM, vUri);
                startActivity(videoshare1);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, "Whatsapp App not found.Please intsall it", Toast.LENGTH_SHORT).show();
            }

        } else {
            // Code 2 makes onPostExecute repeat this targeted share after the download.
            new ActivityVideoPlayer.DownloadFileFromURL().execute(getIntent().getStringExtra("url"),"2");
        }


    }
    @OnClick(R.id.Slfb)
    void callfb()
    {
        File videoFile = new File(Environment.getExternalStorageDirectory().toString(),getIntent().getStringExtra("name")+".mp4");

        if (videoFile.exists())
        {
            if(!issingle)
            {
                issingle=true;
            }

            String vurl= Environment.getExternalStorageDirectory().toString() + "/" +getIntent().getStringExtra("name")+".mp4";
            try {
                File file = new File(vurl);
                Uri vUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
                Intent shareIntenth = new Intent(Intent.ACTION_SEND);
                shareIntenth.setType("video/mp4");
                shareIntenth.putExtra(Intent.EXTRA_TEXT,"Share Video");
                shareIntenth.setPackage("com.facebook.katana");
                shareIntenth.putExtra(Intent.EXTRA_STREAM, vUri);
                startActivity(shareIntenth);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, "Facebook App not found.Please intsall it", Toast.LENGTH_SHORT).show();
            }


        }
        else {
            // Code 3 makes onPostExecute repeat this targeted share after the download.
            new ActivityVideoPlayer.DownloadFileFromURL().execute(getIntent().getStringExtra("url"),"3");
        }

    }
    @OnClick(R.id.Slinsta)
    void callinsta()
    {
        File videoFile = new File(Environment.getExternalStorageDirectory().toString(),getIntent().getStringExtra("name")+".mp4");

        if (videoFile.exists()) {
            if(!issingle)
            {
                issingle=true;
            }
            String vurl= Environment.getExternalStorageDirectory().toString() + "/" +getIntent().getStringExtra("name")+".mp4";
            try
            {
                File file = new File(vurl);
                Uri vUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
                Intent shareIntenti = new Intent(Intent.ACTION_SEND);
                shareIntenti.setType("video/mp4");
                shareIntenti.putExtra(Intent.EXTRA_TEXT, "Share Video");
                shareIntenti.setPackage("com.instagram.android");
                shareIntenti.putExtra(Intent.EXTRA_STREAM, vUri);
                startActivity(shareIntenti);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, "Instagram App not found.Please intsall it", Toast.LENGTH_SHORT).show();
            }


        }
        else {

            // Code 4 makes onPostExecute repeat this targeted share after the download.
            new ActivityVideoPlayer.DownloadFileFromURL().execute(getIntent().getStringExtra("url"),"4");
        }

    }

    /**
     * Builds the banner the same way as the list screen, but adds it to LlBanner.
     */
    void setads() {

        AdView mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(getString(R.string.banner_ad_unit_id));
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        LlBanner.addView(mAdView, params);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }


    /**
     * These player callbacks are required by BetterVideoCallback and do nothing here.
     */
    @Override
    public void onStarted(BetterVideoPlayer player) {

    }

    @Override
    public void onPaused(BetterVideoPlayer player) {

    }

    @Override
    public void onPreparing(BetterVideoPlayer player) {

    }

    @Override
    public void onPrepared(BetterVideoPlayer player) {

    }

    @Override
    public void onBuffering(int percent) {

    }

    @Override
    public void onError(BetterVideoPlayer player, Exception e) {

    }

    @Override
    public void onCompletion(BetterVideoPlayer player) {

    }

    @Override
    public void onToggleControls(BetterVideoPlayer player, boolean isShowing) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing here stops playback while the screen is hidden; onResume starts it again.
        bvp.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        try
        {
            // Any exception from start is printed and ignored, so resuming the screen carries on.
            bvp.start();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }


    /**
     * Runs in the background with two string arguments, the url and the task code, and returns the
     * saved path or null. As an inner class it reaches the activity's views, intent and issingle
     * from the main-thread callbacks.
     */
    class DownloadFileFromURL extends AsyncTask<String, String, String> {
        /**
         * Stays "0" when the URL is malformed, because the code is read only after new URL
         * succeeds. onPostExecute then just reports the failure.
         */
        String task="0";
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The popup with the progress arc stays visible until onPostExecute hides it.
            sharingpopup.setVisibility(View.VISIBLE);
            arc_progress.setProgress(0);
        }

        @Override
        protected String doInBackground(String... f_url) {
            int count;
            File outFile = null;
            InputStream input = null;
            OutputStream output = null;
            try {

                URL url = new URL(f_url[0]);

                // task is read only after new URL succeeds, so a malformed url leaves it at 0.
                task=f_url[1];
                File outDir = Environment.getExternalStorageDirectory();
                outFile = new File(outDir, getIntent().getStringExtra("name")+".mp4");
                // Canonical paths resolve segments such as .. in the name, so a name like ../x
                // would land outside the storage root; null is returned and the user sees Download
                // failed. The separator suffix stops a sibling directory whose name begins with
                // the root's name from passing.
                if (!outFile.getCanonicalPath().startsWith(outDir.getCanonicalPath() + File.separator)) {
                    return null;
                }
                URLConnection connection = url.openConnection();
                connection.connect();

                // getContentLength returns -1 when the server sends no length.
                int lengthOfFile = connection.getContentLength();
                // url.openStream opens its own connection; the length above comes from the first
                // one.
                input = new BufferedInputStream(url.openStream(),
                        8192);
                output = new FileOutputStream(outFile);
                // Each loop step reads up to 1024 bytes and writes exactly count of them.
                byte data[] = new byte[1024];

                long total = 0;

                while ((count = input.read(data)) != -1) {
                    total += count;

                    // For example, 524288 of 2097152 bytes gives 25. total is a long, so total *
                    // 100 does not overflow int for files over about 21 MB.
                    // Without a length header (-1) no percentage can be given.
                    if (lengthOfFile > 0)
                        publishProgress(""+(int) ((total * 100) / lengthOfFile));

                    output.write(data, 0, count);
                }

                // The path is returned only after these calls succeed; an error during flush or
                // close falls into the catch instead.
                output.flush();
                output.close();
                input.close();
                return outFile.getPath();
            } catch (Exception e) {
                // The streams are closed quietly so that the partial file can be deleted below.
                try {
                    if (output != null) output.close();
                    if (input != null) input.close();
                } catch (Exception ignored) {
                }
                // A partly written file would pass the handlers' exists() check as a saved video.
                if (output != null) outFile.delete();
            }
            return null;
        }
        protected void onProgressUpdate(String... progress) {
            // The percent string from publishProgress is parsed back to an int for the arc.
            arc_progress.setProgress(Integer.parseInt(progress[0]));

        }

        @Override
        protected void onPostExecute(String savedPath) {
            // This runs on the main thread after doInBackground returns, whether or not the
            // download succeeded. savedPath is the saved file's path, or null when nothing was
            // saved.
            sharingpopup.setVisibility(View.GONE);
            if(savedPath == null)
            {
                Toast.makeText(ActivityVideoPlayer.this,"Download failed",Toast.LENGTH_SHORT).show();
                return;
            }
            // This point is reached only after a successful save, so the file exists and later
            // exits take the interstitial path.
            if(!issingle)
            {
                issingle=true;
            }
            // Built from the name extra, vurl matches the path that doInBackground returned.
            String vurl= Environment.getExternalStorageDirectory().toString() + "/" +getIntent().getStringExtra("name")+".mp4";
            // Codes 1 to 4 mirror the click handlers: 1 opens a chooser, and 2, 3 and 4 each
            // target one package. Code 0 and any other value only show Download Complete.
            if(task.equals("1"))
            {
                try {

                    File file = new File(vurl);
                    Uri vUri = FileProvider.getUriForFile(ActivityVideoPlayer.this, getPackageName() + ".provider", file);


                    Intent videoshare = new Intent();
                    videoshare.setAction(Intent.ACTION_SEND);
                    videoshare.putExtra(Intent.EXTRA_STREAM, vUri);
                    videoshare.setType("video/mp4");
                    videoshare.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                    startActivity(Intent.createChooser(videoshare, "Share Video"));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            else  if(task.equals("2"))
            {
                try {
                    File file = new File(vurl);
                    Uri vUri = FileProvider.getUriForFile(ActivityVideoPlayer.this, getPackageName() + ".provider", file);
                    Intent videoshare1 = new Intent(android.content.Intent.ACTION_SEND);
                    videoshare1.setType("video/mp4");
                    videoshare1.putExtra(Intent.EXTRA_TEXT, "Share Video");
                    videoshare1.setPackage("com.whatsapp");
                    videoshare1.putExtra(Intent.EXTRA_STREAM, vUri);
                    startActivity(videoshare1);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(ActivityVideoPlayer.this, "Whatsapp App not found.Please intsall it", Toast.LENGTH_SHORT).show();
                }
            }
            else if(task.equals("3"))
            {
                try {
                    File file = new File(vurl);
                    Uri vUri = FileProvider.getUriForFile(ActivityVideoPlayer.this, getPackageName() + ".provider", file);
                    Intent shareIntenth = new Intent(Intent.ACTION_SEND);
                    shareIntenth.setType("video/mp4");
                    shareIntenth.putExtra(Intent.EXTRA_TEXT,"Share Video");
                    shareIntenth.setPackage("com.facebook.katana");
                    shareIntenth.putExtra(Intent.EXTRA_STREAM, vUri);
                    startActivity(shareIntenth);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(ActivityVideoPlayer.this, "Facebook App not found.Please intsall it", Toast.LENGTH_SHORT).show();
                }
            }
            else if(task.equals("4"))
            {
                try {
                    File file = new File(vurl);
                    Uri vUri = FileProvider.getUriForFile(ActivityVideoPlayer.this, getPackageName() + ".provider", file);
                    Intent shareIntenti = new Intent(Intent.ACTION_SEND);
                    shareIntenti.setType("video/mp4");
                    shareIntenti.putExtra(Intent.EXTRA_TEXT, "Share Video");
                    shareIntenti.setPackage("com.instagram.android");
                    shareIntenti.putExtra(Intent.EXTRA_STREAM, vUri);
                    startActivity(shareIntenti);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(ActivityVideoPlayer.this, "Instagram App not found.Please intsall it", Toast.LENGTH_SHORT).show();
                }
            }
            else {
                Toast.makeText(ActivityVideoPlayer.this,"Download Complete",Toast.LENGTH_SHORT).show();
            }
        }
    }
}
