/*
 * Fetches one shake result in the background. It marks the view as loading and requests a list
 * from the view's URL at the view's image size. On success it stores the first item and posts the
 * view's update task to the UI handler. An unsuccessful status or any exception calls onLoadFailed
 * instead.
 */
package unnamed;

import cn.ralrotra.client161788.view.CShakeView;

public final class ShakeLoadTask implements Runnable {

    public ShakeLoadTask(CShakeView _view) {
        view = _view;
    }
    
	private CShakeView view;

    @Override
	public final void run() {
        try {
        	CShakeView.setLoading(view, true);
            CShakeView.setResult(view, ApiClient.fetchList(
            	CShakeView.getActivity(view),
            	CShakeView.getRequestUrl(view),
            	"",
            	0,
            	CShakeView.getImageSize(view),
            	false));
            if(CShakeView.getResult(view).status.success) { 
                // A successful status still needs at least one item, because only the first one is
                // used.
                CShakeView.setShakeItem(view, (ListItem)CShakeView.getResult(view).items.get(0));
                CShakeView.getUiHandler(view).post(CShakeView.getUpdateTask(view));
            } else
                view.onLoadFailed();
        }
        catch(Exception exception) {
            exception.printStackTrace();
            view.onLoadFailed();
        }
    }
}
