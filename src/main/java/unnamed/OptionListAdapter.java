/*
 * Builds the rows of the option list from OptionItem entries. Each row reuses a ListItemHolder
 * kept in the view's tag and shows the item's text. It also shows an icon looked up by name from
 * the row's position. Each row gets a click listener chosen by the item's type and a touch
 * listener that knows its position. The item's type also serves as its id.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client161788.OptionListActivity;
import cn.ralrotra.client161788.R;

import java.util.ArrayList;

/**
 * 选项列表适配器
 */
public final class OptionListAdapter extends BaseAdapter
{
  final OptionListActivity activity;
  ArrayList items = new ArrayList();
  private LayoutInflater Inflater;

  public OptionListAdapter(OptionListActivity activity, Context context, ArrayList list)
  {
    this.activity = activity;
    this.items = list;
    this.Inflater = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
  }

  @Override
  public final int getCount()
  {
    return this.items.size();
  }

  @Override
  public final Object getItem(int position)
  {
    return this.items.get(position);
  }

  @Override
  public final long getItemId(int position)
  {
    return ((OptionItem)this.items.get(position)).Type;
  }

  @Override
  public final View getView(int position, View view, ViewGroup parent)
  {
    OptionItem item = (OptionItem)this.items.get(position);
    View itemView;
    // A null item returns the passed view unchanged, which may itself be null, with no text, icon
    // or listeners set.
    if (item == null)
    {
      itemView = view;
    }
    else
    {
      ListItemHolder holder;
      // Any non-null tag is taken to be a ListItemHolder. Otherwise the option_item layout is
      // inflated and its title and icon views are looked up once.
      if ((view != null) && (view.getTag() != null))
      {
        holder = (ListItemHolder)view.getTag();
        itemView = view;
      }
      else
      {
        holder = new ListItemHolder(this);
        itemView = this.Inflater.inflate(R.layout.option_item, null);
        holder.TextView = ((TextView)itemView.findViewById(R.id.item_title));
        holder.ItemIcon = ((ImageView)itemView.findViewById(R.id.img_sbuyimg));
        itemView.setTag(holder);
      }
      holder.TextView.setText(item.Text);
      // 该模式下第一项之后的图标编号整体后移一位
      if (this.activity.altIconMode)
      {
        // Position 0 uses icon_menu0, and positions 1 to 5 use the next number up, so position 2
        // shows icon_menu3 and icon_menu1 is skipped. Positions past 5 get no icon set here.
        switch (position)
        {
        case 0:
          holder.ItemIcon.setImageResource(DisplayUtil.getDrawableId(this.activity, "icon_menu" + position));
          break;
        case 1:
          holder.ItemIcon.setImageResource(DisplayUtil.getDrawableId(this.activity, "icon_menu" + (position+1)));
          break;
        case 2:
          holder.ItemIcon.setImageResource(DisplayUtil.getDrawableId(this.activity, "icon_menu" + (position+1)));
          break;
        case 3:
          holder.ItemIcon.setImageResource(DisplayUtil.getDrawableId(this.activity, "icon_menu" + (position+1)));
          break;
        case 4:
          holder.ItemIcon.setImageResource(DisplayUtil.getDrawableId(this.activity, "icon_menu" + (position+1)));
          break;
        case 5:
          holder.ItemIcon.setImageResource(DisplayUtil.getDrawableId(this.activity, "icon_menu" + (position+1)));
          break;
        default:
          break;
        }
      }
      else
      {
        // Without that mode the name is built from the position itself, so position 2 shows
        // icon_menu2.
        holder.ItemIcon.setImageResource(DisplayUtil.getDrawableId(this.activity, "icon_menu" + position));
      }

      // Types 1 to 7 each get a listener built with this adapter; any other type gets no click
      // listener.
      switch (item.Type)
      {
      case 1:
        itemView.setOnClickListener(new TypeOneClickListener(this));
        break;
      case 2:
        itemView.setOnClickListener(new OpenSettingsListener(this));
        break;
      case 3:
        itemView.setOnClickListener(new CheckUpdateClickListener(this));
        break;
      case 4:
        itemView.setOnClickListener(new TypeFourClickListener(this));
        break;
      case 5:
        itemView.setOnClickListener(new TypeFiveClickListener(this));
        break;
      case 6:
        itemView.setOnClickListener(new TypeSixClickListener(this));
        break;
      case 7:
        itemView.setOnClickListener(new TypeSevenClickListener(this));
        break;
      default:
        break;
      }
      itemView.setOnTouchListener(new OptionTouchListener(this, position));
      // The list background is reset each time a row is bound, not just once.
      this.activity.listView.setBackgroundResource(R.drawable.option_list_bg);
    }
    return itemView;
  }
}
