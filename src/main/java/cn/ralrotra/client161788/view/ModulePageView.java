package cn.ralrotra.client161788.view;

import android.content.Context;
import android.widget.ScrollView;

import cn.ralrotra.client161788.BaseActivity;
import cn.ralrotra.client161788.component.ModulePageLayout;
import unnamed.ActionItem;
import unnamed.ImageLoadTask;
import unnamed.ModulePage;

/** A module page opened by an action: its modules in a scrolling column, on the page's background. */
public class ModulePageView extends ScrollView {

    public ModulePageView(Context context) {
        super(context);
    }

    public void bind(BaseActivity activity, ActionItem item, ModulePage page) {
        // As for main's home page: a colour of 0 and an empty image leave the background as it is.
        if (page.backgroundColor != 0) {
            setBackgroundColor(page.backgroundColor);
        }
        if (page.backgroundImage != null && !page.backgroundImage.equals("")) {
            new ImageLoadTask(activity, this, page.backgroundImage).execute();
        }
        ModulePageLayout pageLayout = new ModulePageLayout(activity, activity.imageLoader, activity.defaultImage);
        addView(pageLayout);
        pageLayout.addModulePage(page, null);
        activity.setTitleBar(item.title, null);
    }
}
