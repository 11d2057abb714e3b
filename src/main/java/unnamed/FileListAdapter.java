/*
 * Backs a list view with one TextView row per path string in the given list. Row 0 always reads
 * ".." and the other rows show the entry's name, with "/" added after folders. The constructor
 * stores the list itself, so later changes to it appear once the adapter is notified.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.ralrotra.client161788.FileListActivity;

import java.io.File;
import java.util.ArrayList;

/** The rows of the file list: ".." for the folder shown (entry 0), then its entries by name. */
public final class FileListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Holds path strings: getView casts each entry to String.
     */
    private ArrayList paths;

    public FileListAdapter(FileListActivity activity, Context context, ArrayList paths) {
        this.context = context;
        this.paths = paths;
    }

    public int getCount() {
        return paths.size();
    }

    public Object getItem(int position) {
        return paths.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row only when it is a TextView; otherwise a fresh one is built, and
        // the padding is applied either way.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        view.setPadding(20, 24, 20, 24);
        File file = new File((String) paths.get(position));
        // Position 0 reads ".." whatever path it holds. For example, "/sdcard/DCIM" as a folder
        // shows "DCIM/", and as a file shows "DCIM".
        view.setText(position == 0 ? ".." : file.isDirectory() ? file.getName() + "/" : file.getName());
        return view;
    }
}
