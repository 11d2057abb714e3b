package unnamed;

import android.view.MotionEvent;
import android.view.View;

/** Shows an option row pressed while it is touched; the click still goes through. */
final class OptionTouchListener implements View.OnTouchListener {

    OptionTouchListener(OptionListAdapter adapter, int position) {
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        v.setPressed(event.getAction() == MotionEvent.ACTION_DOWN);
        return false;
    }
}
