/*
 * Holds app-wide state in public static fields that activities, adapters and the notification
 * receiver read and write directly, plus the song catalogue as two fixed arrays. As the
 * Application subclass it is created before any activity or receiver runs in the process. Its
 * onCreate stores the instance and starts analytics tracking, and the static values last only as
 * long as the process.
 */
package com.elvivio.bollywooditemsongs.Utils;

import android.app.Application;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elvivio.bollywooditemsongs.analytics.Tracker;

public class GlobalClass extends Application {

    public static View view = null;
    public static int pageIndex = 0;
    public static String lastSelected = "Nil";
    /**
     * SectionAdapter highlights the drawer row whose adapter position equals this value; 1 is the
     * first row after that adapter's header.
     */
    public static int currentPosition = 1;
    public static int rhymeIndex = 0;
    public static boolean isPlaying = false;
    public static boolean isLoaded = false;
    public static boolean isAdShown = false;
    public static boolean isEnabled = true;
    public static TextView textView;
    /** The toolbar's title view, set by MainActivity and HomeFragment. */
    public static TextView actionBarTitle;
    /** The screen in MainActivity's container: 1 Home, 3 About Us. */
    public static int currentScreen;
    public static boolean itemClicked = false;
    public static int homeRequest = 0;
    /** Kept by MainActivity's drawer toggle callbacks; onBackPressed reads it. */
    public static boolean drawerOpen = false;
    /**
     * SongAdapter calls notifyDataSetChanged on this after a share, so it must be assigned before
     * a share icon is tapped.
     */
    public static RecyclerView.Adapter adapter;
    public static int backPressCount = 0;
    public static int errorCount = 0;
    public static String searchQuery = "";
    public static String shareText = "";
    public static Context appContext = null;
    private static GlobalClass instance;
    /**
     * Incremented by SongAdapter each time a song title is tapped.
     */
    public static int clickCount = 0;
    public static int launchCount = 1;
    public static final String TAG = GlobalClass.class.getSimpleName();

    /**
     * Holds 70 entries, matching the 70 titles below, so any index valid for songTitles is valid
     * here too.
     */
    public static final String songIds[] = {
            "x2duf29", "x2y6mqf", "x28p7lm", "x2dkcsm", "x2xgnzc","x334mzr","x37d81y","x2yarf7","x37r9hi","x3fmbly",
            "x3ft77e","x3a66ai","x3dzce5","x3i1xg5","x3cdmyk", "x39ppcr","x16x8k5","xmze65","x2djc2w", "x2hrqvi",
            "x371f9y", "x2zgfnb", "x3g2qit", "x31pxyx", "x30wh76","x2tbkgo","x1b567l", "x3b32yb", "x2lvbgk", "x2lz2fi",
            "x2lvb3f", "x2v8tv3", "x3g74e7", "x3o4k9o", "x3g0lgi", "x2hmdn0", "x37a9wg", "x331j51", "x2y7k17", "x3goamh",
            "x3gf81w", "x2qsk8w", "x2yrujp", "x2jui02", "x2jxmyv", "x2y5oke", "x2icazm", "x2sbluc", "x3g032a", "x3ihs1y",
            "x38s19w","x25vh4i","x34njq0","x3bax7y","x2a5ait","x3mw53p","x3m3opn","x3m3nu3","x3n48rb","x18o7nh","x3kc05u","x2rge5b","x2sc5q9","x28p7lm",
            "x3lwjz3","x3g0lgi","x3i5d47","x3ja1pf","x3l4j2p","x3gnqqe"
    };

    /**
     * Each title starts with its 1-based number and a tab, so index i shows number i+1;
     * SongAdapter uses this array's length as its row count.
     */
    public static final String songTitles[] = {
            "1\tLaila Main Laila", "2\tNachan Farrate", "3\tBest Item Songs",
            "4\tFashion Khatam Mujhpe", "5\tMera Naam Mary Hai",
            "6\tAwesome Mora Mahiya","7\tJugni Peeke Tight Hai","8\tDJ Wale Babu"
            ,"9\tAaj Raat Ka Scene","10\tManma Emotion Jaage","11\tShakar Wandaan",
            "12\tDeewani Mastani","13\tPinga","14\tTukur Tukur","15\tAaj Unse Milna Hai",
            "16\tPrem Ratan Dhan Payo","17\tJAD MEHNDI LAG LAG JAAVE","18\tMera Sona Sajan",
            "19\tMedley Full Video Song","20\tMehndi Laga K Rakhna","21\tTutti Frutti",
            "22\tJHANJARIA PEHNA DO","23\tDaant Saiyaan Ne","24\tRaat Ke Baara Baje",
            "25\tBilli Billi Akkh","26\tNaach Basanti","27\tChickni kamar pe",
            "28\tChikni Chameli","29\tHot Item Songs","30\tChittiyaan Kalaiyaan",
            "31\tDance Performance","32\tBaby Doll","33\tDance Performance",
            "34\tMahek Leone Ki","35\tNakhra Nawabi","36\tItem songs of katrina kaif",
            "37\tIshq Kamla","38\tItem Songs Nonstop","39\tPakistani Mujra",
            "40\tMunni Badnaam Hui","41\tSheila Ki Jawani","42\tGhaghara","43\tSelfie Le Le Re","44\tFashion Khatam Mujhpe",
            "45\tEk Paheli Leela","46\tUllu Ki Patthi","47\tTop 10 Item Songs","48\tAao Raja","49\tIshaq Ka Garam Masala",
            "50\tMain Item Song Kerne Ayi Hu","51\tLalla Lalla Lori","52\tPiya Tu Ab To Aaja","53\tAab Ka Kari E Neta ji",
            "54\tMiss India Marti Mujhpe","55\tGulabo Bai","56\tPyar Ki Shokiya","57\tPakado Na Mhari Najuk Kalai",
            "58\tNEW LATEST BOLLYWOOD","59\tBilli","60\tHot Item Song","61\tNon stop","62\tShakira","63\tJimmy Jimmy Ajaa Ajaa",
            "64\tBest Item Songs","65\tTu Kheench Meri Photo","66\tNakhra Nawabi","67\tCar Mein Music Baja","68\tAaj Mood Ishqholic Hai",
            "69\tHor Nach","70\tMain Super Girl From China"
    };

    /**
     * Runs once per process before any activity starts; Tracker is initialised with this
     * application before the first screen event, APP, is sent through its shared instance.
     */
    public void onCreate() {
        super.onCreate();
        // Keeps a static reference to the running application object.
        instance = this;
        Tracker.init(this);
        Tracker.getInstance().sendScreen(Tracker.Screen.APP);
    }
}
