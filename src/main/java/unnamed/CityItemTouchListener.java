/*
 * Gives city rows press feedback. A touch down shows the pressed colour. Any later action except a
 * move restores the colour that CityListAdapter chose for that row at the city view's current
 * level. The switch below repeats the adapter's choice so that a released row returns to it.
 */
package unnamed;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client161788.R;
import cn.ralrotra.client161788.view.WeShopSelectCityView;

final class CityItemTouchListener implements View.OnTouchListener {
    private CityListAdapter adapter;
    private int position;

    CityItemTouchListener(CityListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Action 0 is MotionEvent.ACTION_DOWN and 2 is ACTION_MOVE. A move keeps the pressed
        // colour, while an up or cancel restores the row's colour.
        if (event.getAction() == 0) {
            v.setBackgroundColor(v.getResources().getColor(R.color.city_bg_pressed));
        } else if (event.getAction() != 2) {
            // At level 1 only the first row gets the chosen colour. At level 2 the first row gets
            // it too, and the second gets the half-transparent variant. Every other case is
            // normal.
            switch (WeShopSelectCityView.getLevel(this.adapter.view)) {
                case 1:
                    if (this.position == 0) {
                        v.setBackgroundResource(R.color.city_bg_chosen);
                        break;
                    }
                    v.setBackgroundResource(R.color.city_bg_normal);
                    break;
                case 2:
                    if (this.position == 0) {
                        v.setBackgroundResource(R.color.city_bg_chosen);
                        break;
                    }
                    if (this.position == 1) {
                        // Half-transparent variant of the highlight color
                        v.setBackgroundColor(Color.parseColor(WeShopSelectCityView.getActivity(this.adapter.view).getString(R.color.city_bg_chosen).replace("#ff", "#7f")));
                        break;
                    }
                    v.setBackgroundResource(R.color.city_bg_normal);
                    break;
                default:
                    v.setBackgroundResource(R.color.city_bg_normal);
                    break;
            }
        }
        // Returning false leaves the event unconsumed, so the row's click listener still fires.
        return false;
    }
}
