/*
 * Posts a notification naming one randomly chosen song whenever this receiver gets a broadcast,
 * and does not read the incoming intent's contents. showNotification picks an index into
 * GlobalClass.songTitles and uses that title as the heading. It puts the index as a string extra
 * "pos" on an intent for SampleActivity. Tapping the notification launches that intent through a
 * back stack built with TaskStackBuilder, and the notification then dismisses itself.
 */
package com.elvivio.bollywooditemsongs.Notification;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;

import com.elvivio.bollywooditemsongs.Activites.MainActivity;
import com.elvivio.bollywooditemsongs.Activites.SampleActivity;
import com.elvivio.bollywooditemsongs.R;
import com.elvivio.bollywooditemsongs.Utils.GlobalClass;

import java.util.Random;

public class NotificationService extends BroadcastReceiver {

	@SuppressWarnings("deprecation")
	public void showNotification(Context context) {
		Intent myIntent= new Intent(context,SampleActivity.class);
		Random rand = new Random();
		// The index falls in [0, songTitles.length) and, once tapped, also selects from songIds in
		// SampleActivity, so songIds must be at least as long as songTitles.
		int randomNum = rand.nextInt(GlobalClass.songTitles.length);
		// Example: randomNum 2 gives the heading "3", a tab, then "Best Item Songs", and the extra
		// "pos" becomes "2".
		String subject = GlobalClass.songTitles[randomNum];		
		
		myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		myIntent.putExtra("pos", ""+randomNum);
		
		NotificationManager notificationManager=(NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		
		Bitmap icon = BitmapFactory.decodeResource(context.getResources(),R.drawable.logo);

		NotificationCompat.Builder builder=new NotificationCompat.Builder(context)
		.setSmallIcon(R.drawable.logo)
		.setLargeIcon(icon)
		.setAutoCancel(true)
		.setContentTitle(subject)
		.setContentText("Tap to play this rhyme");
		
		TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
		stackBuilder.addParentStack(MainActivity.class);
		stackBuilder.addNextIntent(myIntent);
		// Request code 1 with FLAG_UPDATE_CURRENT reuses a matching pending intent and replaces
		// its extras, so a tap opens the most recently chosen "pos".
		PendingIntent resultPendingIntent =stackBuilder.getPendingIntent(1, PendingIntent.FLAG_UPDATE_CURRENT);
		builder.setContentIntent(resultPendingIntent);
		builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
		// The fixed id 10 makes each new notification replace one that is still showing.
		notificationManager.notify(10,builder.build());
	}
	

	@Override
	public void onReceive(Context context, Intent intent) {
		showNotification(context);
	}

}
