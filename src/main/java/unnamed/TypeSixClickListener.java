package unnamed;

import android.view.View;

/** Option type six: the options list lists none of this type, so a click does nothing. */
final class TypeSixClickListener implements View.OnClickListener {

    TypeSixClickListener(OptionListAdapter adapter) {
    }

    @Override
    public final void onClick(View v) {
    }
}
