/*
 * Handles taps on a category group in CategoryChooserDialog. A group without children acts as a
 * final choice: the keyword field and the stored keyword are cleared, the dialog closes, the group
 * id becomes the category and goods load for it. Every tap also swaps the group's arrow icon.
 */
package unnamed;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import cn.ralrotra.client161788.R;
import cn.ralrotra.client161788.view.WeShopShopHomeView;

import java.util.ArrayList;

final class ExpandGroupClickListener implements ExpandableListView.OnGroupClickListener {
    private CategoryChooserDialog owner;
    private ArrayList groups;

    ExpandGroupClickListener(CategoryChooserDialog owner, ArrayList groups) {
        this.owner = owner;
        this.groups = groups;
    }

    @Override
    public final boolean onGroupClick(ExpandableListView parent, View groupView, int i, long id) {
        CategoryGroup group = (CategoryGroup) this.groups.get(i);
        // A group without children is selected directly
        if (group.children.size() == 0) {
            WeShopShopHomeView.getKeywordView(owner.homeView).setText("");
            this.owner.dismiss();
            WeShopShopHomeView.setCategoryId(owner.homeView, group.id);
            WeShopShopHomeView.setKeyword(owner.homeView, "");
            owner.homeView.loadGoods(WeShopShopHomeView.getCategoryId(this.owner.homeView), "", "");
        }
        // This listener runs before the list toggles the group. An expanded group is therefore
        // about to close and gets the closed arrow.
        if (this.owner.listView.isGroupExpanded(i)) {
            ((ImageView) groupView.findViewById(R.id.group_arrow)).setImageResource(R.drawable.category_arrow_closed);
        } else {
            ((ImageView) groupView.findViewById(R.id.group_arrow)).setImageResource(R.drawable.category_arrow_open);
        }
        // Returning false lets the ExpandableListView expand or collapse the group as usual.
        return false;
    }
}
