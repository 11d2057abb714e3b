/*
 * Feeds an expandable list of category groups to the category chooser dialog; each group is a
 * CategoryGroup whose children are CategoryItem entries. Group and child rows are inflated once
 * and then recycled through holders kept as view tags. Each child row gets a new
 * ChildClickListener bound to its item. That listener reaches the dialog and its home view through
 * the package-visible host field.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client161788.BaseActivity;
import cn.ralrotra.client161788.R;

import java.util.ArrayList;

final class CategoryExpandableAdapter extends BaseExpandableListAdapter {
	private LayoutInflater inflater;
	private BaseActivity activity;
	/**
	 * Raw list whose elements are cast to CategoryGroup on every access; positions index straight
	 * into it.
	 */
	private ArrayList groups;
	final CategoryChooserDialog host;

	@Override
    public final Object getChild(int i, int j)
    {
        // i picks the group and j the child within it; an index out of range throws from the list.
        return ((CategoryGroup)groups.get(i)).children.get(j);
    }

    @Override
    public final Object getGroup(int i)
    {
        return groups.get(i);
    }

	public CategoryExpandableAdapter(CategoryChooserDialog host,BaseActivity activity, ArrayList groups) {
		super();
		this.host = host;
		this.activity = activity;
		// The caller's list is held by reference.
		this.groups = groups;
		inflater = LayoutInflater.from(activity);
	}

    @Override
    public final long getChildId(int i, int j)
    {
        // Ids are positions, so child j of every group gets the same id j; this matches
        // hasStableIds returning false.
        return j;
    }

    @Override
    public final int getChildrenCount(int i)
    {
        return ((CategoryGroup)groups.get(i)).children.size();
    }

    @Override
    public final View getChildView(int i, int j, boolean flag, View view1, ViewGroup viewgroup)
    {
        CategoryChildHolder commentchildholder;
        View view2;
        // A null convertView means a new row, so it is inflated and its title view is cached in a
        // holder set as the tag; otherwise the recycled row's holder is reused.
        if(view1 == null)
        {
            commentchildholder = new CategoryChildHolder(host);
            view2 = inflater.inflate(R.layout.category_child, null);
            commentchildholder.title = (TextView)view2.findViewById(R.id.name);
            view2.setTag(commentchildholder);
        } else
        {
            commentchildholder = (CategoryChildHolder)view1.getTag();
            view2 = view1;
        }
        CategoryItem categoryitem = (CategoryItem)((CategoryGroup)groups.get(i)).children.get(j);
        if(categoryitem.name != null && !categoryitem.name.equals(""))
            commentchildholder.title.setText(categoryitem.name);
        // A new listener is set on each bind, so a recycled row always opens the item it currently
        // shows.
        view2.setOnClickListener(new ChildClickListener(this, categoryitem));
        return view2;
    }

    @Override
    public final int getGroupCount()
    {
        return groups.size();
    }

    @Override
    public final long getGroupId(int i)
    {
        return i;
    }

    @Override
    public final View getGroupView(int i, boolean flag, View view1, ViewGroup viewgroup)
    {
        CategoryGroupHolder commentgroupholder;
        View view2;
        if(view1 == null)
        {
            commentgroupholder = new CategoryGroupHolder(host);
            view2 = inflater.inflate(R.layout.category_group, null);
            commentgroupholder.title = (TextView)view2.findViewById(R.id.name);
            commentgroupholder.arrow = (ImageView)view2.findViewById(R.id.group_arrow);
            view2.setTag(commentgroupholder);
        } else
        {
            commentgroupholder = (CategoryGroupHolder)view1.getTag();
            view2 = view1;
        }
        CategoryGroup categorygroup = (CategoryGroup)groups.get(i);
        // groups without children hide their indicator
        if(categorygroup.children.size() == 0)
            commentgroupholder.arrow.setVisibility(View.INVISIBLE);
        else
            commentgroupholder.arrow.setVisibility(View.VISIBLE);
        if(categorygroup.name != null && !categorygroup.name.equals(""))
            commentgroupholder.title.setText(categorygroup.name);
        return view2;
    }

    @Override
    public final boolean hasStableIds()
    {
        // False because ids are positions, not identities of the data behind them.
        return false;
    }

    @Override
    public final boolean isChildSelectable(int i, int j)
    {
        return true;
    }

}
