/*
 * Starts the background loads for a detail page when its action fires. A cart summary task is
 * created and run only if the page has a cart badge and the page data is enabled. A detail task
 * runs unless the app-wide skipDetailLoad flag is set. Each task is stored in the page view before
 * it starts, and the two branches do not depend on each other.
 */
package unnamed;

import android.os.Build;

import cn.ralrotra.client161788.MyApplication;
import cn.ralrotra.client161788.view.WeShopDetailPageView;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class DetailPageLoader
  implements ActionCallback
{
  private WeShopDetailPageView pageView;
  private PageInfo info;
  
  public DetailPageLoader(WeShopDetailPageView pageView, PageInfo info)
  {
    this.pageView = pageView;
    this.info = info;
  }
  
  @Override
  public final void onAction()
  {
    if ((pageView.cartBadge != null) && 
      (info.data.enabled)) {
    	WeShopDetailPageView.setCartSummaryTask(pageView, new CartSummaryTask(pageView.activity, 
    			pageView.cartBadge, null));
    	
      // executeOnExecutor is used only from SDK 11; older platforms call execute() instead.
      if (Build.VERSION.SDK_INT >= 11) {
    	  // Each call builds a new pool. With an unbounded queue, it runs at most the 3 core
    	  // threads. Each pool is shut down at once, so its thread ends with its task.
    	  ThreadPoolExecutor pool = new ThreadPoolExecutor(3, 100, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue());
    	  WeShopDetailPageView.getCartSummaryTask(pageView).executeOnExecutor(pool);
    	  pool.shutdown();
      }
      else {
    	  WeShopDetailPageView.getCartSummaryTask(pageView).execute();
      }
    }
    
    if (!MyApplication.skipDetailLoad) {
    	WeShopDetailPageView.setDetailTask(pageView, new DetailTask(pageView.activity));
      
      if (Build.VERSION.SDK_INT >= 11) {
    	  ThreadPoolExecutor pool = new ThreadPoolExecutor(3, 100, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue());
    	  WeShopDetailPageView.getDetailTask(pageView).executeOnExecutor(pool);
    	  pool.shutdown();
      }
      else {
    	  WeShopDetailPageView.getDetailTask(pageView).execute();
      }
    }
  }
}
