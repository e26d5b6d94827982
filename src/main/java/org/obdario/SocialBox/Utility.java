/*
 * Static helpers called from the Unity side, each taking its context from
 * UnityPlayer.currentActivity: app restart, network check, Flurry analytics, CPU info, sharing,
 * market and APK install, and local notifications. UpdateLocalNotification and
 * ClearLocalNotifications share the ids set in the notifications preferences. The first adds each
 * scheduled id, and the second cancels the alarms for those ids and empties the set. Scheduled
 * alarms are delivered to NotificationReceiver, which posts the notification. GetUpgradeFlags
 * reports bits that a caller can check before using ViewOnMarket or InstallPackage.
 */
package org.obdario.SocialBox;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.flurry.android.FlurryAgent;
import com.unity3d.player.UnityPlayer;
import com.vallatec.sdkproxy3.BaseApp;
import com.vallatec.tiantian.NotificationReceiver;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Utility {

    public static void RestartApplication() {
        Activity activity = UnityPlayer.currentActivity;
        // Restarts by starting the package's launch activity with CLEAR_TOP from the current
        // activity; no process is killed.
        Intent startIntent = activity.getBaseContext().getPackageManager().getLaunchIntentForPackage(activity.getBaseContext().getPackageName());
        startIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(startIntent);
    }

    public static boolean DetectNetwork() {
        boolean result = false;
        Activity activity = UnityPlayer.currentActivity;
        ConnectivityManager connectivitymanager = (ConnectivityManager)activity.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if(connectivitymanager != null)
        {
            NetworkInfo networkinfo = connectivitymanager.getActiveNetworkInfo();
            // True only when an active network exists and reports itself available; a missing
            // service or no active network gives false.
            if(networkinfo != null && networkinfo.isAvailable())
                result = true;
        }
        return result;
    }

    public static void FlurryStartSession(String apikey) {
        Context context = UnityPlayer.currentActivity;
        // Initializes Flurry with the given key, then starts a session on the current activity;
        // FlurryEndSession ends it on the same context.
        FlurryAgent.init(context, apikey);
        FlurryAgent.onStartSession(context);
    }

    public static void FlurryEndSession() {
        Context context = UnityPlayer.currentActivity;
        FlurryAgent.onEndSession(context);
    }

    public static void FlurryLogEvent(String eventid) {
        FlurryAgent.logEvent(eventid);
    }

    public static void FlurryLogEvent(String eventid, String[] keyList, String[] valueList) {
        Map<String, String> map = new HashMap<String, String>();
        // Pairs keys with values by index for keyList.length entries, so valueList must be at
        // least as long, and a repeated key keeps its last value. Example: keys a,b with values
        // 1,2 log a=1 and b=2.
        for(int i = 0; i != keyList.length; ++i)
            map.put(keyList[i], valueList[i]);
        FlurryAgent.logEvent(eventid, map);
    }

    public static String GetDeviceInfo() {
        String data="";
        try {
            StringBuffer sb = new StringBuffer();
            // Reads /proc/cpuinfo one char at a time into a string; any exception returns the
            // exception's text in place of the data, so callers get a string either way.
            BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/cpuinfo")));
            while (true) {
                int i = reader.read();
                if (i == -1)
                    break;
                sb.append((char)i);
            }
            reader.close();
            data = sb.toString();
        } catch (Exception e) {
            data = e.toString();
        }
        return data;
    }

    public static void InitACRAData(String data) {
        BaseApp.InitACRAData(data);
    }

    public static void Share(String text,String imagepath,String title,String dialogtitle){
        Activity activity=UnityPlayer.currentActivity;

        Intent it = new Intent();
        it.setAction(Intent.ACTION_SEND);
        it.putExtra(Intent.EXTRA_TEXT, text);

        boolean plaintext = true;
        if (imagepath!=null && !imagepath.equals("")) {
            File file=new File(imagepath);
            if (file.exists() && file.isFile()) {
                it.setType("image/*");
                Uri uri = Uri.fromFile(file);
                it.putExtra(Intent.EXTRA_STREAM, uri);
                plaintext=false;
            }
        }
        if (plaintext) it.setType("text/plain");
        it.putExtra(Intent.EXTRA_SUBJECT, title);
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(Intent.createChooser(it,dialogtitle));
    }

    public static void UpdateLocalNotification(int id,String title,String text,int delay) {
        Context context=UnityPlayer.currentActivity;
        Intent intent=new Intent(context,NotificationReceiver.class);
        intent.putExtra("id",id);
        intent.putExtra("title",title);
        intent.putExtra("text",text);
        // The alarm's request code is the notification id, and FLAG_UPDATE_CURRENT replaces the
        // extras, so scheduling an id again replaces its pending alarm and updates its text.
        PendingIntent sender=PendingIntent.getBroadcast(context,id,intent,PendingIntent.FLAG_UPDATE_CURRENT);
        Calendar calendar=Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // Fires delay seconds from now in wall-clock time and wakes the device; a delay of 3600
        // fires one hour later.
        calendar.add(Calendar.SECOND,delay);
        AlarmManager am=(AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        am.set(AlarmManager.RTC_WAKEUP,calendar.getTimeInMillis(),sender);
        // Remembers the id, so ClearLocalNotifications can cancel its alarm later.
        SharedPreferences prefs=context.getSharedPreferences("notifications",Context.MODE_PRIVATE);
        // Copied into a new set before adding, since the set returned by getStringSet must not be
        // modified in place.
        Set<String> ids=new HashSet<String>(prefs.getStringSet("ids",new HashSet<String>()));
        ids.add(String.valueOf(id));
        prefs.edit().putStringSet("ids",ids).apply();
    }

    public static void ClearLocalNotifications() {
        Context context=UnityPlayer.currentActivity;

        Intent intent=new Intent(context,NotificationReceiver.class);
        // Cancels the alarm with request code 0 and those of every id scheduled since the last
        // clear. cancelAll below removes every notification already shown.
        PendingIntent sender=PendingIntent.getBroadcast(context,0,intent,PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager am=(AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        am.cancel(sender);
        SharedPreferences prefs=context.getSharedPreferences("notifications",Context.MODE_PRIVATE);
        // Extras don't count when Android matches PendingIntents, so this bare intent with each
        // stored request code finds the alarm scheduled for that id; ids were stored with
        // String.valueOf and parse back to the same ints.
        for (String id : prefs.getStringSet("ids",new HashSet<String>()))
            am.cancel(PendingIntent.getBroadcast(context,Integer.parseInt(id),intent,PendingIntent.FLAG_UPDATE_CURRENT));
        // Removing the set afterwards means the next clear covers only ids scheduled after this
        // one.
        prefs.edit().remove("ids").apply();

        NotificationManager mgr=(NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        mgr.cancelAll();
    }

    private static Intent CreateMarketIntent(Context context) {
        Intent intent=new Intent(Intent.ACTION_VIEW);
        // The market URI carries this app's own package name.
        intent.setData(Uri.parse("market://details?id="+context.getPackageName()));
        return intent;
    }

    public static int GetUpgradeFlags() {
        int flags=0;
        Context context=UnityPlayer.currentActivity;
        Intent intent=CreateMarketIntent(context);
        // Bit 1 is set when some activity can open the market intent, and bit 2 when
        // targetSdkVersion is below 24. Example: a market app present and target 23 give 3; no
        // market app and target 26 give 0.
        List<ResolveInfo> resolveInfo=context.getPackageManager().queryIntentActivities(intent,PackageManager.MATCH_DEFAULT_ONLY);
        if (resolveInfo.size()>0) flags|=1;  //a market app is available
        if (context.getApplicationInfo().targetSdkVersion < 24) flags|=2; //apk can be installed from a file uri
        return flags;
    }

    public static void ViewOnMarket() {
        Context context=UnityPlayer.currentActivity;
        Intent intent=CreateMarketIntent(context);
        // Starts the market intent directly; if no activity handles it, startActivity throws
        // ActivityNotFoundException, and bit 1 of GetUpgradeFlags is the check for that.
        context.startActivity(intent);
    }

    public static boolean InstallPackage(String path) {
        File file=new File(path);
        // Returns false without starting anything when the file is missing; otherwise it hands the
        // file URI to the package installer and returns true, the case that bit 2 of
        // GetUpgradeFlags checks.
        if (!file.exists()) return false;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        UnityPlayer.currentActivity.startActivity(intent);
        return true;
    }
}
