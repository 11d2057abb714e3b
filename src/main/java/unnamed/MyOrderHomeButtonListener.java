/*
 * Returns to the app's main screen from the order view. The intent carries FLAG_ACTIVITY_CLEAR_TOP
 * and FLAG_ACTIVITY_SINGLE_TOP. So if main is already in the task, the screens above it are
 * finished and it receives the intent instead of being recreated.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client161788.main;
import cn.ralrotra.client161788.view.WeShopMyOrderView;

public final class MyOrderHomeButtonListener implements View.OnClickListener {
    private WeShopMyOrderView orderView;

    public MyOrderHomeButtonListener(WeShopMyOrderView view) {
        orderView = view;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(WeShopMyOrderView.getActivity(orderView), main.class);
        // setFlags replaces all flags and addFlags then ORs the second one in. Calling setFlags
        // after addFlags would drop the added flag.
        intent.setFlags(67108864);
        intent.addFlags(536870912);
        WeShopMyOrderView.getActivity(orderView).startActivity(intent);
    }

}
