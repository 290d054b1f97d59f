/*
 * Robolectric tests that open SampleActivity and check the video it loads, its back and up exits,
 * and the failure when no position is passed. open puts the position as a string extra under
 * "pos", as MainActivity does, and runs the activity through setup.
 */
package com.elvivio.bollywooditemsongs.Activites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.webkit.WebView;

import com.elvivio.bollywooditemsongs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SampleActivityTest {

    private SampleActivity open(String pos) {
        Intent intent = new Intent().putExtra("pos", pos);
        return Robolectric.buildActivity(SampleActivity.class, intent).setup().get();
    }

    @Test
    public void playsTheSongsVideoAndBackLeaves() {
        SampleActivity activity = open("0");
        WebView video = (WebView) activity.findViewById(R.id.dmWebVideoView);
        // Position 0 gives video id x2duf29, loaded with autoplay on.
        assertEquals("https://www.dailymotion.com/embed/video/x2duf29?autoplay=1", shadowOf(video).getLastLoadedUrl());

        activity.onBackPressed();
        // Back blanks the player page before the activity finishes.
        assertEquals("about:blank", shadowOf(video).getLastLoadedUrl());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void upItemFinishes() {
        SampleActivity activity = open("69");
        assertTrue((activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        // clickMenuItem returns true only when the activity handled the item.
        assertTrue(shadowOf(activity).clickMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void missingPositionThrows() {
        // With no "pos" extra, create fails with a NullPointerException.
        assertThrows(NullPointerException.class,
                () -> Robolectric.buildActivity(SampleActivity.class).create());
    }
}
