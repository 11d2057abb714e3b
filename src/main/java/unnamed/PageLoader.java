package unnamed;

import cn.ralrotra.client161788.HtmlModeActivity;

/**
 * Prepares the web page screen off the UI thread: takes the page address, loads the ad icon and
 * waits for it, then lets HtmlModeController build the screen.
 */
public final class PageLoader implements Runnable {
    final HtmlModeActivity activity;

    public PageLoader(HtmlModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.url = activity.getIntent().getStringExtra("url");
        try {
            if (activity.advInfo != null) {
                new IconLoadTask(activity, activity, HtmlModeActivity.getIconView(activity),
                        activity.advInfo.actionItems).execute(new String[]{activity.advInfo.imageUrl});
                HtmlModeActivity.getLoadLatch().await();
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        activity.handler.post(new HtmlModeController(this));
    }
}
