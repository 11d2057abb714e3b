package unnamed;

import static cn.ralrotra.client161788.view.WeShopDetailPageView.*;

import cn.ralrotra.client161788.view.WeShopDetailPageView;

/**
 * Runs on its own thread, scrolling the gallery every 3 seconds, until the thread is interrupted
 * when the page is detached.
 */
public final class DetailAutoScrollTask implements Runnable {

	private WeShopDetailPageView pageView;

	public DetailAutoScrollTask(WeShopDetailPageView pageView) {
		this.pageView = pageView;
	}

	@Override
	public final void run() {
		while (true) {
			try {
				Thread.sleep(3000); // 3秒钟滚动一次
			} catch (InterruptedException e) {
				e.printStackTrace();
				return;
			}
			// The position is read before scrolling, so the direction flips on the tick that
			// starts at an end.
			int pos = getGallery(pageView).getSelectedItemPosition();

			setMove(pageView, false);
			// 到达两端时反转滚动方向
			if (isBackStage(pageView)) {
				getGallery(pageView).scrollPrevious();
				if (pos <= 0) {
					setBackStage(pageView, !isBackStage(pageView));
				}
			} else {
				getGallery(pageView).scrollNext();
				if (pos >= getDetail(pageView).item.imageUrls.size() - 1) {
					setBackStage(pageView, !isBackStage(pageView));
				}
			}
		}
	}

}
