/*
 * Shows web content in a WebView configured by the WebInfo and AdvInfo passed as serialized intent
 * extras. onCreate sets the window mode and orientation from WebInfo, inflates the htmlmode
 * layout, resets the static loadLatch and then runs a PageLoader on a new thread. Helper classes
 * read and write the private state (toolbar buttons, load flags, upload callback, drag state)
 * through the static accessors. Back walks WebView history before leaving. onActivityResult maps
 * the result of request 1 and of request 60234 onto an upload answer, finish, reload or a return
 * to main.
 */
package cn.ralrotra.client161788;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nd.analytics.NdAnalytics;

import java.util.ArrayList;
import java.util.Stack;
import java.util.concurrent.CountDownLatch;

import unnamed.AdvInfo;
import unnamed.ApiClient;
import unnamed.FadeOutRunnable;
import unnamed.PageLoader;
import unnamed.PrefsHelper;
import unnamed.WebInfo;

public class HtmlModeActivity extends Activity {

	/**
	 * Set in onCreate and read there and in onResume without a null check, so the WebModeInfo
	 * extra is required.
	 */
	public WebInfo webInfo;
	public WebView webView;
	public AdvInfo advInfo;
	public Handler handler = new Handler();
	public String url;
	public String pageTitle;
	public Stack history = new Stack();
	/**
	 * Static, so every instance shares one latch. onCreate replaces it with a fresh count of 1
	 * before each PageLoader starts.
	 */
	private static CountDownLatch loadLatch = new CountDownLatch(1);
	
	private LinearLayout adContainer;
	/**
	 * Held until onActivityResult answers request 1, then cleared.
	 */
	private ValueCallback uploadCallback;
	/**
	 * Page state flags, false at construction and changed only through the static setters.
	 */
	private boolean loaded = false;
	private boolean failed = false;
	private boolean finishing = false;
	private Runnable timeoutTask;
	/**
	 * Display height minus 70 pixels, computed in onCreate; a 1280-pixel-high display gives 1210.
	 */
	private int contentHeight;
	private int screenHeight;

    private LinearLayout toolbar;
    private ImageView backButton;
    private ImageView forwardButton;
    private ImageView refreshButton;
    private ImageView homeButton;
    private ImageView menuButton;
    private ImageView closeButton;
	public String currentTitle = "";
	private PrefsHelper adapterInfo;

	/**
	 * Builds the timeout runnable at construction, so getTimeoutTask returns non-null from the
	 * moment the instance exists.
	 */
	public HtmlModeActivity() {
        new Stack();
        new ArrayList();
        new StringBuilder();
		loaded = false;
		failed = false;
		finishing = false;
		timeoutTask = new FadeOutRunnable(this);
	}

	/**
	 * Each static setter stores its argument in the given activity and returns it.
	 */
	public static int setScreenHeight(HtmlModeActivity activity, int screenHeight) {
		activity.screenHeight = screenHeight;
		return screenHeight;
	}

	public static ValueCallback setUploadCallback(HtmlModeActivity activity, ValueCallback uploadCallback) {
		activity.uploadCallback = uploadCallback;
		return uploadCallback;
	}

	public static ImageView setBackButton(HtmlModeActivity activity, ImageView backButton) {
		activity.backButton = backButton;
		return backButton;
	}

	public static LinearLayout setToolbar(HtmlModeActivity activity, LinearLayout toolbar) {
		activity.toolbar = toolbar;
		return toolbar;
	}

	public static PrefsHelper setAdapterInfo(HtmlModeActivity activity, PrefsHelper adapterInfo) {
		activity.adapterInfo = adapterInfo;
		return adapterInfo;
	}

	public static Runnable getTimeoutTask(HtmlModeActivity activity) {
		return activity.timeoutTask;
	}

	/**
	 * Returns whichever latch is current; a caller that kept an older reference still holds the
	 * replaced latch after a later onCreate.
	 */
	public static CountDownLatch getLoadLatch() {
		return loadLatch;
	}

	public static boolean setLoaded(HtmlModeActivity activity, boolean loaded) {
		activity.loaded = loaded;
		return loaded;
	}

	public static ImageView setForwardButton(HtmlModeActivity activity, ImageView forwardButton) {
		activity.forwardButton = forwardButton;
		return forwardButton;
	}

	public static LinearLayout getAdContainer(HtmlModeActivity activity) {
		return activity.adContainer;
	}

	public static boolean setFailed(HtmlModeActivity activity, boolean failed) {
		activity.failed = failed;
		return failed;
	}

	public static ImageView setCloseButton(HtmlModeActivity activity, ImageView closeButton) {
		activity.closeButton = closeButton;
		return closeButton;
	}

	public static PrefsHelper getAdapterInfo(HtmlModeActivity activity) {
		return activity.adapterInfo;
	}

	// Always sets the flag to true, whatever value is passed
	public static boolean setFinishing(HtmlModeActivity activity, boolean finishing) {
		activity.finishing = true;
		return true;
	}

	public static ImageView setRefreshButton(HtmlModeActivity activity, ImageView refreshButton) {
		activity.refreshButton = refreshButton;
		return refreshButton;
	}

	public static boolean getFinishing(HtmlModeActivity activity) {
		return activity.finishing;
	}

	public static ImageView getMenuButton(HtmlModeActivity activity) {
		return activity.menuButton;
	}

	public static ImageView setHomeButton(HtmlModeActivity activity, ImageView homeButton) {
		activity.homeButton = homeButton;
		return homeButton;
	}

	public static ImageView getBackButton(HtmlModeActivity activity) {
		return activity.backButton;
	}

	public static ImageView setMenuButton(HtmlModeActivity activity, ImageView menuButton) {
		activity.menuButton = menuButton;
		return menuButton;
	}

	public static ImageView getForwardButton(HtmlModeActivity activity) {
		return activity.forwardButton;
	}

	public static ImageView getRefreshButton(HtmlModeActivity activity) {
		return activity.refreshButton;
	}

	public static ImageView getHomeButton(HtmlModeActivity activity) {
		return activity.homeButton;
	}

	public static int getScreenHeight(HtmlModeActivity activity) {
		return activity.screenHeight;
	}

	public static ImageView getCloseButton(HtmlModeActivity activity) {
		return activity.closeButton;
	}

	public static boolean isLoaded(HtmlModeActivity activity) {
		return activity.loaded;
	}

	public static int getContentHeight(HtmlModeActivity activity) {
		return activity.contentHeight;
	}

	public static boolean isFailed(HtmlModeActivity activity) {
		return activity.failed;
	}

	public static LinearLayout getToolbar(HtmlModeActivity activity) {
		return activity.toolbar;
	}

	public static ValueCallback getUploadCallback(HtmlModeActivity activity) {
		return activity.uploadCallback;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        MyApplication.activityManager.track(this);
		// Target "2" needs ApiClient.initStats before onResume starts a stat session.
		if(this.getString(R.string.analytics_target).equals("2"))
			ApiClient.initStats(this);
        Intent intent = getIntent();
		webInfo = (WebInfo) intent.getSerializableExtra("WebModeInfo");
		advInfo = (AdvInfo)intent.getSerializableExtra("advInfo");
        contentHeight = getResources().getDisplayMetrics().heightPixels - 70;
        // Window features must be requested before setContentView, which is why this runs before
        // the layout is inflated. Fullscreen also lets the window extend past the screen limits.
        if (webInfo.fullScreen)
        {
        	requestWindowFeature(Window.FEATURE_NO_TITLE);
        	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS); 

        }
        else
        {
        	 // In the non-fullscreen case the status bar is forced to show, and web_title is used
        	 // as the title.
        	 getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
        	            WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        	 setTitle(R.string.web_title);
        }
        
        // landscape takes precedence over portrait when both are set; with neither set,
        // orientation is left to the system.
        if (webInfo.landscape)
        {
        	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        else if (webInfo.portrait)
        {
        	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
		setContentView(R.layout.htmlmode);
        adContainer = (LinearLayout) findViewById(R.id.Ad_container);

        

        loadLatch = new CountDownLatch(1);
        // The page loads off the UI thread in a PageLoader built for this activity.
        new Thread(new PageLoader(this)).start();
	}
	protected void onPause() {
		super.onPause();
		// Ends the session that onResume opened, making the same analytics_target choice.
		if(this.getString(R.string.analytics_target).equals("1"))
		{
			NdAnalytics.onStopSession(this);		
		}else if(this.getString(R.string.analytics_target).equals("2"))
		{
			ApiClient.stopStatSession(this);
		}
	}

	public void onConfigurationChanged(Configuration configuration) {
		super.onConfigurationChanged(configuration);
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			
		}
		else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
		}
	}
	
	protected void onResume() {
		super.onResume();
		try {
			if(this.getString(R.string.analytics_target).equals("1"))
			{
		    	NdAnalytics.onStartSession(this);
			}else if(this.getString(R.string.analytics_target).equals("2"))
			{
				ApiClient.startStatSession(this);
			}
			// The title goes to getParent(), and Html.fromHtml renders any markup in currentTitle.
			// A null parent, or any other exception in this block, is swallowed by the empty catch
			// below.
			if (!webInfo.fullScreen)
			{
	        	getParent().setTitle(Html.fromHtml(getString(R.string.app_name)+"-"+currentTitle));
			}
			else
			{
	        	requestWindowFeature(Window.FEATURE_NO_TITLE);
	        	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
			}
		} catch (Exception e) {
		}
	}
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through WebView history first. With no history left, activityManager.onBack
        // runs and the method returns false without calling the superclass. Every other key goes
        // to the superclass.
        boolean handled = false;
        if ((keyCode == KeyEvent.KEYCODE_BACK)){
            if (webView.canGoBack()) {
            	webView.goBack();
                handled = true;
            }
            else{
                MyApplication.activityManager.onBack();
            }
        }
        else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Uri result = null;
        Intent intent = null;
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
        // Request 1 passes the chosen Uri to the pending upload callback on RESULT_OK with data,
        // and null otherwise. The callback is then cleared so it is answered only once.
        case 1:
            if (uploadCallback != null) {
                if (data != null && resultCode == Activity.RESULT_OK)
                    result = data.getData();
                uploadCallback.onReceiveValue(result);
                uploadCallback = null;
            }
            break;
        case 60234:
        	// For request 60234 the result code picks the action: 1 closes, 2 reloads the page, 6
        	// closes passing result 2 to the caller, 7 returns to main with CLEAR_TOP and
        	// SINGLE_TOP, and 8 starts main with CLEAR_TOP alone plus a RELOAD extra. Any other
        	// code does nothing.
        	switch (resultCode) {
			case 1:
				finish();
				break;
			case 2:
				webView.reload();
				break;
			case 6:
				setResult(2);
				finish();
				break;
			case 7:
				{
					intent = new Intent(HtmlModeActivity.this,main.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					startActivity(intent);
					break;
				}
			case 8:
			{
				intent = new Intent(HtmlModeActivity.this,main.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("RELOAD", true);
				startActivity(intent);
			}
			default:
				break;
			}
				break;
        }
    }

	// The movable panel: the bar brings the toolbar back, the panel goes back in the history; a
	// drag on either moves both.
	private int lastY;
	/**
	 * Drag state for the move panel and bar, read and written only through the static accessors
	 * below.
	 */
	private int lastTouchY;
	private boolean moved;
	private boolean dragging;
	private boolean touching;
	private boolean dragged;

	/**
	 * Views are looked up by id on each call rather than cached, so these return null before
	 * setContentView or if the layout lacks the id.
	 */
	public static View getMovePanel(HtmlModeActivity activity) {
		return activity.findViewById(R.id.html_move_panel);
	}

	public static View getMoveBar(HtmlModeActivity activity) {
		return activity.findViewById(R.id.html_move_bar);
	}

	public static ImageView getIconView(HtmlModeActivity activity) {
		return (ImageView) activity.findViewById(R.id.html_ad_icon);
	}

	/** The lowest bottom a dragged panel may take: that of the screen the panels lie in. */
	public static int getMaxBottom(HtmlModeActivity activity) {
		// Uses the parent's current height, which is 0 until layout has run.
		return ((View) getMovePanel(activity).getParent()).getHeight();
	}

	public static void setLastY(HtmlModeActivity activity, int lastY) {
		activity.lastY = lastY;
	}

	public static int getLastY(HtmlModeActivity activity) {
		return activity.lastY;
	}

	public static void setLastTouchY(HtmlModeActivity activity, int lastTouchY) {
		activity.lastTouchY = lastTouchY;
	}

	public static int getLastTouchY(HtmlModeActivity activity) {
		return activity.lastTouchY;
	}

	public static void setMoved(HtmlModeActivity activity, boolean moved) {
		activity.moved = moved;
	}

	public static boolean hasMoved(HtmlModeActivity activity) {
		return activity.moved;
	}

	public static void setDragging(HtmlModeActivity activity, boolean dragging) {
		activity.dragging = dragging;
	}

	public static boolean isDragging(HtmlModeActivity activity) {
		return activity.dragging;
	}

	public static void setTouching(HtmlModeActivity activity, boolean touching) {
		activity.touching = touching;
	}

	public static boolean isTouching(HtmlModeActivity activity) {
		return activity.touching;
	}

	public static void setDragged(HtmlModeActivity activity, boolean dragged) {
		activity.dragged = dragged;
	}

	public static boolean isDragged(HtmlModeActivity activity) {
		return activity.dragged;
	}
}
