/*
 * Paged gallery module. It inflates module_gallery, shows the point page indicator, hides the bar,
 * then appends one touch flag and one first-page flag to the page and keeps their shared index.
 * PageSelectedListener calls selectPage to move the indicator, and PagedAutoScrollTask reads
 * autoScrolling and position.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.ralrotra.client161788.R;
import cn.ralrotra.client161788.component.ModulePageLayout;
import cn.ralrotra.client161788.component.MyGallery;
import cn.ralrotra.client161788.component.PointPageView;

public final class PagedGalleryLayout extends LinearLayout {
    /**
     * Direction for PagedAutoScrollTask: true steps back, false steps forward, and the value flips
     * at either end.
     */
    boolean autoScrolling = true;
    private RelativeLayout controls;
    public MyGallery gallery;
    final ModulePageLayout layout;
    public PointPageView pageIndicator;
    int position;

    public PagedGalleryLayout(ModulePageLayout modulePageLayout, Context context) {
        super(context);
        this.layout = modulePageLayout;
        inflate(context, R.layout.module_gallery, this);
        this.gallery = (MyGallery) findViewById(R.id.module_gallery_gallery);
        this.controls = (RelativeLayout) findViewById(R.id.module_gallery_bar);
        this.pageIndicator = (PointPageView) findViewById(R.id.module_gallery_pager);
        this.pageIndicator.setVisibility(View.VISIBLE);
        this.controls.setVisibility(View.GONE);
        this.gallery.setSpacing(-1);
        ModulePageLayout.getTouchStates(this.layout).add(Boolean.valueOf(false));
        ModulePageLayout.getFirstPageStates(this.layout).add(Boolean.valueOf(true));
        // Index of the flags just appended; the first-page list is indexed the same way, so both
        // lists must grow together.
        this.position = ModulePageLayout.getTouchStates(this.layout).size() - 1;
        // Only the touch listener is set here; the indicator and the first-page flag change
        // through a PageSelectedListener once one is attached to the gallery.
        this.gallery.setOnTouchListener(new PagedGalleryTouchListener(this, this.layout));
    }

    public final void selectPage(int i) {
        this.pageIndicator.setPageIndex(i);
    }
}
