/*
 * Inflates the module_roller layout into this LinearLayout and keeps the MyRoller found in it in
 * the public roller field.
 */
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import cn.ralrotra.client161788.R;
import cn.ralrotra.client161788.component.ModulePageLayout;
import cn.ralrotra.client161788.component.MyRoller;

public final class RollerModuleLayout extends LinearLayout {
    public MyRoller roller;

    public RollerModuleLayout(ModulePageLayout modulePageLayout, Context context) {
        super(context);
        inflate(context, R.layout.module_roller, this);
        this.roller = (MyRoller) findViewById(R.id.module_roller_roller);
    }
}
