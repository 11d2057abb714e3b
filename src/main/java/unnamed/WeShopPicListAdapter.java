/*
 * Backs the evaluation view's picture grid with the SelectedPic list from the picker. Entries of
 * type 3 draw the add tile, which reopens the picker. Other entries draw a thumbnail with an
 * upload overlay driven by their progress and showDelete fields; PicUploadTask sets those fields
 * and refreshes the grid through notifyDataSetChanged.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client161788.R;
import cn.ralrotra.client161788.view.WeShopEvaluationView;

import java.util.ArrayList;

public final class WeShopPicListAdapter extends BaseAdapter {
    /**
     * Replaced by the constructor's list, which is held as given; getPics hands out that same
     * list.
     */
    private ArrayList pics = new ArrayList();
    private LayoutInflater inflater;
    final WeShopEvaluationView view;

    public final Object getItem(int position) {
        return this.getPic(position);
    }

    public WeShopPicListAdapter(WeShopEvaluationView view, ArrayList list) {
        this.view = view;
        this.pics = list;
        this.inflater = LayoutInflater.from(WeShopEvaluationView.getActivity(this.view));
    }

    public final int getCount() {
        return this.pics.size();
    }

    public final ArrayList getPics() {
        return this.pics;
    }

    public final SelectedPic getPic(int position) {
        return (SelectedPic) this.pics.get(position);
    }

    public final long getItemId(int position) {
        return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        SelectedPic pic = (SelectedPic) this.pics.get(position);

        if (pic == null) {
            return convertView;
        } else if (pic.type == 3) {
            // The add tile is inflated anew each time and gets no tag.
            View view = this.inflater.inflate(R.layout.weshop_pic_add, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.grid_menu);
            imageView.setImageResource(R.drawable.add_pic);
            imageView.setOnClickListener(new EditPicClickListener(this));
            return view;
        } else {
            PicHolder holder;
            // The tag test keeps an add tile, which has no tag, from being reused as a picture
            // cell.
            if (convertView != null && convertView.getTag() != null && convertView.getTag() instanceof PicHolder) {
                holder = (PicHolder) convertView.getTag();
            } else {
                holder = new PicHolder(this);
                convertView = this.inflater.inflate(R.layout.weshop_pic_item, null);
                holder.image = (ImageView) convertView.findViewById(R.id.sel_img);
                holder.percentText = (TextView) convertView.findViewById(R.id.percent_txt);
                holder.mask = convertView.findViewById(R.id.mask_layout);
                holder.deleteIcon = (ImageView) convertView.findViewById(R.id.del_img);
                convertView.setTag(holder);
            }

            if (pic.type == 1) {
                // Only type 1 entries get an image load, with the id as text for the source.
                WeShopEvaluationView.getActivity(this.view).imageLoader.loadImage(WeShopEvaluationView.getActivity(this.view), "" + pic.id, holder.image, null, 0, 0, null, 5);
            }

            // Any value other than 100 counts as still uploading, including the 0 PicUploadTask
            // sets when it starts.
            if (pic.progress != 100) {
                holder.percentText.setVisibility(View.VISIBLE);
                holder.mask.setVisibility(View.VISIBLE);
                holder.percentText.setText(pic.progress + "%");

                try {
                    // The mask covers the share not yet uploaded: at 40 percent on a 200-pixel
                    // image it is 120 pixels high; a failure here is only logged.
                    holder.mask.getLayoutParams().height = (100 - pic.progress) * holder.image.getLayoutParams().height / 100;
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                holder.percentText.setVisibility(View.GONE);
                holder.mask.setVisibility(View.GONE);
            }

            // PicUploadTask sets showDelete to 0, so the delete icon is hidden while an entry
            // uploads.
            if (pic.showDelete != 0) {
                holder.deleteIcon.setVisibility(View.VISIBLE);
                // A new listener bound to this position is set each time the row is drawn.
                holder.deleteIcon.setOnClickListener(new PicDeleteClickListener(this, position));
            } else {
                holder.deleteIcon.setVisibility(View.GONE);
            }
            return convertView;
        }
    }
}
