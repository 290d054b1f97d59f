/*
 * Plays one video in a DMWebVideoView, taking its id from GlobalClass.songIds at the index given
 * by the "pos" extra and starting playback automatically, with BaseActivity's ad container set up
 * below. Back presses and pause and resume are forwarded to the view, and any options item closes
 * the screen.
 */
package com.elvivio.bollywooditemsongs.Activites;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.LinearLayout;

import com.elvivio.bollywooditemsongs.R;
import com.elvivio.bollywooditemsongs.Utils.GlobalClass;
import com.elvivio.bollywooditemsongs.base.BaseActivity;
import com.izaapps.websdk.DMWebVideoView;

public class SampleActivity extends BaseActivity{
    private DMWebVideoView videoView;
    /**
     * Never calls super.onBackPressed, so whether the screen closes depends on
     * videoView.handleBackPress; the view's form data is cleared afterwards.
     */
    @Override
    public void onBackPressed() {
        videoView.handleBackPress(this);
        videoView.clearFormData();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_sample);
        videoView = (DMWebVideoView) findViewById(R.id.dmWebVideoView);
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Requires an extra "pos" holding a decimal string that indexes GlobalClass.songIds. A
        // missing bundle or key, a non-number, or an out-of-range index throws.
        videoView.setVideoId(GlobalClass.songIds[Integer.valueOf(bundle.getString("pos"))]);
        videoView.setAutoPlay(true);
        super.setupAdView(this, (LinearLayout) findViewById(R.id.linearAdView), true);
    }


    /**
     * Any item, including the home or up button, finishes the activity.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Below API 11 (Honeycomb) the view is neither resumed here nor paused in onPause.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            videoView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            videoView.onPause();
        }
    }
}
