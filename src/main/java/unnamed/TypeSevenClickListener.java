package unnamed;

import android.view.View;

/** Option type seven: the options list lists none of this type, so a click does nothing. */
final class TypeSevenClickListener implements View.OnClickListener {

    TypeSevenClickListener(OptionListAdapter adapter) {
    }

    @Override
    public final void onClick(View v) {
    }
}
