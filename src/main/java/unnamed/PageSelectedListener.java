/*
 * On each selection in the paged gallery, moves the page indicator to the selected index and
 * records whether index 0 is selected in the page's first-page list, at the gallery's slot.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.ralrotra.client161788.component.ModulePageLayout;

public final class PageSelectedListener implements AdapterView.OnItemSelectedListener {
    private PagedGalleryLayout galleryLayout;
    private ModulePageLayout layout;

    public PageSelectedListener(ModulePageLayout modulePageLayout, PagedGalleryLayout pagedGalleryLayout) {
        this.layout = modulePageLayout;
        this.galleryLayout = pagedGalleryLayout;
    }

    @Override
    public final void onItemSelected(AdapterView adapterView, View view, int i, long j) {
        // The indicator follows every selection, not only moves to or from the first page.
        this.galleryLayout.selectPage(i);
        if (i == 0) {
            // The slot comes from the gallery's position field, so it must be the same gallery
            // that owns the listener.
            ModulePageLayout.getFirstPageStates(this.layout).set(this.galleryLayout.position, true);
        } else {
            ModulePageLayout.getFirstPageStates(this.layout).set(this.galleryLayout.position, false);
        }
    }

    @Override
    public final void onNothingSelected(AdapterView adapterView) {
    }
}
