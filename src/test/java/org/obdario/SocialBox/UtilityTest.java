/*
 * These tests cover Utility's static helpers after Start.launchGame has created the game activity.
 * Activities that Utility starts show up as started by that game activity. Alarms, notifications,
 * connectivity and the package manager are read back through Robolectric shadows of the game
 * activity's services. Together the tests cover restarting, network detection, Flurry calls,
 * device info, sharing, local notifications, market checks and package installs.
 */
package org.obdario.SocialBox;

import static com.vallatec.sdkproxy3.Start.logged;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;

import com.vallatec.sdkproxy3.BaseActivity;
import com.vallatec.sdkproxy3.BusyActivity;
import com.vallatec.sdkproxy3.Start;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UtilityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * A fresh game activity is created before each test. Each helper below reads its starts and
     * services from it.
     */
    private BusyActivity game;

    @Before
    public void launch() {
        game = Start.launchGame().get();
        // This drops anything the game activity started while it was being set up, so started()
        // sees only what the test's Utility call starts.
        shadowOf(game).clearNextStartedActivities();
    }

    private Intent started() {
        // Each call takes the next started intent off the queue and gives null when none is left.
        // The install test relies on that null.
        return shadowOf(game).getNextStartedActivity();
    }

    private AlarmManager alarms() {
        return (AlarmManager) game.getSystemService(Context.ALARM_SERVICE);
    }

    private NotificationManager notifications() {
        return (NotificationManager) game.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void restartStartsTheLauncherOnTop() {
        Utility.RestartApplication();
        Intent intent = started();
        assertEquals(BaseActivity.class.getName(), intent.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TOP brings back an existing launcher and finishes the activities
        // above it, the game among them.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void detectNetworkFollowsTheActiveNetwork() {
        assertTrue(Utility.DetectNetwork());
        // Robolectric starts with an active network. Setting it to null must turn DetectNetwork
        // false.
        shadowOf((ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertFalse(Utility.DetectNetwork());
    }

    @Test
    public void flurryCallsReachFlurry() {
        Utility.FlurryStartSession("key1");
        Utility.FlurryLogEvent("level");
        // The two arrays pair by index into the event parameters, so "item" gets "gem" and "count"
        // gets "3", in that order.
        Utility.FlurryLogEvent("buy", new String[] {"item", "count"}, new String[] {"gem", "3"});
        Utility.FlurryEndSession();
        assertEquals(asList("init key1", "onStartSession", "logEvent level", "logEvent buy {item=gem, count=3}", "onEndSession"),
                logged("Flurry"));
    }

    @Test
    public void deviceInfoIsTheCpuInfo() throws Exception {
        // The expected text is the whole /proc/cpuinfo of the machine running the test, so this
        // test needs a system that has that file.
        assertEquals(new String(Files.readAllBytes(Paths.get("/proc/cpuinfo")), "UTF-8"), Utility.GetDeviceInfo());
    }

    @Test
    public void shareSendsTextOrTheImageFile() throws Exception {
        File image = folder.newFile("shot.png");
        // The paths tried are null, empty, a file that does not exist and an existing file. Only
        // the last turns the share into an image share.
        for (String path : asList(null, "", image.getPath() + ".missing", image.getPath())) {
            Utility.Share("hello", path, "subject", "Share via");
            Intent chooser = started();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            assertEquals("Share via", chooser.getStringExtra(Intent.EXTRA_TITLE));
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals("hello", send.getStringExtra(Intent.EXTRA_TEXT));
            assertEquals("subject", send.getStringExtra(Intent.EXTRA_SUBJECT));
            boolean file = image.getPath().equals(path);
            assertEquals(file ? "image/*" : "text/plain", send.getType());
            // The stream extra is the file's Uri only for the existing file and is absent
            // otherwise.
            assertEquals(file ? Uri.fromFile(image) : null, send.getParcelableExtra(Intent.EXTRA_STREAM));
        }
    }

    @Test
    public void localNotificationIsScheduledAndPostedWhenItFires() throws Exception {
        long now = System.currentTimeMillis();
        // The delays are in seconds, 3600 and 60.
        Utility.UpdateLocalNotification(7, "Energy", "Full again", 3600);
        Utility.UpdateLocalNotification(8, "Chest", "Ready", 60);
        List<ShadowAlarmManager.ScheduledAlarm> scheduled = shadowOf(alarms()).getScheduledAlarms();
        // One alarm is kept for each id.
        assertEquals(2, scheduled.size());
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms()).peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        // The next alarm is the 60-second one, due at now plus 60000 ms. The check allows one
        // second for time spent in the calls.
        assertTrue(Math.abs(alarm.getTriggerAtMs() - now - 60000) < 1000);

        for (ShadowAlarmManager.ScheduledAlarm each : scheduled)
            each.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        Notification posted = shadowOf(notifications()).getNotification(7);
        assertEquals("Energy", shadowOf(posted).getContentTitle());
        assertEquals("Full again", shadowOf(posted).getContentText());
        assertEquals("Chest", shadowOf(shadowOf(notifications()).getNotification(8)).getContentTitle());
        // Tapping a posted notification opens the launcher activity.
        Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(BaseActivity.class.getName(), tap.getComponent().getClassName());
    }

    @Test
    public void clearCancelsEveryAlarmAndNotification() throws Exception {
        // Ids 0 and 5 are scheduled, and only the first alarm, the 60-second one, is fired. That
        // leaves one posted notification and one pending alarm.
        Utility.UpdateLocalNotification(0, "Zero", "text", 60);
        Utility.UpdateLocalNotification(5, "Five", "text", 120);
        shadowOf(alarms()).peekNextScheduledAlarm().operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf(notifications()).size());

        // The clear must remove both the posted notification and the alarm that has not fired yet.
        Utility.ClearLocalNotifications();
        assertEquals(0, shadowOf(notifications()).size());
        assertEquals(0, shadowOf(alarms()).getScheduledAlarms().size());
    }

    @Test
    public void upgradeFlagsTellWhetherAMarketAppIsThere() {
        // With no app that handles the market link, the flags are 2. Once one resolves the link,
        // they are 3, so a market app adds 1.
        assertEquals(2, Utility.GetUpgradeFlags());
        ResolveInfo market = new ResolveInfo();
        market.activityInfo = new ActivityInfo();
        market.activityInfo.packageName = "market.app";
        market.activityInfo.name = "Market";
        // The intent must match the one GetUpgradeFlags resolves: a market link to the package
        // com.vallatec.mingjiang.baidu.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.vallatec.mingjiang.baidu"));
        shadowOf(game.getPackageManager()).addResolveInfoForIntent(view, market);
        assertEquals(3, Utility.GetUpgradeFlags());
    }

    @Test
    public void viewOnMarketOpensThisAppsPage() {
        Utility.ViewOnMarket();
        Intent intent = started();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.vallatec.mingjiang.baidu", intent.getDataString());
    }

    @Test
    public void installPackageNeedsTheFile() throws Exception {
        File apk = folder.newFile("update.apk");
        // A missing file gives false and starts no activity.
        assertFalse(Utility.InstallPackage(apk.getPath() + ".missing"));
        assertNull(started());
        // An existing file gives true and opens a view of its file Uri with the package archive
        // type.
        assertTrue(Utility.InstallPackage(apk.getPath()));
        Intent intent = started();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.fromFile(apk), intent.getData());
        assertEquals("application/vnd.android.package-archive", intent.getType());
    }
}
