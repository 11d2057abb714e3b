package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.ralrotra.client161788.BaseActivity;

import java.util.ArrayList;

/** A list adapter of a screen's items; a subclass keeps them and builds each row in getItemView. */
public abstract class BaseListAdapter extends BaseAdapter {

    public BaseListAdapter(BaseActivity activity, ItemCallback callback, ArrayList list) {
    }

    public abstract View getItemView(int position, View convertView, ViewGroup parent);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getItemView(position, convertView, parent);
    }
}
