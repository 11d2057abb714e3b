/*
 * Runs on its own thread and shares the page's touch-state list and the gallery's autoScrolling
 * direction flag with the UI listeners. Each pass reads the selected index before stepping, so the
 * end test sees the index from before the scroll.
 */
package unnamed;

import cn.ralrotra.client161788.component.ModulePageLayout;

import java.util.ArrayList;

/**
 * Loop stepping the paged gallery every 3 seconds until its page is detached or replaced, or its thread is interrupted, reversing at the ends.
 */
public final class PagedAutoScrollTask implements Runnable {
    private PagedGalleryLayout galleryLayout;
    private ModulePageLayout layout;
    private ArrayList items;

    public PagedAutoScrollTask(ModulePageLayout modulePageLayout, PagedGalleryLayout pagedGalleryLayout, ArrayList arrayList) {
        this.layout = modulePageLayout;
        this.galleryLayout = pagedGalleryLayout;
        this.items = arrayList;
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
            // getParent is compared by identity with the page, so removing the gallery or moving
            // it to another parent ends the loop on the next wake.
            if (this.galleryLayout.getParent() != this.layout) {
                break;
            }
            // The touch flag is reset before every step, so a touch that set it is forgotten after
            // one interval at most.
            ModulePageLayout.getTouchStates(this.layout).set(this.galleryLayout.position, false);
            // With 5 items moving forward, a read of 3 scrolls to 4 without flipping; the next
            // pass reads 4, calls scrollNext again and only then flips the direction.
            int selectedItemPosition = this.galleryLayout.gallery.getSelectedItemPosition();
            // True steps back with scrollPrevious and false steps on with scrollNext; the flag
            // starts as true in PagedGalleryLayout.
            if (this.galleryLayout.autoScrolling) {
                this.galleryLayout.gallery.scrollPrevious();
                if (selectedItemPosition <= 0) {
                    this.galleryLayout.autoScrolling = !this.galleryLayout.autoScrolling;
                }
            } else {
                this.galleryLayout.gallery.scrollNext();
                // Unlike AutoScrollTask, the end test uses the raw item count, with no column
                // adjustment.
                if (selectedItemPosition >= this.items.size() - 1) {
                    this.galleryLayout.autoScrolling = !this.galleryLayout.autoScrolling;
                }
            }
        }
    }
}
