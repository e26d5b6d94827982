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

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app in Robolectric as Android does, then plays Unity's part and prints what reaches
 * Unity: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    public static Intent launchIntent() {
        Application app = RuntimeEnvironment.getApplication();
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    public static BaseActivity launch(Intent intent) {
        return Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
    }

    /** The launcher starts from the package's launch intent, then the game activity it asks for. */
    public static ActivityController<BusyActivity> launchGame() {
        Intent game = shadowOf(launch(launchIntent())).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(BusyActivity.class, game).setup();
    }

    /** The messages logged under the tag. */
    public static List<String> logged(String tag) {
        List<String> messages = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
            messages.add(item.msg);
        return messages;
    }

    @Test
    public void run() {
        launchGame();
        System.out.println("Init: " + BaseProxy.Init(""));
        System.out.println("Login: " + BaseProxy.Login(""));
        System.out.println("DetectNetwork: " + Utility.DetectNetwork());
        for (String message : logged("Unity"))
            System.out.println("to Unity: " + message);
    }
}
