/*
 * Lets the user choose device pictures in a four-column grid and hands the choice back to the
 * calling activity. The constructor reads the limit from the CoverInfo extra and seeds chosen from
 * the incoming SelectedPics. It then fills ids with the _ID of each image in the MediaStore
 * external images table. A tap toggles a picture in chosen through indexOf and refreshes the
 * adapter, which frames the chosen tiles by asking indexOf again. Done copies chosen, appends one
 * type 3 entry, sets the result and finishes the activity.
 */
package cn.ralrotra.client161788.view;

import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.ralrotra.client161788.BaseActivity;
import cn.ralrotra.client161788.R;
import unnamed.CoverInfo;
import unnamed.DisplayUtil;
import unnamed.SelectedPic;

import java.util.ArrayList;

/**
 * The picture picker (type 200007): the device's pictures in a grid; a tap chooses or drops one
 * (up to the CoverInfo's count); Done returns the chosen pictures, then the tile that opens the
 * picker again, as "SelectedPics" with result 50000. Pictures chosen before keep their progress.
 */
public class WeShopPicPickerView extends LinearLayout implements AdapterView.OnItemClickListener, View.OnClickListener {

    private BaseActivity activity;
    private CoverInfo coverInfo;
    /**
     * MediaStore image ids as Long, in cursor order; grid position i shows ids.get(i).
     */
    private ArrayList ids = new ArrayList();
    /**
     * SelectedPic entries in the order they were added, and that order is kept in the result;
     * maxCount is checked only when a tap adds one.
     */
    private ArrayList chosen = new ArrayList();
    /**
     * Created at field initialisation so the constructor can attach it to the grid.
     */
    private PicAdapter adapter = new PicAdapter();

    public WeShopPicPickerView(BaseActivity activity, Intent intent) {
        super(activity);
        this.activity = activity;
        this.coverInfo = (CoverInfo) intent.getSerializableExtra("CoverInfo");
        ArrayList pics = intent.getParcelableArrayListExtra("SelectedPics");
        for (int i = 0; pics != null && i < pics.size(); i++) {
            // Type 3 entries are dropped here and exactly one is appended on Done, so a list
            // passed back and forth never gathers more than one.
            if (((SelectedPic) pics.get(i)).type != 3) {
                chosen.add(pics.get(i));
            }
        }
        // Only _ID is asked for, with no selection and a null sort order, so the provider's
        // default order decides the grid order; a null cursor leaves the grid empty.
        Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, null, null, null);
        while (cursor != null && cursor.moveToNext()) {
            ids.add(Long.valueOf(cursor.getLong(0)));
        }
        if (cursor != null) {
            cursor.close();
        }
        setOrientation(VERTICAL);
        GridView grid = new GridView(activity);
        grid.setNumColumns(4);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(this);
        // Width -1 (MATCH_PARENT), height 0 and weight 1 let the grid take all the height the Done
        // button leaves.
        addView(grid, new LayoutParams(-1, 0, 1));
        Button done = new Button(activity);
        done.setText(R.string.picker_done);
        done.setOnClickListener(this);
        addView(done, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Linear search by picture id, returning -1 when the picture is not chosen; it runs on each
     * tap and for each tile drawn, so its cost grows with chosen.size().
     */
    private int indexOf(long id) {
        for (int i = 0; i < chosen.size(); i++) {
            if (((SelectedPic) chosen.get(i)).id == id) {
                return i;
            }
        }
        return -1;
    }

    public void onItemClick(AdapterView parent, View view, int position, long rowId) {
        long id = ((Long) ids.get(position)).longValue();
        int index = indexOf(id);
        // Tapping a chosen picture drops it even when the list is full; a new one is added only
        // below the limit, e.g. with maxCount 9 and 9 chosen a tenth picture is ignored.
        if (index >= 0) {
            chosen.remove(index);
        } else if (chosen.size() < coverInfo.maxCount) {
            chosen.add(new SelectedPic(id, 1));
        }
        // Refreshing redraws every visible tile so the frame follows the change.
        adapter.notifyDataSetChanged();
    }

    /** Done. */
    public void onClick(View v) {
        // A copy, so appending the trailing entry leaves chosen unchanged.
        ArrayList result = new ArrayList(chosen);
        result.add(new SelectedPic(0, 3));
        Intent data = new Intent();
        data.putParcelableArrayListExtra("SelectedPics", result);
        activity.setResult(50000, data);
        activity.finish();
    }

    /** The device's pictures, a chosen one framed. */
    private final class PicAdapter extends BaseAdapter {
        public int getCount() {
            return ids.size();
        }

        public Object getItem(int position) {
            return ids.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled tiles are reused, so size, padding and background are set again each time;
            // a reused tile may still carry an old frame.
            ImageView image = convertView != null ? (ImageView) convertView : new ImageView(activity);
            int size = DisplayUtil.dipToPx(activity, 70);
            image.setLayoutParams(new GridView.LayoutParams(size, size));
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            long id = ((Long) ids.get(position)).longValue();
            boolean selected = indexOf(id) >= 0;
            image.setSelected(selected);
            // 6 px padding over the blue background shows as a frame around the picture; 0 padding
            // and a transparent background remove it.
            image.setPadding(selected ? 6 : 0, selected ? 6 : 0, selected ? 6 : 0, selected ? 6 : 0);
            image.setBackgroundColor(selected ? 0xff3399ff : 0);
            // The picture id as a decimal string is the load key, with no placeholder image.
            activity.imageLoader.loadImage(activity, "" + id, image, null, 0, 0, null, 5);
            return image;
        }
    }
}
