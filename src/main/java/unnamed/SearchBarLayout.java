/*
 * Inflates the search_bar layout into this LinearLayout and exposes its text input and its button
 * view through the public input and button fields.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client161788.R;
import cn.ralrotra.client161788.component.ModulePageLayout;

public final class SearchBarLayout extends LinearLayout {
    public EditText input;
    public TextView button;

    public SearchBarLayout(ModulePageLayout modulePageLayout, Context context) {
        super(context);
        inflate(context, R.layout.search_bar, this);
        this.input = (EditText) findViewById(R.id.searchmodule_edit);
        this.button = (TextView) findViewById(R.id.searchmodule_button);
    }
}
