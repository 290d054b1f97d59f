package com.elvivio.bollywooditemsongs.base;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;
import android.widget.LinearLayout;

import com.elvivio.bollywooditemsongs.ads.BannerAdView;

/**
 * Base of the app's activities: the support action bar and fragment manager, and the banner ad.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Puts a banner ad into adLayout when showBanner is true.
     */
    public void setupAdView(Activity activity, LinearLayout adLayout, boolean showBanner) {
        // With showBanner false, adLayout is left as it is. Each call with true adds one more
        // banner.
        if (showBanner)
            adLayout.addView(new BannerAdView(activity));
    }
}
