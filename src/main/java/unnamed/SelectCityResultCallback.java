/*
 * Closes the city picker when a nested screen returns under request 60234. Result 10000 is passed
 * on to this picker's own caller with the same data. Result 10001 closes the picker without
 * setting a result. Any other codes leave it open.
 */
package unnamed;

import android.content.Intent;

import cn.ralrotra.client161788.view.WeShopSelectCityView;

public final class SelectCityResultCallback implements ActivityResultCallback {
    private WeShopSelectCityView view;

    public SelectCityResultCallback(WeShopSelectCityView view) {
        this.view = view;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 60234 && resultCode == 10000) {
            WeShopSelectCityView.getActivity(this.view).setResult(10000, data);
            WeShopSelectCityView.getActivity(this.view).finish();
        } else if (requestCode == 60234 && resultCode == 10001) {
            WeShopSelectCityView.getActivity(this.view).finish();
        }
    }
}
