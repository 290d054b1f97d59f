/*
 * Robolectric tests that launch MainActivity and check its title, drawer, song list, share and
 * rate actions, daily alarm and back handling through the intents, fragments, toasts, dialogs and
 * alarms they produce. Each test starts from a fresh activity built in launch. The drawer helpers
 * lay out the RecyclerView so its rows exist, then click a row and run queued main-looper work, so
 * fragment changes and dialogs have settled before any assertion. The share tests need the time
 * since boot to move on between taps, and SystemClock.sleep under Robolectric advances that clock.
 */
package com.elvivio.bollywooditemsongs.Activites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.elvivio.bollywooditemsongs.R;
import com.elvivio.bollywooditemsongs.Utils.GlobalClass;
import com.elvivio.bollywooditemsongs.analytics.Tracker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Toast text expected when a share is tried with no active network.
     */
    private static final String OFFLINE = "Please Check Your Internet Connection";
    private MainActivity activity;

    @Before
    public void launch() {
        // drawerOpen is a static field of GlobalClass, so it outlives each test's activity;
        // resetting it keeps a drawer opened in an earlier test from affecting this one.
        GlobalClass.drawerOpen = false;
        // setupActivity runs the activity through create, start and resume, so the tracker call,
        // the home fragment and the alarm are already in place when each test begins.
        activity = Robolectric.setupActivity(MainActivity.class);
        // The share guard compares with the time since boot, which starts near zero here.
        SystemClock.sleep(2000);
    }

    private void idle() {
        // Runs every task waiting on the main looper, such as pending fragment transactions;
        // without it, assertions would see the state from before a click.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View drawerRow(int position) {
        RecyclerView drawer = (RecyclerView) activity.findViewById(R.id.RecyclerView);
        // The drawer has no real window here, so it is measured and laid out by hand at 600 by
        // 2000 pixels; only then does the RecyclerView bind view holders, and 2000 pixels is tall
        // enough to bind position 5.
        drawer.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        drawer.layout(0, 0, 600, 2000);
        // findViewHolderForAdapterPosition gives null for a position that the layout did not bind,
        // and this line would then throw.
        return drawer.findViewHolderForAdapterPosition(position).itemView;
    }

    private void tapDrawer(int position) {
        drawerRow(position).performClick();
        idle();
    }

    private View songRow(int position) {
        // getChildAt counts only the rows that are laid out, so these positions match adapter
        // positions only while the list is scrolled to the top, as it is after launch.
        return ((ListView) activity.findViewById(R.id.listView)).getChildAt(position);
    }

    private void goOffline() {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, isNetworkAvailable reports false, as the drawer share test
        // checks.
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    private Intent chooserTarget() {
        // getNextStartedActivity removes the intent it returns, so every started activity is seen
        // once, and a later null means nothing new was started.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share via", chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The chooser wraps the real share intent in EXTRA_INTENT, and that inner intent carries
        // the text.
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    private Fragment shown() {
        // Reads which screen, home or about us, now sits in the container.
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void startShowsTitleDrawerSongsAndSchedulesDailyAlarm() {
        // The first log entry under Tracker.TAG is the APP screen view sent during launch.
        assertTrue(ShadowLog.getLogsForTag(Tracker.TAG).get(0).msg.endsWith("screen view: APP"));
        assertEquals("Item Songs", ((TextView) activity.findViewById(R.id.actionbarTxt)).getText().toString());
        assertTrue(shown() instanceof MainActivity.HomeFragment);
        // 70 songs; each row shows its 1-based number, a tab, then the title.
        assertEquals(70, ((ListView) activity.findViewById(R.id.listView)).getAdapter().getCount());
        assertEquals("1\tLaila Main Laila", ((TextView) songRow(0).findViewById(R.id.textView1)).getText().toString());

        ShadowAlarmManager.ScheduledAlarm alarm = assertNextAlarmAtHalfPastTen();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(24 * 60 * 60 * 1000L, alarm.getIntervalMs());
        // The alarm's PendingIntent must reach exactly one broadcast receiver declared for the
        // app.
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(1, activity.getPackageManager().queryBroadcastReceivers(fired, 0).size());
    }

    @Test
    public void dailyAlarmSetAfterHalfPastTenFirstFiresTomorrow() {
        // The default zone is JVM-wide, so it is saved here and restored in finally, or the change
        // would leak into later tests.
        TimeZone zone = TimeZone.getDefault();
        // For example, at 03:xx UTC the format gives GMT+09:00, making local time 12:xx; at 20:xx
        // UTC it gives GMT-08:00, again 12:xx.
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // A zone where the local time is now between 12:00 and 13:00.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", 12 - utc.get(Calendar.HOUR_OF_DAY))));
        try {
            // Takes the alarm that onCreate set, so that only the new one is left.
            shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
            // At local noon 10:30 has already passed today, so the helper's check that the trigger
            // lies within the next day at 10:30 passes only if the code moves the first alarm to
            // tomorrow.
            activity.scheduleDailyNotification();
            assertNextAlarmAtHalfPastTen();
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    /** The next alarm lies within the coming day, at 10:30:00 local time. */
    private ShadowAlarmManager.ScheduledAlarm assertNextAlarmAtHalfPastTen() {
        AlarmManager alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        long now = System.currentTimeMillis();
        // A trigger in the past or more than a day ahead fails here; with the 10:30:00 checks
        // below this pins the one next occurrence.
        assertTrue(alarm.getTriggerAtMs() > now && alarm.getTriggerAtMs() <= now + 24 * 60 * 60 * 1000L);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        // Calendar.getInstance uses the current default zone, so the hour is read in the zone that
        // the caller set.
        assertEquals(10, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, at.get(Calendar.MINUTE));
        assertEquals(0, at.get(Calendar.SECOND));
        return alarm;
    }

    @Test
    public void drawerHasHeaderThenEntriesWithDividerUnderThirdAndHighlightsLastTapped() {
        RecyclerView drawer = (RecyclerView) activity.findViewById(R.id.RecyclerView);
        // Six items: a header at position 0 with view type 0 and no rowText, then the five
        // entries.
        assertEquals(6, drawer.getAdapter().getItemCount());
        assertEquals(0, drawer.getAdapter().getItemViewType(0));
        assertNull(drawerRow(0).findViewById(R.id.rowText));
        String[] entries = {"Home", "More Apps", "About Us", "Share", "Feedback"};
        for (int i = 0; i < entries.length; i++) {
            View row = drawerRow(i + 1);
            assertEquals(entries[i], ((TextView) row.findViewById(R.id.rowText)).getText().toString());
            // Only the third entry, About Us, shows its divider line.
            assertEquals(i + 1 == 3 ? View.VISIBLE : View.GONE, row.findViewById(R.id.line).getVisibility());
        }
        // Before any tap, the Home row at position 1 carries the highlight colour.
        assertEquals(0xFF9A857B, ((ColorDrawable) drawerRow(1).findViewById(R.id.layout1).getBackground()).getColor());

        // Tapping Feedback moves the highlight: row 5 gets a ColorDrawable background and row 1
        // loses it.
        tapDrawer(5);
        assertTrue(drawerRow(5).findViewById(R.id.layout1).getBackground() instanceof ColorDrawable);
        assertFalse(drawerRow(1).findViewById(R.id.layout1).getBackground() instanceof ColorDrawable);
    }

    @Test
    public void tappingSongTitleOpensItsVideo() {
        // Tapping the third row's title starts SampleActivity with the 0-based index as a string,
        // here "2".
        songRow(2).findViewById(R.id.textView1).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SampleActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("2", started.getStringExtra("pos"));
    }

    @Test
    public void sharingSongOpensChooserOnceASecondAndNeedsNetwork() {
        View share = songRow(0).findViewById(R.id.imageView1);
        share.performClick();
        assertTrue(chooserTarget().getStringExtra(Intent.EXTRA_TEXT).contains("\"Item Songs \" on Play Store"));
        assertNull(ShadowToast.getTextOfLatestToast());
        // A second share right after the first, even from another row, is dropped and starts no
        // activity.
        songRow(1).findViewById(R.id.imageView1).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());

        goOffline();
        // After two more seconds the time guard no longer blocks, so the missing chooser and the
        // toast come from the network check alone.
        SystemClock.sleep(2000);
        share.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(OFFLINE, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void drawerHomeMoreAppsAndAboutUs() {
        // Tapping Home while home is shown adds nothing to the back stack.
        tapDrawer(1);
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());

        tapDrawer(2);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/search?q=elvivio", store.getDataString());

        tapDrawer(3);
        assertTrue(shown() instanceof AboutUsFragment);
        // Tapping About Us while it is shown does not stack a second copy, so the count stays at
        // one.
        tapDrawer(3);
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());

        // Back pops About Us, and tapping it again afterwards shows it once more.
        activity.onBackPressed();
        idle();
        assertTrue(shown() instanceof MainActivity.HomeFragment);
        tapDrawer(3);
        assertTrue(shown() instanceof AboutUsFragment);
    }

    @Test
    public void drawerShareOpensChooserOnceASecondAndNeedsNetwork() {
        tapDrawer(4);
        assertTrue(chooserTarget().getStringExtra(Intent.EXTRA_TEXT).contains("Download this app"));
        tapDrawer(4);
        assertNull(shadowOf(activity).getNextStartedActivity());

        goOffline();
        // Confirms that the null network info from goOffline reads as offline.
        assertFalse(activity.isNetworkAvailable());
        SystemClock.sleep(2000);
        tapDrawer(4);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(OFFLINE, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void drawerFeedbackShowsRateDialogWhoseYesOpensMarket() {
        tapDrawer(5);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Rate Us", shadowOf(dialog).getTitle().toString());
        // The positive button opens the store page for this package through a market URI.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("market://details?id=com.elvivio.bollywooditemsongs",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void backClosesDrawerThenPopsThenAsksBeforeLeaving() {
        tapDrawer(3);
        DrawerLayout drawerLayout = (DrawerLayout) activity.findViewById(R.id.DrawerLayout);
        // Opening without animation flips drawerOpen at once, so the test need not drive an
        // opening slide.
        drawerLayout.openDrawer(GravityCompat.START, false);
        assertTrue(GlobalClass.drawerOpen);
        activity.onBackPressed();
        // Runs the drawer's closing slide to its end.
        for (int i = 0; i < 100 && GlobalClass.drawerOpen; i++) {
            // Each pass moves the clock 20 ms and lets the drawer's scroller take a step; 100
            // passes allow up to two seconds of sliding.
            SystemClock.sleep(20);
            drawerLayout.computeScroll();
            idle();
        }
        assertFalse(GlobalClass.drawerOpen);
        assertTrue(shown() instanceof AboutUsFragment);
        // Closing the drawer used up that back press: About Us stays and no dialog appears.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // With the drawer shut, the next back press pops About Us to home without asking.
        activity.onBackPressed();
        idle();
        assertTrue(shown() instanceof MainActivity.HomeFragment);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Back on the home screen asks first; in that dialog the negative button is the one that
        // finishes the activity.
        activity.onBackPressed();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        exit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }
}
