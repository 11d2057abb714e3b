/*
 * Behaves the same as MyOrderHomeButtonListener. A click starts main with FLAG_ACTIVITY_CLEAR_TOP
 * plus FLAG_ACTIVITY_SINGLE_TOP, so an existing main in the task is brought back with the screens
 * above it finished.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client161788.main;
import cn.ralrotra.client161788.view.WeShopMyOrderView;

public final class MyOrderHomeClickListener implements View.OnClickListener {
    private WeShopMyOrderView orderView;

    public MyOrderHomeClickListener(WeShopMyOrderView view) {
        orderView = view;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(WeShopMyOrderView.getActivity(orderView), main.class);
        // setFlags comes first because it overwrites the flags, and addFlags keeps what was
        // already set.
        intent.setFlags(67108864);
        intent.addFlags(536870912);
        WeShopMyOrderView.getActivity(orderView).startActivity(intent);
    }

}
