/*
 * Feeds location updates into main. Each fix is stored on main and published to
 * ApiUrlHelper.location as "latitude,longitude". While main has no config, a fix or a disabled
 * provider starts main's load runnable on a new thread, unless a load is already running.
 */
package unnamed;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import cn.ralrotra.client161788.main;

public final class MainLocationListener implements LocationListener {

    private main main;

    public MainLocationListener(main main) {
        this.main = main;
    }

    @Override
    public final void onLocationChanged(Location location) {
        // 缓存GPS定位的信息
        this.main.setLocation(this.main, location);
        ApiUrlHelper.location = this.main.getLocation(this.main).getLatitude() + ","
                + this.main.getLocation(this.main).getLongitude();

        // Only while main has no config does a fix affect loading. Once a config exists, fixes
        // just update the stored location.
        if (this.main.getConfig(this.main) == null) {
            // 移除定位
            ApiClient.logDebug("ZhuiDebug", "locationManager.removeUpdates");
            // Only fixes from the network provider stop updates here. Fixes from other providers
            // keep updates coming.
            if (LocationManager.NETWORK_PROVIDER.equals(location.getProvider())) {
                this.main.getLocationManager(this.main).removeUpdates(this);
            }
            if (!main.isLoading(this.main)) {
                ApiClient.logDebug("ZhuiDebug", "loadContent 3");
                main.setLoading(this.main, true);
                new Thread(main.getLoadRunnable(this.main)).start();
            }
        }
    }

    @Override
    public final void onStatusChanged(String provider, int status, Bundle extras) {
        // Provider的转态在可用、暂时不可用和无服务三个状态直接切换时触发此函数
        switch (status) {
            case 0:ApiClient
                    .logDebug("GPS", "当前GPS状态为服务区外状态");
                break;
            case 1:ApiClient
                    .logDebug("GPS", "当前GPS状态为暂停服务状态");
                break;
            case 2:ApiClient
                    .logDebug("GPS", "当前GPS状态为可见状态");
                break;
            default:;
        }
    }

    @Override
    public final void onProviderEnabled(String provider) {
    }

    @Override
    public final void onProviderDisabled(String provider) {
        // Losing a provider lets the load start without a fix, so ApiUrlHelper.location keeps
        // whatever was last stored, if anything.
        if (this.main.getConfig(this.main) == null) {// 尚未加载配置且不在加载中则加载。
            if (!main.isLoading(this.main)) {
                main.setLoading(this.main, true);
                new Thread(main.getLoadRunnable(this.main)).start();
            }
        }
    }
}
