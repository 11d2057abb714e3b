package unnamed;

import cn.ralrotra.client161788.component.ModulePageLayout;

import java.util.ArrayList;

/**
 * Loop that moves the gallery one step every 3 seconds until its page is detached or replaced, or
 * its thread is interrupted. It turns around at either end.
 */
public final class AutoScrollTask implements Runnable {
    private ModuleGalleryLayout galleryLayout;
    private ModuleConfig config;
    private ModulePageLayout layout;
    private ArrayList items;

    public AutoScrollTask(ModulePageLayout modulePageLayout, ModuleGalleryLayout moduleGalleryLayout, ArrayList arrayList, ModuleConfig moduleConfig) {
        this.layout = modulePageLayout;
        this.galleryLayout = moduleGalleryLayout;
        this.items = arrayList;
        this.config = moduleConfig;
    }

    @Override
    public final void run() {
        // Scrolls the gallery every 3 seconds, reversing direction at either end
        while (ModulePageLayout.isRunning(this.layout)) {
            try {
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                e.printStackTrace();
                return;
            }
            if (this.galleryLayout.getParent() != this.layout) {
                break;
            }
            // Clears this gallery's touched flag at its own slot in the shared list.
            ModulePageLayout.getTouchStates(this.layout).set(this.galleryLayout.position, false);
            // While forward is true the gallery steps backwards, and the flag flips at position 0.
            if (this.galleryLayout.forward) {
                this.galleryLayout.gallery.scrollPrevious();
                if (this.galleryLayout.gallery.getSelectedItemPosition() <= 0) {
                    this.galleryLayout.forward = !this.galleryLayout.forward;
                }
            } else {
                this.galleryLayout.gallery.scrollNext();
                // With several columns, the far end is pulled in by the column count. For example,
                // 10 items and 3 columns flip at position 6.
                if (this.galleryLayout.gallery.getSelectedItemPosition() >= (this.items.size() - 1) - (this.config.columns > 1 ? this.config.columns : 0)) {
                    this.galleryLayout.forward = !this.galleryLayout.forward;
                }
            }
        }
    }
}
