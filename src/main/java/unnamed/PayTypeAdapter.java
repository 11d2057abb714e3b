/*
 * Lists the activity's pay types, with each row showing a logo and a label, and wires each row to
 * a PayTypeClickListener for its position. The adapter keeps the same list object as
 * WeShopPayActivity.payTypes, so changes to that list appear after notifyDataSetChanged.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client161788.R;
import cn.ralrotra.client161788.WeShopPayActivity;

import java.util.ArrayList;

public final class PayTypeAdapter extends BaseAdapter
{

    @Override
    public final int getCount()
    {
        return items.size();
    }

    @Override
    public final Object getItem(int i)
    {
        return items.get(i);
    }

    @Override
    public final long getItemId(int i)
    {
        return i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        // A new row is inflated on every call and the passed-in view is ignored, so rows are never
        // recycled.
        view = inflater.inflate(R.layout.pay_type_item, null);
        ImageView imageview = (ImageView)view.findViewById(R.id.pay_logo);
        TextView textview = (TextView)view.findViewById(R.id.name);
        // The logo is looked up by name: type 2 maps to the drawable paylogo_2. getIdentifier
        // returns 0 when no such drawable exists.
        imageview.setImageResource(activity.getResources().getIdentifier("paylogo_" + ((PayType)items.get(i)).type, "drawable", activity.getPackageName()));
        textview.setText(((PayType)items.get(i)).label);
        view.setOnClickListener(new PayTypeClickListener(this, i));
        return view;
    }

    public PayTypeAdapter(WeShopPayActivity weshoppayactivity, Context context)
    {
        super();
        activity = weshoppayactivity;
        items = weshoppayactivity.payTypes;
        this.context = context;
        inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    final WeShopPayActivity activity;
    ArrayList items;
    Context context;
    private LayoutInflater inflater;
}
