package unnamed;

import android.view.View;

/** Option type five: the options list lists none of this type, so a click does nothing. */
final class TypeFiveClickListener implements View.OnClickListener {

    TypeFiveClickListener(OptionListAdapter adapter) {
    }

    @Override
    public final void onClick(View v) {
    }
}
