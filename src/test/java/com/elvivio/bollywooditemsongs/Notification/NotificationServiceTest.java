/*
 * Calls NotificationService.onReceive directly with an empty intent and checks the result: exactly
 * one notification, whose tap opens SampleActivity for a song and whose title is that song's title
 * from GlobalClass.songTitles.
 */
package com.elvivio.bollywooditemsongs.Notification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.elvivio.bollywooditemsongs.Activites.SampleActivity;
import com.elvivio.bollywooditemsongs.Utils.GlobalClass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NotificationServiceTest {

    @Test
    public void postsOneSongNotificationThatOpensItsVideo() {
        Context context = RuntimeEnvironment.getApplication();
        new NotificationService().onReceive(context, new Intent());

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        // The content intent can hold several intents as a back stack; the last one is the
        // activity that is shown.
        Intent[] stack = shadowOf(posted.get(0).contentIntent).getSavedIntents();
        Intent open = stack[stack.length - 1];
        assertEquals(SampleActivity.class.getName(), open.getComponent().getClassName());
        // The song is read back from the "pos" extra, so the title check holds for whichever
        // position the notification picked.
        int pos = Integer.parseInt(open.getStringExtra("pos"));
        assertEquals(GlobalClass.songTitles[pos], posted.get(0).extras.getString(Notification.EXTRA_TITLE));
    }
}
