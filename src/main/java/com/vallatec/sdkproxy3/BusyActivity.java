package com.vallatec.sdkproxy3;

import android.os.Bundle;

import com.unity3d.player.UnityPlayerActivity;

/**
 * The game activity that BaseActivity starts (BUSY-ACTIVITY); its life cycle reaches the proxy.
 */
public class BusyActivity extends UnityPlayerActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseProxy.onBusyCreate(this, savedInstanceState);
    }
    @Override
    protected void onPause() {
        super.onPause();
        BaseProxy.onBusyPause();
    }
    @Override
    protected void onResume() {
        super.onResume();
        BaseProxy.onBusyResume();
    }
}
