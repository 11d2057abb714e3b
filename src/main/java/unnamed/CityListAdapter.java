/*
 * Lists CityItem entries for the city picker, showing each name and colouring rows by the level
 * that WeShopSelectCityView reports. Each bind attaches a CityItemTouchListener for press feedback
 * and a CityItemClickListener for the tap, and both hold the row's position. The touch listener
 * repeats the colour choice made here.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.ralrotra.client161788.R;
import cn.ralrotra.client161788.view.WeShopSelectCityView;

import java.util.ArrayList;

public final class CityListAdapter extends BaseAdapter {
    final WeShopSelectCityView view;
    public ArrayList cities = new ArrayList();
    private LayoutInflater layoutInflater;

    public CityListAdapter(WeShopSelectCityView view, Context c, ArrayList alist) {
        this.view = view;
        // The list passed in replaces the empty one created at the field, so the adapter reads the
        // caller's list directly.
        this.cities = alist;
        this.layoutInflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        CityItem city = (CityItem) this.cities.get(position);
        // A null entry is not bound. The recycled view is returned as it is, and it may itself be
        // null.
        if (city == null) {
            return convertView;
        }
        CityViewHolder cbs;
        View v = convertView;

        // A recycled view whose tag is missing or is not a CityViewHolder is not reused, and a new
        // row is inflated instead.
        if (convertView == null || convertView.getTag() == null || !(convertView.getTag() instanceof CityViewHolder)) {
            cbs = new CityViewHolder(this, (byte) 0);
            v = this.layoutInflater.inflate(R.layout.city_list_item, null);
            cbs.nameView = (TextView) v.findViewById(R.id.city_name);
            v.setTag(cbs);
        } else {
            cbs = (CityViewHolder) convertView.getTag();
        }

        // Both branches set the text, so a reused row never keeps the previous city's name.
        if (!city.name.equals("")) {
            cbs.nameView.setText(city.name);
        } else {
            cbs.nameView.setText("");
        }

        v.setOnTouchListener(new CityItemTouchListener(this, position));
        // Example: at level 2, position 0 is chosen, position 1 is half-transparent and position 3
        // is normal. At level 1 only position 0 is highlighted.
        switch (WeShopSelectCityView.getLevel(this.view)) {
            case 1:
                if (position == 0) {
                    v.setBackgroundResource(R.color.city_bg_chosen);
                    break;
                }
                v.setBackgroundResource(R.color.city_bg_normal);
                break;
            case 2:
                if (position == 0) {
                    v.setBackgroundResource(R.color.city_bg_chosen);
                    break;
                } else if (position == 1) {
                    // Half-transparent variant of the highlight color
                    v.setBackgroundColor(Color.parseColor(WeShopSelectCityView.getActivity(this.view).getString(R.color.city_bg_chosen).replace("#ff", "#7f")));
                    break;
                } else {
                    v.setBackgroundResource(R.color.city_bg_normal);
                    break;
                }
            default:
                v.setBackgroundResource(R.color.city_bg_normal);
                break;
        }

        v.setOnClickListener(new CityItemClickListener(this, position));
        return v;
    }
}
