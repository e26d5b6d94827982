/*
 * Launcher activity that hands off to the game activity named by the app's BUSY-ACTIVITY
 * meta-data. It starts that activity for result with request code 3255467 and forwards the launch
 * intent's flags and data string as extras. When that activity returns with REBOOT-FLAG set, the
 * game is started again without those extras, and any other return closes this activity. A failed
 * lookup or class load ends the process with status 1.
 */
package com.vallatec.sdkproxy3;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

public class BaseActivity extends Activity {
    /**
     * Set after the first start, so one instance launches the game only once.
     */
    private boolean _create = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!_create) {
            Log.d("SDK3", "onBaseCreate");
            StartGame(getIntent());
            _create = true;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 3255467) {  //request code of the game activity
            if (data!=null && data.getBooleanExtra("REBOOT-FLAG",false)) {
                StartGame(null);
            } else
                finish();
        }
    }
    private void StartGame(Intent baseIntent)
    {
        try {
            String main_activity = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData.getString("BUSY-ACTIVITY");
            Class main_class = Class.forName(main_activity);
            Intent wrapped_intent = new Intent(this, main_class);
            if (baseIntent != null) {
                wrapped_intent.putExtra("BASE-INTENT-FLAGS", baseIntent.getFlags());
                wrapped_intent.putExtra("BASE-INTENT-DATASTR", baseIntent.getDataString());
            }
            Log.d("SDK3", "startBusy:" + main_activity);
            startActivityForResult(wrapped_intent, 3255467);  //request code of the game activity
        } catch (Exception e) {
            e.printStackTrace();
            System.exit(1);
        }
    }
}
