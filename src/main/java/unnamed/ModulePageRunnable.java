/*
 * Builds main's module page from its config. It applies the configured background colour and image
 * to the content view, then asks the page manager to add the module page. Only if that succeeds
 * does it show the content and bottom bar and clear the loading flag.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client161788.R;
import cn.ralrotra.client161788.main;

public final class ModulePageRunnable implements Runnable {

    private main main;

    public ModulePageRunnable(main main) {
        this.main = main;
    }

    @Override
    public final void run() {
        // A colour of 0 is treated as unset and leaves the background as it was.
        if (this.main.getConfig(this.main).modulePage.backgroundColor != 0) {
            main.getContentView(this.main).setBackgroundColor(this.main.getConfig(this.main).modulePage.backgroundColor);
        }
        if (this.main.getConfig(this.main).modulePage.backgroundImage != null
                && !this.main.getConfig(this.main).modulePage.backgroundImage.equals("")) {
            // The image loads in an ImageLoadTask, so the page may be added before the background
            // arrives.
            ImageLoadTask imageLoadTask = new ImageLoadTask(this.main,
                    main.getContentView(this.main), this.main.getConfig(this.main).modulePage.backgroundImage);
            imageLoadTask.execute();
        }
        ApiClient.logDebug("ZhuiDebug", "addModulePage          1");
        boolean isAddMP = main.getPageManager(this.main).addModulePage(this.main.getConfig(this.main).modulePage, null);
        // When adding fails, the views and the loading flag stay as they were.
        if (isAddMP) {
            main.getContentView(this.main).setVisibility(View.VISIBLE);
            this.main.findViewById(R.id.main_nonet).setVisibility(View.GONE);
            this.main.findViewById(R.id.main_notlocate).setVisibility(View.GONE);
            this.main.findViewById(R.id.main_web).setVisibility(View.VISIBLE);
            this.main.findViewById(R.id.lin_bottombar).setVisibility(View.VISIBLE);
            main.setContentLoaded(true);
            main.setLoading(this.main, false);
        }
    }
}
