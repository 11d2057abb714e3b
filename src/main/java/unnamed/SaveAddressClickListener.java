/*
 * Validates the receiver form and starts the save. Checks run in a fixed order: region, street,
 * name, mobile, postcode. The first failure shows a toast and stops. Each field that passes is
 * copied into the view's ReceiverInfo at once, so a later failure leaves earlier fields already
 * written. When all pass, it builds fullAddress, copies the default checkbox, shows the progress
 * dialog and runs SaveAddressTask on a new thread.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.ralrotra.client161788.R;
import cn.ralrotra.client161788.view.WeShopReceiverAddressAddView;

public final class SaveAddressClickListener implements View.OnClickListener {
    final WeShopReceiverAddressAddView view;

    public SaveAddressClickListener(WeShopReceiverAddressAddView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        // An id of 0 counts as no region chosen. Any of the three being 0 blocks the save before
        // any text field is read.
        if (WeShopReceiverAddressAddView.getReceiverInfo(this.view).provinceId == 0 || WeShopReceiverAddressAddView.getReceiverInfo(this.view).cityId == 0 || WeShopReceiverAddressAddView.getReceiverInfo(this.view).districtId == 0) {
            Toast.makeText(WeShopReceiverAddressAddView.getActivity(this.view), R.string.address_choose_region, Toast.LENGTH_SHORT).show();
            return;
        }
        // Only length 0 is refused, so a field holding only spaces passes and is saved.
        if (WeShopReceiverAddressAddView.getAddressInput(this.view).getText().length() == 0) {
            Toast.makeText(WeShopReceiverAddressAddView.getActivity(this.view), R.string.address_enter_street, Toast.LENGTH_SHORT).show();
        } else {
            WeShopReceiverAddressAddView.getReceiverInfo(this.view).address = WeShopReceiverAddressAddView.getAddressInput(this.view).getText().toString();
            if (WeShopReceiverAddressAddView.getNameInput(this.view).getText().length() == 0) {
                Toast.makeText(WeShopReceiverAddressAddView.getActivity(this.view), R.string.address_enter_name, Toast.LENGTH_SHORT).show();
                return;
            } else {
                WeShopReceiverAddressAddView.getReceiverInfo(this.view).receiverName = WeShopReceiverAddressAddView.getNameInput(this.view).getText().toString();
                if (WeShopReceiverAddressAddView.getMobileInput(this.view).getText().length() == 0) {
                    Toast.makeText(WeShopReceiverAddressAddView.getActivity(this.view), R.string.address_enter_mobile, Toast.LENGTH_SHORT).show();
                } else {
                    WeShopReceiverAddressAddView.getReceiverInfo(this.view).mobileNumber = WeShopReceiverAddressAddView.getMobileInput(this.view).getText().toString();
                    if (WeShopReceiverAddressAddView.getPostCodeInput(this.view).getText().length() == 0) {
                        Toast.makeText(WeShopReceiverAddressAddView.getActivity(this.view), R.string.address_enter_postcode, Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        WeShopReceiverAddressAddView.getReceiverInfo(this.view).postCode = WeShopReceiverAddressAddView.getPostCodeInput(this.view).getText().toString();
                        // Example: province "P", city "C", district "D" and street "Room 5" give
                        // "P C D Room 5". This is the four-part shape that
                        // AddressDetailResultCallback splits back with a limit of 4.
                        WeShopReceiverAddressAddView.getReceiverInfo(this.view).fullAddress = WeShopReceiverAddressAddView.getProvinceText(this.view).getText() + " " + WeShopReceiverAddressAddView.getCityText(this.view).getText() + " " + WeShopReceiverAddressAddView.getDistrictText(this.view).getText() + " " + WeShopReceiverAddressAddView.getReceiverInfo(this.view).address;
                        WeShopReceiverAddressAddView.getReceiverInfo(this.view).isDefault = WeShopReceiverAddressAddView.isDefaultChecked(this.view);
                        this.view.progressDialog.show();
                        // The dialog is shown before the thread starts, and SaveAddressTask
                        // dismisses it on every path.
                        new Thread(new SaveAddressTask(this)).start();
                        return;
                    }
                }
            }
        }
    }
}
