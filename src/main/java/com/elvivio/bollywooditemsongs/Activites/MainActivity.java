/*
 * Hosts the app's main screen: a toolbar, a navigation drawer whose list is driven by
 * SectionAdapter, and a fragment container that starts with the nested HomeFragment song list.
 * onItemClick, the ItemClickListener passed to SectionAdapter, swaps in the Home or About Us
 * fragment on the back stack or launches store, share or rating actions, then refreshes the drawer
 * adapter. State is shared through GlobalClass static fields. currentPosition and currentScreen
 * are written both here and by the fragments, and drawerOpen is written by the drawer toggle.
 * adapter and actionBarTitle are created in onCreate for the fragments to use. onCreate also
 * schedules a daily notification alarm.
 */
package com.elvivio.bollywooditemsongs.Activites;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.elvivio.bollywooditemsongs.Notification.NotificationService;
import com.elvivio.bollywooditemsongs.R;
import com.elvivio.bollywooditemsongs.Utils.GlobalClass;
import com.elvivio.bollywooditemsongs.adapter.ItemClickListener;
import com.elvivio.bollywooditemsongs.adapter.SectionAdapter;
import com.elvivio.bollywooditemsongs.adapter.SongAdapter;
import com.elvivio.bollywooditemsongs.base.BaseActivity;

import java.util.Calendar;

public class MainActivity extends BaseActivity implements ItemClickListener {
    ActionBarDrawerToggle drawerToggle;
    RecyclerView recyclerView;
    RecyclerView.LayoutManager layoutManager;

    DrawerLayout drawerLayout;
    SharedPreferences preferences;
    /**
     * Static so the nested HomeFragment can reach it; it holds the toolbar of the most recently
     * created MainActivity.
     */
    public static Toolbar toolbar;
    /**
     * Drawer labels handed to SectionAdapter; onItemClick handles positions 1 to 5 in this same
     * order, from Home to Feedback.
     */
    String[] menuTitles = {"Home", "More Apps", "About Us", "Share",
            "Feedback"};
    Context context;
    boolean flag = false;
    public int toolbarHeight;
    public FragmentManager fragmentManager;
    /**
     * elapsedRealtime of the last accepted Share tap, starting at 0 so the first tap passes. For
     * example, a tap at 5000 ms followed by one at 5600 ms is dropped, since 600 is under 1000.
     */
    public long lastShareTime = 0;


    /**
     * Offers to open this app's store listing and is reached from the Feedback drawer item; Later
     * just lets the dialog close.
     */
    private void showRateDialog(boolean flag) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(
                MainActivity.this);

        // Setting Dialog Title
        alertDialog.setTitle("Rate Us");

        // Setting Dialog Message
        alertDialog
                .setMessage("We value your feedback, please let us know what do you feel about this app.");

        // On pressing Yes button
        alertDialog.setPositiveButton("Yes",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The market scheme needs an installed store app; without one
                        // startActivity throws, the web listing is tried instead, and if that also
                        // throws the tap does nothing.
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri
                                    .parse("market://details?id=com.elvivio.bollywooditemsongs"));
                            startActivity(intent);
                        } catch (Exception e) {
                            try {
                                Uri uri = Uri
                                        .parse("https://market.android.com/details?id=com.elvivio.bollywooditemsongs");
                                Intent intent = new Intent(Intent.ACTION_VIEW,
                                        uri);
                                startActivity(intent);
                            } catch (Exception e1) {
                            }

                        }
                    }
                });

        // On pressing Later button
        alertDialog.setNegativeButton("Later",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        return;
                    }
                });

        alertDialog.create().show();

    }

    /**
     * Shown by onBackPressed once no open drawer or back-stack entry is left; Yes opens the store
     * listing and leaves the activity running, while Later exits.
     */
    private void showExitDialog(boolean myBoolean) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(
                MainActivity.this);

        // Setting Dialog Title
        alertDialog.setTitle("Rate Us");

        // Setting Dialog Message
        alertDialog
                .setMessage("We value your feedback, please let us know what do you feel about this app.");

        // On pressing Yes button
        alertDialog.setPositiveButton("Yes",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri
                                    .parse("market://details?id=com.elvivio.bollywooditemsongs"));
                            startActivity(intent);
                        } catch (Exception e) {
                            try {
                                Uri uri = Uri
                                        .parse("https://market.android.com/details?id=com.elvivio.bollywooditemsongs");
                                Intent intent = new Intent(Intent.ACTION_VIEW,
                                        uri);
                                startActivity(intent);
                            } catch (Exception e1) {
                            }

                        }
                    }
                });

        // On pressing cancel button
        alertDialog.setNegativeButton("Later",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Runs the Activity's own back handling, bypassing this class's
                        // onBackPressed override so the dialog is not shown again, then finishes.
                        MainActivity.super.onBackPressed();
                        finish();
                    }
                });
        alertDialog.create().show();
    }

    /**
     * Sets GlobalClass.currentPosition before acting so the final notifyDataSetChanged rebinds the
     * drawer rows with the new value; positions outside 1 to 5 change nothing else.
     */
    @Override
    public void onItemClick(View v, int position) {
        drawerLayout.closeDrawers();
        GlobalClass.itemClicked = true;
        GlobalClass.currentPosition = position;
        switch (position) {
            case 1:
                // Skipping the transaction when Home is already shown stops repeated taps from
                // stacking duplicate Home entries on the back stack.
                if (GlobalClass.currentScreen != 1) {
                    GlobalClass.homeRequest = 1;
                    HomeFragment fragment = new HomeFragment();
                    FragmentTransaction ft = this.getSupportFragmentManager().beginTransaction();
                    ft.replace(R.id.container, fragment);
                    ft.addToBackStack(null);
                    ft.commit();
                }
                GlobalClass.currentScreen = 1;
                break;
            case 2:
                // Opens a Play Store search in whichever app handles the https link, with this
                // activity left underneath.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=elvivio"));
                startActivity(intent);
                GlobalClass.adapter.notifyDataSetChanged();
                break;
            case 3:
                // Same guard as Home; AboutUsFragment itself sets currentScreen to 3 when its view
                // is built.
                if (GlobalClass.currentScreen != 3) {
                    AboutUsFragment fragment1 = new AboutUsFragment();
                    FragmentTransaction ft = this.getSupportFragmentManager().beginTransaction();
                    ft.replace(R.id.container, fragment1);
                    ft.addToBackStack(null);
                    ft.commit();
                }
                GlobalClass.currentScreen = 3;
                break;
            case 4:
                // Any exception while building or starting the share chooser gets the same
                // connectivity toast as having no network at all.
                if (isNetworkAvailable()) {
                    try {
                        // Ignore repeated taps within one second
                        if ((SystemClock.elapsedRealtime() - lastShareTime) < 1000) {
                            // This early return also skips the
                            // GlobalClass.adapter.notifyDataSetChanged() call at the end of the method.
                            return;
                        }
                        // Recorded before the chooser starts, so a second tap within a second is
                        // ignored even if the first one then failed.
                        lastShareTime = SystemClock.elapsedRealtime();
                        String appUrl = "https://play.google.com/store/apps/details?id=com.elvivio.bollywooditemsongs";
                        Intent sendIntent = new Intent(Intent.ACTION_SEND);
                        sendIntent.setType("text/plain");
                        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Item Songs");
                        sendIntent.putExtra(Intent.EXTRA_TEXT, "Download this app \"Item Songs \" on Play Store - Download Free Now" + "\n " + appUrl);
                        startActivity(Intent.createChooser(sendIntent, "Share via"));
                        GlobalClass.adapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        Toast.makeText(getApplicationContext(), "Please Check Your Internet Connection", Toast.LENGTH_LONG).show();
                    }

                } else
                    Toast.makeText(getApplicationContext(), "Please Check Your Internet Connection", Toast.LENGTH_LONG).show();
                break;
            case 5:
                showRateDialog(true);
                GlobalClass.adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
        GlobalClass.adapter.notifyDataSetChanged();
    }

    /**
     * Returns false when there is no active network, where getActiveNetworkInfo gives null, and
     * true only when it is both connected and available.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo cmNetworkInfo = cm.getActiveNetworkInfo();
        return cmNetworkInfo != null && cmNetworkInfo.isConnected()
                && cmNetworkInfo.isAvailable();
    }

    // Schedules a daily repeating broadcast to NotificationService at 10:30
    public void scheduleDailyNotification() {
        AlarmManager alarmManager= (AlarmManager)getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(this, NotificationService.class);
        // Request code 0 with FLAG_UPDATE_CURRENT yields the same PendingIntent on every call, so
        // each call replaces the earlier alarm rather than adding another.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0,intent ,PendingIntent.FLAG_UPDATE_CURRENT);
        intent.setData(Uri.parse("custom://" + System.currentTimeMillis()));
        Calendar current = Calendar.getInstance();
        Calendar cal = Calendar.getInstance();
        // The first trigger is today at 10:30:00, or tomorrow once that time has passed.
        // Milliseconds stay as they were at the current time.
        cal.set(Calendar.HOUR_OF_DAY, 10);
        cal.set(Calendar.MINUTE, 30);
        cal.set(Calendar.SECOND, 0);
        // Example: called at 14:05, cal becomes 10:30 today, which is before now, so the first
        // alarm is 10:30 tomorrow; called at 09:00 it stays today.
        if (cal.before(current)) cal.add(Calendar.DAY_OF_MONTH, 1);
        // RTC_WAKEUP fires on wall-clock time and wakes the device; INTERVAL_DAY repeats it every
        // 24 hours.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
    }
    @Override
    public void onBackPressed() {
        // Asks the framework to rebuild the options menu through onCreateOptionsMenu.
        invalidateOptionsMenu();

        // Order matters: an open drawer is handled first, then a non-empty
        // fragmentManager.getBackStackEntryCount(), and only then the exit dialog.
        // GlobalClass.drawerOpen is kept by the drawer toggle callbacks below.
        if (GlobalClass.drawerOpen) {
            drawerLayout.closeDrawers();
        } else if (this.fragmentManager.getBackStackEntryCount() > 0) {
            // Only onItemClick adds back-stack entries and the first HomeFragment is added without
            // one, so popping them all returns to it and the next press shows the exit dialog.
            this.fragmentManager.popBackStack();
        } else {
            showExitDialog(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        context = getApplicationContext();
        // The static toolbar must be set before HomeFragment builds its view, because that view
        // code reads it to find the title.
        toolbar = (Toolbar) findViewById(R.id.tool_bar);

        toolbarHeight = toolbar.getHeight();
        GlobalClass.actionBarTitle = (TextView) toolbar.findViewById(R.id.actionbarTxt);
        GlobalClass.actionBarTitle.setText("Item Songs");
        // Loads the font from the app's assets; createFromAsset throws if Roboto-Regular.ttf is
        // not there.
        Typeface tf = Typeface.createFromAsset(getAssets(),"Roboto-Regular.ttf");
        GlobalClass.actionBarTitle.setTypeface(tf);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(null);
        fragmentManager = getSupportFragmentManager();
        // On recreation the FragmentManager restores the fragment it already held, so adding
        // another HomeFragment would put a second one in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.container,
                            new HomeFragment()).commit();
        }
        Display display = getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();

        preferences = PreferenceManager.getDefaultSharedPreferences(context);

        recyclerView = (RecyclerView) findViewById(R.id.RecyclerView); // Assigning the RecyclerView Object to the xml View
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int densityDpi = metrics.densityDpi;
        // Drawer width: screen width minus 56dp
        int pixel = (int) (56f * (densityDpi / 160f));
        // height is reused to hold the drawer width and the display height read above is
        // discarded. Example: at 480 dpi, 56dp is 168 px, so a 1080 px wide screen gives a 912 px
        // drawer.
        height = width - pixel;




        Log.d("total width in px = ",""+height);
        Log.d("total width in dp = ",""+height/(densityDpi / 160f));

        recyclerView.getLayoutParams().width = height;
        recyclerView.setHasFixedSize(true); // Letting the system know that the list objects are of fixed size
        // Stored globally so the fragments and onItemClick can refresh the drawer after changing
        // currentPosition or currentScreen.
        GlobalClass.adapter = new SectionAdapter(menuTitles, this,
                getApplicationContext());       // Creating the adapter for the drawer menu titles

        recyclerView
                .setAdapter(GlobalClass.adapter);        // Setting the adapter to RecyclerView

        layoutManager = new LinearLayoutManager(this);

        // Creating a layout Manager
        recyclerView.setLayoutManager(layoutManager);        // Setting the layout Manager
        drawerLayout = (DrawerLayout) findViewById(R.id.DrawerLayout);

        // Subclassed only to track drawer state in GlobalClass; the super calls keep the toggle's
        // own icon handling.
        drawerToggle = new ActionBarDrawerToggle(this,
                drawerLayout, toolbar, R.string.openDrawer,
                R.string.closeDrawer) {
            @Override
            public void onDrawerOpened(View view) {
                super.onDrawerOpened(view);

                // GlobalClass.drawerOpen is set true in onDrawerOpened and false in onDrawerClosed.
                // onBackPressed reads it.
                GlobalClass.drawerOpen = true;
            }

            @Override
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);

                GlobalClass.drawerOpen = false;
            }

        };


        // Registering the toggle lets it receive open and close events, which keeps
        // GlobalClass.drawerOpen current.
        drawerLayout.setDrawerListener(drawerToggle);


        // Matches the toolbar's drawer indicator to the drawer's current open or closed state.
        drawerToggle.syncState();

        super.setupAdView(this, (LinearLayout) findViewById(R.id.linearAdView), true);
        // Runs on every creation, including rotation; because the PendingIntent is shared, this
        // still leaves a single alarm.
        scheduleDailyNotification();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.sample, menu);
        // Returning true makes the inflated sample menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        return super.onOptionsItemSelected(item);
    }

    /**
     * Static so the framework can recreate it without a MainActivity instance; it reaches the
     * activity only through the static toolbar and getActivity().
     */
    public static class HomeFragment extends Fragment {
        ListView listView;
        SongAdapter songAdapter;


        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.homescreen, container, false);


            // Resets the drawer selection and the current screen to Home each time the view is
            // rebuilt, including on return from the back stack.
            GlobalClass.currentPosition = 1;
            GlobalClass.currentScreen = 1;
            // Rebinds the shared title view from the current toolbar and restores the title
            // whenever Home is shown.
            GlobalClass.actionBarTitle = (TextView) toolbar.findViewById(R.id.actionbarTxt);
            GlobalClass.actionBarTitle.setText("Item Songs");
            listView = (ListView) rootView.findViewById(R.id.listView);
            // A new SongAdapter bound to the host activity is built each time the view is rebuilt.
            songAdapter = new SongAdapter(getActivity());
            listView.setAdapter(songAdapter);
            return rootView;
        }
    }

}
