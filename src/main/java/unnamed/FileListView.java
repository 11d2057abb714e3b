/*
 * Hosts a full-size ListView that browses the file system, starting at the external storage
 * folder. Listings go through FileListActivity.showFiles, and a tap is resolved against
 * FileListActivity.getFileList. The list shown and the list read on tap must therefore hold the
 * same paths in the same order.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.ralrotra.client161788.FileListActivity;

import java.io.File;

/**
 * The file list: the entries of one folder, starting at the device's storage. Tapping a folder
 * goes into it; the first entry goes up to the parent folder.
 */
public final class FileListView extends LinearLayout implements AdapterView.OnItemClickListener {

    private FileListActivity activity;

    public FileListView(FileListActivity activity, Context context) {
        super(context);
        this.activity = activity;
        // The list view is stored on the activity, not on this layout; this layout only adds it as
        // its sole child.
        activity.listView = new ListView(context);
        activity.listView.setOnItemClickListener(this);
        addView(activity.listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // Lists the storage root as soon as the view is built.
        show(Environment.getExternalStorageDirectory().getPath());
    }

    private void show(String path) {
        // listFiles gives null for an unreadable path or a non-folder, and showFiles receives that
        // null as is.
        FileListActivity.showFiles(activity, path, new File(path).listFiles());
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Takes the path from the activity's list at the tapped position, not from the row's text.
        File file = new File((String) FileListActivity.getFileList(activity).get(position));
        // Entry 0 means going up to the parent of its path. At the file-system root there is no
        // parent, so the tap does nothing.
        if (position == 0) {
            if (file.getParent() != null) {
                show(file.getParent());
            }
        } else if (file.isDirectory()) {
            show(file.getPath());
        }
    }
}
