/*
 * Gallery module view. It inflates module_gallery, hides its bar and registers itself with the
 * page by appending one touch flag and one first-page flag. The shared index of those flags is
 * kept in position, and the touch and selection listeners and AutoScrollTask all write the flags
 * through it.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.ralrotra.client161788.R;
import cn.ralrotra.client161788.component.ModulePageLayout;
import cn.ralrotra.client161788.component.MyGallery;

public final class ModuleGalleryLayout extends LinearLayout {
    /**
     * Direction for AutoScrollTask: true steps back with scrollPrevious, false steps on with
     * scrollNext, and the value flips at either end.
     */
    boolean forward = true;
    public MyGallery gallery;
    private RelativeLayout pageBar;
    int position;
    final ModulePageLayout layout;

    public ModuleGalleryLayout(ModulePageLayout modulePageLayout, Context context) {
        super(context);
        this.layout = modulePageLayout;
        inflate(context, R.layout.module_gallery, this);
        this.gallery = (MyGallery) findViewById(R.id.module_gallery_gallery);
        this.pageBar = (RelativeLayout) findViewById(R.id.module_gallery_bar);
        this.pageBar.setVisibility(View.GONE);
        this.gallery.setSpacing(-1);
        ModulePageLayout.getTouchStates(this.layout).add(Boolean.valueOf(false));
        ModulePageLayout.getFirstPageStates(this.layout).add(Boolean.valueOf(true));
        // The index comes from the touch list but is also used for the first-page list, so both
        // lists must stay the same length.
        this.position = ModulePageLayout.getTouchStates(this.layout).size() - 1;
        this.gallery.setOnTouchListener(new GalleryTouchListener(this, this.layout));
        this.gallery.setOnItemSelectedListener(new GallerySelectedListener(this, this.layout));
    }
}
