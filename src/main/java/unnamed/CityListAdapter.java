package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.ralrotra.client161788.view.WeShopSelectCityView;

import java.util.ArrayList;

/**
 * Rows of one level of the city picker, with backgrounds that depend on the level and position.
 */
public final class CityListAdapter extends BaseAdapter {
    final WeShopSelectCityView view;
    public ArrayList cities = new ArrayList();
    private LayoutInflater layoutInflater;

    public CityListAdapter(WeShopSelectCityView view, Context c, ArrayList alist) {
        this.view = view;
        this.cities = alist;
        this.layoutInflater = (LayoutInflater) c.getSystemService("layout_inflater");
    }

    @Override
    public final int getCount() {
        return this.cities.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.cities.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return (long) position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        CityItem city = (CityItem) this.cities.get(position);
        // A null entry makes no new row; the recycled view is returned unchanged.
        if (city == null) {
            return convertView;
        }
        CityViewHolder cbs;
        View v = convertView;

        // Recycled views are reused only if their tag is a CityViewHolder; anything else gets a
        // fresh row.
        if (convertView == null || convertView.getTag() == null || !(convertView.getTag() instanceof CityViewHolder)) {
            cbs = new CityViewHolder(this, (byte) 0);
            v = this.layoutInflater.inflate(2130903197, null);
            cbs.nameView = (TextView) v.findViewById(2131296933);
            v.setTag(cbs);
        } else {
            cbs = (CityViewHolder) convertView.getTag();
        }

        if (!city.name.equals("")) {
            cbs.nameView.setText(city.name);
        } else {
            cbs.nameView.setText("");
        }

        // Set on every bind so the touch handler knows this row's position.
        v.setOnTouchListener(new CityItemTouchListener(this, position));
        // CityItemTouchListener repeats this mapping to restore the background after a touch;
        // change both together.
        switch (WeShopSelectCityView.getLevel(this.view)) {
            case 1:
                if (position == 0) {
                    v.setBackgroundResource(2131230811);
                    break;
                }
                v.setBackgroundResource(2131230810);
                break;
            case 2:
                if (position == 0) {
                    v.setBackgroundResource(2131230811);
                    break;
                } else if (position == 1) {
                    // Half-transparent variant of the highlight color
                    v.setBackgroundColor(Color.parseColor(WeShopSelectCityView.getActivity(this.view).getString(2131230811).replace("#ff", "#7f")));
                    // Expects an "#AARRGGBB" string with full alpha. Example: "#ff3366cc" becomes
                    // "#7f3366cc", alpha 0x7f out of 0xff. Without a leading "#ff" the color stays
                    // opaque.
                    break;
                } else {
                    v.setBackgroundResource(2131230810);
                    break;
                }
            default:
                v.setBackgroundResource(2131230810);
                break;
        }

        // Set per bind so the click acts on the current position.
        v.setOnClickListener(new CityItemClickListener(this, position));
        return v;
    }
}
