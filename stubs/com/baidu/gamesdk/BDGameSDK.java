/*
 * Stand-in for the Baidu game SDK, a sign-in and pay service that is not rebuilt here. Init
 * answers 0; login answers not signed in and pay answers unpaid, unless a test's own call to
 * setLoginResult or setPayResult gives another answer; gameExit reports the exit at once. The
 * listeners set by the game are kept so that a test can fire them. The rest only logs, under the
 * tag "BDGameSDK".
 */
package com.baidu.gamesdk;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import com.baidu.platformsdk.PayOrderInfo;

public class BDGameSDK {
    private static final String TAG = "BDGameSDK";
    public static IResponse<Void> changeAccountListener, sessionInvalidListener;
    private static int loginCode = -1, payCode = -30;
    private static String loginDesc = "not signed in", payDesc = "not paid", uid, accessToken;

    /** For tests only: the answer of the next logins. */
    public static void setLoginResult(int code, String desc, String newUid, String newAccessToken) {
        loginCode = code;
        loginDesc = desc;
        uid = newUid;
        accessToken = newAccessToken;
    }

    /** For tests only: the answer of the next payments. */
    public static void setPayResult(int code, String desc) {
        payCode = code;
        payDesc = desc;
    }

    public static void initApplication(Application application) {
        Log.i(TAG, "initApplication");
    }

    public static void init(Activity activity, BDGameSDKSetting setting, IResponse<Void> response) {
        Log.i(TAG, "init " + setting.appId + " " + setting.appKey + " " + setting.domain + " " + setting.orientation);
        response.onResponse(0, "", null);
    }

    public static void getAnnouncementInfo(Activity activity) {
        Log.i(TAG, "getAnnouncementInfo");
    }

    public static void setSuspendWindowChangeAccountListener(Activity activity, IResponse<Void> listener) {
        changeAccountListener = listener;
    }

    public static void setSessionInvalidListener(IResponse<Void> listener) {
        sessionInvalidListener = listener;
    }

    public static void login(IResponse<Void> response) {
        Log.i(TAG, "login");
        response.onResponse(loginCode, loginDesc, null);
    }

    public static String getLoginUid() {
        return uid;
    }

    public static String getLoginAccessToken() {
        return accessToken;
    }

    public static void showFloatView(Activity activity) {
        Log.i(TAG, "showFloatView");
    }

    public static void pay(Activity activity, PayOrderInfo order, String notifyUrl, IResponse<PayOrderInfo> response) {
        Log.i(TAG, "pay " + order);
        response.onResponse(payCode, payDesc, order);
    }

    public static void gameExit(Activity activity, OnGameExitListener listener) {
        Log.i(TAG, "gameExit");
        listener.onGameExit();
    }

    public static void onPause(Activity activity) {
        Log.i(TAG, "onPause");
    }

    public static void onResume(Activity activity) {
        Log.i(TAG, "onResume");
    }
}
