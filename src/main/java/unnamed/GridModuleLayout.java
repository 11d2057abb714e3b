/*
 * Inflates the module_grid layout into this LinearLayout and keeps the MyGridView found in it in
 * the public grid field.
 */
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import cn.ralrotra.client161788.R;
import cn.ralrotra.client161788.component.ModulePageLayout;
import cn.ralrotra.client161788.component.MyGridView;

public final class GridModuleLayout extends LinearLayout {
    public MyGridView grid;

    public GridModuleLayout(ModulePageLayout modulePageLayout, Context context) {
        super(context);
        inflate(context, R.layout.module_grid, this);
        this.grid = (MyGridView) findViewById(R.id.module_grid_grid);
    }
}
