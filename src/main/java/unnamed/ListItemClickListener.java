package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.ralrotra.client161788.BaseActivity;

import java.util.ArrayList;

/** Runs the action of a tapped list row in the given mode (0 opens it, 1 opens it for a result). */
public final class ListItemClickListener implements AdapterView.OnItemClickListener {

    private BaseActivity activity;
    private ArrayList items;
    private int mode;

    public ListItemClickListener(BaseActivity activity, ArrayList items, int mode) {
        this.activity = activity;
        this.items = items;
        this.mode = mode;
    }

    public void onItemClick(AdapterView parent, View view, int position, long id) {
        ActionItem action = ((ListItem) this.items.get(position)).defaultAction();
        if (action != null) {
            ActionDispatcher.run(this.activity, action, null, this.mode, null);
        }
    }
}
