/*
 * Caches the five TextViews of one address row so AddressListAdapter looks them up once. The
 * constructor ignores its argument.
 */
package unnamed;

import android.widget.TextView;

import cn.ralrotra.client161788.view.WeShopReceiverAddressMgtView;

public final class AddressViewHolder {
    TextView nameView;
    TextView phoneView;
    TextView receiverView;
    TextView addressView;
    TextView defaultView;

    AddressViewHolder(WeShopReceiverAddressMgtView weShopReceiverAddressMgtView) {
    }
}
