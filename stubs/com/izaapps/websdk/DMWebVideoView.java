package com.izaapps.websdk;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * Stand-in for the web video SDK's player view, which no registry serves: a WebView that loads the
 * video service's embed player page for a video id into itself.
 */
public class DMWebVideoView extends WebView {

    private String videoId;
    private boolean autoPlay;

    public DMWebVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
        loadPlayer();
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        loadPlayer();
    }

    private void loadPlayer() {
        if (videoId != null)
            loadUrl("https://www.dailymotion.com/embed/video/" + videoId + "?autoplay=" + (autoPlay ? 1 : 0));
    }

    /** Leaves the video: stops the player and finishes the activity. */
    public void handleBackPress(Activity activity) {
        loadUrl("about:blank");
        activity.finish();
    }
}
