/*
 * Builds the splash ad on the UI thread. The root layout becomes the content view, and a
 * full-screen, centred, vertical ad layout is made with the configured background. For show modes
 * 0 and 1 an image view is added, and AdIconLoadTask loads its picture. The ad layout and image
 * view are stored on PhoneGap through its static setters, which is where AdTouchListener and
 * SplashFadeTask later find them.
 */
package unnamed;

import android.view.Gravity;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.ralrotra.client161788.PhoneGap;

final class AdPopupTask implements Runnable {
    final SplashAdTask splashTask;

    AdPopupTask(SplashAdTask splashAdTask) {
        super();
        splashTask = splashAdTask;
    }

    @Override
    public final void run() {
        splashTask.phoneGap.setContentView(PhoneGap.getRootLayout(splashTask.phoneGap));
        PhoneGap.setAdLayout(splashTask.phoneGap, new LinearLayout(splashTask.phoneGap));
        PhoneGap.getAdLayout(splashTask.phoneGap).setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
        PhoneGap.getAdLayout(splashTask.phoneGap).setGravity(Gravity.CENTER);
        PhoneGap.getAdLayout(splashTask.phoneGap).setOrientation(LinearLayout.VERTICAL);
        PhoneGap.getAdLayout(splashTask.phoneGap).setBackgroundColor(splashTask.phoneGap.advInfo.backgroundColor);

        // With touchToClose set, any touch on the ad layout closes the ad before its timed close.
        if (splashTask.phoneGap.advInfo.touchToClose)
            PhoneGap.getAdLayout(splashTask.phoneGap).setOnTouchListener(new AdTouchListener(this));
        // Any other show mode adds nothing, so the ad layout is built but never placed in the root
        // layout.
        switch (splashTask.phoneGap.advInfo.showMode) {
            default:
                break;
            case 0:
            case 1:
                PhoneGap.setAdImageView(splashTask.phoneGap, new ImageView(splashTask.phoneGap));
                PhoneGap.getAdImageView(splashTask.phoneGap).setLayoutParams(new ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                        android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
                PhoneGap.getAdLayout(splashTask.phoneGap).addView(PhoneGap.getAdImageView(splashTask.phoneGap));
                // The image view sits inside the ad layout before the ad layout joins the root,
                // and the load task is handed the image URL and the action items.
                PhoneGap.getRootLayout(splashTask.phoneGap).addView(PhoneGap.getAdLayout(splashTask.phoneGap));
                (new AdIconLoadTask(splashTask.phoneGap, splashTask.phoneGap,
                        PhoneGap.getAdImageView(splashTask.phoneGap),
                        splashTask.phoneGap.advInfo.actionItems))
                        .execute(new String[]{splashTask.phoneGap.advInfo.imageUrl});
                break;
        }
    }
}
