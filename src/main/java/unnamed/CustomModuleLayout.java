/*
 * Inflates a layout resource chosen by name into this LinearLayout and sizes the result to the
 * page's screen width, with a height of five eighths of that width.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import cn.ralrotra.client161788.component.ModulePageLayout;

public final class CustomModuleLayout extends LinearLayout {
    public View view;

    public CustomModuleLayout(ModulePageLayout modulePageLayout, Context context, String str) {
        super(context);
        this.view = inflate(context, DisplayUtil.getLayoutId(context, str), this);
        // For example, a 720-pixel screen width gives 720 by 450 (720 * 5 / 8), and integer
        // division drops any fraction.
        this.view.setLayoutParams(new LayoutParams(ModulePageLayout.getScreenWidth(modulePageLayout), (ModulePageLayout.getScreenWidth(modulePageLayout) * 5) / 8));
    }
}
