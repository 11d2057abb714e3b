/*
 * Grid adapter that shows content items as an image sized to one column of the page width, with an
 * optional title. The constructor fixes a single cell width and height from the column count and
 * the image ratio code. getView builds or reuses a cell through a GridItemHolder stored as the
 * view tag, then loads the image through the page's image loader at that size. The mode value
 * decides whether titles appear.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client161788.R;
import cn.ralrotra.client161788.component.ModulePageLayout;

import java.util.ArrayList;

public final class ModuleGridAdapter extends BaseAdapter {
    private ArrayList items;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Display mode given by the caller. Mode 2 hides titles, modes 0, 1 and 3 show them unless
     * hideTitle is set, and only modes 0 and 1 get title text filled in when binding.
     */
    private int mode = 0;
    private ModuleConfig config;
    private int itemWidth;
    private int itemHeight;
    private ModulePageLayout layout;

    public ModuleGridAdapter(ModulePageLayout modulePageLayout, Context context, ArrayList arrayList, int i, ModuleConfig moduleConfig) {
        this.layout = modulePageLayout;
        this.items = arrayList;
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.config = moduleConfig;
        // A column count of zero or less falls back to one full-width column; for example, a
        // 720-pixel screen with 3 columns gives cells 240 pixels wide.
        if (moduleConfig.columns > 0) {
            this.itemWidth = ModulePageLayout.getScreenWidth(modulePageLayout) / moduleConfig.columns;
        } else {
            this.itemWidth = ModulePageLayout.getScreenWidth(modulePageLayout);
        }
        // Image height derived from the configured aspect ratio
        switch (moduleConfig.imageRatio) {
            case 0:
            case 5:
                // Codes 0 and 5 scale by 1000/1618; a 240-pixel width gives 148 (240000 / 1618,
                // rounded down).
                this.itemHeight = ((this.itemWidth * 1000) / 1618);
                break;
            case 1:
                this.itemHeight = this.itemWidth;
                break;
            case 2:
                this.itemHeight = (this.itemWidth * 3) / 4;
                break;
            case 3:
                this.itemHeight = this.itemWidth / 2;
                break;
            case 4:
                this.itemHeight = (this.itemWidth * 9) / 16;
                break;
            case 6:
                this.itemHeight = this.itemWidth / 6;
                break;
            case 7:
                this.itemHeight = this.itemWidth / 3;
                break;
            default:
                // Unknown codes use the same 3:4 height as code 2, so a width of 240 gives 180.
                this.itemHeight = (this.itemWidth * 3) / 4;
                break;
        }
        this.mode = i;
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int i) {
        return this.items.get(i);
    }

    @Override
    public final long getItemId(int i) {
        return i;
    }

    /**
     * Returns the per-column width computed in the constructor.
     */
    public final int getItemWidth() {
        return this.itemWidth;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        GridItemHolder gridItemHolder = null;
        ContentItem contentItem = (ContentItem) this.items.get(i);
        // A new cell is inflated only when no recycled view is given, and the holder keeps its
        // image and title views so later binds skip findViewById.
        if (view == null) {
            GridItemHolder newHolder = new GridItemHolder(this, (byte) 0);
            view = this.inflater.inflate(R.layout.module_grid_item, null);
            newHolder.image = (ImageView) view.findViewById(R.id.img_sbuyimg);
            // The size is set on the image's layout params once, at creation; recycled cells keep
            // it because every cell of this adapter shares the same width and height.
            newHolder.image.getLayoutParams().width = this.itemWidth;
            newHolder.image.getLayoutParams().height = this.itemHeight;
            newHolder.title = (TextView) view.findViewById(R.id.item_title);
            // Title visibility here depends on mode only and stays with the recycled cell; binding
            // below changes it again only for modes 0 and 1.
            switch (this.mode) {
                case 0:
                case 1:
                case 3:
                    if (!this.config.hideTitle) {
                        newHolder.title.setVisibility(View.VISIBLE);
                        newHolder.title.getLayoutParams().width = this.itemWidth;
                        gridItemHolder = newHolder;
                        break;
                    } else {
                        newHolder.title.setVisibility(View.GONE);
                        gridItemHolder = newHolder;
                        break;
                    }
                case 2:
                    newHolder.title.setVisibility(View.GONE);
                    gridItemHolder = newHolder;
                    break;
                default:
                    gridItemHolder = newHolder;
                    break;
            }
            view.setTag(gridItemHolder);
        } else {
            // A recycled view must carry a GridItemHolder tag from this adapter, or the cast
            // fails.
            gridItemHolder = (GridItemHolder) view.getTag();
        }
        String imageUrl = contentItem.imageUrl;
        // When the item has no image of its own and its link has type 2 with a target, the URL
        // falls back to the target's image object URL, then to the target's imageUrl, and
        // otherwise stays empty.
        if (contentItem.link.type == 2 && contentItem.link.target != null && imageUrl.equals("")) {
            imageUrl = contentItem.link.target.image != null && !contentItem.link.target.image.url.equals("") ? contentItem.link.target.image.url : !contentItem.link.target.imageUrl.equals("") ? contentItem.link.target.imageUrl : "";
        }
        // An empty URL skips loading. Otherwise ApiClient builds the URL for the cell's pixel
        // size, and the image is loaded into the cell on the page's handler.
        if (!imageUrl.equals("")) {
            ModulePageLayout.getImageLoader(this.layout).loadImage(this.context, ApiClient.buildImageUrl(this.context, imageUrl, this.itemWidth, this.itemHeight), gridItemHolder.image, ModulePageLayout.getHandler(this.layout), this.itemWidth, this.itemHeight, null, 0);
        }
        // Titles are filled in only in modes 0 and 1 with hideTitle off; an empty title hides the
        // view, and any other title is parsed as HTML.
        if (this.mode <= 1 && !this.config.hideTitle) {
            if (!contentItem.title.equals("")) {
                gridItemHolder.title.setVisibility(View.VISIBLE);
                gridItemHolder.title.setText(Html.fromHtml(contentItem.title));
            } else {
                gridItemHolder.title.setVisibility(View.GONE);
            }
        }
        return view;
    }
}
