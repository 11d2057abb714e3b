/*
 * List adapter that shows each content item as a row with an optional square icon, a title and a
 * description. The constructor turns the icon size code into pixels once. getView inflates or
 * reuses a row through a ModuleItemHolder tag, then hides each part that has no data and colors
 * the text from the module config.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client161788.R;
import cn.ralrotra.client161788.component.ModulePageLayout;

import java.util.ArrayList;

public final class ModuleItemAdapter extends BaseAdapter {
    private Context context;
    private ModulePageLayout layout;
    private ArrayList items;
    private LayoutInflater inflater;
    private ModuleConfig config;
    /**
     * Icon edge length in pixels: iconSize codes 1, 2 and 3 give 32, 64 and 96 dp, and any other
     * code gives 96 dp.
     */
    private int imageSize;

    public ModuleItemAdapter(ModulePageLayout modulePageLayout, Context context, ArrayList arrayList, ModuleConfig moduleConfig) {
        this.layout = modulePageLayout;
        this.context = context;
        this.items = arrayList;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.config = moduleConfig;
        switch (moduleConfig.iconSize) {
            case 1:
                this.imageSize = DisplayUtil.dipToPx(this.context, 32.0f);
                return;
            case 2:
                this.imageSize = DisplayUtil.dipToPx(this.context, 64.0f);
                return;
            case 3:
                this.imageSize = DisplayUtil.dipToPx(this.context, 96.0f);
                return;
            default:
                this.imageSize = DisplayUtil.dipToPx(this.context, 96.0f);
                return;
        }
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

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        View itemView;
        ModuleItemHolder moduleItemHolder;
        ContentItem contentItem = (ContentItem) this.items.get(i);
        // A null view, or one without a tag, gets a fresh row; otherwise the tag is read back as
        // the holder, so recycled rows must come from this adapter.
        if (view == null || view.getTag() == null) {
            ModuleItemHolder newHolder = new ModuleItemHolder(this);
            itemView = this.inflater.inflate(R.layout.module_list_item, null);
            newHolder.title = (TextView) itemView.findViewById(R.id.item_title);
            newHolder.description = (TextView) itemView.findViewById(R.id.item_description);
            newHolder.image = (ImageView) itemView.findViewById(R.id.item_icon);
            itemView.setTag(newHolder);
            moduleItemHolder = newHolder;
        } else {
            itemView = view;
            moduleItemHolder = (ModuleItemHolder) view.getTag();
        }
        // An empty image URL hides the icon; the icon is made visible again on every bind that has
        // one, because rows are reused.
        if (contentItem.imageUrl.equals("")) {
            moduleItemHolder.image.setVisibility(View.GONE);
        } else {
            moduleItemHolder.image.setVisibility(View.VISIBLE);
            // The URL asks for a square of imageSize on each side, while the loader gets imageSize
            // as width and 0 as height.
            ModulePageLayout.getImageLoader(this.layout).loadImage(this.context, ApiClient.buildImageUrl(this.context, contentItem.imageUrl, this.imageSize, this.imageSize), moduleItemHolder.image, ModulePageLayout.getHandler(this.layout), this.imageSize, 0, null, 0);
        }
        // Title and description are each hidden when null or empty and are otherwise shown with
        // their configured color; visibility is reset on every bind because the row may be a
        // recycled one.
        if (contentItem.title == null || contentItem.title.equals("")) {
            moduleItemHolder.title.setVisibility(View.GONE);
        } else {
            moduleItemHolder.title.setVisibility(View.VISIBLE);
            moduleItemHolder.title.setText(contentItem.title);
            moduleItemHolder.title.setTextColor(this.config.titleColor);
        }
        if (contentItem.description == null || contentItem.description.equals("")) {
            moduleItemHolder.description.setVisibility(View.GONE);
        } else {
            moduleItemHolder.description.setVisibility(View.VISIBLE);
            moduleItemHolder.description.setText(contentItem.description);
            moduleItemHolder.description.setTextColor(this.config.descriptionColor);
        }
        return itemView;
    }
}
