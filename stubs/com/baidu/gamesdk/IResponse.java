/* Part of the stand-in for the Baidu game SDK (see BDGameSDK). */
package com.baidu.gamesdk;

public interface IResponse<T> {
    void onResponse(int resultCode, String resultDesc, T extraData);
}
