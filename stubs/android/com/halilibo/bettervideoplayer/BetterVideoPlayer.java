// Stand-in for the player view library com.halilibo.bettervideoplayer (not served here): a small
// view over Android's own VideoView with only the members the app calls. It shows one spinner
// while the source prepares, whatever the loading style.
package com.halilibo.bettervideoplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.VideoView;

public class BetterVideoPlayer extends FrameLayout implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
    /** Milliseconds a swipe seeks for each pixel it moves. */
    static final int SEEK_PER_PIXEL = 100;

    final VideoView videoView;
    final ProgressBar loading;
    BetterVideoCallback callback;
    boolean autoPlay;
    int loadingStyle;

    public BetterVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        videoView.setOnPreparedListener(this);
        videoView.setOnCompletionListener(this);
        videoView.setOnErrorListener(this);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        loading = new ProgressBar(context);
        loading.setVisibility(GONE);
        addView(loading, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setLoadingStyle(int loadingStyle) {
        this.loadingStyle = loadingStyle;
    }

    public void setCallback(BetterVideoCallback callback) {
        this.callback = callback;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setSource(Uri source) {
        loading.setVisibility(VISIBLE);
        callback.onPreparing(this);
        videoView.setVideoURI(source);
    }

    /** A horizontal swipe seeks forward or back by the distance it moves. */
    public void enableSwipeGestures() {
        // Only horizontal swipes act here, while the library's own gestures also change volume and
        // brightness with vertical swipes.
        final GestureDetector detector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                videoView.seekTo(Math.max(0, videoView.getCurrentPosition() - (int) distanceX * SEEK_PER_PIXEL));
                return true;
            }
        });
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return detector.onTouchEvent(event);
            }
        });
    }

    public void start() {
        videoView.start();
        callback.onStarted(this);
    }

    public void pause() {
        videoView.pause();
        callback.onPaused(this);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        loading.setVisibility(GONE);
        callback.onPrepared(this);
        if (autoPlay) {
            start();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        callback.onCompletion(this);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        loading.setVisibility(GONE);
        callback.onError(this, new Exception("Playback failed: " + what + ", " + extra));
        return true;
    }
}
