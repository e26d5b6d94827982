/*
 * Connects the Baidu game SDK to the proxy base. Each overridden _Init, _Exit, _Login, _Logout and
 * _Pay returns a status code at once. The SDK's later answer is turned into a JSON or empty string
 * and sent through the static Callback methods. _onBusyCreate reads the app id and key from the
 * app's meta-data and initializes the SDK in landscape release mode, ending the process if that
 * fails. _onBusyPause and _onBusyResume forward the activity lifecycle to the SDK.
 */
package com.vallatec.sdkproxy3;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.BDGameSDKSetting;
import com.baidu.gamesdk.IResponse;
import com.baidu.gamesdk.OnGameExitListener;
import com.baidu.platformsdk.PayOrderInfo;

public class Proxy extends BaseProxy {
    @Override
    protected int _Init(String data) {
        // Switching account from the floating window reports a logout for every result code except
        // -20.
        BDGameSDK.setSuspendWindowChangeAccountListener(GetActivity(),
                new IResponse<Void>() {
                    @Override
                    public void onResponse(int resultCode, String resultDesc, Void extraData) {
                        switch (resultCode) {
                            case -20:
                                break;
                            default:
                                // 需要重新登录
                                Proxy.CallbackLogout("");
                        }
                    }
                });
        // Only result code 0 from the session-invalid listener reports a logout; other codes are
        // ignored.
        BDGameSDK.setSessionInvalidListener(new IResponse<Void>() {
            @Override
            public void onResponse(int resultCode, String resultDesc, Void extraData) {
                switch (resultCode) {
                    case 0:
                        // session失效【需要重新登录】
                        Proxy.CallbackLogout("");
                        break;
                    default:
                        break;
                }
            }
        });
        // Zero means the listeners were registered; no SDK result is awaited here.
        return 0;
    }
    @Override
    protected int _Exit(String data) {
        // CallbackExit fires only if the SDK calls onGameExit, so returning 0 only means the exit
        // was requested.
        BDGameSDK.gameExit(GetActivity(), new OnGameExitListener() {
            @Override
            public void onGameExit() {
                //退出游戏
                Proxy.CallbackExit("");
            }
        });
        return 0;
    }
    @Override
    protected int _Login(String data) {
        BDGameSDK.login(new IResponse<Void>() {
            @Override
            public void onResponse(int resultCode, String resultDesc, Void extraData) {
                // Success sends err 0 with the SDK's current uid as id and access token as tk,
                // then shows the floating view; any other code sends err 1 with the SDK's code and
                // message.
                WrappedJSON json = new WrappedJSON();
                switch (resultCode) {
                    case 0:
                        json.Put("err", 0);
                        json.Put("id", BDGameSDK.getLoginUid());
                        json.Put("tk", BDGameSDK.getLoginAccessToken());
                        BDGameSDK.showFloatView(GetActivity());
                        break;
                    default:
                        // 登录失败,错误码:resultCode， 错误消息:resultDesc
                        json.Put("err", 1);
                        json.Put("code", resultCode);
                        json.Put("data", resultDesc);
                }
                Proxy.CallbackLogin(json.toString());
            }
        });
        return 0;
    }
    @Override
    protected int _Logout(String data) {
        // Nothing is sent to the SDK and CallbackLogout is not called here; logout reports come
        // from the listeners set in _Init.
        return 0;
    }
    @Override
    protected int _Pay(String data) {
        int result;
        // Returns 11 when data does not parse as JSON; otherwise the order is submitted and 0 is
        // returned before payment completes. Example:
        // {"order":"A1","name":"Gem","amount":600,"acc":"u9"} gives serial A1, product Gem, 600
        // passed to setTotalPriceCent and cp uid u9.
        WrappedJSON json = WrappedJSON.Parse(data);
        if (json==null)
            result = 11;
        else {
            PayOrderInfo payOrderInfo = new PayOrderInfo();
            payOrderInfo.setCooperatorOrderSerial(json.GetString("order"));
            payOrderInfo.setProductName(json.GetString("name"));
            payOrderInfo.setTotalPriceCent(json.GetInt("amount"));
            payOrderInfo.setCpUid(json.GetString("acc"));
            // The ratio is fixed at 1 for every order.
            payOrderInfo.setRatio(1);
            BDGameSDK.pay(GetActivity(), payOrderInfo, null, new IResponse<PayOrderInfo>() {
                @Override
                public void onResponse(int resultCode, String resultDesc, PayOrderInfo extraData) {
                    WrappedJSON json = new WrappedJSON();
                    // 0 and -32 map to err 0, -30 to err 1, and -31 to err 2 with the SDK message;
                    // any other code still calls CallbackPay, but with no err key put.
                    switch (resultCode) {
                        case 0:
                        case -32:
                            //充值成功或订单已提交
                            json.Put("err", 0);
                            break;
                        case -30:
                            json.Put("err", 1);
                            break;
                        case -31:
                            json.Put("err", 2);
                            json.Put("data", resultDesc);
                            break;
                    }
                    Proxy.CallbackPay(json.toString());
                }
            });
            result = 0;
        }
        return result;
    }
    @Override
    protected void _onBusyCreate(Bundle savedInstanceState) {
        Activity activity = GetActivity();
        Bundle metaData=null;
        try {
            // A missing package ends the process with status 666, so metaData is read below only
            // after a successful lookup.
            metaData = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            System.exit(666);
        }
        BDGameSDKSetting setting = new BDGameSDKSetting();
        // A missing GameId reads as 0 and a missing GameValue as null; neither case is checked
        // here.
        setting.setAppID(metaData.getInt("GameId"));//您的appid
        setting.setAppKey(metaData.getString("GameValue"));//您的appkey
        setting.setDomain(BDGameSDKSetting.Domain.RELEASE);//游戏所使用的是否是正式环境，RELEASE：正式环境，DEBUG：线下环境，SIT：sit环境
        setting.setOrientation(BDGameSDKSetting.Orientation.LANDSCAPE);//设置游戏横竖屏，LANDSCAPE：横屏 PORTRAIT：竖屏
        BDGameSDK.init(activity, setting, new IResponse<Void>() {  //在开发者自己的activity的onCreate方法中，添加该初始化代码
            @Override
            public void onResponse(int resultCode, String resultDesc, Void extraData) {
                // On success the announcement info is requested; any failure code ends the process
                // with status 667.
                switch (resultCode) {
                    case 0:
                        // 初始化成功
                        BDGameSDK.getAnnouncementInfo(Proxy.GetActivity());//弹出公告
                        break;
                    default:
                        // 初始化失败，错误码:resultCode， 错误消息:resultDesc
                        System.exit(667);
                        break;
                }
            }
        });
    }
    @Override
    protected void _onBusyPause() {
        // Pause and resume are forwarded so the SDK sees the game activity's lifecycle.
        BDGameSDK.onPause(GetActivity()); // 需要在开发者游戏的activity的相对应的生命周期函数中添加进行统计
    }
    @Override
    protected void _onBusyResume() {
        BDGameSDK.onResume(GetActivity()); // 需要在开发者游戏的activity的相对应的生命周期函数中添加进行统计
    }
}
