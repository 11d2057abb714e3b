package unnamed;

import android.os.AsyncTask;

import cn.ralrotra.client161788.main;

import java.util.concurrent.TimeUnit;

/**
 * Loads the app's config off the UI thread, once the automatic registration (if one runs) is
 * done, then shows the home: a module page, else the web home. Failures show a retry dialog.
 */
public final class LoadRunnable implements Runnable {

    final main main;

    public LoadRunnable(main main) {
        this.main = main;
    }

    @Override
    public final void run() {
        try {
            // the registration releases the latch on success; a failed one just ends
            while (main.getLatch().getCount() > 0 && main.getRegisterTask(this.main) != null
                    && main.getRegisterTask(this.main).getStatus() != AsyncTask.Status.FINISHED) {
                main.getLatch().await(200, TimeUnit.MILLISECONDS);
            }
            if (!DisplayUtil.isNetworkAvailable(this.main)) {
                main.getHandler().post(new NoNetworkRunnable(this));
                return;
            }
            String url = ApiUrlHelper.getBaseUrl(this.main, "") + "/action/AppConfig." + ApiUrlHelper.extension
                    + "?" + ApiUrlHelper.getCommonParams(this.main);
            AppConfig config = new AppConfig(HttpClient.request(this.main, url, 0, false, true));
            if (!config.status.success) {
                throw new Exception(config.status.message);
            }
            main.setConfig(this.main, config);
            if (config.modulePage != null) {
                main.getHandler().post(new ModulePageRunnable(this.main));
            } else {
                main.getHandler().post(new WebHomeRunnable(this.main, config.homeUrl));
            }
            if (config.noticeId != null && !config.noticeId.equals("")
                    && !config.noticeId.equals(main.getNotifyPrefs(this.main).getString("NotifyLastID"))) {
                main.getHandler().post(new NoticeDialogRunnable(this.main, config.noticeUrl, config.noticeMessage,
                        config.noticeId, config.noticeDate));
            }
        } catch (Exception e) {
            e.printStackTrace();
            main.setLoading(this.main, false);
            main.getHandler().post(new ErrorDialogRunnable(this.main, e));
        }
    }
}
