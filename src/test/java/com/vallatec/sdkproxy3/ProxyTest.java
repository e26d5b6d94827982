/*
 * These tests create the game activity, and with it the Proxy, through Start.launchGame. They then
 * call BaseProxy's static entry points and compare two logs: what the stub SDK logged under
 * "BDGameSDK" and what reached Unity under "Unity". The stub answers login and pay at once, using
 * the results set beforehand with setLoginResult and setPayResult. It keeps the listeners the
 * Proxy registers, so a test can fire them by hand.
 */
package com.vallatec.sdkproxy3;

import static com.vallatec.sdkproxy3.Start.logged;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import com.baidu.gamesdk.BDGameSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ProxyTest {
    @Test
    public void gameActivityStartsTheSdkAndReportsPauseAndResume() {
        ActivityController<BusyActivity> game = Start.launchGame();
        // Creating the game activity initialises the SDK with app id 1000, the key, the RELEASE
        // domain and landscape, then asks for the announcement. The activity's resume reaches the
        // SDK's onResume.
        assertEquals(asList("init 1000 app-key RELEASE LANDSCAPE", "getAnnouncementInfo", "onResume"), logged("BDGameSDK"));
        // The log is cleared so that only the later pause and resume are compared.
        ShadowLog.clear();
        game.pause().resume();
        assertEquals(asList("onPause", "onResume"), logged("BDGameSDK"));
    }

    @Test
    public void initListenersReportLogouts() {
        Start.launchGame();
        assertEquals(0, BaseProxy.Init(""));
        // Code -20 on an account change and code 1 on an invalid session must both stay silent.
        BDGameSDK.changeAccountListener.onResponse(-20, "", null);
        BDGameSDK.sessionInvalidListener.onResponse(1, "", null);
        assertEquals(asList(), logged("Unity"));
        // Only code -21 from the account-change listener and code 0 from the session listener send
        // a logout, each with empty data.
        BDGameSDK.changeAccountListener.onResponse(-21, "", null);
        BDGameSDK.sessionInvalidListener.onResponse(0, "", null);
        assertEquals(asList("SDKProxy.OnLogout ", "SDKProxy.OnLogout "), logged("Unity"));
    }

    @Test
    public void loginSendsTheAccountOrTheError() {
        Start.launchGame();
        ShadowLog.clear();
        // The result is set before the call because the stub's login answers within the call
        // itself.
        BDGameSDK.setLoginResult(0, "", "u1", "t1");
        assertEquals(0, BaseProxy.Login(""));
        // A successful login also shows the SDK's floating view.
        assertEquals(asList("login", "showFloatView"), logged("BDGameSDK"));
        // Success sends err 0 with the uid and token that the SDK gives after login.
        assertEquals(asList("SDKProxy.OnLogin {\"err\":0,\"id\":\"u1\",\"tk\":\"t1\"}"), logged("Unity"));

        ShadowLog.clear();
        BDGameSDK.setLoginResult(-21, "refused", null, null);
        BaseProxy.Login("");
        // Failure sends err 1 with the SDK's own code and description, and no account.
        assertEquals(asList("SDKProxy.OnLogin {\"err\":1,\"code\":-21,\"data\":\"refused\"}"), logged("Unity"));
    }

    @Test
    public void logoutReturnsZero() {
        Start.launchGame();
        assertEquals(0, BaseProxy.Logout(""));
        // Logout answers 0 and sends nothing to Unity itself.
        assertEquals(asList(), logged("Unity"));
    }

    @Test
    public void payMapsTheSdkOutcome() {
        Start.launchGame();
        ShadowLog.clear();
        // Text that is not a JSON object gives 11 and never reaches the SDK.
        assertEquals(11, BaseProxy.Pay("not json"));
        assertEquals(asList(), logged("BDGameSDK"));

        // The stub prints the order as serial, product, cents, cp uid and ratio. The expected "o7
        // gems 600 a9 1" therefore shows order, name, amount and acc mapped to those fields, with
        // ratio 1.
        String order = "{\"order\":\"o7\",\"name\":\"gems\",\"amount\":600,\"acc\":\"a9\"}";
        BDGameSDK.setPayResult(0, "");
        // Pay answers 0 once the order is handed over, and the outcome reaches Unity only by
        // callback.
        assertEquals(0, BaseProxy.Pay(order));
        assertEquals(asList("pay o7 gems 600 a9 1"), logged("BDGameSDK"));
        BDGameSDK.setPayResult(-32, "");
        BaseProxy.Pay(order);
        BDGameSDK.setPayResult(-30, "failed");
        BaseProxy.Pay(order);
        BDGameSDK.setPayResult(-31, "cancelled");
        BaseProxy.Pay(order);
        // Codes 0 and -32 both give err 0 and -30 gives err 1. Code -31 gives err 2 and carries
        // the SDK description.
        assertEquals(asList("SDKProxy.OnPay {\"err\":0}", "SDKProxy.OnPay {\"err\":0}", "SDKProxy.OnPay {\"err\":1}",
                "SDKProxy.OnPay {\"err\":2,\"data\":\"cancelled\"}"), logged("Unity"));
    }

    @Test
    public void exitReachesUnityWhenTheSdkReportsIt() {
        Start.launchGame();
        // The stub fires the exit listener inside gameExit, so Exit sends OnExit with empty data
        // before it returns.
        assertEquals(0, BaseProxy.Exit(""));
        assertEquals(asList("SDKProxy.OnExit "), logged("Unity"));
    }
}
