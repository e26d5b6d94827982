/*
 * Application class that calls BDGameSDK.initApplication only when IsMainProcess() returns false.
 */
package com.vallatec.sdkproxy3;

import com.baidu.gamesdk.BDGameSDK;

public final class MainApp extends BaseApp {
    @Override
    public void onCreate() {
        super.onCreate();
        if (!IsMainProcess())
            BDGameSDK.initApplication(this);
    }
}
