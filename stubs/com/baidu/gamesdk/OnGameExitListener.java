/* Part of the stand-in for the Baidu game SDK (see BDGameSDK). */
package com.baidu.gamesdk;

public interface OnGameExitListener {
    void onGameExit();
}
