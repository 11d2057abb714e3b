package unnamed;

import android.app.Dialog;
import android.view.animation.TranslateAnimation;
import android.widget.ExpandableListView;

import cn.ralrotra.client161788.BaseActivity;
import cn.ralrotra.client161788.R;
import cn.ralrotra.client161788.view.WeShopShopHomeView;

import java.util.ArrayList;

/**
 * The category chooser of a shop home: its category groups, each with its categories. A group
 * without categories, or a category, loads the goods of that category.
 */
public class CategoryChooserDialog extends Dialog {

    public final WeShopShopHomeView homeView;
    final ExpandableListView listView;
    boolean animating;
    boolean animationDone;
    /** The group that holds the category shown now. */
    int currentGroup;

    public CategoryChooserDialog(BaseActivity activity, WeShopShopHomeView homeView, ArrayList groups) {
        super(activity);
        this.homeView = homeView;
        setTitle(R.string.shop_category);
        listView = new ExpandableListView(activity);
        listView.setAdapter(new CategoryExpandableAdapter(this, activity, groups));
        listView.setOnGroupClickListener(new ExpandGroupClickListener(this, groups));
        setContentView(listView);
        for (int i = 0; i < groups.size(); i++) {
            CategoryGroup group = (CategoryGroup) groups.get(i);
            if (group.id == WeShopShopHomeView.getCategoryId(homeView)) {
                currentGroup = i;
            }
            for (int j = 0; j < group.children.size(); j++) {
                if (((CategoryItem) group.children.get(j)).id == WeShopShopHomeView.getCategoryId(homeView)) {
                    currentGroup = i;
                }
            }
        }
    }

    /** Shows the chooser, its list sliding in from above. */
    @Override
    public void show() {
        super.show();
        TranslateAnimation slide = new TranslateAnimation(0, 0, -DisplayUtil.dipToPx(getContext(), 100f), 0);
        slide.setDuration(300);
        slide.setAnimationListener(new ScrollAnimationListener(this));
        listView.startAnimation(slide);
    }
}
