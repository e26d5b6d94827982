/*
 * These tests start the launcher activity under Robolectric. They check that the launcher starts
 * BusyActivity for a result, passing its launch flags and data on as extras. They check that a
 * result with REBOOT-FLAG true starts the game again, while false finishes the launcher. They also
 * check that the app is MainApp and that crash reports carry the data set through
 * Utility.InitACRAData.
 */
package com.vallatec.sdkproxy3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.vallatec.sdkproxy3.Start.launch;
import static com.vallatec.sdkproxy3.Start.launchIntent;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.acra.ACRA;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.obdario.SocialBox.Utility;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    @Test
    public void launcherStartsTheGameWithTheLaunchFlagsAndData() {
        // The data URI and the extra flag are added so the test can see both copied into the
        // started intent.
        Intent intent = launchIntent().setData(Uri.parse("mingjiang://open")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ShadowActivity.IntentForResult started = shadowOf(launch(intent)).getNextStartedActivityForResult();
        assertEquals(BusyActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(3255467, started.requestCode);
        // The extra must equal every flag of the launch intent, both the launcher's own flags and
        // NEW_TASK.
        assertEquals(intent.getFlags(), started.intent.getIntExtra("BASE-INTENT-FLAGS", -1));
        assertEquals("mingjiang://open", started.intent.getStringExtra("BASE-INTENT-DATASTR"));
    }

    @Test
    public void gameResultRebootsTheGameOrFinishes() {
        BaseActivity base = launch(launchIntent());
        ShadowActivity shadow = shadowOf(base);
        Intent game = shadow.getNextStartedActivityForResult().intent;
        // This delivers the result to the launcher as if the started game had finished with it.
        shadow.receiveResult(game, Activity.RESULT_OK, new Intent().putExtra("REBOOT-FLAG", true));
        ShadowActivity.IntentForResult again = shadow.getNextStartedActivityForResult();
        assertEquals(BusyActivity.class.getName(), again.intent.getComponent().getClassName());
        assertEquals(3255467, again.requestCode);
        // A restarted game carries no launch-flags extra, so the launch extras only go with the
        // first start.
        assertFalse(again.intent.hasExtra("BASE-INTENT-FLAGS"));
        assertFalse(base.isFinishing());

        shadow.receiveResult(game, Activity.RESULT_OK, new Intent().putExtra("REBOOT-FLAG", false));
        assertTrue(base.isFinishing());
        // After finishing, the launcher starts nothing more.
        assertNull(shadow.getNextStartedActivityForResult());
    }

    @Test
    public void appStartsCrashReportsCarryingTheGameData() {
        // The runner builds the application class that the app declares, so this also proves that
        // MainApp is the one in use.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MainApp);
        Utility.InitACRAData("player 42");
        // The value is read back under the key "data", the same key BaseApp.InitACRAData uses.
        assertEquals("player 42", ACRA.getErrorReporter().getCustomData("data"));
        // the main process does not run the SDK's application init
        assertTrue(ShadowLog.getLogsForTag("BDGameSDK").isEmpty());
    }
}
