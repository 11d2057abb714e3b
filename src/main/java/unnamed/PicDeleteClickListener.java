package unnamed;

import android.view.View;

/** Takes the picture at position out of the evaluation's pictures. */
final class PicDeleteClickListener implements View.OnClickListener {
    private WeShopPicListAdapter adapter;
    private int position;

    PicDeleteClickListener(WeShopPicListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public final void onClick(View v) {
        this.adapter.getPics().remove(this.position);
        this.adapter.notifyDataSetChanged();
    }
}
