/*
 * Feeds the cart list two kinds of rows: an item with priceInfo gets the full cart_item layout,
 * and one without it gets the short cart_message_item layout. getView picks or rebuilds the layout
 * for each position, binds the item's values and wires fresh listeners that capture the adapter,
 * item and position. The touch listener on the quantity field records the selected row and its
 * quantity in the WeShopCartView before the click listener opens the quantity dialog, so later
 * steps read the row from that shared state. The cart view also owns checkedStates, which the
 * constructor resets.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client161788.BaseActivity;
import cn.ralrotra.client161788.R;
import cn.ralrotra.client161788.view.WeShopCartView;

import java.util.ArrayList;
import java.util.HashMap;

public final class CartAdapter
  extends BaseAdapter
{
  BaseActivity activity;
  final WeShopCartView cartView;
  ArrayList<CartItem> items = new ArrayList();
  private LayoutInflater li;
  
  /**
   * Takes the list as given, not a copy, and resets checkedStates to one false entry per index;
   * for three items the map is {0=false, 1=false, 2=false}, and an empty list leaves it empty.
   */
  public CartAdapter(WeShopCartView weShopCartView2, BaseActivity paramBaseActivity, ArrayList<CartItem> paramArrayList)
  {
    cartView = weShopCartView2;
    activity = paramBaseActivity;
    items = paramArrayList;
    li = LayoutInflater.from(paramBaseActivity);
    weShopCartView2.checkedStates = new HashMap();
    for (int i = 0; i < paramArrayList.size(); ++i)
    {
    	weShopCartView2.checkedStates.put(Integer.valueOf(i), Boolean.valueOf(false));
    }
  }
  
  @Override
  public final int getCount()
  {
    return items.size();
  }
  
  @Override
  public final Object getItem(int paramInt)
  {
    return items.get(paramInt);
  }
  
  @Override
  public final long getItemId(int paramInt)
  {
    // The position doubles as the id, so ids shift when items are removed.
    return paramInt;
  }
  
  @Override
  public final View getView(int paramInt, View view, ViewGroup viewGroup)
  {
    CartViewHolder localCartViewHolder;
    View localView = view;
    // A new row's layout follows the item: non-null priceInfo means the item layout with its many
    // views, and null means the message layout with only a check icon and text.
    if (view == null)
    {
      localCartViewHolder = new CartViewHolder(cartView);
      if (((CartItem)items.get(paramInt)).priceInfo != null)
      {
        view = li.inflate(R.layout.cart_item, null);
        localCartViewHolder.quantityText = ((TextView)view.findViewById(R.id.cart_quantity));
        localCartViewHolder.checkIcon = ((ImageView)view.findViewById(R.id.cart_check));
        localCartViewHolder.itemLayout = ((LinearLayout)view.findViewById(R.id.cart_item_layout));
        localCartViewHolder.priceLayout = ((LinearLayout)view.findViewById(R.id.cart_price_layout));
        localCartViewHolder.productImage = ((ImageView)view.findViewById(R.id.cart_image));
        localCartViewHolder.nameText = ((TextView)view.findViewById(R.id.header_title));
        localCartViewHolder.specText = ((TextView)view.findViewById(R.id.cart_spec));
        localCartViewHolder.priceText = ((TextView)view.findViewById(R.id.cart_price));
        localCartViewHolder.extraText = ((TextView)view.findViewById(R.id.cart_extra));
        localCartViewHolder.priceText = ((TextView)view.findViewById(R.id.cart_price));
        localCartViewHolder.editText = ((TextView)view.findViewById(R.id.cart_edit));
      }
      else
      {
        view = li.inflate(R.layout.cart_message_item, null);
        localCartViewHolder.checkIcon = ((ImageView)view.findViewById(R.id.cart_message_check));
        localCartViewHolder.messageText = ((TextView)view.findViewById(R.id.cart_message));
      }
      // The holder rides on the view's tag so a recycled row skips the lookups.
      view.setTag(localCartViewHolder);
    }
    else
    {
      // A recycled row of the other layout type is inflated anew
      localCartViewHolder = (CartViewHolder)view.getTag();
      // A holder from the message layout has no editText, and one from the item layout has no
      // messageText; that null is how a recycled row of the wrong type is spotted.
      if ((((CartItem)items.get(paramInt)).priceInfo != null) && (localCartViewHolder.editText == null))
      {
        localCartViewHolder = new CartViewHolder(cartView);
        view = li.inflate(R.layout.cart_item, null);
        localCartViewHolder.quantityText = ((TextView)view.findViewById(R.id.cart_quantity));
        localCartViewHolder.checkIcon = ((ImageView)view.findViewById(R.id.cart_check));
        localCartViewHolder.itemLayout = ((LinearLayout)view.findViewById(R.id.cart_item_layout));
        localCartViewHolder.priceLayout = ((LinearLayout)view.findViewById(R.id.cart_price_layout));
        localCartViewHolder.productImage = ((ImageView)view.findViewById(R.id.cart_image));
        localCartViewHolder.nameText = ((TextView)view.findViewById(R.id.header_title));
        localCartViewHolder.specText = ((TextView)view.findViewById(R.id.cart_spec));
        localCartViewHolder.priceText = ((TextView)view.findViewById(R.id.cart_price));
        localCartViewHolder.extraText = ((TextView)view.findViewById(R.id.cart_extra));
        localCartViewHolder.priceText = ((TextView)view.findViewById(R.id.cart_price));
        localCartViewHolder.editText = ((TextView)view.findViewById(R.id.cart_edit));
        view.setTag(localCartViewHolder);
      }
      else if ((((CartItem)items.get(paramInt)).priceInfo == null) && (localCartViewHolder.messageText == null))
      {
        localCartViewHolder = new CartViewHolder(cartView);
        view = li.inflate(R.layout.cart_message_item, null);
        localCartViewHolder.checkIcon = ((ImageView)view.findViewById(R.id.cart_message_check));
        localCartViewHolder.messageText = ((TextView)view.findViewById(R.id.cart_message));
        view.setTag(localCartViewHolder);
      } else {
        // Same layout type: the recycled view is reused as is and only rebound below.
        view = localView;
      }
    }

    CartItem cartItem = (CartItem)this.items.get(paramInt);
    
    if (cartItem.priceInfo != null)
    {
      // Both branches set the check drawable from selected on every bind, because a recycled row
      // may still show the previous item's state.
      if (cartItem.selected) {
        localCartViewHolder.checkIcon.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.check_on));
      } else {
        localCartViewHolder.checkIcon.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.check_off));
      }
      localCartViewHolder.quantityText.setText(cartItem.quantity + "");
      localCartViewHolder.nameText.setText(cartItem.name);
      // A null or empty spec hides the spec line so it leaves no gap.
      if ((cartItem.specText == null) || ("".equals(cartItem.specText)))
      {
        localCartViewHolder.specText.setVisibility(View.GONE);
      }
      else
      {
        localCartViewHolder.specText.setVisibility(View.VISIBLE);
        localCartViewHolder.specText.setText(cartItem.specText);
      }
      localCartViewHolder.priceText.setText(cartItem.priceInfo.getPriceText());
      // 96 dp is converted to pixels once and used for the width and height of both the image URL
      // and the load.
      int i = DisplayUtil.dipToPx(this.activity, 96.0F);
      this.activity.imageLoader.loadImage(this.activity, ApiClient.buildImageUrl(this.activity, cartItem.imageUrl, i, i), localCartViewHolder.productImage, i, i, null, 0);
	  
      localCartViewHolder.extraText.setVisibility(View.GONE);
      
      // The touch listener returns false, so the touch is not consumed and the click listener
      // still fires after the position has been stored.
      localCartViewHolder.quantityText.setOnTouchListener(new CartTouchListener(this, paramInt));
      localCartViewHolder.quantityText.setOnClickListener(new CartNumClickListener(this));
      localCartViewHolder.quantityText.clearFocus();
      // Focus is cleared on every bind and given back only to the selected row, so a recycled view
      // does not keep focus for a different item; -1 stands for no selection.
      if ((WeShopCartView.getSelectedPosition(cartView) != -1) && WeShopCartView.getSelectedPosition(cartView) == paramInt)
      {
    	  localCartViewHolder.quantityText.requestFocus();
      }
      localCartViewHolder.itemLayout.setOnClickListener(new CartItemClickListener(this, cartItem, paramInt));
      localCartViewHolder.editText.setOnClickListener(new CartEditClickListener(this, cartItem, paramInt));
      localCartViewHolder.priceLayout.setOnClickListener(new CartPriceClickListener(this, cartItem));
    }
    else
    {
      if (cartItem.selected) {
    	  localCartViewHolder.checkIcon.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.check_on));
      } else {
    	  localCartViewHolder.checkIcon.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.check_off));
      }
      localCartViewHolder.messageText.setText(cartItem.message);
      // Only message rows get a click listener on the check icon here.
      localCartViewHolder.checkIcon.setOnClickListener(new CartShopCheckClickListener(this, paramInt));
    }
    
    return view;
  }
  
}
