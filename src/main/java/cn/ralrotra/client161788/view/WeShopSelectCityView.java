/*
 * Builds one list of the city picker and routes activity results to SelectCityResultCallback. bind
 * reads the level, defaulting to 0, and puts the preCity entries first, then the cities of the
 * cityListInfo extra. It hands the combined list to CityListAdapter together with this view;
 * getLevel exposes the level to the classes given this view.
 */
package cn.ralrotra.client161788.view;

import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;

import cn.ralrotra.client161788.BaseActivity;
import unnamed.CityListAdapter;
import unnamed.CityListResponse;
import unnamed.SelectCityResultCallback;

/**
 * One level of the city picker (type 200005): extra "level" (0 provinces, 1 cities, 2 districts),
 * the places chosen above it ("preCity") as its first rows, then the regions of "cityListInfo".
 */
public class WeShopSelectCityView extends LinearLayout {

    private BaseActivity activity;
    private int level;

    public WeShopSelectCityView(Context context) {
        super(context);
    }

    public void bind(BaseActivity activity, Intent intent) {
        this.activity = activity;
        level = intent.getIntExtra("level", 0);
        ArrayList cities = new ArrayList();
        // preCity is optional; without it the list holds only the region entries.
        if (intent.getParcelableArrayListExtra("preCity") != null) {
            cities.addAll(intent.getParcelableArrayListExtra("preCity"));
        }
        // cityListInfo is cast and read with no null check, so the extra must be present.
        cities.addAll(((CityListResponse) intent.getSerializableExtra("cityListInfo")).cities);
        ListView listView = new ListView(activity);
        listView.setAdapter(new CityListAdapter(this, activity, cities));
        addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // Replaces any earlier result callback on the activity.
        activity.resultCallback = new SelectCityResultCallback(this);
    }

    public static BaseActivity getActivity(WeShopSelectCityView v) {
        return v.activity;
    }

    public static int getLevel(WeShopSelectCityView v) {
        return v.level;
    }
}
