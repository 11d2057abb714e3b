/*
 * Records in the page's first-page list whether the owning gallery shows its first item, at the
 * slot the gallery claimed when it was built.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.ralrotra.client161788.component.ModulePageLayout;

final class GallerySelectedListener implements AdapterView.OnItemSelectedListener {
    private ModuleGalleryLayout galleryLayout;

    GallerySelectedListener(ModuleGalleryLayout moduleGalleryLayout, ModulePageLayout modulePageLayout) {
        this.galleryLayout = moduleGalleryLayout;
    }

    @Override
    public final void onItemSelected(AdapterView adapterView, View view, int i, long j) {
        // Only position 0 stores true, and any other selection stores false, so the flag changes
        // with each selection.
        if (i == 0) {
            ModulePageLayout.getFirstPageStates(this.galleryLayout.layout).set(this.galleryLayout.position, true);
        } else {
            ModulePageLayout.getFirstPageStates(this.galleryLayout.layout).set(this.galleryLayout.position, false);
        }
    }

    /**
     * With no selection, the last stored flag stays as it was.
     */
    @Override
    public final void onNothingSelected(AdapterView adapterView) {
    }
}
