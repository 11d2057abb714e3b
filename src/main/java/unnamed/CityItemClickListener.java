package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client161788.BaseActivity;
import cn.ralrotra.client161788.view.WeShopSelectCityView;

import java.util.ArrayList;

/**
 * A tap on a city picker row. The rows above the level are the places chosen before: a tap on the
 * one directly above goes back one level; on the one above that, 10001 closes its level too.
 * Otherwise the next level opens with the regions below the tapped one; at a district, or a
 * region with none below, the chosen places go back with 10000 as "preCity".
 */
final class CityItemClickListener implements View.OnClickListener {
    private CityListAdapter adapter;
    private int position;

    CityItemClickListener(CityListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        BaseActivity activity = WeShopSelectCityView.getActivity(this.adapter.view);
        int level = WeShopSelectCityView.getLevel(this.adapter.view);
        if (this.position < level) {
            if (this.position < level - 1) {
                activity.setResult(10001);
            }
            activity.finish();
            return;
        }
        ArrayList path = new ArrayList(this.adapter.cities.subList(0, level));
        path.add(this.adapter.cities.get(this.position));
        if (level < 2) {
            CityListResponse result;
            try {
                result = ApiClient.getCityList(activity, ((CityItem) this.adapter.cities.get(this.position)).id);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            if (!result.status.success) {
                ActionDispatcher.showError(activity, result.status.message, null);
                return;
            }
            if (result.hasCities) {
                Intent intent = new Intent(activity, BaseActivity.class);
                intent.putExtra("cityListInfo", result);
                intent.putExtra("level", level + 1);
                intent.putParcelableArrayListExtra("preCity", path);
                ActionItem item = new ActionItem();
                item.type = 200005;
                intent.putExtra("ActionItem", item);
                activity.startActivityForResult(intent, 60234);
                return;
            }
        }
        Intent data = new Intent();
        data.putParcelableArrayListExtra("preCity", path);
        activity.setResult(10000, data);
        activity.finish();
    }
}
