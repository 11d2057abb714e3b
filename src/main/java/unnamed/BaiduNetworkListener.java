/*
 * Receives map library callbacks about network and permission state, logs each code under the
 * MyGeneralListener tag, and shows a long map-error toast through the shared MyApplication
 * instance.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client161788.MyApplication;
import cn.ralrotra.client161788.R;

import com.baidu.mapapi.MKGeneralListener;

public final class BaiduNetworkListener implements MKGeneralListener {
    @Override
    public final void onGetNetworkState(int i) {
        // Every network-state callback shows the error toast, whatever the code.
        ApiClient.logDebug("MyGeneralListener", (new StringBuilder(
                "onGetNetworkState error is ")).append(i).toString());
        Toast.makeText(MyApplication.instance.getApplicationContext(),
                MyApplication.instance.getString(R.string.map_error), Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onGetPermissionState(int i) {
        ApiClient.logDebug("MyGeneralListener", (new StringBuilder(
                "onGetPermissionState error is ")).append(i).toString());
        // Only code 300 shows the toast and clears the application's mapPermissionGranted flag;
        // other permission codes are only logged.
        if (i == 300) {
            Toast.makeText(MyApplication.instance.getApplicationContext(),
                    MyApplication.instance.getString(R.string.map_error), Toast.LENGTH_LONG).show();
            MyApplication.instance.mapPermissionGranted = false;
        }
    }
}
