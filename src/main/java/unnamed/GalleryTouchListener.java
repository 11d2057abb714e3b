/*
 * Marks the owning gallery as touched in the page's touch-state list while a finger is down or
 * moving, and clears the mark on release.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client161788.component.ModulePageLayout;

final class GalleryTouchListener implements View.OnTouchListener {
    private ModuleGalleryLayout galleryLayout;

    GalleryTouchListener(ModuleGalleryLayout moduleGalleryLayout, ModulePageLayout modulePageLayout) {
        this.galleryLayout = moduleGalleryLayout;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Actions 0 and 2 are MotionEvent.ACTION_DOWN and ACTION_MOVE, and 1 is ACTION_UP; any
        // other action, such as cancel, leaves the flag unchanged.
        if (motionEvent.getAction() == 0 || motionEvent.getAction() == 2) {
            ModulePageLayout.getTouchStates(this.galleryLayout.layout).set(this.galleryLayout.position, true);
        } else if (motionEvent.getAction() == 1) {
            ModulePageLayout.getTouchStates(this.galleryLayout.layout).set(this.galleryLayout.position, false);
        }
        // Returning false lets the gallery still handle the event itself.
        return false;
    }
}
