/*
 * Unity calls the static entry points Init, Exit, Login, Logout and Pay, and each one forwards to
 * the matching hook of the single Proxy that onBusyCreate creates. The Proxy reports back through
 * the Callback methods, and each of these sends its data to one method of Unity's SDKProxy object.
 * Because _proxy is set only in onBusyCreate, the game activity's onCreate must run before any
 * entry point. A later onCreate replaces both the activity and the Proxy.
 */
package com.vallatec.sdkproxy3;

import android.app.Activity;
import android.os.Bundle;

import com.unity3d.player.UnityPlayer;

/**
 * The entry points that Unity calls, each running the hook of the one Proxy, and the callbacks
 * that send the JSON results back to Unity's SDKProxy object.
 */
public abstract class BaseProxy {
    /**
     * Null until onBusyCreate runs, so an entry point called before that throws
     * NullPointerException.
     */
    private static BaseProxy _proxy;
    private static Activity _activity;

    protected abstract int _Init(String data);
    protected abstract int _Exit(String data);
    protected abstract int _Login(String data);
    protected abstract int _Logout(String data);
    protected abstract int _Pay(String data);
    protected abstract void _onBusyCreate(Bundle savedInstanceState);
    protected abstract void _onBusyPause();
    protected abstract void _onBusyResume();

    /**
     * Gives the activity that was last passed to onBusyCreate, or null before the first one.
     */
    public static Activity GetActivity() {
        return _activity;
    }

    /**
     * Returns whatever the Proxy hook returns. The tests expect 0 for a started call and 11 for
     * pay data that is not a JSON object.
     */
    public static int Init(String data) { return _proxy._Init(data); }
    public static int Exit(String data) { return _proxy._Exit(data); }
    public static int Login(String data) { return _proxy._Login(data); }
    public static int Logout(String data) { return _proxy._Logout(data); }
    public static int Pay(String data) { return _proxy._Pay(data); }

    /**
     * The game object name must match the Unity object exactly. A message to an object that does
     * not exist is simply not delivered.
     */
    protected static void CallbackLogin(String data) { UnityPlayer.UnitySendMessage("SDKProxy", "OnLogin", data); }
    protected static void CallbackLogout(String data) { UnityPlayer.UnitySendMessage("SDKProxy", "OnLogout", data); }
    protected static void CallbackPay(String data) { UnityPlayer.UnitySendMessage("SDKProxy", "OnPay", data); }
    protected static void CallbackExit(String data) { UnityPlayer.UnitySendMessage("SDKProxy", "OnExit", data); }

    /**
     * The activity is stored before the Proxy is built, so the Proxy's create hook can already
     * reach it through GetActivity.
     */
    static void onBusyCreate(Activity activity, Bundle savedInstanceState) {
        _activity = activity;
        _proxy = new Proxy();
        _proxy._onBusyCreate(savedInstanceState);
    }
    /**
     * Pause and resume assume that a create has already happened.
     */
    static void onBusyPause() { _proxy._onBusyPause(); }
    static void onBusyResume() { _proxy._onBusyResume(); }
}
