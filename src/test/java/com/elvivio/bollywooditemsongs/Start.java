/*
 * Runs the app's launcher activity under Robolectric and prints its first screen; main runs the
 * single test through JUnitCore and exits with 0 on success, 1 otherwise. The test prints the
 * action bar title, then each drawer entry and each song row that is laid out.
 */
package com.elvivio.bollywooditemsongs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: Robolectric, the app's host here, creates the Application from the manifest and
 * launches the launcher activity; this prints what its first screen shows.
 * Run: mvn -q test-compile exec:exec@start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    public static void main(String[] args) {
        System.exit(JUnitCore.runClasses(Start.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws ClassNotFoundException {
        Context app = RuntimeEnvironment.getApplication();
        // The launch intent is resolved from the manifest, so the activity class is read from its
        // component instead of being named here.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        System.out.println(((TextView) activity.findViewById(R.id.actionbarTxt)).getText());
        RecyclerView drawer = (RecyclerView) activity.findViewById(R.id.RecyclerView);
        // getChildCount covers only the laid-out rows; the header has no rowText and is skipped by
        // the null check.
        for (int i = 0; i < drawer.getChildCount(); i++) {
            TextView row = (TextView) drawer.getChildAt(i).findViewById(R.id.rowText);
            if (row != null)
                System.out.println("  [drawer] " + row.getText());
        }
        ListView songs = (ListView) activity.findViewById(R.id.listView);
        for (int i = 0; i < songs.getChildCount(); i++)
            System.out.println("  " + ((TextView) songs.getChildAt(i).findViewById(R.id.textView1)).getText());
    }
}
