/*
 * Saves the receiver from the form off the UI thread. In edit mode it calls
 * ApiClient.modifyReceiver and answers 10001 with the updated ReceiverInfo. Otherwise it builds a
 * WsReceiverAdd URL, sends it through HttpClient, copies the new receiverId into the info and
 * answers 10003. Refusals and exceptions are shown through Runnables posted to the view's handler.
 */
package unnamed;

import android.content.Intent;

import cn.ralrotra.client161788.BaseActivity;
import cn.ralrotra.client161788.R;
import cn.ralrotra.client161788.view.WeShopReceiverAddressAddView;

import java.net.URLEncoder;

final class SaveAddressTask implements Runnable {
    final SaveAddressClickListener listener;

    SaveAddressTask(SaveAddressClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        try {
            ActionResponse actionResponse;
            String apiUrlHost;
            // Only the view's modify flag picks the branch. Both branches work on the same
            // ReceiverInfo object that the click listener filled.
            if (WeShopReceiverAddressAddView.isModify(this.listener.view)) {
                actionResponse = ApiClient.modifyReceiver(WeShopReceiverAddressAddView.getActivity(this.listener.view), WeShopReceiverAddressAddView.getReceiverInfo(this.listener.view));
                if (actionResponse.success) {
                    Intent i = new Intent();
                    i.putExtra("ReceiverInfo", WeShopReceiverAddressAddView.getReceiverInfo(this.listener.view));
                    WeShopReceiverAddressAddView.getActivity(this.listener.view).setResult(10001, i);
                    WeShopReceiverAddressAddView.getActivity(this.listener.view).finish();
                } else {
                    // The message is posted to the handler, so it runs on the handler's thread
                    // rather than on this worker thread.
                    WeShopReceiverAddressAddView.getHandler(this.listener.view).post(new ShowLocalErrorRunnable(this, actionResponse));
                }
            } else {
                BaseActivity activity = WeShopReceiverAddressAddView.getActivity(this.listener.view);
                ReceiverInfoData info = WeShopReceiverAddressAddView.getReceiverInfo(this.listener.view);
                // In the query built next, the three region ids and IsDefault go in as they are,
                // as in Province=11 and IsDefault=true. The text fields are form-encoded, so "No.
                // 5 & 6" is sent as No.+5+%26+6. The string from ApiUrlHelper.getCommonParams is
                // appended last.
                apiUrlHost = ApiUrlHelper.getBaseUrl(activity, "");
                // Postcode, address, name, mobile and the phone fields go through URLEncoder.encode,
                // so spaces or '&' in them cannot split the query.
                String u = new StringBuilder(String.valueOf(apiUrlHost)).append("/weshop/user/WsReceiverAdd.").append(ApiUrlHelper.extension).append("?Province=").append(info.provinceId).append("&City=").append(info.cityId).append("&District=").append(info.districtId).append("&postCode=").append(URLEncoder.encode(info.postCode)).append("&address=").append(URLEncoder.encode(info.address)).append("&receiverName=").append(URLEncoder.encode(info.receiverName)).append("&mobileNumber=").append(URLEncoder.encode(info.mobileNumber)).append("&areaCode=").append(URLEncoder.encode(info.areaCode)).append("&phoneNumber=").append(URLEncoder.encode(info.phoneNumber)).append("&phoneExt=").append(URLEncoder.encode(info.phoneExt)).append("&IsDefault=").append(info.isDefault).append(ApiUrlHelper.getCommonParams(activity)).toString();
                ReceiverAddResult result = new ReceiverAddResult(HttpClient.request(activity, u, 0, true, false));
                if (result.status.success) {
                    Intent i2 = new Intent();
                    // The id is stored before the info goes into the Intent, so the caller
                    // receives the saved receiver together with its id.
                    WeShopReceiverAddressAddView.getReceiverInfo(this.listener.view).receiverId = result.receiverId;
                    i2.putExtra("ReceiverInfo", WeShopReceiverAddressAddView.getReceiverInfo(this.listener.view));
                    WeShopReceiverAddressAddView.getActivity(this.listener.view).setResult(10003, i2);
                    WeShopReceiverAddressAddView.getActivity(this.listener.view).finish();
                } else {
                    WeShopReceiverAddressAddView.getHandler(this.listener.view).post(new ShowServerErrorRunnable(this, result));
                }
            }
            // Dismissal follows either branch, so the dialog also closes when an error message is
            // posted.
            this.listener.view.progressDialog.dismiss();
        } catch (Exception ex) {
            this.listener.view.progressDialog.dismiss();
            ex.printStackTrace();
            // A request that failed is told like a refused one.
            ActionResponse actionResponse = new ActionResponse(null);
            // Only the message is set on this response, and that message is what
            // ShowLocalErrorRunnable shows.
            actionResponse.message = WeShopReceiverAddressAddView.getActivity(this.listener.view).getString(R.string.server_error);
            WeShopReceiverAddressAddView.getHandler(this.listener.view).post(new ShowLocalErrorRunnable(this, actionResponse));
        }
    }
}
