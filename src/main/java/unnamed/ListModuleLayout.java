/*
 * Inflates the module_list layout into this LinearLayout and keeps the MyListView found in it in
 * the public list field.
 */
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import cn.ralrotra.client161788.R;
import cn.ralrotra.client161788.component.ModulePageLayout;
import cn.ralrotra.client161788.component.MyListView;

public final class ListModuleLayout extends LinearLayout {
    public MyListView list;

    public ListModuleLayout(ModulePageLayout modulePageLayout, Context context) {
        super(context);
        inflate(context, R.layout.module_list, this);
        this.list = (MyListView) findViewById(R.id.module_list_list);
    }
}
