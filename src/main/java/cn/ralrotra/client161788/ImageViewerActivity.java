package cn.ralrotra.client161788;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.GridView;

import java.util.ArrayList;

import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.CloseClickListener;
import unnamed.ErrorWebViewClient;
import unnamed.ImageGridAdapter;
import unnamed.ImageViewFocusTouchListener;
import unnamed.ImageViewTouchListener;
import unnamed.ProgressChromeClient;
import unnamed.ReloadClickListener;

/**
 * The full image viewer: the image of extra "SourceID" at the screen's size in a web view, with
 * the load progress in the window's progress bar. A touch shows the controls (close, reload and
 * the menu: home, save the image) for a few seconds.
 */
public class ImageViewerActivity extends Activity {

    public Viewer viewer;
    private String sourceId;
    private int width;
    private int height;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.activityManager.track(this);
        requestWindowFeature(Window.FEATURE_PROGRESS);
        setContentView(R.layout.imageviewer);
        sourceId = getIntent().getStringExtra("SourceID");
        width = getResources().getDisplayMetrics().widthPixels;
        height = getResources().getDisplayMetrics().heightPixels;
        viewer = new Viewer();
        findViewById(R.id.imageviewer_root).setOnTouchListener(new ImageViewTouchListener(this));
        findViewById(R.id.imageviewer_close).setOnClickListener(new CloseClickListener(this));
        findViewById(R.id.imageviewer_reload).setOnClickListener(new ReloadClickListener(this));
        ArrayList menu = new ArrayList();
        ActionItem home = new ActionItem();
        home.type = 100;
        menu.add(home);
        ActionItem save = new ActionItem();
        save.type = 105;
        menu.add(save);
        ((GridView) findViewById(R.id.imageviewer_menu)).setAdapter(new ImageGridAdapter(this, this, menu));
        viewer.reload();
        viewer.showControls();
    }

    public static String getImageUrl(ImageViewerActivity activity) {
        return ApiClient.buildImageUrl(activity, activity.sourceId, activity.width, activity.height);
    }

    /** The web view that shows the image, and the controls over it. */
    public final class Viewer implements Runnable {

        public final WebView webView;
        public final View controls;

        Viewer() {
            webView = (WebView) findViewById(R.id.imageviewer_web);
            controls = findViewById(R.id.imageviewer_controls);
            webView.setWebViewClient(new ErrorWebViewClient(ImageViewerActivity.this));
            webView.setWebChromeClient(new ProgressChromeClient(ImageViewerActivity.this));
            webView.setOnTouchListener(new ImageViewFocusTouchListener(ImageViewerActivity.this));
        }

        /** Shows the controls; they hide again after three seconds without a touch. */
        public void showControls() {
            controls.setVisibility(View.VISIBLE);
            controls.removeCallbacks(this);
            controls.postDelayed(this, 3000);
        }

        public void reload() {
            webView.loadUrl(getImageUrl(ImageViewerActivity.this));
        }

        public void run() {
            controls.setVisibility(View.GONE);
        }
    }
}
