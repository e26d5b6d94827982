/*
 * Turns a scheduled broadcast into a status-bar notification. The sender's title, text and id
 * extras become the notification's title, body and ticker, and its id. Tapping the notification
 * opens the app's launch activity. Nothing is posted if the app icon or the launch intent cannot
 * be found.
 */
package com.vallatec.tiantian;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.NotificationCompat;

public class NotificationReceiver extends BroadcastReceiver{
    @Override
    public void onReceive(Context context, Intent intent) {
        String content=intent.getStringExtra("text");
        PackageManager pm=context.getPackageManager();
        String package_name=context.getPackageName();
        // Stays 0 when the package lookup fails, and the check below treats 0 as no icon.
        int icon=0;
        try {
            icon=pm.getApplicationInfo(package_name,0).icon;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Intent start_intent=pm.getLaunchIntentForPackage(package_name);
        if (start_intent!=null && icon!=0) {
            start_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            // Every notification uses request code 0 with the same launch intent, so all of them
            // share one PendingIntent.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, start_intent, 0);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                    .setContentTitle(intent.getStringExtra("title"))
                    .setContentText(content)
                    .setTicker(content)
                    .setSmallIcon(icon)
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent);
            NotificationManager mgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // A missing id extra becomes 0, and posting with an id that is already shown replaces
            // that notification.
            mgr.notify(intent.getIntExtra("id", 0), builder.build());
        }
    }
}
