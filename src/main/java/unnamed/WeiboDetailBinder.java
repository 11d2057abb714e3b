/*
 * Binds one loaded DetailData to the post detail page. It first fills the post's author, text,
 * image or reposted original, time and counts, then the list for the current list mode, then the
 * action and share buttons. Every listener it creates receives this binder and reads pageView,
 * detail and activity from its fields, which is why they are package-visible.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client161788.BaseActivity;
import cn.ralrotra.client161788.R;
import cn.ralrotra.client161788.view.WeiboDetailPageView;

public final class WeiboDetailBinder implements Runnable {
	final WeiboDetailPageView pageView;
	final DetailData detail;
	final BaseActivity activity;

	public WeiboDetailBinder(WeiboDetailPageView pageView, DetailData data,
			BaseActivity activity) {
		this.pageView = pageView;
		this.detail = data;
		this.activity = activity;
	}

	@Override
	public final void run() {
		// Without data nothing is bound and no listener is attached, not even share.
		if (detail == null)
			return;
		// The post fields below depend on detail.post; the list and button parts further down run
		// even when it is null.
		if (detail.post != null) {
			DetailSection section = detail.post;
			if (section.author != null) {
				// avatarUrl and name are compared with equals, so a present author must have both
				// non-null; an empty string skips that part.
				if (!section.author.avatarUrl.equals("")) {
					// The avatar is requested as a 48dp square, and the same pixel value goes to
					// both the URL and the loader.
					int i = DisplayUtil.dipToPx(activity, 48F);
					WeiboDetailPageView.getActivity(pageView).imageLoader
							.loadImage(activity, ApiClient.buildImageUrl(activity,
									section.author.avatarUrl, i, i), WeiboDetailPageView.getAvatarView(pageView),
									WeiboDetailPageView.getActivity(pageView).defaultImage, i, i, null, 0);
					WeiboDetailPageView.getAvatarView(pageView).setOnClickListener(
							new AvatarClickListener(this, section));
				}
				if (!section.author.name.equals("")) {
					WeiboDetailPageView.getAuthorView(pageView).setText(section.author.name);
					WeiboDetailPageView.getAuthorView(pageView).setOnClickListener(new AuthorNameClickListener(this,section));
				}
				if (section.contents != null && section.contents.size() != 0)
					WeiboDetailPageView.showContents(pageView, section.contents, WeiboDetailPageView.getContentView(pageView));
			}
			// A post image takes precedence: it is shown at 150dp, and the original block is
			// hidden even if the post also has an original.
			if (section.image != null && !section.image.url.equals("")) {
				WeiboDetailPageView.getImageView(pageView).setVisibility(View.VISIBLE);
				WeiboDetailPageView.getOriginalLayout(pageView).setVisibility(View.GONE);
				int i = DisplayUtil.dipToPx(activity, 150F);
				WeiboDetailPageView.getActivity(pageView).imageLoader
						.loadImage(activity, ApiClient.buildImageUrl(activity, section.image.url, i,
								i), WeiboDetailPageView.getImageView(pageView),
								WeiboDetailPageView.getActivity(pageView).defaultImage, i, i,
								null, 0);
				WeiboDetailPageView.getImageView(pageView)
						.setOnClickListener(new PostImageClickListener(this, section));
			} else {
				// Without an image, a repost shows the original block and a plain post hides both
				// blocks.
				if (section.original == null) {
					WeiboDetailPageView.getOriginalLayout(pageView).setVisibility(View.GONE);
					WeiboDetailPageView.getImageView(pageView).setVisibility(View.GONE);
				} else {
					WeiboDetailPageView.getOriginalLayout(pageView).setVisibility(View.VISIBLE);
					WeiboDetailPageView.getImageView(pageView).setVisibility(View.GONE);
					if (section.original != null) {
						DetailSection original = section.original;
						// Each part of the original is explicitly shown or hidden, so visibility
						// always matches this original's data.
						if (!original.author.name.equals("")) {
							WeiboDetailPageView.getOriginalAuthorView(pageView).setVisibility(View.VISIBLE);
							WeiboDetailPageView.getOriginalAuthorView(pageView).setText(original.author.name);
							WeiboDetailPageView.getOriginalAuthorView(pageView).setOnClickListener(new AuthorNameClickListener(this, original));
						} else {
							WeiboDetailPageView.getOriginalAuthorView(pageView).setVisibility(View.GONE);
						}
						if (original.contents != null && original.contents.size() != 0) {
							WeiboDetailPageView.getOriginalContentView(pageView).setVisibility(View.VISIBLE);
							WeiboDetailPageView.showContents(pageView, original.contents,
									WeiboDetailPageView.getOriginalContentView(pageView));
						} else {
							WeiboDetailPageView.getOriginalContentView(pageView).setVisibility(View.GONE);
						}
						if (original.image != null
								&& !original.image.url.equals("")) {
							WeiboDetailPageView.getOriginalImageView(pageView).setVisibility(View.VISIBLE);
							int j = DisplayUtil.dipToPx(activity, 150F);
							WeiboDetailPageView.getActivity(pageView).imageLoader.loadImage(activity, ApiClient
									.buildImageUrl(activity, original.image.url, j, j),
									WeiboDetailPageView.getOriginalImageView(pageView),
									WeiboDetailPageView.getActivity(pageView).defaultImage, j, j,
									null, 0);
							WeiboDetailPageView.getOriginalImageView(pageView)
									.setOnClickListener(
											new PostImageClickListener(this, original));
						} else {
							WeiboDetailPageView.getOriginalImageView(pageView).setVisibility(View.GONE);
						}
						// The original's counts are the label followed directly by the number.
						WeiboDetailPageView.getOriginalFirstCountView(pageView).setText(
								WeiboDetailPageView.getActivity(pageView).getString(R.string.first_count)
										+ original.firstCount);
						WeiboDetailPageView.getOriginalSecondCountView(pageView).setText(
								WeiboDetailPageView.getActivity(pageView).getString(R.string.second_count)
										+ original.secondCount);
					}
				}
			}
			if (!section.timeText.equals(""))
				WeiboDetailPageView.getTimeView(pageView).setText(section.timeText);
			// Top-level counts put a colon between label and number: with label L and secondCount
			// 7, the text is L:7.
			WeiboDetailPageView.getSecondCountView(pageView).setText(WeiboDetailPageView.getActivity(pageView)
					.getString(R.string.second_count)
					+ ":" + section.secondCount);
			WeiboDetailPageView.getSecondCountView(pageView).setOnClickListener(new SecondCountClickListener(this));
			// The first count view is always given the count_selected color here.
			WeiboDetailPageView.getFirstCountView(pageView).setTextColor(pageView.getResources().getColor(R.color.count_selected));
			WeiboDetailPageView.getFirstCountView(pageView).setText(WeiboDetailPageView.getActivity(pageView).getString(R.string.first_count) + ":" + section.firstCount);
			WeiboDetailPageView.getFirstCountView(pageView).setOnClickListener(new FirstCountClickListener(this));
		}
		// Mode 1 binds firstList and mode 2 binds secondList; any other mode leaves the list as it
		// is. A list is bound only when it exists and has items.
		switch (WeiboDetailPageView.getListMode(pageView))
		{
		default:
			break;
		case 1:
			if (detail.firstList != null
					&& detail.firstList.items.size() > 0) {
				WeiboDetailPageView.setFirstAdapter(pageView, new WeiboListAdapter(pageView, activity,
						detail.firstList.items));
				// When a further page exists, a LoadMoreItem row is appended to the adapter's
				// items and the next-page value is kept on the page view.
				if (detail.firstList.nextPage != null) {
					WeiboDetailPageView.getFirstAdapter(pageView).items
							.add(new LoadMoreItem(WeiboDetailPageView.getActivity(pageView).getString(R.string.load_more)));
					WeiboDetailPageView.setNextPage(pageView, detail.firstList.nextPage);
				}
				WeiboDetailPageView.getListView(pageView).setAdapter(
						WeiboDetailPageView.getFirstAdapter(pageView));
				// Called after setAdapter so it works on the rows now in place, including any
				// load-more row.
				pageView.setListViewHeightBasedOnChildren(WeiboDetailPageView
						.getListView(pageView));
			}
			break;
		case 2:
			if (detail.secondList != null
					&& detail.secondList.items.size() > 0) {
				WeiboDetailPageView.setSecondAdapter(pageView, new WeiboListAdapter(pageView,activity, detail.secondList.items));
				if (detail.secondList.nextPage != null) {
					WeiboDetailPageView.getSecondAdapter(pageView).items .add(new LoadMoreItem(WeiboDetailPageView.getActivity(pageView).getString(R.string.load_more)));
					// As in mode 1, nextPage is stored on the page view for the load-more row.
					WeiboDetailPageView.setNextPage(pageView,detail.secondList.nextPage);
				}
				WeiboDetailPageView.getListView(pageView).setAdapter(WeiboDetailPageView.getSecondAdapter(pageView));
				pageView.setListViewHeightBasedOnChildren(WeiboDetailPageView.getListView(pageView));
			}
			break;
		}
		// Action buttons get listeners only when their action is present; share is always wired
		// and reads detail.post when clicked.
		if (detail.secondaryAction != null){
			WeiboDetailPageView.getSecondaryActionView(pageView).setOnClickListener(new SecondaryActionClickListener(this));
		}
		if (detail.primaryAction != null){
			WeiboDetailPageView.getPrimaryActionView(pageView).setOnClickListener(new PrimaryActionClickListener(this));
		}
		WeiboDetailPageView.getShareView(pageView).setOnClickListener(new PostShareClickListener(this));
	}
}
