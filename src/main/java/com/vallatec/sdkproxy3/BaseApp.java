package com.vallatec.sdkproxy3;

import android.app.ActivityManager;
import android.app.Application;
import android.os.Process;

import org.acra.ACRA;
import org.acra.annotation.ReportsCrashes;

/**
 * Starts crash reporting; the data that the game gives through InitACRAData rides on every report.
 */
@ReportsCrashes
public class BaseApp extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        ACRA.init(this);
    }

    /** True in the app's main process, whose name is the package name. */
    protected boolean IsMainProcess() {
        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            if (info.pid == Process.myPid())
                return getPackageName().equals(info.processName);
        }
        return false;
    }

    public static void InitACRAData(String data) {
        ACRA.getErrorReporter().putCustomData("data", data);
    }
}
