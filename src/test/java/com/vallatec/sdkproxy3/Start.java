package com.vallatec.sdkproxy3;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.obdario.SocialBox.Utility;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app in Robolectric as Android does, then plays Unity's part and prints what reaches
 * Unity: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    /** The launcher starts from the package's launch intent, then the game activity it asks for. */
    public static ActivityController<BusyActivity> launchGame() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        BaseActivity base = Robolectric.buildActivity(BaseActivity.class, launch).setup().get();
        Intent game = shadowOf(base).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(BusyActivity.class, game).setup();
    }

    @Test
    public void run() {
        launchGame();
        System.out.println("Init: " + BaseProxy.Init(""));
        System.out.println("Login: " + BaseProxy.Login(""));
        System.out.println("DetectNetwork: " + Utility.DetectNetwork());
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity"))
            System.out.println("to Unity: " + item.msg);
    }
}
