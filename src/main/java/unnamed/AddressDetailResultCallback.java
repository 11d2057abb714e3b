/*
 * Refreshes the detail screen after an edit. On request 60234 with result 10001, it stores the
 * returned ReceiverInfo in the view and fills the province, city, district, street, name, mobile
 * and postcode fields from it. Any other pair of request and result codes leaves the screen
 * unchanged.
 */
package unnamed;

import android.content.Intent;

import cn.ralrotra.client161788.view.WeShopReceiverAddressDetailView;

public final class AddressDetailResultCallback implements ActivityResultCallback {
    private WeShopReceiverAddressDetailView view;

    public AddressDetailResultCallback(WeShopReceiverAddressDetailView view) {
        this.view = view;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 60234 && resultCode == 10001) {
            ReceiverInfoData receiverInfoData = (ReceiverInfoData) data.getSerializableExtra("ReceiverInfo");
            WeShopReceiverAddressDetailView.setReceiverInfo(this.view, receiverInfoData);
            // Province, city, district and the street address, which may itself contain spaces
            String[] strs = receiverInfoData.fullAddress.split(" ", 4);
            // The split with a limit of 4 keeps later spaces in the last part: "P C D Room 5 B"
            // gives "P", "C", "D" and "Room 5 B". SaveAddressClickListener builds fullAddress in
            // this shape. At least three spaces are needed for strs[3] to exist.
            WeShopReceiverAddressDetailView.getProvinceView(this.view).setText(strs[0]);
            WeShopReceiverAddressDetailView.getCityView(this.view).setText(strs[1]);
            WeShopReceiverAddressDetailView.getDistrictView(this.view).setText(strs[2]);
            WeShopReceiverAddressDetailView.getAddressView(this.view).setText(strs[3]);
            WeShopReceiverAddressDetailView.getNameView(this.view).setText(receiverInfoData.receiverName);
            WeShopReceiverAddressDetailView.getMobileView(this.view).setText(receiverInfoData.mobileNumber);
            WeShopReceiverAddressDetailView.getPostCodeView(this.view).setText(receiverInfoData.postCode);
            // On closing, the list that opened this screen reloads (AddressMgtResultCallback).
            WeShopReceiverAddressDetailView.getActivity(this.view).setResult(10003, new Intent());
        }
    }
}
